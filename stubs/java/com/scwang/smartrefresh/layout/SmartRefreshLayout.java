/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), real 1.1 member names: a
 * vertical container around the content that runs pull-to-refresh and load-more.
 * <ul>
 * <li>autoRefresh() / a pull down past 60 dp while the content is at its top start a refresh: the
 * header shows and the OnRefreshListener is called on the main thread; finishRefresh() ends it,
 * hides the header and clears "no more data".</li>
 * <li>autoLoadMore() / a pull up past 60 dp at the content's end / the content scrolling to its end
 * start a load: the OnLoadMoreListener is called on the main thread; finishLoadMore() ends it.
 * Nothing loads while "no more data" is set or loading is disabled.</li>
 * <li>Loading is off until a load-more listener is set or setEnableLoadMore(true) is called;
 * refreshing is on until setEnableRefresh(false). One refresh or load runs at a time.</li>
 * </ul>
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final float triggerDistance;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean noMoreData;
    private int state = STATE_NONE;
    private RefreshHeader header;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private float downY;
    /** +1 while the finger pulls down for a refresh, -1 while it pulls up for a load, else 0. */
    private int pulling;
    private boolean wasAtEnd;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            boolean atEnd = contentCanScroll(-1) && !contentCanScroll(1);
            if (atEnd && !wasAtEnd) {
                autoLoadMore();
            }
            wasAtEnd = atEnd;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        if (header != null) {
            View view = header.getView();
            addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            view.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** As in the real layout, setting a listener turns loading on unless setEnableLoadMore decided. */
    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!manualLoadMore) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (state != STATE_NONE || !enableRefresh) {
            return false;
        }
        state = STATE_REFRESHING;
        if (header != null) {
            header.getView().setVisibility(VISIBLE);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (state == STATE_REFRESHING && refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (state != STATE_NONE || !enableLoadMore || noMoreData) {
            return false;
        }
        state = STATE_LOADING;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (state == STATE_LOADING && loadMoreListener != null) {
                    loadMoreListener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (state == STATE_REFRESHING) {
            state = STATE_NONE;
            noMoreData = false;
            if (header != null) {
                header.getView().setVisibility(GONE);
            }
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (state == STATE_LOADING) {
            state = STATE_NONE;
        }
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startPull(event.getY() - downY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pulling == 0) {
                    startPull(event.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                float dy = event.getY() - downY;
                if (pulling > 0 && dy >= triggerDistance) {
                    autoRefresh();
                } else if (pulling < 0 && -dy >= triggerDistance) {
                    autoLoadMore();
                }
                pulling = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pulling = 0;
                return true;
            default:
                return true;
        }
    }

    /** Decides whether a drag of dy pixels is a pull for a refresh or for a load. */
    private boolean startPull(float dy) {
        if (state != STATE_NONE) {
            return false;
        }
        if (dy > touchSlop && enableRefresh && !contentCanScroll(-1)) {
            pulling = 1;
        } else if (dy < -touchSlop && enableLoadMore && !noMoreData && !contentCanScroll(1)) {
            pulling = -1;
        }
        return pulling != 0;
    }

    /** Whether a visible content child can still scroll up (direction -1) or down (+1). */
    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header != null && child == header.getView()) {
                continue;
            }
            if (child.getVisibility() == VISIBLE && child.canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }
}
