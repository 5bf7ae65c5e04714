/*
 * Wraps one GestureDrawline, created in the constructor, as the only child, and forwards clearing
 * to it. onMeasure forces both sides to the same exact size, so the 3x3 grid is drawn on a square.
 * setParentView attaches the wrapper to a given container, after which measuring decides the final
 * side.
 */
package com.fj.fj.lib;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The gesture lock as a square as wide as its parent, holding the GestureDrawline that draws and
 * checks the gesture.
 */
public class GestureContentView extends FrameLayout {
    /**
     * The single child; every clear call is delegated to it.
     */
    private GestureDrawline gestureDrawline;

    public GestureContentView(Context context, boolean isVerify, String passWord, GestureDrawline.GestureCallBack callBack) {
        super(context);
        gestureDrawline = new GestureDrawline(context, isVerify, passWord, callBack);
        addView(gestureDrawline);
    }

    public void setParentView(ViewGroup parent) {
        // Width fills the parent; height is left to wrap, and onMeasure then sets it equal to the
        // width, or smaller when the parent limits the height.
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Start from the offered width; with width 1080 and height AT_MOST 900 the result is a 900
        // x 900 square, while an UNSPECIFIED height such as inside a scroll view is ignored and
        // gives 1080 x 1080.
        int side = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            side = Math.min(side, MeasureSpec.getSize(heightMeasureSpec));
        }
        // Both dimensions get the same EXACTLY spec, so the child is measured as a square of side
        // pixels.
        int spec = MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY);
        super.onMeasure(spec, spec);
    }

    /**
     * Lets callers clear the drawn code after delayTime ms without holding the inner view.
     */
    public void clearDrawlineState(long delayTime) {
        gestureDrawline.clearDrawlineState(delayTime);
    }
}
