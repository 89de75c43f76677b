/*
 * Holds one page of comments with the page info, total score and comment count, and moves it
 * through a Parcel: the page as a nested Parcelable, then the score, the count and the list.
 */
package com.ixvebex.pc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论bean
 */

public class CommentListResult implements Parcelable {
    private PageData page;
    private double totalScore;//总点评
    private int commentCount;
    private List<CommentItem> commentList;

    public double getTotalScore() {
        return totalScore;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public List<CommentItem> getCommentList() {
        return commentList;
    }

    public PageData getPage() {
        return page;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentList(List<CommentItem> commentList) {
        this.commentList = commentList;
    }

    public void setPage(PageData page) {
        this.page = page;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name of page ahead of its fields, so the reader passes
        // PageData's class loader. A null page reads back as null.
        dest.writeParcelable(this.page, flags);
        dest.writeDouble(this.totalScore);
        dest.writeInt(this.commentCount);
        // writeList tags each CommentItem so that readList can rebuild it through CommentItem's
        // CREATOR.
        dest.writeList(this.commentList);
    }

    public CommentListResult() {
    }

    protected CommentListResult(Parcel in) {
        this.page = in.readParcelable(PageData.class.getClassLoader());
        this.totalScore = in.readDouble();
        this.commentCount = in.readInt();
        // readList fills a fresh ArrayList, so commentList is never null after unparcelling; a
        // list sent as null arrives empty.
        this.commentList = new ArrayList<CommentItem>();
        in.readList(this.commentList, CommentItem.class.getClassLoader());
    }

    public static final Creator<CommentListResult> CREATOR = new Creator<CommentListResult>() {
        @Override
        public CommentListResult createFromParcel(Parcel source) {
            return new CommentListResult(source);
        }

        @Override
        public CommentListResult[] newArray(int size) {
            return new CommentListResult[size];
        }
    };
}
