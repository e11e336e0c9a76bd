/*
 * Fetches list details for a module and shows them through FourListContract.View.showDetailsList.
 * Both overloads skip the request when offline. They send the version name, fixed app and device
 * literals and the stored user's community id (null when absent). The plain overload needs only a
 * module id and reports only successful (code 0) responses. The menu overload adds a menu key, a
 * page and fixed extra arguments, and also reports empty or failed results to the view.
 */
package com.dralenix.zxg.xhsy.mvp.xinhuashe;

import android.content.Context;

import com.dralenix.zxg.commonlibrary.utils.net.NetWorkUtil;
import com.dralenix.zxg.xhsy.app.BaseApplication;
import com.dralenix.zxg.xhsy.base.BasePresenter;
import com.dralenix.zxg.xhsy.dao.UserSp;
import com.dralenix.zxg.xhsy.entity.PageItemDetailsEntity;
import com.dralenix.zxg.xhsy.net.HttpClient;
import com.dralenix.zxg.xhsy.net.RxSchedulers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FourListPresenter extends BasePresenter<FourListContract.View> implements FourListContract.Presenter {
    public FourListPresenter(Context mContext, FourListContract.View view) {
        super(mContext, view);
    }

    @Override
    public void getListItemDetails1(Context mContext, long moduleId) {
        if (!NetWorkUtil.isNetWorkConnected(mContext)) {
            return;
        }
        String appVersion = (String) BaseApplication.getAppVersionInfo("versionName");
        String appKey = "1";
        int deviceFlag = 3;
        String deviceVersion = "1.0.0";

        Long communityId = null;
        if (UserSp.getUserInfo() != null && UserSp.getUserInfo().getUser() != null) {
            communityId = UserSp.getUserInfo().getUser().getCommunityId();
        }
        // Only a non-null entity with code 0 reaches the view; other codes, a null entity and
        // errors (empty onError) produce no view call.
        HttpClient.getHttpManager().getApiService().getListItemDetails1(appVersion, appKey, deviceFlag, deviceVersion, moduleId, communityId).compose(RxSchedulers.applySchedulers()).subscribe(new Observer<PageItemDetailsEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(PageItemDetailsEntity listItemDetailsEntity) {
                if (listItemDetailsEntity != null && listItemDetailsEntity.getCode() == 0) {
                    mView.showDetailsList(listItemDetailsEntity);

                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getListItemDetails1(Context mContext, long moduleId, String menuKey, String showAttr, int page) {
        if (!NetWorkUtil.isNetWorkConnected(mContext)) {
            return;
        }
        String appVersion = (String) BaseApplication.getAppVersionInfo("versionName");
        String appKey = "1";
        int deviceFlag = 3;
        String deviceVersion = "1.0.0";

        Long communityId = null;
        if (UserSp.getUserInfo() != null && UserSp.getUserInfo().getUser() != null) {
            communityId = UserSp.getUserInfo().getUser().getCommunityId();
        }
        // "-1" falls back to the module id
        if ("-1".equals(menuKey)) {
            // Example: menuKey "-1" with moduleId 42 becomes "42"; any other menuKey, including
            // null, is sent as given.
            menuKey = String.valueOf(moduleId);
        }
        // After the base parameters come the module id and community id, then menuKey, true, "3",
        // the caller's page and a fixed 20.
        HttpClient.getHttpManager().getApiService().getListItemDetails1(appVersion,appKey,deviceFlag,deviceVersion,moduleId,communityId,menuKey,true, "3",page,20)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<PageItemDetailsEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PageItemDetailsEntity listItemDetailsEntity) {
                        // A null entity calls showEmpty, code 0 calls showDetailsList, and any
                        // other code calls nothing; errors call showFaild.
                        if (listItemDetailsEntity != null){
                            if (listItemDetailsEntity.getCode() == 0){
                                mView.showDetailsList(listItemDetailsEntity);
                            }
                        }else {
                            if (mView != null) {
                                mView.showEmpty();
                            }
                        }
                    }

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
}
