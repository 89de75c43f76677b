/*
 * Assigns each view field of QAAskDetailActivity from the given root by id and routes save-button
 * clicks to onViewClick. Each lookup is required and typed, and it throws with the quoted field
 * description when the view is missing or is the wrong class. unbind undoes the binding once: it
 * nulls every field and detaches the click listener, and a second call throws.
 */
package com.ixvebex.pc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.pc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QAAskDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind uses this to detect that the bindings were already cleared.
     */
    private QAAskDetailActivity target;
    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View saveView;

    public QAAskDetailActivity_ViewBinding(QAAskDetailActivity target, View view) {
        this.target = target;
        target.mTvAskContent = Utils.findRequiredViewAsType(view, R.id.qa_ask_detail_ask_content_tv, "field 'mTvAskContent'", TextView.class);
        target.mTvDescription = Utils.findRequiredViewAsType(view, R.id.qa_ask_detail_description_expand_tv, "field 'mTvDescription'", TextView.class);
        target.mTvAddTime = Utils.findRequiredViewAsType(view, R.id.qa_ask_detail_add_time_tv, "field 'mTvAddTime'", TextView.class);
        target.mTvAskUserName = Utils.findRequiredViewAsType(view, R.id.qa_ask_detail_ask_user_name_tv, "field 'mTvAskUserName'", TextView.class);
        target.mTvAnswerCount = Utils.findRequiredViewAsType(view, R.id.qa_ask_detail_answer_count_tv, "field 'mTvAnswerCount'", TextView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.qa_ask_detail_smart_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(view, R.id.qa_ask_detail_recycler_view, "field 'mRvList'", RecyclerView.class);
        target.mLLEmpty = Utils.findRequiredViewAsType(view, R.id.view_list_empty_tips_ll, "field 'mLLEmpty'", LinearLayout.class);
        target.mTvEmptyTips = Utils.findRequiredViewAsType(view, R.id.view_list_empty_title_tips_tv, "field 'mTvEmptyTips'", TextView.class);
        target.mRLEditMain = Utils.findRequiredViewAsType(view, R.id.view_qa_answer_edit_main_rl, "field 'mRLEditMain'", RelativeLayout.class);
        target.mRLEditAction = Utils.findRequiredViewAsType(view, R.id.vie_qa_answer_action_rl, "field 'mRLEditAction'", RelativeLayout.class);
        target.mEtAnswer = Utils.findRequiredViewAsType(view, R.id.vie_qa_answer_edit_et, "field 'mEtAnswer'", EditText.class);
        target.mLLEditHint = Utils.findRequiredViewAsType(view, R.id.view_qa_answer_edit_empty_hint_ll, "field 'mLLEditHint'", LinearLayout.class);
        // Looked up once as a plain View, so the same instance serves as the mTvSave field and as
        // the click source.
        View saveButton = Utils.findRequiredView(view, R.id.view_qa_answer_save_tv, "field 'mTvSave' and method 'onViewClick'");
        target.mTvSave = Utils.castView(saveButton, R.id.view_qa_answer_save_tv, "field 'mTvSave'", TextView.class);
        this.saveView = saveButton;
        // Clicks reach onViewClick through doClick, passing the clicked view so its id check
        // matches.
        saveButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local before clearing the field, so the views can still be nulled
        // after this.target is cleared.
        QAAskDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTvAskContent = null;
        target.mTvDescription = null;
        target.mTvAddTime = null;
        target.mTvAskUserName = null;
        target.mTvAnswerCount = null;
        target.mSmartRefreshLayout = null;
        target.mRvList = null;
        target.mLLEmpty = null;
        target.mTvEmptyTips = null;
        target.mRLEditMain = null;
        target.mRLEditAction = null;
        target.mEtAnswer = null;
        target.mLLEditHint = null;
        target.mTvSave = null;
        // Removes the click listener so the button no longer holds a callback into the activity.
        this.saveView.setOnClickListener(null);
        this.saveView = null;
    }
}
