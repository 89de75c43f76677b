/*
 * Abstract RecyclerView adapter base that requires each subclass to report a row's level, its
 * title and its backing item list.
 */
package adapters;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseListAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    public abstract int getItemLevel(int position);
    public abstract String getItemTitle(int position);
    public abstract List getItems();

}
