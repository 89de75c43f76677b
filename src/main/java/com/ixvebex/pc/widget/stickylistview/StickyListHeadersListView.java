/*
 * Wraps the caller's adapter in SectionAdapter, whose rows stack the section header above the item
 * when startsSection holds, so real headers scroll with their rows. After the children are drawn,
 * dispatchDraw asks the adapter for the header of the first visible position and paints it over
 * the top edge, reusing pinnedHeader as the convert view. Both paths read stickyAdapter, which
 * setAdapter stores together with installing the wrapper.
 */
package com.ixvebex.pc.widget.stickylistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A ListView over a StickyHeadersAdapter: the first row of each section carries the section's
 * header above it, and the header of the section at the top stays pinned there (pushed up by the
 * next section's header). Positions, clicks and setSelection refer to the adapter's rows.
 */
public class StickyListHeadersListView extends ListView {

    private StickyHeadersAdapter stickyAdapter;
    private View pinnedHeader;

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(StickyHeadersAdapter adapter) {
        stickyAdapter = adapter;
        // Drops the header made by the old adapter so it isn't handed back to the new one as a
        // convert view.
        pinnedHeader = null;
        super.setAdapter(adapter == null ? null : new SectionAdapter(adapter));
    }

    private boolean startsSection(int position) {
        // A row starts a section when its header id differs from the row above, so equal ids in
        // rows that are not adjacent still open separate sections.
        return position == 0 || stickyAdapter.getHeaderId(position) != stickyAdapter.getHeaderId(position - 1);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after super so the pinned header lies over the rows rather than under them.
        super.dispatchDraw(canvas);
        if (stickyAdapter == null || stickyAdapter.getCount() == 0 || getChildCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition();
        if (first < 0 || first >= stickyAdapter.getCount()) {
            return;
        }
        pinnedHeader = stickyAdapter.getHeaderView(first, pinnedHeader, this);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Measured at the list's inner width and its natural height, and laid out at the origin;
        // the canvas translation below places it.
        pinnedHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = pinnedHeader.getMeasuredHeight();
        pinnedHeader.layout(0, 0, width, height);
        int offset = 0;
        // Only when the row after the first visible one opens a new section: child 1 is that row,
        // and its top is where its own header begins. With a 60px header and that top 40px below
        // the padding, offset is -20, so the pinned header's bottom meets the incoming header.
        if (first + 1 < stickyAdapter.getCount() && startsSection(first + 1) && getChildCount() > 1) {
            // The next section's row pushes the pinned header up as it reaches the top.
            int nextTop = getChildAt(1).getTop() - getPaddingTop();
            if (nextTop < height) {
                offset = nextTop - height;
            }
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        canvas.clipRect(0, 0, width, height);
        pinnedHeader.draw(canvas);
        canvas.restore();
    }

    /**
     * Wraps each adapter row in a row view that also holds its section header when it starts a
     * section.
     */
    private class SectionAdapter extends BaseAdapter {

        private final StickyHeadersAdapter adapter;
        /**
         * Observers registered on this wrapper; it listens to the wrapped adapter only while the
         * count is above zero, so the wrapped adapter drops its reference to the wrapper once the
         * list has unregistered.
         */
        private int observerCount;
        /**
         * Forwards the wrapped adapter's changes and invalidations to the list's own observers.
         */
        private final DataSetObserver observer = new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            };

        SectionAdapter(StickyHeadersAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver dataSetObserver) {
            super.registerDataSetObserver(dataSetObserver);
            if (observerCount++ == 0) {
                adapter.registerDataSetObserver(observer);
            }
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
            super.unregisterDataSetObserver(dataSetObserver);
            if (--observerCount == 0) {
                adapter.unregisterDataSetObserver(observer);
            }
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            // Every type comes back as a SectionRow, but because the list recycles by type, the
            // row.item later passed back as a convert view came from the same item type.
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled SectionRow hands its old item and header views back to the wrapped
            // adapter as convert views.
            SectionRow row = convertView instanceof SectionRow ? (SectionRow) convertView : new SectionRow(getContext());
            View item = adapter.getView(position, row.item, row);
            View header = null;
            // Rows that don't start a section get no header; row.header keeps the earlier header
            // view so a later reuse can still recycle it.
            if (startsSection(position)) {
                header = adapter.getHeaderView(position, row.header, row);
            }
            row.show(header, item);
            return row;
        }
    }

    private static class SectionRow extends LinearLayout {

        View header;
        View item;

        SectionRow(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        void show(View header, View item) {
            // The same row is reused for positions with and without a header, so the previous
            // content is cleared first.
            removeAllViews();
            if (header != null) {
                this.header = header;
                addView(header);
            }
            this.item = item;
            addView(item);
        }
    }
}
