/*
 * Shows a paged list of comments for one issue and lets the user like comments or reply to a
 * comment or a child comment from an input bar pinned above the soft keyboard. The issue data
 * arrives in the fragment arguments, and each load-more request appends one server page to a list
 * that the adapter shares. Tapping a reply action records the target comment, shows the bar and
 * opens the keyboard. A global layout listener then measures the keyboard and scrolls the target
 * item so it sits just above the bar. Sending, touching the list or an "exit_comment_mode" event
 * bus message all clear the reply state through resetReply.
 */
package com.ixvebex.pc.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.FloorCommentActivity;
import com.ixvebex.pc.activity.FloorDetailActivity;
import com.ixvebex.pc.adapter.FloorCommentAdapter;
import com.ixvebex.pc.bean.CommentItem;
import com.ixvebex.pc.bean.CommentListResult;
import com.ixvebex.pc.bean.FlagData;
import com.ixvebex.pc.bean.FloorData;
import com.ixvebex.pc.view.MessagePicturesLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.util.PrefStore;

import callback.HttpCallback;

import http.HttpClient;

import image.PictureSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.orhanobut.logger.Logger;

public class FloorCommentListFragment extends BaseFragment {

    @BindView(R.id.fragment_floor_comment_list_reply_action_rl)
    RelativeLayout mRLReply;
    @BindView(R.id.fragment_floor_comment_list_reply_et)
    EditText mEtReply;
    @BindView(R.id.fragment_floor_comment_list_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.fragment_floor_comment_list_recycler_view)
    RecyclerView mRvComment;
    @BindView(R.id.fragment_floor_comment_frame_layout)
    FrameLayout flayBody;
    
    /**
     * Next server page to request; it starts at 1 and is incremented after each successful load.
     */
    private int page = 1;

    /**
     * 每个评论的项目布局高度
     */
    private int itemHeight;
    /**
     * 软键盘的高度
     */
    private int keyboardHeight;
    /**
     * 窗口的高度
     */
    private int windowHeight;
    /**
     * 添加评论布局的高度
     */
    private int replyHeight;
    /**
     * actionbar的高度
     */
    private int actionBarSize;
    /**
     * 回复布局的偏移量
     */
    private int replyOffset;

    private LinearLayoutManager layoutManager;
    /**
     * Adapter index of the comment being replied to, used to find and scroll to its row at
     * replyPosition + 1; resetReply leaves it unchanged.
     */
    private int replyPosition;
    private FloorCommentAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so loadComments appends to it and then
     * passes it back through setComments.
     */
    private List<CommentItem> comments;
    /**
     * Set from the host activity at the end of onCreateView and read only inside later callbacks,
     * so the host must be a FloorDetailActivity.
     */
    private FloorDetailActivity detailActivity;
    private PictureSelector pictureHelper;
    private FloorData floorData;
    private String replyContent;
    /**
     * Id of the top-level comment that a reply is attached to; it is 0 when no reply is in
     * progress.
     */
    private int replyCommentId;
    /**
     * Name sent as replyUsername; it is the child comment's author when replying to a child,
     * otherwise the top-level comment's author.
     */
    private String replyUsername;


