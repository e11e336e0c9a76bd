/*
 * Holds homepage content: a code, count and message around a DataDTO that carries one HomepageDTO
 * (background, logo, title and a file list) and a list of HomepageModuleListDTO modules, each of
 * which may hold CenterVideoModel videos. compareData tells whether another instance has the same
 * content. It does this by comparing the toString text of the homepage, of its file list and of
 * the module list. The toString methods of the nested classes therefore decide what counts as a
 * change, and any field left out of them is ignored. HomepageFileListDTO.getType sorts a file path
 * into image, video or unknown by its extension.
 */
package com.dralenix.zxg.xhsy.entity;

import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

/**
 * 主页所有数据列表
 */
public class HomeTemplateContentEntity {

    /**
     * Boxed, so code and count read null when never set. Callers that unbox them must check for
     * null first.
     */
    private Integer code;
    private Integer count;
    private DataDTO data;
    private String msg;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // The data part falls back to Object's default text, because DataDTO has no toString of
        // its own. It prints a type name and hash, not the homepage or modules.
        return "HomeTemplateContentEntity{" +
                "code=" + code +
                ", count=" + count +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * Groups the homepage with its modules. compareData never compares a DataDTO as a whole, only
     * its homepage, file list and module list one by one.
     */
    public static class DataDTO {

        private HomepageDTO homepage;
        private List<HomepageModuleListDTO> homepageModuleList;

        public HomepageDTO getHomepage() {
            return homepage;
        }

        public void setHomepage(HomepageDTO homepage) {
            this.homepage = homepage;
        }

        public List<HomepageModuleListDTO> getHomepageModuleList() {
            return homepageModuleList;
        }

        public void setHomepageModuleList(List<HomepageModuleListDTO> homepageModuleList) {
            this.homepageModuleList = homepageModuleList;
        }


        /**
         * One homepage module. Its server-side fields feed toString and so compareData. The two
         * local image fields sit outside that comparison.
         */
        public static class HomepageModuleListDTO {
            private String backImg;
            private String backImgCompression;
            private String backImgFileName;
            private String centerType;
            private Long contentId;
            private String contentName;
            private String iconImg;
            private String iconImgCompression;
            private String iconImgFileName;
            private String id;
            private String liveUrl;

            private Integer menuIndex;
            private Long menuParentId;
            private String moduleIndex;
            private Integer moduleType;
            private Long privateHomepageModuleId;
            private String showAttr;
            /**
             * Each element's toString is part of this module's text, so an added, removed or
             * reordered video marks the module list as changed.
             */
            private List<CenterVideoModel> videoList;
            private String yunpingImgUrl;


            private String localImgAssetsFilePath;
            /**
             * An int, so it reads 0 until setLocalMipmapResImg is called.
             */
            private int localMipmapResImg;

            @Override
            public String toString() {
                // Leaves out the local image fields. compareData compares modules by this text.
                return "HomepageModuleListDTO{" +
                        "id='" + id + '\'' +
                        ", backImg='" + backImg + '\'' +
                        ", backImgFileName='" + backImgFileName + '\'' +
                        ", backImgCompression='" + backImgCompression + '\'' +
                        ", contentId=" + contentId +
                        ", contentName='" + contentName + '\'' +
                        ", iconImg='" + iconImg + '\'' +
                        ", iconImgCompression='" + iconImgCompression + '\'' +
                        ", iconImgFileName='" + iconImgFileName + '\'' +
                        ", liveUrl='" + liveUrl + '\'' +
                        ", menuIndex=" + menuIndex +
                        ", menuParentId=" + menuParentId +
                        ", moduleIndex=" + moduleIndex +
                        ", moduleType=" + moduleType +
                        ", privateHomepageModuleId=" + privateHomepageModuleId +
                        ", showAttr=" + showAttr +
                        ", centerType=" + centerType +
                        ", videoList=" + videoList +
                        ", yunpingImgUrl='" + yunpingImgUrl + '\'' +
                        '}';
            }

            public String getLocalImgAssetsFilePath() {
                // Turns null into "", so callers can test for emptiness without a null check.
                // toString never includes this field.
                return localImgAssetsFilePath == null ? "" : localImgAssetsFilePath;
            }

            public void setLocalImgAssetsFilePath(String localImgAssetsFilePath) {
                this.localImgAssetsFilePath = localImgAssetsFilePath;
            }

            public int getLocalMipmapResImg() {
                return localMipmapResImg;
            }

            public void setLocalMipmapResImg(int localMipmapResImg) {
                this.localMipmapResImg = localMipmapResImg;
            }

            public String getBackImg() {
                return backImg;
            }

            public void setBackImg(String backImg) {
                this.backImg = backImg;
            }

            public String getBackImgCompression() {
                // Returns "" in place of null. toString reads the field itself, so a null still
                // prints as "null" there and compares the same way.
                return backImgCompression == null ? "" : backImgCompression;
            }

            public void setBackImgCompression(String backImgCompression) {
                this.backImgCompression = backImgCompression;
            }

