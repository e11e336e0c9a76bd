package com.dralenix.zxg.xhsy.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.base.BaseActivity;
import com.dralenix.zxg.xhsy.base.BasePresenter;
import com.dralenix.zxg.xhsy.utils.QRCodeUtils;

/**
 * Screen that shows a single QR code and closes when the top title bar is tapped.
 */
public class QrCodeActivity extends BaseActivity {

    @BindView(R.id.ll_top_qr_title) LinearLayout ll_top_qr_title;

    @BindView(R.id.iv_statistics_qrCode)  ImageView iv_statistics_qrCode;

    @BindView(R.id.rl_statistics_qrCode) RelativeLayout rl_statistics_qrCode;

    private Bitmap mQrCodeBitmap;

    @Override
    public int getContentLayout() {
        return R.layout.activity_qrcode;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        //init listeners
        ll_top_qr_title.setOnClickListener(v -> onBackPressed());
        createQrCode("https://www.portal.example/devicedeed/login.html");
    }

    /**
     * The bitmap is kept in a field so finish() can recycle it; the ImageView only holds a
     * reference to it, and lets it go first.
     */
    private void createQrCode(String codeUrl) {
        mQrCodeBitmap = QRCodeUtils.getInstance().createQRCodeBitmap(getBaseContext(), codeUrl);
        iv_statistics_qrCode.setImageBitmap(mQrCodeBitmap);
    }


    @Override
    public void finish() {
        super.finish();
        // Recycled after super.finish() and set to null, so a second finish() call skips the
        // recycle. The view still draws during the closing transition, so it lets go of the
        // bitmap first.
        if (mQrCodeBitmap != null) {
            iv_statistics_qrCode.setImageDrawable(null);
            mQrCodeBitmap.recycle();
            mQrCodeBitmap = null;
        }
    }
}
