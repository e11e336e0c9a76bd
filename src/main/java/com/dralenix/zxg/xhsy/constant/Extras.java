/*
 * Defines key and value strings shared between pages: keys for a detail title and image, and the
 * key openPageType, whose value says whether a first- or second-level page was opened by click or
 * automatically.
 */
package com.dralenix.zxg.xhsy.constant;

public interface Extras {

    String KEY_DETAIL_TITLE = "key_detail_title";

    String KEY_DETAIL_IMG = "key_detail_img";



    /**
     * 第一层级播放方式
     * */
    public static final String KEY_CIRCLE_PLAY = "openPageType";

    /**
     * 手动点击
     * */
    public static final String VALUE_CIRCLE_FIRST_CLICK = "clickOpenPage";

    /**
     * 自动
     * */
    public static final String VALUE_CIRCLE_FIRST_AUTO = "autoOpenPage";

    /**
     * 自动
     * */
    public static final String VALUE_CIRCLE_SEC_AUTO = "secAutoOpenPage";

    /**
     * 手动点击
     * */
    public static final String VALUE_CIRCLE_SEC_CLICK = "secClickOpenPage";


}
