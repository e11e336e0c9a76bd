/*
 * Binds the five views of BigImageActivity under a root view and clears them again. The
 * one-argument constructor uses the activity window's decor view as that root. The two-argument
 * constructor looks up each id with findRequiredViewAsType, which fails if a view is missing or
 * has a different type. unbind may run only once: it drops its target reference first and then
 * nulls every field it filled.
 */
package com.dralenix.zxg.xhsy.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenix.zxg.xhsy.R;

public class BigImageActivity_ViewBinding implements Unbinder {
  private BigImageActivity target;

  public BigImageActivity_ViewBinding(BigImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BigImageActivity_ViewBinding(BigImageActivity target, View source) {
    this.target = target;

    target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'iv_content'", ImageView.class);
    target.fl_top_mask = Utils.findRequiredViewAsType(source, R.id.fl_top_mask, "field 'fl_top_mask'", FrameLayout.class);
    target.ll_top_title = Utils.findRequiredViewAsType(source, R.id.ll_top_title, "field 'll_top_title'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    BigImageActivity target = this.target;
    if (target == null) {
      // A second unbind finds the target already null and throws, instead of returning quietly.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.iv_content = null;
    target.fl_top_mask = null;
    target.ll_top_title = null;
    target.iv_back = null;
    target.tv_title = null;
  }
}
