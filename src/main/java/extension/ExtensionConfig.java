package extension;

import io.rong.imkit.conversation.extension.DefaultExtensionConfig;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义加号拓展栏: the "+" panel shows only the app's own plugins (app.chat.plugin), and only in private
 * chats, since those plugins send to a private conversation with the extension's target.
 */
public class ExtensionConfig extends DefaultExtensionConfig {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String targetId) {
        List<IPluginModule> plugins = new ArrayList<>();
        if (conversationType != Conversation.ConversationType.PRIVATE) {
            return plugins;
        }
        for (IPluginModule plugin : super.getPluginModules(conversationType, targetId)) {
            if (plugin.getClass().getName().startsWith("app.chat.plugin.")) {
                plugins.add(plugin);
            }
        }
        return plugins;
    }
}
