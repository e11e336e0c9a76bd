/*
 * Lets a user sign in with phone and password and shows a QR code built from server data. bindView
 * wires the buttons, validates input and hands work to LoginPresenter, which calls back into
 * loginSuccess, getOtherInfo or showFaild. A successful login opens MainActivity and closes this
 * page.
 */
package com.dralenix.zxg.xhsy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.dralenix.zxg.xhsy.MainActivity;
import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.base.BaseActivity;
import com.dralenix.zxg.xhsy.entity.OtherEntity;
import com.dralenix.zxg.xhsy.mvp.LoginContract;
import com.dralenix.zxg.xhsy.mvp.LoginPresenter;
import com.dralenix.zxg.xhsy.utils.QRCodeUtils;

/**
 * 登录页：手机号和密码登录，成功后回到 MainActivity（singleTask，在 onNewIntent 里重新加载页面）。
 */
public class LoginActivity extends BaseActivity implements LoginContract.View {

    private EditText et_phone;
    private EditText et_password;
    private ImageView iv_register_qrCode;

    @Override
    public int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    public LoginPresenter getPresenter() {
        // Each call builds a new LoginPresenter bound to this view and the base context.
        return new LoginPresenter(getBaseContext(), this);
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        et_phone = findViewById(R.id.et_phone);
        et_password = findViewById(R.id.et_password);
        iv_register_qrCode = findViewById(R.id.iv_register_qrCode);
        findViewById(R.id.ll_top_title).setOnClickListener(v -> finish());
        findViewById(R.id.btn_login).setOnClickListener(v -> {
            String phone = et_phone.getText().toString().trim();
            String password = et_password.getText().toString().trim();
            // Input is trimmed first, so text of only spaces counts as empty and no request is
            // sent.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
                Toast.makeText(getBaseContext(), "请输入手机号和密码", Toast.LENGTH_SHORT).show();
                return;
            }
            getPresenter().login(getBaseContext(), phone, password);
        });
        // Fetches the registration data as soon as the page is built, before any login.
        getPresenter().reqOtherInfo(getBaseContext());
    }

    @Override
    public void loginSuccess() {
        startActivity(new Intent(this, MainActivity.class));
        // finish takes the login page off the back stack, so back from MainActivity does not
        // return here.
        finish();
    }

    @Override
    public void getOtherInfo(OtherEntity entity) {
        // The reply's data string is encoded as it is into the QR bitmap.
        iv_register_qrCode.setImageBitmap(QRCodeUtils.getInstance().createQRCodeBitmap(getBaseContext(), entity.getData()));
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showFaild() {
        Toast.makeText(getBaseContext(), "登录失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNoNet() {
    }

    @Override
    public void showSuccess() {
    }

    @Override
    public boolean checkNet() {
        return false;
    }
}
