/*
 * Filter option list that shows each option's name and paints the row whose id matches selectedId
 * white and every other row in the line_2 colour.
 */
package adapters;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.OptionLowerCase;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 筛选
 */
public class FilterOptionAdapter extends BaseQuickAdapter<OptionLowerCase, BaseViewHolder> {

    /**
     * The int default is 0, so an option with id 0 is highlighted until setSelectedId is called.
     */
    private int selectedId;

    public FilterOptionAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Does not notify the adapter, so the new highlight only appears on rows that are bound again
     * afterwards.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OptionLowerCase floor) {
        TextView titleTv = baseViewHolder.getView(R.id.view_item_filter_floor_title_tv);
        titleTv.setText(floor.getOptionname());
        if (selectedId == floor.getOptionid()) {
            baseViewHolder.itemView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white));
        } else {
            baseViewHolder.itemView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.line_2));
        }
    }
}
