/*
 * Lists permission explanations, each row showing an image, a title and body text from one
 * PermissionInfoData. The adapter starts with no data and shows nothing until setData supplies a
 * list. onCreateViewHolder inflates item_permission_info with the adapter's own context, and
 * onBindViewHolder copies the item at that position into the holder's bound views.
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
import com.ixvebex.pc.bean.PermissionInfoData;

import java.util.List;

public class PermissionInfoAdapter extends RecyclerView.Adapter<PermissionInfoAdapter.PermissionInfoViewHolder> {
    private Context context;
    private List<PermissionInfoData> data;

    public PermissionInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(PermissionInfoViewHolder holder, int position) {
        // Only reached once setData has given a non-null list, since getItemCount reports 0 before
        // that.
        PermissionInfoData itemData = data.get(position);
        holder.mIvImg.setImageDrawable(itemData.getDrawableId());
        holder.mTvTitle.setText(itemData.getTitle());
        holder.mTvContent.setText(itemData.getContent());
    }

    @Override
    public PermissionInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_permission_info, parent, false);
        return new PermissionInfoViewHolder(view);
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws every row. Passing null empties the
     * view.
     */
    public void setData(List<PermissionInfoData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (data == null) return 0;
        return data.size();
    }

    static class PermissionInfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_permission_img_iv)
        ImageView mIvImg;
        @BindView(R.id.item_permission_title_tv)
        TextView mTvTitle;
        @BindView(R.id.item_permission_content_tv)
        TextView mTvContent;

        PermissionInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
