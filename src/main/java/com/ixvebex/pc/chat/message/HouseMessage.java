/*
 * Represents a chat message that describes one second-hand house listing, with thirteen string
 * fields and an optional sender UserInfo. encode turns the fields into UTF-8 JSON bytes keyed by
 * the field names, and the byte[] constructor parses those bytes back with the same keys.
 * writeToParcel and the protected Parcel constructor copy the same thirteen strings and then the
 * UserInfo through a Parcel, and CREATOR connects the read side to Android's Parcelable mechanism.
 * The two paths are independent, so a new field reaches the other side only if it is added to both
 * methods of the path in use.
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
 * 二手房
 */
@MessageTag(value = "FCCS:HouseMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class HouseMessage extends MessageContent {
    
	//房源ID
	private String houseId ;
	//房源类型
	private String houseType ;
	//房源类型中文名称
	private String houseTypeText ;
	//房源楼层
	private String floor ;
	//房源价格
	private String price ;
	//房源面积
	private String buildArea ;
	//房源户型
	private String houseFrame ;
	//房源图片地址
	private String floorImagePic ;
	//标题
	private String content ;
	//房源小区
	private String areaName ;
	/**
	 * Carried as plain text in both the JSON and the Parcel form, with no processing in this
	 * class.
	 */
	private String shortDomain;
	/**
	 * Backs the overridden getExtra and setExtra, so the base class accessors read and write this
	 * field.
	 */
	private String extra ;
	//房源排序号
    private String houseSort ;

    public HouseMessage() {

    }

    @Override
    public byte[] encode() {

        // A null field is dropped by put instead of being written as a JSON null. For example, a
        // null price leaves no "price" key, and the receiver then reads "".
        JSONObject jsonObj = new JSONObject();

        try {
        	
        	// Each key must equal the one the byte[] constructor passes to optString. If a key is
        	// renamed on only one side, that value arrives as "".
        	jsonObj.put("houseId", getHouseId());
            jsonObj.put("houseType", getHouseType());
            jsonObj.put("houseTypeText", getHouseTypeText());
            jsonObj.put("floor", getFloor());
            jsonObj.put("price", getPrice());
            jsonObj.put("buildArea", getBuildArea());
            jsonObj.put("houseFrame", getHouseFrame());
            jsonObj.put("floorImagePic", getFloorImagePic());
            jsonObj.put("content", getContent());
            jsonObj.put("areaName", getAreaName());
            jsonObj.put("shortDomain", getShortDomain());
            // houseSort is put before extra here but read after it in the constructor. Key order
            // does not matter in JSON, unlike in the Parcel path.
            jsonObj.put("houseSort", getHouseSort());
            jsonObj.put("extra", getExtra());
            

            // The sender block is added only when a UserInfo is attached, and a null portrait is
            // omitted from it.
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
            // A thrown JSONException skips the remaining puts, yet the partial object is still
            // encoded below.
            e.printStackTrace();
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Returned only when UTF-8 encoding is unavailable, so callers of encode must allow for
        // null.
        return null;

    }


    /**
     * 给消息赋值
     *
     * @param content
     */
    public HouseMessage(byte[] content) {

        try {
            String jsonStr = new String(content, "UTF-8");

            // An invalid payload throws here, leaving every field at its default null and no
            // sender attached.
            JSONObject jsonObject = new JSONObject(jsonStr);
            
            // optString turns a missing key into "". A message encoded from a null houseId
            // therefore decodes with houseId equal to "", not null.
            this.houseId = jsonObject.optString("houseId");
            this.houseType = jsonObject.optString("houseType");
            this.houseTypeText = jsonObject.optString("houseTypeText");
            this.floor = jsonObject.optString("floor");
            this.price = jsonObject.optString("price");
            this.buildArea = jsonObject.optString("buildArea");
            this.houseFrame = jsonObject.optString("houseFrame");
            this.floorImagePic = jsonObject.optString("floorImagePic");
            this.content = jsonObject.optString("content");
            this.areaName = jsonObject.optString("areaName");
            this.shortDomain = jsonObject.optString("shortDomain");
            this.extra = jsonObject.optString("extra");
            this.houseSort = jsonObject.optString("houseSort");

            //使用JSONObject对象实例化UserInfo
            JSONObject userJson=jsonObject.optJSONObject("user");
            // A sender is attached whenever a "user" object exists, even if its id is empty.
            // Missing keys become "", and the portrait then becomes Uri.parse(""), an empty Uri.
            if(userJson!=null){
                String id=userJson.optString("id");
                String name=userJson.optString("name");
                String portrait=userJson.optString("portrait");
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
        // The write order is fixed: the thirteen strings ending with extra and then houseSort,
        // followed by UserInfo. The Parcel constructor must read them in exactly this sequence.
        dest.writeString(this.houseId);
        dest.writeString(this.houseType);
        dest.writeString(this.houseTypeText);
        dest.writeString(this.floor);
        dest.writeString(this.price);
        dest.writeString(this.buildArea);
        dest.writeString(this.houseFrame);
        dest.writeString(this.floorImagePic);
        dest.writeString(this.content);
        dest.writeString(this.areaName);
        dest.writeString(this.shortDomain);
        dest.writeString(this.extra);
        dest.writeString(this.houseSort);
        
        // UserInfo goes last through ParcelUtils, which matches the readFromParcel call at the end
        // of the Parcel constructor.
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    /**
     * Parcel values carry no names, so the reads must follow writeToParcel line for line. Because
     * every field is a string, a swapped pair such as floor and price would exchange values
     * without any error.
     */
    protected HouseMessage(Parcel in) {
        this.houseId = in.readString();
        this.houseType = in.readString();
        this.houseTypeText = in.readString();
        this.floor = in.readString();
        this.price = in.readString();
        this.buildArea = in.readString();
        this.houseFrame = in.readString();
        this.floorImagePic = in.readString();
        this.content = in.readString();
        this.areaName = in.readString();
        this.shortDomain = in.readString();
        this.extra = in.readString();
        this.houseSort = in.readString();
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));

    }

    /**
     * Used by Android to recreate a HouseMessage from a Parcel, and to allocate typed arrays of
     * it.
     */
    public static final Creator<HouseMessage> CREATOR = new Creator<HouseMessage>() {
        @Override
        public HouseMessage createFromParcel(Parcel source) {
            return new HouseMessage(source);
        }

        @Override
        public HouseMessage[] newArray(int size) {
            return new HouseMessage[size];
        }
    };

	public String getAreaName() {
		return areaName;
	}

	public String getBuildArea() {
		return buildArea;
	}

	public String getContent() {
		return content;
	}

	/**
	 * Overrides the base class accessor, so callers of MessageContent.getExtra see this class's
	 * extra field.
	 */
	@Override
	public String getExtra() {
		return extra;
	}

	public String getFloor() {
		return floor;
	}

	public String getFloorImagePic() {
		return floorImagePic;
	}

	public String getHouseFrame() {
		return houseFrame;
	}

	public String getHouseId() {
		return houseId;
	}

	public String getHouseSort() {
		return houseSort;
	}
	public String getHouseType() {
		return houseType;
	}
	public String getHouseTypeText() {
		return houseTypeText;
	}

	public String getPrice() {
		return price;
	}

	public String getShortDomain() {
		return shortDomain;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setBuildArea(String buildArea) {
		this.buildArea = buildArea;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public void setFloorImagePic(String floorImagePic) {
		this.floorImagePic = floorImagePic;
	}

	public void setHouseFrame(String houseFrame) {
		this.houseFrame = houseFrame;
	}

	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}

	public void setHouseSort(String houseSort) {
		this.houseSort = houseSort;
	}

	public void setHouseType(String houseType) {
		this.houseType = houseType;
	}

	public void setHouseTypeText(String houseTypeText) {
		this.houseTypeText = houseTypeText;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setShortDomain(String shortDomain) {
		this.shortDomain = shortDomain;
	}

}
