/*
 * Builds a form for either creating a customer or editing one. The mode depends on whether the
 * intent carries a customer detail object. In edit mode, initData fills the views and the selected
 * OptionBean fields from that object and hides the level choice and the phone input. In add mode
 * it only fills name and mobile from intent extras. It then requests the option lists. On success
 * it either finds the list positions of the prefilled choices (edit mode) or picks the first
 * level, sex and offline source (add mode), and sets optionsLoaded. After that, the radio
 * listeners, picker dialogs, the region dialog and the floor screen result replace the selected
 * fields, and the save click validates them, builds a parameter map and posts a create or an
 * update request.
 */
package com.ixvebex.pc.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.CustomerDetailBean;
import com.ixvebex.pc.bean.FlagData;
import com.ixvebex.pc.bean.FloorData;
import com.ixvebex.pc.bean.OptionBean;
import com.ixvebex.pc.bean.OptionList;

import app.base.BaseActivity;
import callback.HttpCallback;
import http.HttpClient;
import app.util.ActivityHelper;
import util.PhoneValidator;
import app.util.PrefStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增客户 界面
 */
public class AddCustomerActivity extends BaseActivity {
    /**
     * Hidden together with the level radio group in edit mode, so the level can only be chosen
     * when adding.
     */
    @BindView(R.id.tv_level)
    TextView mTvLevel;//客户等级所在的view
    @BindView(R.id.add_customer_name_et)
    EditText mEtName;
    @BindView(R.id.add_customer_phone_et)
    EditText mEtPhone;
    /**
     * Shown in place of mEtPhone in edit mode, so the mobile cannot be changed there; save reads
     * mEtPhone only for new customers.
     */
    @BindView(R.id.add_customer_phone_text)
    TextView mPhoneText;
    @BindView(R.id.add_customer_gender_radios)
    RadioGroup mGenderRadios;
    @BindView(R.id.add_customer_level_radios)
    RadioGroup mLevelRadios;
    @BindView(R.id.add_customer_source_radios)
    RadioGroup mSourceRadios;
    @BindView(R.id.add_customer_level_a)
    RadioButton mRadioA;
    @BindView(R.id.add_customer_level_b)
    RadioButton mRadioB;
    @BindView(R.id.add_customer_level_c)
    RadioButton mRadioC;
    @BindView(R.id.add_customer_level_d)
    RadioButton mRadioD;
    @BindView(R.id.add_customer_level_e)
    RadioButton mRadioE;
    @BindView(R.id.add_customer_gender_man)
    RadioButton mRadioMan;
    @BindView(R.id.add_customer_gender_female)
    RadioButton mRadioFemale;
    @BindView(R.id.add_customer_source_offline)
    RadioButton mRadioOffline;
    @BindView(R.id.add_customer_source_online)
    RadioButton mRadioOnline;
    /**
     * Shows the name of the chosen second-level source; its row, mSelectSourceRela, is made
     * visible once a source type is prefilled, defaulted or picked.
     */
    @BindView(R.id.add_customer_select_source_tv)
    TextView mSelectSourceTx;
    @BindView(R.id.add_customer_area_tv)
    TextView mSelectArea;
    @BindView(R.id.add_customer_select_source_labal)
    TextView mSelectSourceLabal;
    @BindView(R.id.add_customer_select_source_rl)
    RelativeLayout mSelectSourceRela;
    /**
     * Shows the chosen region names joined with commas, either from the customer detail or from
     * the region dialog.
     */
    @BindView(R.id.add_customer_district_tv)
    TextView mSelectRegion;
    @BindView(R.id.add_customer_price_tv)
    TextView mSelectPrice;
    @BindView(R.id.add_customer_like_floor_tv)
    TextView mTvLikeFloor;

    @BindView(R.id.add_customer_save_btn)
    Button mBtnSave;
    @BindView(R.id.add_customer_bei_edit)
    EditText mBeiEd;
    @BindView(R.id.add_customer_scroll)
    ScrollView mScrollView;

    /**
     * Stays null until the option request succeeds; every radio listener and onClick return early
     * while it is null, so nothing can be picked or saved before the lists arrive.
     */
    private OptionList optionList;//选择信息列表
    /**
     * Indexed by sourceType (0 or 1) to build the label in front of the source row.
     */
    private String[] sourceTypeNames = new String[]{"线下", "线上"};

