/*
 * Shows a fixed string array in the item_floor_select layout and reports the tapped string through
 * an optional listener.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvebex.pc.R;

public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.TextViewHolder> {

    private Context context;
    /**
     * The array is kept as passed; its length fixes the row count, and the adapter offers no way
     * to replace it.
     */
    private String[] items;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(String item);
    }

    public StringListAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares the floor selection row layout, so it relies on that layout's floor_name text
        // view.
        View view = inflater.inflate(R.layout.item_floor_select, parent, false);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TextViewHolder holder, final int position) {
        holder.textView.setText(items[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the array at the position captured at bind time, so the string passed is
                // the one shown in this row. Clicks do nothing until a listener is set.
                if (listener != null) listener.onItemClick(items[position]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    static class TextViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public TextViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.floor_name);
        }

    }

}
