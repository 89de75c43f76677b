/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.config.ConversationListConfig (the SDK is not served): holds
 * the providers that draw the rows of the conversation list.
 */
package io.rong.imkit.config;

import io.rong.imkit.widget.adapter.ProviderManager;

public class ConversationListConfig {
    private final ProviderManager providerManager = new ProviderManager();

    public ProviderManager getProviderManager() {
        return providerManager;
    }
}
