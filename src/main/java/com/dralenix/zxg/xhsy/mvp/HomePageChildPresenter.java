/*
 * Loads a home template's content and hands it to the view. A code-0 reply goes to
 * showHomepageContent and a null body to showEmpty, while a stream error is logged and shown as
 * failure. A reply with any other code triggers no view call. The request carries the app version
 * name, the stored user's community id if there is one, and the template id.
 */
package com.dralenix.zxg.xhsy.mvp;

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

public class HomePageChildPresenter extends BasePresenter<HomePageChildContract.View> implements HomePageChildContract.Presenter {


    public HomePageChildPresenter(Context context, HomePageChildContract.View view) {
        super(context, view);
    }

    @Override
    public void reqHomepageContent(Context context, Long templateId) {
        // Connectivity is checked with the application context, so the context argument plays no
        // part here.
        if (!NetWorkUtil.isNetWorkConnected(BaseApplication.getAppContext())) {
            return;
        }
        String appVersion = (String) BaseApplication.getAppVersionInfo("versionName");
        // Null when no user info or user record is stored, and then sent as null.
        Long communityId = null;
        if (UserSp.getUserInfo() != null && UserSp.getUserInfo().getUser() != null) {
            communityId = UserSp.getUserInfo().getUser().getCommunityId();
        }
        HttpClient.getHttpManager().getApiService().
                getHomepageContent(appVersion, "1", 3, "1.0.0",
                        communityId, templateId)
                .compose(RxSchedulers.applySchedulers())  //RxJava的线程调度
                .subscribe(new Observer<HomeTemplateContentEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HomeTemplateContentEntity entity) {
                        if (entity != null) {
                            // A non-zero code, e.g. 1, falls through with no callback and leaves
                            // the view as it was.
                            if (entity.getCode() == 0) {
                                mView.showHomepageContent(entity);
                            }
                        } else {
                            if (mView != null) {
                                mView.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logging happens inside the guard, so when there is no view the error is
                        // dropped without a log line.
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
