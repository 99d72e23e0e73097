// Stand-in for the support library's SwipeRefreshLayout, served only as an AAR: a view group that calls its
// OnRefreshListener when a touch comes up well below where it went down, while not refreshing.
package android.support.v4.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class SwipeRefreshLayout extends ViewGroup {
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public SwipeRefreshLayout(Context context) {
        super(context);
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
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && !refreshing && event.getY() - downY > 200) {
            refreshing = true;
            // Called at once, with no null check; the support library calls a set listener only
            // once its spinner animation ends.
            listener.onRefresh();
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