    /**
     * In add mode it is an entry of the level option list. In edit mode it is built from the
     * detail and always non-null, but it has no name or id when the detail lacks either one.
     */
    private OptionBean level;//1A 2B 3C 4D 5E *
    private OptionBean gender;//根据是否编辑状态  初始 是null 或者 客户数据
    /**
     * Stays -1 until prefilled or chosen; save sends the offline source when it is 0 and the
     * online source otherwise.
     */
    private int sourceType = -1;//0线下 1线上
    /**
     * Both source objects can be non-null at once after switching types; only sourceType decides
     * which one save sends.
     */
    private OptionBean onlineSource;//线上 *
    private OptionBean offlineSource;//线下 *
    /**
     * In edit mode it is built by splitting the detail's id and name strings. After the region
     * dialog is confirmed it holds the same OptionBean objects as optionList's region list.
     */
    private List<OptionBean> regions;//意向行政片区 可选条件  根据是否编辑状态  初始是null 或者 客户数据
    private OptionBean price;//意向价格 可选条件  根据是否编辑状态  初始是null 或者 客户数据
    private OptionBean area;//意向面积 可选条件  根据是否编辑状态  初始是null 或者 客户数据
    /**
     * Floors prefilled from the customer detail carry the added flag, which makes save leave them
     * out of the sent floor ids.
     */
    private List<FloorData> floors;//意向楼盘 可选条件

    /**
     * The four indices are positions in the matching option lists, passed as the preselected item
     * of the picker dialog; -1 means no item is preselected.
     */
    private int onlineSourceIndex = -1;//默认-1
    private int offlineSourceIndex = -1;//默认-1
    private int priceIndex = -1;
    private int areaIndex = -1;

