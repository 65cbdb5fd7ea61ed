// Stand-in for SmartRefreshLayout 2.x: a ViewGroup holding its content (and a RefreshHeader child, if the layout has one);
// pulling down at the top refreshes, pulling up at the bottom loads more, autoRefresh() refreshes as if pulled.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Nothing here animates, and there is no footer and no nested scrolling. The spinner jumps
 * straight to each position, a pull-up only lifts the content, and loading more starts only when a
 * pull-up is released. SmartRefreshLayout instead animates, supplies default header and footer
 * views when none are given, takes nested scrolls, and by default loads more on its own when the
 * list reaches its end.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private final int mPullThreshold;
    private RefreshHeader mRefreshHeader;
    private View mRefreshContent;
    private boolean mHeaderInitialized;
    private int mHeaderBackgroundColor;
    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;
    private float mDownY;
    private int mSpinner;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RefreshHeader) mRefreshHeader = (RefreshHeader) child;
        else if (mRefreshContent == null) mRefreshContent = child;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView()) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
        if (mRefreshHeader != null && !mHeaderInitialized) {
            mHeaderInitialized = true;
            mRefreshHeader.onInitialized(new RefreshKernel() {
                @Override
                public RefreshKernel requestDrawBackgroundFor(RefreshComponent component, int backgroundColor) {
                    mHeaderBackgroundColor = backgroundColor;
                    return this;
                }
            }, headerHeight(), headerHeight() * 2);
        }
        setMeasuredDimension(resolveSize(mRefreshContent == null ? 0 : mRefreshContent.getMeasuredWidth(), widthMeasureSpec),
                resolveSize(mRefreshContent == null ? 0 : mRefreshContent.getMeasuredHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int top = child == headerView() ? mSpinner - child.getMeasuredHeight() : mSpinner;
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mHeaderBackgroundColor != 0 && mSpinner > 0) {
            canvas.save();
            canvas.clipRect(0, 0, getWidth(), mSpinner);
            canvas.drawColor(mHeaderBackgroundColor);
            canvas.restore();
        }
        super.dispatchDraw(canvas);
    }

    private View headerView() {
        return mRefreshHeader == null ? null : mRefreshHeader.getView();
    }

    private int headerHeight() {
        View header = headerView();
        return header == null || header.getMeasuredHeight() == 0 ? mPullThreshold : header.getMeasuredHeight();
    }

    private void moveSpinner(int spinner, boolean isDragging) {
        mSpinner = spinner;
        if (mRefreshHeader != null && spinner >= 0) {
            mRefreshHeader.onMoving(isDragging, spinner / (float) headerHeight(), spinner, headerHeight(), headerHeight() * 2);
        }
        requestLayout();
        invalidate();
    }

    private void notifyStateChanged(RefreshState state) {
        RefreshState oldState = mState;
        if (oldState == state) return;
        mState = state;
        if (mRefreshHeader != null) mRefreshHeader.onStateChanged(this, oldState, state);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && mState == RefreshState.None && pullDirection(ev.getY() - mDownY) != 0;
    }

    /** 1 when the drag may pull down to refresh, -1 when it may pull up to load more, else 0. */
    private int pullDirection(float dy) {
        if (dy > mTouchSlop && mRefreshListener != null && (mRefreshContent == null || !mRefreshContent.canScrollVertically(-1))) return 1;
        if (dy < -mTouchSlop && canLoadMore() && (mRefreshContent == null || !mRefreshContent.canScrollVertically(1))) return -1;
        return 0;
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mNoMoreData && mLoadMoreListener != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - mDownY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mState == RefreshState.None || mState == RefreshState.PullDownToRefresh || mState == RefreshState.ReleaseToRefresh) {
                    if (dy > 0 && mRefreshListener != null) {
                        // The drag is halved and capped at twice the header height, a linear pull,
                        // unlike SmartRefreshLayout, which damps the pull more the farther it
                        // goes.
                        moveSpinner((int) Math.min(dy / 2, headerHeight() * 2), true);
                        notifyStateChanged(mSpinner >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                        return true;
                    }
                }
                if (mState == RefreshState.None || mState == RefreshState.PullUpToLoad || mState == RefreshState.ReleaseToLoad) {
                    if (dy < 0 && canLoadMore()) {
                        moveSpinner((int) Math.max(dy / 2, -mPullThreshold * 2), true);
                        notifyStateChanged(-mSpinner >= mPullThreshold ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                        return true;
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (mState == RefreshState.ReleaseToLoad) {
                    notifyStateChanged(RefreshState.Loading);
                    mLoadMoreListener.onLoadMore(this);
                } else if (mState == RefreshState.PullDownToRefresh || mState == RefreshState.PullUpToLoad) {
                    moveSpinner(0, false);
                    // A cancelled pull goes straight to None here, unlike SmartRefreshLayout,
                    // which reports PullDownCanceled or PullUpCanceled while its spinner animates
                    // back.
                    notifyStateChanged(RefreshState.None);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startRefresh() {
        if (mRefreshHeader != null) mRefreshHeader.onReleased(this, headerHeight(), headerHeight() * 2);
        moveSpinner(headerHeight(), false);
        // The header sees Refreshing right after ReleaseToRefresh here, while SmartRefreshLayout
        // reports RefreshReleased in between as its spinner settles.
        notifyStateChanged(RefreshState.Refreshing);
        if (mRefreshHeader != null) mRefreshHeader.onStartAnimator(this, headerHeight(), headerHeight() * 2);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    /** Refreshes on the next main-thread turn, so a listener set right after this call still gets it. */
    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None) return false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.None) startRefresh();
            }
        });
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            notifyStateChanged(RefreshState.RefreshFinish);
            // The header's finish time is not waited for: the layout is ready for the next refresh at once.
            if (mRefreshHeader != null) mRefreshHeader.onFinish(this, true);
            moveSpinner(0, false);
            notifyStateChanged(RefreshState.None);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            notifyStateChanged(RefreshState.LoadFinish);
            moveSpinner(0, false);
            notifyStateChanged(RefreshState.None);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }
}
