/*
 * Drives drag-to-reorder in a RecyclerView through ItemTouchHelper. Grid layouts drag in four
 * directions and linear ones only up and down. Swiping is off. Tiles of view type 2 can neither be
 * dragged nor be dropped on.
 */
package touch;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvebex.pc.adapter.DynamicImageAdapter;

/**
 * Long-press drag to reorder the pictures of a list or grid; the add tile (view type 2) neither
 * moves nor takes a picture's place. No swipe.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    private static final int ADD_TILE = 2;

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Zero movement flags means ItemTouchHelper never starts a drag on the add tile.
        if (viewHolder.getItemViewType() == ADD_TILE) {
            return 0;
        }
        int dragFlags;
        // Grid cells can move sideways into neighbours, so grids get left and right as well. A
        // plain list allows only vertical moves.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Refusing a drop on the add tile keeps it in place, since dragged pictures cannot pass
        // over it.
        if (target.getItemViewType() == ADD_TILE) {
            return false;
        }
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // A holder being removed or not yet laid out has NO_POSITION, so no move is made for it.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
            return false;
        }
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // DynamicImageAdapter gets the positions through its moveItem. Any other adapter only
        // receives notifyItemMoved, which moves the views without reordering its data.
        if (adapter instanceof DynamicImageAdapter) {
            ((DynamicImageAdapter) adapter).moveItem(from, to);
        } else if (adapter != null) {
            adapter.notifyItemMoved(from, to);
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
