/*
 * Pairs a view that receives the looping home resources in one entity with a presenter that
 * fetches them for a context.
 */
package com.dralenix.zxg.xhsy.mvp;

import android.content.Context;

import com.dralenix.zxg.xhsy.entity.HomeAutoPlayResourceEntity;
import com.dralenix.zxg.xhsy.inter.mvp.IBaseView;

public interface HomeResourceCirclePlayContract {

    interface View extends IBaseView {

        void showHomeCircleResources(HomeAutoPlayResourceEntity entity);
    }

    interface Presenter{

        void getHomeCircleResources(Context context);

    }
}
