/*
 * Loads the main screen's data (homepage template list, app version info, account-invalid data,
 * notice broadcast and weather) and passes each result to the view given to the constructor. Each
 * request method first checks connectivity with the passed context and returns at once when
 * offline, so the view gets no callback in that case. Otherwise it builds a call on the API
 * service from HttpClient, composes RxSchedulers.applySchedulers() and subscribes an anonymous
 * Observer. That Observer's onNext and onError route the response to one show method of
 * MainContract.View through the mView field inherited from BasePresenter. The methods share no
 * state of their own and can be called in any order.
 */
package com.dralenix.zxg.xhsy.mvp;

import android.content.Context;
import android.util.Log;

import com.dralenix.zxg.commonlibrary.utils.net.NetWorkUtil;
import com.dralenix.zxg.xhsy.app.BaseApplication;
import com.dralenix.zxg.xhsy.base.BasePresenter;
import com.dralenix.zxg.xhsy.dao.UserSp;
import com.dralenix.zxg.xhsy.entity.AppInfoEntity;
import com.dralenix.zxg.xhsy.entity.HomeTemplateEntity;
import com.dralenix.zxg.xhsy.entity.NoticeBroadEntity;
import com.dralenix.zxg.xhsy.entity.UserAccountInvalidEntity;
import com.dralenix.zxg.xhsy.entity.WeatherEntity;
import com.dralenix.zxg.xhsy.net.HttpClient;
import com.dralenix.zxg.xhsy.net.RxSchedulers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    /**
     * Log tag, used only by the template-list error log below.
     */
    private final String TAG = "TAG";

    /**
     * BasePresenter keeps the view as mView, which every Observer callback in this class calls
     * into.
     */
    public MainPresenter(Context mContext, MainContract.View view) {
        super(mContext, view);
    }


    /**
     * 获取首页模板列表
     * @param mContext
     */
    @Override
    public void reqHomepageTemplateList(Context mContext) {
        if (!NetWorkUtil.isNetWorkConnected(mContext)){
            return;
        }

        // Shared request parameters: the version name read from BaseApplication, plus fixed
        // appKey, deviceFlag and deviceVersion literals that are repeated in the other versioned
        // requests.
        String appVersion = (String) BaseApplication.getAppVersionInfo("versionName");
        String appKey = "1";
        int deviceFlag = 3;
        String deviceVersion = "1.0.0";
        Long communityId = null;
        // communityId stays null when no user info or no user is stored, and that null is sent to
        // the request unchanged.
        if (UserSp.getUserInfo()!= null && UserSp.getUserInfo().getUser()!= null){
            communityId = UserSp.getUserInfo().getUser().getCommunityId();
        }

        // Subscribing starts the request; the returned Disposable is ignored in onSubscribe, so
        // nothing here cancels it.
        HttpClient.getHttpManager().getApiService().getHomepageTemplateList(appVersion,appKey,deviceFlag,deviceVersion,communityId).compose(RxSchedulers.applySchedulers()).subscribe(new Observer<HomeTemplateEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HomeTemplateEntity homeTemplateEntity) {
                // Outcomes: a null entity calls showFaild. Code 0 with a non-empty list calls
                // showHomepageTemplateList. Code 0 with a null or empty list calls nothing, and so
                // does code 99. Any other code, for example 1, calls showFaild.
                if (homeTemplateEntity != null){
                    if (homeTemplateEntity.getCode() == 0){
                        if (homeTemplateEntity.getData()== null || homeTemplateEntity.getData().size() == 0){
                        }else {
                            mView.showHomepageTemplateList(homeTemplateEntity);
                        }
                    }else if (homeTemplateEntity.getCode() != 99){
                        if (mView != null) {
                            mView.showFaild();
                        }
                    }
                }else {
                    if (mView != null) {
                        mView.showFaild();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any transport or parsing error is logged with its toString and reported to the
                // view as a failure.
                Log.i(TAG, "reqHomepageTemplateList fail,reason is :" + e.toString());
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
     * 获取应用版本信息
     * @param mContext
     */
    @Override
    public void reqAppInfo(Context mContext) {
        if (!NetWorkUtil.isNetWorkConnected(mContext)){
            return;
        }
        String appVersion = (String) BaseApplication.getAppVersionInfo("versionName");
        String appKey = "1";
        int deviceFlag = 3;
        String deviceVersion = "1.0.0";
        HttpClient.getHttpManager().getApiService().getAppInfo(appVersion,appKey,deviceFlag,deviceVersion).compose(RxSchedulers.applySchedulers()).subscribe(new Observer<AppInfoEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(AppInfoEntity appInfoEntity) {
                // Only code 0 with non-null data reaches showAppInfo; other codes, a null entity
                // and errors in onError below leave the view without any call.
                if (appInfoEntity != null && appInfoEntity.getCode() == 0){
                    if (appInfoEntity != null && appInfoEntity.getData()!= null){
                        mView.showAppInfo(appInfoEntity);
                    }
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




    /**
     * 获取因账户登录失效时所需的数据
     * @param mContext
     */
    @Override
    public void getAccountInvalidData(Context mContext) {
        if (!NetWorkUtil.isNetWorkConnected(mContext)){
            return;
        }
        // This request sends only the fixed value 3 and none of the version or community
        // parameters used elsewhere.
        HttpClient.getHttpManager().getApiService().getUserAccountInvalidData(3).compose(RxSchedulers.applySchedulers()).subscribe(new Observer<UserAccountInvalidEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(UserAccountInvalidEntity userAccountInvalidEntity) {
                // Any non-null entity is passed on whatever its code. The error path passes null,
                // so showAccountInvalidData must accept null.
                if (userAccountInvalidEntity != null){
                    mView.showAccountInvalidData(userAccountInvalidEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.showAccountInvalidData(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }



    /**
     * 获取公告广播相关数据
     * @param mContext
     */
    @Override
    public void getNoticeBroad(Context mContext, boolean isNeedData) {
        if (!NetWorkUtil.isNetWorkConnected(mContext)){
            return;
        }

        // isNeedData is forwarded unchanged as the single request argument.
        HttpClient.getHttpManager().getApiService().getNoticeData(isNeedData).compose(RxSchedulers.applySchedulers()).subscribe(new Observer<NoticeBroadEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(NoticeBroadEntity noticeBroadEntity) {
                if (noticeBroadEntity != null){
                    // Only the entity's data part reaches the view; on error the view receives
                    // null instead.
                    mView.showNoticeBroad(noticeBroadEntity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.showNoticeBroad(null);
            }

            @Override
            public void onComplete() {
            }
        });
    }




    /**
     * 获取天气相关数据
     * @param mContext
     */
    @Override
    public void getWeather(Context mContext) {
        if (!NetWorkUtil.isNetWorkConnected(mContext)){
            return;
        }

        // The weather request takes no parameters. Only a non-null entity's data reaches
        // showWeather, and errors produce no view call.
        HttpClient.getHttpManager().getApiService().getWeather().compose(RxSchedulers.applySchedulers()).subscribe(new Observer<WeatherEntity>() {
            @Override
            public void onSubscribe(Disposable d) {


            }

            @Override
            public void onNext(WeatherEntity weatherEntity) {
                if (weatherEntity != null){
                    mView.showWeather(weatherEntity.getData());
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

}
