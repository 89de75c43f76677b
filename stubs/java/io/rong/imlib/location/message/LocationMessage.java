/*
 * Stand-in for RongCloud IMLib's io.rong.imlib.location.message.LocationMessage (the SDK is not served):
 * the built-in location message ("RC:LBSMsg"): latitude, longitude, place name, map image URI, coordinate
 * system and extra. Encoded as UTF-8 JSON like the app's own message types.
 */
package io.rong.imlib.location.message;

import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import io.rong.imlib.MessageTag;
import io.rong.imlib.location.RealTimeLocationType;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:LBSMsg", flag = MessageTag.ISCOUNTED)
public class LocationMessage extends MessageContent {
    private double lat;
    private double lng;
    private String poi;
    private Uri imgUri;
    private RealTimeLocationType type = RealTimeLocationType.GCJ02;

    public static LocationMessage obtain(double lat, double lng, String poi, Uri imgUri) {
        LocationMessage message = new LocationMessage();
        message.lat = lat;
        message.lng = lng;
        message.poi = poi;
        message.imgUri = imgUri;
        return message;
    }

    public static LocationMessage obtain(double lat, double lng, String poi, Uri imgUri, RealTimeLocationType type) {
        LocationMessage message = obtain(lat, lng, poi, imgUri);
        message.type = type;
        return message;
    }

    private LocationMessage() {
    }

    /** Rebuilds the message from encode()'s bytes. */
    public LocationMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            lat = json.optDouble("latitude");
            lng = json.optDouble("longitude");
            poi = json.optString("poi");
            String uri = json.optString("imgUri");
            imgUri = TextUtils.isEmpty(uri) ? null : Uri.parse(uri);
            type = RealTimeLocationType.valueOf(json.optString("type", RealTimeLocationType.GCJ02.name()));
            if (json.has("extra")) {
                setExtra(json.optString("extra"));
            }
            JSONObject user = json.optJSONObject("user");
            if (user != null) {
                setUserInfo(new UserInfo(user.optString("id"), user.optString("name"), Uri.parse(user.optString("portrait"))));
            }
        } catch (JSONException | IllegalArgumentException e) {
            Log.e("LocationMessage", "bad content", e);
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("latitude", lat);
            json.put("longitude", lng);
            json.put("poi", poi);
            json.put("imgUri", imgUri == null ? null : imgUri.toString());
            json.put("type", type.name());
            json.put("extra", getExtra());
            if (getUserInfo() != null) {
                JSONObject user = new JSONObject();
                user.put("id", getUserInfo().getUserId());
                user.put("name", getUserInfo().getName());
                user.put("portrait", String.valueOf(getUserInfo().getPortraitUri()));
                json.put("user", user);
            }
        } catch (JSONException e) {
            Log.e("LocationMessage", "encode", e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPoi() {
        return poi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    public static final Creator<LocationMessage> CREATOR = new Creator<LocationMessage>() {
        @Override
        public LocationMessage createFromParcel(Parcel source) {
            return new LocationMessage(source.createByteArray());
        }

        @Override
        public LocationMessage[] newArray(int size) {
            return new LocationMessage[size];
        }
    };
}
