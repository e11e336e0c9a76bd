/*
 * Shows an animated GIF from assets, makes sure device info is saved, and then opens MainActivity
 * after a short delay. If a device serial is already stored, or the phone and storage permissions
 * are already held, the jump is scheduled at once for 3500 ms. Otherwise the permissions are
 * requested at runtime, and a grant saves device info and schedules the jump for 3000 ms. A
 * permanent denial sends the user to an app details settings screen, and onActivityResult repeats
 * the check on return. All scheduling goes through SplashHandler, which drops pending messages
 * before each send so only one jump is queued.
 */
package com.dralenix.zxg.xhsy.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.xujiaji.happybubble.BubbleLayout;
import com.yanzhenjie.permission.AndPermission;
import com.dralenix.zxg.xhsy.MainActivity;
import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.app.BaseApplication;
import com.dralenix.zxg.xhsy.base.BaseActivity;
import com.dralenix.zxg.xhsy.base.BasePresenter;
import com.dralenix.zxg.xhsy.dao.DeviceInfoSp;
import com.dralenix.zxg.xhsy.utils.PhoneUtil;

import java.lang.ref.WeakReference;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class SplashActivity extends BaseActivity {

    /**
     * Request code for the settings screen; onActivityResult only acts on this value.
     */
    private final static int REQ_CODE_PERMISSION = 1;

    private ImageView iv_splash_img, iv_next_step, iv_guide_img;

    private BubbleLayout bubbleLayout; //箭头引导
    private TextView tv_guide_text;   //箭头引导文案

    private GifImageView view_gif;

    private RelativeLayout rl_bubble_content; //放箭头和文案

    private int curBubblePosition; //当前强引导步骤

    /**
     * Created in bindView before any path that sends to it; the permission callbacks and
     * onActivityResult rely on it being non-null.
     */
    private SplashHandler mSplashHandler;


    @Override
    public int getContentLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        iv_splash_img = findViewById(R.id.iv_splash_img);
        bubbleLayout = findViewById(R.id.bubbleLayout);
        rl_bubble_content = findViewById(R.id.rl_bubble_content);
        iv_guide_img = findViewById(R.id.iv_guide_img);
        tv_guide_text = findViewById(R.id.tv_guide_text);
        iv_next_step = findViewById(R.id.iv_next_step);
        view_gif = findViewById(R.id.view_gif);
        // A missing or unreadable asset only logs the exception, and the splash goes on without
        // the animation.
        try {
            GifDrawable gifFromAssets = new GifDrawable( getAssets(), "gif_splash.gif" );
            view_gif.setImageDrawable(gifFromAssets);
        } catch (Exception e){
            e.printStackTrace();
        }

        mSplashHandler = new SplashHandler(this);
        String deviceSerial = DeviceInfoSp.getDeviceSerial();
        // A non-empty stored serial skips both the permission check and saveDeviceInfo.
        if (!TextUtils.isEmpty(deviceSerial)){
            // Removing everything first leaves at most one pending message, so reaching this point
            // twice cannot start MainActivity twice.
            mSplashHandler.removeCallbacksAndMessages(null);
            mSplashHandler.sendEmptyMessageDelayed(0, 3500);
            return;
        }

        //没有权限先申请权限
        if (AndPermission.hasPermissions(this, "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")){
            PhoneUtil.saveDeviceInfo();
            mSplashHandler.removeCallbacksAndMessages(null);
            mSplashHandler.sendEmptyMessageDelayed(0, 3500);
            return;
        }

        // onDenied acts only when a permission is denied for good; after an ordinary denial
        // nothing is scheduled and the splash stays open.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(permissions -> {
                    PhoneUtil.saveDeviceInfo();
                    mSplashHandler.removeCallbacksAndMessages(null);
                    mSplashHandler.sendEmptyMessageDelayed(0, 3000);
                })
                .onDenied(permissions -> {
                    if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
                        Toast.makeText(getBaseContext(), getString(R.string.str_toast_permission_phone), Toast.LENGTH_LONG).show();
                        //引导用户到设置中去进行设置
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", "com.dralenix.zxg.xxz", null);
                        intent.setData(uri);
                        // Started for result so onActivityResult can check the permissions again
                        // when the user comes back from settings.
                        startActivityForResult(intent, REQ_CODE_PERMISSION);
                    }

                })
                .start();
    }

    /**
     * Static, with a weak reference, so a pending delayed message does not keep a finished
     * activity alive. The no-argument Handler constructor ties it to the looper of the thread that
     * creates it, which here is the UI thread.
     */
    private static class SplashHandler extends Handler {

        private final WeakReference<SplashActivity> mActivityWeakReference;

        SplashHandler(SplashActivity activity) {
            mActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SplashActivity activity = mActivityWeakReference.get();
            // The activity may have been collected while the message waited, and then nothing
            // happens. Any message, whatever its what value, leads to MainActivity.
            if (activity != null) {
                //是否第一次启动新手引导页面
                DeviceInfoSp.isUserUsedGuidePage();
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                // Finishing takes the splash off the back stack, so Back from MainActivity does
                // not return here.
                activity.finish();
            }
        }
    }


    /**
     * Sets the bubble's arrow side and the arrow's position along that edge, the guide image and
     * the guide text. It then moves the bubble to x and y after passing them through
     * PhoneUtil.dp2px with the application context. The width is left to the caller.
     */
    private void setBubbleInfo(int lookPosition, BubbleLayout.Look look, int x, int y, int guideTextResId, int bgResId){
        bubbleLayout.setLookPosition(lookPosition);
        bubbleLayout.setLook(look);
        iv_guide_img.setImageResource(bgResId);
        tv_guide_text.setText(guideTextResId);
        bubbleLayout.setX(PhoneUtil.dp2px(BaseApplication.getAppContext(), x));
        bubbleLayout.setY(PhoneUtil.dp2px(BaseApplication.getAppContext(), y));
        bubbleLayout.invalidate();
    }


    /**
     * Installs the next-step click handler, which advances curBubblePosition and either shows the
     * matching guide bubble or, past the last step, records the guide as used and opens
     * MainActivity. It does nothing if any of the three views it needs is missing.
     */
    private void initGuidePages(){
        if (bubbleLayout == null || iv_next_step == null || tv_guide_text == null){
            return;
        }

        iv_next_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click adds 9, and any result above 8 ends the guide. Starting from 0, the
                // first click gives 9 and goes straight to MainActivity, so steps 1 to 8 show only
                // for a value that lands in that range.
                curBubblePosition += 9;
                if (curBubblePosition > 8){
                    DeviceInfoSp.setIsUserUsedGuidePage(true);
                    Intent intent = new Intent(getBaseContext(), MainActivity.class);
                    startActivity(intent);
                    finish();
                    return;
                }

                switch (curBubblePosition){
                    case 1:
                        // Steps that change the bubble width edit its FrameLayout params after
                        // setBubbleInfo and invalidate again. Steps 5 and 8 keep whatever width
                        // the previous step set.
                        setBubbleInfo(60, BubbleLayout.Look.RIGHT, 469, 368, R.string.guid_text1, R.mipmap.xxz_guide_page1);
                        ((FrameLayout.LayoutParams)bubbleLayout.getLayoutParams()).width = PhoneUtil.dp2px(BaseApplication.getAppContext(), 640);
                        bubbleLayout.invalidate();
                        break;
                    case 2: setBubbleInfo(60, BubbleLayout.Look.LEFT, 280, 910, R.string.guid_text2, R.mipmap.xxz_guide_page2);
                        ((FrameLayout.LayoutParams)bubbleLayout.getLayoutParams()).width = PhoneUtil.dp2px(BaseApplication.getAppContext(), 703);
                        bubbleLayout.invalidate();
                        break;
                    case 3:
                        setBubbleInfo(60, BubbleLayout.Look.RIGHT, 930, 910, R.string.guid_text3, R.mipmap.xxz_guide_page3);
                        ((FrameLayout.LayoutParams)bubbleLayout.getLayoutParams()).width = PhoneUtil.dp2px(BaseApplication.getAppContext(), 683);
                        bubbleLayout.invalidate();
                        break;
                    case 4: setBubbleInfo(60, BubbleLayout.Look.RIGHT, 1340, 470, R.string.guid_text5, R.mipmap.xxz_guide_page4);
                        ((FrameLayout.LayoutParams)bubbleLayout.getLayoutParams()).width = PhoneUtil.dp2px(BaseApplication.getAppContext(), 499);
                        bubbleLayout.invalidate();
                        break;
                    case 5: setBubbleInfo(80, BubbleLayout.Look.BOTTOM, 766, 80, R.string.guid_text6, R.mipmap.xxz_guide_page5); break;
                    case 6:
                        setBubbleInfo(540, BubbleLayout.Look.BOTTOM, 1250, 578, R.string.guid_text7, R.mipmap.xxz_guide_page6);
                        ((FrameLayout.LayoutParams)bubbleLayout.getLayoutParams()).width = PhoneUtil.dp2px(BaseApplication.getAppContext(), 619);
                        bubbleLayout.invalidate();
                        break;
                    case 7:
                        setBubbleInfo(60, BubbleLayout.Look.RIGHT, 1340, 470, R.string.guid_text8, R.mipmap.xxz_guide_page7);
                        ((FrameLayout.LayoutParams)bubbleLayout.getLayoutParams()).width = PhoneUtil.dp2px(BaseApplication.getAppContext(), 499);
                        bubbleLayout.invalidate();
                        break;
                    case 8: setBubbleInfo(60, BubbleLayout.Look.RIGHT, 1130, 850, R.string.guid_text9, R.mipmap.xxz_guide_page8); break;
                    default:
                        break;
                }


            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings round trip is handled; resultCode is not read, and the permission
        // check alone decides.
        switch (requestCode) {
            case REQ_CODE_PERMISSION:{
                if (AndPermission.hasPermissions(this, "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")){
                    PhoneUtil.saveDeviceInfo();
                    mSplashHandler.removeCallbacksAndMessages(null);
                    mSplashHandler.sendEmptyMessageDelayed(0, 3000);
                } else {
                    Toast.makeText(getBaseContext(), getString(R.string.str_toast_permission_phone), Toast.LENGTH_LONG).show();
                }
            } break;
            default:
                break;
        }
    }
}
