/*
 * Assigns the six views of HomeChildOneFrament's layout to its fields and clears them again. The
 * constructor finds each id under source with Utils.findRequiredViewAsType, which throws
 * IllegalStateException if a view is absent or of another class, so all six must exist in the
 * layout.
 */
package com.dralenix.zxg.xhsy.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.dralenix.zxg.xhsy.R;

public class HomeChildOneFrament_ViewBinding implements Unbinder {
  private HomeChildOneFrament target;

  public HomeChildOneFrament_ViewBinding(HomeChildOneFrament target, View source) {
    this.target = target;

    target.fl_fragmentone_content = Utils.findRequiredViewAsType(source, R.id.fl_fragmentone_content, "field 'fl_fragmentone_content'", FrameLayout.class);
    target.sdvBg = Utils.findRequiredViewAsType(source, R.id.sdv_bg, "field 'sdvBg'", ImageView.class);
    target.sdvTitle = Utils.findRequiredViewAsType(source, R.id.sdv_title, "field 'sdvTitle'", ImageView.class);
    target.main_banner = Utils.findRequiredViewAsType(source, R.id.main_banner, "field 'main_banner'", Banner.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.main_banner_card_view = Utils.findRequiredViewAsType(source, R.id.main_banner_card_view, "field 'main_banner_card_view'", CardView.class);
  }

  @Override
  public void unbind() {
    HomeChildOneFrament target = this.target;
    // Once target has been nulled below, a second unbind call throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so code that runs later must check them
    // before use.
    target.fl_fragmentone_content = null;
    target.sdvBg = null;
    target.sdvTitle = null;
    target.main_banner = null;
    target.rvTab = null;
    target.main_banner_card_view = null;
  }
}
