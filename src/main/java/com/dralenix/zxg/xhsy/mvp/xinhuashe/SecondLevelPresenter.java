/*
 * Loads a second-level module's details and its column lists and shows them through
 * SecondLevelContract.View. Each method builds the same base parameters: version name, fixed app
 * and device literals, and the stored user's community id or null. Each then subscribes an
 * Observer that maps a null response to showEmpty, code 0 to the matching show method, and an
 * error to showFaild. The module-details and first list requests return early when offline;
 * getHomeModuleDetailsList1 has no such check. The methods are independent and may be called in
 * any order.
 */
package com.dralenix.zxg.xhsy.mvp.xinhuashe;

import android.content.Context;
import android.util.Log;

import com.dralenix.zxg.commonlibrary.utils.net.NetWorkUtil;
import com.dralenix.zxg.xhsy.app.BaseApplication;
import com.dralenix.zxg.xhsy.base.BasePresenter;
import com.dralenix.zxg.xhsy.dao.UserSp;
import com.dralenix.zxg.xhsy.entity.HomeTabModuleDetailsEntity;
import com.dralenix.zxg.xhsy.entity.HomeTabModuleDetailsListEntity;
import com.dralenix.zxg.xhsy.net.HttpClient;
import com.dralenix.zxg.xhsy.net.RxSchedulers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SecondLevelPresenter extends BasePresenter<SecondLevelContract.View> implements SecondLevelContract.Presenter {

    public SecondLevelPresenter(Context mContext, SecondLevelContract.View view) {
        super(mContext, view);
    }

    @Override
    public void getHomeTabModuleDetails(Context mContext, String moduleId) {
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
        // Debug log; moduleId appears twice because it is also sent as the menu key argument.
        Log.i("dev_log", "do this -->>> appVersion :" + appVersion + ",moduleId :" + moduleId + " , communityId :" + communityId +" , menumKey : "+ moduleId);

        // moduleId is sent twice, as the module id and as the menu key argument, followed by true
        // and "1".
        HttpClient.getHttpManager().getApiService().getHomeModuleDetails(appVersion, appKey, deviceFlag, deviceVersion, moduleId,
                communityId, moduleId, true , String.valueOf(1)).compose(RxSchedulers.applySchedulers()).subscribe(new Observer<HomeTabModuleDetailsEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HomeTabModuleDetailsEntity mHomeTabModuleEntity) {
                // A null entity calls showEmpty, code 0 calls showHomepageTabModule, and any other
                // code calls nothing; errors call showFaild when the view is set.
                if (mHomeTabModuleEntity != null){
                    if (mHomeTabModuleEntity.getCode() == 0){
                        mView.showHomeTabModule(mHomeTabModuleEntity);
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




    @Override
    public void getHomeModuleDetailsList(Context mContext,  long columnId) {
        if (!NetWorkUtil.isNetWorkConnected(mContext)){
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

        // The numeric column id is also sent as its string form; the last argument is "2" here
        // against "1" in getHomeTabModuleDetails.
        HttpClient.getHttpManager().getApiService().getHomeModuleDetailsList(appVersion,appKey,deviceFlag,deviceVersion,columnId,communityId,
                String.valueOf(columnId) , true , String.valueOf(2)).compose(RxSchedulers.applySchedulers()).subscribe(new Observer<HomeTabModuleDetailsListEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HomeTabModuleDetailsListEntity listItemDetailsEntity) {
                // Same outcome mapping as the module request, with code 0 routed to
                // showDetailsList.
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
    @Override
    public void getHomeModuleDetailsList1(Context mContext, String pageType, long columnId, String columnName,String showAttr) {
        // With no connectivity check, this method always builds and subscribes the request, even
        // offline.
        String appVersion = (String) BaseApplication.getAppVersionInfo("versionName");
        String appKey = "1";
        int deviceFlag = 3;
        String deviceVersion = "1.0.0";
        Long communityId = null;
        if (UserSp.getUserInfo() != null && UserSp.getUserInfo().getUser() != null) {
            communityId = UserSp.getUserInfo().getUser().getCommunityId();
        }
        // pageType, columnName and showAttr are accepted but not sent; results depend
        // only on columnId and community.
        HttpClient.getHttpManager().getApiService().getHomeModuleDetailsList1(appVersion,appKey,deviceFlag,deviceVersion,columnId,communityId)
                .compose(RxSchedulers.applySchedulers()).subscribe(new Observer<HomeTabModuleDetailsListEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HomeTabModuleDetailsListEntity listEntity) {
                // A null entity calls showEmpty, code 0 calls showDetailsList1, and other codes
                // call nothing; errors call showFaild when the view is set.
                if (listEntity != null){
                    if (listEntity.getCode() == 0){
                        mView.showDetailsList1(listEntity);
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
