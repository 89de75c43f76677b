/*
 * Connects MyFragment to its layout. The constructor looks up each bound view by id under source,
 * assigns seventeen fields on the fragment, and attaches a DebouncingOnClickListener to ten views
 * that each forward the click to onViewClick. The click views are also kept in this object's own
 * fields so unbind can detach their listeners. unbind clears the fragment's view fields and those
 * listeners, and it may run only once per binding; a second call throws.
 */
package com.ixvebex.pc.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFragment_ViewBinding implements Unbinder
{
    /**
     * Bound fragment. unbind sets it to null, which is how a repeated unbind is detected.
     */
    private MyFragment target;

    /**
     * Views that carry click listeners, kept only so unbind can remove them.
     */
    private View viewHeadImg;
    private View viewSetting;
    private View viewApproveInfo;
    private View viewLogOut;
    private View viewFangDou;
    private View viewEmploymentTime;
    private View viewFamiliarArea;
    private View viewIntroduction;
    private View viewWxFollow;
    private View viewMobileNo;

    public MyFragment_ViewBinding(final MyFragment target, View source)
    {
        this.target = target;

        View view;
        // The findRequired calls throw when the id is absent under source or the view has another
        // type; the string names the field or method in that message.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        // The avatar is both a field and a click target, so it is looked up once, cast for the
        // field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.my_head_img, "field 'mHeadImg' and method 'onViewClick'");
        target.mHeadImg = Utils.castView(view, R.id.my_head_img, "field 'mHeadImg'", ImageView.class);
        viewHeadImg = view;
        // The debouncing listener drops further clicks on any debounced view until the current
        // click's main-thread turn ends, so a double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // All ten listeners call the same onViewClick, which tells the rows apart by view
                // id.
                target.onViewClick(v);
            }
        });
        target.mNameV = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'mNameV'", TextView.class);
        target.m400Phone = Utils.findRequiredViewAsType(source, R.id.my_400_phone, "field 'm400Phone'", TextView.class);
        target.mRenZ1V = Utils.findRequiredViewAsType(source, R.id.my_info_renzheng1, "field 'mRenZ1V'", TextView.class);
        target.mRenZImg = Utils.findRequiredViewAsType(source, R.id.my_renzheng_img, "field 'mRenZImg'", ImageView.class);
        target.mProvinceV = Utils.findRequiredViewAsType(source, R.id.my_province, "field 'mProvinceV'", TextView.class);
        target.mCityV = Utils.findRequiredViewAsType(source, R.id.my_city, "field 'mCityV'", TextView.class);
        target.mCompanyV = Utils.findRequiredViewAsType(source, R.id.my_company, "field 'mCompanyV'", TextView.class);
        target.mPhoneV = Utils.findRequiredViewAsType(source, R.id.my_phone, "field 'mPhoneV'", TextView.class);
        target.mComboV = Utils.findRequiredViewAsType(source, R.id.my_combo, "field 'mComboV'", TextView.class);
        target.mDeadLineV = Utils.findRequiredViewAsType(source, R.id.my_deadline, "field 'mDeadLineV'", TextView.class);
        target.mFangDouV = Utils.findRequiredViewAsType(source, R.id.my_fangdou_num, "field 'mFangDouV'", TextView.class);
        target.mEmploymentTime = Utils.findRequiredViewAsType(source, R.id.my_employment_time, "field 'mEmploymentTime'", TextView.class);
        target.mFamiliarArea = Utils.findRequiredViewAsType(source, R.id.my_familiar_area, "field 'mFamiliarArea'", TextView.class);
        target.mDeadlineRela = Utils.findRequiredViewAsType(source, R.id.my_deadline_rela, "field 'mDeadlineRela'", RelativeLayout.class);
        target.tvWxFollowStatus = Utils.findRequiredViewAsType(source, R.id.my_wx_follow_status_tv, "field 'tvWxFollowStatus'", TextView.class);
        // Click-only rows have no matching field on the fragment; only the reference that unbind
        // needs is kept here.
        view = Utils.findRequiredView(source, R.id.my_setting, "method 'onViewClick'");
        viewSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_approve_info_rela, "method 'onViewClick'");
        viewApproveInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_log_out, "method 'onViewClick'");
        viewLogOut = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_fangdou_rela, "method 'onViewClick'");
        viewFangDou = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_employment_time_rela, "method 'onViewClick'");
        viewEmploymentTime = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_familiar_area_rela, "method 'onViewClick'");
        viewFamiliarArea = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_introduction_rela, "method 'onViewClick'");
        viewIntroduction = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_wx_follow_rl, "method 'onViewClick'");
        viewWxFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_mobile_no_rela, "method 'onViewClick'");
        viewMobileNo = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind()
    {
        // Reads target and clears it before doing anything else, so a second unbind fails at the
        // null check instead of clearing twice.
        MyFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Dropping the fragment's view references lets the old view hierarchy be released while
        // the fragment instance lives on.
        target.mSmartRefreshLayout = null;
        target.mHeadImg = null;
        target.mNameV = null;
        target.m400Phone = null;
        target.mRenZ1V = null;
        target.mRenZImg = null;
        target.mProvinceV = null;
        target.mCityV = null;
        target.mCompanyV = null;
        target.mPhoneV = null;
        target.mComboV = null;
        target.mDeadLineV = null;
        target.mFangDouV = null;
        target.mEmploymentTime = null;
        target.mFamiliarArea = null;
        target.mDeadlineRela = null;
        target.tvWxFollowStatus = null;

        // Removing each listener breaks the link from the view back to the fragment through the
        // anonymous listener.
        viewHeadImg.setOnClickListener(null);
        viewHeadImg = null;
        viewSetting.setOnClickListener(null);
        viewSetting = null;
        viewApproveInfo.setOnClickListener(null);
        viewApproveInfo = null;
        viewLogOut.setOnClickListener(null);
        viewLogOut = null;
        viewFangDou.setOnClickListener(null);
        viewFangDou = null;
        viewEmploymentTime.setOnClickListener(null);
        viewEmploymentTime = null;
        viewFamiliarArea.setOnClickListener(null);
        viewFamiliarArea = null;
        viewIntroduction.setOnClickListener(null);
        viewIntroduction = null;
        viewWxFollow.setOnClickListener(null);
        viewWxFollow = null;
        // These ten pairs mirror the ten listeners set in the constructor; any click view added
        // there needs a matching pair here.
        viewMobileNo.setOnClickListener(null);
        viewMobileNo = null;
    }
}
