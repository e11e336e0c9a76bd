/*
 * Loads a tab module's details by menu key and passes a code-0 reply to showHomeTabModule. A null
 * body shows the empty state, a stream error shows failure, and any other code changes nothing.
 * Before the request is sent, the app version, menu key and community id are written to the info
 * log under the devtag tag.
 */
package com.dralenix.zxg.xhsy.mvp;

import android.content.Context;
import android.util.Log;

import com.dralenix.zxg.commonlibrary.utils.net.NetWorkUtil;
import com.dralenix.zxg.xhsy.app.BaseApplication;
import com.dralenix.zxg.xhsy.base.BasePresenter;
import com.dralenix.zxg.xhsy.dao.UserSp;
import com.dralenix.zxg.xhsy.entity.HomeTabModuleDetailsEntity;
import com.dralenix.zxg.xhsy.net.HttpClient;
import com.dralenix.zxg.xhsy.net.RxSchedulers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class HomeTabModulePresenter extends BasePresenter<HomeTabModuleContract.View> implements HomeTabModuleContract.Presenter {

    public HomeTabModulePresenter(Context context, HomeTabModuleContract.View view) {
        super(context, view);
    }

    @Override
    public void getHomeTabModuleDetails(Context context, String menuKey) {
        // With no network the method returns at once, with no request, log line or view callback.
        if (!NetWorkUtil.isNetWorkConnected(context)) {
            return;
        }
        String appVersion = (String) BaseApplication.getAppVersionInfo("versionName");
        // Null unless UserSp holds both user info and a user; in that case it is logged and sent
        // as null.
        Long communityId = null;
        if (UserSp.getUserInfo() != null && UserSp.getUserInfo().getUser() != null) {
            communityId = UserSp.getUserInfo().getUser().getCommunityId();
        }
        // menuKey is logged twice, once under the label moduleId, since it fills both roles.
        Log.i("devtag","do this -->>> appVersion :"+appVersion+",moduleId :"+menuKey +" , communityId :"+communityId +" , menumKey : "+menuKey);
        // menuKey is sent in two parameter slots of the request.
        HttpClient.getHttpManager().getApiService().
                getHomeModuleDetails(appVersion, "1", 3,
                "1.0.0", menuKey,
                        communityId, menuKey, true, String.valueOf(1))
                .compose(RxSchedulers.applySchedulers())  //RxJava的线程调度
                .subscribe(new Observer<HomeTabModuleDetailsEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HomeTabModuleDetailsEntity entity) {
                        if (entity != null) {
                            // Only code 0 reaches the view; a reply with code 2, for example, is
                            // dropped without showing failure.
                            if (entity.getCode() == 0) {
                                mView.showHomeTabModule(entity);
                            }
                        } else {
                            if (mView != null) {
                                mView.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are not logged here, unlike the request details logged above.
                        if (mView != null) {
                            mView.showFaild();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
