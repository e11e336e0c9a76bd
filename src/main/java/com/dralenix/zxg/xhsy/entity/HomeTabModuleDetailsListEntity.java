/*
 * Holds a status message, a numeric code, a count and a list of DataBean items, each item a flat
 * set of text fields, image paths, numeric ids and a local selection flag. The class has no logic.
 * Every member is a plain getter or setter, so nothing ties count to the list size and no field is
 * checked or defaulted.
 */
package com.dralenix.zxg.xhsy.entity;

import java.util.List;

public class HomeTabModuleDetailsListEntity {

    private String msg;
    private int code;
    /**
     * Set on its own, apart from data; a count of 20 with a list of 5 items is kept as given.
     */
    private int count;
    /**
     * Null until setData is called. getData returns this same list object, so changes made through
     * it change this entity.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * One item of the list. Its int fields read 0 and its String and Float fields read null until
     * set.
     */
    public static class DataBean {

        /**
         * Accessed through getBriefInro and setBriefInro under this same spelling, so renaming the
         * field alone does not change those accessors.
         */
        private String briefInro;
        private String createTime;
        private int id;
        private String qrcodePath;
        private int status;
        private int coverFileId;
        private String qrcodeImg;
        private String qrcodeImgOriginal;
        private String title;
        /**
         * Boxed Float, so unlike the int fields it can be null. Callers that unbox gettIndex()
         * must check it first. The accessor names keep the lower-case t: gettIndex and settIndex.
         */
        private Float tIndex;
        private String coverImg;
        private int userId;
        private String userName;
        private String coverImgLocalName;
        private String coverImgOriginal;

        private String coverImgCompression;
        private int columnId;

        /**
         * Not part of the other item data. It starts false and changes only through setChoose.
         */
        private boolean isChoose;

        /**
         * Named isChoose with setChoose as its setter, the usual boolean accessor pair for a field
         * named isChoose.
         */
        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public String getCoverImgCompression() {
            return coverImgCompression;
        }

        public void setCoverImgCompression(String coverImgCompression) {
            this.coverImgCompression = coverImgCompression;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public int getColumnId() {
            return columnId;
        }

        public void setColumnId(int columnId) {
            this.columnId = columnId;
        }

        public String getQrcodeImg() {
            return qrcodeImg;
        }

        public void setQrcodeImg(String qrcodeImg) {
            this.qrcodeImg = qrcodeImg;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getQrcodeImgOriginal() {
            return qrcodeImgOriginal;
        }

        public void setQrcodeImgOriginal(String qrcodeImgOriginal) {
            this.qrcodeImgOriginal = qrcodeImgOriginal;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getCoverFileId() {
            return coverFileId;
        }

        public void setCoverFileId(int coverFileId) {
            this.coverFileId = coverFileId;
        }

        public String getCoverImgLocalName() {
            return coverImgLocalName;
        }

        public void setCoverImgLocalName(String coverImgLocalName) {
            this.coverImgLocalName = coverImgLocalName;
        }

        public Float gettIndex() {
            return tIndex;
        }

        public void settIndex(Float tIndex) {
            this.tIndex = tIndex;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getQrcodePath() {
            return qrcodePath;
        }

        public void setQrcodePath(String qrcodePath) {
            this.qrcodePath = qrcodePath;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBriefInro() {
            return briefInro;
        }

        public void setBriefInro(String briefInro) {
            this.briefInro = briefInro;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCoverImgOriginal() {
            return coverImgOriginal;
        }

        public void setCoverImgOriginal(String coverImgOriginal) {
            this.coverImgOriginal = coverImgOriginal;
        }
    }
}
