package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import android.support.v7.widget.RecyclerView;

import java.util.Collection;
import java.util.List;

/**
 * Stand-in for EasyRecyclerView's RecyclerArrayAdapter: an adapter over the caller's own List (kept by
 * reference), a row click reports the data index to the OnItemClickListener, and setMore adds a
 * footer row; each time the footer is bound (after a post, as a real layout pass would) the
 * listener asks for more, once per data change, until an addAll of nothing stops it.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_MORE = -1;
    private final Context context;
    private final List<T> objects;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnItemClickListener itemClickListener;
    private Object moreListener;
    private int moreRes;
    private boolean moreLoading;
    private boolean noMore;

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        this.context = context;
        this.objects = objects;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public void add(T object) {
        objects.add(object);
        moreLoading = false;
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> collection) {
        objects.addAll(collection);
        moreLoading = false;
        if (moreListener != null && collection.isEmpty()) {
            noMore = true;
        }
        notifyDataSetChanged();
    }

    /**
     * The no-more state is kept here. Once an empty addAll has removed the footer, only a new
     * setMore brings it back. The library's clear also resets its load-more state, so later data
     * there shows the more footer again.
     */
    public void clear() {
        objects.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setMore(int res, OnLoadMoreListener listener) {
        setMoreListener(res, listener);
    }

    public void setMore(int res, OnMoreListener listener) {
        setMoreListener(res, listener);
    }

    private void setMoreListener(int res, Object listener) {
        moreRes = res;
        moreListener = listener;
        noMore = false;
        notifyDataSetChanged();
    }

    private boolean hasFooter() {
        return moreListener != null && !noMore;
    }

    @Override
    public int getItemCount() {
        return objects.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == objects.size() ? TYPE_MORE : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_MORE) {
            return OnCreateViewHolder(parent, viewType);
        }
        View footer = moreRes == 0 ? new FrameLayout(context) : LayoutInflater.from(context).inflate(moreRes, parent, false);
        return new BaseViewHolder(footer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        if (position == objects.size()) {
            holder.itemView.setOnClickListener(v -> {
                if (moreListener instanceof OnMoreListener) {
                    ((OnMoreListener) moreListener).onMoreClick();
                }
            });
            mainHandler.post(this::onMoreShown);
            return;
        }
        holder.setData(getItem(position));
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    private void onMoreShown() {
        if (!hasFooter() || moreLoading) {
            return;
        }
        moreLoading = true;
        if (moreListener instanceof OnMoreListener) {
            ((OnMoreListener) moreListener).onMoreShow();
        } else {
            ((OnLoadMoreListener) moreListener).onLoadMore();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }
}
