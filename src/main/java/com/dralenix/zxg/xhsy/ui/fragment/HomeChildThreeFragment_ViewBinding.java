/*
 * Connects the seven annotated fields of HomeChildThreeFragment to views found by id under the
 * source view, and clears them again in unbind. Each lookup uses Utils.findRequiredViewAsType,
 * which throws IllegalStateException when an id is missing or the view is not of the stated class,
 * so the layout must contain all seven.
 */
package com.dralenix.zxg.xhsy.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.widget.CustomGsyvideoplayer;
import com.dralenix.zxg.xhsy.widget.MarqueeTextView;

public class HomeChildThreeFragment_ViewBinding implements Unbinder {
  private HomeChildThreeFragment target;

  /**
   * The target is kept so that unbind can later clear the same fragment; the fragment's fields are
   * assigned in place, not copied here.
   */
  public HomeChildThreeFragment_ViewBinding(HomeChildThreeFragment target, View source) {
    this.target = target;

    target.live_webcast_area = Utils.findRequiredViewAsType(source, R.id.live_webcast_area, "field 'live_webcast_area'", ConstraintLayout.class);
    target.iv_fullScreen = Utils.findRequiredViewAsType(source, R.id.iv_fullScreen, "field 'iv_fullScreen'", ImageView.class);
    target.pagePlaceholder = Utils.findRequiredViewAsType(source, R.id.pagePlaceholder, "field 'pagePlaceholder'", RelativeLayout.class);
    target.tv_webcast_title = Utils.findRequiredViewAsType(source, R.id.tv_webcast_title, "field 'tv_webcast_title'", MarqueeTextView.class);
    target.iv_bg_fgthree = Utils.findRequiredViewAsType(source, R.id.iv_bg_fgthree, "field 'iv_bg_fgthree'", ImageView.class);
    target.gsyVideoPlayer = Utils.findRequiredViewAsType(source, R.id.gsyVideoPlayer, "field 'gsyVideoPlayer'", CustomGsyvideoplayer.class);
    target.tv_plate_name = Utils.findRequiredViewAsType(source, R.id.tv_plate_name, "field 'tv_plate_name'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeChildThreeFragment target = this.target;
    // unbind works only once: target is nulled before the fields are cleared, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is why its onResume, onPause,
    // onDestroyView and setIvFullScreenToDefaultImg check gsyVideoPlayer or iv_fullScreen for null
    // before use.
    target.live_webcast_area = null;
    target.iv_fullScreen = null;
    target.pagePlaceholder = null;
    target.tv_webcast_title = null;
    target.iv_bg_fgthree = null;
    target.gsyVideoPlayer = null;
    target.tv_plate_name = null;
  }
}
