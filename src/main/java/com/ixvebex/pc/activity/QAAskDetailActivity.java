/*
 * Shows one question with its answers and lets the user post a reply. onCreate reads the question
 * id, an expand-keyboard flag and an optional floor name from the Intent, wires the editor and
 * list, then fetches the question detail. Soft-keyboard height changes switch the editor between a
 * 55dp collapsed bar, with the button to the right, and a 200dp expanded box, with the button
 * centred below. answerContent mirrors the editor text and decides both the button label and
 * whether a click submits. A successful submission clears the editor, fetches the detail again and
 * posts a refresh event on EventBus.
 */
package com.ixvebex.pc.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.adapter.QAAnswerDetailAdapter;
import com.ixvebex.pc.bean.FlagData;
import com.ixvebex.pc.bean.QAAnswerDetailData;
import com.ixvebex.pc.bean.QAAnswerDetailItemData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.util.PrefStore;

import statusbar.StatusBarStyle;

import callback.HttpCallback;

import http.HttpClient;

import org.greenrobot.eventbus.EventBus;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QAAskDetailActivity extends BaseActivity {

    @BindView(R.id.qa_ask_detail_ask_content_tv)
    TextView mTvAskContent;
    @BindView(R.id.qa_ask_detail_description_expand_tv)
    TextView mTvDescription;
    @BindView(R.id.qa_ask_detail_add_time_tv)
    TextView mTvAddTime;
    @BindView(R.id.qa_ask_detail_ask_user_name_tv)
    TextView mTvAskUserName;
    @BindView(R.id.qa_ask_detail_answer_count_tv)
    TextView mTvAnswerCount;
    @BindView(R.id.qa_ask_detail_smart_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.qa_ask_detail_recycler_view)
    RecyclerView mRvList;
    @BindView(R.id.view_list_empty_tips_ll)
    LinearLayout mLLEmpty;
    @BindView(R.id.view_list_empty_title_tips_tv)
    TextView mTvEmptyTips;

    @BindView(R.id.view_qa_answer_edit_main_rl)
    RelativeLayout mRLEditMain;
    @BindView(R.id.vie_qa_answer_action_rl)
    RelativeLayout mRLEditAction;
    @BindView(R.id.vie_qa_answer_edit_et)
    EditText mEtAnswer;
    @BindView(R.id.view_qa_answer_edit_empty_hint_ll)
    LinearLayout mLLEditHint;
    @BindView(R.id.view_qa_answer_save_tv)
    TextView mTvSave;

    /**
     * Question id from the askId extra, 0 when the extra is absent; sent with both the detail
     * request and the answer request.
     */
    private int askId;
    /**
     * Latest editor text, kept in step by the TextWatcher; while it is empty the button shows the
     * cancel label ("取消") and a click submits nothing.
     */
    private String answerContent = "";
    private QAAnswerDetailAdapter answerDetailAdapter;
    /**
     * Created in initRecyclerView; each successful detail load clears and refills it, then hands
     * it to the adapter.
     */
    private List<QAAnswerDetailItemData> answerList;
    /**
     * Tracks editor focus so the TextWatcher switches to the cancel label only while the editor is
     * focused.
     */
    private boolean editFocused;
    private boolean expandKeyboard;
    /**
     * Optional prefix shown in square brackets before the question text; null or empty means no
     * prefix.
     */
    private String floorName;
    // the first soft input change after start-up is skipped
    private boolean ignoreNextKeyboard = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle2("问题详情页");

        StatusBarStyle.with(this)
                .reset()
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        Intent intent = getIntent();
        askId = intent.getIntExtra("askId", 0);
        expandKeyboard = intent.getBooleanExtra("EXTRA_EXPAND_KEYBOARD", false);
        floorName = intent.getStringExtra("floor_name");
        // initView registers the text, focus and soft-input listeners before the branch below
        // changes focus or opens the keyboard.
        initView();
        // With the flag set, the editor takes focus and the keyboard opens; otherwise the action
        // container is made focusable so it can hold focus instead of the editor.
        if (expandKeyboard) {
            mEtAnswer.setFocusable(true);
            mEtAnswer.setFocusableInTouchMode(true);
            mEtAnswer.setText("");
            KeyboardUtils.showSoftInput(mEtAnswer);
        } else {
            mRLEditAction.setFocusable(true);
            mRLEditAction.setFocusableInTouchMode(true);
            // 取消 EditText 的默认获取焦点
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        // answerList and the adapter must exist before the detail callback runs, because the
        // callback clears and fills them.
        initRecyclerView();
        loadAskDetail();
    }

    @SuppressLint("SetTextI18n")
    private void loadAskDetail() {
        showLoading();
        // The adviser id comes from PrefStore at call time and goes out with askId.
        int adviserId = PrefStore.getInstance().getInt("adviserId");
        Map<String, Object> params = new HashMap<>();
        params.put("askId", askId);
        params.put("adviserId", adviserId);
        HttpClient.request(this, "adviser/ask/askDetails.do", params, new HttpCallback<QAAnswerDetailData>() {

            @Override
            public void onSuccess(QAAnswerDetailData qaAnswerDetailData) {
                dismissLoadingDialog();
                // A null body leaves every view as it was; otherwise the list is replaced rather
                // than appended to.
                if (qaAnswerDetailData != null) {
                    answerList.clear();
                    answerList.addAll(qaAnswerDetailData.getAnswerList());
                    answerDetailAdapter.setData(answerList);
                    // The empty-list tip shows only when the server returns no answers.
                    if (answerList.size() == 0) {
                        mLLEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mLLEmpty.setVisibility(View.GONE);
                    }
                    // Example: floorName "A" and ask "Q" give "[A]Q"; a null or empty floorName
                    // shows "Q" alone.
                    if (TextUtils.isEmpty(floorName)) {
                        mTvAskContent.setText(qaAnswerDetailData.getAsk());
                    } else {
                        mTvAskContent.setText("[" + floorName + "]" + qaAnswerDetailData.getAsk());
                    }
                    // TextUtils.isEmpty covers both null and "", so either one hides the
                    // description row.
                    if (TextUtils.isEmpty(qaAnswerDetailData.getDescription())) {
                        mTvDescription.setVisibility(View.GONE);
                    } else {
                        mTvDescription.setVisibility(View.VISIBLE);
                        mTvDescription.setText(qaAnswerDetailData.getDescription());
                    }
                    mTvAddTime.setText(qaAnswerDetailData.getAddTime());
                    if (TextUtils.isEmpty(qaAnswerDetailData.getAskUserName())) {
                        mTvAskUserName.setVisibility(View.GONE);
                    } else {
                        mTvAskUserName.setVisibility(View.VISIBLE);
                        mTvAskUserName.setText(qaAnswerDetailData.getAskUserName());
                    }
                    // Example: an answer count of 3 renders as "全部回复（3）".
                    mTvAnswerCount.setText(String.format("全部回复（%s）", qaAnswerDetailData.getAnswerCount()));
                }
            }

            @Override
            public void onFailure(String msg) {
                // The loading dialog is dismissed on both paths, so a failed request does not
                // leave it showing.
                dismissLoadingDialog();
                ToastUtils.showShort(msg);
            }
        });
    }

    private void initRecyclerView() {
        // Pull-to-refresh and load-more are both off, so the refresh layout serves only as a
        // container.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        answerList = new ArrayList<>();
        // canScrollVertically returning false stops the RecyclerView from scrolling its own rows.
        mRvList.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, RecyclerView.VERTICAL);
        // The divider drawable replaces the default one and is drawn between vertical items.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.view_recycler_view_divider));
        mRvList.addItemDecoration(dividerItemDecoration);
        answerDetailAdapter = new QAAnswerDetailAdapter(this);
        mRvList.setAdapter(answerDetailAdapter);
    }

    private void initView() {
        mTvEmptyTips.setText("还没有人回答，点击回答吧~");
        mTvEmptyTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mEtAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // An empty editor gets the cancel label only while it has focus, and any text gets the
            // reply label ("回复"). Example: typing "a" shows the reply label, and deleting it while
            // focused shows the cancel label.
            @Override
            public void afterTextChanged(Editable editable) {
                answerContent = editable.toString();
                if (TextUtils.isEmpty(answerContent)) {
                    if (editFocused) {
                        mTvSave.setText("取消");
                    }
                } else {
                    mTvSave.setText("回复");
                }
            }
        });
        mEtAnswer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Gaining focus picks the label from the current text. Losing focus shows the
                // empty hint only when no text remains.
                editFocused = hasFocus;
                if (hasFocus) {
                    if (TextUtils.isEmpty(answerContent)) {
                        mTvSave.setText("取消");
                    } else {
                        mTvSave.setText("回复");
                    }
                } else {
                    if (TextUtils.isEmpty(answerContent)) {
                        mLLEditHint.setVisibility(View.VISIBLE);
                    } else {
                        mLLEditHint.setVisibility(View.GONE);
                    }
                }
            }
        });

        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // The first change is dropped and the flag is cleared, so every later change is
                // handled.
                if (ignoreNextKeyboard) {
                    ignoreNextKeyboard = false;
                    return;
                }
                // A height of 0 means the keyboard closed: the label resets to reply, focus leaves
                // the editor and the layout collapses. Any other height expands it.
                if (height == 0) {
                    mTvSave.setText("回复");
                    mEtAnswer.clearFocus();
                    collapseEditLayout();
                } else {
                    expandEditLayout();
                }
            }
        });
    }

    /**
     * Collapse restores the 55dp bar with its collapsed backgrounds. The empty hint returns only
     * when there is no text. The button sits right-aligned and vertically centred at 61dp wide,
     * and the action area is placed to its left.
     */
    private void collapseEditLayout() {
        if (TextUtils.isEmpty(answerContent)) {
            mLLEditHint.setVisibility(View.VISIBLE);
        }
        mRLEditMain.setBackground(getResources().getDrawable(R.drawable.solid_rect_white_qa_edit_collapse));
        mRLEditAction.setBackground(getResources().getDrawable(R.drawable.solid_rect_grey_radius15));
        LinearLayout.LayoutParams mRLEditMainLp = (LinearLayout.LayoutParams) mRLEditMain.getLayoutParams();
        mRLEditMainLp.height = SizeUtils.dp2px(55);
        mRLEditMain.setLayoutParams(mRLEditMainLp);


        RelativeLayout.LayoutParams tvSaveLp = (RelativeLayout.LayoutParams) mTvSave.getLayoutParams();
        // RelativeLayout keeps rules until they are removed, so the expanded-state rules
        // CENTER_HORIZONTAL and BELOW are dropped before the collapsed ones are added.
        tvSaveLp.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        tvSaveLp.removeRule(RelativeLayout.BELOW);
        tvSaveLp.addRule(RelativeLayout.CENTER_VERTICAL);
        tvSaveLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tvSaveLp.topMargin = 0;
        tvSaveLp.width = SizeUtils.dp2px(61);
        tvSaveLp.leftMargin=SizeUtils.dp2px(15);
        mEtAnswer.setPadding(SizeUtils.dp2px(14), 0, SizeUtils.dp2px(14), 0);
        mEtAnswer.setGravity(Gravity.CENTER_VERTICAL);

        // expandEditLayout sets the button GONE and relies on its fade listener to show it, so it
        // is made visible again here.
        mTvSave.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams mRLEditActionLp = (RelativeLayout.LayoutParams) mRLEditAction.getLayoutParams();
        mRLEditActionLp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Anchors the action area to the button by id, so the button needs a valid id.
        mRLEditActionLp.addRule(RelativeLayout.LEFT_OF, mTvSave.getId());
        mRLEditActionLp.addRule(RelativeLayout.CENTER_VERTICAL);
        mRLEditActionLp.topMargin = 0;
        mRLEditAction.setLayoutParams(mRLEditActionLp);

        // The button's edited params are applied last, after the action area has been attached to
        // its left.
        mTvSave.setLayoutParams(tvSaveLp);
    }

    /**
     * Expand sets a 200dp box with the action area pinned to the top, 114dp tall with a 14dp top
     * margin. The button is hidden, moved below the action area, centred at 140dp wide with a 15dp
     * top margin, then faded in.
     */
    private void expandEditLayout() {
        mLLEditHint.setVisibility(View.GONE);
        mRLEditMain.setBackground(getResources().getDrawable(R.drawable.solid_rect_grey_qa_edit_radius9));
        mRLEditAction.setBackground(getResources().getDrawable(R.drawable.solid_rect_grey_qa_edit_action_radius5));
        LinearLayout.LayoutParams mRLEditMainLp = (LinearLayout.LayoutParams) mRLEditMain.getLayoutParams();
        mRLEditMainLp.height = SizeUtils.dp2px(200);
        mRLEditMain.setLayoutParams(mRLEditMainLp);

        RelativeLayout.LayoutParams mRLEditActionLp = (RelativeLayout.LayoutParams) mRLEditAction.getLayoutParams();
        // Removes the collapsed-state rules, LEFT_OF and CENTER_VERTICAL, before ALIGN_PARENT_TOP
        // is added, so the old placement does not carry over.
        mRLEditActionLp.removeRule(RelativeLayout.LEFT_OF);
        mRLEditActionLp.removeRule(RelativeLayout.CENTER_VERTICAL);
        mRLEditActionLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mRLEditActionLp.height = SizeUtils.dp2px(114);
        mRLEditActionLp.topMargin = SizeUtils.dp2px(14);
        mRLEditAction.setLayoutParams(mRLEditActionLp);

        // Hidden while its rules change; the fade listener below makes it visible again.
        mTvSave.setVisibility(View.GONE);

        mEtAnswer.setPadding(SizeUtils.dp2px(8), 0, SizeUtils.dp2px(8), 0);
        mEtAnswer.setGravity(Gravity.TOP);

        RelativeLayout.LayoutParams tvSaveLp = (RelativeLayout.LayoutParams) mTvSave.getLayoutParams();
        tvSaveLp.removeRule(RelativeLayout.CENTER_VERTICAL);
        tvSaveLp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tvSaveLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tvSaveLp.addRule(RelativeLayout.BELOW, mRLEditAction.getId());
        tvSaveLp.leftMargin = 0;
        tvSaveLp.width = SizeUtils.dp2px(140);
        tvSaveLp.topMargin = SizeUtils.dp2px(15);
        mTvSave.setLayoutParams(tvSaveLp);
        // Alpha goes from 0 to 1 over 100 ms.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mTvSave, "alpha", 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.play(alpha);
        set.setDuration(100);
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mTvSave.setVisibility(View.VISIBLE);
            }

            // When the fade finishes the button is visible again, even though it was set GONE
            // above.
            @Override
            public void onAnimationEnd(Animator animation) {
                mTvSave.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Layout resource for this screen.
        return R.layout.activity_qa_ask_detail;
    }

    @OnClick(R.id.view_qa_answer_save_tv)
    public void onViewClick(View v) {
        if (v.getId() == R.id.view_qa_answer_save_tv) {
            // An empty editor makes the click a no-op, so the cancel label never submits. The
            // keyboard is hidden before the request goes out.
            if (!TextUtils.isEmpty(answerContent)) {
                KeyboardUtils.hideSoftInput(this);
                submitAnswer();
            }
        }
    }

    private void submitAnswer() {
        // adviserId, cityId and TRUE_NAME are read from PrefStore, and adviserId is sent as
        // userId.
        int adviserId = PrefStore.getInstance().getInt("adviserId");
        int cityId = PrefStore.getInstance().getInt("cityId");
        String trueName = PrefStore.getInstance().getString("TRUE_NAME");
        Map<String, Object> params = new HashMap<>();
        params.put("askId", askId);
        params.put("answerContent", answerContent);
        params.put("cityId", cityId);
        params.put("userId", adviserId);
        params.put("userName", trueName);
        // userType and answerSourcePort are both fixed at 9.
        params.put("userType", 9);
        params.put("answerSourcePort", 9);

        showLoading();
        HttpClient.request(this, "adviser/ask/saveAskAnswer.do", params, new HttpCallback<FlagData>() {
            @Override
            public void onSuccess(FlagData flagData) {
                dismissLoadingDialog();
                if (flagData != null) {
                    // Focus leaves the editor for every non-null response, whatever the flag is.
                    mEtAnswer.clearFocus();
                    // Flag 2 shows the server message in a dialog and keeps the typed text. Any
                    // other flag counts as saved.
                    if (flagData.getFlag() == 2) {
                        new AlertDialog.Builder(QAAskDetailActivity.this).setTitle(R.string.tip).setMessage(flagData.getMsg())
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
                    } else {
                        // setText fires the TextWatcher, which sets answerContent to "" again and
                        // updates the label according to focus.
                        answerContent = "";
                        mEtAnswer.setText(answerContent);
                        mLLEditHint.setVisibility(View.VISIBLE);
                        loadAskDetail();
                        // Posts the plain string "refresh_qa_list" to any EventBus subscribers
                        // listening for that string.
                        EventBus.getDefault().post("refresh_qa_list");
                        ToastUtils.showShort(flagData.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String s) {
                dismissLoadingDialog();
                ToastUtils.showShort(s);
            }
        });
    }

    /**
     * Returns true only when eView is an EditText and the touch point lies outside its window
     * bounds; null or a non-EditText view gives false. Bounds are strict, so a point exactly on an
     * edge counts as outside. Example: an edit box at (0,500) that is 300 wide and 100 high gives
     * false for (150,550) and true for (150,700).
     */
    private boolean isTouchOutsideEdit(View eView, MotionEvent event) {
        boolean ret = false;
        if (eView != null && (eView instanceof EditText)) {
            int[] location = {0, 0};
            eView.getLocationInWindow(location);
            int left = location[0] , top = location[1],
                    bottom = top + eView.getHeight(),
                    right = left + eView.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                ret = false;
            } else {
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the down event is checked, so one gesture hides the keyboard at most once.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // isTouchOutsideEdit returns false for null, so v is non-null whenever this branch
            // runs.
            if (isTouchOutsideEdit(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                IBinder token = v.getWindowToken();
                imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                v.clearFocus();
            }
        }
        // The event is still dispatched, so the touched view gets its tap after the keyboard
        // closes.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy to release the window's references held by the input
        // method.
        KeyboardUtils.fixSoftInputLeaks(getWindow());
    }
}
