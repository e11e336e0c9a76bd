/*
 * Pairs a view that renders a module detail list with a presenter that fetches it; the presenter
 * reports back through showDetailsList or the IBaseView states.
 */
package com.dralenix.zxg.xhsy.mvp;

import android.content.Context;

import com.dralenix.zxg.xhsy.entity.HomeTabModuleDetailsListEntity;
import com.dralenix.zxg.xhsy.inter.mvp.IBaseView;

/**
 * Home module detail list, requested by numeric column id.
 */
public interface HomeModuleDetailsListContract {

    interface View extends IBaseView {

        void showDetailsList(HomeTabModuleDetailsListEntity entity);

    }

    interface Presenter{

        void getHomeTabModuleDetailsList(Context context, long columnId);
    }
}
