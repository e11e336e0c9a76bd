/*
 * Saves, clears and loads a UserEntity in shared preferences under Constants.USER_INFO via
 * SpUtils. Each method catches and prints any exception.
 */
package com.dralenix.zxg.xhsy.dao;

import com.dralenix.zxg.commonlibrary.utils.sp.SpUtils;
import com.dralenix.zxg.xhsy.app.BaseApplication;
import com.dralenix.zxg.xhsy.constant.Constants;
import com.dralenix.zxg.xhsy.entity.UserEntity;

public class UserSp {
    //-----用户相关-----------------------------------------------------------------------------------

    public static void updateUserInfo(UserEntity userInfo){
        try {
            SpUtils.setObject(BaseApplication.getAppContext(),userInfo,Constants.USER_INFO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void clearUserInfo(){
        try {
            SpUtils.remove(BaseApplication.getAppContext(),Constants.USER_INFO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static UserEntity getUserInfo(){
        try {
           // The stored object is read back as a UserEntity. A read that throws, including a
           // failed cast, yields null, which callers must handle.
           return (UserEntity) SpUtils.getObject(BaseApplication.getAppContext(),Constants.USER_INFO,UserEntity.class);
        } catch (Exception e) {
           e.printStackTrace();
        }
        return null;
    }



}
