/*
 * Gson model of the version-check reply: a status code and one DataBean with version name, notes,
 * file path and force flag.
 */
package com.dralenix.zxg.xhsy.entity;

/**
 * The latest app version on the server.
 */
public class AppInfoEntity {

    /**
     * A reply without code leaves it at 0.
     */
    private int code;
    /**
     * data stays null when absent, so check it before reading its fields.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 1 means the update is forced.
         */
        private int isForce;
        private String versionName;
        private String content;
        private String filePath;

        public int getIsForce() {
            return isForce;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getContent() {
            return content;
        }

        public String getFilePath() {
            return filePath;
        }
    }
}
