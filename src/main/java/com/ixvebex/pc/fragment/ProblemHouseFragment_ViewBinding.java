/*
 * Binds the views of ProblemHouseFragment from its inflated layout and routes clicks on the delete
 * button to the fragment's onClick. The constructor assigns each field from the source view, and
 * unbind reverses this once by nulling the fields and detaching the click listener.
 */
package com.ixvebex.pc.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProblemHouseFragment_ViewBinding implements Unbinder {
    private ProblemHouseFragment target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View deleteView;

    public ProblemHouseFragment_ViewBinding(ProblemHouseFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the view is missing or has the wrong type, and the
        // string names the field in that error.
        target.mLLEmptyTips = Utils.findRequiredViewAsType(source, R.id.view_list_empty_tips_ll, "field 'mLLEmptyTips'", LinearLayout.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_problem_house_smart_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRvProblemHouseList = Utils.findRequiredViewAsType(source, R.id.fragment_problem_house_recycler_view, "field 'mRvProblemHouseList'", RecyclerView.class);
        target.mLLProblemAction = Utils.findRequiredViewAsType(source, R.id.fragment_problem_house_action_ll, "field 'mLLProblemAction'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.fragment_problem_house_delete_rl, "field 'mLLHouseDelete' and method 'onClick'");
        target.mLLHouseDelete = Utils.castView(view, R.id.fragment_problem_house_delete_rl, "field 'mLLHouseDelete'", RelativeLayout.class);
        deleteView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ProblemHouseFragment target = this.target;
        // A second call to unbind throws because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLLEmptyTips = null;
        target.mSmartRefreshLayout = null;
        target.mRvProblemHouseList = null;
        target.mLLProblemAction = null;
        target.mLLHouseDelete = null;

        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
