/*
 * Attaches an IMSendLocationActivity to its inflated layout. The constructor finds the search text
 * view, map view, list, current-location image and progress layout under the given root and stores
 * each in the activity's field. It also sends clicks on the search view and the image to the
 * activity's onClick. unbind undoes all of it, nulling the fields and detaching both listeners,
 * and may run only once per binding.
 */
package com.ixvebex.pc.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.ixvebex.pc.R;

public class IMSendLocationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the binding as released.
     */
    private IMSendLocationActivity target;

    /**
     * Kept so unbind can still detach the listener installed below after the activity's own field
     * has been nulled.
     */
    private View searchLocationView;
    private View currentLocationView;

    public IMSendLocationActivity_ViewBinding(final IMSendLocationActivity target, View view) {
        this.target = target;

        View searchView;
        // findRequiredView throws when the id is absent, so a layout mismatch fails at bind time;
        // the text names the field and method for that error message.
        searchView = Utils.findRequiredView(view, R.id.im_send_location_search_tv, "field 'mEt_SearchLocation' and method 'onClick'");
        target.mEt_SearchLocation = Utils.castView(searchView, R.id.im_send_location_search_tv, "field 'mEt_SearchLocation'", TextView.class);
        searchLocationView = searchView;
        // Repeat clicks in quick succession are filtered out before the clicked view is forwarded
        // to onClick.
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // These views are only looked up and cast; no click handling is attached to them.
        target.mMapView = Utils.findRequiredViewAsType(view, R.id.im_send_location_map_view, "field 'mMapView'", MapView.class);
        target.mRv_List = Utils.findRequiredViewAsType(view, R.id.im_send_location_list_rv, "field 'mRv_List'", RecyclerView.class);
        View currentView;
        currentView = Utils.findRequiredView(view, R.id.im_send_location_current_iv, "field 'mIv_Current' and method 'onClick'");
        target.mIv_Current = Utils.castView(currentView, R.id.im_send_location_current_iv, "field 'mIv_Current'", ImageView.class);
        currentLocationView = currentView;
        currentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mLL_ProgressBar = Utils.findRequiredViewAsType(view, R.id.im_send_location_ll, "field 'mLL_ProgressBar'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        IMSendLocationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEt_SearchLocation = null;
        target.mMapView = null;
        target.mRv_List = null;
        target.mIv_Current = null;
        target.mLL_ProgressBar = null;
        searchLocationView.setOnClickListener(null);
        searchLocationView = null;
        currentLocationView.setOnClickListener(null);
        currentLocationView = null;

    }
}
