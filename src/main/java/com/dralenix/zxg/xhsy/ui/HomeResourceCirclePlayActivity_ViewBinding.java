/*
 * Connects HomeResourceCirclePlayActivity's fields to its layout and routes three clickable views,
 * ll_top_title, iv_pre_iv and iv_next_iv, through debouncing listeners to target.onClick. The
 * constructor stores those three views here; unbind, allowed once, nulls the seven fields and
 * detaches the three listeners.
 */
package com.dralenix.zxg.xhsy.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenix.zxg.xhsy.R;

/**
 * Binds the HomeResourceCirclePlayActivity views and sends clicks on the arrows and ll_top_title
 * to onClick.
 */
public class HomeResourceCirclePlayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to reject a repeat call.
   */
  private HomeResourceCirclePlayActivity target;

  /**
   * The three clickable views, kept solely so unbind can clear their listeners.
   */
  private View llTopTitleView;
  private View ivPreIvView;
  private View ivNextIvView;

  public HomeResourceCirclePlayActivity_ViewBinding(HomeResourceCirclePlayActivity target) {
    // Looks up views in the window's decor view, so it needs the content view in place first.
    this(target, target.getWindow().getDecorView());
  }

  public HomeResourceCirclePlayActivity_ViewBinding(final HomeResourceCirclePlayActivity target, View source) {
    this.target = target;

    View view;
    // The clickable views go through findRequiredView plus castView because each is needed both as
    // a typed field and as a listener host.
    view = Utils.findRequiredView(source, R.id.ll_top_title, "field 'llTopTitle' and method 'onClick'");
    target.llTopTitle = Utils.castView(view, R.id.ll_top_title, "field 'llTopTitle'", LinearLayout.class);
    llTopTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flTopMask = Utils.findRequiredViewAsType(source, R.id.fl_top_mask, "field 'flTopMask'", FrameLayout.class);
    // findRequiredViewAsType throws unless the view with id rv is a ViewPager2.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.iv_pre_iv, "field 'ivPreIv' and method 'onClick'");
    target.ivPreIv = Utils.castView(view, R.id.iv_pre_iv, "field 'ivPreIv'", ImageView.class);
    ivPreIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_iv, "field 'ivNextIv' and method 'onClick'");
    target.ivNextIv = Utils.castView(view, R.id.iv_next_iv, "field 'ivNextIv'", ImageView.class);
    ivNextIvView = view;
    // Each listener captures target, keeping the activity reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeResourceCirclePlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as released even if a later step fails.
    this.target = null;

    target.llTopTitle = null;
    target.tvTitle = null;
    target.flTopMask = null;
    target.rv = null;
    target.ivPreIv = null;
    target.ivNextIv = null;
    target.ivBack = null;

    llTopTitleView.setOnClickListener(null);
    llTopTitleView = null;
    ivPreIvView.setOnClickListener(null);
    ivPreIvView = null;
    ivNextIvView.setOnClickListener(null);
    ivNextIvView = null;
  }
}
