/*
 * Binds the city list, the letter side bar and the index text view of a ChooseCityActivity by id,
 * with no click bindings. Each lookup throws if an id is missing or the view class differs. unbind
 * nulls the three fields and throws if called twice.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.ixvebex.pc.view.SwitchSideBar;

public class ChooseCityActivity_ViewBinding implements Unbinder {
  private ChooseCityActivity target;

  public ChooseCityActivity_ViewBinding(ChooseCityActivity target, View source) {
    this.target = target;

    target.mLvCity = Utils.findRequiredViewAsType(source, R.id.choose_city_list_view, "field 'mLvCity'", ListView.class);
    target.mSwitchSideBarIndex = Utils.findRequiredViewAsType(source, R.id.choose_city_switch_side_bar, "field 'mSwitchSideBarIndex'", SwitchSideBar.class);
    target.mTvCityIndex = Utils.findRequiredViewAsType(source, R.id.choose_city_index_tv, "field 'mTvCityIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvCity = null;
    target.mSwitchSideBarIndex = null;
    target.mTvCityIndex = null;
  }
}
