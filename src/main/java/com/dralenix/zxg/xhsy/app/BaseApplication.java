/*
 * Sets up process-wide state when the app starts: the application context, the saved session id,
 * the app directory, the LitePal database, AutoSize screen adaptation and crash reporting. Static
 * fields expose the context, the session id and a lazily filled version cache to the rest of the
 * app.
 */
package com.dralenix.zxg.xhsy.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.multidex.MultiDex;

import com.tencent.bugly.crashreport.CrashReport;
import com.dralenix.zxg.xhsy.dao.UserSp;
import com.dralenix.zxg.xhsy.entity.UserEntity;
import com.dralenix.zxg.xhsy.utils.FileUtils1;
import com.dralenix.zxg.xhsy.utils.PhoneUtil;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;

import org.litepal.LitePal;
import org.litepal.tablemanager.callback.DatabaseListener;

public class BaseApplication extends Application {
    public static String mSessionId = "";
    public static Context mContext;
    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first because later steps here read it through getAppContext, such as the crash
        // report setup. Before onCreate runs it is null.
        mContext = getApplicationContext();

        MultiDex.install(this);
        UserEntity userEntity = UserSp.getUserInfo();
        // Only a non-empty saved session id replaces the empty default, so with no saved user
        // mSessionId stays an empty string.
        if (null != userEntity && null != userEntity.getSessionId() && !"".equals(userEntity.getSessionId())) {
            mSessionId = userEntity.getSessionId();
        }

        FileUtils1.createAppDir();
        LitePal.initialize(this);
        // getDatabase opens the database straight away, so tables are created or upgraded at
        // startup rather than on the first query.
        LitePal.getDatabase();
        LitePal.registerDatabaseListener(new DatabaseListener() {
            @Override
            public void onCreate() {
            }

            @Override
            public void onUpgrade(int oldVersion, int newVersion) {

            }
        });
        AutoSize.initCompatMultiProcess(this);
        AutoSizeConfig.getInstance()
                .setUseDeviceSize(true)
                .setCustomFragment(true); //是否让框架支持自定义 Fragment 的适配参数, 由于这个需求是比较少见的, 所以须要使用者手动开启;
        IS_OPEN_HTTP_LOG=true;
        CrashReport.initCrashReport(getAppContext(), "YOUR_BUGLY_APP_ID", false);
    }

    public static Context getAppContext() {
        return mContext;
    }

    /**
     * 应用版本相关信息
     */
    //应用版本名称
    public static String mAppVersionName = "";
    //应用版本号
    public static int mAppVersionCode = -1;

    /**
     * Fills both cached values from the package info when either is unset. It returns the name for
     * keyWord "versionName" and the code, boxed as Integer, for any other keyword, including null.
     * If the package has no version name, the name stays empty, so every call queries the package
     * info again.
     */
    public static Object getAppVersionInfo(String keyWord) {
        if (null == mAppVersionName || "".equals(mAppVersionName) || -1 == mAppVersionCode) {
            PackageInfo packageInfo = PhoneUtil.getPackageInfo(getAppContext());
            if (null != packageInfo.versionName && !"".equals(packageInfo.versionName)) {
                mAppVersionName = packageInfo.versionName;
            }
            mAppVersionCode = packageInfo.versionCode;
        }
        if ("versionName".equals(keyWord)) {
            return mAppVersionName;
        }
        return mAppVersionCode;
    }
    public static boolean IS_OPEN_HTTP_LOG;
}
