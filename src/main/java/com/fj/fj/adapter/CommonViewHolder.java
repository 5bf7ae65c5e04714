/*
 * RecyclerView holder that caches the item's child views by id and offers setters for text,
 * colour, background, visibility and images. Each setter returns the holder so calls can be
 * chained.
 */
package com.fj.fj.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class CommonViewHolder extends RecyclerView.ViewHolder {
    /**
     * Maps each view id to the view found under itemView. An id missing from the layout is stored
     * as null and is searched again on the next call.
     */
    private SparseArray<View> mViews = new SparseArray<>();

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The unchecked cast means the caller's target type must match the real view, or a
     * ClassCastException is thrown where the result is assigned. Only the first lookup of an id
     * calls findViewById.
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Passing false uses GONE, so the hidden view also gives up its layout space.
     */
    public CommonViewHolder setVisible(int viewId, boolean value) {
        if (!value) {
            getView(viewId).setVisibility(View.GONE);
        } else {
            getView(viewId).setVisibility(View.VISIBLE);
        }
        return this;
    }

    public CommonViewHolder setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    /**
     * Glide crops the image to fill the view and skips the fade-in animation. The request is bound
     * to the lifecycle of context.
     */
    public CommonViewHolder setImageURI(Context context, int viewId, String uri) {
        ImageView imageView = getView(viewId);
        Glide.with(context).load(uri).centerCrop().dontAnimate().into(imageView);
        return this;
    }

    /**
     * Like the three-argument form, but override makes Glide decode at width by height pixels
     * instead of the view's measured size.
     */
    public CommonViewHolder setImageURI(Context context, int viewId, String uri, int width, int height) {
        ImageView imageView = getView(viewId);
        Glide.with(context).load(uri).centerCrop().override(width,height).dontAnimate().into(imageView);
        return this;
    }

    public CommonViewHolder setImageResource(int viewId, int resId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    /**
     * color must be a string Color.parseColor accepts, such as "#FF0000". Any other string throws
     * IllegalArgumentException.
     */
    public CommonViewHolder setTextColor(int viewId, String color) {
        TextView textView = getView(viewId);
        textView.setTextColor(Color.parseColor(color));
        return this;
    }

    public CommonViewHolder setTextBackground(int viewId, int resId) {
        TextView textView = getView(viewId);
        textView.setBackgroundResource(resId);
        return this;
    }
}
