/*
 * Stand-in for RongCloud IMLib's io.rong.message.ImageMessage (the SDK is not served): the built-in image
 * message ("RC:ImgMsg"): thumbnail, local and remote URI, full-size flag. The in-memory IM uploads nothing,
 * so an image sent from this device keeps its local URI as its remote one.
 */
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    private Uri thumUri;
    private Uri localUri;
    private Uri remoteUri;
    private boolean full;

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        ImageMessage message = new ImageMessage();
        message.thumUri = thumUri;
        message.localUri = localUri;
        return message;
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri, boolean isFull) {
        ImageMessage message = obtain(thumUri, localUri);
        message.full = isFull;
        return message;
    }

    private ImageMessage() {
    }

    /** Rebuilds the message from encode()'s bytes. */
    public ImageMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            thumUri = parse(json.optString("thumUri"));
            localUri = parse(json.optString("localPath"));
            remoteUri = parse(json.optString("imageUri"));
            full = json.optBoolean("isFull");
            if (json.has("extra")) {
                setExtra(json.optString("extra"));
            }
            JSONObject user = json.optJSONObject("user");
            if (user != null) {
                setUserInfo(new UserInfo(user.optString("id"), user.optString("name"), Uri.parse(user.optString("portrait"))));
            }
        } catch (JSONException e) {
            Log.e("ImageMessage", "bad content", e);
        }
    }

    private static Uri parse(String uri) {
        return TextUtils.isEmpty(uri) ? null : Uri.parse(uri);
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("thumUri", thumUri == null ? null : thumUri.toString());
            json.put("localPath", localUri == null ? null : localUri.toString());
            Uri remote = remoteUri != null ? remoteUri : localUri;
            json.put("imageUri", remote == null ? null : remote.toString());
            json.put("isFull", full);
            json.put("extra", getExtra());
            if (getUserInfo() != null) {
                JSONObject user = new JSONObject();
                user.put("id", getUserInfo().getUserId());
                user.put("name", getUserInfo().getName());
                user.put("portrait", String.valueOf(getUserInfo().getPortraitUri()));
                json.put("user", user);
            }
        } catch (JSONException e) {
            Log.e("ImageMessage", "encode", e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel source) {
            return new ImageMessage(source.createByteArray());
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
