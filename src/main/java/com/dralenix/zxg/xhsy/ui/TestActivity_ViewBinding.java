/*
 * Assigns TestActivity's player field from the view with id view_player under a root view, by
 * default the decor view, and sets it back to null on unbind. A missing or mistyped view throws,
 * and so does a second unbind.
 */
package com.dralenix.zxg.xhsy.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.widget.gsyvideo.UCStandardGSYVideoPlayer;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    target.gsyVideoPlayer = Utils.findRequiredViewAsType(source, R.id.view_player, "field 'gsyVideoPlayer'", UCStandardGSYVideoPlayer.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gsyVideoPlayer = null;
  }
}
