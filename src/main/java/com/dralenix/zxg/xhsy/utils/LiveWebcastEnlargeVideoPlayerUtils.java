/*
 * Moves one video player view between a ConstraintLayout in the normal screen and the activity
 * window's decor view, where it fills the window, through a shared singleton. Before
 * moveDefaultGsyvideoplayerToWindow, callers need to have set the activity, the player and, for
 * the shrink button to act, the callback. moveEnlargeGsyvideoplayerToDefaultLayout puts the player
 * back and clears all of these, so they must be set again before the next enlarge. mIsEnlarge
 * records which of the two places the player was last moved to.
 */
package com.dralenix.zxg.xhsy.utils;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.app.BaseApplication;
import com.dralenix.zxg.xhsy.widget.CustomGsyvideoplayer;

public class LiveWebcastEnlargeVideoPlayerUtils {

    /**
     * Built once, when the class loads, from 1500 by 780 dp using the application context; the
     * same LayoutParams instance is reused on every move back.
     */
    protected static final ConstraintLayout.LayoutParams DEFAULT_VIDEO_SCREEN_PARAMS = new ConstraintLayout.LayoutParams((int) PhoneUtil.dpToPixels(1500,BaseApplication.getAppContext()),(int)PhoneUtil.dpToPixels(780,BaseApplication.getAppContext()));
    protected static final ConstraintLayout.LayoutParams ENLARGE_VIDEO_SCREEN_PARAMS = new ConstraintLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
    private OnLiveWebcastEnlargeCallback mOnLiveWebcastEnlargeCallback;
    private AppCompatActivity mActivity;
    private CustomGsyvideoplayer mGsyvideoplayer;
    private FrameLayout mFlContainer;
    private boolean mIsEnlarge = false;

    public static class Helper{
        /**
         * Created when Helper is first loaded, which happens on the first getInstance call.
         */
        public static LiveWebcastEnlargeVideoPlayerUtils utils = new LiveWebcastEnlargeVideoPlayerUtils();
    }

    public static LiveWebcastEnlargeVideoPlayerUtils getInstance(){
        return Helper.utils;
    }

    public void setContext(AppCompatActivity mActivity){
        this.mActivity = mActivity;
    }

    private ImageView imageView;

    public void setGsyvideoplayerFromDefaultLayout(CustomGsyvideoplayer mCustomGsyvideoplayer){
        mGsyvideoplayer = mCustomGsyvideoplayer;
    }

    /**
     * Uses the container saved by moveDefaultGsyvideoplayerToWindow, so it expects that call to
     * have run since the player was last set.
     */
    public void moveEnlargeGsyvideoplayerToDefaultLayout(ConstraintLayout mDefaultConstraintLayout){
        if(mGsyvideoplayer != null){
            mFlContainer.removeView(mGsyvideoplayer);
            mFlContainer.removeView(imageView);
            mDefaultConstraintLayout.addView(mGsyvideoplayer,DEFAULT_VIDEO_SCREEN_PARAMS);
            mIsEnlarge = false;
            // The singleton lets go of the activity and its views; callers set them before each move.
            mActivity = null;
            mFlContainer = null;
            imageView = null;
            mGsyvideoplayer = null;
            mOnLiveWebcastEnlargeCallback = null;
        }
    }

    public void moveDefaultGsyvideoplayerToWindow(){
        if(mGsyvideoplayer != null){
            imageView = new ImageView(mActivity);
            // The shrink button is a 60 dp square, anchored bottom-end with a 30 dp end margin and
            // a 24 dp bottom margin.
            FrameLayout.LayoutParams ip = new FrameLayout.LayoutParams((int) PhoneUtil.dpToPixels(60,BaseApplication.getAppContext()),(int)PhoneUtil.dpToPixels(60,BaseApplication.getAppContext()));
            ip.gravity = Gravity.END | Gravity.BOTTOM;
            ip.setMargins(0,0, (int)PhoneUtil.dpToPixels(30,BaseApplication.getAppContext()),
            (int)PhoneUtil.dpToPixels(24,BaseApplication.getAppContext()));
            imageView.setLayoutParams(ip);
            imageView.setImageResource(R.mipmap.app_video_narrow);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button only reports the request; moving the player back is left to the
                    // callback.
                    if(mOnLiveWebcastEnlargeCallback != null){
                        mOnLiveWebcastEnlargeCallback.cancelEnlarge();
                    }
                }
            });
            // The decor view is cast to FrameLayout so the player and the button can be stacked in
            // it.
            mFlContainer = (FrameLayout)mActivity.getWindow().getDecorView();
            mFlContainer.addView(mGsyvideoplayer,ENLARGE_VIDEO_SCREEN_PARAMS);
            // Adding at index getChildCount puts the button last, so it is drawn above the player.
            mFlContainer.addView(imageView,mFlContainer.getChildCount(),ip);
            mIsEnlarge = true;
        }
    }

    public boolean isEnlarge(){
        return this.mIsEnlarge;
    }

    public void setOnLiveWebcastEnlargeCallback(OnLiveWebcastEnlargeCallback mOnLiveWebcastEnlargeCallback){
        this.mOnLiveWebcastEnlargeCallback = mOnLiveWebcastEnlargeCallback;
    }

    public interface OnLiveWebcastEnlargeCallback{
        void cancelEnlarge();
    }



}
