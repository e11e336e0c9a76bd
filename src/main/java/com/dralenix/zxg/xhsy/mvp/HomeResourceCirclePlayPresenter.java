/*
 * Requests the auto-play resource list and forwards the reply to the view. A code-0 reply calls
 * showHomeCircleResources, a null body calls showEmpty and a stream error calls showFaild, while
 * any other code leaves the view untouched. The request carries the version name, the stored
 * user's community id, fixed flag values and the caller's page index. It is scheduled through
 * RxSchedulers before subscribing.
 */
package com.dralenix.zxg.xhsy.mvp;

import android.content.Context;

import com.dralenix.zxg.commonlibrary.utils.net.NetWorkUtil;
import com.dralenix.zxg.xhsy.app.BaseApplication;
import com.dralenix.zxg.xhsy.base.BasePresenter;
import com.dralenix.zxg.xhsy.dao.UserSp;
import com.dralenix.zxg.xhsy.entity.HomeAutoPlayResourceEntity;
import com.dralenix.zxg.xhsy.net.HttpClient;
import com.dralenix.zxg.xhsy.net.RxSchedulers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Loads the looping home resources; only the overload taking pageIndex sends a request.
 */
public class HomeResourceCirclePlayPresenter extends BasePresenter<HomeResourceCirclePlayContract.View> implements HomeResourceCirclePlayContract.Presenter {

    public HomeResourceCirclePlayPresenter(Context context, HomeResourceCirclePlayContract.View view) {
        super(context, view);
    }

    /**
     * 首页资源
     * @param context
     * @param pageIndex
     */
    public void getHomeCircleResources(Context context, int pageIndex) {
        // Returns before any request or view callback when the device is offline.
        if (!NetWorkUtil.isNetWorkConnected(context)) {
            return;
        }
        String appVersion = (String) BaseApplication.getAppVersionInfo("versionName");
        // Left null when UserSp has no user info or user, so a null community id is sent.
        Long communityId = null;
        if (UserSp.getUserInfo() != null && UserSp.getUserInfo().getUser() != null) {
            communityId = UserSp.getUserInfo().getUser().getCommunityId();
        }
        // pageIndex is passed through unchanged as the template id.
        HttpClient.getHttpManager().getApiService()
                .getHomeAutoPlayResources(appVersion, "1", 3,
                        "1.0.0", communityId, "0", true, "0", pageIndex)
                .compose(RxSchedulers.applySchedulers())  //RxJava的线程调度
                .subscribe(new Observer<HomeAutoPlayResourceEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HomeAutoPlayResourceEntity entity) {
                        if (entity != null) {
                            // Code 0 is the only success value; a reply with code 500, for
                            // example, produces no callback at all.
                            if (entity.getCode() == 0) {
                                    mView.showHomeCircleResources(entity);
                            }
                        } else {
                            if (mView != null) {
                                mView.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Guarded so that a null view is skipped rather than called.
                        if (mView != null) {
                            mView.showFaild();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Contract method does nothing; callers must use the pageIndex overload to get data.
     */
    @Override
    public void getHomeCircleResources(Context context) {

    }
}
