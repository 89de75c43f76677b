/*
 * Searches the chat history with one peer by keyword, shows the matching records in a paged list,
 * and, when a record is tapped, fetches nearby records, writes any missing ones into the local
 * RongIM conversation and then opens that conversation at the tapped record's time. Text edits
 * reset paging and call requestRecords, and load-more raises the page and calls it again. The
 * shared flags resetList, loadingMore and searchCleared tell the reply handler whether to replace,
 * append or discard. insertHistoryAround and insertMessage share lastInserting and lastRecord to
 * decide which callback opens the chat. onCreateView must bind views and read arguments before
 * initList and initView run.
 */
package com.ixvebex.pc.chat.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;
import com.ixvebex.pc.chat.adapter.IMSearchHistoryListAdapter;
import com.ixvebex.pc.chat.bean.ChatHistoryCountData;
import com.ixvebex.pc.chat.bean.ChatHistoryListData;
import com.ixvebex.pc.chat.bean.ChatRecordListData;
import com.ixvebex.pc.chat.message.FccsEmoticonMessage;
import com.ixvebex.pc.chat.message.HouseMessage;
import com.ixvebex.pc.chat.message.NewHouseMessage;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.util.PrefStore;

import callback.HttpCallback;

import http.HttpClient;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.location.message.LocationMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.base.BaseFragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import location.LocationUriFactory;

/**
 * IM 聊天记录搜索的聊天记录列表
 */

public class IMSearchChatHistoryFragment extends BaseFragment {

