/*
 * Shows share targets as cells of a fixed width, each with the icon and title of a ShareItem.
 * onBindViewHolder forces every cell's width to itemWidth. It gives the first cell and the last
 * cell backgrounds rounded on the left and on the right, and the cells between a plain one. A tap
 * passes the ShareItem itself, not its position.
 */
package com.ixvebex.pc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.ShareItem;

import java.util.List;

public class ShareBottomAdapter extends RecyclerView.Adapter<ShareBottomAdapter.ShareViewHolder> {
    /**
     * Width in pixels written into each cell's layout params on every bind.
     */
    private int itemWidth;
    private Context context;
    private List<ShareItem> items;
    private ShareItemClickListener itemClickListener;

    public ShareBottomAdapter(Context context, List<ShareItem> items, int itemWidth) {
        this.context = context;
        this.items = items;
        this.itemWidth = itemWidth;
    }

    @Override
    public void onBindViewHolder(ShareViewHolder holder, final int position) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        ViewGroup.MarginLayoutParams marginParams;
        // Existing params are reused when they already carry margins; otherwise they are wrapped
        // in new MarginLayoutParams that copy their width and height. Only the width is then
        // replaced.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            marginParams = (ViewGroup.MarginLayoutParams) params;
        } else {
            marginParams = new ViewGroup.MarginLayoutParams(params);
        }
        marginParams.width = itemWidth;
        holder.itemView.setLayoutParams(marginParams);
        final ShareItem item = items.get(position);
        int id = item.getImgId();
        holder.mImageView.setImageResource(id);
        holder.mTextView.setText(item.getShareTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onShareClick(item);
                }
            }
        });
        // The background is chosen by position. In a list of one item, position 0 matches first,
        // so that single cell gets the left-rounded background.
        if (position == 0) {
            holder.itemView.setBackgroundResource(R.drawable.selector_press_white_left_radio);
        } else if (position == items.size() - 1) {
            holder.itemView.setBackgroundResource(R.drawable.selector_press_white_right_radio);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.selector_press_white);
        }
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_share, parent, false);
        return new ShareViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ShareViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_share_img)
        ImageView mImageView;
        @BindView(R.id.item_share_text)
        TextView mTextView;

        public ShareViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ShareItemClickListener {
        /**
         * Receives the tapped ShareItem; nothing is called when no listener is set.
         */
        void onShareClick(ShareItem item);
    }

    public void setItemClickListener(ShareItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
