package com.ixvebex.pc.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A reply under a floor comment. replyUsername is empty when the reply answers the comment itself
 * rather than another reply. Parcelable because CommentItem writes its replies as a typed list.
 */
public class CommentChildItem implements Parcelable {

    private String username;       // 回复人
    private String replyUsername;  // 被回复人
    private String content;        // 回复内容

    public CommentChildItem() {
    }

    public String getUsername() {
        return username;
    }

    public String getReplyUsername() {
        return replyUsername;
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
        dest.writeString(this.username);
        dest.writeString(this.replyUsername);
        dest.writeString(this.content);
    }

    protected CommentChildItem(Parcel in) {
        this.username = in.readString();
        this.replyUsername = in.readString();
        this.content = in.readString();
    }

    public static final Parcelable.Creator<CommentChildItem> CREATOR = new Parcelable.Creator<CommentChildItem>() {
        @Override
        public CommentChildItem createFromParcel(Parcel source) {
            return new CommentChildItem(source);
        }

        @Override
        public CommentChildItem[] newArray(int size) {
            return new CommentChildItem[size];
        }
    };
}
