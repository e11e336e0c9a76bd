/*
 * Declares the view and presenter pair for a list screen: both getListItemDetails1 overloads
 * deliver their result through View.showDetailsList.
 */
package com.dralenix.zxg.xhsy.mvp.xinhuashe;

import android.content.Context;

import com.dralenix.zxg.xhsy.entity.PageItemDetailsEntity;
import com.dralenix.zxg.xhsy.inter.mvp.IBaseView;

public interface FourListContract {

    interface View extends IBaseView{

        void showDetailsList(PageItemDetailsEntity mListItemDetailsEntity);

    }



    interface Presenter{

        void getListItemDetails1(Context mContext, long moduleId);
        void getListItemDetails1(Context mContext, long moduleId, String menuKey, String showAttr, int page);

    }

}
