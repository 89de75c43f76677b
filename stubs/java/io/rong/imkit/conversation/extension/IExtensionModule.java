/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.conversation.extension.IExtensionModule (the SDK is not
 * served): a module that contributes "+" panel plugins, registered with RongExtensionManager.
 */
package io.rong.imkit.conversation.extension;

import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public interface IExtensionModule {
    /** New plugin instances for a conversation of this type. */
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
