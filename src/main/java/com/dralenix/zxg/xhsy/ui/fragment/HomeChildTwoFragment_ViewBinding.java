/*
 * The constructor looks up each view of the fragment layout by id and stores it in the fragment's
 * fields. A missing id or a view of another type fails at once. The seven clickable views are also
 * kept in this object's own fields, so unbind can detach their listeners after the fragment's
 * fields are cleared. unbind is meant to run once, after the constructor; a second call throws.
 * Every listener forwards to the one target.onClick, so the fragment tells the views apart by the
 * clicked view's id.
 */
package com.dralenix.zxg.xhsy.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * Binds the HomeChildTwoFragment views and sends clicks on the module cards, ll_center_introduce,
 * iv_fg_two_bg and iv_title to onClick.
 */
public class HomeChildTwoFragment_ViewBinding implements Unbinder {
    /**
     * The fragment that receives the views; it is set to null by unbind, and that null is how a
     * second unbind is detected.
     */
    private HomeChildTwoFragment target;

    /**
     * Clickable views are held here only so unbind can still reach them to remove their listeners
     * once the fragment's fields are null.
     */
    private View ivFgTwoBgView;
    private View ivTitleView;
    private View llCenterIntroduceView;
    private View cvModule0View;
    private View cvModule1View;
    private View cvModule2View;
    private View cvModule3View;

