/*
 * Looks up the three views that FourListFragment uses by id and assigns them to its fields, then
 * sets those fields back to null on unbind.
 */
package com.dralenix.zxg.xhsy.ui.fragment.xinhuashe;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dralenix.zxg.xhsy.R;

public class FourListFragment_ViewBinding implements Unbinder {
  private FourListFragment target;

  public FourListFragment_ViewBinding(FourListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, and the
    // quoted field name goes into that message.
    target.rcv_list_detail = Utils.findRequiredViewAsType(source, R.id.rcv_list_detail, "field 'rcv_list_detail'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    FourListFragment target = this.target;
    // Clearing target below marks the binding as used up, so a second unbind throws here rather
    // than passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_list_detail = null;
    target.refreshLayout = null;
    target.tv_empty = null;
  }
}
