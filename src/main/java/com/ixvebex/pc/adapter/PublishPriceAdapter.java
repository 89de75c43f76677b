/*
 * Edits the price of one or more Layers rows. In each row the user types either the unit price or
 * the total price, and the other is derived using the area given at construction. priceType
 * chooses which one is editable. Each row's TextWatcher writes straight into its Layers object, so
 * getLayers, getFirstPrice, getFirstTotalPrice and hasZeroPrice reflect what was typed. setLayers,
 * setSingleLayer and setPriceType each trigger a full rebind.
 */
package com.ixvebex.pc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.Layers;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PublishPriceAdapter extends RecyclerView.Adapter<PublishPriceAdapter.PriceViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * 1 means the unit price is typed and the total derived; any other value means the total is
     * typed and the unit price derived.
     */
    private int priceType;
    private double area;
    private List<Layers> layers;

    /**
     * Any non-zero value makes each row show its own layer number instead of the '全部' label.
     */
    private int selectedLayer;

    public PublishPriceAdapter(Context context, int priceType, double area) {
        this.context = context;
        this.priceType = priceType;
        this.area = area;
        layers = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Rounds to a whole number with DecimalFormat's default HALF_EVEN rounding, so 11999.6 becomes
     * '12000' and 2.5 becomes '2'.
     */
    private String formatInteger(double d) {
        DecimalFormat decimalFormat = new DecimalFormat("0");
        return decimalFormat.format(d);//format 返回的是字符串
    }

    /**
     * Locale.US fixes the separator to '.', so Double.parseDouble can read the text back; 107.4
     * becomes '107.40'.
     */
    private String formatTwoDecimals(double d) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));//构造方法的字符格式这里如果小数不足2位,会以0补足.
        return decimalFormat.format(d);//format 返回的是字符串
    }

    /**
     * Only acts when a '.' follows the first character: '107.40' becomes '107.4', '0.0' becomes
     * '0', and '100' is left alone.
     */
    private String trimTrailingZeros(String value) {
        if (value.indexOf(".") > 0) {
            value = value.replaceAll("0+?$", "");//去掉多余的0
            value = value.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return value;
    }

    public void setSingleLayer(int selected, Layers layer) {
        this.selectedLayer = selected;
        layers.clear();
        layers.add(layer);
        notifyDataSetChanged();
    }

    /**
     * @param selected 0：全部
     */
    public void setLayers(int selected, List<Layers> newLayers) {
        this.selectedLayer = selected;
        layers.clear();
        layers.addAll(newLayers);
        notifyDataSetChanged();
    }

    /**
     * Reads row 0's current unit price, including typed edits; returns 0 when there are no rows.
     */
    public double getFirstPrice() {
        if (layers.size() != 0) return layers.get(0).getPrice();
        else return 0;
    }

    public double getFirstTotalPrice() {
        if (layers.size() != 0) return layers.get(0).getTotalPrice();
        else return 0;
    }

    /**
     * Checks only the field editable in the current mode. Text that failed to parse was stored as
     * 0, so it counts too; an empty list gives false.
     */
    public boolean hasZeroPrice() {
        for (int i = 0; i < layers.size(); i++) {
            Layers layers = this.layers.get(i);
            if (priceType == 1) {
                if (layers.getPrice() == 0) {
                    return true;
                }
            } else {
                if (layers.getTotalPrice() == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(PriceViewHolder holder, int position) {
        final Layers layers = this.layers.get(position);
        // A recycled holder still carries watchers that captured its previous row's Layers.
        // Removing them before the setText calls below keeps those calls away from the old
        // watchers.
        holder.mAvgeV.removeTextChangedListener(holder.avgeWatcher);
        holder.mTotalV.removeTextChangedListener(holder.totalWatcher);
        if (selectedLayer == 0) {
            holder.mRoomV.setText("全部");
        } else {
            holder.mRoomV.setText(layers.getLayerNumber() + "");
        }

        if (priceType == 1) {
            holder.mAvgeV.setVisibility(View.VISIBLE);
            holder.mAvgeText.setVisibility(View.GONE);
            holder.mTotalV.setVisibility(View.GONE);
            holder.mTotalText.setVisibility(View.VISIBLE);

            double firstPrice = layers.getPrice();
            // A stored 0 shows as a blank field rather than '0'.
            if (firstPrice != 0) {
                holder.mAvgeV.setText(formatInteger(firstPrice));
            } else {
                holder.mAvgeV.setText("");
            }
            holder.mTotalText.setText(trimTrailingZeros(String.valueOf(layers.getTotalPrice())));

            holder.mAvgeV.addTextChangedListener(holder.avgeWatcher = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Text set by binding while the field is unfocused is ignored, so it doesn't
                    // write back into the model.
                    if (!holder.mAvgeV.hasFocus()) return;
                    try {
                        // With area 89.5, typing 12000 stores a price of 12000 and a total of
                        // 12000 × 89.5 / 10000 = 107.4, shown as '107.40'. The total is parsed
                        // from that text, so the stored value matches what is shown.
                        double price = Double.parseDouble(s.toString());
                        layers.setPrice(price);

                        String totalPriceText = formatTwoDecimals(price * area / 10000);
                        holder.mTotalText.setText(totalPriceText);

                        layers.setTotalPrice(Double.parseDouble(totalPriceText));
                    } catch (Exception e) {
                        layers.setPrice(0);
                        layers.setTotalPrice(0);
                        holder.mTotalText.setText("");
                    }
                }
            });

            holder.mAvgeV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // Posted so the caret moves to the end after the focus change has been
                        // handled.
                        holder.mAvgeV.post(new Runnable() {
                            @Override
                            public void run() {
                                Editable text = holder.mAvgeV.getText();
                                if (!TextUtils.isEmpty(text)) {
                                    holder.mAvgeV.setSelection(text.toString().length());
                                }
                            }
                        });
                    }
                }
            });
        } else {
            holder.mAvgeV.setVisibility(View.GONE);
            holder.mAvgeText.setVisibility(View.VISIBLE);

            holder.mTotalV.setVisibility(View.VISIBLE);
            holder.mTotalText.setVisibility(View.GONE);
            // The cast truncates toward zero, so 11999.9 shows as 11999, whereas typed totals
            // derive the price through formatInteger's rounding.
            holder.mAvgeText.setText((int) layers.getPrice() + "");
            String totalPriceText = trimTrailingZeros(String.valueOf(layers.getTotalPrice()));

            // A stored 0.0 trims to '0', so an unpriced total shows as a blank field.
            if (!"0".equals(totalPriceText)) {
                holder.mTotalV.setText(totalPriceText);
            } else {
                holder.mTotalV.setText("");
            }

            holder.mTotalV.addTextChangedListener(holder.totalWatcher = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!holder.mTotalV.hasFocus()) return;
                    try {
                        // With area 89.5, typing 107.4 stores that total and a unit price of 107.4
                        // / 89.5 × 10000, rounded by formatInteger to 12000. The price is parsed
                        // back from that text, so the model holds the whole number shown.
                        double totalPrice = Double.parseDouble(s.toString());
                        layers.setTotalPrice(totalPrice);
                        String price = formatInteger(totalPrice / area * 10000);
                        holder.mAvgeText.setText(price);
                        layers.setPrice(Double.parseDouble(price));
                    } catch (Exception e) {
                        layers.setTotalPrice(0);
                        layers.setPrice(0);
                        holder.mAvgeText.setText("");
                    }
                }
            });

            holder.mTotalV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        holder.mTotalV.post(new Runnable() {
                            @Override
                            public void run() {
                                Editable text = holder.mTotalV.getText();
                                if (!TextUtils.isEmpty(text)) {
                                    holder.mTotalV.setSelection(text.toString().length());
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public PriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_publish_price, parent, false);
        return new PriceViewHolder(view);
    }

    /**
     * Rebinds every row with the other field editable; values already in each Layers carry over.
     */
    public void setPriceType(int type) {
        this.priceType = type;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return layers.size();
    }

    /**
     * Returns the live list holding the typed values. Changing it directly sends no notification
     * to the adapter.
     */
    public List<Layers> getLayers() {
        return layers;
    }

    static class PriceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.publish_price_room)
        TextView mRoomV;
        @BindView(R.id.publish_price_avge)
        EditText mAvgeV;
        @BindView(R.id.publish_price_avge_text)
        TextView mAvgeText;
        @BindView(R.id.publish_price_total)
        EditText mTotalV;
        @BindView(R.id.publish_price_total_text)
        TextView mTotalText;
        /**
         * Hold the watchers last attached, so onBindViewHolder can detach them when the holder is
         * reused.
         */
        TextWatcher avgeWatcher;
        TextWatcher totalWatcher;

        public PriceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
