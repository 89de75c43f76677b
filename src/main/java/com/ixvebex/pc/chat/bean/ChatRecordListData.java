/*
 * Holds one chat record as flat fields and reads typed values out of its JSON `content` string on
 * demand. The content readers branch on `className`: text, image and location records each have a
 * reader that parses `content` with `JSONObject` and pulls out that type's keys. `getContentExtra`
 * differs from the others because it also stores what it parses into the `contentExtra` field.
 * Records cross process or `Intent` boundaries through `Parcelable`, with `writeToParcel` and the
 * `Parcel` constructor handling the same seventeen fields in the same order.
 */
package com.ixvebex.pc.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatRecordListData implements Parcelable {

    private int recordId;
    private long longDateTime;
    private String myFace;
    private String dateTime;
    private int fromUserType;
    private int fromUserId;
    private int city;
    private int toUserType;
    private String groupId;
    private String contentVice;
    private int toUserId;
    private String name;
    private String className;
    private int rowNum;
    private int targetType;
    private String content;
    private String contentExtra;

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public long getLongDateTime() {
        return longDateTime;
    }

    public void setLongDateTime(long longDateTime) {
        this.longDateTime = longDateTime;
    }

    public String getMyFace() {
        return myFace;
    }

    public void setMyFace(String myFace) {
        this.myFace = myFace;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public int getFromUserType() {
        return fromUserType;
    }

    public void setFromUserType(int fromUserType) {
        this.fromUserType = fromUserType;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public int getToUserType() {
        return toUserType;
    }

    public void setToUserType(int toUserType) {
        this.toUserType = toUserType;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getContentVice() {
        return contentVice;
    }

    public void setContentVice(String contentVice) {
        this.contentVice = contentVice;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getRowNum() {
        return rowNum;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Three outcomes are possible. When `content` is null or empty it returns "" and leaves the
     * field untouched. When `content` parses, it stores and returns the `extra` key, and
     * `optString` gives "" if that key is missing. When `content` fails to parse, it returns null
     * and keeps the previous field value. So with `content` set to `{"extra":"x"}` it returns "x"
     * and the field becomes "x".
     */
    public String getContentExtra() {
        if (!TextUtils.isEmpty(content)) {
            try {
                // Because this assignment overwrites the field, any value set with
                // `setContentExtra` is replaced whenever `content` parses. `toString` and
                // `writeToParcel` read the field directly, so they show whichever of these two
                // wrote last.
                contentExtra = new JSONObject(content).optString("extra");
                return contentExtra;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            return "";
        }
        return null;
    }

    /**
     * It returns a map only when `content` is non-empty, `className` is "RC:LBSMsg" and `content`
     * parses as JSON. In every other case the result is null, so callers must check for null
     * before reading keys.
     */
    public Map<String, String> getContentLBSMsg() {
        if (!TextUtils.isEmpty(content)) {
            if (className.equals("RC:LBSMsg")) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // `optString` turns each absent key into "", so a parsed map always has all
                    // four keys. Some of those values may be empty.
                    String latitude = jsonObject.optString("latitude");
                    String longitude = jsonObject.optString("longitude");
                    String poi = jsonObject.optString("poi");
                    String address = jsonObject.optString("address");
                    Map<String, String> map = new HashMap<>();
                    map.put("latitude", latitude);
                    map.put("longitude", longitude);
                    map.put("poi", poi);
                    map.put("address", address);
                    return map;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            return null;
        }
        return null;
    }

    /**
     * Only a record whose `className` is "RC:TxtMsg" yields its `content` key; for example,
     * `{"content":"hi"}` gives "hi". Empty content or a different class gives "", while JSON that
     * fails to parse gives null. This split differs from `getContentLBSMsg`, which uses null for
     * every failure case.
     */
    public String getContentTextMsg() {
        if (!TextUtils.isEmpty(content)) {
            if (className.equals("RC:TxtMsg")) {
                try {
                    return new JSONObject(content).optString("content");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return "";
    }

    /**
     * It mirrors `getContentTextMsg` but requires "RC:ImgMsg" and reads `imgUri`. Empty content or
     * a different class gives "", and a parse failure gives null.
     */
    public String getContentImageMsg() {
        if (!TextUtils.isEmpty(content)) {
            if (className.equals("RC:ImgMsg")) {
                try {
                    return new JSONObject(content).optString("imgUri");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return "";
    }

    /**
     * The value stays only until the next successful `getContentExtra` call, which re-derives it
     * from `content`.
     */
    public void setContentExtra(String contentExtra) {
        this.contentExtra = contentExtra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ChatRecordListData{" +
                "recordId=" + recordId +
                ", longDateTime=" + longDateTime +
                ", myFace='" + myFace + '\'' +
                ", dateTime='" + dateTime + '\'' +
                ", fromUserType=" + fromUserType +
                ", fromUserId=" + fromUserId +
                ", city=" + city +
                ", toUserType=" + toUserType +
                ", groupId='" + groupId + '\'' +
                ", contentVice='" + contentVice + '\'' +
                ", toUserId=" + toUserId +
                ", name='" + name + '\'' +
                ", className='" + className + '\'' +
                ", rowNum=" + rowNum +
                ", targetType=" + targetType +
                ", content='" + content + '\'' +
                ", contentExtra='" + contentExtra + '\'' +
                '}';
    }

    public ChatRecordListData() {
    }

    /**
     * The write order is the wire format. The `Parcel` constructor must read the same types in
     * exactly this sequence, or every field after the first mismatch is read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.recordId);
        dest.writeLong(this.longDateTime);
        dest.writeString(this.myFace);
        dest.writeString(this.dateTime);
        dest.writeInt(this.fromUserType);
        dest.writeInt(this.fromUserId);
        dest.writeInt(this.city);
        dest.writeInt(this.toUserType);
        dest.writeString(this.groupId);
        dest.writeString(this.contentVice);
        dest.writeInt(this.toUserId);
        dest.writeString(this.name);
        dest.writeString(this.className);
        dest.writeInt(this.rowNum);
        dest.writeInt(this.targetType);
        dest.writeString(this.content);
        dest.writeString(this.contentExtra);
    }

    /**
     * It reads fields in the order `writeToParcel` wrote them. A field added to one method must be
     * added to the other at the same position.
     */
    protected ChatRecordListData(Parcel in) {
        this.recordId = in.readInt();
        this.longDateTime = in.readLong();
        this.myFace = in.readString();
        this.dateTime = in.readString();
        this.fromUserType = in.readInt();
        this.fromUserId = in.readInt();
        this.city = in.readInt();
        this.toUserType = in.readInt();
        this.groupId = in.readString();
        this.contentVice = in.readString();
        this.toUserId = in.readInt();
        this.name = in.readString();
        this.className = in.readString();
        this.rowNum = in.readInt();
        this.targetType = in.readInt();
        this.content = in.readString();
        this.contentExtra = in.readString();
    }

    /**
     * Android looks up this static field by name when it rebuilds a `ChatRecordListData` from a
     * `Parcel`.
     */
    public static final Creator<ChatRecordListData> CREATOR = new Creator<ChatRecordListData>() {
        @Override
        public ChatRecordListData createFromParcel(Parcel source) {
            return new ChatRecordListData(source);
        }

        @Override
        public ChatRecordListData[] newArray(int size) {
            return new ChatRecordListData[size];
        }
    };
}
