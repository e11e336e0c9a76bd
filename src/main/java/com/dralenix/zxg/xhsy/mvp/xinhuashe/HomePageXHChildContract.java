/*
 * Declares the view and presenter pair for a homepage child section: the presenter requests
 * template content by id and the view receives it through showHomepageContent.
 */
package com.dralenix.zxg.xhsy.mvp.xinhuashe;

import android.content.Context;

import com.dralenix.zxg.xhsy.entity.HomeTemplateContentEntity;
import com.dralenix.zxg.xhsy.inter.mvp.IBaseView;

public interface HomePageXHChildContract {

    interface View extends IBaseView{

        /**
         * 显示首页模板内容数据
         * @param entity
         */
        void showHomepageContent(HomeTemplateContentEntity entity);

    }

    interface Presenter{

        /**
         * 获取首页模板内容数据
         * @param mContext
         */
        void reqHomepageContent(Context mContext,Long id);


    }

}
