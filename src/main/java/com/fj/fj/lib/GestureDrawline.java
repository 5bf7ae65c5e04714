package com.fj.fj.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The 3x3 gesture lock's drawing surface: nine points, numbered 1 to 9 row by row. A finger that
 * passes over points joins them with a line; lifting it hands in their numbers as the code (set
 * mode) or compares that code with the saved one (verify mode). The line stays until
 * clearDrawlineState.
 */
public class GestureDrawline extends View {
    private static final int NORMAL_COLOR = Color.parseColor("#CCCCCC");
    private static final int SELECTED_COLOR = Color.parseColor("#3F8FE8");
    private static final int WRONG_COLOR = Color.parseColor("#C70C1E");

    private boolean isVerify;
    private String passWord;
    private GestureCallBack callBack;
    private List<Integer> selected = new ArrayList<>();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float fingerX;
    private float fingerY;
    private boolean drawing;
    private boolean locked;
    private boolean wrong;

    public GestureDrawline(Context context, boolean isVerify, String passWord, GestureCallBack callBack) {
        super(context);
        this.isVerify = isVerify;
        this.passWord = passWord;
        this.callBack = callBack;
    }

    /**
     * Points 0 to 8 are in row order, with column point % 3 and row point / 3. Centers sit
     * mid-cell: point 5 in a 300 px view is at (250, 150).
     */
    private float centerX(int point) {
        return getWidth() / 3f * (point % 3 + 0.5f);
    }

    private float centerY(int point) {
        return getHeight() / 3f * (point / 3 + 0.5f);
    }

    /**
     * The hit radius is a ninth of the shorter side, and dots are drawn at half of it: 33.3 and
     * 16.7 px in a 300 px view.
     */
    private float radius() {
        return Math.min(getWidth(), getHeight()) / 9f;
    }

    private void select(float x, float y) {
        for (int point = 0; point < 9; point++) {
            // A point is added once, on first touch, so the code follows touch order. A point the
            // finger never comes within radius of is not filled in.
            if (!selected.contains(point) && Math.hypot(x - centerX(point), y - centerY(point)) <= radius()) {
                selected.add(point);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // After a gesture is handed in, touches are swallowed until clearDrawlineState unlocks the
        // view.
        if (locked) {
            return true;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                drawing = true;
                // Batched move samples are checked too, so a fast swipe still catches the points
                // it passes between frames.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    select(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                select(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                // Lifting with no point touched hands in nothing and leaves the lock open.
                if (!selected.isEmpty()) {
                    locked = true;
                    StringBuilder code = new StringBuilder();
                    for (int point : selected) {
                        // Numbers are 1-based: points 0, 4 and 8 give the code "159".
                        code.append(point + 1);
                    }
                    if (!isVerify) {
                        callBack.onGestureCodeInput(code.toString());
                    } else if (code.toString().equals(passWord)) {
                        callBack.checkedSuccess();
                    } else {
                        // wrong draws the line and the chosen dots in WRONG_COLOR until
                        // clearDrawlineState resets it.
                        wrong = true;
                        callBack.checkedFail();
                    }
                }
                break;
            default:
                break;
        }
        invalidate();
        // Returns true for every event, so this view receives the whole gesture after ACTION_DOWN.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = wrong ? WRONG_COLOR : SELECTED_COLOR;
        paint.setColor(color);
        // The stroke is a fifth of the hit radius, so the line scales with the view.
        paint.setStrokeWidth(radius() / 5);
        for (int i = 1; i < selected.size(); i++) {
            canvas.drawLine(centerX(selected.get(i - 1)), centerY(selected.get(i - 1)), centerX(selected.get(i)), centerY(selected.get(i)), paint);
        }
        // The segment to the finger shows only while the finger is down.
        if (drawing && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), fingerX, fingerY, paint);
        }
        // Dots are drawn after the lines so they sit on top.
        for (int point = 0; point < 9; point++) {
            paint.setColor(selected.contains(point) ? color : NORMAL_COLOR);
            canvas.drawCircle(centerX(point), centerY(point), radius() / 2, paint);
        }
    }

    /** Wipes the drawn code after delayTime ms; until then the lock takes no new gesture. */
    public void clearDrawlineState(long delayTime) {
        // Clearing also resets wrong and unlocks, so the next gesture starts blank and takes the
        // normal color.
        postDelayed(() -> {
            selected.clear();
            wrong = false;
            locked = false;
            invalidate();
        }, delayTime);
    }

    public interface GestureCallBack {
        /** Set mode: the code drawn (the points' numbers). */
        void onGestureCodeInput(String inputCode);

        /** Verify mode: the code drawn is the saved one. */
        void checkedSuccess();

        /** Verify mode: the code drawn is not the saved one. */
        void checkedFail();
    }
}
