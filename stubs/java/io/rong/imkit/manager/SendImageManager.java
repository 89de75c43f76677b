/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.manager.SendImageManager (the SDK is not served): sends a
 * picked picture as an ImageMessage through the in-memory IM. Nothing is uploaded: the message carries the
 * picture's local file URI.
 */
package io.rong.imkit.manager;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import io.rong.imkit.RongIM;
import io.rong.imkit.picture.entity.LocalMedia;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.io.File;

public class SendImageManager {
    private static final SendImageManager INSTANCE = new SendImageManager();

    public static SendImageManager getInstance() {
        return INSTANCE;
    }

    /** Sends the picture to the conversation; isFull asks for the original size. A missing path sends nothing. */
    public void sendImage(ConversationIdentifier conversation, LocalMedia media, boolean isFull) {
        if (conversation == null || media == null || TextUtils.isEmpty(media.getPath())) {
            Log.w("SendImageManager", "no picture to send");
            return;
        }
        String path = media.getPath();
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        ImageMessage content = ImageMessage.obtain(uri, uri, isFull);
        RongIM.getInstance().sendMessage(Message.obtain(conversation.getTargetId(), conversation.getType(), content), null, null, null);
    }
}
