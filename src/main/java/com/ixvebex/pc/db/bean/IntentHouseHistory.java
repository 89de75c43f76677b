/*
 * Holds one intent-house history record (id, house name, issue id, time) as a plain bean that can
 * also pass through an Android Parcel. IntentHouseHistoryDao reads and writes it against the
 * INTENT_HOUSE_HISTORY table.
 */
package com.ixvebex.pc.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IntentHouseHistory implements Parcelable {
    /**
     * Boxed so that null can mean the row has no id yet; the DAO binds it only when it is non-null
     * and fills it in after an insert.
     */
    private Long id;
    private String houseName;
    private int issueId;
    private String time;

    public IntentHouseHistory(Long id, String houseName, int issueId,
                              String time) {
        this.id = id;
        this.houseName = houseName;
        this.issueId = issueId;
        this.time = time;
    }

    public IntentHouseHistory() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: id, houseName, issueId, time.
     * Changing one side without the other shifts every field after the change.
     */
    protected IntentHouseHistory(Parcel in) {
        // readValue pairs with writeValue in writeToParcel, so a null id survives the round trip.
        id = (Long) in.readValue(Long.class.getClassLoader());
        houseName = in.readString();
        issueId = in.readInt();
        time = in.readString();
    }

    public static final Creator<IntentHouseHistory> CREATOR = new Creator<IntentHouseHistory>() {
        @Override
        public IntentHouseHistory createFromParcel(Parcel in) {
            return new IntentHouseHistory(in);
        }

        @Override
        public IntentHouseHistory[] newArray(int size) {
            return new IntentHouseHistory[size];
        }
    };

    public String getHouseName() {
        return this.houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getIssueId() {
        return this.issueId;
    }

    public void setIssueId(int issueId) {
        this.issueId = issueId;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(houseName);
        dest.writeInt(issueId);
        dest.writeString(time);
    }
}