            public Long getContentId() {
                return contentId;
            }

            public void setContentId(Long contentId) {
                this.contentId = contentId;
            }

            public String getContentName() {
                // Returns "" for a null name. The compared text keeps the raw field.
                return contentName == null ? "" : contentName;
            }

            public void setContentName(String contentName) {
                this.contentName = contentName;
            }

            public String getIconImg() {
                return iconImg;
            }

            public void setIconImg(String iconImg) {
                this.iconImg = iconImg;
            }

            public String getIconImgCompression() {
                // Returns "" for a null value, while toString and so compareData see the raw
                // field.
                return iconImgCompression == null ? "" : iconImgCompression;
            }

            public void setIconImgCompression(String iconImgCompression) {
                this.iconImgCompression = iconImgCompression;
            }

            public String getIconImgFileName() {
                return iconImgFileName;
            }

            public void setIconImgFileName(String iconImgFileName) {
                this.iconImgFileName = iconImgFileName;
            }

            public String getLiveUrl() {
                return liveUrl;
            }

            public void setLiveUrl(String liveUrl) {
                this.liveUrl = liveUrl;
            }

            public Integer getMenuIndex() {
                return menuIndex;
            }

            public void setMenuIndex(Integer menuIndex) {
                this.menuIndex = menuIndex;
            }

            public Long getMenuParentId() {
                return menuParentId;
            }

            public void setMenuParentId(Long menuParentId) {
                this.menuParentId = menuParentId;
            }

            public String getModuleIndex() {
                return moduleIndex;
            }

            public void setModuleIndex(String moduleIndex) {
                this.moduleIndex = moduleIndex;
            }

            public Integer getModuleType() {
                return moduleType;
            }

            public void setModuleType(Integer moduleType) {
                this.moduleType = moduleType;
            }

            public Long getPrivateHomepageModuleId() {
                return privateHomepageModuleId;
            }

            public void setPrivateHomepageModuleId(Long privateHomepageModuleId) {
                this.privateHomepageModuleId = privateHomepageModuleId;
            }

            public String getShowAttr() {
                return showAttr;
            }

            public void setShowAttr(String showAttr) {
                this.showAttr = showAttr;
            }

            public String getBackImgFileName() {
                return backImgFileName;
            }

            public void setBackImgFileName(String backImgFileName) {
                this.backImgFileName = backImgFileName;
            }

            public String getCenterType() {
                return centerType;
            }

            public void setCenterType(String centerType) {
                this.centerType = centerType;
            }

            public List<CenterVideoModel> getVideoList() {
                return videoList;
            }

            public void setVideoList(List<CenterVideoModel> videoList) {
                this.videoList = videoList;
            }

            public String getYunpingImgUrl() {
                return yunpingImgUrl;
            }

            public void setYunpingImgUrl(String yunpingImgUrl) {
                this.yunpingImgUrl = yunpingImgUrl;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

        }

        /**
         * Page-level images and title. Its toString covers the ten String fields but not
         * homepageFileList, which compareData checks on its own.
         */
        public static class HomepageDTO {
            private String backgroundImg;
            private String backgroundImgCompression;
            private String backgroundImgLocalName;
            private String backgroundImgOriginal;
            private List<HomepageFileListDTO> homepageFileList;
            private String logoImg;
            private String logoImgCompression;
            private String logoImgLocalName;
            private String logoImgOriginal;
            private String title;
            private String titleIconImg;

            @Override
            public String toString() {
                // Leaves out homepageFileList, so two pages that differ only in their files still
                // match here. The separate file-list check in compareData catches that case.
                return "HomepageDTO{" +
                        "backgroundImg='" + backgroundImg + '\'' +
                        ", backgroundImgCompression='" + backgroundImgCompression + '\'' +
                        ", backgroundImgLocalName='" + backgroundImgLocalName + '\'' +
                        ", backgroundImgOriginal='" + backgroundImgOriginal + '\'' +
                        ", logoImg='" + logoImg + '\'' +
                        ", logoImgCompression='" + logoImgCompression + '\'' +
                        ", logoImgLocalName='" + logoImgLocalName + '\'' +
                        ", logoImgOriginal='" + logoImgOriginal + '\'' +
                        ", title = '" + title + '\'' +
                        ", titleIconImg = '" + titleIconImg + '\'' +
                        '}';
            }

            public String getBackgroundImg() {
                return backgroundImg;
            }

            public void setBackgroundImg(String backgroundImg) {
                this.backgroundImg = backgroundImg;
            }

