/*
 * Full-screen image viewer. bindView reads a title and an image address from the launching intent,
 * shows the title and loads the image into iv_content through GlideUtils. Tapping the image
 * toggles the top overlay, with the direction chosen by the mask's current visibility, and tapping
 * the title bar closes the screen. bindView ends by calling hideView, so the overlay is put away
 * when the screen opens. No presenter is used.
 */
package com.dralenix.zxg.xhsy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.base.BaseActivity;
import com.dralenix.zxg.xhsy.base.BasePresenter;
import com.dralenix.zxg.xhsy.utils.AppAnimationUtil;
import com.dralenix.zxg.xhsy.utils.GlideUtils;

public class BigImageActivity extends BaseActivity {

    @BindView(R.id.iv_content)
    ImageView iv_content ;
    @BindView(R.id.fl_top_mask)
    FrameLayout fl_top_mask ;
    @BindView(R.id.ll_top_title)
    LinearLayout ll_top_title ;
    @BindView(R.id.iv_back)
    ImageView iv_back ;
    @BindView(R.id.tv_title)
    TextView tv_title ;


    @Override
    public void bindView(Bundle savedInstanceState) {


        Intent intent = getIntent() ;
        String title = intent.getStringExtra("key_detail_title");
        String imgUrl = intent.getStringExtra("key_detail_img");

        tv_title.setText(title);

        GlideUtils.loadViewWithDefaultQuality(getBaseContext(), imgUrl, iv_content);

        ll_top_title.setOnClickListener(v -> {

            finish();
        });

        iv_content.setOnClickListener(v -> {

            // A VISIBLE mask means the next tap hides it. Any other state (INVISIBLE or GONE)
            // means the tap shows it.
            if(fl_top_mask.getVisibility() == View.VISIBLE){
                hideView() ;
            } else {
                showView();
            }
        });


        // The overlay is hidden once at start, so the next tap on the image takes the show branch.
        hideView() ;

    }

    /**
     * 隐藏顶部
     */
    private void hideView() {
        AppAnimationUtil.hideTopView(fl_top_mask);
    }

    /**
     * 显示顶部
     */
    private void showView() {
        AppAnimationUtil.showTopView(fl_top_mask);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_big_image;
    }




    @Override
    public BasePresenter getPresenter() {
        // There is no presenter because this screen only displays what the intent carries.
        return null;
    }
}
