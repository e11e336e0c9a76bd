/*
 * Strips HTML tags from text with regular expressions; null input returns null.
 */
package com.dralenix.zxg.xhsy.utils;

public class RegExUtils {

    /**
     * 去掉 HTML 标签和换行
     */
    public static String delHTMLTag(String html) {
        return html == null ? null : html.replaceAll("<[^>]*>|[\r\n]", "").trim();
    }

    /**
     * 去掉 HTML 标签，&lt;br&gt; 和段落结尾换成换行
     */
    public static String delHTMLTagHaveEnter(String html) {
        // Line breaks are inserted before tags are removed, because the general tag pattern would
        // otherwise delete br and /p as well.
        return html == null ? null : html.replaceAll("(?i)<br\\s*/?>|</p>", "\n").replaceAll("<[^>]*>", "").trim();
    }
}
