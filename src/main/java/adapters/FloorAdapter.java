/*
 * Backs a sticky-header list of properties grouped by the first character of each item's alphabet
 * string. getHeaderId and getSectionForPosition both return that character's code, getHeaderView
 * shows the string as the header, and getPositionForSection finds a group's first row. Checkbox
 * state lives in checkedStates, keyed by row position rather than by item. Each row's listener
 * writes to it, and the row reads it back whenever it is bound again.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.FloorNewData;
import com.ixvebex.pc.widget.stickylistview.StickyHeadersAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * 楼盘
 */
public class FloorAdapter extends BaseAdapter implements StickyHeadersAdapter, SectionIndexer {

    private List<FloorNewData> floors;
    private LayoutInflater inflater;
    /**
     * Holds only checked positions; a missing key means unchecked. Because keys are positions,
     * marks stay on the same row numbers if the list changes order or size.
     */
    HashMap<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();

    public FloorAdapter(Context context, List<FloorNewData> floors) {
        this.inflater = LayoutInflater.from(context);
        this.floors = floors;
    }

    @Override
    public int getCount() {
        return floors.size();
    }


    @Override
    public int getSectionForPosition(int position) {
        // Returns a character code, such as 65 for a string starting with A. An empty alphabet
        // string makes charAt(0) throw.
        return floors.get(position).getfloorAlphabet().charAt(0);
    }


    @Override
    public int getPositionForSection(int sectionIndex) {
        // Scans from the top and returns the first row of the group, or -1 when no item starts
        // with that code.
        for (int i = 0; i < getCount(); i++) {
            if (floors.get(i).getfloorAlphabet().charAt(0) == sectionIndex) {
                return i;
            }
        }
        return -1;
    }


    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public long getHeaderId(int position) {
        // Same value as getSectionForPosition, so rows whose strings share a first character
        // report the same header id.
        return floors.get(position).getfloorAlphabet().charAt(0);
    }

    @Override
    public Object getItem(int position) {
        return floors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class HeaderViewHolder {
        TextView headerView;
    }

    static class ContentViewHolder {
        TextView nameView;
        CheckBox checkBox;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.item_city_choice_header, parent, false);
            holder.headerView = (TextView) convertView.findViewById(R.id.txt_header);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // Shows the item's whole alphabet string, not just its first character.
        holder.headerView.setText(floors.get(position).getfloorAlphabet());

        return convertView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ContentViewHolder contentViewHolder;
        if (convertView == null) {
            contentViewHolder = new ContentViewHolder();
            convertView = inflater.inflate(R.layout.item_city_choice_content, parent, false);
            contentViewHolder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
            contentViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_floor);
            convertView.setTag(contentViewHolder);
        } else {
            contentViewHolder = (ContentViewHolder) convertView.getTag();
        }

        final FloorNewData floor = floors.get(position);
        contentViewHolder.nameView.setText(floor.getFloor());

        // The listener is replaced before setChecked below. The restore then fires this row's new
        // listener with the value already in the map, which leaves the map unchanged instead of
        // writing to the recycled row's old position.
        contentViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean b) {
                if (b) {
                    // put it in the map
                    checkedStates.put(position, b);
                } else {
                    // delete it in the map
                    checkedStates.remove(position);
                }

            }
        });

        // A position that was never checked has no entry, so null counts as unchecked.
        Boolean checked = checkedStates.get(position);
        if (checked == null) {
            contentViewHolder.checkBox.setChecked(false);
        } else {
            contentViewHolder.checkBox.setChecked(checked);
        }

        return convertView;
    }

}
