package com.dralenix.zxg.xhsy.entity;

/**
 * A banner file of the home page.
 */
public class MainBannerDataEntity {

    /**
     * There is no setter, so only reflection such as Gson fills filePath.
     */
    private String filePath;

    public String getFilePath() {
        return filePath;
    }
}
