/*
 * Shows the signed-in adviser's profile screen. It fetches the adviser's detail from the server
 * using the adviserId in PrefStore, keeps the latest result in adviserDetail, and fills every
 * bound view from it in updateViews. The detail is loaded when the view is created and each time
 * the fragment becomes visible again. It is refreshed by pull-to-refresh or by a
 * "refresh_fang_dou_count_by_net" EventBus string, and it is replaced by the copy that child
 * screens return with result code 2. Row clicks open editor screens that receive the current
 * adviserDetail, open a year picker whose choice is saved back to the server, or log the user out.
 */
package com.ixvebex.pc.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.base.BaseFragment;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import butterknife.BindView;
import butterknife.OnClick;

import callback.HttpCallback;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.ApproveInfoActivity;
import com.ixvebex.pc.activity.BindWeChatAccountActivity;
import com.ixvebex.pc.activity.ChangeMobileActivity;
import com.ixvebex.pc.activity.FramiliarAreaSelectActivity;
import com.ixvebex.pc.activity.IntroductionActivity;
import com.ixvebex.pc.activity.LoginActivity;
import com.ixvebex.pc.activity.MyFangDouActivity;
import com.ixvebex.pc.activity.SettingActivity;
import com.ixvebex.pc.bean.AdviserDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.core.content.ContextCompat;

import dialog.DialogAction;
import dialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.header.MaterialHeader;

import io.rong.imkit.RongIM;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import http.HttpClient;

import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.ThreadMode;

import app.util.PrefStore;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * @描述: “我的”界面
 */
public class MyFragment extends BaseFragment
{

