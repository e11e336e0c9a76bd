/*
 * Pairs a view that renders a tab module's details with a presenter that loads them by a menu key
 * string.
 */
package com.dralenix.zxg.xhsy.mvp;

import android.content.Context;

import com.dralenix.zxg.xhsy.entity.HomeTabModuleDetailsEntity;
import com.dralenix.zxg.xhsy.inter.mvp.IBaseView;

public interface HomeTabModuleContract {

    interface View extends IBaseView {

        void showHomeTabModule(HomeTabModuleDetailsEntity entity);
    }

    interface Presenter {

        void getHomeTabModuleDetails(Context context, String menuKey);
    }
}
