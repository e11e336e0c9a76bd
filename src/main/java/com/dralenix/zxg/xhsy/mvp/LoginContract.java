/*
 * Login view and presenter pair: the presenter logs in by name and password and fetches extra info
 * for the view.
 */
package com.dralenix.zxg.xhsy.mvp;

import android.content.Context;

import com.dralenix.zxg.xhsy.entity.OtherEntity;
import com.dralenix.zxg.xhsy.inter.mvp.IBaseView;

public interface LoginContract {

    interface View extends IBaseView {

        void loginSuccess();

        void getOtherInfo(OtherEntity entity);
    }

    interface Presenter {
        void login(Context context, String name, String psw);

        void reqOtherInfo(Context context);
    }
}
