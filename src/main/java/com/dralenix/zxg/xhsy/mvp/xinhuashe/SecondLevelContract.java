/*
 * Declares the view and presenter pair for a second-level module screen: one module-details
 * request and two column-list requests, each with its own view callback.
 */
package com.dralenix.zxg.xhsy.mvp.xinhuashe;

import android.content.Context;

import com.dralenix.zxg.xhsy.entity.HomeTabModuleDetailsEntity;
import com.dralenix.zxg.xhsy.entity.HomeTabModuleDetailsListEntity;
import com.dralenix.zxg.xhsy.inter.mvp.IBaseView;

public interface SecondLevelContract {

    interface View extends IBaseView{

        void showHomeTabModule(HomeTabModuleDetailsEntity mHomeTabModuleEntity);

        /**
         * Receives results from getHomeModuleDetailsList; showDetailsList1 below receives results
         * from getHomeModuleDetailsList1, so a view can tell the two list requests apart.
         */
        void showDetailsList(HomeTabModuleDetailsListEntity mListItemDetailsEntity);

        void showDetailsList1(HomeTabModuleDetailsListEntity mListItemDetailsEntity1);

    }



    interface Presenter{

        void getHomeTabModuleDetails(Context mContext, String moduleId);

        void getHomeModuleDetailsList(Context mContext, long columnId);
        /**
         * pageType, columnName and showAttr are not sent by the shown presenter; only columnId
         * reaches the request.
         */
        void getHomeModuleDetailsList1(Context mContext, String pageType, long columnId, String columnName, String showAttr);
    }

}
