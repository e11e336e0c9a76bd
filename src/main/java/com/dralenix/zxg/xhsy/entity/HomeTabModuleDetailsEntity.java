/*
 * Models the response for one home-tab module's details: a message, a code, a count and a list of
 * column entries. Each column has cover image references, a module id, a template id and a nested
 * template object describing colors, a logo, a background and paging settings. There is no logic;
 * every getter returns its field as stored with no default. Unset object and String fields
 * therefore read as null, and unset int fields as 0.
 */
package com.dralenix.zxg.xhsy.entity;

import java.util.List;

public class HomeTabModuleDetailsEntity {

    private String msg;
    private int code;
    private int count;
    /**
     * getData returns null when data was never set, so callers must check before iterating.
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
     * One column entry; its template id and its nested template object are set independently.
     */
    public static class DataBean {

        /**
         * The accessors keep this exact spelling, getBriefInro and setBriefInro.
         */
        private String briefInro;
        private String columnName;
        /**
         * Nothing here checks that this id equals template.getId(); the two values may disagree.
         */
        private int columnTemplateId;
        private int coverFileId;
        /**
         * The cover image fields and coverFileId are each set on their own, and none is derived
         * from another.
         */
        private String coverImg;
        private String coverImgCompression;
        private String coverImgLocalName;
        private String coverImgOriginal;
        private int id;
        /**
         * A primitive int, so an entry with no module id reads as 0.
         */
        private int moduleId;
        private int status;
        /**
         * Boxed Float, so it reads null when absent; its accessors are named gettIndex and
         * settIndex.
         */
        private Float tIndex;
        /**
         * Null when the response carried no template, so getTemplate().getX() needs a null check
         * first.
         */
        private TemplateBean template;
        private int userId;

        public String getBriefInro() {
            return briefInro;
        }

        public void setBriefInro(String briefInro) {
            this.briefInro = briefInro;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public int getColumnTemplateId() {
            return columnTemplateId;
        }

        public void setColumnTemplateId(int columnTemplateId) {
            this.columnTemplateId = columnTemplateId;
        }

        public int getCoverFileId() {
            return coverFileId;
        }

        public void setCoverFileId(int coverFileId) {
            this.coverFileId = coverFileId;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public String getCoverImgCompression() {
            return coverImgCompression;
        }

        public void setCoverImgCompression(String coverImgCompression) {
            this.coverImgCompression = coverImgCompression;
        }

        public String getCoverImgLocalName() {
            return coverImgLocalName;
        }

        public void setCoverImgLocalName(String coverImgLocalName) {
            this.coverImgLocalName = coverImgLocalName;
        }

        public String getCoverImgOriginal() {
            return coverImgOriginal;
        }

        public void setCoverImgOriginal(String coverImgOriginal) {
            this.coverImgOriginal = coverImgOriginal;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getModuleId() {
            return moduleId;
        }

        public void setModuleId(int moduleId) {
            this.moduleId = moduleId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Float gettIndex() {
            return tIndex;
        }

        public void settIndex(Float tIndex) {
            this.tIndex = tIndex;
        }

        public TemplateBean getTemplate() {
            return template;
        }

        public void setTemplate(TemplateBean template) {
            this.template = template;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * The display settings for a column: colors, logo, background, page size and show options,
         * all kept as received.
         */
        public static class TemplateBean {

            private int backgroundFileId;
            private String backgroundImg;
            private String backgroundImgCompression;
            private String backgroundImgLocalName;
            private String backgroundImgOriginal;
            /**
             * Colors are kept as raw strings; nothing here parses them or checks their format.
             */
            private String chooseColor;
            private String contentColor;
            /**
             * An int code stored as given; no allowed values are enforced here.
             */
            private int detailType;
            private int id;
            private String logo;
            private String logoOriginal;
            private String noChooseColor;
            /**
             * Not validated; a missing value reads as 0, and any caller using it as a page size
             * must handle zero.
             */
            private int pageSize;
            /**
             * showAttr is a String while showType is an int; the two are not tied together here.
             */
            private String showAttr;
            private int showType;
            private int status;
            private String templateName;
            private String titleColor;
            private int userId;

            public int getBackgroundFileId() {
                return backgroundFileId;
            }

            public void setBackgroundFileId(int backgroundFileId) {
                this.backgroundFileId = backgroundFileId;
            }

            public String getBackgroundImg() {
                return backgroundImg;
            }

            public void setBackgroundImg(String backgroundImg) {
                this.backgroundImg = backgroundImg;
            }

            public String getBackgroundImgCompression() {
                return backgroundImgCompression;
            }

            public void setBackgroundImgCompression(String backgroundImgCompression) {
                this.backgroundImgCompression = backgroundImgCompression;
            }

            public String getBackgroundImgLocalName() {
                return backgroundImgLocalName;
            }

            public void setBackgroundImgLocalName(String backgroundImgLocalName) {
                this.backgroundImgLocalName = backgroundImgLocalName;
            }

            public String getBackgroundImgOriginal() {
                return backgroundImgOriginal;
            }

            public void setBackgroundImgOriginal(String backgroundImgOriginal) {
                this.backgroundImgOriginal = backgroundImgOriginal;
            }

            public String getChooseColor() {
                return chooseColor;
            }

            public void setChooseColor(String chooseColor) {
                this.chooseColor = chooseColor;
            }

            public String getContentColor() {
                return contentColor;
            }

            public void setContentColor(String contentColor) {
                this.contentColor = contentColor;
            }

            public int getDetailType() {
                return detailType;
            }

            public void setDetailType(int detailType) {
                this.detailType = detailType;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getLogoOriginal() {
                return logoOriginal;
            }

            public void setLogoOriginal(String logoOriginal) {
                this.logoOriginal = logoOriginal;
            }

            public String getNoChooseColor() {
                return noChooseColor;
            }

            public void setNoChooseColor(String noChooseColor) {
                this.noChooseColor = noChooseColor;
            }

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public String getShowAttr() {
                return showAttr;
            }

            public void setShowAttr(String showAttr) {
                this.showAttr = showAttr;
            }

            public int getShowType() {
                return showType;
            }

            public void setShowType(int showType) {
                this.showType = showType;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getTemplateName() {
                return templateName;
            }

            public void setTemplateName(String templateName) {
                this.templateName = templateName;
            }

            public String getTitleColor() {
                return titleColor;
            }

            public void setTitleColor(String titleColor) {
                this.titleColor = titleColor;
            }

            /**
             * Returns 0 when unset, since the field is a primitive int.
             */
            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }
}