            public String getBackgroundImgCompression() {
                // Returns "" for null. The other image getters of this class return their field
                // unchanged, null included.
                return backgroundImgCompression == null ? "" : backgroundImgCompression;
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

            public List<HomepageFileListDTO> getHomepageFileList() {
                return homepageFileList;
            }

            public void setHomepageFileList(List<HomepageFileListDTO> homepageFileList) {
                this.homepageFileList = homepageFileList;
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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitleIconImg() {
                return titleIconImg;
            }

            public void setTitleIconImg(String titleIconImg) {
                this.titleIconImg = titleIconImg;
            }

            /**
             * One homepage file. filePath is its only data, so both toString and getType depend on
             * it alone.
             */
            public static class HomepageFileListDTO {
                private String filePath;

                @Override
                public String toString() {
                    return "HomepageFileListDTO{" +
                            "filePath='" + filePath + '\'' +
                            '}';
                }

                /**
                 * @return 0 图片, 2 video, 3 未知
                 */
                public int getType() {
                    // The match ignores case. Any non-empty path that is not an image counts as
                    // video (stream addresses carry no fixed extension). Type 1 is never returned.
                    String path = TextUtils.isEmpty(filePath) ? "" : filePath.toLowerCase(Locale.ROOT);
                    if (!TextUtils.isEmpty(filePath)
                            && (path.endsWith(".jpg")
                            || path.endsWith(".jpeg")
                            || path.endsWith(".png")
                            || path.endsWith(".webp")
                            || path.endsWith(".gif")
                    )) {
                        return 0;
                    } else if (!TextUtils.isEmpty(filePath)) {
                        return 2;
                    } else {
                        return 3;
                    }
                }

                public String getFilePath() {
                    return filePath;
                }

                public void setFilePath(String filePath) {
                    this.filePath = filePath;
                }
            }
        }

    }

    /**
     * Declared without static, so each instance needs an enclosing HomeTemplateContentEntity.
     * Inside that class it can be created with new CenterVideoModel(); elsewhere it takes
     * outer.new CenterVideoModel().
     */
    public class CenterVideoModel {
        public String homepageModuleId;
        public String id;
        public String videoUrl;

        public String getHomepageModuleId() {
            return homepageModuleId;
        }

        public void setHomepageModuleId(String homepageModuleId) {
            this.homepageModuleId = homepageModuleId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        @Override
        public String toString() {
            // HomepageModuleListDTO.toString includes it, so compareData sees videoList edits.
            return "CenterVideoModel{" +
                    "homepageModuleId='" + homepageModuleId + '\'' +
                    ", id='" + id + '\'' +
                    ", videoUrl='" + videoUrl + '\'' +
                    '}';
        }
    }


    /**
     * Returns true when newData holds the same homepage text, the same file list and the same
     * module list as this object. Each part is compared through its toString. newData must not be
     * null once this object holds data, because newData.getData() is read first.
     */
    public boolean compareData(HomeTemplateContentEntity newData) {
        // Starts true and becomes false only in the final check, after all three part flags are
        // set.
        boolean isSameAll = true;
        boolean sameHomepage;
        boolean sameFileList;
        boolean sameModuleList;
        // When this object has no data, all three flags are set true and the method returns true
        // whatever newData holds. For example, an old entity with data null compared to a fully
        // filled new one gives true.
        if (getData() != null) {
            // New data without a homepage, or a homepage missing on either side, is a change.
            if (newData.getData() == null || getData().getHomepage() == null || newData.getData().getHomepage() == null) {
                return false;
            }
            // Equal only when all ten String fields of the page print the same. The file list is
            // excluded here and handled next.
            sameHomepage = getData().getHomepage().toString().equals(newData.getData().getHomepage().toString());
            // Starts false. Only an equal-size, equal-text list, or no files on either side, sets
            // it true.
            sameFileList = false;
            if (newData.getData().getHomepage().getHomepageFileList() != null
                    && newData.getData().getHomepage().getHomepageFileList().size() != 0) {
                // No old list or differing sizes leave sameFileList false. Equal sizes compare the
                // text of the lists, and order counts.
                if (getData().getHomepage().getHomepageFileList() != null
                        && getData().getHomepage().getHomepageFileList().size() == newData.getData().getHomepage().getHomepageFileList().size()) {
                    // The list text joins each element's toString, which shows only filePath. So
                    // [a.jpg, b.mp4] against [a.jpg, b.mp4] matches, while [b.mp4, a.jpg] does
                    // not.
                    sameFileList = getData().getHomepage().getHomepageFileList().toString().equals(
                            newData.getData().getHomepage().getHomepageFileList().toString()
                    );
                }
            } else {
                // No new files: the same only when the old page has none either.
                sameFileList = getData().getHomepage().getHomepageFileList() == null
                        || getData().getHomepage().getHomepageFileList().size() == 0;
            }
            // The text compare is order sensitive; a null list on one side only is a change.
            sameModuleList = String.valueOf(getData().getHomepageModuleList()).equals(String.valueOf(newData.getData().getHomepageModuleList()));
        } else {
            // With no old data there is nothing to compare, so all parts count as unchanged.
            sameHomepage = true;
            sameFileList = true;
            sameModuleList = true;
        }
        // Any one differing part makes the whole result false. For example, the same homepage and
        // files with one module reordered returns false.
        if (!sameHomepage || !sameFileList || !sameModuleList) {
            isSameAll = false;
        }
        return isSameAll;
    }
}
