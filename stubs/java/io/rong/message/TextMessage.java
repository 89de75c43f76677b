/*
 * Stand-in for RongCloud IMLib's io.rong.message.TextMessage (the SDK is not served): the built-in text
 * message ("RC:TxtMsg"), encoded as UTF-8 JSON.
 */
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;
import android.util.Log;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED)
public class TextMessage extends MessageContent {
    private String content;

    public static TextMessage obtain(String text) {
        TextMessage message = new TextMessage();
        message.content = text;
        return message;
    }

    private TextMessage() {
    }

    /** Rebuilds the message from encode()'s bytes. */
    public TextMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = json.optString("content");
            if (json.has("extra")) {
                setExtra(json.optString("extra"));
            }
            JSONObject user = json.optJSONObject("user");
            if (user != null) {
                setUserInfo(new UserInfo(user.optString("id"), user.optString("name"), Uri.parse(user.optString("portrait"))));
            }
        } catch (JSONException e) {
            Log.e("TextMessage", "bad content", e);
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("content", content);
            json.put("extra", getExtra());
            if (getUserInfo() != null) {
                JSONObject user = new JSONObject();
                user.put("id", getUserInfo().getUserId());
                user.put("name", getUserInfo().getName());
                user.put("portrait", String.valueOf(getUserInfo().getPortraitUri()));
                json.put("user", user);
            }
        } catch (JSONException e) {
            Log.e("TextMessage", "encode", e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    public static final Creator<TextMessage> CREATOR = new Creator<TextMessage>() {
        @Override
        public TextMessage createFromParcel(Parcel source) {
            return new TextMessage(source.createByteArray());
        }

        @Override
        public TextMessage[] newArray(int size) {
            return new TextMessage[size];
        }
    };
}
