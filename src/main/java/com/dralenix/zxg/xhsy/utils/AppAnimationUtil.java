/*
 * Slides a view in or out from its top, left, right or bottom edge and switches its visibility.
 * Each public method builds a TranslateAnimation sized from the view's current width or height. It
 * gives the animation a 240 ms accelerating curve and a listener, then posts its start 100 ms
 * later through the view. Show methods make the view VISIBLE and hide methods make it GONE as the
 * animation starts. Each listener clears the animation when it ends, and the bottom variants can
 * also switch a second, overlaying view.
 */
package com.dralenix.zxg.xhsy.utils;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 说明:窗口移动的动画操作
 */
public class AppAnimationUtil {
    /**
     * 显示上部的View
     *
     * @param topView
     */
    public static void showTopView(final View topView) {
        // Offsets are pixels relative to the view's laid-out place: with a height of 120 the view
        // starts at y = -120 and moves down to 0. The height is read when this method is called,
        // so a view not yet laid out reports 0 and does not move.
        final Animation anim = new TranslateAnimation(0, 0, -topView.getHeight(), 0);
        // AccelerateInterpolator starts the motion slowly and speeds it up toward the end.
        anim.setInterpolator(new AccelerateInterpolator());
        // Keeps the end transform applied after the last frame, so the view does not jump back
        // before the listener clears it.
        anim.setFillAfter(true);
        anim.setDuration(240);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Visibility is switched on as the slide begins, so the view is drawn while it
                // moves into place.
                topView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Drops the finished animation and its fill-after transform; the view then rests
                // at its laid-out position, which is where the slide ended.
                topView.clearAnimation();
            }
        });
        // The start is deferred 100 ms through the view's message queue, so this method returns at
        // once; the animation was fully built beforehand and is captured here.
        topView.postDelayed(new Runnable() {
            @Override
            public void run() {
                topView.startAnimation(anim);
            }
        }, 100);
    }

    /**
     * 隐藏上部的View
     *
     * @param topView
     */
    public static void hideTopView(final View topView) {
        // The reverse of showTopView: the view moves from 0 up by its own height, for example to y
        // = -120 for a height of 120.
        final Animation anim = new TranslateAnimation(0, 0, 0, -topView.getHeight());
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setFillAfter(true);
        anim.setDuration(240);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The view is set GONE as soon as the animation starts, not when it ends; clearing
                // the animation later leaves it GONE.
                topView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                topView.clearAnimation();
            }
        });
        topView.postDelayed(new Runnable() {
            @Override
            public void run() {
                topView.startAnimation(anim);
            }
        }, 100);
    }

    /**
     * 显示左边的View
     *
     * @param leftView
     */
    public static void showLeftView(final View leftView) {
        // With a width of 300 the view starts at x = -300, just past its left edge, and slides
        // right to 0.
        final Animation anim = new TranslateAnimation(-leftView.getWidth(), 0, 0, 0);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setFillAfter(true);
        anim.setDuration(240);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                leftView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                leftView.clearAnimation();
            }
        });
        leftView.postDelayed(new Runnable() {
            @Override
            public void run() {
                leftView.startAnimation(anim);
            }
        }, 100);
    }

    /**
     * 隐藏左边的View
     *
     * @param leftView
     */
    public static void hideLeftView(final View leftView) {
        // Moves from 0 to minus the width, so the view leaves toward the left.
        final Animation anim = new TranslateAnimation(0, -leftView.getWidth(), 0, 0);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setFillAfter(true);
        anim.setDuration(240);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                leftView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                leftView.clearAnimation();
            }
        });
        leftView.postDelayed(new Runnable() {
            @Override
            public void run() {
                leftView.startAnimation(anim);
            }
        }, 100);
    }

    /**
     * 显示右边的View
     *
     * @param rightView
     */
    public static void showRightView(final View rightView) {
        // Starts one width to the right, for example x = 300 for a width of 300, and slides left
        // into place.
        final Animation anim = new TranslateAnimation(rightView.getWidth(), 0, 0, 0);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setFillAfter(true);
        anim.setDuration(240);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                rightView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rightView.clearAnimation();
            }
        });
        rightView.postDelayed(new Runnable() {
            @Override
            public void run() {
                rightView.startAnimation(anim);
            }
        }, 100);
    }

    /**
     * 隐藏右边的View
     *
     * @param rightView
     */
    public static void hideRightView(final View rightView) {
        // Moves from 0 to plus the width, so the view leaves toward the right.
        final Animation anim = new TranslateAnimation(0, rightView.getWidth(), 0, 0);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setFillAfter(true);
        anim.setDuration(240);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                rightView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rightView.clearAnimation();
            }
        });
        rightView.postDelayed(new Runnable() {
            @Override
            public void run() {
                rightView.startAnimation(anim);
            }
        }, 100);
    }

    /**
     * 隐藏底部的View
     *
     * @param bottomView
     */
    public static void hideBottomView(View bottomView) {
        // Passes no overlay, so only the bottom view's visibility changes.
        hideBottomView(bottomView, null);
    }

    /**
     * 隐藏底部的View
     *
     * @param bottomView 底部需要动画的View
     * @param otherView  覆盖在上面显示的View
     */
    public static void hideBottomView(final View bottomView, final View otherView) {
        // Slides down by the height, for example from 0 to 200 for a height of 200; only
        // bottomView is animated.
        final Animation anim = new TranslateAnimation(0, 0, 0, bottomView.getHeight());
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setFillAfter(true);
        anim.setDuration(240);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                bottomView.setVisibility(View.GONE);
                // The optional overlay is hidden together with the bottom view, without an
                // animation of its own.
                if (otherView != null) {
                    otherView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bottomView.clearAnimation();
            }
        });
        bottomView.postDelayed(new Runnable() {
            @Override
            public void run() {
                bottomView.startAnimation(anim);
            }
        }, 100);
    }


    /**
     * 显示底部的View
     *
     * @param bottomView
     */
    public static void showBottomView(View bottomView) {
        // A null overlay with false means the overlay branch is never taken.
        showBottomView(bottomView, null, false);
    }

    /**
     * 显示底部的View
     *
     * @param bottomView     底部需要动画的View
     * @param otherView      覆盖在上面显示的View
     * @param isCanShowWindow 是否可显示otherView
     */
    public static void showBottomView(final View bottomView, final View otherView, final Boolean isCanShowWindow) {
        // Starts one height below its place, for example y = 200 for a height of 200, and rises to
        // 0.
        final Animation anim = new TranslateAnimation(0, 0, bottomView.getHeight(), 0);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setFillAfter(true);
        anim.setDuration(240);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                bottomView.setVisibility(View.VISIBLE);
                // The null check comes first, so isCanShowWindow is unboxed only when an overlay
                // is given; a null Boolean with a non-null overlay throws NullPointerException.
                // When the flag is false, the overlay's visibility is left unchanged.
                if (otherView != null && isCanShowWindow) {
                    otherView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bottomView.clearAnimation();
            }
        });
        bottomView.postDelayed(new Runnable() {
            @Override
            public void run() {
                bottomView.startAnimation(anim);
            }
        }, 100);
    }
}
