/*
 * Binds each adviser into a row with name and mobile, and marks with a check icon the adviser
 * whose id equals the one given to setSelectedAdviserId.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.AdviserLowerCaase;

/**
 * 经纪人
 */
public class AdviserAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<AdviserLowerCaase, BaseViewHolder> {

    /**
     * Starts at 0, so until it is set only an adviser whose id is 0 shows as checked.
     */
    private int selectedAdviserId;

    public AdviserAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, AdviserLowerCaase item) {
        RelativeLayout items = holder.getView(R.id.item_adviser_check_main_rl);
        ImageView checkIv = holder.getView(R.id.item_adviser_check_iv);
        TextView nameTv = holder.getView(R.id.item_adviser_name_tv);
        TextView mobileTv = holder.getView(R.id.item_adviser_mobile_tv);
        if (selectedAdviserId == item.getAdviserid()) {
            checkIv.setVisibility(View.VISIBLE);
        } else {
            // 隐藏,保证对齐。
            checkIv.setVisibility(View.INVISIBLE);
        }
        nameTv.setText(item.getTruename());
        mobileTv.setText(item.getMobile());
    }

    /**
     * Only stores the id. Rows already on screen show the new selection once they are bound again.
     */
    public void setSelectedAdviserId(int selectedAdviserId) {
        this.selectedAdviserId = selectedAdviserId;
    }
}
