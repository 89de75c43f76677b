/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.config.ConversationConfig (the SDK is not served): the message
 * providers the app registered, used to show messages and to sum them up. Built-in types without a provider
 * are summed up by the kit itself.
 */
package io.rong.imkit.config;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spannable;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imlib.location.message.LocationMessage;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.MessageTag;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class ConversationConfig {
    private final List<BaseMessageItemProvider<?>> providers = new ArrayList<>();

    /** Adds a provider; one of the same class added before is replaced (the app adds them on every start). */
    public void addMessageProvider(BaseMessageItemProvider<?> provider) {
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).getClass() == provider.getClass()) {
                providers.set(i, provider);
                return;
            }
        }
        providers.add(provider);
    }

    /** The first registered provider that shows this content, or null. */
    public BaseMessageItemProvider<?> getMessageProvider(MessageContent content) {
        for (BaseMessageItemProvider<?> provider : providers) {
            if (provider.isItemViewType(content)) {
                return provider;
            }
        }
        return null;
    }

    /** The content as one line: its provider's summary, or the kit's own for built-in types. */
    public Spannable getMessageSummary(Context context, MessageContent content) {
        BaseMessageItemProvider<?> provider = getMessageProvider(content);
        if (provider != null) {
            return provider.getSummary(context, content);
        }
        String summary;
        if (content instanceof TextMessage) {
            summary = ((TextMessage) content).getContent();
        } else if (content instanceof ImageMessage) {
            summary = "[图片]";
        } else if (content instanceof LocationMessage) {
            summary = "[位置] " + ((LocationMessage) content).getPoi();
        } else {
            MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
            summary = tag == null ? "" : "[" + tag.value() + "]";
        }
        return new SpannableString(summary == null ? "" : summary);
    }
}