    /**
     * Posts a like for the comment as the adviser saved in preferences; both callbacks are empty,
     * so the adapter's own like state is not reverted if the request fails.
     */
    private void thumbsUp(int commentId) {
        Map<String, Object> params = new HashMap<>();
        PrefStore store = PrefStore.getDefault();
        params.put("adviserId", store.getInt("adviserId"));
        params.put("commentId", commentId);
        HttpClient.post(getActivity(), "adviser/ai/thumbsUp.do", params, new HttpCallback<FlagData>() {

            @Override
            public void onSuccess(FlagData flagData) {

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * Mirror of thumbsUp that withdraws the like, with the same adviser and comment parameters.
     */
    private void cancelThumbsUp(int commentId) {
        Map<String, Object> params = new HashMap<>();
        PrefStore store = PrefStore.getDefault();
        params.put("adviserId", store.getInt("adviserId"));
        params.put("commentId", commentId);
        HttpClient.post(getActivity(), "adviser/ai/cancelThumbsUp.do", params, new HttpCallback<FlagData>() {

            @Override
            public void onSuccess(FlagData flagData) {

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * Requests the current page of comments for the issue and appends it to the shared list, so
     * repeated calls build up the full list in order.
     */
    private void loadComments() {
        Map<String, Object> params = new HashMap<>();
        PrefStore store = PrefStore.getDefault();
        params.put("adviserId", store.getInt("adviserId"));
        params.put("issueId", floorData.getIssueId());
        params.put("page", page);
        HttpClient.post(getActivity(), "adviser/ai/commentList.do", params, new HttpCallback<CommentListResult>() {
            
            @Override
            public void onFail(String msg) {
                ToastUtils.showShort(msg);
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(CommentListResult result) {
                // Only a non-null result stops the load-more spinner and advances the page.
                if (result != null) {
                    mSmartRefreshLayout.finishLoadMore();
                    comments.addAll(result.getCommentList());
                    // The overall score from each page overwrites the previous one.
                    adapter.setOverallRating(result.getTotalScore());
                    adapter.setComments(comments);
                    // When the page just loaded is the last one, load-more is switched off. For
                    // example, with pageCount 3, pages 1, 2 and 3 load, and after page 3 the
                    // footer reports no more data while page becomes 4.
                    if (result.getPage().getPageCount() == page) {
                        mSmartRefreshLayout.setNoMoreData(true);
                    }
                    page++;
                }
            }
        });
    }

    /**
     * 设置回复布局偏移量
     */
    private void updateReplyOffset(View offset) {

        // Measures the row being replied to, and measures how far the tapped view sits above the
        // bottom of that row, both for getScrollOffset.
        View itemView;
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

        // The child index is the adapter position replyPosition + 1 minus the first visible
        // position, because getChildAt counts only attached views. If that row is not attached,
        // itemHeight keeps its previous value.
        itemView = layoutManager.getChildAt(replyPosition + 1 - firstVisiblePosition);
        if (itemView != null) {
            itemHeight = itemView.getHeight();
        }

        // With a null view (a reply to the whole comment), replyOffset is left as it is, which is
        // 0 after resetReply.
        if (offset != null) {
            ViewParent parent;
            replyOffset = 0;
            // Walks up from the tapped view toward the row and adds, at each level, the gap
            // between the parent's height and the child's bottom. For example, a child with bottom
            // 200 inside a 260-high parent adds 60, and that parent with bottom 400 inside a
            // 450-high row adds 50, giving 110. If the row is never reached, the walk stops at the
            // first parent that is not a View.
            do {
                int bottom = offset.getBottom();
                parent = offset.getParent();
                if (parent instanceof View) {
                    offset = (View) parent;
                    replyOffset += offset.getHeight() - bottom;
                } else {
                    break;
                }
            } while (offset != itemView);
        }
    }

    /**
     * Top offset for scrollToPositionWithOffset that places the row's bottom just above the reply
     * bar. For example, window 1920, item 300, keyboard 800, bar 120, action bar 168, status bar
     * 72 gives 1920-300-800-120-168-72-80 = 380, and adding a replyOffset of 50 gives 430.
     */
    private int getScrollOffset() {
        return windowHeight - itemHeight - keyboardHeight - replyHeight - actionBarSize - getStatusBarHeight() - 80
                + replyOffset;
    }

    /**
     * Reads the platform's status bar dimension by resource name and returns 0 when the platform
     * does not define it.
     */
    private int getStatusBarHeight() {
        int statusHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusHeight;
    }

    /**
     * Returns to the no-reply state by clearing the target and text, hiding the bar, dropping
     * focus and hiding the keyboard.
     */
    private void resetReply() {

        replyCommentId = 0;
        replyUsername = "";
        mEtReply.setText("");
        replyOffset = 0;
        mRLReply.setVisibility(View.GONE);
        mEtReply.clearFocus();
        KeyboardUtils.hideSoftInput(getActivity());
    }


    /**
     * Builds the adapter and list, turns off pull-to-refresh so that only load-more applies, and
     * attaches the listeners for the header, likes, replies and picture previews.
     */
    private void setupViews() {
        comments = new ArrayList<>();
        adapter = new FloorCommentAdapter(getActivity(), comments);
        layoutManager = new LinearLayoutManager(getActivity());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(androidx.core.content.ContextCompat.getDrawable(getActivity(), R.drawable.view_recycler_view_divider));

        mRvComment.addItemDecoration(itemDecoration);
        mRvComment.setLayoutManager(layoutManager);
        mRvComment.setAdapter(adapter);

        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                loadComments();
            }
        });

        adapter.setReplyListener(new FloorCommentAdapter.ReplyListener() {
            @Override
            public void onHeaderClick() {
                Intent intent = new Intent(getActivity(), FloorCommentActivity.class);
                intent.putExtra("isShopOffice", detailActivity.getShopOffice());
                intent.putExtra("issueId", floorData.getIssueId());
                startActivity(intent);
            }
        });

        // While the reply bar is open, any touch on the list cancels the reply and consumes the
        // event, so that touch neither scrolls nor clicks a row.
        mRvComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (mRLReply.getVisibility() == View.VISIBLE) {
                    resetReply();
                    return true;
                }
                return false;
            }
        });

        adapter.setLikeListener(new FloorCommentAdapter.LikeListener() {
            @Override
            public void onLike(int position) {
                // Positions from the adapter index directly into the shared comments list.
                thumbsUp(comments.get(position).getCommentId());
            }

            @Override
            public void onUnlike(int position) {
                cancelThumbsUp(comments.get(position).getCommentId());
            }
        });

        adapter.setChildCommentListener(new FloorCommentAdapter.ChildCommentListener() {

            @Override
            public void onChildClick(View view, int groupPosition, int childPosition) {
                // Each reply tap toggles: if the bar is already open it closes, and a second tap
                // is needed to start a new reply.
                if (mRLReply.getVisibility() == View.VISIBLE) {
                    resetReply();
                } else {
                    mRLReply.setVisibility(View.VISIBLE);
                    replyPosition = groupPosition;
                    // A reply to a child comment still goes to the parent comment's id, while the
                    // hint and replyUsername use the child's author.
                    replyCommentId = comments.get(groupPosition).getCommentId();
                    replyUsername = comments.get(groupPosition).getCommentChildList().get(childPosition).getUsername();
                    mEtReply.setHint("回复" + comments.get(groupPosition).getCommentChildList()
                            .get(childPosition).getUsername() + ":");
                    // Passing the tapped view lets updateReplyOffset measure the child inside the
                    // row, so the scroll lines up the child rather than the row's bottom.
                    setReplyVisibility(View.VISIBLE, view);
                    KeyboardUtils.showSoftInput(mEtReply);
                }
            }

            @Override
            public void onReply(int position) {
                if (mRLReply.getVisibility() == View.VISIBLE) {
                    resetReply();
                } else {
                    mRLReply.setVisibility(View.VISIBLE);
                    replyPosition = position;

                    CommentItem item = comments.get(position);
                    replyCommentId = item.getCommentId();
                    replyUsername = item.getUsername();
                    String username = item.getUsername();
                    mEtReply.setHint("回复" + username);

                    setReplyVisibility(View.VISIBLE, null);
                    KeyboardUtils.showSoftInput(mEtReply);
                }
            }
        });

        // Adapts the picture selector's loader interface to Glide, forwarding each Glide target
        // event to the selector's callback.
        pictureHelper = PictureSelector.create(getActivity(), new image.ImageLoader.Loader() {
            @Override
            public void load(Context context, Uri uri, final image.ImageLoader.Callback loadListener) {
                Glide.with(context).load(uri).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                        loadListener.onReady(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        loadListener.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        loadListener.onLoadStarted(placeholder);
                    }
                });
            }
        });

        adapter.setPicCallback(new MessagePicturesLayout.ImageClickCallback() {
            @Override
            public void onImageClick(ImageView view, SparseArray<ImageView> imageVier, List<String> picUrls) {
                if (pictureHelper != null) {
                    List<Uri> urls = new ArrayList<>();
                    // A null or empty URL list gives an empty Uri list, which is still passed to
                    // preview.
                    if (picUrls != null && picUrls.size() > 0) {
                        for (int i = 0; i < picUrls.size(); i++) {
                            urls.add(Uri.parse(picUrls.get(i)));
                        }
                    }

                    pictureHelper.preview(view, imageVier, urls);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_floor_comment_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers with the event bus here and unregisters in onDestroyView. floorData has to be
        // read before initView, setupViews and loadComments, because loadComments uses its issue
        // id at once.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            floorData = bundle.getParcelable("extra_floor_data");
        }
        initView();
        setupViews();
        loadComments();
        detailActivity = (FloorDetailActivity) getActivity();
        return view;
    }

    private void initView() {
        actionBarSize = getActionBarSize();
        // Runs on every layout pass of the body frame and is the only place where keyboardHeight,
        // windowHeight and replyHeight are updated.
        flayBody.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                flayBody.getWindowVisibleDisplayFrame(r);
                int heightDiff;
                int statusBarHeight = getStatusBarHeight();
                int rootHeight = flayBody.getRootView().getHeight();
                // The top of the visible frame is forced to the status bar height, so heightDiff
                // counts only what covers the bottom of the window.
                if (r.top != statusBarHeight) {
                    r.top = statusBarHeight;
                }
                // For example, a root of 1920 with a visible frame from 72 to 1100 gives
                // 1920-(1100-72) = 892. With no keyboard the bottom is 1920, so the difference is
                // 72.
                heightDiff = rootHeight - (r.bottom - r.top);
                // An unchanged difference means nothing needs to move, and returning here stops
                // the scroll from repeating on every layout pass.
                if (heightDiff == keyboardHeight) {
                    return;
                }
                keyboardHeight = heightDiff;
                windowHeight = rootHeight;
                replyHeight = mRLReply.getHeight();
                // A difference under 150 hides the reply bar and skips the scroll.
                if (heightDiff < 150) {
                    setReplyVisibility(View.GONE, null);
                    return;
                }
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(replyPosition + 1, getScrollOffset());
                }
            }
        });
    }

