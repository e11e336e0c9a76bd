/*
 * Connects a HomepageTwoFragment to its views. The constructor finds each required view by id,
 * casts it to the field's type and stores it. On four cards it also installs a debouncing click
 * listener that forwards to the fragment's onClick. Those four views are kept in holder fields as
 * well, because unbind clears the fragment's fields first and still has to reach the cards to
 * remove their listeners. Binding and unbinding pair one to one; a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.dralenix.zxg.xhsy.ui.fragment.xinhuashe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.widget.InterceptScrollRecyclerView;

public class HomepageTwoFragment_ViewBinding implements Unbinder {
    private HomepageTwoFragment target;

    /**
     * Hold the clickable views apart from the fragment's fields, so unbind can detach their
     * listeners after it has nulled those fields.
     */
    private View mainBannerCardViewHolder;
    private View card1ViewHolder;
    private View card2ViewHolder;
    private View card3ViewHolder;

    public HomepageTwoFragment_ViewBinding(HomepageTwoFragment target, View source) {
        this.target = target;

        // Reused for each clickable card. Each card is found as a plain View, cast for its field,
        // saved in its holder, and then given a listener.
        View view;
        target.cl_root = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'cl_root'", ConstraintLayout.class);
        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
        target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
        target.iv_top_title = Utils.findRequiredViewAsType(source, R.id.iv_top_title, "field 'iv_top_title'", ImageView.class);
        // The description names both the field and the onClick method, so a failed lookup reports
        // what depends on this view.
        view = Utils.findRequiredView(source, R.id.main_banner_card_view, "field 'main_banner_card_view' and method 'onClick'");
        target.main_banner_card_view = Utils.castView(view, R.id.main_banner_card_view, "field 'main_banner_card_view'", CardView.class);
        mainBannerCardViewHolder = view;
        // The debouncing listener ignores rapid repeat taps; the main banner card and all three
        // cards send their taps to the same target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Uses the constructor's target parameter, not the field. After unbind nulls
                // this.target the listener would still reach the fragment, which is why unbind
                // also removes the listener.
                target.onClick(clickedView);
            }
        });
        // The views from here to the banner are bound without listeners; only
        // main_banner_card_view and card_1 to card_3 get clicks through this binding.
        target.group_image = Utils.findRequiredViewAsType(source, R.id.group_image, "field 'group_image'", Group.class);
        target.iv_center_img = Utils.findRequiredViewAsType(source, R.id.iv_center_img, "field 'iv_center_img'", ImageView.class);
        target.iv_center_introduce = Utils.findRequiredViewAsType(source, R.id.iv_center_introduce, "field 'iv_center_introduce'", ImageView.class);
        target.tv_center_introduce = Utils.findRequiredViewAsType(source, R.id.tv_center_introduce, "field 'tv_center_introduce'", TextView.class);
        target.card_banner = Utils.findRequiredViewAsType(source, R.id.card_banner, "field 'card_banner'", CardView.class);
        target.banner_center = Utils.findRequiredViewAsType(source, R.id.banner_center, "field 'banner_center'", Banner.class);
        // card_1, card_2 and card_3 repeat the same steps: find, cast, store in a holder, attach a
        // listener.
        view = Utils.findRequiredView(source, R.id.card_1, "field 'card_1' and method 'onClick'");
        target.card_1 = Utils.castView(view, R.id.card_1, "field 'card_1'", CardView.class);
        card1ViewHolder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_2, "field 'card_2' and method 'onClick'");
        target.card_2 = Utils.castView(view, R.id.card_2, "field 'card_2'", CardView.class);
        card2ViewHolder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_3, "field 'card_3' and method 'onClick'");
        target.card_3 = Utils.castView(view, R.id.card_3, "field 'card_3'", CardView.class);
        card3ViewHolder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.iv_card_1_bg = Utils.findRequiredViewAsType(source, R.id.iv_card_1_bg, "field 'iv_card_1_bg'", ImageView.class);
        target.iv_card_1_icon = Utils.findRequiredViewAsType(source, R.id.iv_card_1_icon, "field 'iv_card_1_icon'", ImageView.class);
        target.tv_card_1_title = Utils.findRequiredViewAsType(source, R.id.tv_card_1_title, "field 'tv_card_1_title'", TextView.class);
        target.iv_card_2_bg = Utils.findRequiredViewAsType(source, R.id.iv_card_2_bg, "field 'iv_card_2_bg'", ImageView.class);
        target.iv_card_2_icon = Utils.findRequiredViewAsType(source, R.id.iv_card_2_icon, "field 'iv_card_2_icon'", ImageView.class);
        target.tv_card_2_title = Utils.findRequiredViewAsType(source, R.id.tv_card_2_title, "field 'tv_card_2_title'", TextView.class);
        target.iv_card_3_bg = Utils.findRequiredViewAsType(source, R.id.iv_card_3_bg, "field 'iv_card_3_bg'", ImageView.class);
        target.iv_card_3_icon = Utils.findRequiredViewAsType(source, R.id.iv_card_3_icon, "field 'iv_card_3_icon'", ImageView.class);
        target.tv_card_3_title = Utils.findRequiredViewAsType(source, R.id.tv_card_3_title, "field 'tv_card_3_title'", TextView.class);
        // Bound as the project's InterceptScrollRecyclerView type, so the view under this id must
        // be of that class or the lookup fails.
        target.rv_bottom_modules = Utils.findRequiredViewAsType(source, R.id.rv_bottom_modules, "field 'rv_bottom_modules'", InterceptScrollRecyclerView.class);
    }

    @Override
    public void unbind() {
        HomepageTwoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's fields are nulled first; the clickable views stay reachable through the
        // holders below.
        target.cl_root = null;
        target.iv_bg = null;
        target.tv_notice = null;
        target.iv_top_title = null;
        target.main_banner_card_view = null;
        target.group_image = null;
        target.iv_center_img = null;
        target.iv_center_introduce = null;
        target.tv_center_introduce = null;
        target.card_banner = null;
        target.banner_center = null;
        target.card_1 = null;
        target.card_2 = null;
        target.card_3 = null;
        target.iv_card_1_bg = null;
        target.iv_card_1_icon = null;
        target.tv_card_1_title = null;
        target.iv_card_2_bg = null;
        target.iv_card_2_icon = null;
        target.tv_card_2_title = null;
        target.iv_card_3_bg = null;
        target.iv_card_3_icon = null;
        target.tv_card_3_title = null;
        target.rv_bottom_modules = null;

        // Removing each listener drops the anonymous listener and its reference to the fragment;
        // each holder is then nulled too.
        mainBannerCardViewHolder.setOnClickListener(null);
        mainBannerCardViewHolder = null;
        card1ViewHolder.setOnClickListener(null);
        card1ViewHolder = null;
        card2ViewHolder.setOnClickListener(null);
        card2ViewHolder = null;
        card3ViewHolder.setOnClickListener(null);
        card3ViewHolder = null;
    }
}
