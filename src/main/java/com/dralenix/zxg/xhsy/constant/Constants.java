/*
 * Central store of preference keys, storage paths, URL suffixes, broadcast action names and a few
 * process-wide mutable flags. Paths are built by string concatenation when the class is first
 * loaded: ROOT_DIR comes from external storage, DJ_DIR appends /dj, and the image, audio, video
 * and update-APK paths hang off DJ_DIR.
 */
package com.dralenix.zxg.xhsy.constant;

import android.os.Environment;

public class Constants {
    public final static String USER_INFO="user_info";

    /* ----- 乡邻聚会系列功能 ----------------------------------------------------------------- start */
    public static final String MAC_ADDRESS_SP_KEY = "mac_address_sp_key";
    public final static String MODEL_SP_KEY = "model_sp_key";
    public static final String SERIAL_SP_KEY = "serial_sp_key";
    public static final String ANDROID_ID_KEY = "android_id_key";
    public static final String APP_GUIDE_PAGE_FLAG_SP_KEY = "app_guide_page_flag_sp_key";     // 用户是否使用过引导页, true 用过, false 没用过

    public static final String device_type = "HT00000002";         //  （0-一英寸调度屏，1-智能电子屏，2-智能电子手机）
    public static final String data_type_local_asset = "localAssetJson";   //  本地静态资源文件存储标识
    /**
     * The two suffixes differ only in the separator: '?' begins a query string and '&' adds to one
     * that already exists.
     */
    public static final String live_telecast_video_url_postfix0 = "&videoType=live";     // 直播地址后缀
    public static final String live_telecast_video_url_postfix1 = "?videoType=live";     // 直播地址后缀
    public static final String main_page_banner_default_video_url = "http://video.cdn.example/20210409/efd3b3a5594f43d2a2ee4958d8fa3b27.mp4";    // 主页插播视频默认地址

    /**
     * Read once at class load from external storage. ROOT_DIR is not final, but DJ_DIR and every
     * path built on it copy its value during initialisation, so reassigning ROOT_DIR later does
     * not move them.
     */
    public static String ROOT_DIR = Environment.getExternalStorageDirectory().getPath() + "/zxg-screen";
    public static final String app_root_dir = "/zxg-screen";       // 指定的版本更新的文件地址
    public static final String app_root_dj_dir = "/dj";       // 指定的版本更新的文件地址
    /**
     * For example, with external storage at /storage/emulated/0 this yields
     * /storage/emulated/0/zxg-screen/dj.
     */
    public static final String DJ_DIR = ROOT_DIR + app_root_dj_dir;       // 指定的版本更新的文件地址
    public static final String app_img_dir = "/app_img";
    public static final String IMG_DIR = DJ_DIR + app_img_dir;
    public static final String app_carousel_img_dir = "/app_carousel_img";      // 轮播图图片缓存根目录
    public static final String app_other_img_dir = "/app_other_img";      // 其它图片缓存根目录
    public static final String app_audio_dir = "/app_audio";
    public static final String AUDIO_DIR = DJ_DIR + app_audio_dir;
    public static final String app_video_dir = "/app_video";
    public static final String VIDEO_DIR = DJ_DIR + app_video_dir;
    public static final String app_carousel_video_dir = "/app_carousel_video";      // 轮播视频文件缓存根目录
    public static final String app_other_video_dir = "/app_other_video";      // 其它视频文件缓存根目录
    public final static String xxgj_json_file_name = "xxgj.json";   //乡贤故里
    public final static String xxbd_json_file_name = "xxbd.json";   //乡贤榜单
    public final static String xxds_json_file_name = "xxds.json";   //乡贤大厦
    public final static String xxzy_json_file_name = "xxzy.json";   //乡贤智养
    public static final String DEFAULT_VIDEO_NAME_DIR = "/-1000212";
    public static final String download_apk_file_name = "/dj.apk";
    /**
     * Each name fragment starts with a slash, so plain concatenation gives
     * .../zxg-screen/dj/dj.apk without a doubled or missing separator.
     */
    public static final String UPDATE_APK_FILE_PATH = DJ_DIR + download_apk_file_name;        // 推屏软件下载地址
    /**
     * The L suffix makes the product long: 24*30*3600*1000 is 2,592,000,000, which would overflow
     * int (max 2,147,483,647).
     */
    public static final long MONTH_MILLIS = 24L * 30 * 3600 * 1000;  // 1月毫秒数
    /**
     * Computed in int arithmetic as 86,400,000, which fits in an int. The one-day expiry check in
     * DownloadResourcesInfoFileStore multiplies this value.
     */
    public static long DAY_MILLIS = 24 * 3600 * 1000;  // 天毫秒数
    /**
     * These are mutable statics that start empty or at fixed values and are shared by the whole
     * process until reassigned.
     */
    public static String menuKeyName = "";
    public static String menuKey = "";
    public static boolean interfaceCountFlag = true;  //控制量
    public static int level = 0;
    public static String statisticsFlagPrefix_homeModule = "module:";      //首页区块标识符前缀
    public static String statisticsFlagPrefix_column = "column:";      //栏目标识符前缀
    /* ----- 乡邻聚会系列功能 ----------------------------------------------------------------- end */

    /* ----- 乡邻调度系列功能 ----------------------------------------------------------------- start */
    public static final String PACKAGE = "com.dralenix.zxg.screendevice";
    /**
     * These action names are built from PACKAGE, so they follow it if it changes. The two cancel
     * actions below are spelled out in full and do not.
     */
    public static final String TASKS_CHANGED = PACKAGE + ".taskchanges";
    public static final String ADD_DOWNTASK = PACKAGE + ".downtaskadd";
    public static final String ADD_MULTI_DOWNTASK = PACKAGE + ".multidowntaskadd";
    public static final String UPDATE_DOWNSTAUS = PACKAGE + ".updatedown";
    public static final String CANCLE_ALL_DOWNTASK = "com.dralenix.zxg.screendevicey.canclealltask";
    public static final String START_ALL_DOWNTASK = PACKAGE + ".startalltask";
    public static final String CANCLE_DOWNTASK = "com.dralenix.zxg.screendevicey.cancletask";
    public static final String TASK_STARTDOWN = PACKAGE + ".taskstart";
    public static final String PAUSE_ALLTASK = PACKAGE + ".pausealltask";
    public static final String PAUSE_TASK = PACKAGE + ".pausetask";
    public static final String RESUME_START_DOWNTASK = PACKAGE + ".resumestarttask";
    public static final String PERMISSION_READ_PRIVILEGED_PHONE_STATE = "android.permission.READ_PRIVILEGED_PHONE_STATE";

    public static final String LOGIN_OUT_EVENT_TAG = "login_out_event_tag";               // 用户退出登录事件 标记

}
