/*
 * Carries an emoticon-tab chat message with three string fields and an optional sender UserInfo,
 * in two wire forms that never touch each other. encode and the byte[] constructor are one pair:
 * encode writes the fields and a nested "user" object as UTF-8 JSON, and the constructor reads the
 * same keys back. writeToParcel and the Parcel constructor are the second pair, reached through
 * CREATOR, and they must write and read the same values in the same order.
 */
package com.ixvebex.pc.chat.message;

import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rong Im 用户自定义消息类
 */
@MessageTag(value = "FCCS:EmoticonTabMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class FccsEmoticonMessage extends MessageContent {

    private String emoticonTab;
    private String content;
    private String extra;

    public FccsEmoticonMessage() {

    }

    @Override
    public byte[] encode() {

        // Android's JSONObject.put drops a key when its value is null, so a null field is simply
        // absent from the JSON and comes back as "" through optString on the decoding side.
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("emoticonTab", getEmoticonTab());
            jsonObj.put("content", getContent());
            jsonObj.put("extra", getExtra());

            // The "user" object is written only when a UserInfo is attached; a null portrait is
            // left out of it in the same way as a null field.
            if (this.getUserInfo() != null) {
                UserInfo mUserInfo = this.getUserInfo();
                String name = mUserInfo.getName();
                String userId = mUserInfo.getUserId();
                String portritUri = mUserInfo.getPortraitUri() != null ? mUserInfo.getPortraitUri().toString() : null;

                JSONObject userinfoJson = new JSONObject();
                userinfoJson.put("id", userId);
                userinfoJson.put("name", name);
                userinfoJson.put("portrait", portritUri);
                jsonObj.putOpt("user", userinfoJson);
            }

        } catch (JSONException e) {
            // If a put throws, the keys after it are skipped, but the partly filled object is
            // still encoded below.
            e.printStackTrace();
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only when UTF-8 encoding is unavailable, so the caller gets null instead of
        // bytes.
        return null;

    }


    /**
     * 给消息赋值
     *
     * @param content
     */
    public FccsEmoticonMessage(byte[] content) {

        try {
            String jsonStr = new String(content, "UTF-8");

            // A malformed payload throws JSONException here, so every field stays null and no
            // sender is set.
            JSONObject jsonObject = new JSONObject(jsonStr);
            emoticonTab = jsonObject.optString("emoticonTab");
            this.content = jsonObject.optString("content");
            this.extra = jsonObject.optString("extra");

            //使用JSONObject对象实例化UserInfo
            JSONObject jsonUserInfo = jsonObject.optJSONObject("user");
            if (jsonUserInfo != null) {
                String name = jsonUserInfo.optString("name");
                String id = jsonUserInfo.optString("id");
                String portrait = jsonUserInfo.optString("portrait");
                // The sender is restored only when the id is non-empty. A missing "portrait" key
                // gives "", and Uri.parse("") returns an empty Uri rather than null.
                if (!TextUtils.isEmpty(id))
                    this.setUserInfo(new UserInfo(id, name, Uri.parse(portrait)));
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor exactly: emoticonTab, content, extra, then
        // UserInfo. All three fields are strings, so swapping two would silently exchange their
        // values.
        dest.writeString(this.emoticonTab);
        dest.writeString(this.content);
        dest.writeString(this.extra);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    protected FccsEmoticonMessage(Parcel in) {
        this.emoticonTab = in.readString();
        this.content = in.readString();
        this.extra = in.readString();
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));

    }

    /**
     * Android calls this to rebuild a message from a Parcel; it hands the Parcel to the protected
     * constructor.
     */
    public static final Creator<FccsEmoticonMessage> CREATOR = new Creator<FccsEmoticonMessage>() {
        @Override
        public FccsEmoticonMessage createFromParcel(Parcel source) {
            return new FccsEmoticonMessage(source);
        }

        @Override
        public FccsEmoticonMessage[] newArray(int size) {
            return new FccsEmoticonMessage[size];
        }
    };

    public String getContent() {
        return content;
    }

    public String getEmoticonTab() {
        return emoticonTab;
    }

    /**
     * This overrides the base accessor so that extra comes from this class's own field, the one
     * that encode and writeToParcel use.
     */
    @Override
    public String getExtra() {
        return extra;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEmoticonTab(String emoticonTab) {
        this.emoticonTab = emoticonTab;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }

}
