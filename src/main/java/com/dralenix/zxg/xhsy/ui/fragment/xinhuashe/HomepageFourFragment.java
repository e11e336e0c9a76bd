/*
 * Meets the BaseFragment and HomePageXHChildContract.View contracts with no behaviour: every
 * callback body is empty, getContentLayout returns 0, getPresenter returns null and checkNet
 * returns false.
 */
package com.dralenix.zxg.xhsy.ui.fragment.xinhuashe;

import android.os.Bundle;

import com.dralenix.zxg.xhsy.base.BaseFragment;
import com.dralenix.zxg.xhsy.base.BasePresenter;
import com.dralenix.zxg.xhsy.entity.HomeTemplateContentEntity;
import com.dralenix.zxg.xhsy.mvp.xinhuashe.HomePageXHChildContract;

public class HomepageFourFragment extends BaseFragment implements HomePageXHChildContract.View{
    @Override
    public void showHomepageContent(HomeTemplateContentEntity homeTemplateContentEntity) {

    }

    @Override
    public int getContentLayout() {
        return 0;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {

    }

    @Override
    public BasePresenter getPresenter() {
        // With no presenter, nothing here requests the content that showHomepageContent would
        // receive.
        return null;
    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void showFaild() {

    }

    @Override
    public boolean checkNet() {
        return false;
    }
}
