/*
 * Lists Floor objects in the item_floor_select layout and reports a tapped floor through an
 * optional listener. The list passed to the constructor is kept by reference, so its size and
 * contents drive getItemCount and binding.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.Floor;

import java.util.List;

public class FloorAdapter2 extends RecyclerView.Adapter<FloorAdapter2.FloorViewHolder> {

    /**
     * Held by reference and never copied; edits made by the caller need a notify call before they
     * are shown.
     */
    private List<Floor> floors;
    private Context context;
    private LayoutInflater inflater;
    private OnFloorClickListener listener;

    public void setOnFloorClickListener(OnFloorClickListener listener) {
        this.listener = listener;
    }

    public interface OnFloorClickListener {
        void onFloorClick(Floor floor);
    }

    /**
     * The inflater is built once here and reused for every view holder.
     */
    public FloorAdapter2(Context context, List<Floor> floors) {
        this.context = context;
        this.floors = floors;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public FloorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_floor_select, parent, false);
        return new FloorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FloorViewHolder holder, int position) {
        // The floor is captured final, so the click handler reports the object that was bound to
        // this holder.
        final Floor floor = floors.get(position);
        holder.nameView.setText(floor.getFloor());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after rows are already
                // bound; with none set, clicks do nothing.
                if (listener != null) listener.onFloorClick(floor);
            }
        });
    }

    @Override
    public int getItemCount() {
        return floors.size();
    }

    static class FloorViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        public FloorViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.floor_name);
        }
    }

}
