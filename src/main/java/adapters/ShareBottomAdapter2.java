/*
 * Binds share targets, each with an icon and a title, and gives the first and last tiles rounded
 * backgrounds so the row of tiles reads as one rounded strip.
 */
package adapters;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.ShareBottomItem;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 分享
 */
public class ShareBottomAdapter2 extends BaseQuickAdapter<ShareBottomItem, BaseViewHolder> {
public ShareBottomAdapter2(int layoutResId) {
        super(layoutResId);
        }

@Override
protected void convert(BaseViewHolder baseViewHolder, ShareBottomItem shareBottomItem) {
        ImageView shareImg = baseViewHolder.getView(R.id.item_share_img);
        TextView shareTv = baseViewHolder.getView(R.id.item_share_text);
        shareImg.setImageResource(shareBottomItem.getImgId());
        shareTv.setText(shareBottomItem.getShareTitle());
        // The position is looked up from the item itself, so the corner choice follows its place
        // in the data.
        int position = getItemPosition(shareBottomItem);
        // The first check wins, so a single-item list gets only the top-left rounding. With three
        // items, positions 0, 1 and 2 get left-rounded, plain white and right-rounded backgrounds.
        if (position == 0) {
            baseViewHolder.itemView.setBackgroundResource(R.drawable.shape_solid_top_left_white_radius8);
        } else if (position == getItemCount() - 1) {
            baseViewHolder.itemView.setBackgroundResource(R.drawable.shape_solid_top_right_white_radius8);
        } else {
            baseViewHolder.itemView.setBackgroundResource(R.color.white);

        }
        }
}
