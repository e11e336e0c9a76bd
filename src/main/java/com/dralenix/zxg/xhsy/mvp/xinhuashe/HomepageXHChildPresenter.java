/*
 * Requests homepage template content for a given id and hands it to HomePageXHChildContract.View.
 * The connectivity check uses the application context rather than the passed one, and the request
 * is skipped when offline. The request carries the version name, fixed app and device literals,
 * the stored user's community id and the id. The response is sent to showHomepageContent,
 * showEmpty or showFaild depending on its shape.
 */
package com.dralenix.zxg.xhsy.mvp.xinhuashe;

import android.content.Context;
import android.util.Log;

import com.dralenix.zxg.commonlibrary.utils.net.NetWorkUtil;
import com.dralenix.zxg.xhsy.app.BaseApplication;
import com.dralenix.zxg.xhsy.base.BasePresenter;
import com.dralenix.zxg.xhsy.dao.UserSp;
import com.dralenix.zxg.xhsy.entity.HomeTemplateContentEntity;
import com.dralenix.zxg.xhsy.net.HttpClient;
import com.dralenix.zxg.xhsy.net.RxSchedulers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class HomepageXHChildPresenter extends BasePresenter<HomePageXHChildContract.View> implements HomePageXHChildContract.Presenter {


    public HomepageXHChildPresenter(Context mContext, HomePageXHChildContract.View view) {
        super(mContext, view);
    }

    @Override
    public void reqHomepageContent(Context mContext, Long id) {
        // The mContext parameter is not used; connectivity is judged from
        // BaseApplication.getAppContext().
        if (!NetWorkUtil.isNetWorkConnected(BaseApplication.getAppContext())){
            return;
        }
        String appVersion = (String) BaseApplication.getAppVersionInfo("versionName");
        String appKey = "1";
        int deviceFlag = 3;
        String deviceVersion = "1.0.0";
        Long communityId = null;
        if (UserSp.getUserInfo()!= null && UserSp.getUserInfo().getUser()!= null){
            communityId = UserSp.getUserInfo().getUser().getCommunityId();
        }


        // Both communityId and id are boxed Longs and either may be null when sent; id follows
        // communityId in the argument order.
        HttpClient.getHttpManager().getApiService().getHomepageContent(appVersion,appKey,deviceFlag,deviceVersion,communityId,id).compose(RxSchedulers.applySchedulers()).subscribe(new Observer<HomeTemplateContentEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HomeTemplateContentEntity entity) {
                // A null entity calls showEmpty, code 0 calls showHomepageContent, and any other
                // code calls nothing.
                if (entity != null){
                    if (entity.getCode() == 0){
                        mView.showHomepageContent(entity);
                    }
                }else {
                    if (mView != null) {
                        mView.showEmpty();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error is logged and showFaild called only while mView is non-null; otherwise
                // the error is dropped silently.
                if (mView != null) {
                    Log.e("HomepageChildPresenter", e.toString());
                    mView.showFaild();
                }
            }

            @Override
            public void onComplete() {
            }
        });

    }
}
