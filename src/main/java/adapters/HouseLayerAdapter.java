/*
 * Shows house ids as toggleable chips whose selection is stored in each HouseId's own isSelect
 * flag. Callers load rows with replaceHouses or clearHouses, and the user toggles single rows by
 * tapping them. selectAll and invertSelection change every row at once. getSelectedHouses and
 * hasSelection read the flags back out in list order.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.HouseId;

import java.util.ArrayList;
import java.util.List;

public class HouseLayerAdapter extends RecyclerView.Adapter<HouseLayerAdapter.HouseViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter; replaceHouses copies the element references into it, so the flags it
     * sets are seen by the caller's HouseId objects too.
     */
    private List<HouseId> houses;

    public HouseLayerAdapter(Context context) {
        this.context = context;
        houses = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void replaceHouses(List<HouseId> houseList) {
        // Clearing before addAll replaces the rows instead of appending to them.
        houses.clear();
        houses.addAll(houseList);
        notifyDataSetChanged();
    }

    public void clearHouses() {
        houses.clear();
        notifyDataSetChanged();
    }

    /**
     * Builds a new list on each call, in display order; it is empty when nothing is selected.
     */
    public List<HouseId> getSelectedHouses() {
        List<HouseId> selected = new ArrayList<>();
        for (int i = 0; i < houses.size(); i++) {
            if (houses.get(i).getIsSelect()) selected.add(houses.get(i));
        }
        return selected;
    }

    /**
     * Returns at the first selected row; an empty list gives false.
     */
    public boolean hasSelection() {
        for (int i = 0; i < houses.size(); i++) {
            if (houses.get(i).getIsSelect()) return true;
        }
        return false;
    }

    @Override
    public HouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_house_layer, parent, false);
        return new HouseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HouseViewHolder holder, final int position) {
        final HouseId houseId = houses.get(position);
        holder.nameView.setText(houseId.getHouseId());
        if (houseId.getIsSelect()) {
            holder.nameView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));
            holder.nameView.setBackgroundResource(R.drawable.layer_item_green_bg);
        } else {
            holder.nameView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.text_color_grey));
            holder.nameView.setBackgroundResource(R.drawable.layer_item_white_bg);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the model itself, then rebinds only this row to swap its
                // colours.
                houseId.setIsSelect(!houseId.getIsSelect());
                notifyItemChanged(position);
            }
        });
    }

    public void selectAll() {
        for (int i = 0; i < houses.size(); i++) houses.get(i).setIsSelect(true);
        notifyDataSetChanged();
    }

    public void invertSelection() {
        // Flips each flag; for example, selected, unselected, selected becomes unselected,
        // selected, unselected.
        for (int i = 0; i < houses.size(); i++) houses.get(i).setIsSelect(!houses.get(i).getIsSelect());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return houses.size();
    }

    static class HouseViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;

        public HouseViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.layer_item_text);
        }

    }

}
