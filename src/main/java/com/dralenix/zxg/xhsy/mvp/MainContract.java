/*
 * Main screen contract: the presenter loads templates, account validity, weather, the notice board
 * and app info, and each result is delivered through its own view method.
 */
package com.dralenix.zxg.xhsy.mvp;

import android.content.Context;

import com.dralenix.zxg.xhsy.entity.AppInfoEntity;
import com.dralenix.zxg.xhsy.entity.HomeTemplateEntity;
import com.dralenix.zxg.xhsy.entity.NoticeBroadEntity;
import com.dralenix.zxg.xhsy.entity.UserAccountInvalidEntity;
import com.dralenix.zxg.xhsy.entity.WeatherEntity;
import com.dralenix.zxg.xhsy.inter.mvp.IBaseView;

public interface MainContract {

    interface View extends IBaseView {

        void showHomepageTemplateList(HomeTemplateEntity entity);

        void showAccountInvalidData(UserAccountInvalidEntity entity);

        /**
         * Receives only the WeatherBean inside WeatherEntity, not the whole response.
         */
        void showWeather(WeatherEntity.WeatherBean dataBean);

        /**
         * Likewise takes the notice board's DataBean rather than the full entity.
         */
        void showNoticeBroad(NoticeBroadEntity.DataBean data);

        void showAppInfo(AppInfoEntity entity);
    }

    /**
     * Each request takes a Context and returns nothing, so results come back only through View.
     */
    interface Presenter {

        void reqHomepageTemplateList(Context context);

        void getAccountInvalidData(Context context);

        void getWeather(Context context);

        /**
         * isNeedData is a flag passed through with the notice board request.
         */
        void getNoticeBroad(Context context, boolean isNeedData);

        void reqAppInfo(Context context);
    }
}
