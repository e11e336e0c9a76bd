/*
 * Models a home-tab response: a message, a code, a count and a list of tab entries.
 * compareHomeTabEntity checks whether a freshly received tab list matches the one held here, using
 * each entry's isBeanSame. That method compares four string fields whose getters turn null into
 * the empty string, so an absent value and an empty one count as equal. getData never returns
 * null, which lets the comparison call size on it without a guard.
 */
package com.dralenix.zxg.xhsy.entity;

import java.util.ArrayList;
import java.util.List;

public class HomeTabEntity {

    private String msg;
    private int code;
    private int count;
    private List<DataBean> data;

    /**
     * 对比 tab数据是否相同
     *
     * @param tabEntityList
     * @return
     */
    public boolean compareHomeTabEntity(List<HomeTabEntity.DataBean> tabEntityList) {
        boolean isSame = true;
        // A null or empty incoming list skips every check and returns true.
        if (tabEntityList != null && tabEntityList.size() != 0) {
            // A length difference returns false at once, before any entry is compared.
            if (tabEntityList.size() != this.getData().size()) {
                isSame = false;
                return isSame;
            }
            // Starts false, so a first incoming entry that is null leaves it false and ends the
            // loop; a later null entry keeps the previous match result.
            isSame = false;
            for (int i = 0; i < tabEntityList.size(); i++) {
                HomeTabEntity.DataBean tempEntity = tabEntityList.get(i);
                if (tempEntity != null) {
                    // Each incoming tab is looked for among the tabs here; the search stops at the
                    // first match. An order change alone is not reported.
                    for (int j = 0; j < this.getData().size(); j++) {
                        HomeTabEntity.DataBean entity = this.getData().get(j);
                        isSame = entity.isBeanSame(tempEntity);
                        if (isSame) {
                            break;
                        }
                    }
                }
                // An incoming tab that matched none of the tabs here ends the loop with false.
                if (!isSame) {
                    break;
                }
            }
        }
        // Duplicates are not counted: incoming tabs A, A against held tabs A, B have equal lengths
        // and each A finds a match, so the result is true.
        return isSame;
    }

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
        // Returns a new empty list when data is null, so anything added to that list is not stored
        // in this object.
        return data == null ? new ArrayList<>() : data;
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
     * One tab; only backImgOriginal, iconImgOriginal, img and moduleName decide sameness.
     */
    public static class DataBean {

        private String backImgOriginal;
        private String backImgCompression;
        private String iconImgOriginal;
        private String iconImgCompression;
        private int id;
        private String img;
        private String imgCompression;
        private int imgFileId;
        private String imgLocalName;
        private String imgOriginal;
        private String moduleName;
        private int status;
        private Float tIndex;
        private int userId;
        private String userName;
        //本地背景图
        private int localMipmapResImg;
        //用来标记当前模块是否被选中
        private boolean isChoose;

        /**
         * dataBean must not be null. Ids, compressed urls, status, tIndex and isChoose are not
         * compared, so two tabs differing only there count as the same.
         */
        public boolean isBeanSame(HomeTabEntity.DataBean dataBean) {
            // The getters on both sides map null to an empty string, so equals is never called on
            // null here.
            if (!dataBean.getBackImgOriginal().equals(this.getBackImgOriginal())) {
                return false;
            }
            if (!dataBean.getIconImgOriginal().equals(this.getIconImgOriginal())) {
                return false;
            }
            if (!dataBean.getImg().equals(this.getImg())) {
                return false;
            }
            if (!dataBean.getModuleName().equals(this.getModuleName())) {
                return false;
            }
            return true;
        }

        public String getBackImgOriginal() {
            return backImgOriginal == null ? "" : backImgOriginal;
        }

        public void setBackImgOriginal(String backImgOriginal) {
            this.backImgOriginal = backImgOriginal;
        }

        public String getBackImgCompression() {
            return backImgCompression;
        }

        public void setBackImgCompression(String backImgCompression) {
            this.backImgCompression = backImgCompression;
        }

        public String getIconImgOriginal() {
            return iconImgOriginal == null ? "" : iconImgOriginal;
        }

        public void setIconImgOriginal(String iconImgOriginal) {
            this.iconImgOriginal = iconImgOriginal;
        }

        public String getIconImgCompression() {
            return iconImgCompression;
        }

        public void setIconImgCompression(String iconImgCompression) {
            this.iconImgCompression = iconImgCompression;
        }

        public int getLocalMipmapResImg() {
            return localMipmapResImg;
        }

        public void setLocalMipmapResImg(int localMipmapResImg) {
            this.localMipmapResImg = localMipmapResImg;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImg() {
            return img == null ? "" : img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getImgCompression() {
            return imgCompression;
        }

        public void setImgCompression(String imgCompression) {
            this.imgCompression = imgCompression;
        }

        public int getImgFileId() {
            return imgFileId;
        }

        public void setImgFileId(int imgFileId) {
            this.imgFileId = imgFileId;
        }

        public String getImgLocalName() {
            return imgLocalName;
        }

        public void setImgLocalName(String imgLocalName) {
            this.imgLocalName = imgLocalName;
        }

        /**
         * Unlike the four fields compared in isBeanSame, this getter returns null when unset.
         */
        public String getImgOriginal() {
            return imgOriginal;
        }

        public void setImgOriginal(String imgOriginal) {
            this.imgOriginal = imgOriginal;
        }

        public String getModuleName() {
            return moduleName == null ? "" : moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Boxed Float, so it can return null.
         */
        public Float gettIndex() {
            return tIndex;
        }

        public void settIndex(Float tIndex) {
            this.tIndex = tIndex;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
