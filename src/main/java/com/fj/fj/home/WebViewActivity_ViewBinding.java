/*
 * Binds WebViewActivity's view fields and back-button click to the inflated layout, and undoes
 * this in unbind. The one-argument constructor looks views up in the window's decor view. Each
 * lookup throws if its id is missing or has the wrong type, and the message names the field.
 * unbind clears target first, so a second call throws, then sets every field to null and removes
 * the click listener.
 */
package com.fj.fj.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fj.fj.R;
import com.fj.fj.lib.MyWebView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View backRvView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_rv, "field 'backRv' and method 'onViewClicked'");
    target.backRv = Utils.castView(view, R.id.back_rv, "field 'backRv'", RelativeLayout.class);
    // Kept so that unbind can still remove the listener after the target's fields are cleared.
    backRvView = view;
    // Taps that follow each other very quickly are ignored, so a burst of taps calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.myWebView = Utils.findRequiredViewAsType(source, R.id.web, "field 'myWebView'", MyWebView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.backRv = null;
    target.myWebView = null;
    target.titleTv = null;

    backRvView.setOnClickListener(null);
    backRvView = null;
  }
}
