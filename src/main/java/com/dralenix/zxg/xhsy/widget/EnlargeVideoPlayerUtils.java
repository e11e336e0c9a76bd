/*
 * Moves a single Banner between a card layout and the activity window's decor view, switching it
 * between full screen and a fixed width. One shared instance holds the activity, the banner, the
 * container last used and the enlarged flag. Callers set the activity and the banner first.
 * moveDefaultBannerToWindow records the decor view as the container, and both move-back methods
 * remove the banner from that recorded container.
 */
package com.dralenix.zxg.xhsy.widget;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.youth.banner.Banner;
import com.dralenix.zxg.xhsy.app.BaseApplication;
import com.dralenix.zxg.xhsy.utils.PhoneUtil;

/**
 * description: Banner 全屏放大与还原工具
 * project name：zxs
 */

public class EnlargeVideoPlayerUtils {
    protected static final FrameLayout.LayoutParams ENLARGE_VIDEO_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//视频页面占满全屏参数
    /**
     * The width is 896dp, converted to pixels once through the application context when the class
     * loads.
     */
    protected static final FrameLayout.LayoutParams DEFAULT_VIDEO_SCREEN_PARAMS = new FrameLayout.LayoutParams((int) PhoneUtil.dpToPixels(896, BaseApplication.getAppContext()), ViewGroup.LayoutParams.MATCH_PARENT);//视频播放页面所占界面的参数
    private Banner mBanner;//视频播放View
    private AppCompatActivity mActivity;
    private FrameLayout mFlContainer;
    private boolean mIsEnlarge = false;//是否处于全屏状态

    /**
     * Holder class: the shared instance is created the first time getInstance touches Helper.
     */
    public static class Helper {
        public static EnlargeVideoPlayerUtils utils = new EnlargeVideoPlayerUtils();
    }

    public static EnlargeVideoPlayerUtils getInstance() {
        return Helper.utils;
    }

    public void setContext(AppCompatActivity mActivity) {
        this.mActivity = mActivity;
    }

    public void setBannerFromDefaultLayout(Banner mBanner) {
        this.mBanner = mBanner;
    }

    /**
     * Does nothing while no banner is set. Otherwise it re-adds the banner at the fixed 896dp
     * width and clears the enlarged flag.
     */
    public void moveEnlargeBannerToDefaultLayout(CardView mainLayout) {
        if (mBanner != null) {
            mFlContainer.removeView(mBanner);
            mainLayout.addView(mBanner, DEFAULT_VIDEO_SCREEN_PARAMS);
            mIsEnlarge = false;
        }

    }

    /**
     * Same as the other overload, except that the given width in dp is converted to pixels on each
     * call.
     */
    public void moveEnlargeBannerToDefaultLayout(CardView mainLayout,int width) {
        if (mBanner != null) {
            mFlContainer.removeView(mBanner);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) PhoneUtil.dpToPixels(width, BaseApplication.getAppContext()), ViewGroup.LayoutParams.MATCH_PARENT);
            mainLayout.addView(mBanner, params);
            mIsEnlarge = false;
        }

    }

    /**
     * 将BannerView移至Window中 变大
     */
    public void moveDefaultBannerToWindow() {
        if (mBanner != null) {
            // The decor view is cast to FrameLayout and kept, because moving back removes the
            // banner from this view.
            mFlContainer = (FrameLayout) mActivity.getWindow().getDecorView();//Window视图
            mFlContainer.addView(mBanner, EnlargeVideoPlayerUtils.ENLARGE_VIDEO_SCREEN_PARAMS);
            mIsEnlarge = true;
        }
    }

    public boolean isBannerEnlarge() {
        return mIsEnlarge;
    }
}
