/*
 * Fetches a column's detail list from the API service and routes the reply to the view. A code-0
 * reply goes to showDetailsList, a null body to showEmpty, and a non-zero code or a stream error
 * to showFaild. The request is built from the app version name, the stored user's community id if
 * there is one, and the column id. It runs through the shared RxSchedulers transformer before
 * subscribing.
 */
package com.dralenix.zxg.xhsy.mvp;

import android.content.Context;

import com.dralenix.zxg.commonlibrary.utils.net.NetWorkUtil;
import com.dralenix.zxg.xhsy.app.BaseApplication;
import com.dralenix.zxg.xhsy.base.BasePresenter;
import com.dralenix.zxg.xhsy.dao.UserSp;
import com.dralenix.zxg.xhsy.entity.HomeTabModuleDetailsListEntity;
import com.dralenix.zxg.xhsy.net.HttpClient;
import com.dralenix.zxg.xhsy.net.RxSchedulers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class HomeModuleDetailsListPresenter extends BasePresenter<HomeModuleDetailsListContract.View> implements HomeModuleDetailsListContract.Presenter {

    public HomeModuleDetailsListPresenter(Context context, HomeModuleDetailsListContract.View view) {
        super(context, view);
    }

    @Override
    public void getHomeTabModuleDetailsList(Context context, long columnId) {
        // When offline the method returns at once without telling the view, so neither the empty
        // nor the failure state is shown.
        if (!NetWorkUtil.isNetWorkConnected(context)) {
            return;
        }
        String appVersion = (String) BaseApplication.getAppVersionInfo("versionName");
        // Stays null when UserSp holds no user info or user, so the request then carries a null
        // community id.
        Long communityId = null;
        if (UserSp.getUserInfo() != null && UserSp.getUserInfo().getUser() != null) {
            communityId = UserSp.getUserInfo().getUser().getCommunityId();
        }
        // columnId is sent both as a number and as its decimal text, e.g. 42 and "42".
        HttpClient.getHttpManager().getApiService().
                getHomeModuleDetailsList(appVersion, "1", 3,
                "1.0.0", columnId,
                        communityId, String.valueOf(columnId),
                        true, String.valueOf(2))
                .compose(RxSchedulers.applySchedulers())  //RxJava的线程调度
                .subscribe(new Observer<HomeTabModuleDetailsListEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HomeTabModuleDetailsListEntity entity) {
                        // A null entity selects the empty state rather than failure.
                        if (entity != null) {
                            // A non-zero code shows the failure state.
                            if (entity.getCode() == 0) {
                                mView.showDetailsList(entity);

                            } else if (mView != null) {
                                mView.showFaild();
                            }
                        } else {
                            if (mView != null) {
                                mView.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every stream error ends here, and the mView guard skips the call when no
                        // view is set.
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
