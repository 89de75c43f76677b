/*
 * Lists cities grouped by letter. Each city's section is the character code of the first character
 * of its letter string. getView calls getSectionForPosition and then getPositionForSection to show
 * the letter header only on the first row of each section. Headers therefore mark whole groups
 * only when cities with the same letter sit next to each other in the list.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.CityInfo;

import java.util.List;

/**
 * 城市排序
 */
public class CitySortAdapter extends ArrayAdapter<CityInfo> implements SectionIndexer {
    private List<CityInfo> cities;
    private Context context;
    private int layoutResId;

    public CitySortAdapter(Context context, int resourceId, List<CityInfo> cities) {
        super(context, resourceId, cities);
        this.context = context;
        this.cities = cities;
        this.layoutResId = resourceId;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns a character code, not an index: a letter string starting with B gives 66. An
        // empty letter string makes charAt(0) throw.
        return cities.get(position).getCletter().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // A linear scan for the first row whose first letter matches, so each call may pass over
        // the whole list. Returns -1 when no city has that letter.
        for (int i = 0; i < getCount(); i++) {
            if (cities.get(i).getCletter().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    static class CityViewHolder {
        TextView letterView;
        TextView nameView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder cityViewHolder;
        CityInfo city = cities.get(position);
        if (null == convertView) {
            // Inflating with a null parent means the inflater does not apply the layout params of
            // the row's root.
            convertView = LayoutInflater.from(context).inflate(layoutResId, null);
            cityViewHolder = new CityViewHolder();
            cityViewHolder.letterView = (TextView) convertView.findViewById(R.id.item_city_sort_tv);
            cityViewHolder.nameView = (TextView) convertView.findViewById(R.id.item_city_name_tv);
            convertView.setTag(cityViewHolder);
        } else {
            cityViewHolder = (CityViewHolder) convertView.getTag();
        }

        int section = getSectionForPosition(position);
        // Example: rows 0 to 3 start with A and row 4 with B. For row 4 the section is 66 and the
        // first row with 66 is 4, so the B header shows. For row 2 the first A row is 0, so its
        // header is hidden.
        if (position == getPositionForSection(section)) {
            cityViewHolder.letterView.setVisibility(View.VISIBLE);
            cityViewHolder.letterView.setText(city.getCletter());
        } else {
            cityViewHolder.letterView.setVisibility(View.GONE);
        }

        cityViewHolder.nameView.setText(city.getCityName());
        return convertView;
    }
}
