/*
 * Connects an AddCustomerActivity to the views of its inflated layout. The constructor looks up
 * each required id under the source view and stores it in the matching activity field. It also
 * attaches click listeners that forward to the activity's onClick, and keeps the six clickable
 * views in this object so that unbind can detach their listeners later. unbind also nulls every
 * field the constructor filled. It may run only once per binding; a second call throws.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;

/**
 * Butterknife Unbinder for one activity instance. target stays non-null from construction until
 * unbind, and a null target is how a repeated unbind is detected.
 */
public class AddCustomerActivity_ViewBinding implements Unbinder {
    private AddCustomerActivity target;
    /**
     * view2 to view7 hold the clickable views in the order they are wired: the source row, the
     * save button, then the like-floor, district, price and area rows. These references are the
     * only way unbind can reach them to remove their listeners.
     */
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;
    private View view7;

    public AddCustomerActivity_ViewBinding(AddCustomerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException when the id is absent or its view
        // has another class, and the quoted text names the field in that message. A layout edit
        // that drops or retypes an id therefore fails here, when the screen opens, rather than
        // later through a null field.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.add_customer_scroll, "field 'mScrollView'", ScrollView.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.add_customer_name_et, "field 'mEtName'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.add_customer_phone_et, "field 'mEtPhone'", EditText.class);
        target.mPhoneText = Utils.findRequiredViewAsType(source, R.id.add_customer_phone_text, "field 'mPhoneText'", TextView.class);
        target.mTvLikeFloor = Utils.findRequiredViewAsType(source, R.id.add_customer_like_floor_tv, "field 'mTvLikeFloor'", TextView.class);
        // This row is both a field and a click target, so it is found once as a plain View, cast
        // separately for the field, and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.add_customer_select_source_rl, "field 'mSelectSourceRela' and method 'onClick'");
        target.mSelectSourceRela = Utils.castView(view, R.id.add_customer_select_source_rl, "field 'mSelectSourceRela'", RelativeLayout.class);
        view2 = view;
        // The debouncing listener forwards the clicked view to onClick and drops a quick repeat
        // tap, so a double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mSelectSourceLabal = Utils.findRequiredViewAsType(source, R.id.add_customer_select_source_labal, "field 'mSelectSourceLabal'", TextView.class);
        target.mSelectSourceTx = Utils.findRequiredViewAsType(source, R.id.add_customer_select_source_tv, "field 'mSelectSourceTx'", TextView.class);
        target.mSelectRegion = Utils.findRequiredViewAsType(source, R.id.add_customer_district_tv, "field 'mSelectRegion'", TextView.class);
        target.mSelectPrice = Utils.findRequiredViewAsType(source, R.id.add_customer_price_tv, "field 'mSelectPrice'", TextView.class);
        target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
        target.mSelectArea = Utils.findRequiredViewAsType(source, R.id.add_customer_area_tv, "field 'mSelectArea'", TextView.class);
        // The save button follows the same pattern as the source row. onClick receives the clicked
        // view, so one handler serves all six targets and can tell them apart by id.
        view = Utils.findRequiredView(source, R.id.add_customer_save_btn, "field 'mBtnSave' and method 'onClick'");
        target.mBtnSave = Utils.castView(view, R.id.add_customer_save_btn, "field 'mBtnSave'", Button.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mGenderRadios = Utils.findRequiredViewAsType(source, R.id.add_customer_gender_radios, "field 'mGenderRadios'", RadioGroup.class);
        target.mRadioMan = Utils.findRequiredViewAsType(source, R.id.add_customer_gender_man, "field 'mRadioMan'", RadioButton.class);
        target.mRadioFemale = Utils.findRequiredViewAsType(source, R.id.add_customer_gender_female, "field 'mRadioFemale'", RadioButton.class);
        target.mSourceRadios = Utils.findRequiredViewAsType(source, R.id.add_customer_source_radios, "field 'mSourceRadios'", RadioGroup.class);
        target.mRadioOffline = Utils.findRequiredViewAsType(source, R.id.add_customer_source_offline, "field 'mRadioOffline'", RadioButton.class);
        target.mRadioOnline = Utils.findRequiredViewAsType(source, R.id.add_customer_source_online, "field 'mRadioOnline'", RadioButton.class);
        target.mLevelRadios = Utils.findRequiredViewAsType(source, R.id.add_customer_level_radios, "field 'mLevelRadios'", RadioGroup.class);
        target.mRadioA = Utils.findRequiredViewAsType(source, R.id.add_customer_level_a, "field 'mRadioA'", RadioButton.class);
        target.mRadioB = Utils.findRequiredViewAsType(source, R.id.add_customer_level_b, "field 'mRadioB'", RadioButton.class);
        target.mRadioC = Utils.findRequiredViewAsType(source, R.id.add_customer_level_c, "field 'mRadioC'", RadioButton.class);
        target.mRadioD = Utils.findRequiredViewAsType(source, R.id.add_customer_level_d, "field 'mRadioD'", RadioButton.class);
        target.mRadioE = Utils.findRequiredViewAsType(source, R.id.add_customer_level_e, "field 'mRadioE'", RadioButton.class);
        target.mBeiEd = Utils.findRequiredViewAsType(source, R.id.add_customer_bei_edit, "field 'mBeiEd'", EditText.class);
        // The remaining four rows have no field. Each is found only to attach a listener and is
        // remembered in view4 to view7 for unbind.
        view = Utils.findRequiredView(source, R.id.add_customer_like_floor_rl, "method 'onClick'");
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_customer_district_rl, "method 'onClick'");
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_customer_price_rl, "method 'onClick'");
        view6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_customer_area_rl, "method 'onClick'");
        view7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied and this.target is nulled before anything is cleared. A second
        // unbind then hits the null check and throws instead of repeating the work.
        AddCustomerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the activity's view fields read null.
        target.mScrollView = null;
        target.mEtName = null;
        target.mEtPhone = null;
        target.mPhoneText = null;
        target.mTvLikeFloor = null;
        target.mSelectSourceRela = null;
        target.mSelectSourceLabal = null;
        target.mSelectSourceTx = null;
        target.mSelectRegion = null;
        target.mSelectPrice = null;
        target.mTvLevel = null;
        target.mSelectArea = null;
        target.mBtnSave = null;
        target.mGenderRadios = null;
        target.mRadioMan = null;
        target.mRadioFemale = null;
        target.mSourceRadios = null;
        target.mRadioOffline = null;
        target.mRadioOnline = null;
        target.mLevelRadios = null;
        target.mRadioA = null;
        target.mRadioB = null;
        target.mRadioC = null;
        target.mRadioD = null;
        target.mRadioE = null;
        target.mBeiEd = null;

        // The anonymous listeners capture the activity, so clearing them removes the path from
        // these views back to it.
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
        view6.setOnClickListener(null);
        view6 = null;
        view7.setOnClickListener(null);
        view7 = null;

    }
}
