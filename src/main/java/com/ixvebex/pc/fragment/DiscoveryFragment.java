/*
 * Shows a menu of tool entries and opens the matching activity when one is tapped, gating some
 * entries behind the account state stored in PrefStore. onCreateView shows the floor-dynamic entry
 * only when adviser_Type is 1 and DYNAMIC_FLAG is 1. It shows the customer-allocation entry only
 * when adviser_Type is 1 and manageUserFlag is 1 or 2. onClick switches on the tapped view's id,
 * and entries wrapped in checkAccess open only when the stored state is 1; otherwise checkAccess
 * fills phone and may show a notice through showDialog.
 */
package com.ixvebex.pc.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import app.base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.AdvertorialActivity;
import com.ixvebex.pc.activity.BindFloorActivity;
import com.ixvebex.pc.activity.CalculateActivity;
import com.ixvebex.pc.activity.CommentFloorsActivity;
import com.ixvebex.pc.activity.CustomerAllocationActivity;
import com.ixvebex.pc.activity.FloorDynamicActivity;
import com.ixvebex.pc.activity.VisitorsActivity;
import com.ixvebex.pc.activity.qa.QAMainActivity;

import app.util.PrefStore;

public class DiscoveryFragment extends BaseFragment {

    /**
     * Shown or hidden in onCreateView by the adviser-type and DYNAMIC_FLAG check.
     */
    @BindView(R.id.discovery_floor_dynamic_rela)
    RelativeLayout mDynamicRela;
    /**
     * Shown or hidden in onCreateView by the adviser-type and manageUserFlag check.
     */
    @BindView(R.id.discovery_customer_allocation_rela)
    RelativeLayout rlCustomerAllocation;

    /**
     * The click ids are given as raw resource values while the switch matches R.id constants; a
     * tapped view whose id has no case does nothing.
     */
    @OnClick({2131296810, 2131296812, 2131296816, 2131296804, 2131296818, 2131296808, 2131296802, 2131296806,
            2131296814, 2131296800, 2131296820})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.discovery_floor_bind_rela://楼盘绑定
                if (checkAccess()) {
                    startActivity(new Intent(getContext(), BindFloorActivity.class));
                }
                break;
            case R.id.discovery_floor_share_rela://楼盘分享
                // Sharing and commenting open the same activity and differ only in searchType, 3
                // here and 2 below; sharing skips the access check.
                Intent intent1 = new Intent(getContext(), CommentFloorsActivity.class);
                intent1.putExtra("searchType", 3);
                startActivity(intent1);
                break;
            case R.id.discovery_floor_comment_rela://楼盘点评
                if (checkAccess()) {
                    Intent intent = new Intent(getContext(), CommentFloorsActivity.class);
                    intent.putExtra("searchType", 2);
                    startActivity(intent);
                }
                break;
            case R.id.discovery_soft_share_rela://软文分享
                // Soft-article sharing, customer analysis and the calculator open without
                // checkAccess.
                startActivity(new Intent(getContext(), AdvertorialActivity.class));
                break;
            case R.id.discovery_customer_analysis_rela://客户分析
                startActivity(new Intent(getContext(), VisitorsActivity.class));
                break;
            case R.id.discovery_calculator_rela://房贷计算器
                startActivity(new Intent(getContext(), CalculateActivity.class));
                break;
            case R.id.discovery_ask_answer_rela://问答
                if (checkAccess()) {
                    startActivity(new Intent(getContext(), QAMainActivity.class));
                }
                break;
            case R.id.discovery_floor_dynamic_rela:// 楼盘动态
                if (checkAccess()) {
                    startActivity(new Intent(getContext(), FloorDynamicActivity.class));
                }
                break;
            case R.id.discovery_customer_allocation_rela:// 客户分配
                if (checkAccess()) {
                    startActivity(new Intent(getContext(), CustomerAllocationActivity.class));
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discovery;
    }

    /**
     * Contact number for the state dialogs, overwritten by every checkAccess call whose state is
     * not 1.
     */
    private String phone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        PrefStore p = PrefStore.getInstance();
        // adviser_Type defaults to 0 when absent, so both gated entries stay hidden for an account
        // with no stored type.
        int adviserType = p.getInt("adviser_Type", 0);
        // adviser_Type 为 1 且开启动态授权时显示楼盘动态
        if (adviserType == 1 && p.getInt("DYNAMIC_FLAG") == 1) {
            mDynamicRela.setVisibility(View.VISIBLE);
        } else {
            mDynamicRela.setVisibility(View.GONE);
        }

        // 管理标记为 1 或 2 时显示客户分配
        int manageUserFlag = p.getInt("manageUserFlag");
        // For example, type 1 with flag 2 shows allocation, while type 1 with flag 0, or type 0
        // with flag 1, hides it.
        if (adviserType == 1 &&
                (manageUserFlag == 1
                        || manageUserFlag == 2)) {
            rlCustomerAllocation.setVisibility(View.VISIBLE);
        } else {
            rlCustomerAllocation.setVisibility(View.GONE);
        }

        return view;
    }

    private boolean checkAccess() {
        // Only state 1 returns true; every other state returns false and differs only in which
        // dialog, if any, is shown.
        int state = PrefStore.getInstance().getInt("state");
        if (state == 1) {
            return true;
        }

        // 联系电话
        String managePhone = PrefStore.getInstance().getString("adviserManagePhone");
        // The stored manager phone is preferred; an empty or missing value falls back to a fixed
        // number.
        if (!StringUtils.isEmpty(managePhone)) {
            phone = managePhone;
        } else {
            phone = "15900000000";
        }

        // States 3, 2 and 0 append the phone to their message, while state 6 shows an expiry
        // notice without it.
        if (state == 3) {
            // 账号停用，恢复使用请联系
            String content = "账号停用，恢复使用请联系：";
            showDialog("提醒", content + phone + "。");
            return false;
        } else if (state == 2) {
            // 您的账号审核未通过，详细咨询：
            String content = "您的账号审核未通过，详细咨询：";
            showDialog("提醒", content + phone + "。");
            return false;
        } else if (state == 0) {
            // 温馨提示：请确认是否上传头像或账号是否通过审核？账号审核请联系：
            String content = "温馨提示：请确认是否上传头像或账号是否通过审核？账号审核请联系：";
            showDialog("提醒", content + phone + "。");
        } else if (state == 6) {
            // 会员到期提醒 | 您的会员期限已经到期，目前已经停止使用相关功能，请马上联系市场人员续期。
            showDialog("到期提醒", "您的会员期限已经到期，目前已经停止使用相关功能，请马上联系市场人员续期。");
        } else {
            // Any other state shows the stored permission_msg, or nothing when it is empty, so the
            // tap is then refused with no feedback.
            final String str = PrefStore.getInstance().getString("permission_msg");
            if (!StringUtils.isEmpty(str)) {
                showDialog("提醒", str);
            }
            return false;
        }
        return false;
    }

    private void showDialog(String title, String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(content);
        // Back presses and outside touches do not close it, so the single button is the only way
        // to dismiss the notice.
        builder.setCancelable(false);
        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
