/*
 * Connects MainActivity's annotated fields and click handlers to the views in its layout. The
 * constructor looks up each id in a source view, which defaults to the window's decor view, and
 * casts it into the target's field. The four tab layouts and the banner also get debounced click
 * listeners that call the activity's onViewClicked overloads. unbind() reverses this once: it
 * nulls the fields, detaches the listeners and drops its references.
 */
package com.fj.fj.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fj.fj.R;
import com.youth.banner.Banner;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and that null marks the binding as already cleared.
   */
  private MainActivity target;

  /**
   * These five views keep references only so that unbind() can remove their click listeners.
   */
  private View mineRlView;
  private View ydView;
  private View eventRlView;
  private View homeRlView;
  private View regularRlView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With the decor view as the source, the ids are looked up across the whole content view of
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.mine_rl, "field 'mineRl' and method 'onViewClicked'");
    target.mineRl = Utils.castView(view, R.id.mine_rl, "field 'mineRl'", RelativeLayout.class);
    mineRlView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // calling doClick, so a double tap switches tabs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabHomeTv = Utils.findRequiredViewAsType(source, R.id.tab_home_tv, "field 'tabHomeTv'", TextView.class);
    target.tabEventTv = Utils.findRequiredViewAsType(source, R.id.tab_event_tv, "field 'tabEventTv'", TextView.class);
    target.homeIconIv = Utils.findRequiredViewAsType(source, R.id.home_icon_iv, "field 'homeIconIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yd, "field 'yd' and method 'onViewClicked'");
    target.yd = Utils.castView(view, R.id.yd, "field 'yd'", Banner.class);
    ydView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The banner uses the no-argument overload, unlike the tabs, which pass the clicked view.
        target.onViewClicked();
      }
    });
    target.eventIconIv = Utils.findRequiredViewAsType(source, R.id.event_icon_iv, "field 'eventIconIv'", ImageView.class);
    target.tabMineTv = Utils.findRequiredViewAsType(source, R.id.tab_mine_tv, "field 'tabMineTv'", TextView.class);
    target.tabRegularTv = Utils.findRequiredViewAsType(source, R.id.tab_regular_tv, "field 'tabRegularTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.event_rl, "field 'eventRl' and method 'onViewClicked'");
    target.eventRl = Utils.castView(view, R.id.event_rl, "field 'eventRl'", RelativeLayout.class);
    eventRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.regularIconIv = Utils.findRequiredViewAsType(source, R.id.regular_icon_iv, "field 'regularIconIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_rl, "field 'homeRl' and method 'onViewClicked'");
    target.homeRl = Utils.castView(view, R.id.home_rl, "field 'homeRl'", RelativeLayout.class);
    homeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regular_rl, "field 'regularRl' and method 'onViewClicked'");
    target.regularRl = Utils.castView(view, R.id.regular_rl, "field 'regularRl'", RelativeLayout.class);
    regularRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineIconIv = Utils.findRequiredViewAsType(source, R.id.mine_icon_iv, "field 'mineIconIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind() a second time throws an IllegalStateException instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineRl = null;
    target.tabHomeTv = null;
    target.tabEventTv = null;
    target.homeIconIv = null;
    target.yd = null;
    target.eventIconIv = null;
    target.tabMineTv = null;
    target.tabRegularTv = null;
    target.eventRl = null;
    target.regularIconIv = null;
    target.homeRl = null;
    target.regularRl = null;
    target.mineIconIv = null;

    // Removing the listeners breaks the link from each view back to the target through the
    // anonymous classes.
    mineRlView.setOnClickListener(null);
    mineRlView = null;
    ydView.setOnClickListener(null);
    ydView = null;
    eventRlView.setOnClickListener(null);
    eventRlView = null;
    homeRlView.setOnClickListener(null);
    homeRlView = null;
    regularRlView.setOnClickListener(null);
    regularRlView = null;
  }
}
