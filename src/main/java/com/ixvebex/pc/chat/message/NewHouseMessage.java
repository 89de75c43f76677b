/*
 * Represents a chat message that describes one new-build house listing, with twenty string fields
 * and an optional sender UserInfo. The data moves through two independent serialisations. encode
 * writes every field as a key in a UTF-8 JSON object, and the byte[] constructor reads the same
 * keys back. writeToParcel and the protected Parcel constructor copy the same twenty strings in a
 * fixed order and then the UserInfo, with CREATOR passing Parcels to that constructor. A field
 * added to the class survives a path only if both methods of that path are updated.
 */
package com.ixvebex.pc.chat.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新房
 */
@MessageTag(value = "FCCS:NewHouseMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class NewHouseMessage extends MessageContent {

    	/**
    	 * Sent under the key "area", separately from houseArea, which uses "houseArea". The two
    	 * are never combined, and each keeps its own value.
    	 */
    	private String area;
    	//地址
    	private String address;
    	//标题
    	private String title;
    	//栋号
    	private String buildingNo;
    	//层号
    	private String layerNumber;
    	//户号
    	private String houseNo;
    	//房屋用途
    	private String houseUse;
    	//户型ID
    	private String houseModelId;
    	/**
    	 * Like the other fields, this is kept as text and copied unchanged by both serialisation
    	 * paths.
    	 */
    	private String buildingType;
    	//图片
    	private String photo;
    	//楼层
    	private String floor;
    	private String houseFrame;
    	//面积
    	private String houseArea;
    	//价格
    	private String price;
    	private String numberId;
    	/**
    	 * The fields from content to extra are named as in HouseMessage, and they are encoded
    	 * under the same JSON keys.
    	 */
    	private String content ;
        private String houseType ;
        private String houseTypeText ;
        private String shortDomain;
        /**
         * Backs the overridden getExtra and setExtra, so base class code that reads extra gets
         * this value.
         */
        private String extra ;


        public NewHouseMessage() {

        }

        @Override
        public byte[] encode() {

            // put removes a key whose value is null, so unset fields are absent from the output.
            // For example, a null photo leaves no "photo" key, and the receiver reads "".
            JSONObject jsonObj = new JSONObject();

            try {
                // These twenty keys must match the optString keys in the byte[] constructor one
                // for one. A mismatch does not fail; it only yields "" on decode.
                jsonObj.put("area", getArea());
                jsonObj.put("address", getAddress());
                jsonObj.put("title", getTitle());
                jsonObj.put("buildingNo", getBuildingNo());
                jsonObj.put("layerNumber", getLayerNumber());
                jsonObj.put("houseNo", getHouseNo());
                jsonObj.put("houseUse", getHouseUse());
                jsonObj.put("houseModelId", getHouseModelId());
                jsonObj.put("buildingType", getBuildingType());
                jsonObj.put("photo", getPhoto());
                jsonObj.put("floor", getFloor());
                jsonObj.put("houseFrame", getHouseFrame());
                jsonObj.put("houseArea", getHouseArea());
                jsonObj.put("price", getPrice());
                jsonObj.put("numberId", getNumberId());
                jsonObj.put("content", getContent());
                jsonObj.put("houseType", getHouseType());
                jsonObj.put("houseTypeText", getHouseTypeText());
                jsonObj.put("shortDomain", getShortDomain());
                jsonObj.put("extra", getExtra());

                // The nested "user" object is added only when a UserInfo is attached; putOpt
                // stores it because it is never null here.
                if (this.getUserInfo() != null) {
                    UserInfo mUserInfo = this.getUserInfo();
                    String name = mUserInfo.getName();
                    String userId = mUserInfo.getUserId();
                    // The portrait is converted to a string only when present; a null one is
                    // dropped from the nested object by put.
                    String portritUri = mUserInfo.getPortraitUri() == null ? null : mUserInfo.getPortraitUri().toString();

                    JSONObject userinfoJson = new JSONObject();
                    userinfoJson.put("id", userId);
                    userinfoJson.put("name", name);
                    userinfoJson.put("portrait", portritUri);
                    jsonObj.putOpt("user", userinfoJson);
                }

            } catch (JSONException e) {
                // If a put throws, the keys after it are missing, but encoding still continues
                // with the partial object.
                e.printStackTrace();
            }

            try {
                return jsonObj.toString().getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Reached only when UTF-8 encoding is unsupported, so encode can return null.
            return null;

        }


        /**
         * 给消息赋值
         *
         * @param content
         */
        public NewHouseMessage(byte[] content) {

            try {
                String jsonStr = new String(content, "UTF-8");

                // Bytes that are not valid JSON throw here, and every field stays at its default
                // null.
                JSONObject jsonObject = new JSONObject(jsonStr);

                // optString returns "" for an absent key, so a field that was null when encoded
                // comes back as "". For example, a null layerNumber decodes as an empty string.
                this.area = jsonObject.optString("area");
                this.address = jsonObject.optString("address");
                this.title = jsonObject.optString("title");
                this.buildingNo = jsonObject.optString("buildingNo");
                this.layerNumber = jsonObject.optString("layerNumber");
                this.houseNo = jsonObject.optString("houseNo");
                this.houseUse = jsonObject.optString("houseUse");
                this.houseModelId = jsonObject.optString("houseModelId");
                this.buildingType = jsonObject.optString("buildingType");
                this.photo = jsonObject.optString("photo");
                this.floor = jsonObject.optString("floor");
                this.houseFrame = jsonObject.optString("houseFrame");
                this.houseArea = jsonObject.optString("houseArea");
                this.price = jsonObject.optString("price");
                this.numberId = jsonObject.optString("numberId");
                this.content = jsonObject.optString("content");
                this.houseType = jsonObject.optString("houseType");
                this.houseTypeText = jsonObject.optString("houseTypeText");
                this.shortDomain = jsonObject.optString("shortDomain");
                this.extra = jsonObject.optString("extra");

                //使用JSONObject对象实例化UserInfo
                JSONObject userJson=jsonObject.optJSONObject("user");
                // The sender is restored whenever a "user" object exists, with no check on the id;
                // absent id or name keys become "".
                if(userJson!=null){
                    String id=userJson.optString("id");
                    String name=userJson.optString("name");
                    String portrait=userJson.optString("portrait");

                    // If the "portrait" key is absent, Uri.parse receives "" and produces an empty
                    // Uri rather than null.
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
            // The Parcel stream is positional: these twenty strings are written in this exact
            // order, then UserInfo. Writing houseArea before houseFrame without the same change in
            // the constructor would swap their values.
            dest.writeString(this.area);
            dest.writeString(this.address);
            dest.writeString(this.title);
            dest.writeString(this.buildingNo);
            dest.writeString(this.layerNumber);
            dest.writeString(this.houseNo);
            dest.writeString(this.houseUse);
            dest.writeString(this.houseModelId);
            dest.writeString(this.buildingType);
            dest.writeString(this.photo);
            dest.writeString(this.floor);
            dest.writeString(this.houseFrame);
            dest.writeString(this.houseArea);
            dest.writeString(this.price);
            dest.writeString(this.numberId);
            dest.writeString(this.content);
            dest.writeString(this.houseType);
            dest.writeString(this.houseTypeText);
            dest.writeString(this.shortDomain);
            dest.writeString(this.extra);

            // UserInfo is written after all the strings, so the constructor must read it only
            // after consuming all twenty.
            ParcelUtils.writeToParcel(dest, getUserInfo());
        }

        /**
         * Reads back in the same sequence writeToParcel uses. Each readString takes the next value
         * regardless of which field it came from.
         */
        protected NewHouseMessage(Parcel in) {
            this.area = in.readString();
            this.address = in.readString();
            this.title = in.readString();
            this.buildingNo = in.readString();
            this.layerNumber = in.readString();
            this.houseNo = in.readString();
            this.houseUse = in.readString();
            this.houseModelId = in.readString();
            this.buildingType = in.readString();
            this.photo = in.readString();
            this.floor = in.readString();
            this.houseFrame = in.readString();
            this.houseArea = in.readString();
            this.price = in.readString();
            this.numberId = in.readString();
            this.content = in.readString();
            this.houseType = in.readString();
            this.houseTypeText = in.readString();
            this.shortDomain = in.readString();
            this.extra = in.readString();

            // This must stay the final read, to match ParcelUtils.writeToParcel at the end of
            // writeToParcel.
            this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        }

        /**
         * Android calls this when it unparcels a NewHouseMessage; createFromParcel hands the
         * Parcel to the protected constructor.
         */
        public static final Creator<NewHouseMessage> CREATOR = new Creator<NewHouseMessage>() {
            @Override
            public NewHouseMessage createFromParcel(Parcel source) {
                return new NewHouseMessage(source);
            }

            @Override
            public NewHouseMessage[] newArray(int size) {
                return new NewHouseMessage[size];
            }
        };

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getBuildingNo() {
        return buildingNo;
    }

    public String getBuildingType() {
        return buildingType;
    }

    public String getContent() {
        return content;
    }

    /**
     * Overrides the base class accessor, so code that works on the MessageContent type reads this
     * class's extra field.
     */
    @Override
    public String getExtra() {
        return extra;
    }

    public String getFloor() {
        return floor;
    }

    public String getHouseArea() {
        return houseArea;
    }

    public String getHouseFrame() {
        return houseFrame;
    }

    public String getHouseModelId() {
        return houseModelId;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public String getHouseType() {
        return houseType;
    }

    public String getHouseTypeText() {
        return houseTypeText;
    }

    public String getHouseUse() {
        return houseUse;
    }

    public String getLayerNumber() {
        return layerNumber;
    }

    public String getNumberId() {
        return numberId;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPrice() {
        return price;
    }

    public String getShortDomain() {
        return shortDomain;
    }

    public String getTitle() {
        return title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBuildingNo(String buildingNo) {
        this.buildingNo = buildingNo;
    }

    public void setBuildingType(String buildingType) {
        this.buildingType = buildingType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Overrides the base setter, so the value set here is the one encode and writeToParcel send.
     */
    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setHouseArea(String houseArea) {
        this.houseArea = houseArea;
    }

    public void setHouseFrame(String houseFrame) {
        this.houseFrame = houseFrame;
    }

    public void setHouseModelId(String houseModelId) {
        this.houseModelId = houseModelId;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public void setHouseTypeText(String houseTypeText) {
        this.houseTypeText = houseTypeText;
    }

    public void setHouseUse(String houseUse) {
        this.houseUse = houseUse;
    }

    public void setLayerNumber(String layerNumber) {
        this.layerNumber = layerNumber;
    }

    public void setNumberId(String numberId) {
        this.numberId = numberId;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * The price is stored as given, with no number check, so encode sends whatever text was set.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public void setShortDomain(String shortDomain) {
        this.shortDomain = shortDomain;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
