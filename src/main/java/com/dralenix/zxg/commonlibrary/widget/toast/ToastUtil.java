/*
 * Builds title-less loading dialogs from one of two layouts; each getter makes a fresh Dialog that
 * the caller shows and dismisses.
 */
package com.dralenix.zxg.commonlibrary.widget.toast;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.dralenix.zxg.xhsy.R;

/**
 * 加载中对话框：getMyProgressDialog 的文字控件为 tv_loadingMsg，getMyProgressDialog2 的为 tv_load_dialog。
 */
public class ToastUtil {
    private final Context mContext;

    public ToastUtil(Context context) {
        mContext = context;
    }

    public Dialog getMyProgressDialog() {
        return createDialog(R.layout.dialog_loading);
    }

    public Dialog getMyProgressDialog2() {
        return createDialog(R.layout.dialog_loading2);
    }

    private Dialog createDialog(int layoutId) {
        Dialog dialog = new Dialog(mContext);
        // The no-title feature must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        return dialog;
    }
}
