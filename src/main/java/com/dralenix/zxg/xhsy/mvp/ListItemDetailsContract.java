package com.dralenix.zxg.xhsy.mvp;

import android.content.Context;

import com.dralenix.zxg.xhsy.entity.PageItemDetailsEntity;
import com.dralenix.zxg.xhsy.inter.mvp.IBaseView;

/**
 * Paged item list of a module; pageSize and pageNo are boxed and may be null.
 */
public interface ListItemDetailsContract {

    interface View extends IBaseView {

        void showListItemDetailsData(PageItemDetailsEntity entity);
    }

    interface Presenter {

        void getListItemDetails(Context context, long moduleId, String menumKey, String sortKey, String searchName, Integer pageSize, Integer pageNo);
    }
}
