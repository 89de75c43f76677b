/*
 * Edits a single quick reply in add or edit mode, chosen by the extra_im_quick_reply_mode extra.
 * In add mode the delete link is hidden, and saving posts the new text and then returns RESULT_OK.
 * In edit mode the existing reply fills the field. Saving posts the text as a new reply and, on
 * success, deletes the original by its replyId; only that deletion finishes with RESULT_OK. The
 * delete link asks for confirmation and then runs the same deletion.
 */
package com.ixvebex.pc.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.chat.bean.QuickReplyData;

import dialog.DialogAction;
import dialog.MaterialDialog;

import app.util.PrefStore;

import callback.HttpCallback;

import http.HttpClient;

import java.util.HashMap;
import java.util.Map;

import app.base.BaseActivity;

/**
 * description: 快捷回复编辑页面
 */

public class IMQuickReplyEditActivity extends BaseActivity {

    @BindView(R.id.im_quick_reply_edit_et)
    EditText mEt_ReplyEdit;
    @BindView(R.id.im_quick_reply_edit_save_btn)
    Button mBtn_ReplySave;
    @BindView(R.id.im_quick_reply_edit_del_tv)
    TextView mTv_ReplyDel;

    private String mode; // 编辑模式： add->新建；edit->编辑
    private QuickReplyData currentReply; // 编辑模式下需要编辑的快捷回复语对象

    @Override
    public int getLayoutId() {
        return R.layout.rc_activity_im_quick_reply_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initData already uses mTv_ReplyDel and mEt_ReplyEdit, so the views must be bound by the
        // time super.onCreate returns.
        initData();
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        setTitle2("设置快捷回复");

        mEt_ReplyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check only shows a toast and neither trims nor blocks the text; for example,
                // typing a 30th character shows the toast and keeps the character.
                if (s.toString().length() >= 30) {
                    ToastUtils.showShort("最多30个字符");
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        mode = intent.getStringExtra("extra_im_quick_reply_mode");
        // mode must be non-null; IMQuickReplyActivity always passes "add" or "edit", and any value
        // other than "add" is handled as edit.
        if (mode.equals("add")) { // 添加快捷回复只允许输入内容添加，用户行为为点击添加按钮生效
            mTv_ReplyDel.setVisibility(View.GONE);
        } else { // 编辑快捷回复，可添加、编辑、删除操作
            mTv_ReplyDel.setVisibility(View.VISIBLE);
            currentReply = intent.getParcelableExtra("extra_im_quick_reply_item");
            if (currentReply != null) {
                mEt_ReplyEdit.setText(currentReply.getReply());
                // Puts the cursor after the prefilled text, using the reply's full length.
                mEt_ReplyEdit.setSelection(currentReply.getReply().length()); // 光标置于输入文本的末尾
            }
        }
    }

    /**
     * @param view 响应的控件
     */
    @OnClick({R.id.im_quick_reply_edit_save_btn, R.id.im_quick_reply_edit_del_tv})
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.im_quick_reply_edit_save_btn: { // 保存按钮
                // Trimmed first, so blank or whitespace-only input does nothing and shows no
                // message.
                String replyText = mEt_ReplyEdit.getText().toString().trim();
                if (replyText.length() > 0) {
                    addReply(replyText);
                }
                break;
            }

            case R.id.im_quick_reply_edit_del_tv: { // 删除按钮
                new MaterialDialog.Builder(IMQuickReplyEditActivity.this)
                        .title(R.string.tip)
                        .content("是否删除当前快捷回复?")
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // currentReply stays null in add mode, so confirming there sends
                                // nothing.
                                if (currentReply != null) {
                                    deleteReply(currentReply);
                                }
                            }
                        }).build().show();
                break;
            }
        }
    }

    /**
     * 添加快捷回复
     */
    private void addReply(String replyText) {
        Map<String, Object> params = new HashMap<>();
        params.put("reply", replyText);
        params.put("chatToken", PrefStore.getInstance().getString("chatToken"));
        HttpClient.request(this, "chat/addAutoReply.do", params, new HttpCallback<String>() {
            @Override
            public void onFailure(String errMsg) {
                ToastUtils.showShort(errMsg);
            }

            @Override
            public void onSuccess(String entry) {
                // In edit mode the new text is stored as a new reply and the old one is then
                // removed, so an edit is an add followed by a delete. If the delete fails, the new
                // reply remains alongside the old one and the page stays open.
                if (mode.equals("add")) {
                    // RESULT_OK tells IMQuickReplyActivity to reload its list.
                    setResult(RESULT_OK);
                    finish();
                } else if (currentReply != null) {
                    deleteReply(currentReply);
                }
            }
        });
    }


    /**
     * 删除快捷回复
     * @param reply 被删除的快捷回复
     */
    private void deleteReply(QuickReplyData reply) {
        Map<String, Object> params = new HashMap<>();
        // The server identifies the reply only by replyId together with the chatToken stored in
        // PrefStore.
        params.put("replyId", reply.getReplyId());
        params.put("chatToken", PrefStore.getInstance().getString("chatToken"));
        HttpClient.request(this, "chat/deleteAutoReply.do", params, new HttpCallback<String>() {
            // On failure the page stays open, shows the error message and sets no result.
            @Override
            public void onFailure(String errMsg) {
                ToastUtils.showShort(errMsg);
            }

            @Override
            public void onSuccess(String entry) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

}
