/*
 * Binds the location-detail screen's map view and its two text labels to the activity's fields.
 * Debounced clicks on the navigation button go to clickNavi, which takes no view argument. unbind
 * reverses all of this and throws if called a second time.
 */
package com.ixvebex.pc.chat.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.ixvebex.pc.R;

public class IMLocationDetailActivity_ViewBinding implements Unbinder {
  private IMLocationDetailActivity target;

  /**
   * Only the listener's view is kept here, because the navigation button has no matching field in
   * the activity.
   */
  private View viewNavi;

  public IMLocationDetailActivity_ViewBinding(final IMLocationDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.im_location_detail_map, "field 'mMapView'", MapView.class);
    target.mTv_Site = Utils.findRequiredViewAsType(source, R.id.im_location_detail_site_tv, "field 'mTv_Site'", TextView.class);
    target.mTv_Address = Utils.findRequiredViewAsType(source, R.id.iim_location_detail_address_tv, "field 'mTv_Address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.map_location_navi, "method 'clickNavi'");
    viewNavi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickNavi();
      }
    });
  }

  @Override
  public void unbind() {
    IMLocationDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mTv_Site = null;
    target.mTv_Address = null;

    // Clearing the listener removes the anonymous class's reference from the view back to the
    // activity.
    viewNavi.setOnClickListener(null);
    viewNavi = null;
  }
}
