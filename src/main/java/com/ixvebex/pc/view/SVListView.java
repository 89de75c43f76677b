/*
 * Lays out a vertical row for every item of a ListAdapter, for lists placed inside scrolling
 * parents. setAdapter moves the data observer from the old adapter to the new one. From then on,
 * each data change rebuilds all rows through fillRows. Rows are created fresh each time, with no
 * view recycling. Each row's click handler captures its index and reads the listener only at click
 * time, so the listener may be set before or after the adapter.
 */
package com.ixvebex.pc.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.ixvebex.pc.R;

/**
 * A list for use inside scrolling parents: it lays out every row of its adapter, one child per
 * row (so getChildAt(i) is row i), with optional dividers between rows, and reports row taps.
 */
public class SVListView extends LinearLayout {

    private ListAdapter adapter;
    private OnItemClickListener listener;
    /**
     * Both a change and an invalidation rebuild every row.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRows();
        }

        @Override
        public void onInvalidated() {
            fillRows();
        }
    };

    public interface OnItemClickListener {
        void onItemClick(View v, int which);
    }

    public SVListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // A plain ColorDrawable reports no intrinsic height, so LinearLayout would leave no room
        // for it. Reporting 1 makes each divider one pixel high.
        ColorDrawable divider = new ColorDrawable(context.getResources().getColor(R.color.screens_divider)) {
            @Override
            public int getIntrinsicHeight() {
                return 1;
            }
        };
        setDividerDrawable(divider);
        setShowDivider(true);
    }

    /**
     * Dividers are drawn by LinearLayout itself, so they add no children.
     */
    public void setShowDivider(boolean show) {
        setShowDividers(show ? SHOW_DIVIDER_MIDDLE : SHOW_DIVIDER_NONE);
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering first stops the old adapter's changes from rebuilding this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillRows();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private void fillRows() {
        // All children go before each rebuild, so child i always matches adapter row i. The cost
        // grows with the row count on every change.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int which = i;
            // No convertView is passed, so the adapter builds a new view for every row on every
            // rebuild.
            View row = adapter.getView(i, null, this);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // v is the row itself, and which is the index it had when the rows were
                        // last built.
                        listener.onItemClick(v, which);
                    }
                }
            });
            addView(row);
        }
    }
}
