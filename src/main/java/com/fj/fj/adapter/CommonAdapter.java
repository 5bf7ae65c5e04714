/*
 * RecyclerView adapter base for a single row layout. Subclasses supply convert to fill a row.
 * onCreateViewHolder inflates the layout, and onBindViewHolder fills the row and attaches click
 * and long-click listeners that forward to the single OnItemClickListener. clear and addData
 * change the shared list and redraw every row.
 */
package com.fj.fj.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter for rows of one layout: each row is inflated into a CommonViewHolder and filled by
 * convert. The list passed in is kept by reference.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {
    protected Context mContext;
    /**
     * Public and shared with the caller; any change made through it appears on screen only after a
     * notify call.
     */
    public List<T> mDatas;
    private int mLayoutId;
    private OnItemClickListener mOnItemClickListener;

    public CommonAdapter(Context context, List<T> datas, @LayoutRes int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutId = layoutId;
    }

    public abstract void convert(CommonViewHolder holder, T item);

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, final int position) {
        // Listeners are set again on every bind, replacing those of the row's previous item. They
        // read mOnItemClickListener at click time, so a listener set after binding still receives
        // clicks.
        convert(holder, mDatas.get(position));
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemLongClick(v, position);
            }
            // Returning true consumes the long click even when no listener is set, so no ordinary
            // click follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        // mDatas must not be null, because its size is the item count.
        return mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void clear() {
        // This empties the caller's own list too, since mDatas is that very list.
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void addData(List<T> datas) {
        mDatas.addAll(datas);
        // notifyDataSetChanged redraws every row, not only the appended ones.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
