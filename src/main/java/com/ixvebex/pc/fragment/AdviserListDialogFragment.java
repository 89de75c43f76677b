/*
 * Shows a centered dialog that lists advisers fetched for the stored adviser and city ids and lets
 * the user pick at most one. When OK is tapped it reports the pick through AdviserSelectListener.
 * onCreateView binds the views, builds the adapter and starts the request, and the response fills
 * the adapter. The chosen id lives in selectedAdviserId and is copied into the adapter so the
 * adapter can mark that row. onStart sizes the window each time the dialog starts.
 */
package com.ixvebex.pc.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.PrefStore;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.AdviserLowerCaase;

import callback.HttpCallback;

import http.HttpClient;

import adapters.AdviserAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 顾问选择列表弹框
 */
public class AdviserListDialogFragment extends DialogFragment {

    @BindView(R.id.dialog_adviser_list_rv)
    RecyclerView rvList;
    @BindView(R.id.dialog_adviser_list_cancel_tv)
    TextView tvCancel;
    @BindView(R.id.dialog_adviser_list_ok_tv)
    TextView tvOk;

    private Unbinder unbinder;

    private List<AdviserLowerCaase> adviserList;
    private AdviserSelectListener listener;
    /**
     * 0 means no selection; whenever the selection is cleared, the OK button is dimmed and made
     * unclickable.
     */
    private int selectedAdviserId;

    private AdviserAdapter adapter;

    private int adviserId;
    private int cityId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_adviser_list, container, false);
        // Binding must come before initAdapter, which uses rvList; the Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        adviserId = PrefStore.getDefault().getInt("adviserId");
        cityId = PrefStore.getDefault().getInt("cityId");

        initAdapter();
        loadAdvisers();

        return view;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        //在onStart方法里设置，可以被调用多次
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Dialog width is 69% of ScreenUtils.getAppScreenWidth(), truncated to int. For example, 1080 gives 745.
            int dialogWidth = (int) (ScreenUtils.getAppScreenWidth() * 0.69);
            Window win = dialog.getWindow();
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = dialogWidth;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            // A transparent window background lets the layout's own background show in place of
            // the default dialog frame.
            win.setBackgroundDrawable(new ColorDrawable(0));
            win.setAttributes(lp);
        }
    }

    @OnClick({R.id.dialog_adviser_list_cancel_tv,
            R.id.dialog_adviser_list_ok_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_adviser_list_cancel_tv:
                dismiss();
                break;
            case R.id.dialog_adviser_list_ok_tv:
                // OK passes the current selectedAdviserId, which is 0 if nothing is selected; the
                // dialog closes either way.
                if (listener != null) {
                    listener.onAdviserSelected(selectedAdviserId);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    private void initAdapter() {
        adapter = new AdviserAdapter(R.layout.item_adviser_check);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
        // tapping the selected adviser again clears the selection
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Takes the item from the clicked adapter, so the id comes from the list that
                // adapter currently shows.
                AdviserLowerCaase adviser = (AdviserLowerCaase) adapter.getItem(position);
                int id = adviser.getAdviserid();
                if (id == selectedAdviserId) {
                    selectedAdviserId = 0;
                    AdviserListDialogFragment.this.adapter.setSelectedAdviserId(0);
                    tvOk.setClickable(false);
                    tvOk.setAlpha(0.7f);
                } else {
                    // Choosing a different adviser replaces the old choice, so only one id is
                    // selected at a time. notifyDataSetChanged then redraws every row so the
                    // previous mark disappears.
                    selectedAdviserId = id;
                    AdviserListDialogFragment.this.adapter.setSelectedAdviserId(id);
                    tvOk.setClickable(true);
                    tvOk.setAlpha(1f);
                }
                AdviserListDialogFragment.this.adapter.notifyDataSetChanged();
            }
        });
    }

    private void loadAdvisers() {
        Map<String, Object> params = new HashMap<>();
        params.put("adviserId", adviserId);
        params.put("cityId", cityId);

        // Posts adviserId and cityId and expects a JSON object whose listadviser array holds the
        // advisers. An empty body, unparseable JSON, a missing array or a failed request leaves
        // the list as it was.
        HttpClient.post(getActivity(), "adviser/cppc/getCustomer.do", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String content) {
                if (!TextUtils.isEmpty(content)) {
                    try {
                        JSONObject obj = new JSONObject(content);
                        JSONArray array = obj.optJSONArray("listadviser");
                        if (array == null) {
                            return;
                        }
                        // Gson maps each array element onto AdviserLowerCaase by field name.
                        adviserList = GsonUtils.fromJson(array.toString(), GsonUtils.getListType(AdviserLowerCaase.class));

                        if (adviserList != null) {
                            adapter.setList(adviserList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * Must be set before the user taps OK; without a listener, OK only closes the dialog.
     */
    public void setOnAdviserSelectListener(AdviserSelectListener listener) {
        this.listener = listener;
    }

    public interface AdviserSelectListener {
        void onAdviserSelected(int adviserId);
    }
}
