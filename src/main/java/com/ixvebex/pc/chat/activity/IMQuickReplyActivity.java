/*
 * Lists the user's quick replies and opens IMQuickReplyEditActivity to create or edit one. The
 * list is fetched with the stored chatToken when the screen opens, and again whenever the editor
 * returns RESULT_OK for request code 100. Each fetch also stores the list as JSON under
 * "quick_reply" in PrefStore. Both the create button and a row click start the editor with request
 * code 100, passing the mode "add" or "edit".
 */
package com.ixvebex.pc.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvebex.pc.R;
import com.ixvebex.pc.chat.bean.QuickReplyData;
import com.google.gson.Gson;

import app.util.PrefStore;

import callback.HttpCallback;

import http.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.BaseActivity;

import adapter.QuickReplyAdapter;

/**
 * description: 快捷回复设置
 */

public class IMQuickReplyActivity extends BaseActivity {

    @BindView(R.id.im_quick_reply_list_rv)
    RecyclerView mRV_ReplyList;
    @BindView(R.id.im_quick_reply_create_btn)
    Button mBtn_CreateNewReply;

    /**
     * Empty list given to the adapter at setup; fetched data later reaches the adapter through
     * setData.
     */
    private List<QuickReplyData> replyList;
    private QuickReplyAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.rc_activity_im_quick_replay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must come before loadReplyList, because the success callback uses adapter.
        initView();
        loadReplyList();

    }

    /**
     * 加载快捷回复语列表
     */
    private void loadReplyList() {
        Map<String, Object> params = new HashMap<>();
        params.put("chatToken", PrefStore.getInstance().getString("chatToken"));
        HttpClient.request(this, "chat/getAutoReplyList.do", params, new HttpCallback<List<QuickReplyData>>() {
            @Override
            public void onFailure(String errMsg) {

            }

            @Override
            public void onSuccess(List<QuickReplyData> entry) {
                // 更新sp数据
                String json = new Gson().toJson(entry);
                PrefStore.getInstance().put("quick_reply", json);
                adapter.setData(entry);
            }
        });
    }


    /**
     * 初始化控件
     */
    private void initView() {
        setTitle2("设置快捷回复");

        replyList = new ArrayList<>();
        adapter = new QuickReplyAdapter(this, replyList);
        mRV_ReplyList.setLayoutManager(new LinearLayoutManager(this));
        mRV_ReplyList.setAdapter(adapter);

        adapter.setOnItemClickListener(new QuickReplyAdapter.QuickReplyClickListener() {
            @Override
            public void onClick(QuickReplyData reply, int position) { // 跳转快捷回复编辑页面
                Intent intent = new Intent(IMQuickReplyActivity.this, IMQuickReplyEditActivity.class);
                // The editor reads this reply back with getParcelableExtra.
                intent.putExtra("extra_im_quick_reply_item", reply);
                intent.putExtra("extra_im_quick_reply_mode", "edit");
                startActivityForResult(intent, 100);
            }
        });
    }


    /**
     * 从快捷回复编辑页面返回需要重新获取快捷回复列表数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is used for both add and edit, so either editor outcome triggers one reload; a
        // back press returns without RESULT_OK and skips it.
        if (requestCode == 100 && resultCode == RESULT_OK) { // 执行了添加或删除操作之后重新加载数据
            loadReplyList();
        }

    }

    /**
     * 控件点击响应
     * @param view 被点击控件
     */
    @OnClick(R.id.im_quick_reply_create_btn)
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            // Only the create button is wired to this method, through
            // IMQuickReplyActivity_ViewBinding.
            case R.id.im_quick_reply_create_btn: { // 新建按钮
                Intent intent = new Intent(this, IMQuickReplyEditActivity.class);
                intent.putExtra("extra_im_quick_reply_mode", "add");
                startActivityForResult(intent, 100);
                break;
            }
        }
    }
}
