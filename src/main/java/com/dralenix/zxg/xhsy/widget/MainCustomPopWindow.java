/*
 * Builds a settings popup menu, shows it above or below a tapped anchor view, and handles taps on
 * its five entries. The constructor inflates the content view and registers this object as the
 * click listener of each entry. Each showSetPopWindow call refreshes the login entry, builds the
 * dimmed CustomPopWindow on first use only, and positions it with calculatePopWindowPos. The
 * entries lead to a listener callback for statistics, a reset that clears caches and user data and
 * then ends the process, the system app-details screen, exiting to the home screen, or the login
 * screen.
 */
package com.dralenix.zxg.xhsy.widget;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.app.BaseApplication;
import com.dralenix.zxg.xhsy.constant.Constants;
import com.dralenix.zxg.xhsy.dao.UserSp;
import com.dralenix.zxg.xhsy.ui.LoginActivity;
import com.dralenix.zxg.xhsy.utils.FileUtils1;
import com.dralenix.zxg.xhsy.utils.GlideUtils;
import com.dralenix.zxg.xhsy.utils.PhoneUtil;
import com.dralenix.zxg.xhsy.utils.QRCodeUtils;

import java.io.File;
import java.util.List;

public class MainCustomPopWindow implements View.OnClickListener{
    private LinearLayout ll_statistics,ll_reset,ll_app_info,ll_personal,ll_exit;
    private TextView tv_app_version,tv_personal;
    /**
     * Null until the first showSetPopWindow call, so the click handlers check it before
     * dismissing.
     */
    private CustomPopWindow mCustomPopWindow;
    /**
     * Inflated once and then reused, so the child views and their listeners survive between shows.
     */
    private View mSetPopContentView;
    private AppCompatActivity mActivity;

    public MainCustomPopWindow(AppCompatActivity activity, RelativeLayout rlStatisticsQrCode,
                               ImageView ivStatisticsQrCod){
        this.mActivity=activity;
        this.mRlStatisticsQrCode=rlStatisticsQrCode;
        this.mIvStatisticsQrCod=ivStatisticsQrCod;
        // Inflating here means tv_personal already exists when the first show calls
        // initPersonalView.
        initPopView();
    }