    /**
     * Reads the theme's actionBarSize attribute in pixels and returns -1 if the theme does not
     * define it.
     */
    public int getActionBarSize() {
        final int[] attrs = new int[]{
                R.attr.actionBarSize
        };
        final TypedArray ta = getContext().obtainStyledAttributes(attrs);
        final int actionBarSize = ta.getDimensionPixelSize(0, -1);
        ta.recycle();
        return actionBarSize;
    }

    @OnClick(R.id.fragment_floor_comment_list_reply_tv)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_floor_comment_list_reply_tv:
                // Input that is empty after trimming only shows a toast; anything else is kept in
                // replyContent for sendComment.
                replyContent = mEtReply.getText().toString().trim();
                if (TextUtils.isEmpty(replyContent)) {
                    ToastUtils.showShort("请输入评论");
                } else {
                    sendComment();
                }
                break;
        }
    }

    /**
     * Posts the reply text against replyCommentId and replyUsername as set by the last reply tap,
     * together with the adviser id, site and saved name from preferences.
     */
    private void sendComment() {
        Map<String, Object> params = new HashMap<>();
        PrefStore prefStore = PrefStore.getDefault();
        params.put("adviserId", prefStore.getInt("adviserId"));
        params.put("site", prefStore.getString("site"));
        params.put("userName", PrefStore.getDefault().getString("TRUE_NAME"));
        params.put("content", replyContent);
        params.put("commentId", replyCommentId);
        params.put("isShopOffice", detailActivity.getShopOffice());
        params.put("type", 2);
        params.put("issueId", floorData.getIssueId());
        params.put("replyUsername", replyUsername);
        HttpClient.post(getActivity(), "adviser/ai/addComment.do", params, new HttpCallback<FlagData>() {

            @Override
            public void onSuccess(FlagData flagData) {
                if (flagData != null) {
                    // Flag 2 shows the server message in a dialog and keeps the reply open; flag 1
                    // toasts the message and resets the reply; any other flag is only logged.
                    if (flagData.getFlag() == 2) {
                        new AlertDialog.Builder(getActivity())
                                .setTitle(R.string.tip)
                                .setMessage(flagData.getMsg())
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create().show();
                    } else if (flagData.getFlag() == 1) {
                        ToastUtils.showShort(flagData.getMsg());
                        resetReply();
                    } else {
                        Logger.e("error");
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Changes visibility before measuring, so updateReplyOffset runs with the bar already in its
     * new state.
     */
    private void setReplyVisibility(int visibility, View view) {
        mRLReply.setVisibility(visibility);
        updateReplyOffset(view);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        switch (event) {
            case "exit_comment_mode":
                if (mRLReply.getVisibility() == View.VISIBLE) {
                    resetReply();
                }
                break;
        }
    }

}
