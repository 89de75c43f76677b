/*
 * Adds a camera button to the chat extension panel that takes a photo and sends it as an image in
 * a private conversation. A click asks for storage permissions, then CameraPermissionCallback asks
 * for camera permission, and CameraCaptureCallback creates a JPEG target file and launches the
 * system capture activity. The path of that file is kept in photoFile, which onActivityResult
 * reads once the capture comes back with RESULT_OK. Request code 112 ties the launch to the result
 * handler, and `self` plus `extension` must be set by onClick before either callback runs.
 */
package app.chat.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.ixvebex.pc.R;

import app.util.ImageFileUtils;
import app.util.PermissionRequester;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.manager.SendImageManager;
import io.rong.imkit.picture.entity.LocalMedia;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;

import java.io.File;

import androidx.core.content.ContextCompat;

public class CameraPlugin implements IPluginModule {

    /**
     * Set on every click and passed as the plugin to startActivityForPluginResult, so the capture
     * result is routed back to this instance.
     */
    CameraPlugin self;

    /**
     * File the camera writes into: assigned in CameraCaptureCallback before launch and read by
     * onActivityResult; null when file creation failed, and then the result is not sent.
     */
    File photoFile;
    /**
     * Kept from the last click; onActivityResult takes the recipient's target id from it.
     */
    private RongExtension extension;

    public static final String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] cameraPermissions = new String[]{
            Manifest.permission.CAMERA
    };

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_ext_plugin_take_photo);
    }

    @Override
    public String obtainTitle(Context context) {
        return "拍摄";
    }


    /**
     * Runs after the storage request and keeps the plugin, fragment and extension so the nested
     * camera callback can reach them.
     */
    class CameraPermissionCallback implements PermissionRequester.PermissionCallback {

        final CameraPlugin plugin;
        final Fragment fragment;
        final RongExtension extension;

        CameraPermissionCallback(CameraPlugin plugin, Fragment fragment, RongExtension extension) {
            this.plugin = plugin;
            this.fragment = fragment;
            this.extension = extension;
        }

        @Override
        public void onGranted() {
            try {
                // The camera request only starts once storage is granted, so the user sees the two
                // prompts in this order; a denial at either step ends the flow because both
                // onDenied methods are empty.
                PermissionRequester.requestPermission(fragment.getActivity(),
                        "相机权限使用说明", "用于上传视频或照片以便发发送聊天信息、上传头像、上传名片、上传身份证、发布动态、保存二维码等",
                        new CameraCaptureCallback(this),
                        cameraPermissions);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDenied() {
        }

        /**
         * Final step of the chain, reached only when both storage and camera permissions are
         * granted.
         */
        class CameraCaptureCallback implements PermissionRequester.PermissionCallback {

            final CameraPermissionCallback permissionCallback;

            CameraCaptureCallback(CameraPermissionCallback permissionCallback) {
                this.permissionCallback = permissionCallback;
            }

            @Override
            public void onGranted() {
                Intent cmrIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // A null resolve means no app can handle image capture, so nothing is launched.
                if (cmrIntent.resolveActivity(permissionCallback.fragment.getActivity().getPackageManager()) != null) {
                    // Pick the folder for the photo, then create the target file in it
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        // With mounted external storage the photo goes under DCIM/camera;
                        // otherwise the data directory is the parent.
                        permissionCallback.plugin.photoFile = new File(Environment.getExternalStorageDirectory(), "/DCIM/camera/");
                    } else {
                        permissionCallback.plugin.photoFile = Environment.getDataDirectory();
                    }
                    // The directory is replaced by a new file inside it, named with the IMG_
                    // prefix and the .jpg suffix.
                    permissionCallback.plugin.photoFile = ImageFileUtils.createImageFile(permissionCallback.plugin.photoFile, "IMG_", ".jpg");
                    if (permissionCallback.plugin.photoFile != null) {
                        Uri imageUri;
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(
                                    permissionCallback.fragment.getActivity(),
                                    "com.ixvebex.pc.fileprovider",
                                    permissionCallback.plugin.photoFile);
                            cmrIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        } else {
                            imageUri = Uri.fromFile(permissionCallback.plugin.photoFile);
                            cmrIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        }
                    }
                    // The capture still starts when photoFile is null; in that case the intent
                    // carries no EXTRA_OUTPUT and onActivityResult skips sending.
                    permissionCallback.extension.startActivityForPluginResult(cmrIntent, 112, permissionCallback.plugin.self);
                }
            }

            @Override
            public void onDenied() {
            }
        }
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        self = this;
        this.extension = extension;
        try {
            PermissionRequester.requestPermission(currentFragment.getActivity(),
                    "相册使用权限说明", "用于上传视频或照片以便发发送聊天信息、上传头像、上传名片、上传身份证、发布动态、保存二维码等",
                    new CameraPermissionCallback(this, currentFragment, extension),
                    storagePermissions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All three must hold: our request code, a successful capture, and a file to read.
        if (requestCode == 112 && resultCode == Activity.RESULT_OK && this.photoFile != null) {
            LocalMedia media = new LocalMedia(photoFile.getAbsolutePath(), 0, true, 0, 0, 0);
            SendImageManager.getInstance().sendImage(ConversationIdentifier.obtainPrivate(extension.getTargetId()), media, true);
            // After the image is queued, a typing status is sent to the same target id.
            RongIMClient.getInstance().sendTypingStatus(Conversation.ConversationType.PRIVATE, extension.getTargetId(), "RC:ImgMsg");
        }
    }

}
