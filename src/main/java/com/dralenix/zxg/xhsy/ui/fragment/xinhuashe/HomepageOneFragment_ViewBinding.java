/*
 * Binds the views of HomepageOneFragment (the root, background and title images, notice text, a
 * banner with its card, and six cards) to that fragment's fields, and sets them back to null on
 * unbind. The constructor must run against the inflated layout before the fragment touches any of
 * those fields, and unbind may run only once.
 */
package com.dralenix.zxg.xhsy.ui.fragment.xinhuashe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.dralenix.zxg.xhsy.R;

public class HomepageOneFragment_ViewBinding implements Unbinder {
  private HomepageOneFragment target;

  /**
   * source is the view tree searched for every id below; target is the fragment whose fields
   * receive the views.
   */
  public HomepageOneFragment_ViewBinding(HomepageOneFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class, and the quoted field name goes into that message; one missing view stops the
    // constructor, so the fields after it stay unset.
    target.cl_root = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'cl_root'", ConstraintLayout.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.iv_top_title = Utils.findRequiredViewAsType(source, R.id.iv_top_title, "field 'iv_top_title'", ImageView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.main_banner_card_view = Utils.findRequiredViewAsType(source, R.id.main_banner_card_view, "field 'main_banner_card_view'", CardView.class);
    target.main_banner = Utils.findRequiredViewAsType(source, R.id.main_banner, "field 'main_banner'", Banner.class);
    target.card_1 = Utils.findRequiredViewAsType(source, R.id.card_1, "field 'card_1'", CardView.class);
    target.iv_card_1_bg = Utils.findRequiredViewAsType(source, R.id.iv_card_1_bg, "field 'iv_card_1_bg'", ImageView.class);
    target.iv_card_1_icon = Utils.findRequiredViewAsType(source, R.id.iv_card_1_icon, "field 'iv_card_1_icon'", ImageView.class);
    target.tv_card_1_title = Utils.findRequiredViewAsType(source, R.id.tv_card_1_title, "field 'tv_card_1_title'", TextView.class);
    target.card_2 = Utils.findRequiredViewAsType(source, R.id.card_2, "field 'card_2'", CardView.class);
    target.iv_card_2_bg = Utils.findRequiredViewAsType(source, R.id.iv_card_2_bg, "field 'iv_card_2_bg'", ImageView.class);
    target.iv_card_2_icon = Utils.findRequiredViewAsType(source, R.id.iv_card_2_icon, "field 'iv_card_2_icon'", ImageView.class);
    target.tv_card_2_title = Utils.findRequiredViewAsType(source, R.id.tv_card_2_title, "field 'tv_card_2_title'", TextView.class);
    target.card_3 = Utils.findRequiredViewAsType(source, R.id.card_3, "field 'card_3'", CardView.class);
    target.iv_card_3_bg = Utils.findRequiredViewAsType(source, R.id.iv_card_3_bg, "field 'iv_card_3_bg'", ImageView.class);
    target.iv_card_3_icon = Utils.findRequiredViewAsType(source, R.id.iv_card_3_icon, "field 'iv_card_3_icon'", ImageView.class);
    target.tv_card_3_title = Utils.findRequiredViewAsType(source, R.id.tv_card_3_title, "field 'tv_card_3_title'", TextView.class);
    // Cards 1, 2, 3 and 6 each bind a background, an icon and a title, while cards 4 and 5 bind
    // only their background image, so no icon or title views are bound for those two.
    target.card_4 = Utils.findRequiredViewAsType(source, R.id.card_4, "field 'card_4'", CardView.class);
    target.iv_card_4_bg = Utils.findRequiredViewAsType(source, R.id.iv_card_4_bg, "field 'iv_card_4_bg'", ImageView.class);
    target.card_5 = Utils.findRequiredViewAsType(source, R.id.card_5, "field 'card_5'", CardView.class);
    target.iv_card_5_bg = Utils.findRequiredViewAsType(source, R.id.iv_card_5_bg, "field 'iv_card_5_bg'", ImageView.class);
    target.card_6 = Utils.findRequiredViewAsType(source, R.id.card_6, "field 'card_6'", CardView.class);
    target.iv_card_6_bg = Utils.findRequiredViewAsType(source, R.id.iv_card_6_bg, "field 'iv_card_6_bg'", ImageView.class);
    target.iv_card_6_icon = Utils.findRequiredViewAsType(source, R.id.iv_card_6_icon, "field 'iv_card_6_icon'", ImageView.class);
    target.tv_card_6_title = Utils.findRequiredViewAsType(source, R.id.tv_card_6_title, "field 'tv_card_6_title'", TextView.class);
  }

  @Override
  public void unbind() {
    HomepageOneFragment target = this.target;
    // A null target means unbind already ran; a second call throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes this binding usable once only.
    this.target = null;

    // Every field set in the constructor is set back to null here, so after unbind the fragment
    // must not use any of them until a new binding runs.
    target.cl_root = null;
    target.iv_bg = null;
    target.iv_top_title = null;
    target.tv_notice = null;
    target.main_banner_card_view = null;
    target.main_banner = null;
    target.card_1 = null;
    target.iv_card_1_bg = null;
    target.iv_card_1_icon = null;
    target.tv_card_1_title = null;
    target.card_2 = null;
    target.iv_card_2_bg = null;
    target.iv_card_2_icon = null;
    target.tv_card_2_title = null;
    target.card_3 = null;
    target.iv_card_3_bg = null;
    target.iv_card_3_icon = null;
    target.tv_card_3_title = null;
    target.card_4 = null;
    target.iv_card_4_bg = null;
    target.card_5 = null;
    target.iv_card_5_bg = null;
    target.card_6 = null;
    target.iv_card_6_bg = null;
    target.iv_card_6_icon = null;
    target.tv_card_6_title = null;
  }
}