    /**
     * The view fields below are assigned by the ButterKnife binding created in onCreateView and
     * set back to null when onDestroy unbinds it.
     */
    @BindView(R.id.im_search_chat_history_smart_refresh_ll)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.im_search_chat_history_user_name_tv)
    TextView mTv_RelatedUserName;
    @BindView(R.id.im_search_chat_history_related_rl)
    RelativeLayout mRL_RelatedInfo;
    @BindView(R.id.im_search_chat_history_search_et)
    EditText mEt_Search;
    @BindView(R.id.im_search_chat_history_edit_del_iv)
    ImageView mIv_EditDel;
    @BindView(R.id.im_search_chat_history_rv)
    RecyclerView mRv_ChatHistory;
    @BindView(R.id.im_search_history__list_avatar_img)
    AsyncImageView mIv_Avatar;
    //相关聊天记录
    @BindView(R.id.im_search_history_list_chat_about_tv)
    TextView mTv_ChatRelated;

    private IMSearchHistoryListAdapter adapter;
    /**
     * Rows shown by the adapter; a reset replaces this field with the list object from the reply,
     * so later pages are appended into that object.
     */
    private List<ChatRecordListData> recordList;
    /**
     * Peer data read from the arguments; it supplies toUserId for both requests and the local
     * conversation id, so requestRecords and insertHistoryAround expect it to be set.
     */
    private ChatHistoryCountData countData;
    /**
     * Page number sent to the server, starting at 1; load-more raises it before the request and a
     * failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Current user's id from preferences; it is compared with a record's fromUserId to choose
     * outgoing or incoming insertion and to find the peer.
     */
    private int adviserId;
    /**
     * Current keyword; a reply whose request keyword no longer equals this is ignored.
     */
    private String searchKeyword;
    /**
     * True while the search box is empty; a matching reply then only clears the adapter.
     */
    private boolean searchCleared;
    /**
     * True from a load-more trigger until its reply, so that reply is appended and checked against
     * the page count.
     */
    private boolean loadingMore;
    /**
     * Set by every text change and by the delete click; the next reply replaces the list instead
     * of extending it.
     */
    private boolean resetList;
    /** Set when the last fetched record is handed to insertMessage, whose callback opens the chat. */
    private boolean lastInserting;
    /**
     * Binding handle from onCreateView, released in onDestroy.
     */
    private Unbinder unbinder2;
    /**
     * Most recently tapped record; the conversation opens with its peer and at its time.
     */
    private ChatRecordListData lastRecord;

    /**
     * Packs the peer data and the initial keyword under the keys that onCreateView reads back.
     */
    public static IMSearchChatHistoryFragment newInstance(ChatHistoryCountData data, String keyword){
        Bundle args = new Bundle();
        args.putParcelable("extra_chat_record_data",data);
        args.putString("extra_search_keyword",keyword);
        IMSearchChatHistoryFragment fragment = new IMSearchChatHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_im_search_chat_history;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_im_search_chat_history,container,false);
        // The binding must exist before initList and initView touch the bound views.
        unbinder2 = ButterKnife.bind(this, view);
        adviserId = PrefStore.getDefault().getInt("adviserId");
        Bundle args = getArguments();
        if(args != null){
            countData = args.getParcelable("extra_chat_record_data");
            searchKeyword = args.getString("extra_search_keyword");
        }
        // initList runs first because the text watcher and setKeyword in initView use the adapter.
        initList();
        initView();
        return view;
    }

    /**
     * Creates the adapter over an empty list and sends a tap on a record to insertHistoryAround.
     */
    private void initList() {
        recordList = new ArrayList<>();
        adapter = new IMSearchHistoryListAdapter(getActivity(),recordList);
        mRv_ChatHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv_ChatHistory.setAdapter(adapter);
        adapter.setOnRecordClickListener(new IMSearchHistoryListAdapter.RecordClickListener() {
            @Override
            public void onRecordClick(ChatRecordListData data, int position) {
                insertHistoryAround(data);
            }
        });
    }

    /**
     * Asks the server for records by the tapped record's rowNum, then loads the latest local
     * messages of the private conversation and matches each fetched record to a local message by
     * time. Unmatched records are rebuilt by class name and inserted through insertMessage. The
     * chat is opened from the branch of the reply's last record. Errors from either call are
     * ignored, and in that case nothing opens.
     */
    private void insertHistoryAround(ChatRecordListData bean){
        // Stored before the request, so openConversation in the callbacks uses the tapped record
        // rather than a record from the reply.
        lastRecord = bean;
        Map<String, Object> map = new HashMap<>();
        map.put("chatToken",PrefStore.getDefault().getString("chatToken"));
        map.put("toUserId",countData.getToUserId());
        // This request carries rowNum instead of a keyword and a page.
        map.put("rowNum",bean.getRowNum());
        HttpClient.post(getActivity(), "chat/getChatRecordList.do", map, new HttpCallback<ChatHistoryListData>() {
            @Override
            public void onSuccess(ChatHistoryListData result) {
                List<ChatRecordListData> chatRecordList = result.getChatRecordList();
                Gson gson = new Gson();
                // Count of latest local messages loaded for the time comparison below.
                RongIM.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, countData.getToUserId() + "", 100000, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        // Reset before the loop; insertMessage sets it when handed the last index,
                        // so the loop does not open the chat a second time after that insert's
                        // callback opens it.
                        lastInserting = false;
                        // Example: 3 fetched records where the first two are missing locally and
                        // the last exists; two inserts start, neither for index 2, and the else
                        // branch opens the chat at i == 2.
                        for (int i = 0; i < chatRecordList.size(); i++) {
                            ChatRecordListData entity = chatRecordList.get(i);
                            boolean isExist = false;
                            for (int j = 0; j < messages.size(); j++) {
                                long sentTime = messages.get(j).getSentTime();
                                // A record counts as present only when its millisecond time equals
                                // a local sent time exactly; content is not compared.
                                if (entity.getLongDateTime() == sentTime){
                                    isExist = true;
                                    break;
                                }
                            }
                            // The chat opens from the last record's branch: after that record's
                            // insert succeeds, when it already exists locally, or when it is not
                            // inserted (a voice message, an image with an empty URL or an unlisted
                            // class name).
                            if(!isExist){
                                String className = entity.getClassName();
                                final int finalI = i;
                                if(className.equals("RC:TxtMsg")){
                                    //文字消息
                                    TextMessage txtMsg = TextMessage.obtain(entity.getContentTextMsg());
                                    insertMessage(finalI, chatRecordList, txtMsg);
                                }else if(className.equals("FCCS:HouseMsg")){
                                    //房源消息
                                    HouseMessage houseMsg = gson.fromJson(entity.getContent(), HouseMessage.class);
                                    insertMessage(finalI, chatRecordList, houseMsg);
                                }else if(className.equals("RC:ImgMsg")){
                                    //图片消息
                                    String msgUrl = entity.getContentImageMsg();
                                    if(!TextUtils.isEmpty(msgUrl)){
                                        // The same URI serves as both thumbnail and full image.
                                        ImageMessage imgMsg = ImageMessage.obtain(Uri.parse(msgUrl), Uri.parse(msgUrl));
                                        insertMessage(finalI, chatRecordList, imgMsg);
                                    }
                                }else if(className.equals("RC:VcMsg")){
                                    //语音消息不插入
                                }else if(className.equals("RC:LBSMsg")) {
                                    //定位消息
                                    Map<String,String> cons = entity.getContentLBSMsg();
                                    String latitude = cons.get("latitude");
                                    String longitude = cons.get("longitude");
                                    String poi = cons.get("poi");
                                    Uri uri = LocationUriFactory.create(longitude, latitude);
                                    // Coordinates arrive as strings and are parsed with
                                    // Double.valueOf, so a missing or non-numeric value throws
                                    // here.
                                    LocationMessage locationMessage = LocationMessage.obtain(Double.valueOf(latitude), Double.valueOf(longitude), poi, uri);
                                    insertMessage(finalI, chatRecordList, locationMessage);
                                }else if(className.equals("FCCS:EmoticonTabMsg")){
                                    FccsEmoticonMessage emoticonMsg = gson.fromJson(entity.getContent(), FccsEmoticonMessage.class);
                                    insertMessage(finalI, chatRecordList, emoticonMsg);
                                }else if(className.equals("FCCS:NewHouseMsg")){
                                    NewHouseMessage newHouseMsg = gson.fromJson(entity.getContent(), NewHouseMessage.class);
                                    insertMessage(finalI, chatRecordList, newHouseMsg);
                                }
                                // Here the last record was missing locally; if it went to
                                // insertMessage, that insert's success callback opens the chat
                                // instead.
                                if (i == chatRecordList.size() - 1 && !lastInserting) {
                                    openConversation(lastRecord);
                                }
                            }else {
                                if(i == chatRecordList.size() - 1){
                                    //如果全是已经存在消息，直接打开聊天，并定位到相关记录
                                    openConversation(lastRecord);
                                }
                            }
                        }
                        // An empty reply skips the loop entirely, so the chat is opened here.
                        if (chatRecordList.isEmpty()) {
                            openConversation(lastRecord);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Writes one rebuilt message into the local private conversation with the record's own time:
     * outgoing when the current user sent it, incoming otherwise. Only the insert for the list's
     * last index opens the chat on success; earlier indexes just insert.
     */
    private void insertMessage(final int finalI, final List<ChatRecordListData> chatRecordList, final MessageContent messageContent){
        ChatRecordListData listData = chatRecordList.get(finalI);
        int recordFromUserId = listData.getFromUserId();
        // Set synchronously, because the caller reads lastInserting right after this call returns.
        if (finalI == chatRecordList.size() - 1) {
            lastInserting = true;
        }
        if (adviserId == recordFromUserId) {
            // The record's time becomes the message's sent time, which is the value that later
            // duplicate checks in insertHistoryAround compare against.
            RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, countData.getToUserId() + "", Message.SentStatus.setValue(30), messageContent, listData.getLongDateTime(), new RongIMClient.ResultCallback<Message>() {
                @Override
                public void onSuccess(Message message) {
                    if (finalI == chatRecordList.size() - 1) {
                        openConversation(lastRecord);
                    }
                }

                // A failed insert for the last record leaves the chat unopened.
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });

        } else {
            // For an incoming record, the sender id passed is the record's fromUserId.
            RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, countData.getToUserId()  + "", recordFromUserId + "", new Message.ReceivedStatus(1), messageContent, listData.getLongDateTime(), new RongIMClient.ResultCallback<Message>() {
                @Override
                public void onSuccess(Message message) {
                    if (finalI == chatRecordList.size() - 1) {
                        openConversation(lastRecord);
                    }

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }
    }

    /**
     * Fills the header from countData, wires the search box and load-more, and sets the initial
     * keyword. Setting the text after adding the watcher triggers afterTextChanged, which issues
     * the first request.
     */
    private void initView() {
        if(countData != null){
            mTv_RelatedUserName.setText(countData.getName());
            mIv_Avatar.setAvatar(countData.getMyFace(),R.drawable.rc_default_portrait);
            mTv_ChatRelated.setText("\"" + countData.getName() + "\" 的相关聊天记录");

        }

        mEt_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit restarts at page 1 and drops load-more state, so the next reply
                // replaces the list.
                resetList = true;
                searchKeyword = editable.toString();
                page = 1;
                loadingMore = false;
                // Load-more may have been switched off at the last page of the previous keyword.
                mSmartRefreshLayout.setEnableLoadMore(true);
                if(TextUtils.isEmpty(searchKeyword)){
                    // A response still in flight for an older keyword is dropped by requestRecords,
                    // so the list stays cleared.
                    searchCleared = true;
                    mRL_RelatedInfo.setVisibility(View.GONE);
                    mIv_EditDel.setVisibility(View.GONE);
                    adapter.clear();
                }else{
                    searchCleared = false;
                    mIv_EditDel.setVisibility(View.VISIBLE);
                    adapter.setKeyword(searchKeyword);
                    requestRecords(searchKeyword);
                }
            }
        });
        // A null keyword from the arguments would throw at searchKeyword.length() below.
        mEt_Search.setText(searchKeyword);
        mEt_Search.requestFocus();
        adapter.setKeyword(searchKeyword);
        mEt_Search.setSelection(searchKeyword.length());

        // Only pull-up paging is used; pull-down refresh is turned off.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, and the failure handler lowers it again.
                loadingMore = true;
                page = page + 1;
                requestRecords(searchKeyword);
            }
        });
    }

    /**
     * Setting empty text also runs afterTextChanged, which hides the delete icon and sets
     * searchCleared; the steps after it repeat the reset and clearing.
     */
    @OnClick({R.id.im_search_chat_history_edit_del_iv})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.im_search_chat_history_edit_del_iv:
                mEt_Search.setText("");
                resetList = true;
                mRL_RelatedInfo.setVisibility(View.GONE);
                adapter.clear();
                break;
        }
    }

    /**
     * Posts one page of keyword results for the peer. On success the reply is dropped if the
     * keyword has changed and cleared if the box is empty. Otherwise it replaces or extends
     * recordList according to resetList and loadingMore, and the list is then handed to the
     * adapter.
     */
    private void requestRecords(String keyword){
        Map<String, Object> map = new HashMap<>();
        map.put("keyword",keyword);
        map.put("toUserId",countData.getToUserId());
        map.put("page",page);
        map.put("chatToken",PrefStore.getDefault().getString("chatToken"));
        HttpClient.post(getActivity(), "chat/getChatRecordList.do", map, new HttpCallback<ChatHistoryListData>() {
            @Override
            public void onSuccess(ChatHistoryListData result) {
                // A reply for a keyword that has since changed is dropped.
                if (!keyword.equals(searchKeyword)) {
                    return;
                }
                if(searchCleared){
                    adapter.clear();
                }else {
                    try{
                        // Kept in a try block so a failure while finishing the load-more state
                        // does not stop the list update.
                        mSmartRefreshLayout.finishLoadMore();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    List<ChatRecordListData> chatRecordList = result.getChatRecordList();
                    // Example: a new keyword gives resetList true and loadingMore false, so page 1
                    // replaces the list. A later load-more sets page 2 with resetList false, so
                    // page 2 is appended, and with pageCount 2 load-more is then switched off.
                    if(resetList){
                        recordList.clear();
                        recordList = chatRecordList;
                        resetList = false;
                    }
                    if(loadingMore){
                        recordList.addAll(chatRecordList);
                        // Equality with the server's page count marks the last page.
                        if(result.getPage().getPageCount() == page){
                            //上拉到底
                            mSmartRefreshLayout.setEnableLoadMore(false);

                        }else{

                            mSmartRefreshLayout.setEnableLoadMore(true);
                        }
                        loadingMore = false;
                    }
                    // The header with the peer's details shows only once results for a non-empty
                    // keyword arrive.
                    mRL_RelatedInfo.setVisibility(View.VISIBLE);
                    adapter.setData(recordList);
                }
            }

            @Override
            public void onFailure(String msg) {
                mSmartRefreshLayout.finishLoadMore();
                // The failed page is asked for again by the next load-more.
                if (loadingMore) {
                    loadingMore = false;
                    page--;
                }
                // Shown on every failure, whether for the first page or for a load-more.
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        });
    }

    private void openConversation(ChatRecordListData listData){
        int myFromUserId = listData.getFromUserId();
        int myToUserId = listData.getToUserId();
        String cTitle = listData.getName();
        Uri.Builder builder = null;
        String cUserId;

        // Example: with adviserId 7, a record from 7 to 12 gives target 12, and a record from 12
        // to 7 also gives 12.
        if (adviserId == myFromUserId) {
            cUserId = String.valueOf(myToUserId);
        } else {
            cUserId = String.valueOf(myFromUserId);
        }
        builder = Uri.parse("rong://" + getActivity().getApplicationInfo().processName).buildUpon();
        // The type name is lowercased with Locale.US, so the path does not depend on the device
        // locale.
        builder.appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US)).appendQueryParameter("targetId", cUserId).appendQueryParameter("title", cTitle);
        Uri uri = builder.build();
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.putExtra("indexMessageTime", listData.getLongDateTime());
        intent.putExtra("isNeedScroll", true);
        getActivity().startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(unbinder2 != null){
            unbinder2.unbind();
        }
    }
}
