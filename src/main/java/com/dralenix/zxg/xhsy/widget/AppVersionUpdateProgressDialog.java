/*
 * Shows a progress dialog without a title. showProgressDlg resets it to 0% and shows it, then
 * callers push new values through setProgress and close it with dismissDlg.
 */
package com.dralenix.zxg.xhsy.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dralenix.zxg.xhsy.R;

/**
 * Download progress of the app update, 0..100; a forced update cannot be closed by the user.
 */
public class AppVersionUpdateProgressDialog extends Dialog {

    private ProgressBar pb_update;
    private TextView tv_update_progress;

    public AppVersionUpdateProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_app_update_progress);
        // Outside touches never close it; only cancelability by the back key changes per show.
        setCanceledOnTouchOutside(false);
        pb_update = findViewById(R.id.pb_update);
        tv_update_progress = findViewById(R.id.tv_update_progress);
    }

    public void showProgressDlg(boolean isForce) {
        // For example, isForce true makes the back key do nothing, so only dismissDlg can close
        // the dialog.
        setCancelable(!isForce);
        setProgress(0);
        show();
    }

    public void setProgress(int progress) {
        pb_update.setProgress(progress);
        // The text mirrors the value given; 42 shows 42%.
        tv_update_progress.setText(progress + "%");
    }

    public void dismissDlg() {
        dismiss();
    }
}
