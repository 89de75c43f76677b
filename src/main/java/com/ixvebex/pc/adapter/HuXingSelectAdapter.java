/*
 * Lists house type Mode entries, each with a picture and three text lines, and reports a tapped
 * entry to the listener set with setListener. The area passes through trimTrailingZeros, so a
 * decimal area shows no trailing zeros and no bare point. Taps do nothing until a listener is set.
 */
package com.ixvebex.pc.adapter;

import android.annotation.SuppressLint;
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
import com.ixvebex.pc.bean.Mode;

import java.util.List;

/**
 * 户型选择适配器
 */

public class HuXingSelectAdapter extends RecyclerView.Adapter<HuXingSelectAdapter.HuXingViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<Mode> modes;
    private OnModeClickListener listener;

    public HuXingSelectAdapter(Context context, List<Mode> modes) {
        this.context = context;
        this.modes = modes;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Trims only when a point appears after the first character. "89.50" becomes "89.5", and
     * "120.00" becomes "120." and then "120". "100" has no point and ".50" has it at index 0, so
     * both are left alone.
     */
    private String trimTrailingZeros(String value) {
        if (value.indexOf(".") > 0) {
            // Removes the whole run of zeros at the end, not just one, because the match must
            // reach the end of the string.
            value = value.replaceAll("0+?$", "");
            // Drops a point left bare by the step above.
            value = value.replaceAll("[.]$", "");
        }
        return value;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(HuXingViewHolder holder, int position) {
        final Mode mode = modes.get(position);
        com.bumptech.glide.Glide.with(context).load(mode.getModelPic()).into(holder.mImgV);
        // Concatenation with an empty string turns the area into text before trimming, so a value
        // printed as "89.0" is shown as "89".
        holder.mDescV.setText(mode.getHouseFrame() + " - " + trimTrailingZeros(mode.getHouseArea() +""));
        holder.mRowV.setText(mode.getBuildingType() + " - " + mode.getHouseUse());
        holder.mNameV.setText(mode.getHouseNo());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The Mode passed is the one captured for this row at bind time.
                    listener.onModeClick(mode);
                }
            }
        });
    }

    @Override
    public HuXingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_huxing_select, parent, false);
        return new HuXingViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return modes.size();
    }

    public void setListener(OnModeClickListener listener) {
        this.listener = listener;
    }

    public interface OnModeClickListener {
        void onModeClick(Mode mode);
    }

    static class HuXingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.house_select_img)
        ImageView mImgV;
        @BindView(R.id.huxing_name)
        TextView mNameV;
        @BindView(R.id.huxing_desc)
        TextView mDescV;
        @BindView(R.id.huxing_row)
        TextView mRowV;

        public HuXingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
