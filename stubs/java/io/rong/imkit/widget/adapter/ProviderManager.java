/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.widget.adapter.ProviderManager (the SDK is not served): the
 * conversation-list row providers; the first that takes a conversation draws it, else the default one.
 */
package io.rong.imkit.widget.adapter;

import io.rong.imkit.conversationlist.provider.BaseConversationProvider;
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ProviderManager {
    private final List<BaseConversationProvider> providers = new ArrayList<>();
    private final BaseConversationProvider defaultProvider = new BaseConversationProvider();

    public ProviderManager() {
        providers.add(new PrivateConversationProvider());
    }

    /** Puts provider where the provider of class oldProviderClass is (or at the end when there is none). */
    public void replaceProvider(Class<? extends BaseConversationProvider> oldProviderClass, BaseConversationProvider provider) {
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).getClass() == oldProviderClass || providers.get(i).getClass() == provider.getClass()) {
                providers.set(i, provider);
                return;
            }
        }
        providers.add(provider);
    }

    public BaseConversationProvider getProvider(Conversation conversation) {
        for (BaseConversationProvider provider : providers) {
            if (provider.isItemViewType(conversation)) {
                return provider;
            }
        }
        return defaultProvider;
    }
}
