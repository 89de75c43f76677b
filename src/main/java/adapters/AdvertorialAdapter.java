/*
 * Binds each AdvertorialData into a recycled list row: a title; a media header that shows either a
 * circle-cropped avatar with the media name or a boxed tag; the add time; an optional rounded
 * photo; a read-count line with the number in green; and a share button. The showMediaHead flag
 * set through setShowMediaHead decides which header variant every row uses. Taps on the share
 * button go to the single ShareClickListener set through setShareListener, along with the row
 * position taken when the row was bound.
 */
package adapters;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.AdvertorialData;

/**
 * 广告通知
 */
public class AdvertorialAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<AdvertorialData, BaseViewHolder> {

    /**
     * Defaults to true, so rows show the avatar header until setShowMediaHead(false) is called. A
     * change only affects rows as they are next bound.
     */
    private boolean showMediaHead = true;
    private ShareClickListener shareListener;

    public AdvertorialAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * The view argument is not used. With no listener set, the tap is ignored.
     */
    private void onShareClicked(int position, View view) {
        if (shareListener != null) {
            shareListener.onShare(position);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, AdvertorialData item) {
        // 标题
        TextView titleTv = holder.getView(R.id.item_advertorial_title_tv);
        titleTv.setText(item.getTitle());

        // 媒体头像
        ImageView mediaHeadIv = holder.getView(R.id.item_advertorial_media_head_iv);

        TextView mediaNameTv = holder.getView(R.id.item_advertorial_media_name_tv);
        if (showMediaHead) {
            mediaHeadIv.setVisibility(View.VISIBLE);
            // Glide loads the avatar into the recycled view asynchronously. If the load fails, it
            // shows the default portrait drawable instead.
            com.bumptech.glide.Glide.with(getContext())
                    .load(item.getMediaHead())
                    .circleCrop()
                    .apply(new com.bumptech.glide.request.RequestOptions().error(R.drawable.ic_house_poster_head_portrait))
                    .into(mediaHeadIv);

            mediaNameTv.setText(item.getMediaName());
        } else { // 标签下
            mediaHeadIv.setVisibility(View.GONE);
            // When the tag is empty, this branch sets neither text nor background on the name
            // view.
            if (!StringUtils.isEmpty(item.getTag())) {
                mediaNameTv.setText(item.getTag());
                mediaNameTv.setBackgroundResource(R.drawable.textview_border);
            }
        }

        // 添加时间
        TextView addTimeTv = holder.getView(R.id.item_advertorial_add_time_tv);
        addTimeTv.setText(item.getAddTime());

        // 媒体图片
        ImageView photoIv = holder.getView(R.id.item_advertorial_photo_iv);
        // An empty or null photo URL hides the image view entirely. Visibility is set in both
        // branches because row views are reused for other items.
        if (TextUtils.isEmpty(item.getPhoto())) {
            photoIv.setVisibility(View.GONE);
        } else {
            photoIv.setVisibility(View.VISIBLE);
            // The corner radius of 3 dp is converted to pixels for the screen density before Glide
            // rounds the image.
            com.bumptech.glide.Glide.with(getContext())
                    .load(item.getPhoto())
                    .transform(new RoundedCorners(SizeUtils.dp2px(3.0F)))
                    .apply(new com.bumptech.glide.request.RequestOptions().error(R.drawable.bg_gallery_default))
                    .into(photoIv);
        }

        // 分享次数
        TextView shareCountTv = holder.getView(R.id.item_advertorial_share_count_tv);
        int shareCount = item.getShareCount();
        SpannableString spannableString = new SpannableString("已有" + shareCount + "人阅读");
        // The offset 2 is the length of the two-character prefix, so the span covers exactly the
        // digits. For 135 the text is 已有135人阅读 and the green span runs from character 2 up to 5.
        int start = 2;
        ForegroundColorSpan foregroundColorSpan =
                new ForegroundColorSpan(
                        getContext().getResources().getColor(R.color.green));
        spannableString.setSpan(foregroundColorSpan, start, start + ("" + shareCount).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        shareCountTv.setText(spannableString);
        // Rows whose adviserPrivateHits equals 1 hide the read count; any other value shows it.
        if (item.getAdviserPrivateHits() == 1) {
            shareCountTv.setVisibility(View.GONE);
        } else {
            shareCountTv.setVisibility(View.VISIBLE);
        }

        // 分享
        TextView shareTv = holder.getView(R.id.item_advertorial_share_tv);
        // getItemPosition(item) is taken once at bind time and captured in the lambda. It is not recomputed on
        // click.
        int itemPosition = getItemPosition(item);
        shareTv.setOnClickListener(v -> onShareClicked(itemPosition, v));
    }

    public void setShareListener(ShareClickListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setShowMediaHead(boolean showMediaHead) {
        this.showMediaHead = showMediaHead;
    }

    public interface ShareClickListener {
        void onShare(int position);
    }
}
