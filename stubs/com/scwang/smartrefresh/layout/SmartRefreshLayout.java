// Stand-in for SmartRefreshLayout 1.x: pull down on the content to refresh, pull up at its end to load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * No header or footer view is drawn here: a pull only shifts the content by half the finger
 * travel, while the library shows a header or footer that follows the drag.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    /** Finger travel, in dp, that a pull must reach to trigger. */
    private static final int TRIGGER_DP = 60;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final float triggerDistance;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private int dragDirection; // 1 pulling down, -1 pulling up, 0 not dragging

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = TRIGGER_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) return false;
        refreshing = true;
        // The listener runs on a later main-loop pass with no animation, whereas the library first
        // animates the header open before calling it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (refreshListener != null) refreshListener.onRefresh(SmartRefreshLayout.this);
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Only clears the flag, with no finishing delay or header collapse as in the library.
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View content = content();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragDirection = 0;
                super.dispatchTouchEvent(event);
                return true; // keep receiving the gesture even when the content ignores it
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getY() - downY;
                if (dragDirection == 0 && content != null && !refreshing && !loading) {
                    if (dy > touchSlop && !content.canScrollVertically(-1) && refreshListener != null) {
                        dragDirection = 1;
                    } else if (dy < -touchSlop && !content.canScrollVertically(1) && loadMoreListener != null) {
                        dragDirection = -1;
                    }
                    if (dragDirection != 0) { // the pull takes over: the content's gesture ends here
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragDirection != 0) {
                    float pulled = dragDirection > 0 ? Math.max(0, dy) : Math.min(0, dy);
                    content.setTranslationY(pulled / 2);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    float dy = event.getY() - downY;
                    int direction = dragDirection;
                    dragDirection = 0;
                    content.setTranslationY(0);
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) >= triggerDistance
                            && Math.signum(dy) == direction) {
                        if (direction > 0) {
                            refreshing = true;
                            refreshListener.onRefresh(this);
                        } else {
                            loading = true;
                            loadMoreListener.onLoadMore(this);
                        }
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }
}
