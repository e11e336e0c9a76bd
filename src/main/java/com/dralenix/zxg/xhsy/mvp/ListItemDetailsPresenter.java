/*
 * Fetches one page of a module's item list and forwards it to the view. A code-0 reply goes to
 * showListItemDetailsData, a null body to showEmpty and a stream error to showFaild. Replies with
 * any other code reach no view method. The request combines the app version, the stored community
 * id, the news id, menu key, level, page and limit.
 */
package com.dralenix.zxg.xhsy.mvp;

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

public class ListItemDetailsPresenter extends BasePresenter<ListItemDetailsContract.View> implements ListItemDetailsContract.Presenter {

    public ListItemDetailsPresenter(Context context, ListItemDetailsContract.View view) {
        super(context, view);
    }

    @Override
    public void getListItemDetails(Context context, long newsId, String menuKey, String level, String pageType, Integer page, Integer limit) {
        // Returns early when offline, so no page is requested and the view is not told.
        if (!NetWorkUtil.isNetWorkConnected(context)) {
            return;
        }
        String appVersion = (String) BaseApplication.getAppVersionInfo("versionName");
        // Stays null without stored user info or user, and is then sent as null.
        Long communityId = null;
        if (UserSp.getUserInfo() != null && UserSp.getUserInfo().getUser() != null) {
            communityId = UserSp.getUserInfo().getUser().getCommunityId();
        }
        // pageType is accepted but not sent with the request.
        HttpClient.getHttpManager().getApiService().
                getListItemDetails1(appVersion, "1", 3,
                        "1.0.0", newsId, communityId, menuKey, true, level, page, limit)
                .compose(RxSchedulers.applySchedulers())  //RxJava的线程调度
                .subscribe(new Observer<PageItemDetailsEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PageItemDetailsEntity entity) {
                        if (entity != null) {
                            // A non-zero code, e.g. 1, ends here with no view callback.
                            if (entity.getCode() == 0) {
                                mView.showListItemDetailsData(entity);
                            }
                        } else {
                            if (mView != null) {
                                mView.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every stream error maps to the failure state when a view is present.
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
