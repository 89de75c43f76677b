/*
 * Loads the details of one issue, identified by the issue id in the fragment arguments and the
 * site saved in preferences, and shows them in text views. After a successful request the photo
 * string and the shop-office flag go to the host activity through PhotoListener, and the detail
 * object stays available from getDetail. The host has to be a FloorDetailActivity, and the
 * assignment in onCreateView requires that activity to implement PhotoListener.
 */
package com.ixvebex.pc.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.FloorDetailActivity;
import com.ixvebex.pc.bean.FloorData;
import com.ixvebex.pc.bean.FloorDetail;

import app.util.PrefStore;

import callback.HttpCallback;

import http.HttpClient;

import java.util.HashMap;
import java.util.Map;

import app.base.BaseFragment;

public class FloorDescriptionFragment extends BaseFragment {
    @BindView(R.id.fragment_floor_des_price_tv)
    TextView mTvFloorPrice;
    @BindView(R.id.fragment_floor_des_frame_tv)
    TextView mTvFloorFrame;
    @BindView(R.id.fragment_floor_des_address_tv)
    TextView mTvFloorAddress;
    @BindView(R.id.fragment_floor_des_opening_date_tv)
    TextView mTvFloorOpeningDate;
    @BindView(R.id.fragment_floor_des_house_shell_out_date_tv)
    TextView mTvFloorHouseShellOutDate;
    @BindView(R.id.fragment_floor_des_virescence_rate_tv)
    TextView mTvGreeningRate;
    @BindView(R.id.fragment_floor_des_cubage_rate_tv)
    TextView mTvFloorCubageRate;
    @BindView(R.id.fragment_floor_des_content_tv)
    TextView mTvFloorDesContent;

    /**
     * Read from the arguments in onCreateView and used only for its issue id.
     */
    private FloorData floorData;
    private PhotoListener photoListener;
    /**
     * Null until the detail request succeeds.
     */
    private FloorDetail detail;
    private FloorDetailActivity activity;

    /**
     * Stores the data under "extra_floor_data", the key that onCreateView reads back.
     */
    public static FloorDescriptionFragment newInstance(FloorData floorData) {
        Bundle args = new Bundle();
        args.putParcelable("extra_floor_data", floorData);
        FloorDescriptionFragment fragment = new FloorDescriptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * On failure only a toast is shown, so the text views keep their layout values and detail
     * stays null.
     */
    private void loadDetail() {
        Map<String, Object> params = new HashMap<>();
        PrefStore store = PrefStore.getDefault();
        params.put("site", store.getString("site"));
        params.put("issueId", floorData.getIssueId());
        HttpClient.post(getActivity(), "adviser/ai/issueDetail.do", params, new HttpCallback<FloorDetail>() {
            @Override
            public void onFail(String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(FloorDetail detail) {
                if (detail != null) {
                    showDetail(detail);
                }
            }
        });
    }

    /**
     * Stores the detail first, so getDetail returns it even if a later setter throws, and the
     * photo listener is called only after every text view is filled.
     */
    private void showDetail(FloorDetail detail) {

        this.detail = detail;
        mTvFloorPrice.setText(detail.getPriceInfo());
        mTvFloorFrame.setText(detail.getFrameArea());
        mTvFloorAddress.setText(detail.getAddress());
        mTvFloorOpeningDate.setText(detail.getOpenQuotationDate());
        mTvFloorHouseShellOutDate.setText(detail.getShellOutDate());
        mTvGreeningRate.setText(detail.getVirescenceRate());
        mTvFloorCubageRate.setText(detail.getCubageRate());
        mTvFloorDesContent.setText(detail.getIssueDescription());

        // The listener is null only if onCreateView has not run yet.
        if (photoListener != null) {
            photoListener.onPhotos(detail.getPhoto(), detail.getIsShopOffice());
        }
    }

    /**
     * Casts the host to FloorDetailActivity, so attaching to any other activity throws a
     * ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.activity = (FloorDetailActivity) activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_floor_description;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            floorData = bundle.getParcelable("extra_floor_data");
        }

        // The activity captured in onAttach serves as the listener, which is why it is assigned
        // before loadDetail starts the request.
        photoListener = activity;
        loadDetail();
        return view;
    }

    /**
     * Returns null before the request completes or after it fails.
     */
    public FloorDetail getDetail() {
        return detail;
    }

    /**
     * Callback from the fragment to its host, called once per successful detail load.
     */
    public interface PhotoListener {

        void onPhotos(String photos, int isShopOffice);
    }
}
