/*
 * Reads and writes device identifiers (serial, Android ID, model, MAC address) and the guide-page
 * flag in shared preferences through SpUtils, using the application context and keys from
 * Constants. Every method swallows exceptions. Setters print the stack trace and do nothing else.
 * String getters return an empty string when nothing is stored but null when the read throws. The
 * guide flag falls back to false.
 */
package com.dralenix.zxg.xhsy.dao;

import com.dralenix.zxg.commonlibrary.utils.sp.SpUtils;
import com.dralenix.zxg.xhsy.app.BaseApplication;
import com.dralenix.zxg.xhsy.constant.Constants;

public class DeviceInfoSp {

    // -- 调度设备相关 -----------------------------------------------------------------------------------
    /**
     * 设置调度设备序列号码
     *
     * @param serial 推屏宝设备序列号码
     */
    public static void setDeviceSerial(String serial) {
        try {
            // setObject takes the value before the key, while setBoolean below takes the key
            // first, so keep each method's argument order.
            SpUtils.setObject(BaseApplication.getAppContext(), serial, Constants.SERIAL_SP_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取调度设备序列号码
     */
    public static String getDeviceSerial() {
        try {
            // The value is read back with getString and a default of "", so a never-set key
            // returns "" rather than null. Callers must treat both "" and null as absent.
            return SpUtils.getString(BaseApplication.getAppContext(), Constants.SERIAL_SP_KEY, "");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 设置调度设备 AndroidId码
     *
     * @param androidId 调度设备 AndroidId码
     */
    public static void setAndroidId(String androidId) {
        try {
            SpUtils.setObject(BaseApplication.getAppContext(), androidId, Constants.ANDROID_ID_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取调度设备 AndroidId码
     */
    public static String getAndroidId() {
        try {
            return SpUtils.getString(BaseApplication.getAppContext(), Constants.ANDROID_ID_KEY, "");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 设置调度设备机型
     *
     * @param model 调度设备机型
     */
    public static void setDeviceModel(String model) {
        try {
            SpUtils.setObject(BaseApplication.getAppContext(), model, Constants.MODEL_SP_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取调度设备机型
     */
    public static String getDeviceModel() {
        try {
            return SpUtils.getString(BaseApplication.getAppContext(), Constants.MODEL_SP_KEY, "");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 设置调度设备无线网卡 Mac地址
     */
    public static void setDeviceMacAddress(String macAddress) {
        try {
            SpUtils.setObject(BaseApplication.getAppContext(), macAddress, Constants.MAC_ADDRESS_SP_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取调度设备无线网卡 Mac地址
     */
    public static String getDeviceMacAddress() {
        try {
            return SpUtils.getString(BaseApplication.getAppContext(), Constants.MAC_ADDRESS_SP_KEY, "");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 设置用户是否使用过引导页
     *
     * @param flag true 用过, false 没用过
     */
    public static void setIsUserUsedGuidePage(boolean flag) {
        try {
            // Here the key comes before the value, the reverse of setObject.
            SpUtils.setBoolean(BaseApplication.getAppContext(), Constants.APP_GUIDE_PAGE_FLAG_SP_KEY, flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户是否使用过引导页
     *
     * @return true 用过, 否则没用过
     */
    public static boolean isUserUsedGuidePage() {
        // Starts false so that a missing key and a failed read both report the guide as not yet
        // used.
        boolean flag = false;
        try {
            flag = SpUtils.getBoolean(BaseApplication.getAppContext(), Constants.APP_GUIDE_PAGE_FLAG_SP_KEY, false);
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }
}