    public void showSetPopWindow(View popContentView){
        // Runs on every show, so the login entry reflects the network and login state at that
        // moment.
        initPersonalView();
        if (mSetPopContentView==null){
            initPopView();
        }
       if (null==mCustomPopWindow){
           mCustomPopWindow=new CustomPopWindow.PopupWindowBuilder(mActivity)
                   .setView(mSetPopContentView).enableBackgroundDark(true)
                   .setBgDarkAlpha(0.7f)
                   .create();
       }
       // The result depends on the content view's measured width and height, which are only set
       // once the view has been through a measure pass.
       int[] posXy= calculatePopWindowPos(popContentView,mSetPopContentView);
        // Moves the right-aligned x 70 px to the left: on a 1080 px wide screen with 600 px of
        // content, x is 480 and xOff is 410.
        int xOff =posXy[0]-70;

        // On API 27 and below the popup keeps its own height; on later versions the height is
        // fixed first and the popup is raised.
        if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.O_MR1){//小于27
            mCustomPopWindow.showAtLocation(popContentView, Gravity.START|Gravity.TOP,
                    xOff, posXy[1]);
        }else {//大于27
            Rect rect = new Rect();
            mSetPopContentView.getGlobalVisibleRect(rect);
            DisplayMetrics dm = mSetPopContentView.getResources().getDisplayMetrics();
            // Screen height minus 400 dp in pixels: if 400 dp comes to 1200 px on a 2340 px tall
            // screen, the popup is 1140 px tall.
            int h = dm.heightPixels - PhoneUtil.dp2px(mActivity, 400f);
            mCustomPopWindow.getPopupWindow().setHeight(h);

            // Shows the popup 40 dp higher than the calculated y.
            int y = posXy[1]-PhoneUtil.dp2px(mActivity, 40f);
            mCustomPopWindow.showAtLocation(popContentView, Gravity.START|Gravity.TOP,
                    xOff, y);
        }

    }

    /**
     * 点击按钮之后网络和登录状态下这边需要跟着变化
     */
    private void initPersonalView() {
        if (tv_personal != null){
            boolean networkConnected = NetworkUtils.isConnected();
            // No network takes priority over the login state: the entry then shows a network
            // prompt and does not respond to taps.
            if(networkConnected){
                boolean isLogin = PhoneUtil.isLogin();
                if (isLogin) {
                    tv_personal.setText("已登录");
                    // initPopView's setOnClickListener already made the entry clickable, so this
                    // flag decides whether taps reach onClick.
                    ll_personal.setClickable(false);
                } else {
                    tv_personal.setText("登录");
                    ll_personal.setClickable(true);
                }
            }else {
                tv_personal.setText("请检查网络");
                ll_personal.setClickable(false);
            }
        }
    }


    /**
     * 获取 PopupWindow 需要的 位置（即 PopupWindow相对于某个View的位置：x 轴的偏移，y轴的偏移）
     * @param anchorView 用来找位置的 View
     * @param contentView 用来获取宽高的View
     * @return  x 轴的偏移，y轴的偏移
     */
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight();
        final int screenWidth = ScreenUtils.getScreenWidth();
        // 计算contentView的高宽
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {
            // Upward case: the right edge of the content lines up with the right edge of the
            // screen, as in the downward case.
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    private void initPopView() {
        // Repeat calls reuse the inflated view and only look up the child views and attach the
        // listeners again.
        if (mSetPopContentView == null) {
            mSetPopContentView = LayoutInflater.from(mActivity).inflate(R.layout.pop_set_layout, null);
        }
        ll_statistics = mSetPopContentView.findViewById(R.id.ll_statistics);
        ll_reset = mSetPopContentView.findViewById(R.id.ll_reset);
        ll_exit = mSetPopContentView.findViewById(R.id.ll_exit);
        ll_app_info = mSetPopContentView.findViewById(R.id.ll_app_info);
        ll_personal = mSetPopContentView.findViewById(R.id.ll_personal);
        tv_personal = mSetPopContentView.findViewById(R.id.tv_personal);
        tv_app_version = mSetPopContentView.findViewById(R.id.tv_app_version);
        // The cast assumes getAppVersionInfo returns a String for this key.
        String versionName = (String) BaseApplication.getAppVersionInfo("versionName");
        tv_app_version.setText("V "+versionName);

        // All five entries share this listener, and onClick tells them apart by view id.
        ll_app_info.setOnClickListener(this);
        ll_statistics.setOnClickListener(this);
        ll_reset.setOnClickListener(this);
        ll_exit.setOnClickListener(this);
        ll_personal.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_statistics:
               if (onItemClickListener!=null){
                   // 1 is the statistics code named in OnItemClickListener. With no listener set,
                   // the tap only dismisses the popup.
                   onItemClickListener.itemClick(1);
               }
                if (null != mCustomPopWindow){
                    mCustomPopWindow.dismiss();
                }
                break;

            case R.id.ll_reset://重置
                // resetApp ends the process when mActivity is set, so in that case the dismiss
                // below is not reached.
                resetApp();
                if (null != mCustomPopWindow){
                    mCustomPopWindow.dismiss();
                }
                break;

            case R.id.ll_app_info://应用信息
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Opens the system app-details settings screen for the package named in this
                    // string. If starting it throws, the popup is only dismissed.
                    Uri uri = Uri.fromParts("package", "com.dralenix.zxg.xxz", null);
                    intent.setData(uri);
                    mActivity.startActivity(intent);
                }catch (Exception e){
                    mCustomPopWindow.dismiss();
                }
                break;

            case R.id.ll_exit://退出
                // The home screen is started before finish and System.exit, so the launcher is
                // showing when the process ends.
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.addCategory(Intent.CATEGORY_HOME);
                mActivity.startActivity(home);
                if (mCustomPopWindow != null){
                    mCustomPopWindow.dismiss();
                }
                mActivity.finish();//结束指向本活动的Activity
                //0表示正常退出程序，1表示不正常退出程序
                System.exit(0);//终止当前正在运行的Java虚拟机
                break;

            case R.id.ll_personal://个人中心
                // Login is checked at tap time. A logged-in user's tap only dismisses the popup.
                boolean login = PhoneUtil.isLogin();
                if(!login){
                    if (mActivity != null){
                        Intent intent=new Intent(mActivity, LoginActivity.class);
                        mActivity.startActivity(intent);
                    }
                }
                if (mCustomPopWindow != null){
                    mCustomPopWindow.dismiss();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 重置
     */
    private void resetApp(){
        // The memory cache is cleared on the calling thread; the disk work runs on the thread
        // below.
        GlideUtils.clearMemory(BaseApplication.getAppContext());
        try {
             Thread cleanup = new Thread(new Runnable() {
                 @Override
                 public void run() {
                     // Only the contents of VIDEO_DIR are deleted, and only when it exists and is
                     // a directory; the directory itself stays.
                     File videoDownload = new File(Constants.VIDEO_DIR);
                     if (videoDownload.exists() && videoDownload.isDirectory()){
                         FileUtils.deleteFilesInDir(videoDownload);
                     }
                     GlideUtils.clearDiskCache(BaseApplication.getAppContext());
                 }
             });
             cleanup.start();
             // Glide clears its disk cache off the main thread only; reStartApp ends the process,
             // so the cleanup must have finished first.
             cleanup.join();
        } catch (Exception e) {
            // Only start and join errors, such as an interrupted join, land here, and the reset
            // carries on. Exceptions thrown inside run() happen on the other thread.
            e.printStackTrace();
        }
        // User data, session and WebView data are cleared before reStartApp, because reStartApp
        // ends the process.
        UserSp.clearUserInfo();
        BaseApplication.mSessionId="";
        FileUtils1.clearWebViewCacheData();
        reStartApp();
    }

    /**
     * 关闭掉所有的任务栈并结束进程
     */
    private void reStartApp() {
        try {
            if (mActivity != null){
                // Each of this app's tasks is finished and removed from recents before the process
                // exits. If mActivity is null, nothing happens and the process keeps running.
                ActivityManager manager = (ActivityManager) mActivity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.AppTask> tasks = manager.getAppTasks();
                for (ActivityManager.AppTask task : tasks) {
                    task.finishAndRemoveTask();
                }
                System.exit(0);
            }
        }catch (Exception e){
            // After an error the process is left running.
            e.printStackTrace();
        }
    }

    private Bitmap mQrCodeBitmap;
    private RelativeLayout mRlStatisticsQrCode;
    private ImageView mIvStatisticsQrCod;
    /**
     * Needs the container and image view passed to the constructor. Shows the container and sets a
     * QR bitmap encoding contentStr.
     */
    private void createQrCode(String contentStr) {
        mRlStatisticsQrCode.setVisibility(View.VISIBLE);
        mQrCodeBitmap = QRCodeUtils.getInstance().createQRCodeBitmap(mActivity, contentStr);
        mIvStatisticsQrCod.setImageBitmap(mQrCodeBitmap);

    }

    /**
     * Null until setOnItemClickListener is called.
     */
    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * In this class which is only ever 1, sent for the statistics entry.
     */
    public interface OnItemClickListener {
        void itemClick(int which);//1统计
    }
}
