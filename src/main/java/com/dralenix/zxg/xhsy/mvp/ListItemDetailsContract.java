package com.dralenix.zxg.xhsy.mvp;

import android.content.Context;

import com.dralenix.zxg.xhsy.entity.PageItemDetailsEntity;
import com.dralenix.zxg.xhsy.inter.mvp.IBaseView;

/**
 * Paged item list of a module; page and limit are boxed and may be null.
 */
public interface ListItemDetailsContract {

    interface View extends IBaseView {

        void showListItemDetailsData(PageItemDetailsEntity entity);
    }

    interface Presenter {

        void getListItemDetails(Context context, long newsId, String menuKey, String level, String pageType, Integer page, Integer limit);
    }
}
