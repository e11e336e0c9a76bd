/*
 * Holds one auto-play resource for the home screen as plain fields with getters and setters,
 * adding file ids and image, video and audio paths to what ResourcesItem carries. No method reads
 * or changes any field but its own, so nothing keeps the fields consistent with one another. Int
 * fields read as 0, the double as 0.0 and String fields as null until a setter runs.
 */
package com.dralenix.zxg.xhsy.entity;

public class HomeAutoPlayResourcesDataBean extends ResourcesItem {

    /**
     * A local asset path and a local resource id are kept beside the remote paths; nothing in this
     * class picks which one is shown.
     */
    private String localAssetsResImgPath;
    private int localMipmapResImg;
    /**
     * The only double field here, so unlike the int fields it can hold a fractional value.
     */
    private double frameIndex;
    private String fileName;
    private int videoFileId;
    /**
     * Stored as given; no unit or range is checked here.
     */
    private int screenInterval;
    private String videoPath;
    /**
     * imgPath and imgPathCompression are separate strings, and no setter updates one when the
     * other changes.
     */
    private String imgPath;

    private String fileTitle;
    private int imgFileId;
    /**
     * A primitive int, so an unset id reads as 0 rather than null.
     */
    private int id;
    private int communityId;
    private String imgPathCompression;
    /**
     * The audio id and audioPath are set independently; a nonzero id does not imply a non-null
     * path.
     */
    private int audioFileId;
    private String audioPath;

    public String getLocalAssetsResImgPath() {
        return localAssetsResImgPath;
    }

    public void setLocalAssetsResImgPath(String localAssetsResImgPath) {
        this.localAssetsResImgPath = localAssetsResImgPath;
    }

    public int getLocalMipmapResImg() {
        return localMipmapResImg;
    }

    public void setLocalMipmapResImg(int localMipmapResImg) {
        this.localMipmapResImg = localMipmapResImg;
    }

    public double getFrameIndex() {
        return frameIndex;
    }

    public void setFrameIndex(double frameIndex) {
        this.frameIndex = frameIndex;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getVideoFileId() {
        return videoFileId;
    }

    public void setVideoFileId(int videoFileId) {
        this.videoFileId = videoFileId;
    }

    public int getScreenInterval() {
        return screenInterval;
    }

    public void setScreenInterval(int screenInterval) {
        this.screenInterval = screenInterval;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getFileTitle() {
        return fileTitle;
    }

    public void setFileTitle(String fileTitle) {
        this.fileTitle = fileTitle;
    }

    public int getImgFileId() {
        return imgFileId;
    }

    public void setImgFileId(int imgFileId) {
        this.imgFileId = imgFileId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCommunityId() {
        return communityId;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }

    public String getImgPathCompression() {
        return imgPathCompression;
    }

    public void setImgPathCompression(String imgPathCompression) {
        this.imgPathCompression = imgPathCompression;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    /**
     * Returns 0 when no id was set, because the field is a primitive int.
     */
    public int getAudioFileId() {
        return audioFileId;
    }

    public void setAudioFileId(int audioFileId) {
        this.audioFileId = audioFileId;
    }
}
