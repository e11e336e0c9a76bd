/*
 * Models a home-screen info response: a message, a code, a count and a list of entries, each
 * holding logo, background and bottom image references plus a list of banner files. The one piece
 * of logic, compareHomeInfo, lets a stored entry check whether a newly received response differs
 * from it. The comparison reads only the first entry of the incoming response: logo url, then
 * compressed background url, then banner file paths. Everything else is a plain getter or setter
 * with no defaults, so unset objects and strings come back as null.
 */
package com.dralenix.zxg.xhsy.entity;

import android.text.TextUtils;

import java.util.List;

public class HomeInfoEntity {

    private String msg;
    private int code;
    private int count;
    /**
     * getData returns this field unchanged, so it is null when never set; compareHomeInfo checks
     * for that before indexing.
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
     * One home-screen entry; its boxed Long and Float fields stay null when absent, unlike the int
     * status, which reads 0.
     */
    public static class DataBean {

        private Long backgroundFileId;
        private String backgroundImg;
        private String backgroundImgCompression;
        private String backgroundImgOriginal;
        private Long bottonFileId;
        private String bottonImg;
        private String bottonImgCompression;
        private String bottonImgOriginal;
        private Long logoFileId;
        private String logoImg;
        private String logoImgCompression;
        private String logoImgOriginal;
        private Long id;
        private int status;
        /**
         * Boxed Float, so it can be null; its accessors are named gettIndex and settIndex.
         */
        private Float tIndex;
        private Long userId;
        private String backgroundImgLocalName;
        private String bottonImgLocalName;
        private String logoImgLocalName;
        private String title;
        /**
         * The banner files compared by path in compareHomeInfo.
         */
        private List<MainBannerDataEntity> fileVoList;


        /**
         * 对比数据是否相同
         *
         * @param bean
         * @return
         */
        public boolean compareHomeInfo(HomeInfoEntity bean) {
            // Starts true, so a null bean or a null or empty data list counts as the same.
            boolean isSame = true;
            // Only element 0 of the incoming data is compared; any later entries are ignored.
            if (bean != null && bean.getData() != null && bean.getData().size() != 0) {
                //头部logo
                String logoUrl = bean.getData().get(0).getLogoImg();
                // TextUtils.equals handles null on both sides: two nulls count as equal, while
                // null against a value counts as different.
                if (!TextUtils.equals(logoUrl, this.logoImg)) {
                    isSame = false;
                    return isSame;
                }
                //背景
                String backgroundUrl = bean.getData().get(0).getBackgroundImgCompression();
                // Only the compressed background url is compared; backgroundImg,
                // backgroundImgOriginal and every bottom-image field can differ without making the
                // result false.
                if (!TextUtils.equals(backgroundUrl, this.backgroundImgCompression)) {
                    isSame = false;
                    return isSame;
                }
                List<MainBannerDataEntity> bannerDataList = bean.getData().get(0).getFileVoList();
                // Only this bean's banners are searched for in the incoming list, so extra
                // incoming banners, or a null or empty list on either side, leave the result true.
                if (this.fileVoList != null && this.fileVoList.size() != 0) {
                    if (bannerDataList != null && bannerDataList.size() != 0) {
                        // Example: this list has paths a and b and the incoming list has b, c and
                        // a; both are found, so the result stays true. If this list has a and d
                        // and the incoming list has only a, d is not found and the result is
                        // false.
                        for (int i = 0; i < this.fileVoList.size(); i++) {
                            MainBannerDataEntity entity = this.fileVoList.get(i);
                            boolean haveEntity = false;
                            for (int j = 0; j < bannerDataList.size(); j++) {
                                MainBannerDataEntity tempEntity = bannerDataList.get(j);
                                // Equality is by file path only.
                                if (TextUtils.equals(entity.getFilePath(), tempEntity.getFilePath())) {
                                    haveEntity = true;
                                    break;
                                } else {
                                    // Reset on each miss; because a hit breaks out at once,
                                    // haveEntity after the loop says whether any incoming path
                                    // matched.
                                    haveEntity = false;
                                }
                            }
                            if (!haveEntity) {
                                isSame = false;
                                // Stops at the first banner with no match; later banners are not
                                // checked.
                                break;
                            }
                        }
                    }
                }
            }
            // Reached with true when every check passed or was skipped.
            return isSame;
        }

        public Long getBackgroundFileId() {
            return backgroundFileId;
        }

        public void setBackgroundFileId(Long backgroundFileId) {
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

        public Long getBottonFileId() {
            return bottonFileId;
        }

        public void setBottonFileId(Long bottonFileId) {
            this.bottonFileId = bottonFileId;
        }

        public String getBottonImg() {
            return bottonImg;
        }

        public void setBottonImg(String bottonImg) {
            this.bottonImg = bottonImg;
        }

        public String getBottonImgCompression() {
            return bottonImgCompression;
        }

        public void setBottonImgCompression(String bottonImgCompression) {
            this.bottonImgCompression = bottonImgCompression;
        }

        public String getBottonImgLocalName() {
            return bottonImgLocalName;
        }

        public void setBottonImgLocalName(String bottonImgLocalName) {
            this.bottonImgLocalName = bottonImgLocalName;
        }

        public String getBottonImgOriginal() {
            return bottonImgOriginal;
        }

        public void setBottonImgOriginal(String bottonImgOriginal) {
            this.bottonImgOriginal = bottonImgOriginal;
        }

        public List<MainBannerDataEntity> getFileVoList() {
            return fileVoList;
        }

        public void setFileVoList(List<MainBannerDataEntity> fileVoList) {
            this.fileVoList = fileVoList;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Long getLogoFileId() {
            return logoFileId;
        }

        public void setLogoFileId(Long logoFileId) {
            this.logoFileId = logoFileId;
        }

        public String getLogoImg() {
            return logoImg;
        }

        public void setLogoImg(String logoImg) {
            this.logoImg = logoImg;
        }

        public String getLogoImgCompression() {
            return logoImgCompression;
        }

        public void setLogoImgCompression(String logoImgCompression) {
            this.logoImgCompression = logoImgCompression;
        }

        public String getLogoImgLocalName() {
            return logoImgLocalName;
        }

        public void setLogoImgLocalName(String logoImgLocalName) {
            this.logoImgLocalName = logoImgLocalName;
        }

        public String getLogoImgOriginal() {
            return logoImgOriginal;
        }

        public void setLogoImgOriginal(String logoImgOriginal) {
            this.logoImgOriginal = logoImgOriginal;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns null when the value was never set, so unboxing it into a float would throw.
         */
        public Float gettIndex() {
            return tIndex;
        }

        public void settIndex(Float tIndex) {
            this.tIndex = tIndex;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Boxed Long, so it reads null rather than 0 when unset.
         */
        public Long getUserId() {
            return userId;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }
    }
}
