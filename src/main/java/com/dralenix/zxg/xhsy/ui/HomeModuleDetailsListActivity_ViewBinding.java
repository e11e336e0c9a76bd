/*
 * Connects HomeModuleDetailsListActivity's fields to its layout: six views are looked up by id and
 * assigned, and ll_top_title also gets a debouncing listener that forwards to target.onClick.
 * unbind nulls the six fields and removes that listener, and it works only once.
 */
package com.dralenix.zxg.xhsy.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenix.zxg.xhsy.R;

/**
 * Binds the HomeModuleDetailsListActivity views and sends clicks on ll_top_title to onClick.
 */
public class HomeModuleDetailsListActivity_ViewBinding implements Unbinder {
  private HomeModuleDetailsListActivity target;

  /**
   * Held so unbind can detach the listener installed on ll_top_title.
   */
  private View llTopTitleView;

  public HomeModuleDetailsListActivity_ViewBinding(HomeModuleDetailsListActivity target) {
    // Uses the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HomeModuleDetailsListActivity_ViewBinding(final HomeModuleDetailsListActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this field description if the id is missing or the view is of another type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.fl_status = Utils.findRequiredViewAsType(source, R.id.fl_status, "field 'fl_status'", FrameLayout.class);
    target.sdvBg = Utils.findRequiredViewAsType(source, R.id.sdv_bg, "field 'sdvBg'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_top_title, "field 'llTopTitle' and method 'onClick'");
    target.llTopTitle = Utils.castView(view, R.id.ll_top_title, "field 'llTopTitle'", LinearLayout.class);
    llTopTitleView = view;
    // The listener captures target, so until unbind it keeps the activity reachable from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeModuleDetailsListActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.fl_status = null;
    target.sdvBg = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.llTopTitle = null;

    llTopTitleView.setOnClickListener(null);
    llTopTitleView = null;
  }
}