    /**
     * The source view tree must contain every id below: each lookup is required and throws, naming
     * the field, when the id is absent or the view has the wrong class.
     */
    public HomeChildTwoFragment_ViewBinding(final HomeChildTwoFragment target, View source) {
        this.target = target;

        View view;
        // The description text appears only in the exception message when the view is missing or
        // cannot be cast.
        view = Utils.findRequiredView(source, R.id.iv_fg_two_bg, "field 'iv_fg_two_bg' and method 'onClick'");
        target.iv_fg_two_bg = Utils.castView(view, R.id.iv_fg_two_bg, "field 'iv_fg_two_bg'", ImageView.class);
        ivFgTwoBgView = view;
        // ButterKnife's debouncing listener ignores a further click that arrives before the main
        // thread's next frame, so a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view itself is passed on, so the fragment's onClick decides what to
                // do by its id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_title, "field 'iv_title' and method 'onClick'");
        target.iv_title = Utils.castView(view, R.id.iv_title, "field 'iv_title'", ImageView.class);
        ivTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here, views without click handling are found and cast in a single required lookup.
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.iv_center_img = Utils.findRequiredViewAsType(source, R.id.iv_center_img, "field 'iv_center_img'", ImageView.class);
        target.iv_center_introduce = Utils.findRequiredViewAsType(source, R.id.iv_center_introduce, "field 'iv_center_introduce'", ImageView.class);
        target.tv_center_introduce = Utils.findRequiredViewAsType(source, R.id.tv_center_introduce, "field 'tv_center_introduce'", TextView.class);
        // The whole introduce row takes the click; the image and text bound just above get no
        // listener of their own.
        view = Utils.findRequiredView(source, R.id.ll_center_introduce, "field 'll_center_introduce' and method 'onClick'");
        target.ll_center_introduce = Utils.castView(view, R.id.ll_center_introduce, "field 'll_center_introduce'", LinearLayout.class);
        llCenterIntroduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.banner_center = Utils.findRequiredViewAsType(source, R.id.banner_center, "field 'banner_center'", Banner.class);
        target.card_banner = Utils.findRequiredViewAsType(source, R.id.card_banner, "field 'card_banner'", CardView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // Cast to the project's InterceptScrollRecyclerView, so the layout must declare that class
        // for this id or binding fails.
        target.rv_bottom_modules = Utils.findRequiredViewAsType(source, R.id.rv_bottom_modules, "field 'rv_bottom_modules'", InterceptScrollRecyclerView.class);
        target.iv_bottom_small_pre_arrow = Utils.findRequiredViewAsType(source, R.id.iv_bottom_small_pre_arrow, "field 'iv_bottom_small_pre_arrow'", ImageView.class);
        target.iv_bottom_small_next_arrow = Utils.findRequiredViewAsType(source, R.id.iv_bottom_small_next_arrow, "field 'iv_bottom_small_next_arrow'", ImageView.class);
        // Each module slot 0..3 has a text, an icon and a background image; the card holding each
        // slot is bound further down, together with its click.
        target.tv_module0 = Utils.findRequiredViewAsType(source, R.id.tv_module0, "field 'tv_module0'", TextView.class);
        target.tv_module1 = Utils.findRequiredViewAsType(source, R.id.tv_module1, "field 'tv_module1'", TextView.class);
        target.tv_module2 = Utils.findRequiredViewAsType(source, R.id.tv_module2, "field 'tv_module2'", TextView.class);
        target.tv_module3 = Utils.findRequiredViewAsType(source, R.id.tv_module3, "field 'tv_module3'", TextView.class);
        target.iv_module0 = Utils.findRequiredViewAsType(source, R.id.iv_module0, "field 'iv_module0'", ImageView.class);
        target.iv_module1 = Utils.findRequiredViewAsType(source, R.id.iv_module1, "field 'iv_module1'", ImageView.class);
        target.iv_module2 = Utils.findRequiredViewAsType(source, R.id.iv_module2, "field 'iv_module2'", ImageView.class);
        target.iv_module3 = Utils.findRequiredViewAsType(source, R.id.iv_module3, "field 'iv_module3'", ImageView.class);
        target.iv_module_bg0 = Utils.findRequiredViewAsType(source, R.id.iv_module_bg0, "field 'iv_module_bg0'", ImageView.class);
        target.iv_module_bg1 = Utils.findRequiredViewAsType(source, R.id.iv_module_bg1, "field 'iv_module_bg1'", ImageView.class);
        target.iv_module_bg2 = Utils.findRequiredViewAsType(source, R.id.iv_module_bg2, "field 'iv_module_bg2'", ImageView.class);
        target.iv_module_bg3 = Utils.findRequiredViewAsType(source, R.id.iv_module_bg3, "field 'iv_module_bg3'", ImageView.class);
        // Each of the four module cards gets its own listener instance, but all of them route to
        // the same onClick.
        view = Utils.findRequiredView(source, R.id.cv_module0, "field 'cv_module0' and method 'onClick'");
        target.cv_module0 = Utils.castView(view, R.id.cv_module0, "field 'cv_module0'", CardView.class);
        cvModule0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_module1, "field 'cv_module1' and method 'onClick'");
        target.cv_module1 = Utils.castView(view, R.id.cv_module1, "field 'cv_module1'", CardView.class);
        cvModule1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_module2, "field 'cv_module2' and method 'onClick'");
        target.cv_module2 = Utils.castView(view, R.id.cv_module2, "field 'cv_module2'", CardView.class);
        cvModule2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_module3, "field 'cv_module3' and method 'onClick'");
        target.cv_module3 = Utils.castView(view, R.id.cv_module3, "field 'cv_module3'", CardView.class);
        cvModule3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // A ConstraintLayout Group sets the visibility of all its referenced views together.
        target.center_imgLayout = Utils.findRequiredViewAsType(source, R.id.center_imgLayout, "field 'center_imgLayout'", ConstraintLayout.class);
        target.group_image = Utils.findRequiredViewAsType(source, R.id.group_image, "field 'group_image'", Group.class);
    }

    @Override
    public void unbind() {
        // The fragment is copied to a local before the field is cleared, so the nulling below
        // still reaches it.
        HomeChildTwoFragment target = this.target;
        // A repeated unbind fails loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the check above rejects any later call.
        this.target = null;

        // Each bound field is nulled, so the fragment stops holding views from a layout that is
        // being torn down.
        target.iv_fg_two_bg = null;
        target.iv_title = null;
        target.iv_icon = null;
        target.iv_center_img = null;
        target.iv_center_introduce = null;
        target.tv_center_introduce = null;
        target.ll_center_introduce = null;
        target.banner_center = null;
        target.card_banner = null;
        target.tv_title = null;
        target.rv_bottom_modules = null;
        target.iv_bottom_small_pre_arrow = null;
        target.iv_bottom_small_next_arrow = null;
        target.tv_module0 = null;
        target.tv_module1 = null;
        target.tv_module2 = null;
        target.tv_module3 = null;
        target.iv_module0 = null;
        target.iv_module1 = null;
        target.iv_module2 = null;
        target.iv_module3 = null;
        target.iv_module_bg0 = null;
        target.iv_module_bg1 = null;
        target.iv_module_bg2 = null;
        target.iv_module_bg3 = null;
        target.cv_module0 = null;
        target.cv_module1 = null;
        target.cv_module2 = null;
        target.cv_module3 = null;
        target.center_imgLayout = null;
        target.group_image = null;

        // The anonymous listeners capture the fragment, so removing them stops the views from
        // keeping it reachable.
        ivFgTwoBgView.setOnClickListener(null);
        ivFgTwoBgView = null;
        ivTitleView.setOnClickListener(null);
        ivTitleView = null;
        llCenterIntroduceView.setOnClickListener(null);
        llCenterIntroduceView = null;
        cvModule0View.setOnClickListener(null);
        cvModule0View = null;
        cvModule1View.setOnClickListener(null);
        cvModule1View = null;
        cvModule2View.setOnClickListener(null);
        cvModule2View = null;
        cvModule3View.setOnClickListener(null);
        cvModule3View = null;
    }
}
