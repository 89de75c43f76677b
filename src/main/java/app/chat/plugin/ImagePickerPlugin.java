/*
 * Adds a button that sends one picture from the gallery to the current private conversation. A
 * click stores the extension, asks for storage permissions and, once they are granted, opens
 * MultiImageSelectorActivity for result with request code 102. onActivityResult takes the first
 * returned path and sends it as an image, followed by a typing status.
 */
package app.chat.plugin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.ixvebex.pc.R;

import app.util.PermissionRequester;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.manager.SendImageManager;
import io.rong.imkit.picture.entity.LocalMedia;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;

import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import androidx.core.content.ContextCompat;

public class ImagePickerPlugin implements IPluginModule {

    /**
     * Holds the plugin so the anonymous permission callback, whose own `this` is the callback, can
     * pass it to startActivityForPluginResult.
     */
    private ImagePickerPlugin self;

    /**
     * Set on click and read by onActivityResult for the target id.
     */
    private RongExtension extension;

    public static final String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_ext_plugin_send_picture);
    }

    @Override
    public String obtainTitle(Context context) {
        return "发送图片";
    }

    @Override
    public void onClick(Fragment currentFragment, final RongExtension extension, int index) {
        self = this;
        this.extension = extension;
        try {
            PermissionRequester.requestPermission(currentFragment.getActivity(),
                    "相册使用权限说明", "用于上传视频或照片以便发发送聊天信息、上传头像、上传名片、上传身份证、发布动态、保存二维码等",
                    new PermissionRequester.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // Must match the code checked in onActivityResult.
                            int requestCode = 102;
                            Intent intent = new Intent(currentFragment.getActivity(), MultiImageSelectorActivity.class);
                            // whether show camera
                            intent.putExtra("show_camera", false);
                            // select mode
                            intent.putExtra("select_count_mode", 0);
                            extension.startActivityForPluginResult(intent, requestCode, self);
                        }

                        @Override
                        public void onDenied() {

                        }
                    },
                    storagePermissions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked: any result that carries data is processed.
        if (requestCode == 102 && data != null) {
            List<String> images = data.getStringArrayListExtra("select_result");
            // A missing or empty selection list ends the method without sending.
            if (images == null || images.size() <= 0)
                return;

            // Only the first path is sent; any further selected paths are not used.
            String path = images.get(0);

            LocalMedia media = new LocalMedia(path, 0, true, 0, 0, 0);
            // The image goes to a private conversation with the stored extension's target id.
            SendImageManager.getInstance().sendImage(ConversationIdentifier.obtainPrivate(extension.getTargetId()), media, true);
            RongIMClient.getInstance().sendTypingStatus(Conversation.ConversationType.PRIVATE, extension.getTargetId(), "RC:ImgMsg");

        }

    }
}
