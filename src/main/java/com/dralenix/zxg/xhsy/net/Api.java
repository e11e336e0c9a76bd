/*
 * Holds the server paths that ApiService binds to its methods, two host strings and one complete
 * page address. The paths are relative, so Retrofit joins them to the base URL set in HttpClient.
 * HttpClient's interceptor checks each request URL for four of these constants to decide which
 * calls may run without a stored user session.
 */
package com.dralenix.zxg.xhsy.net;

public class Api {

    //测试环境
    public static final String httpHost_debug ="http://api-debug.example/";

    //生产环境
    public static final String httpHost ="http://203.0.113.10:8889/";

    //=======================================================================================

    //登录接口
    public static final String login_http = "user/login";
    //首页自动播放资源
    public static final String home_auto_play_resources_http = "dj/touPing/list";

    //首页tab
    public static final String home_tab_http = "dj/touPing/moduleList";

    //首页信息
    public static final String homeinfo_http = "dj/touPing/homepage";

    //首页模版内容
    public static final String homepage_content_http = "dj/touPing/homepageContent";

    //首页模块列表入口
    public static final String home_tab_module_http = "dj/touPing/columnList";

    //首页模块详情列表入口
    public static final String home_tab_module_details_list_http = "dj/touPing/newsList";

    //通知广播入口
    public static final String notice_broad = "/dj/touPing/broad";

    //列表详情入口
    public static final String list_item_details_http = "dj/touPing/newsContent";


    //注册扫码接口
    public static final String register_QRCode_sign_http = "hardware/sign";

    //首页模版列表接口
    public static final String homepage_template_list_http = "dj/touPing/homepageTemplateList";


    /**
     * Requested with GET and no parameters, and exempt from the interceptor's session check.
     */
    public static final String other_http = "dj/dictionary/DJ_SCRENN_REGISTER_URL_V2";

    /**
     * Also exempt from the session check, so the version lookup can run while no user is stored.
     */
    public static final String app_info_http = "dj/apkManage/listNew";


    /**
     * Sent as a POST with no fields, so Retrofit supplies an empty body and the interceptor still
     * adds the session header.
     */
    public static final String api_weather = "dj/weather/geoWeather";

    //上传用户活动数据
    public static final String statistics_http = "appStatistics/save";

    /**
     * Unlike the other constants this is a complete https address, not a path relative to a host.
     */
    public static final String statistics_h5_url = "https://www.stats-portal.example/devicedeed/login.html";


    /**
     * Not in the interceptor's exemption list, so this check itself needs a stored user with a
     * session id.
     */
    public static final String user_invalid = "user/invalid";

}
