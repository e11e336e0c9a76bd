/*
 * Collects device helpers: dp-to-pixel conversion against the context's display metrics, the app's
 * own package info, a login check on saved user data, and storing device identifiers in
 * DeviceInfoSp. All three int conversions end in dp2px, which rounds dpToPixels.
 * isCanUseRemoteServerData needs both a network connection and isLogin. saveDeviceInfo takes the
 * application context itself, so callers pass nothing.
 */
package com.dralenix.zxg.xhsy.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;

import com.dralenix.zxg.commonlibrary.utils.net.NetWorkUtil;
import com.dralenix.zxg.xhsy.app.BaseApplication;
import com.dralenix.zxg.xhsy.dao.DeviceInfoSp;
import com.dralenix.zxg.xhsy.dao.UserSp;
import com.dralenix.zxg.xhsy.entity.UserEntity;

import java.net.NetworkInterface;

public class PhoneUtil {

    public static float dpToPixels(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel; for
        // example, 10 dp at density 2.75 gives 27.5 px, which becomes 28.
        return (int) (dpToPixels(dp, context) + 0.5f);
    }

    /**
     * Returns the same result as dp2px, under another name.
     */
    public static int Dp2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * 应用包信息；取不到时返回空的 PackageInfo，不返回 null
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The empty object keeps its defaults, so its versionName is null and its versionCode
            // is 0.
            return new PackageInfo();
        }
    }

    /**
     * 已保存用户信息且 sessionId 不为空
     */
    public static boolean isLogin() {
        UserEntity userEntity = UserSp.getUserInfo();
        // The nested user object is also required, so a saved session with no user counts as
        // logged out.
        return userEntity != null && userEntity.getUser() != null && !TextUtils.isEmpty(userEntity.getSessionId());
    }

    /**
     * 有网络且已登录时才请求服务器数据
     */
    public static boolean isCanUseRemoteServerData(Context context) {
        return NetWorkUtil.isNetWorkConnected(context) && isLogin();
    }

    /**
     * 保存设备序列号、AndroidId、机型和无线网卡 Mac 地址
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static void saveDeviceInfo() {
        Context context = BaseApplication.getAppContext();
        String serial = Build.SERIAL;
        try {
            serial = Build.getSerial();
        } catch (Throwable e) {
            // 8.0 以下没有 getSerial，没有权限时抛 SecurityException，保留 Build.SERIAL
        }
        DeviceInfoSp.setDeviceSerial(serial);
        DeviceInfoSp.setAndroidId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        DeviceInfoSp.setDeviceModel(Build.MODEL);
        String mac = "";
        try {
            StringBuilder sb = new StringBuilder();
            // Each byte of the hardware address becomes two uppercase hex digits followed by a
            // colon.
            for (byte b : NetworkInterface.getByName("wlan0").getHardwareAddress()) {
                sb.append(String.format("%02X:", b));
            }
            // Drops the trailing colon, so six bytes give 17 characters. An empty address makes
            // the end index -1 and throws; the catch leaves mac empty.
            mac = sb.substring(0, sb.length() - 1);
        } catch (Exception e) {
            // 没有 wlan0 网卡时为空
        }
        DeviceInfoSp.setDeviceMacAddress(mac);
    }
}
