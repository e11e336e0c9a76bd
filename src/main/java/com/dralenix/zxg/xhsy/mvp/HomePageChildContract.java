/*
 * Pairs a view that renders one template's home content with a presenter that loads it; results
 * arrive through showHomepageContent or the shared IBaseView states.
 */
package com.dralenix.zxg.xhsy.mvp;

import android.content.Context;

import com.dralenix.zxg.xhsy.entity.HomeTemplateContentEntity;
import com.dralenix.zxg.xhsy.inter.mvp.IBaseView;

/**
 * Home page child content, requested per template id.
 */
public interface HomePageChildContract {

    interface View extends IBaseView {

        void showHomepageContent(HomeTemplateContentEntity entity);
    }

    interface Presenter {

        void reqHomepageContent(Context context, Long templateId);
    }
}
