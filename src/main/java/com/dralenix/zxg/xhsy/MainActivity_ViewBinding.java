/*
 * Connects MainActivity's view fields to its layout and routes clicks, in the pattern of
 * ButterKnife's generated bindings. The constructor looks up each view by id in source, casts it
 * and stores it in the activity's field. For the four clickable views it also keeps the view here
 * and installs a debouncing listener that forwards to target.onClick. unbind reverses this once:
 * it nulls the activity's fields, detaches the four listeners and drops every reference, and a
 * second call throws.
 */
package com.dralenix.zxg.xhsy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenix.zxg.xhsy.widget.MarqueeTextView;
import com.dralenix.zxg.xhsy.widget.indicator.CircleIndicator;

/**
 * Binds the MainActivity views and sends clicks on the arrows, iv_set and iv_auto_play to onClick.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here is what marks the binding as already
   * released.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove the listeners that the constructor put on these four views.
   */
  private View ivSetView;
  private View ivHomePreArrowView;
  private View ivAutoPlayView;
  private View ivHomeNextArrowView;

  /**
   * Binds against the window's decor view, so it finds the views only once the activity's content
   * view has been set.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.mainVp2 = Utils.findRequiredViewAsType(source, R.id.mainVp2, "field 'mainVp2'", ViewPager2.class);
    target.ll_top_qr_title = Utils.findRequiredViewAsType(source, R.id.ll_top_qr_title, "field 'll_top_qr_title'", LinearLayout.class);
    target.rl_statistics_qrCode = Utils.findRequiredViewAsType(source, R.id.rl_statistics_qrCode, "field 'rl_statistics_qrCode'", RelativeLayout.class);
    target.iv_statistics_qrCode = Utils.findRequiredViewAsType(source, R.id.iv_statistics_qrCode, "field 'iv_statistics_qrCode'", ImageView.class);
    // findRequiredView and castView are split here because the same view is needed both as the
    // typed field and as the listener host.
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'iv_set' and method 'onClick'");
    target.iv_set = Utils.castView(view, R.id.iv_set, "field 'iv_set'", ImageView.class);
    ivSetView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so one onClick serves all four clickable views.
        target.onClick(p0);
      }
    });
    target.tv_main_tips = Utils.findRequiredViewAsType(source, R.id.tv_main_tips, "field 'tv_main_tips'", MarqueeTextView.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CircleIndicator.class);
    target.tv_notice_title = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tv_notice_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_home_pre_arrow, "field 'iv_home_pre_arrow' and method 'onClick'");
    target.iv_home_pre_arrow = Utils.castView(view, R.id.iv_home_pre_arrow, "field 'iv_home_pre_arrow'", ImageView.class);
    ivHomePreArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_auto_play, "field 'iv_auto_play' and method 'onClick'");
    target.iv_auto_play = Utils.castView(view, R.id.iv_auto_play, "field 'iv_auto_play'", ImageView.class);
    ivAutoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_next_arrow, "field 'iv_home_next_arrow' and method 'onClick'");
    target.iv_home_next_arrow = Utils.castView(view, R.id.iv_home_next_arrow, "field 'iv_home_next_arrow'", ImageView.class);
    ivHomeNextArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cl_weather = Utils.findRequiredViewAsType(source, R.id.cl_weather, "field 'cl_weather'", ConstraintLayout.class);
    target.iv_weather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'iv_weather'", ImageView.class);
    target.tv_weather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tv_weather'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A binding is single-use: calling unbind twice throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even a failure further down leaves the binding marked as
    // released.
    this.target = null;

    target.mainVp2 = null;
    target.ll_top_qr_title = null;
    target.rl_statistics_qrCode = null;
    target.iv_statistics_qrCode = null;
    target.iv_set = null;
    target.tv_main_tips = null;
    target.circleIndicator = null;
    target.tv_notice_title = null;
    target.iv_home_pre_arrow = null;
    target.iv_auto_play = null;
    target.iv_home_next_arrow = null;
    target.cl_weather = null;
    target.iv_weather = null;
    target.tv_weather = null;

    // Removing each listener breaks the view-to-activity link that the captured target created.
    ivSetView.setOnClickListener(null);
    ivSetView = null;
    ivHomePreArrowView.setOnClickListener(null);
    ivHomePreArrowView = null;
    ivAutoPlayView.setOnClickListener(null);
    ivAutoPlayView = null;
    ivHomeNextArrowView.setOnClickListener(null);
    ivHomeNextArrowView = null;
  }
}
