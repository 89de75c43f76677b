/*
 * Feeds a RecyclerView of floor comments. Position 0 is a header showing overallRating, and each
 * later position shows one CommentItem at index position minus one. onBindViewHolder fills avatar,
 * name, star rating, recommendation badge, text, pictures, date, like state and nested replies.
 * The like button toggles the item's liked flag and support count in place before telling the
 * LikeListener. Header, like, reply and child-row clicks go out through three listener interfaces,
 * and picture taps go through the image callback. All listeners and the callback are optional and
 * are read at bind or click time.
 */
package com.ixvebex.pc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.CommentChildItem;
import com.ixvebex.pc.bean.CommentItem;
import com.ixvebex.pc.view.MessagePicturesLayout;
import com.ixvebex.pc.view.RatingBar;
import com.ixvebex.pc.view.SVListView;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import adapters.CommentAdapter;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Produces two view types: 1 for the header at position 0 and 2 for comment rows everywhere else.
 */
public class FloorCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * May be null when passed to the constructor. getItemCount tolerates that, and setComments
     * replaces null with an empty list.
     */
    private List<CommentItem> comments;
    private ReplyListener replyListener;
    private ChildCommentListener childCommentListener;
    private LikeListener likeListener;

    /**
     * Handed to each row's picture layout during binding, so a callback set after rows are bound
     * reaches them only on their next bind.
     */
    private MessagePicturesLayout.ImageClickCallback picCallback;

    /**
     * Only read when the header is bound. setOverallRating does not notify, so a new value shows
     * after the header is rebound.
     */
    private double overallRating;

    public FloorCommentAdapter(Context context, List<CommentItem> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getItemCount() {
        // The header is always counted. A null list gives 1 and a list of three comments gives 4.
        return comments == null ? 1 : comments.size() + 1;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, including the header, so the header picks up
     * an overallRating set earlier.
     */
    public void setComments(List<CommentItem> comments) {
        if (comments == null) {
            this.comments = new ArrayList<>();
        } else {
            this.comments = comments;
        }
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FloorCommentHeaderViewHolder) {
            FloorCommentHeaderViewHolder viewHolder = (FloorCommentHeaderViewHolder) holder;
            // Concatenates a fixed label, the double value as Java prints it (4.5 shows as 4.5, 4
            // as 4.0) and a fixed suffix.
            viewHolder.mTvOverallRating.setText("综合评分：" + overallRating + "分");
            viewHolder.mLLComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (replyListener != null) {
                        replyListener.onHeaderClick();
                    }
                }
            });
        } else if (holder instanceof FloorCommentViewHolder) {
            // Subtracting one skips the header: adapter position 1 reads comments index 0.
            final CommentItem comment = comments.get(position - 1);
            final FloorCommentViewHolder viewHolder = (FloorCommentViewHolder) holder;

            RequestOptions options;
            // The two option chains differ only in fitCenter() versus circleCrop(). Which one applies depends on
            // whether the comment has a short company name.
            if (!TextUtils.isEmpty(comment.getCompanyNameShort())) {
                options = new RequestOptions()
                        .placeholder(R.drawable.ic_chat_default_avatar)
                        .error(R.drawable.ic_chat_default_avatar)
                        .fitCenter()
                        .fallback(R.drawable.ic_chat_default_avatar);
            } else {
                options = new RequestOptions()
                        .placeholder(R.drawable.ic_chat_default_avatar)
                        .error(R.drawable.ic_chat_default_avatar)
                        .circleCrop()
                        .fallback(R.drawable.ic_chat_default_avatar);
            }

            //头像
            com.bumptech.glide.Glide
                    .with(context)
                    .load(comment.getMyface())
                    .apply(options)
                    .into(viewHolder.mRIvAvatar);

            viewHolder.mTvName.setText(comment.getUsername());

            // The star string is parsed as a float and divided by 20: "80" becomes 4.0 on the
            // rating bar.
            float star = Float.parseFloat(comment.getStar());
            viewHolder.mRatingBar.setStar(star / 20);

            // Only a recommend value of exactly 1 shows the thumb-up row. Any other value hides it
            // with GONE, so it takes no space.
            if (comment.getRecommend() == 1) {
                viewHolder.mLLThumbUp.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mLLThumbUp.setVisibility(View.GONE);
            }
            viewHolder.mEtvCommentContent.setText(comment.getContent());

            //图片
            List<String> picList = comment.getPicList();
            // The same list is passed as both arguments of setPictures. Empty and null lists both
            // hide the layout.
            if (picList != null && picList.size() != 0) {
                viewHolder.mMsgPicLayout.setVisibility(View.VISIBLE);
                viewHolder.mMsgPicLayout.setPictures(picList, picList);
            } else {
                viewHolder.mMsgPicLayout.setVisibility(View.GONE);
            }
            // Set regardless of whether pictures exist, so a recycled row never keeps an earlier
            // callback.
            viewHolder.mMsgPicLayout.setCallback(picCallback);

            viewHolder.mTvCommentDate.setText(comment.getAddTime());

            // An isCommended value of 1 means the current user has already liked the comment.
            if (comment.getIsCommended() == 1) {
                viewHolder.mIvLike.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_red_heart));
            } else {
                viewHolder.mIvLike.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_normal_heart));
            }
            // The click handler mutates the bound CommentItem itself. A later rebind of this row
            // then shows the toggled icon and count without any data reload.
            viewHolder.mLLLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (comment.getIsCommended() != 1) {
                        comment.setIsCommended(1);
                        viewHolder.mIvLike.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_red_heart));
                        comment.setSupportCount(comment.getSupportCount() + 1);
                        // Liking shows the new count in parentheses, e.g. support 2 becomes "(3)".
                        viewHolder.mTvLike.setText("(" + String.valueOf(comment.getSupportCount()) + ")");

                        if (likeListener != null) {
                            likeListener.onLike(position - 1);
                        }
                    } else {
                        comment.setIsCommended(0);
                        viewHolder.mIvLike.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_normal_heart));
                        comment.setSupportCount(comment.getSupportCount() - 1);
                        // Unliking the last like falls back to the text label instead of showing
                        // "(0)", matching the initial display.
                        if (comment.getSupportCount() == 0) {
                            viewHolder.mTvLike.setText("点赞");
                        } else {
                            viewHolder.mTvLike.setText("(" + String.valueOf(comment.getSupportCount()) + ")");
                        }
                        if (likeListener != null) {
                            // The listener gets the index into comments, not the adapter position.
                            likeListener.onUnlike(position - 1);
                        }
                    }
                }
            });
            // Initial label from the stored count. Zero shows the text label, and any other count
            // shows it in parentheses.
            int supportCount = comment.getSupportCount();
            if (supportCount == 0) {
                viewHolder.mTvLike.setText("点赞");
            } else {
                viewHolder.mTvLike.setText("(" + supportCount + ")");
            }

            //子回复
            List<CommentChildItem> commentChildList = comment.getCommentChildList();
            // A fresh CommentAdapter is created on every bind of a row with replies. Rows without
            // replies only hide the list and keep whatever adapter it held.
            if (commentChildList == null || commentChildList.size() == 0) {
                viewHolder.mSVLvChildComment.setVisibility(View.GONE);
            } else {
                viewHolder.mSVLvChildComment.setVisibility(View.VISIBLE);
                viewHolder.mSVLvChildComment.setShowDivider(false);
                CommentAdapter adapter = new CommentAdapter(context, commentChildList);
                viewHolder.mSVLvChildComment.setAdapter(adapter);
            }
            viewHolder.mSVLvChildComment.setOnItemClickListener(new SVListView.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int which) {
                    if (childCommentListener != null) {
                        // Passes the clicked child view, the parent comment's index in comments,
                        // and the child's index within commentChildList.
                        childCommentListener.onChildClick(viewHolder.mSVLvChildComment.getChildAt(which), position - 1, which);
                    }
                }
            });

            // Reply clicks go through childCommentListener with the comment's index.
            viewHolder.mLLReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (childCommentListener != null) {
                        childCommentListener.onReply(position - 1);
                    }
                }
            });

            comments.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 2 inflates a comment row and 1 inflates the header. getItemViewType returns
        // only these two values.
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_floor_comment, parent, false);
            return new FloorCommentViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_floor_comment_list_header, parent, false);
            return new FloorCommentHeaderViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the header. Every other position is treated as a comment.
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    public void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    public void setLikeListener(LikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setChildCommentListener(ChildCommentListener childCommentListener) {
        this.childCommentListener = childCommentListener;
    }

    public void setPicCallback(MessagePicturesLayout.ImageClickCallback picCallback) {
        this.picCallback = picCallback;
    }

    public void setOverallRating(double overallRating) {
        this.overallRating = overallRating;
    }

    /**
     * ButterKnife.bind in the constructor fills both annotated fields from the header layout.
     */
    static class FloorCommentHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_floor_comment_list_overall_rating_tv)
        TextView mTvOverallRating;
        @BindView(R.id.item_floor_comment_list_comment_ll)
        LinearLayout mLLComment;

        FloorCommentHeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the fourteen views of one comment row, filled by ButterKnife.bind from
     * item_floor_comment.
     */
    static class FloorCommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_floor_comment_round_iv)
        ImageView mRIvAvatar;
        @BindView(R.id.item_floor_comment_name_tv)
        TextView mTvName;
        @BindView(R.id.item_floor_comment_rating_bar)
        RatingBar mRatingBar;
        @BindView(R.id.item_floor_comment_thumb_up_ll)
        LinearLayout mLLThumbUp;
        @BindView(R.id.item_floor_comment_thumb_up_iv)
        ImageView mIvThumbUp;
        @BindView(R.id.item_floor_comment_expandable_tv)
        ExpandableTextView mEtvCommentContent;
        @BindView(R.id.item_floor_comment_msg_pictures_layout)
        MessagePicturesLayout mMsgPicLayout;
        @BindView(R.id.item_floor_comment_date_tv)
        TextView mTvCommentDate;
        @BindView(R.id.item_floor_comment_like_ll)
        LinearLayout mLLLike;
        @BindView(R.id.item_floor_comment_like_iv)
        ImageView mIvLike;
        @BindView(R.id.item_floor_comment_like_tv)
        TextView mTvLike;
        @BindView(R.id.item_floor_comment_reply_ll)
        LinearLayout mLLReply;
        @BindView(R.id.item_floor_comment_reply_tv)
        TextView mTvReply;
        @BindView(R.id.item_floor_comment_reply_sv_list_view)
        SVListView mSVLvChildComment;

        FloorCommentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onHeaderClick fires when the header's comment area is tapped.
     */
    public interface ReplyListener {
        void onHeaderClick();
    }

    /**
     * Each position argument is an index into comments. Both callbacks fire after the item and
     * views are already updated.
     */
    public interface LikeListener {
        void onLike(int position);

        void onUnlike(int position);
    }

    /**
     * position is the parent comment's index in comments. childPosition is the reply's index in
     * that comment's child list.
     */
    public interface ChildCommentListener {
        void onChildClick(View view, int position, int childPosition);

        void onReply(int position);
    }
}
