/*
 * Base for the app's activities: it attaches a presenter, inflates and binds the subclass layout,
 * prepares a shared loading dialog and locks the screen to landscape. Subclasses supply the
 * presenter and layout through IBase methods and finish their setup in bindView, which runs after
 * the views are bound. AutoSize rescales resources on every access, so layouts are sized against a
 * fixed design width.
 */
package com.dralenix.zxg.xhsy.base;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.dralenix.zxg.commonlibrary.widget.toast.ToastUtil;
import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.constant.Constants;
import com.dralenix.zxg.xhsy.inter.mvp.IBase;
import com.dralenix.zxg.xhsy.inter.mvp.IBaseView;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.internal.CustomAdapt;

public abstract class BaseActivity<T extends BasePresenter<? extends IBaseView>> extends AppCompatActivity implements IBase, CustomAdapt {
    private static final String TAG = "BaseActivity";
    private Dialog loading = null;
    private Bundle mBundle;
    protected BasePresenter mPresenter;
    protected ToastUtil toastUtil;

    /**
     * Incremented once in onCreate and once in every onResume, so after the first display it is 2
     * and each return to the page adds 1.
     */
    public int mPageShowTime = 0;
    /**
     * 子类activity content的view
     */
    protected View mRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = getPresenter();
        LayoutInflater inflater = LayoutInflater.from(this);
        // The presenter is attached only when the subclass implements IBaseView; a null result
        // from getPresenter is allowed and skips attaching.
        if (null != mPresenter && this instanceof IBaseView) {
            mPresenter.attach((IBaseView) this);
        }
        // Inflated with no parent, so no container supplies layout parameters for the layout's
        // root.
        mRootView = createView(inflater, null, savedInstanceState);
        setContentView(mRootView);
        // Binding needs mRootView to be set as content, and bindView below relies on the bound
        // fields and on the loading dialog, so these steps must keep this order.
        ButterKnife.bind(this, mRootView);
        toastUtil = new ToastUtil(this);
        loading = toastUtil.getMyProgressDialog();
        bindView(savedInstanceState);
        // 强制为横屏
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        //记录页面显示次数
        mPageShowTime ++;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getContentLayout(), null);
    }

    /**
     * 显示 Loading Dialog
     */
    protected void showLoadingDialog() {
        // Each show variant does nothing once the activity is finishing, so a dialog is never
        // shown over a closing window.
        if (!isFinishing()) {
            if (loading != null) {
                loading.show();
            }
        }
    }

    /**
     * 显示 Loading Dialog，isClose 决定点击外部能否取消
     */
    protected void showLoadingDialog(boolean isClose) {
        if (!isFinishing()) {
            if (loading != null) {
                loading.setCanceledOnTouchOutside(isClose);
                loading.show();
            }
        }
    }

    /**
     * 显示带提示文字的 Loading Dialog，isClose 决定点击外部能否取消
     */
    protected void showLoadingDlg(boolean isClose, String msg) {
        if (!isFinishing()) {
            if (loading != null) {
                // The message is set on the same dialog object each time, so it stays in place for
                // later show calls that pass no text.
                TextView tv = loading.findViewById(R.id.tv_loadingMsg);
                tv.setText(msg);
                loading.setCanceledOnTouchOutside(isClose);
                loading.show();
            }
        }
    }

    /**
     * 显示 Loading Dialog
     *
     * @param title Loading Dialog 的提示文字
     */
    protected void showLoadingDialog(String title) {
        if (!isFinishing()) {
            if (loading != null) {
                TextView tv_loadingMsg = loading.findViewById(R.id.tv_loadingMsg);
                tv_loadingMsg.setText(title);
                loading.show();
            }
        }
    }

    /**
     * 隐藏 Loading Dialog
     */
    protected void hideLoadingDialog() {
        if (!isFinishing()) {
            if (loading != null && loading.isShowing()) {
                loading.dismiss();
            }
        }
    }

    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Exceptions from detaching or dismissing are swallowed so super.onDestroy always runs;
        // clearing mPresenter means it is detached only once.
        try {
            if (mPresenter != null && this instanceof IBaseView) {
                mPresenter.detachView();
                mPresenter = null;
            }
            if (loading != null) {
                loading.dismiss();
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        mPageShowTime++;
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Writes app-wide static fields, so the most recent caller's menu key and level apply to every
     * page.
     */
    public void setStatisticsParams(String menuKey, int level) {
        Constants.menuKey = menuKey;
        Constants.level = level;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getSizeInDp();
    }

    @Override
    public Resources getResources() {
        // Runs on every resource lookup and converts both the global and this activity's display
        // metrics so the screen width spans 1980 design units. Example: on a screen 1920 pixels
        // wide, one unit is about 0.97 pixels.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        AutoSizeCompat.autoConvertDensity(super.getResources(), 1980F, true);
        return super.getResources();
    }

    /**
     * The design width AutoSize reads through CustomAdapt, measured along the width because
     * isBaseOnWidth returns true; it matches the value passed in getResources.
     */
    @Override
    public float getSizeInDp() {
        return 1980F;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
}
