/*
 * Logs a user in with credentials plus device details, and separately fetches extra info. A
 * successful login stores the session id in BaseApplication and the user in UserSp before calling
 * loginSuccess; any other reply or a stream error shows failure. reqOtherInfo forwards only a
 * code-0 reply and ignores failures. Both requests return early when offline and run through
 * RxSchedulers before subscribing.
 */
package com.dralenix.zxg.xhsy.mvp;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.dralenix.zxg.commonlibrary.utils.net.NetWorkUtil;
import com.dralenix.zxg.xhsy.app.BaseApplication;
import com.dralenix.zxg.xhsy.base.BasePresenter;
import com.dralenix.zxg.xhsy.dao.DeviceInfoSp;
import com.dralenix.zxg.xhsy.dao.UserSp;
import com.dralenix.zxg.xhsy.entity.OtherEntity;
import com.dralenix.zxg.xhsy.entity.UserEntity;
import com.dralenix.zxg.xhsy.net.HttpClient;
import com.dralenix.zxg.xhsy.net.RxSchedulers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    public LoginPresenter(Context context, LoginContract.View view) {
        super(context, view);
    }

    @Override
    public void login(Context context, String username, String password) {
        // An offline login returns without calling showFaild, so the view gets no callback at all.
        if (!NetWorkUtil.isNetWorkConnected(context)) {
            return;
        }


        String appVersion = (String) BaseApplication.getAppVersionInfo("versionName");
        // NetworkUtils.getIPAddress with true asks for the device's IPv4 address.
        String ip = NetworkUtils.getIPAddress(true);
        String deviceSerial = DeviceInfoSp.getDeviceSerial();
        String androidId = DeviceInfoSp.getAndroidId();
        String deviceModel = DeviceInfoSp.getDeviceModel();
        String deviceMacAddr = DeviceInfoSp.getDeviceMacAddress();
        // Null device values from DeviceInfoSp become empty strings so that each field is still
        // sent; a missing serial, for example, goes out as an empty string.
        HttpClient.getHttpManager().getApiService()
                .login(appVersion, "1", 3, "1.0.0", username, password, 0, 0, 0L, ip, 2,
                        deviceSerial == null ? "" : deviceSerial,
                        androidId == null ? "" : androidId,
                        deviceModel == null ? "" : deviceModel,
                        deviceMacAddr == null ? "" : deviceMacAddr)
                .compose(RxSchedulers.applySchedulers())  //RxJava的线程调度
                .subscribe(new Observer<UserEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UserEntity userEntity) {
                        // Both a null entity and a non-zero code go to showFaild, unlike the other
                        // presenters, which show the empty state for a null body.
                        if (userEntity != null && userEntity.getCode() == 0) {
                            // The session id and user are saved first, so code run by loginSuccess
                            // already sees the new login.
                            BaseApplication.mSessionId = userEntity.getSessionId();
                            UserSp.updateUserInfo(userEntity);
                            mView.loginSuccess();
                        } else {
                            mView.showFaild();
                        }
                    }

                    // Network and server errors show the failure too.
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showFaild();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void reqOtherInfo(Context context) {
        if (!NetWorkUtil.isNetWorkConnected(context)) {
            return;
        }
        // Unlike login, this call sends no version, device or user parameters.
        HttpClient.getHttpManager().getApiService().getOtherInfo()
                .compose(RxSchedulers.applySchedulers())  //RxJava的线程调度
                .subscribe(new Observer<OtherEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(OtherEntity otherEntity) {
                        // A null or non-zero reply is dropped, so the view hears only of success.
                        if (otherEntity != null && otherEntity.getCode() == 0) {
                            mView.getOtherInfo(otherEntity);
                        }
                    }

                    // Errors are ignored, and the view is left without any failure state.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
