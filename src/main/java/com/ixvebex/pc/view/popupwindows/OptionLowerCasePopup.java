/*
 * Shows a list of OptionLowerCase items in a full-width PopupWindow tied to an anchor view.
 * setOptions fills the adapter. showPopupWindow toggles the popup: if it is closed, it measures
 * the list at the root view's width, caps the height at maxHeight, and opens below or above the
 * anchor depending on popupGravity. Tapping a row marks its option id as selected, redraws the
 * list, closes the popup and then calls the listener. Gravity and maximum height are read only
 * when the popup is shown.
 */
package com.ixvebex.pc.view.popupwindows;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.FilterOptionAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.OptionLowerCase;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter popup listing options (OptionLowerCase) under an anchor such as a filter bar. The chosen
 * option is highlighted, reported to the listener and the popup closes.
 */
public class OptionLowerCasePopup extends PopupWindow {

    private final RecyclerView recyclerView;
    private final FilterOptionAdapter adapter;
    private OptionSelectListener listener;
    /**
     * Only the vertical part is checked: BOTTOM opens upwards, and any other value opens
     * downwards.
     */
    private int popupGravity = Gravity.TOP;
    /**
     * Measured in pixels; 0 or less means no cap.
     */
    private int maxHeight;

    public interface OptionSelectListener {
        void onOptionSelected(OptionLowerCase option);
    }

    public OptionLowerCasePopup(Context context) {
        super(context);
        // Inflated with no parent, so the popup's own setWidth and setHeight decide its size.
        View content = LayoutInflater.from(context).inflate(R.layout.view_pop_filter_floors, null);
        recyclerView = content.findViewById(R.id.view_pop_filter_floors_recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FilterOptionAdapter(R.layout.view_item_filter_floor);
        // No option is highlighted until the user chooses one.
        adapter.setSelectedId(Integer.MIN_VALUE);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> quickAdapter, @NonNull View view, int position) {
                OptionLowerCase option = adapter.getItem(position);
                // The selected id is the option's own id, not its position, so the highlight
                // follows the option itself.
                adapter.setSelectedId(option.getOptionid());
                // Every row is redrawn so the previous highlight disappears.
                adapter.notifyDataSetChanged();
                // The popup closes before the listener runs, so the listener sees it already
                // dismissed.
                dismiss();
                if (listener != null) {
                    listener.onOptionSelected(option);
                }
            }
        });
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable with a background lets the back key and touches outside the popup close
        // it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setOptions(List<OptionLowerCase> options) {
        // A null list becomes an empty one, so the adapter always holds a list.
        adapter.setList(options == null ? new ArrayList<OptionLowerCase>() : options);
    }

    public void setOnOptionSelectListener(OptionSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Gravity.TOP (the default) opens the list downwards from the anchor's bottom edge,
     * Gravity.BOTTOM upwards from its top edge.
     */
    public void setPopupGravity(int gravity) {
        this.popupGravity = gravity;
    }

    /**
     * Caps the list's height in pixels; 0 lets it wrap its rows.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void showPopupWindow(View anchor) {
        // A call while the popup is showing only closes it, so the same trigger opens and closes
        // it.
        if (isShowing()) {
            dismiss();
            return;
        }
        View content = getContentView();
        int width = anchor.getRootView().getWidth();
        // The list is measured at the root view's exact width with unlimited height, which gives
        // the height of all rows. If the root has no width yet, the width is left unspecified.
        content.measure(View.MeasureSpec.makeMeasureSpec(width > 0 ? width : 0,
                        width > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = content.getMeasuredHeight();
        // For example, a measured height of 900 with a maxHeight of 600 gives 600.
        if (maxHeight > 0 && height > maxHeight) {
            height = maxHeight;
        }
        // A zero measurement falls back to WRAP_CONTENT.
        setHeight(height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        if ((popupGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            // Lifts the popup by its own height so that its bottom edge meets the anchor's top.
            // For an anchor at y 1200 and height 400, the popup is placed at y 800 in the window.
            showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] - Math.max(height, 0));
        } else {
            // Opens under the anchor's bottom-left corner.
            showAsDropDown(anchor);
        }
    }
}