    /**
     * Gates the 30 ms vibration in the radio listeners, so radio checks made in code during the
     * add-mode defaults do not vibrate, because it is set only after them.
     */
    private boolean optionsLoaded;//配置请求完毕  并且初始状态配置好  默认false
    private Vibrator vibrator;
    /**
     * Set by the scroll view's touch listener so that scroll changes hide the keyboard only while
     * a finger is on the screen.
     */
    private boolean touching;
    /**
     * Null means add mode; non-null switches the title, the visible fields, the validation and the
     * request used by save.
     */
    private CustomerDetailBean customerDetail;//客户详情数据  为空则为新增客户  否则为编辑客户
    /**
     * Sent as userId only in the update request; it is 0 when the extra is absent.
     */
    private int userId;//编辑客户时的参数

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_customer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners are registered before initData fills the form. The edit-mode radio checks then
        // reach listeners that return early because optionList is still null, so they do not
        // overwrite the prefilled fields.
        initView();
        initData();
    }

    /**
     * 初始化数据
     * 编辑客户时显示客户已有的数据，并加载各项可选条件
     */
    @SuppressLint("SetTextI18n")
    private void initData() {
        //客户详情
        customerDetail = (CustomerDetailBean) getIntent().getSerializableExtra("customerDetailBean");
        //用户id
        userId = getIntent().getIntExtra("userId", 0);
        floors = new ArrayList<>();
        // Edit mode: each prefilled choice is kept as an OptionBean whose id is the detail id
        // converted to a string, so it can later be matched against the option lists with equals.
        if (customerDetail != null) {//编辑状态
            mTvLevel.setVisibility(View.GONE);
            mLevelRadios.setVisibility(View.GONE);
            setTitle2("修改客户");
            mEtName.setText(customerDetail.getName());
            mPhoneText.setText(customerDetail.getMobile());
            mEtPhone.setVisibility(View.GONE);
            mPhoneText.setVisibility(View.VISIBLE);
            String customerLevel = customerDetail.getCustomerLevel();
            //获得是ABCDE哪一个
            int customerLevelId = customerDetail.getCustomerLevelId();
            level = new OptionBean();
            // Level ids 1 to 5 map to radios A to E through checkLevelRadio; the level is set only
            // when both the name and a non-zero id are present.
            if (!TextUtils.isEmpty(customerLevel) && customerLevelId != 0) {
                level.setOptionName(customerLevel);
                level.setOptionId(customerLevelId + "");
                //客户等级默认选中
                checkLevelRadio(customerLevelId);
            }
            String genderName = customerDetail.getGender();
            // Any non-empty gender other than the exact male string checks the female radio; the
            // gender option uses the gender string as both its id and its name.
            if (!TextUtils.isEmpty(genderName)) {
                //客户性别  默认选中
                if ("男".equals(genderName)) {
                    mRadioMan.setChecked(true);
                } else {
                    mRadioFemale.setChecked(true);
                }
                gender = new OptionBean();
                gender.setOptionId(genderName);
                gender.setOptionName(genderName);
            }
            //客户来源
            int customerSourceType = customerDetail.getSourceType();
            int sourceId = customerDetail.getSourceId();
            String source = customerDetail.getSource();
            // The source type is copied as-is. A value other than 0 or 1 checks neither radio and
            // creates no source object, so save stops at the source check.
            sourceType = customerSourceType;
            if (customerSourceType == 0) {
                //线下
                mRadioOffline.setChecked(true);
                mRadioOnline.setChecked(false);
                // The label comes from sourceTypeNames at the source type position; the source row
                // appears only when a source name and a non-zero id exist.
                mSelectSourceLabal.setText(sourceTypeNames[customerSourceType] + "来源");
                //默认显示选择的线下来源
                if (!TextUtils.isEmpty(source) && sourceId != 0) {
                    offlineSource = new OptionBean();
                    offlineSource.setOptionName(source);
                    offlineSource.setOptionId(sourceId + "");
                    mSelectSourceTx.setText(source);
                    mSelectSourceRela.setVisibility(View.VISIBLE);
                }

            } else if (customerSourceType == 1) {
                //线上
                mRadioOffline.setChecked(false);
                mRadioOnline.setChecked(true);
                // Mirrors the offline branch, filling onlineSource instead of offlineSource.
                mSelectSourceLabal.setText(sourceTypeNames[customerSourceType] + "来源");
                //默认显示选择的线上来源
                if (!TextUtils.isEmpty(source) && sourceId != 0) {
                    onlineSource = new OptionBean();
                    onlineSource.setOptionName(source);
                    onlineSource.setOptionId(sourceId + "");
                    mSelectSourceTx.setText(source);
                    mSelectSourceRela.setVisibility(View.VISIBLE);
                }
            }
            //意向楼盘  默认显示
            List<CustomerDetailBean.FloorDetail> intentionFloors = customerDetail.getIntentionFloors();
            // Walks backwards and inserts at index 0, which keeps the detail's order. For example,
            // [F1,F2,F3] gives F3, then F2 before it, then F1 before that, ending as [F1,F2,F3].
            // Each floor is marked added.
            if (intentionFloors != null && !intentionFloors.isEmpty()) {
                int size = intentionFloors.size();
                for (int i = size - 1; i >= 0; i--) {
                    CustomerDetailBean.FloorDetail floorDetail = intentionFloors.get(i);
                    FloorData floor = new FloorData();
                    floor.setIssueId(floorDetail.getIssueId());
                    floor.setFloor(floorDetail.getFloor());
                    floor.setAdded(true);
                    floors.add(0, floor);
                }
                //设置文字
                showFloors(mTvLikeFloor, floors);
            }
            //意向片区  默认显示
            String intentionRegion = customerDetail.getIntentionRegion();
            String intentionRegionId = customerDetail.getIntentionRegionId();
            // Ids and names are split on commas and paired by position. If the names run out
            // first, the index error is caught and that id is skipped; for example, ids "3,7" with
            // names "East" leave one region, (3, East).
            if (!TextUtils.isEmpty(intentionRegion) && !TextUtils.isEmpty(intentionRegionId)) {
                mSelectRegion.setText(intentionRegion);
                String[] regionIds = intentionRegionId.split(",");
                String[] regionNames = intentionRegion.split(",");
                regions = new ArrayList<>();
                for (int i = 0; i < regionIds.length; i++) {
                    try {
                        OptionBean optionBean = new OptionBean();
                        optionBean.setOptionId(regionIds[i]);
                        optionBean.setOptionName(regionNames[i]);
                        regions.add(optionBean);
                    } catch (Exception e) {
                    }
                }
            }
            //意向价格  默认显示
            String intentionPrice = customerDetail.getIntentionPrice();
            int intentionPriceId = customerDetail.getIntentionPriceId();
            // Price and area are prefilled only with non-empty text and a non-zero id; otherwise
            // they stay null and save omits their parameters.
            if (!TextUtils.isEmpty(intentionPrice) && intentionPriceId != 0) {
                price = new OptionBean();
                price.setOptionName(intentionPrice);
                price.setOptionId(intentionPriceId + "");
                mSelectPrice.setText(intentionPrice);
            }
            //意向面积  默认显示
            String intentionArea = customerDetail.getIntentionArea();
            int intentionAreaId = customerDetail.getIntentionAreaId();
            if (!TextUtils.isEmpty(intentionArea) && intentionAreaId != 0) {
                area = new OptionBean();
                area.setOptionName(intentionArea);
                area.setOptionId(intentionAreaId + "");
                mSelectArea.setText(intentionArea);
            }
            //备注
            mBeiEd.setText(customerDetail.getRemark());
        } else {//新增状态
            // Add mode: the level choice is shown, and name and mobile come from optional intent
            // extras.
            mTvLevel.setVisibility(View.VISIBLE);
            mLevelRadios.setVisibility(View.VISIBLE);
            setTitle2("新增客户");

            Intent intent = getIntent();
            //姓名
            String work_customer_name = intent.getStringExtra("extra_add_customer_name");
            //手机号
            String work_customer_phone = intent.getStringExtra("extra_add_customer_mobile");
            mEtName.setText(work_customer_name);
            mEtPhone.setText(work_customer_phone);
        }

        //获得各种选择条件的可选值  第一次加载
        //参数
        Map<String, Object> params = new HashMap<>();
        // cityId, adviserId and site come from PrefStore; the same cityId and adviserId are sent
        // again on save.
        params.put("cityId", PrefStore.getDefault().getInt("cityId"));
        params.put("adviserId", PrefStore.getDefault().getInt("adviserId"));
        params.put("site", PrefStore.getDefault().getString("site"));
        // The loading dialog is dismissed in both callbacks.
        showLoading();
        HttpClient.request(this, "adviser/customer/getOptionList.do", params, new HttpCallback<OptionList>(this) {
            @Override
            public void onFailure(String errorMsg) {
                // On failure optionList stays null, so the pickers, radio listeners and save
                // button keep doing nothing.
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(OptionList optionListBean) {
                dismissLoadingDialog();
                //配置列表
                optionList = optionListBean;
                //如果有客户数据 就是编辑状态
                if (customerDetail != null) {
                    //默认选中上次选中的
                    //来源选择
                    if (sourceType == 0) {
                        //拿到偏移量 和默认初始值
                        for (int i = 0; i < optionListBean.getOffLineOptionList().size(); i++) {
                            // Finds the position of the saved source id so the picker opens with
                            // it checked; the index stays -1 when no entry matches.
                            OptionBean optionBean = optionListBean.getOffLineOptionList().get(i);
                            if (offlineSource != null && optionBean.getOptionId().equals(offlineSource.getOptionId())) {
                                offlineSourceIndex = i;
                                break;
                            }
                        }
                    } else if (sourceType == 1) {
                        for (int i = 0; i < optionListBean.getOnLineOptionList().size(); i++) {
                            OptionBean optionBean = optionListBean.getOnLineOptionList().get(i);
                            if (onlineSource != null && optionBean.getOptionId().equals(onlineSource.getOptionId())) {
                                onlineSourceIndex = i;
                                break;
                            }
                        }
                    }
                    //设置行政片区多选的默认选中
                    if (regions != null && regions.size() != 0) {
                        // Marks each option whose id matches a saved region as selected, so the
                        // multi-choice dialog opens with those ticked; the inner loop stops at the
                        // first match.
                        for (OptionBean os : regions) {
                            for (int i = 0; i < optionListBean.getRegionOptionList().size(); i++) {
                                OptionBean optionBean = optionListBean.getRegionOptionList().get(i);
                                if (os.getOptionId().equals(optionBean.getOptionId())) {
                                    optionBean.setSelect(true);
                                    break;
                                }
                            }
                        }
                    }
                    //拿到意向价格 偏移量  和默认显示值
                    for (int i = 0; i < optionListBean.getPriceOptionList().size(); i++) {
                        // Same lookup for price and then area: the first entry with an equal id
                        // gives the picker index.
                        OptionBean optionBean = optionListBean.getPriceOptionList().get(i);
                        if (price != null && optionBean.getOptionId().equals(price.getOptionId())) {
                            priceIndex = i;
                            break;
                        }
                    }
                    //拿到意向面积 偏移量  和 默认显示值
                    for (int i = 0; i < optionListBean.getAreaOptionList().size(); i++) {
                        OptionBean optionBean = optionListBean.getAreaOptionList().get(i);
                        if (area != null && optionBean.getOptionId().equals(area.getOptionId())) {
                            areaIndex = i;
                            break;
                        }
                    }
                    // In edit mode this is set only after all index lookups finish.
                    optionsLoaded = true;
                } else {//新增客户加载时     默认选中 A 男 线下客户
                    //这边进行了初始化
                    sourceType = 0;
                    onlineSourceIndex = 0;
                    offlineSourceIndex = 0;
                    // If a list is missing or too short, the exception is swallowed: the remaining
                    // defaults are skipped and optionsLoaded stays false, so radio changes never
                    // vibrate.
                    try {
                        level = optionList.getLevelOptionList().get(0);
                        mRadioA.setChecked(true);
                        gender = optionList.getSexOptionList().get(0);
                        offlineSource = optionList.getOffLineOptionList().get(offlineSourceIndex);
                        mRadioMan.setChecked(true);
                        mRadioOffline.setChecked(true);
                        mSelectSourceTx.setText(offlineSource.getOptionName());
                        mSelectSourceRela.setVisibility(View.VISIBLE);
                        mSelectSourceLabal.setText(sourceTypeNames[sourceType] + "来源");
                        optionsLoaded = true;
                    } catch (Exception e) {
                    }
                }
            }
        });
        // Only shows a toast once the remark reaches 400 characters or more; this watcher neither
        // trims the text nor blocks input.
        mBeiEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    if ((s.toString().length() >= 400)) {
                        ToastUtils.showShort("输入文字已达400上限！");
                    }
                }
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // Used by the three radio listeners for a short vibration once options are loaded.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        //性别选择的监听
        mGenderRadios.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Returns while options are unloaded, which also ignores the checks made during
                // edit-mode prefill.
                if (optionList == null) {
                    return;
                }

                if (optionsLoaded) {
                    vibrator.vibrate(30);
                }

                // Sex options are taken by position: the male radio takes index 0 and the female
                // radio index 1.
                switch (checkedId) {
                    case R.id.add_customer_gender_man:
                        gender = optionList.getSexOptionList().get(0);
                        break;
                    case R.id.add_customer_gender_female:
                        gender = optionList.getSexOptionList().get(1);
                        break;
                }
            }
        });
        //来源类型的监听
        mSourceRadios.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (optionList == null) {
                    return;
                }
                if (optionsLoaded) {
                    vibrator.vibrate(30);
                }

                // Switching type resets both picker indices to 0 and selects the first entry of
                // the new type's list, replacing an earlier pick of that type; the other type's
                // object is kept.
                mSelectSourceRela.setVisibility(View.VISIBLE);
                onlineSourceIndex = 0;
                offlineSourceIndex = 0;
                switch (checkedId) {
                    case R.id.add_customer_source_offline://线下
                        mSelectSourceLabal.setText("线下来源");
                        offlineSource = optionList.getOffLineOptionList().get(offlineSourceIndex);
                        mSelectSourceTx.setText(offlineSource.getOptionName());
                        //是线下
                        sourceType = 0;
                        break;
                    case R.id.add_customer_source_online://线上
                        mSelectSourceLabal.setText("线上来源");
                        onlineSource = optionList.getOnLineOptionList().get(onlineSourceIndex);
                        mSelectSourceTx.setText(onlineSource.getOptionName());
                        //是线上
                        sourceType = 1;
                        break;
                }
            }
        });
        //客户等级的监听
        mLevelRadios.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (optionList == null) {
                    return;
                }
                if (optionsLoaded) {
                    vibrator.vibrate(30);
                }

                // Radios A to E map to positions 0 to 4 of the level list, so choosing E needs at
                // least five level entries.
                switch (checkedId) {
                    case R.id.add_customer_level_a:
                        level = optionList.getLevelOptionList().get(0);
                        break;
                    case R.id.add_customer_level_b:
                        level = optionList.getLevelOptionList().get(1);
                        break;
                    case R.id.add_customer_level_c:
                        level = optionList.getLevelOptionList().get(2);
                        break;
                    case R.id.add_customer_level_d:
                        level = optionList.getLevelOptionList().get(3);
                        break;
                    case R.id.add_customer_level_e:
                        level = optionList.getLevelOptionList().get(4);
                        break;
                }
            }
        });
        //主布局的触摸监听
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down and move mark a touch in progress and up clears it; returning false lets
                // the scroll view still handle the event.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_DOWN:
                        touching = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        touching = false;
                        break;
                }

                return false;
            }
        });
        //主布局的滚动监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Needs a vertical jump of more than 5 px while touching; small or
                    // programmatic scrolls leave the keyboard open.
                    if (touching && Math.abs(scrollY - oldScrollY) > 5) {
                        ActivityHelper.hideKeyboard(AddCustomerActivity.this);
                    }
                }
            });
        }
    }

    /**
     * 将List<OptionBean>的option的名字提取出来
     */
    private String[] toNameArray(List<OptionBean> list) {
        // A null list yields an empty array, so the dialog shows no items.
        if (list == null) {
            return new String[0];
        }

        String[] array = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            array[i] = list.get(i).getOptionName();
        }
        return array;
    }

    /**
     * 取出选中状态
     */
    private boolean[] toSelectedArray(List<OptionBean> list) {
        // Produces flags in the same order as toNameArray, as the multi-choice dialog needs
        // parallel arrays.
        if (list == null) {
            return new boolean[0];
        }

        boolean[] array = new boolean[list.size()];
        for (int i = 0; i < list.size(); i++) {
            array[i] = list.get(i).isSelect();
        }
        return array;
    }

    @OnClick({R.id.add_customer_select_source_rl, R.id.add_customer_area_rl, R.id.add_customer_district_rl,
            R.id.add_customer_price_rl, R.id.add_customer_like_floor_rl
            , R.id.add_customer_save_btn})
    public void onClick(View v) {
        // Clicks do nothing until the option lists have loaded.
        if (optionList == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.add_customer_select_source_rl://二级来源添加 的点击
                //编辑时 需要默认设置一个选中的下标
                if (sourceType == 1) {//线上
                    // The type codes 4, 5, 7 and 8 tell showPickerDialog which field to update;
                    // the stored index preselects the current choice.
                    showPickerDialog(4, toNameArray(optionList.getOnLineOptionList()), onlineSourceIndex);
                } else {//线下
                    showPickerDialog(5, toNameArray(optionList.getOffLineOptionList()), offlineSourceIndex);
                }
                break;
            case R.id.add_customer_area_rl://面积 的点击
                //编辑时 需要默认设置一个选中的下标
                showPickerDialog(8, toNameArray(optionList.getAreaOptionList()), areaIndex);
                break;
            case R.id.add_customer_price_rl://价格 的点击
                //编辑时 需要默认设置一个选中的下标
                showPickerDialog(7, toNameArray(optionList.getPriceOptionList()), priceIndex);
                break;
            case R.id.add_customer_district_rl://行政片区 的点击
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                //行政片区的可选择项
                final List<OptionBean> regionOptions = optionList.getRegionOptionList();
                // Each tick writes straight into the shared region OptionBeans, so ticks made
                // before cancelling remain and reappear the next time the dialog opens.
                builder.setMultiChoiceItems(toNameArray(regionOptions), toSelectedArray(regionOptions), new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dlg, int which, boolean isChecked) {
                        regionOptions.get(which).setSelect(isChecked);
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dlg, int which) {
                        // On confirm, regions is rebuilt from the selected flags in list order,
                        // and the names are joined with the trailing comma dropped. For example, A
                        // and C give "A,C," and then "A,C"; no selection clears the text.
                        if (regions == null) {
                            regions = new ArrayList<>();
                        }
                        regions.clear();
                        String regionName = "";//全部选中的行政区域的拼接
                        for (int i = 0; i < regionOptions.size(); i++) {
                            OptionBean optionBean = regionOptions.get(i);
                            if (optionBean.isSelect()) {//选中的保存
                                regions.add(optionBean);
                                regionName += optionBean.getOptionName() + ",";
                            }
                        }
                        //设置行政片区
                        if (!TextUtils.isEmpty(regionName)) {
                            mSelectRegion.setText(regionName.substring(0, regionName.length() - 1));
                        } else {
                            mSelectRegion.setText(regionName);
                        }
                        dlg.dismiss();
                    }
                });
                final AlertDialog alertDialog = builder.create();
                alertDialog.show();
                //选项较多时限制弹窗高度为屏幕的0.6
                if (alertDialog.getListView().getAdapter().getCount() > 7) {
                    WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
                    Display display = getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    params.height = (int) (size.y * 0.6);
                    alertDialog.getWindow().setAttributes(params);
                }
                break;
            case R.id.add_customer_like_floor_rl://意向楼盘的点击
                //跳到意向楼盘界面
                Intent intent = new Intent(this, IntentHouseActivity.class);
                // The floor list is passed as a parcelable list; request code 100 is matched in
                // onActivityResult.
                intent.putParcelableArrayListExtra("floorDatas", (ArrayList<? extends Parcelable>) floors);
                startActivityForResult(intent, 100);
                break;
            case R.id.add_customer_save_btn://保存的点击
                //取到数据
                Editable phoneNumber = mEtPhone.getText();
                Editable name = mEtName.getText();
                //验证
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("请输入姓名！");
                    mEtName.requestFocus();
                    ActivityHelper.showKeyboard(this, mEtName);
                    break;
                }
                if (customerDetail == null && TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showShort("请输入手机号！");
                    mEtPhone.requestFocus();
                    ActivityHelper.showKeyboard(this, mEtPhone);
                    break;
                }
                // PhoneValidator decides the format; the cursor is moved to the end of the typed
                // number.
                if (customerDetail == null && !PhoneValidator.isMobile(phoneNumber.toString())) {
                    ToastUtils.showShort("请输入正确的手机号！");
                    mEtPhone.requestFocus();
                    mEtPhone.setSelection(phoneNumber.toString().length());
                    ActivityHelper.showKeyboard(this, mEtPhone);
                    break;
                }
                if ((gender == null) || TextUtils.isEmpty(gender.getOptionName()) || TextUtils.isEmpty(gender.getOptionId())) {
                    ToastUtils.showShort("请选择用户性别");
                    ActivityHelper.hideKeyboard(this);
                    break;
                }
                if (customerDetail == null) {
                    //新增客户
                    if ((level == null) || TextUtils.isEmpty(level.getOptionName()) || TextUtils.isEmpty(level.getOptionId())) {
                        ToastUtils.showShort("请选择用户等级");
                        ActivityHelper.hideKeyboard(this);
                        break;
                    }
                }
                //来源
                if (offlineSource == null && onlineSource == null) {
                    ToastUtils.showShort("请选择用户来源");
                    ActivityHelper.hideKeyboard(this);
                    break;
                }
                if (customerDetail == null) {//新增客户
                    ActivityHelper.hideKeyboard(this);
                    // The create request sends name and mobile, source, gender, level, optional
                    // area and price, joined regions and floors, and the remark.
                    Map<String, Object> params = new HashMap<>();
                    params.put("cityId", PrefStore.getDefault().getInt("cityId"));
                    params.put("adviserId", PrefStore.getDefault().getInt("adviserId"));
                    params.put("name", name.toString());
                    params.put("mobile", phoneNumber.toString());
                    //来源
                    params.put("sourceType", sourceType);
                    if (sourceType == 0) {
                        //线下
                        params.put("sourceId", offlineSource.getOptionId());
                        params.put("source", offlineSource.getOptionName());
                    } else {
                        //线上
                        params.put("sourceId", onlineSource.getOptionId());
                        params.put("source", onlineSource.getOptionName());
                    }
                    params.put("gender", gender.getOptionId());
                    params.put("customerLevelId", level.getOptionId());
                    params.put("customerLevel", level.getOptionName());
                    if (area != null) {
                        params.put("areaId", area.getOptionId());
                        params.put("areaName", area.getOptionName());
                    }
                    if (price != null) {
                        params.put("priceId", price.getOptionId());
                        params.put("price", price.getOptionName());
                    }
                    StringBuilder regionSB = new StringBuilder();
                    StringBuilder regionNameSB = new StringBuilder();
                    // Region ids and names are joined separately with commas; both lose their
                    // trailing comma and are sent only when non-empty.
                    if (regions != null && regions.size() != 0) {
                        for (OptionBean os : regions) {
                            regionSB.append(os.getOptionId());
                            regionSB.append(",");
                            regionNameSB.append(os.getOptionName());
                            regionNameSB.append(",");
                        }
                    }
                    if (!TextUtils.isEmpty(regionSB.toString()) && !TextUtils.isEmpty(regionNameSB.toString())) {
                        params.put("regionIds", regionSB.substring(0, regionSB.length() - 1));
                        params.put("regionNames", regionNameSB.substring(0, regionNameSB.length() - 1));
                    }
                    StringBuilder issueIdsSB = new StringBuilder();
                    StringBuilder floorSB = new StringBuilder();
                    // Only floors with an issueId above 0 and without the added flag are sent. For
                    // example, a prefilled floor with id 12 (added) and a new floor with id 30
                    // named X give issueIds "30" and intentFloors "X".
                    if (floors != null && floors.size() != 0) {
                        for (int i = 0; i < floors.size(); i++) {
                            FloorData floorData = floors.get(i);
                            if (floorData.getIssueId() > 0) {
                                if (floorData.isAdded()) {
                                    continue;
                                }
                                issueIdsSB.append(floorData.getIssueId()).append(",");
                                floorSB.append(floorData.getFloor()).append(",");
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(issueIdsSB.toString()) && !TextUtils.isEmpty(floorSB.toString())) {
                        params.put("issueIds", issueIdsSB.substring(0, issueIdsSB.length() - 1));
                        params.put("intentFloors", floorSB.substring(0, floorSB.length() - 1));
                    }
                    params.put("remark", mBeiEd.getText().toString());
                    showLoading();
                    // On flag 1 it posts the customer list refresh event and closes; any other
                    // flag leaves the form open and shows the server message.
                    HttpClient.request(this, "adviser/customer/saveCustomer.do", params, new HttpCallback<FlagData>(this) {
                        @Override
                        public void onFailure(String errorMsg) {
                            dismissLoadingDialog();
                            ToastUtils.showShort(errorMsg);
                        }

                        @Override
                        public void onSuccess(FlagData flagData) {
                            dismissLoadingDialog();
                            ToastUtils.showShort(flagData.getMsg());
                            if (flagData.getFlag() == 1) {
                                //刷新客户列表
                                org.greenrobot.eventbus.EventBus.getDefault().post("refresh_customer_list");
                                //关闭此界面
                                finish();
                            }
                        }
                    });
                } else {//编辑客户
                    ActivityHelper.hideKeyboard(this);
                    // The update request sends userId instead of the mobile; other parameters
                    // follow the add path except the floor name key.
                    Map<String, Object> params = new HashMap<>();
                    params.put("cityId", PrefStore.getDefault().getInt("cityId"));
                    params.put("adviserId", PrefStore.getDefault().getInt("adviserId"));
                    params.put("userId", userId);
                    params.put("name", name.toString());
                    params.put("sourceType", sourceType);
                    if (sourceType == 0) {
                        //线下
                        params.put("sourceId", offlineSource.getOptionId());
                        params.put("source", offlineSource.getOptionName());
                    } else {
                        //线上
                        params.put("sourceId", onlineSource.getOptionId());
                        params.put("source", onlineSource.getOptionName());
                    }
                    params.put("gender", gender.getOptionId());
                    // The level comes from the object built in initData, because the level radios
                    // are hidden in edit mode.
                    params.put("customerLevelId", level.getOptionId());
                    params.put("customerLevel", level.getOptionName());
                    if (area != null) {
                        params.put("areaId", area.getOptionId());
                        params.put("areaName", area.getOptionName());
                    }
                    if (price != null) {
                        params.put("priceId", price.getOptionId());
                        params.put("price", price.getOptionName());
                    }
                    StringBuilder regionSB = new StringBuilder();
                    StringBuilder regionNameSB = new StringBuilder();
                    if (regions != null && regions.size() != 0) {
                        for (OptionBean os : regions) {
                            regionSB.append(os.getOptionId());
                            regionSB.append(",");
                            regionNameSB.append(os.getOptionName());
                            regionNameSB.append(",");
                        }
                    }
                    if (!TextUtils.isEmpty(regionSB.toString()) && !TextUtils.isEmpty(regionNameSB.toString())) {
                        params.put("regionIds", regionSB.substring(0, regionSB.length() - 1));
                        params.put("regionNames", regionNameSB.substring(0, regionNameSB.length() - 1));
                    }
                    StringBuilder issueIdsSB = new StringBuilder();
                    StringBuilder floorSB = new StringBuilder();
                    if (floors != null && floors.size() != 0) {
                        for (int i = 0; i < floors.size(); i++) {
                            FloorData floorData = floors.get(i);
                            if (floorData.getIssueId() > 0) {
                                if (floorData.isAdded()) {
                                    continue;
                                }
                                issueIdsSB.append(floorData.getIssueId()).append(",");
                                floorSB.append(floorData.getFloor()).append(",");
                            }
                        }
                    }

                    // Uses the key intentionFloors here, whereas the create request uses
                    // intentFloors.
                    if (!TextUtils.isEmpty(issueIdsSB.toString()) && !TextUtils.isEmpty(floorSB.toString())) {
                        params.put("issueIds", issueIdsSB.substring(0, issueIdsSB.length() - 1));
                        params.put("intentionFloors", floorSB.substring(0, floorSB.length() - 1));
                    }
                    params.put("remark", mBeiEd.getText().toString());
                    showLoading();
                    // On flag 1 it posts both the detail and the list refresh events before
                    // closing.
                    HttpClient.request(this, "adviser/customer/updateCustomerV2.do", params, new HttpCallback<FlagData>(this) {
                        @Override
                        public void onFailure(String msg) {
                            dismissLoadingDialog();
                            ToastUtils.showShort(msg);
                        }

                        @Override
                        public void onSuccess(FlagData flagData) {
                            dismissLoadingDialog();
                            // This path refreshes and closes only when the flag is 1.
                            ToastUtils.showShort(flagData.getMsg());
                            if (flagData.getFlag() == 1) {
                                //刷新客户详情
                                org.greenrobot.eventbus.EventBus.getDefault().post("refresh_customer_detail");
                                //刷新客户列表
                                org.greenrobot.eventbus.EventBus.getDefault().post("refresh_customer_list");
                                finish();
                            }
                        }
                    });
                }

                break;
        }
    }

    /**
     * 根据数值选择一个等级的选择
     */
    private void checkLevelRadio(int id) {
        // Ids outside 1 to 5 leave every level radio unchanged.
        switch (id) {
            case 1:
                mRadioA.setChecked(true);
                break;
            case 2:
                mRadioB.setChecked(true);
                break;
            case 3:
                mRadioC.setChecked(true);
                break;
            case 4:
                mRadioD.setChecked(true);
                break;
            case 5:
                mRadioE.setChecked(true);
                break;
        }
    }

    /**
     * @param textView 显示楼盘的view
     * @param datas    楼盘的集合
     */
    private void showFloors(TextView textView, List<FloorData> datas) {
        //拼出字符串 显示用
        StringBuilder sb = new StringBuilder();
        // Joins the floor names with commas and drops the last one; for example, [A,B] shows
        // "A,B".
        for (int i = 0; i < datas.size(); i++) {
            sb.append(datas.get(i).getFloor());
            sb.append(",");
        }
        textView.setText(sb.substring(0, sb.length() - 1));
    }

    /**
     * @param type   类型  二级来源 面积 价格
     * @param items  数据源
     * @param choice 默认选择的下标
     */
    private void showPickerDialog(final int type, final String[] items, int choice) {
        // The keyboard is hidden before the dialog opens.
        ActivityHelper.hideKeyboard(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //设置弹窗项
        builder.setSingleChoiceItems(items, choice, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (type) {
                    case 4://二级来源 线上渠道
                        mSelectSourceTx.setText(items[which]);
                        onlineSourceIndex = which;
                        onlineSource = optionList.getOnLineOptionList().get(which);
                        break;
                    case 5://二级来源  线下渠道
                        mSelectSourceTx.setText(items[which]);
                        offlineSourceIndex = which;
                        offlineSource = optionList.getOffLineOptionList().get(which);
                        break;
                    case 8://面积
                        mSelectArea.setText(items[which]);
                        areaIndex = which;
                        area = optionList.getAreaOptionList().get(which);
                        break;
                    case 7://意向价格
                        mSelectPrice.setText(items[which]);
                        priceIndex = which;
                        price = optionList.getPriceOptionList().get(which);
                        break;
                }

                dialog.dismiss();
            }
        });
        //设置取消
        builder.setNegativeButton("取消", null);
        Dialog dialog = builder.create();
        dialog.show();

        // More than 5 items sets the height to 60% of the screen height; for example, 1920 px
        // gives 1152 px.
        if (items.length > 5) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            WindowManager m = getWindowManager();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
            d.getMetrics(displayMetrics);
            params.height = (int) (displayMetrics.heightPixels * 0.6);    //高度设置为屏幕的0.6
            dialog.getWindow().setAttributes(params);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从楼盘界面带回的数据
        if (requestCode == 100) {
            // Only result code 101 replaces the floors with the returned list. The added flags on
            // those entries then decide which floors save leaves out.
            if (resultCode == 101) {
                floors = data.getParcelableArrayListExtra("floorDatas");
                showFloors(mTvLikeFloor, floors);
            }
        }
    }

}
