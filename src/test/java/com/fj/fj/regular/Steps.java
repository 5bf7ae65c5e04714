package com.fj.fj.regular;

import static com.fj.fj.TestSupport.idle;
import static com.fj.fj.TestSupport.waitUntil;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.fj.fj.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What the investing tests read and wait for: texts by id, list rows, the dialog on top, the error shown. */
final class Steps {

    private Steps() {
    }

    /** The shown views with that id under root (a list's rows). */
    static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        // Only shown views count, so rows that are gone or hidden are not read.
        if (root.getId() == id && root.isShown()) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** The texts of a list's rows: TextViews, or the right text of SuperTextView rows. */
    static List<String> texts(Activity a, int id) {
        List<String> found = new ArrayList<>();
        for (View v : views(a.getWindow().getDecorView(), id)) {
            // SuperTextView rows hold their value in the right text.
            found.add(v instanceof SuperTextView ? ((SuperTextView) v).getRightString() : ((TextView) v).getText().toString());
        }
        return found;
    }

    /** Clicks the list row that holds v. */
    static void clickRow(View v) {
        // v must sit inside a RecyclerView. This climbs to the RecyclerView's direct child, the
        // row that takes the click.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** The latest dialog, once it shows and holds a view with that id. */
    static Dialog dialogWith(int id) {
        // The latest dialog may be an older or closed one, so all three conditions are waited for.
        waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The message of NetTools' error dialog. */
    static String errorShown() {
        return ((TextView) dialogWith(R.id.info_tv).findViewById(R.id.info_tv)).getText().toString();
    }
}
