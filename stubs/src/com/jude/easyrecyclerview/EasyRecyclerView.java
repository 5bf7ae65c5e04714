package com.jude.easyrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for EasyRecyclerView: a FrameLayout holding a SwipeRefreshLayout around a RecyclerView,
 * plus the empty view named by the layout attribute app:layout_empty (when the app declares that
 * attr). setAdapter shows the list; showEmpty hides it and shows the empty view.
 */
public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private View emptyView;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int emptyAttr = getResources().getIdentifier("layout_empty", "attr", context.getPackageName());
        if (attrs != null && emptyAttr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{emptyAttr});
            int emptyRes = a.getResourceId(0, 0);
            a.recycle();
            if (emptyRes != 0) {
                emptyView = LayoutInflater.from(context).inflate(emptyRes, this, false);
                emptyView.setVisibility(GONE);
                addView(emptyView);
            }
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        recyclerView.setLayoutManager(layout);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    /**
     * Unlike the library's EasyRecyclerView, which registers an observer on the adapter and
     * switches to the empty view by itself whenever the adapter has no items, this stub shows the
     * empty view only when showEmpty is called.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        refreshLayout.setVisibility(VISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
    }

    public void showEmpty() {
        refreshLayout.setVisibility(GONE);
        if (emptyView != null) {
            emptyView.setVisibility(VISIBLE);
        }
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }
}
