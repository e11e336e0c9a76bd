/*
 * Wires QrCodeActivity's three view fields to views found by id under a root view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that root. Each
 * lookup throws an exception naming the field if the id is missing or the view has another type.
 * unbind may run once; a second call throws.
 */
package com.dralenix.zxg.xhsy.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenix.zxg.xhsy.R;

public class QrCodeActivity_ViewBinding implements Unbinder {
  private QrCodeActivity target;

  public QrCodeActivity_ViewBinding(QrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QrCodeActivity_ViewBinding(QrCodeActivity target, View source) {
    this.target = target;

    target.rl_statistics_qrCode = Utils.findRequiredViewAsType(source, R.id.rl_statistics_qrCode, "field 'rl_statistics_qrCode'", RelativeLayout.class);
    target.iv_statistics_qrCode = Utils.findRequiredViewAsType(source, R.id.iv_statistics_qrCode, "field 'iv_statistics_qrCode'", ImageView.class);
    target.ll_top_qr_title = Utils.findRequiredViewAsType(source, R.id.ll_top_qr_title, "field 'll_top_qr_title'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QrCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_statistics_qrCode = null;
    target.iv_statistics_qrCode = null;
    target.ll_top_qr_title = null;
  }
}
