/*
 * Builds the whole dialog in the constructor, so the text and listener can be set before show and
 * the two buttons work from the first display.
 */
package com.dralenix.zxg.xhsy.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dralenix.zxg.xhsy.R;

/**
 * App update prompt: shows the update text; confirm closes it and calls the listener, cancel only
 * closes it.
 */
public class AppVersionDialog extends Dialog implements View.OnClickListener {

    private TextView tv_update_desc;
    private AppVersionUpdateListener mListener;

    public AppVersionDialog(Context context) {
        super(context);
        // Must run before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_app_version);
        tv_update_desc = findViewById(R.id.tv_update_desc);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void setUpdateDesc(String desc) {
        tv_update_desc.setText(desc);
    }

    public void setAppVersionUpdateListener(AppVersionUpdateListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Either button dismisses first. Confirm then calls the listener while the dialog is
        // already closing; with no listener set, confirm only closes.
        dismiss();
        if (v.getId() == R.id.tv_confirm && mListener != null) {
            mListener.confirmUpdate();
        }
    }

    public interface AppVersionUpdateListener {
        void confirmUpdate();
    }
}
