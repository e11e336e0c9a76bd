/*
 * Wires SecondLevelActivity's eight view fields to views looked up by id under a root view, and
 * nulls them again on unbind. These cover the root layout, back button, list, header thumbnail and
 * texts, tab indicator and fragment container. The one-argument constructor roots the search at
 * the window's decor view, so the content view must already be set or the first lookup throws.
 */
package com.dralenix.zxg.xhsy.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.dralenix.zxg.xhsy.R;

public class SecondLevelActivity_ViewBinding implements Unbinder {
  private SecondLevelActivity target;

  public SecondLevelActivity_ViewBinding(SecondLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent or the view is not of the listed class; the quoted
   * field name is only used in that error message.
   */
  public SecondLevelActivity_ViewBinding(SecondLevelActivity target, View source) {
    this.target = target;

    target.cl_root = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'cl_root'", ConstraintLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rcv_arc_list = Utils.findRequiredViewAsType(source, R.id.rcv_arc_list, "field 'rcv_arc_list'", RecyclerView.class);
    target.iv_top_thumb = Utils.findRequiredViewAsType(source, R.id.iv_top_thumb, "field 'iv_top_thumb'", ImageView.class);
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    target.tv_top_content = Utils.findRequiredViewAsType(source, R.id.tv_top_content, "field 'tv_top_content'", TextView.class);
    target.tab_indicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'tab_indicator'", ScrollIndicatorView.class);
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SecondLevelActivity target = this.target;
    // The target is cleared before the fields, so unbind works once and a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_root = null;
    target.iv_back = null;
    target.rcv_arc_list = null;
    target.iv_top_thumb = null;
    target.tv_top_title = null;
    target.tv_top_content = null;
    target.tab_indicator = null;
    target.fl_container = null;
  }
}
