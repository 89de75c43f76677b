/*
 * Shows a fixed number of rows labelled by their 1-based index and reports a tapped row's 0-based
 * position through an optional listener.
 */
package adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvebex.pc.R;

public class UnitAdapter extends RecyclerView.Adapter<UnitAdapter.UnitViewHolder> {

    private Context context;
    /**
     * Set once in the constructor and never changed, so the row count stays fixed for the life of
     * the adapter.
     */
    private int count;
    private OnUnitClickListener listener;
    private LayoutInflater inflater;

    public UnitAdapter(Context context, int count) {
        this.context = context;
        this.count = count;
        inflater = LayoutInflater.from(context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(UnitViewHolder holder, final int position) {
        // Turns the 0-based position into a 1-based label; position 0 is shown as "第1户".
        holder.nameView.setText("第" + (position + 1) + "户");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the 0-based position, not the number shown, so the row labelled "第3户"
                // reports 2.
                if (listener != null) listener.onUnitClick(position);
            }
        });
    }

    public void setOnUnitClickListener(OnUnitClickListener listener) {
        this.listener = listener;
    }

    public interface OnUnitClickListener {
        void onUnitClick(int position);
    }

    @Override
    public UnitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the floor selection row layout and its floor_name text view.
        View view = inflater.inflate(R.layout.item_floor_select, parent, false);
        return new UnitViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class UnitViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;

        public UnitViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.floor_name);
        }

    }

}
