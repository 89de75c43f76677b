/*
 * Shows a confirmation dialog for taking a customer from a pool, priced in fang dou, and sends the
 * request when confirmed. onCreateView reads the pool entry, list position, current balance and a
 * flag from the arguments and fills in the cost views, and onStart sizes the window. A confirm
 * click closes the dialog and sends the request. On success the callback adds the customer id to a
 * JSON list in shared preferences and stores the new balance. It then announces the change through
 * EventBus string events and a ScrambleEndEvent, while the optional ScrambleListener is told when
 * the request starts and ends.
 */
package com.ixvebex.pc.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.ScrambleCustomerPoolDetail;
import com.ixvebex.pc.bean.ScrambleCustomerSucceed;
import com.ixvebex.pc.bean.ScrambleEndEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import callback.HttpCallback;
import http.HttpClient;
import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScrambleCustomerDialogFragment extends DialogFragment {
    private Unbinder unbinder;
    @BindView(R.id.dialog_scramble_customer_fang_dou_count_tv)
    TextView mTvUseFangDou;
    @BindView(R.id.dialog_scramble_customer_delete_count_tv)
    TextView mTvDeleteFangDou;
    @BindView(R.id.dialog_scramble_customer_reason_tv)
    TextView mTvReason;
    @BindView(R.id.dialog_scramble_customer_left_fang_dou_count_tv)
    TextView mTvLeftFangDou;
    @BindView(R.id.dialog_scramble_customer_confirm_tv)
    TextView mTvConfirm;

    /**
     * Set from the arguments in onCreateView; requestScramble reads its user id and cType, so the
     * arguments are expected to carry it.
     */
    private ScrambleCustomerPoolDetail poolDetail;
    /**
     * Passed back unchanged, together with poolDetail, in every ScrambleEndEvent this dialog
     * posts.
     */
    private int actionPosition;
    /**
     * 0, which is also the default when the key is missing, shows the full price as the cost; any
     * other value shows a cost of 0 with the price struck through and the reason visible.
     */
    private int flag;

    private ScrambleListener listener;

    /**
     * Optional callbacks around the request: onRequestStart before sending, onRequestFinished
     * first in both the success and failure callbacks, and onScrambleSucceeded only when the
     * server flag is 1.
     */
    public interface ScrambleListener {
        void onRequestStart();
        void onScrambleSucceeded(int userId);
        void onRequestFinished();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_scramble_customer, container, false);
        // Views are bound before the arguments are read because the text setters below need them.
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            poolDetail = bundle.getParcelable("extra_scramble_data");
            actionPosition = bundle.getInt("extra_scramble_action_position");
            String fangDouTotal = bundle.getString("extra_fang_dou_total");
            // Because of string concatenation, a missing balance argument is shown as the text
            // null rather than failing.
            mTvLeftFangDou.setText("当前剩余：" + fangDouTotal + "房豆");

            flag = bundle.getInt("flag", 0);
            if (poolDetail != null) {
                // Example: with money 20 and flag 0 the cost reads 20, and the struck-through
                // price and the reason stay hidden.
                if (flag == 0) {
                    mTvUseFangDou.setText(poolDetail.getMoney() + "房豆");
                    mTvDeleteFangDou.setVisibility(View.GONE);
                    mTvReason.setVisibility(View.GONE);
                } else {
                    mTvUseFangDou.setText("0房豆");
                    mTvDeleteFangDou.setVisibility(View.VISIBLE);
                    mTvDeleteFangDou.setText(poolDetail.getMoney() + "房豆");
                    // OR-ing in the strike-through bit keeps the paint's existing flags; with
                    // money 20 and flag 1 the cost reads 0 and 20 appears crossed out.
                    mTvDeleteFangDou.getPaint().setFlags(mTvDeleteFangDou.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    mTvReason.setVisibility(View.VISIBLE);
                }
            }
        }

        return view;
    }

    @Override
    public void onDestroy() {
        // unbinder is null if onCreateView never ran; unbinding clears the bound views and their
        // click listeners before the fragment is destroyed.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Both checks skip sizing when there is no dialog or window; otherwise WRAP_CONTENT with
        // CENTER gravity fits the window to the layout and centres it.
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    @OnClick({R.id.dialog_scramble_customer_cancel_tv,
        R.id.dialog_scramble_customer_confirm_tv})
    public void onClick(View view) {
        // Both ids are bound to this method, so the default branch is reached only if another view
        // is wired to it.
        switch (view.getId()) {
            case R.id.dialog_scramble_customer_cancel_tv:
                dismiss();
                break;
            case R.id.dialog_scramble_customer_confirm_tv:
                requestScramble();
                break;
            default:
                break;
        }
    }

    private void requestScramble() {
        // The dialog closes before the request is sent, so the callbacks below report only through
        // toasts, EventBus and the listener, never through this dialog's views.
        dismiss();
        Map<String, Object> params = new HashMap<>();
        // adviserId and cityId are read from the default SPUtils store, so they need to be saved
        // there before a scramble is attempted.
        params.put("adviserId", SPUtils.getInstance().getInt("adviserId"));
        params.put("cityId", SPUtils.getInstance().getInt("cityId"));
        params.put("userId", poolDetail.getUserId());
        params.put("cType", poolDetail.getcType());
        if (listener != null) {
            listener.onRequestStart();
        }
        // Both callback paths call onRequestFinished first, which pairs it with the onRequestStart
        // call above.
        HttpClient.request(getActivity(), "adviser/customer/robCustomer.do",
            params, new HttpCallback<ScrambleCustomerSucceed>(getActivity()) {
                @Override
                public void onSuccess(ScrambleCustomerSucceed succeed) {
                    if (listener != null) {
                        listener.onRequestFinished();
                    }
                    if (succeed != null) {
                        // The server message is shown for every non-null response, whatever the
                        // flag; a null response only ends the request, with no toast.
                        ToastUtils.showShort(succeed.getMsg());
                        int result = succeed.getFlag();// 结果

                        if (result == 1) {// 抢成功
                            // 添加一条本地缓存
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<Integer>>() {
                            }.getType();
                            // When nothing has been stored yet, Gson returns null for the empty or
                            // null string, so a new list is started. Ids are appended without a
                            // duplicate check: [12] becomes [12, 12] if user 12 is taken twice.
                            List<Integer> list = gson.fromJson(SPUtils.getInstance().getString("SP_SCRAMBLE_CUSTOM_ID_LIST"), type);
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            list.add(poolDetail.getUserId());
                            String jsonString = gson.toJson(list);
                            SPUtils.getInstance().put("SP_SCRAMBLE_CUSTOM_ID_LIST", jsonString);

                            // 更新房豆个数
                            SPUtils.getInstance().put("fang_dou", String.valueOf(succeed.getMoney()));
                            // The new balance is saved before the events are posted, so a
                            // subscriber that reads fang_dou when handling them sees the updated
                            // value.
                            EventBus.getDefault().post("refresh_fang_dou_count");

                            EventBus.getDefault().post("refresh_customer_list");
                            EventBus.getDefault().post(new ScrambleEndEvent(actionPosition, poolDetail));

                            if (listener != null) {
                                listener.onScrambleSucceeded(poolDetail.getUserId());
                            }
                        } else if (result == 9) {
                            // Flag 9 only posts ScrambleEndEvent: there is no cache entry, balance
                            // update, list refresh or success callback.
                            EventBus.getDefault().post(new ScrambleEndEvent(actionPosition, poolDetail));
                        } else {
                            // Any other flag shows this generic toast right after the server
                            // message.
                            ToastUtils.showShort("抢客失败");
                        }
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    if (listener != null) {
                        listener.onRequestFinished();
                    }
                    // Failure only ends the request and shows the error; no events are posted and
                    // nothing is cached.
                    ToastUtils.showShort(errorMsg);
                }
            });
    }

    /**
     * The listener lives only in this field, not in the arguments, so it must be set on each
     * instance; a fragment recreated by the system starts without one.
     */
    public void setListener(ScrambleListener listener) {
        this.listener = listener;
    }
}
