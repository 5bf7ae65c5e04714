package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for support-v4's SwipeRefreshLayout: a FrameLayout that calls its OnRefreshListener when
 * the user pulls down past the touch slop and is not already refreshing; no spinner is drawn.
 */
public class SwipeRefreshLayout extends FrameLayout {
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && listener != null
                && event.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            // Fires once the pull passes the touch slop, while the support library waits for
            // release past its drag distance.
            refreshing = true;
            listener.onRefresh();
            return true;
        }
        return false;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