    /**
     * Pull-to-refresh container; only refresh is used, because initView switches load-more off.
     */
    @BindView(R.id.my_refresh)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.my_head_img)
    ImageView mHeadImg;
    @BindView(R.id.my_name)
    TextView mNameV;
    /**
     * updateViews fills this with the company name, or "-" when that name is empty.
     */
    @BindView(R.id.my_400_phone)
    TextView m400Phone;


    @BindView(R.id.my_info_renzheng1)
    TextView mRenZ1V;

    @BindView(R.id.my_renzheng_img)
    ImageView mRenZImg;

    @BindView(R.id.my_province)
    TextView mProvinceV;
    @BindView(R.id.my_city)
    TextView mCityV;
    @BindView(R.id.my_company)
    TextView mCompanyV;
    @BindView(R.id.my_phone)
    TextView mPhoneV;
    @BindView(R.id.my_combo)
    TextView mComboV;

    @BindView(R.id.my_deadline)
    TextView mDeadLineV;
    @BindView(R.id.my_fangdou_num)
    TextView mFangDouV;
    @BindView(R.id.my_employment_time)
    TextView mEmploymentTime;
    @BindView(R.id.my_familiar_area)
    TextView mFamiliarArea;

    /**
     * Row is visible only when adviserType is 2 and hidden for every other type.
     */
    @BindView(R.id.my_deadline_rela)
    RelativeLayout mDeadlineRela;

    /**
     * Its text comes from the WX_FOLLOW preference, not from the server detail.
     */
    @BindView(R.id.my_wx_follow_status_tv)
    TextView tvWxFollowStatus;

    /**
     * Latest detail from the server or from a child screen. It is null until the first successful
     * load, which is why updateViews and the employment-time row check it.
     */
    private AdviserDetail adviserDetail;

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_my;
    }


    /**
     * Registration is guarded because the view can be created again for the same fragment instance
     * while EventBus registration lasts until onDestroy, and registering the same subscriber twice
     * makes EventBus throw.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView reads the bound view fields, so they must already be set when it runs.
        initView();
        return view;
    }

    private void initView()
    {
        // The network load and the preference-based WeChat status are started before the refresh
        // header is configured; neither depends on it.
        loadAdviserDetail();
        refreshWxFollowStatus();
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeResources(R.color.green));
        // Only pull-down refresh is used; nothing is paged.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener(){
            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {
                refreshAdviserDetail();
            }
        });
    }

    /**
     * Used for the first load and whenever the fragment is shown again. It never calls
     * finishRefresh(), unlike refreshAdviserDetail, which the pull gesture drives.
     */
    private void loadAdviserDetail()
    {
        HashMap<String, Object> map = new HashMap<>();
        map.put("adviserId", PrefStore.getDefault().getInt("adviserId"));
        HttpClient.request(getActivity(), "adviser/user/adviserDetail.do", map, new HttpCallback<AdviserDetail>(getContext())
        {
            @Override
            public void onSuccess(AdviserDetail adviserDetail)
            {
                MyFragment.this.adviserDetail = adviserDetail;
                updateViews();
            }

            @Override
            public void onError(String errorMsg)
            {
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    /**
     * The pull-to-refresh listener and the "refresh_fang_dou_count_by_net" event both use this
     * variant. Both callbacks call finishRefresh() first, so the refresh ends whether the request
     * succeeds or fails.
     */
    private void refreshAdviserDetail()
    {
        HashMap<String, Object> map = new HashMap<>();
        map.put("adviserId", PrefStore.getDefault().getInt("adviserId"));
        HttpClient.request(getActivity(), "adviser/user/adviserDetail.do", map, new HttpCallback<AdviserDetail>(getContext())
        {
            @Override
            public void onError(String errorMsg)
            {
                mSmartRefreshLayout.finishRefresh();//完成刷新
                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void onSuccess(AdviserDetail adviserDetail)
            {
                mSmartRefreshLayout.finishRefresh();//完成刷新
                MyFragment.this.adviserDetail = adviserDetail;
                updateViews();
            }


        });
    }

    //修改从业时间
    private void saveAdviserDetail(int work_years)
    {
        // Builds the full save payload. Name, city, company and mobile come from PrefStore, areas
        // and introduction come from the current adviserDetail, and only workYears is new, so
        // adviserDetail must be non-null; the only caller checks this.
        HashMap<String, Object> map = new HashMap<>();
        map.put("adviserId", PrefStore.getDefault().getInt("adviserId"));
        map.put("cityId", PrefStore.getDefault().getInt("cityId"));
        map.put("trueName", PrefStore.getDefault().getString("TRUE_NAME"));
        map.put("companyName", PrefStore.getDefault().getString("companyName"));
        map.put("mobile", PrefStore.getDefault().getString("mobile"));
        map.put("workAreaids", adviserDetail.getWorkAreaids());
        map.put("workAreaidsStr", adviserDetail.getWorkAreaidsStr());
        map.put("introduction", adviserDetail.getIntroduction());
        map.put("workYears", work_years);
        // The server's response replaces adviserDetail and refills the views, so the screen shows
        // what was stored rather than what was sent.
        HttpClient.request(getActivity(), "adviser/user/adviserDetailSave.do", map, new HttpCallback<AdviserDetail>(getContext())
        {
            @Override
            public void onSuccess(AdviserDetail adviserDetail)
            {
                ToastUtils.showShort("保存成功");
                MyFragment.this.adviserDetail = adviserDetail;
                updateViews();
            }


            @Override
            public void onError(String errorMsg)
            {
                // Any failure shows a fixed connection-failure message instead of errorMsg, unlike
                // the two load methods.
                ToastUtils.showShort("连接服务器失败");
            }
        });
    }

    private void refreshWxFollowStatus()
    {
        // A missing WX_FOLLOW key reads as 0 and shows the prompt text; any positive value shows
        // the bound text.
        String wxFollow = PrefStore.getDefault().getIntOrDefault("WX_FOLLOW", 0) > 0 ? "已绑定" : "不错过任何消息";
        tvWxFollowStatus.setText(wxFollow);
    }

    @SuppressLint("SetTextI18n")
    private void updateViews()
    {
        // Returns without touching any view while no detail is held, for example when a child
        // screen's result carried no detail extra.
        if(adviserDetail==null) return;
        // left_day and state are written to preferences asynchronously each time the views are
        // filled, so the stored copies follow the newest detail.
        PrefStore.getDefault().putIntAsync("left_day", adviserDetail.getLeftDay());
        PrefStore.getDefault().putIntAsync("state", adviserDetail.getState());

        // The same default drawable is used as the placeholder while loading, on a load error, and
        // as the fallback when the URL is null.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_my_head_default)
                .error(R.drawable.ic_my_head_default)
                .fallback(R.drawable.ic_my_head_default);
        // headPicValidate picks the image source: 0 loads the uploaded picture, 1 loads the head
        // picture, and any other value shows the default drawable directly.
        if (adviserDetail.getHeadPicValidate() == 0)
        {
            Glide.with(this).load(adviserDetail.getHeadPicUpload()).apply(options).into(mHeadImg);

        } else if (adviserDetail.getHeadPicValidate() == 1)
        {
            //通过
            Glide.with(this).load(adviserDetail.getHeadPic()).apply(options).into(mHeadImg);
        } else
        {
            mHeadImg.setImageResource(R.drawable.ic_my_head_default);
        }
        mNameV.setText(adviserDetail.getTrueName());

        m400Phone.setText(TextUtils.isEmpty(adviserDetail.getCompanyName()) ? "-" : adviserDetail.getCompanyName());

        mProvinceV.setText(adviserDetail.getProvinceName());
        mCityV.setText(adviserDetail.getCityName());
        mCompanyV.setText(adviserDetail.getCompanyName());
        mPhoneV.setText(adviserDetail.getMobile());
        String isMeal = adviserDetail.getPriceName();//套餐
        if (TextUtils.isEmpty(isMeal))
        {
            mComboV.setText("请联系站点客服");
        } else
        {
            mComboV.setText(isMeal);
        }

        // A negative leftDay is clamped only for display, so -3 shows "0" while 12 shows "12". The
        // unclamped value is what was written to preferences above.
        if (adviserDetail.getLeftDay() < 0)
        {
            mDeadLineV.setText("0");
        } else
        {
            mDeadLineV.setText("" + adviserDetail.getLeftDay());//剩余天数
        }

        // Branch order matters. If all three flags equal 1, the icon is hidden; otherwise, if any
        // flag equals 2, one icon is shown; every remaining mix shows the other icon. For example,
        // (1, 2, 1) takes the second branch and (1, 0, 1) takes the third.
        if (adviserDetail.getHeadPicValidate() == 1 && adviserDetail.getCompanyCardValidate() == 1 && adviserDetail.getIdCardValidate() == 1)
        {
            mRenZImg.setVisibility(View.GONE);//3个都通过
        } else if (adviserDetail.getHeadPicValidate() == 2 || adviserDetail.getCompanyCardValidate() == 2 || adviserDetail.getIdCardValidate() == 2)
        {
            mRenZImg.setImageResource(R.drawable.ic_my_not_renzheng);//没有通过显示叉叉
            mRenZImg.setVisibility(View.VISIBLE);

        } else
        {
            mRenZImg.setImageResource(R.drawable.ic_my_on_renzheng);//审核中和未提交，显示对号
            mRenZImg.setVisibility(View.VISIBLE);
        }

        // state drives the label: 0 is grey, 1 is green, and anything else is red, each with its
        // own text.
        if (adviserDetail.getState() == 0)
        {
            mRenZ1V.setTextColor(ContextCompat.getColor(getContext(), R.color.app_grey));
            mRenZ1V.setText("审核中");
        } else if (adviserDetail.getState() == 1)
        {
            mRenZ1V.setTextColor(ContextCompat.getColor(getContext(), R.color.app_green));
            mRenZ1V.setText("已认证");
        } else
        {
            mRenZ1V.setTextColor(ContextCompat.getColor(getContext(), R.color.app_red));
            mRenZ1V.setText("未认证");
        }

        // The "refresh_fang_dou_count" event can later overwrite this text from preferences
        // without a network call.
        mFangDouV.setText("" + adviserDetail.getMoney());

        mFamiliarArea.setText(adviserDetail.getWorkAreaidsStr());

        // workYears holds the year picked in the employment-time dialog, so 2015 displays as
        // "2015年". A value of 0 means unset and shows an empty string.
        if (adviserDetail.getWorkYears() != 0)
            mEmploymentTime.setText(adviserDetail.getWorkYears() + "年");
        else
            mEmploymentTime.setText("");

        if (adviserDetail.getAdviserType() == 2)
        {
            mDeadlineRela.setVisibility(View.VISIBLE);
        } else
        {
            mDeadlineRela.setVisibility(View.GONE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is shared by the introduction, familiar-area and approve-info screens.
        // Result code 2 means the screen returned an updated AdviserDetail under the
        // "adviserDetail" extra, which replaces the current one without a network call.
        if (requestCode == 1 && resultCode == 2)
        {
            adviserDetail = (AdviserDetail) data.getSerializableExtra("adviserDetail");
            updateViews();
        }
    }

    @Override
    public void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A fragment switched by show/hide keeps its view, so becoming visible again reloads the
     * detail and re-reads the WeChat status. The reload uses the variant that leaves the refresh
     * header alone.
     */
    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        if(!hidden){
            loadAdviserDetail();
            refreshWxFollowStatus();
        }
    }

    /**
     * Delivered on the main thread because both branches update views; any other string is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event)
    {
        if ("refresh_fang_dou_count".equals(event))
        {
            // Reads the cached count string from preferences instead of fetching it again.
            mFangDouV.setText(PrefStore.getDefault().getString("fang_dou"));
        }else if("refresh_fang_dou_count_by_net".equals(event)){
            refreshAdviserDetail();
        }
    }

    /**
     * These ids must match the listeners that MyFragment_ViewBinding attaches; each case opens a
     * screen or dialog for one row.
     */
    @OnClick({R.id.my_head_img, R.id.my_fangdou_rela, R.id.my_employment_time_rela, R.id.my_familiar_area_rela, R.id.my_setting, R.id.my_log_out, R.id.my_approve_info_rela, R.id.my_introduction_rela, R.id.my_wx_follow_rl, R.id.my_mobile_no_rela})
    public void onViewClick(View view)
    {
        switch (view.getId())
        {
            case R.id.my_wx_follow_rl:
                this.openActivity(BindWeChatAccountActivity.class);
                break;
            case R.id.my_mobile_no_rela:
                startActivity(new Intent(getContext(), ChangeMobileActivity.class));
                break;
            case R.id.my_introduction_rela:
                // The current adviserDetail, which may be null, is passed along, and request code
                // 1 lets onActivityResult accept the edited copy.
                Intent introIntent = new Intent(getContext(), IntroductionActivity.class);
                introIntent.putExtra("adviserDetail", adviserDetail);
                startActivityForResult(introIntent, 1);
                break;
            case R.id.my_familiar_area_rela:

                Intent areaIntent = new Intent(getContext(), FramiliarAreaSelectActivity.class);
                areaIntent.putExtra("adviserDetail", adviserDetail);
                startActivityForResult(areaIntent, 1);

                break;
            case R.id.my_fangdou_rela:

                startActivity(new Intent(getContext(), MyFangDouActivity.class));


                break;
            case R.id.my_employment_time_rela:
                // The picker needs the current workYears, so the click does nothing until a detail
                // has loaded.
                if (adviserDetail == null)
                {
                    break;
                }
                int work_years = adviserDetail.getWorkYears();
                Calendar endDate = Calendar.getInstance();
                if (work_years != 0)
                {
                    // Day 0 of January rolls back leniently to 31 December of the previous year,
                    // so the preselected year is work_years itself: for 2015, set(2016, 0, 0)
                    // gives 31 Dec 2015. When work_years is 0, the picker opens on today.
                    endDate.set(work_years + 1, 0, 0);//默认选中的年份
                }
                Calendar startDate = Calendar.getInstance();
                Calendar nowDate = Calendar.getInstance();
                // The lower bound is 1 January fifty years before the preselected year, so 2015
                // gives 1965; the upper bound is today.
                try
                {
                    //可选范围从默认年份往前50年开始
                    startDate.setTime(new SimpleDateFormat("yyyy").parse(String.valueOf(endDate.get(Calendar.YEAR) - 50)));
                } catch (ParseException e)
                {
                    e.printStackTrace();
                }

                //时间选择器
                new TimePickerBuilder(getContext(), new OnTimeSelectListener()
                {

                    @Override
                    public void onTimeSelect(Date date, View v)
                    {//选中的事件回调
                        try
                        {
                            // Only the year of the picked date is kept and sent as workYears. If
                            // formatting or parsing throws, nothing is saved.
                            String s = new SimpleDateFormat("yyyy").format(date);
                            saveAdviserDetail(Integer.parseInt(s));//修改从业时间
                        } catch (Exception e)
                        {
                        }
                    }
                })
                        .setType(new boolean[]{true, false, false, false, false, false})// 只显示年
                        .isCenterLabel(true)
                        .setTitleText("从业时间")//设置显示的标题
                        .setRangDate(startDate, nowDate)
                        .setTitleColor(ContextCompat.getColor(getContext(), R.color.green))
                        .setSubmitColor(ContextCompat.getColor(getContext(), R.color.green))
                        .setCancelColor(ContextCompat.getColor(getContext(), R.color.green))
                        .setDate(endDate)
                        .build()
                        .show();

                break;


            case R.id.my_setting:
                startActivity(new Intent(getContext(), SettingActivity.class));

                break;
            case R.id.my_log_out:
                // Log-out asks for confirmation first; only the positive button clears the stored
                // state.
                MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
                builder.title("提示");
                builder.content("确定退出当前账号？");
                builder.positiveText("确定");
                builder.negativeText("取消");
                builder.onPositive(new MaterialDialog.SingleButtonCallback()
                {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which)
                    {
                        // 确定按钮
                        PrefStore.getDefault().clear2();
                        // Preferences are cleared first, then the RongIM session is logged out.
                        // After that, the host activity is finished and the login screen is
                        // started from it.
                        RongIM.getInstance().logout();
                        ((Activity) getContext()).finish();
                        startActivity(new Intent(getContext(), LoginActivity.class));
                        dialog.dismiss();
                    }
                });
                builder.onNegative(new MaterialDialog.SingleButtonCallback()
                {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which)
                    {
                        // 取消按钮
                        dialog.dismiss();
                    }
                });

                builder.build().show();
                break;

            // Tapping the avatar and tapping the approve-info row both open the same screen with
            // request code 1.
            case R.id.my_head_img:
            case R.id.my_approve_info_rela:

                Intent intent = new Intent(getContext(), ApproveInfoActivity.class);
                intent.putExtra("adviserDetail", adviserDetail);
                startActivityForResult(intent, 1);

                break;
            default:
                break;
        }
    }


}
