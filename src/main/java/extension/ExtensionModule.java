package extension;

import app.chat.plugin.CameraPlugin;
import app.chat.plugin.HouseFloorPlugin;
import app.chat.plugin.HouseModelPlugin;
import app.chat.plugin.ImagePickerPlugin;
import app.chat.plugin.LocationPlugin;
import app.chat.plugin.QuickReplyPlugin;

import io.rong.imkit.conversation.extension.IExtensionModule;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's "+" panel plugins: picture, camera, location, floor card, floor-plan card and quick replies.
 * New instances each time, since a plugin keeps the extension it was opened from.
 */
public class ExtensionModule implements IExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> plugins = new ArrayList<>();
        plugins.add(new ImagePickerPlugin());
        plugins.add(new CameraPlugin());
        plugins.add(new LocationPlugin());
        plugins.add(new HouseFloorPlugin());
        plugins.add(new HouseModelPlugin());
        plugins.add(new QuickReplyPlugin());
        return plugins;
    }
}
