/*
 * Connects a HomepageThreeFragment to its views. The constructor looks up each of the six views by
 * id, requires it to be present and of the expected type, and stores it in the fragment's matching
 * field. unbind nulls those fields again. Each binding can be unbound once: unbind clears target
 * first, so a second call throws IllegalStateException.
 */
package com.dralenix.zxg.xhsy.ui.fragment.xinhuashe;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenix.zxg.xhsy.R;

public class HomepageThreeFragment_ViewBinding implements Unbinder {
    private HomepageThreeFragment target;

    public HomepageThreeFragment_ViewBinding(HomepageThreeFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of another type fails inside this
        // constructor.
        target.iv_top_title = Utils.findRequiredViewAsType(source, R.id.iv_top_title, "field 'iv_top_title'", ImageView.class);
        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
        target.card_item_1 = Utils.findRequiredViewAsType(source, R.id.card_item_1, "field 'card_item_1'", CardView.class);
        target.iv_card_content_1 = Utils.findRequiredViewAsType(source, R.id.iv_card_content_1, "field 'iv_card_content_1'", ImageView.class);
        target.card_item_2 = Utils.findRequiredViewAsType(source, R.id.card_item_2, "field 'card_item_2'", CardView.class);
        target.iv_card_content_2 = Utils.findRequiredViewAsType(source, R.id.iv_card_content_2, "field 'iv_card_content_2'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomepageThreeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, so fragment code that touches them, such
        // as showDefaultContent, would fail if it ran.
        target.iv_top_title = null;
        target.iv_bg = null;
        target.card_item_1 = null;
        target.iv_card_content_1 = null;
        target.card_item_2 = null;
        target.iv_card_content_2 = null;
    }
}
