/*
 * Connects CommonWebActivity's fields to views under a root and sends clicks on the title bar and
 * the second back icon to its onClick. Both listeners are DebouncingOnClickListener instances,
 * which drop rapid repeated clicks. The two clickable views are also kept in this object's own
 * fields so unbind can detach their listeners. unbind works once and throws if called again.
 */
package com.dralenix.zxg.xhsy.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.widget.CommonWebView;

public class CommonWebActivity_ViewBinding implements Unbinder {
  private CommonWebActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View llTopTitleView;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View ivBackNewView;

  public CommonWebActivity_ViewBinding(CommonWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonWebActivity_ViewBinding(final CommonWebActivity target, View source) {
    this.target = target;

    View view;
    target.commonWebView = Utils.findRequiredViewAsType(source, R.id.commonWebView, "field 'commonWebView'", CommonWebView.class);
    // The untyped view is needed for the listener, and castView fills the typed field. A missing
    // view or a wrong type fails here.
    view = Utils.findRequiredView(source, R.id.ll_top_title, "field 'llTopTitle' and method 'onClick'");
    target.llTopTitle = Utils.castView(view, R.id.ll_top_title, "field 'llTopTitle'", LinearLayout.class);
    llTopTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_new, "field 'iv_back_new' and method 'onClick'");
    target.iv_back_new = Utils.castView(view, R.id.iv_back_new, "field 'iv_back_new'", ImageView.class);
    ivBackNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommonWebActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.commonWebView = null;
    target.llTopTitle = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.iv_back_new = null;

    // Detaching the listeners stops the views from calling into the activity after unbinding.
    llTopTitleView.setOnClickListener(null);
    llTopTitleView = null;
    ivBackNewView.setOnClickListener(null);
    ivBackNewView = null;
  }
}
