/*
 * Gathers shared keys and codes in one interface whose fields are implicitly public static final:
 * event and tag keys, item types 1 (list) and 0 (empty), and login source codes held as the
 * strings "1" to "5".
 */
package com.dralenix.zxg.xhsy.constant;

/**
 * @function：全局的常量
 */
public interface Constant {

    String ZXS_APPID = "YOUR_APP_ID";

    String ZXS_APPKEY = "YOUR_APP_KEY";

    String EVENT_CIRCLE_FINISH = "event_circle_finish";


    String TAG_NOTICE_NEED_SHOW = "tag_notice_need_show";

    String TAG_LAST_NOTICE_ID = "tag_last_notice_id";


    /**
     * 文章
     * */
    int ITEMTYPE_LIST = 1;

    /**
     * 为空的时候
     * */
    int ITEM_EMPTY = 0;


    /**
     * 登录来源类型 小程序登录
     * */
    String LOGINTYPE_COMMUNITY = "1";

    /**
     * 横版直播
     * */
    String LOGINTYPE_LAND_MODE = "2";

    /**
     * 竖版直播
     * */
    String LOGINTYPE_VERTICAL_MODE = "3";

    /**
     * 简易登录的直播
     * */
    String LOGINTYPE_SIMPLE = "4";

    /**
     * 个推来源
     * */
    String LOGINTYP_GETUI = "5";


}
