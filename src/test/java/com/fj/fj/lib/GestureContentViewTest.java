/*
 * Drives a GestureContentView inside a plain activity by dragging across its nine-point grid, and
 * records in results what the callback reports. show() builds the view with false and an empty
 * code. With these arguments the test expects only onGestureCodeInput calls, not success or fail
 * calls. draw() turns point numbers into touch coordinates. The one test shows that once a code is
 * drawn, further drawing is ignored until clearDrawlineState resets the view.
 */
package com.fj.fj.lib;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.fj.fj.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GestureContentViewTest {
    private final List<String> results = new ArrayList<>();
    private GestureContentView lock;

    private View show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        lock = new GestureContentView(activity, false, "", new GestureDrawline.GestureCallBack() {
            @Override
            public void onGestureCodeInput(String inputCode) {
                results.add(inputCode);
            }

            @Override
            public void checkedSuccess() {
                results.add("success");
            }

            @Override
            public void checkedFail() {
                results.add("fail");
            }
        });
        lock.setParentView(container);
        TestSupport.idle();
        // The lock is square and as wide as its parent, so after layout its height equals the
        // container's width.
        assertEquals(container.getWidth(), lock.getHeight());
        return lock.getChildAt(0);
    }

    /** Draws through the points numbered 1 to 9, row by row. */
    private static void draw(View lines, int... points) {
        // Each column and each row spans a third of the width; the view is square, so the width
        // serves both axes.
        float cell = lines.getWidth() / 3f;
        float[][] path = new float[points.length + 1][];
        for (int i = 0; i < points.length; i++) {
            // Point n sits in column (n-1)%3 and row (n-1)/3, at the cell centre. For example,
            // point 6 gives column 2 and row 1, so the touch lands at (2.5*cell, 1.5*cell).
            path[i] = new float[]{cell * ((points[i] - 1) % 3 + 0.5f), cell * ((points[i] - 1) / 3 + 0.5f)};
        }
        // The last point is repeated, so the path has one more step at the final position before
        // it ends.
        path[points.length] = path[points.length - 1];
        TestSupport.drag(lines, path);
    }

    @Test
    public void aDrawnCodeHoldsTheLockUntilItIsCleared() {
        View lines = show();
        draw(lines, 1, 2, 3, 6);
        // This drawing happens before the clear, so it adds nothing: results end up holding only
        // 1236 and 541.
        draw(lines, 7, 8, 9);
        // A zero delay asks for the reset at once; idle() below lets any queued work finish before
        // the next drawing.
        lock.clearDrawlineState(0L);
        TestSupport.idle();
        draw(lines, 5, 4, 1);
        assertEquals(List.of("1236", "541"), results);
    }
}
