/*
 * Binds privacy settings into rows showing title, content and a state label taken from the allowed
 * flag.
 */
package adapters;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.PrivacySetting;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 我的--隐私设置
 */
public class PrivacySettingAdapter extends BaseQuickAdapter<PrivacySetting, BaseViewHolder> {
    public PrivacySettingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PrivacySetting data) {
        TextView titleTv = baseViewHolder.getView(R.id.item_privacy_setting_title_tv);
        TextView contentTv = baseViewHolder.getView(R.id.item_privacy_setting_content_tv);
        TextView stateTv = baseViewHolder.getView(R.id.item_privacy_state_tv);
        titleTv.setText(data.getTitle());
        contentTv.setText(data.getContent());
        // The label is chosen on every bind, so a recycled row always matches its own setting:
        // allowed shows "已开启", otherwise "已关闭".
        if (data.isAllowed()) stateTv.setText("已开启");
        else stateTv.setText("已关闭");
    }
}
