/*
 * Binds the resources of a list item's detail page (images, audio with a cover image, and videos)
 * and keeps the bound video players by position so the page can play, pause or release them. Image
 * and audio binds record their paths with DownloadResourcesInfoFileStore before loading. Video
 * binds configure the player and attach a callback carrying the bind-time position, which forwards
 * completion and control taps to the ResourcePlayCompletedListener. Each player is then stored in
 * mHm, replacing any older entry for the same player.
 */
package com.dralenix.zxg.xhsy.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.dao.DownloadResourcesInfoFileStore;
import com.dralenix.zxg.xhsy.entity.PageItemDetailDataBean;
import com.dralenix.zxg.xhsy.inter.ResourcePlayCompletedListener;
import com.dralenix.zxg.xhsy.utils.GlideUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 列表某一项点击后的详情页面的资源显示的adapter
 */
public class ListItemDetailsRvAdapter extends ResourcesRvAdapter<PageItemDetailDataBean> {


    //外界的视频播放类回调接口
    private ResourcePlayCompletedListener resourcePlayCompletedListener;


    // 用来保存所有播放器，key为item的位置
    public HashMap<Integer, StandardGSYVideoPlayer> mHm = new HashMap<>();


    public ListItemDetailsRvAdapter(List<PageItemDetailDataBean> data) {
        super(data);
    }

    /**
     * There is no local asset path here, so every image comes from the getImg URL. A .gif
     * substring anywhere in that URL selects the GIF loader.
     */
    @Override
    public void convertImg(BaseViewHolder baseViewHolder, final PageItemDetailDataBean item) {
        // 保存资源信息
        DownloadResourcesInfoFileStore.getInstance().saveOrUpdateResourceInfo(item.getImg(), "img");

        ImageView imgPairIv = baseViewHolder.getView(R.id.sdv_item_resource_img);

        if(item.getImg().contains(".gif")) { // 若此url包含.gif -->> 加载Gif
            GlideUtils.loadViewAsGifModeData(getContext(), item.getImg(), imgPairIv);
        }else {
            GlideUtils.loadViewModeData(getContext(), item.getImg(), imgPairIv);
        }
    }

    @Override
    public void convertAudio(BaseViewHolder baseViewHolder, PageItemDetailDataBean item) {
        // 保存资源信息
        if(item.getImg() != null && !"".equals(item.getImg())) {
            // Only a non-empty cover image is recorded, while the audio URL is always recorded.
            DownloadResourcesInfoFileStore.getInstance().saveOrUpdateResourceInfo(item.getImg(), "img");
        }
        DownloadResourcesInfoFileStore.getInstance().saveOrUpdateResourceInfo(item.getAudioUrl(), "audio");

        // 音频
        ImageView audioImgIv = baseViewHolder.getView(R.id.sdv_item_resource_audio);
        // With no cover image a recycled view drops whatever image it last showed.
        if(item.getImg() != null && !"".equals(item.getImg())) { // 若path不为空
            if(item.getImg().contains(".gif")) { // 若此url包含.gif -->> 加载Gif
                GlideUtils.loadViewAsGifModeData(getContext(), item.getImg(), audioImgIv);
            }else {
                GlideUtils.loadViewModeData(getContext(), item.getImg(), audioImgIv);
            }
        } else {
            Glide.with(getContext()).clear(audioImgIv);
        }

    }

    @Override
    public void convertVideo(BaseViewHolder baseViewHolder, PageItemDetailDataBean item) {

        // 视频
        StandardGSYVideoPlayer videoPlayer = baseViewHolder.getView(R.id.gsyVideoPlayer);
        videoPlayer.getTitleTextView().setVisibility(View.GONE); //隐藏标题文字
        videoPlayer.getBackButton().setVisibility(View.GONE); // 隐藏返回按钮
        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);


        //不使用旋转工具
        videoPlayer.setNeedOrientationUtils(false);
        //是否需要显示WIFI的提示
        videoPlayer.setNeedShowWifiTip(false);
        // 失去音频焦点后,释放播放器
        videoPlayer.setReleaseWhenLossAudio(true);




        // The callback keeps the position from this bind, so a recycled view gets a fresh callback
        // with its new position.
        videoPlayer.setVideoAllCallBack(new ResourceCircleRvExoplayerCallBack(getItemPosition(item)));

        videoPlayer.setUp(item.getVideoUrl(), false, "");

        // A recycled player leaves the position it was bound to before, and each position keeps
        // the player bound to it last.
        mHm.values().remove(videoPlayer);
        // Example: a player bound first at position 1 and then rebound at 3 ends up as a single
        // entry under 3, so two positions never share one player.
        mHm.put(getItemPosition(item), videoPlayer);

    }


    /**
     * Events read this field when they fire; while it is null they are dropped after GSY's default
     * handling.
     */
    public void setResourcePlayCompletedListener(ResourcePlayCompletedListener resourcePlayCompletedListener) {
        this.resourcePlayCompletedListener = resourcePlayCompletedListener;
    }


    /**
     * Each override calls super first and then notifies the listener if it is set. Resume reports
     * false and stop reports true.
     */
    private class ResourceCircleRvExoplayerCallBack extends GSYSampleCallBack {

        private int position;
        public ResourceCircleRvExoplayerCallBack(int position) {
            this.position = position;
        }

        @Override
        public void onAutoComplete(String url, Object... objects) {
            super.onAutoComplete(url, objects);
            if (resourcePlayCompletedListener != null) {
                resourcePlayCompletedListener.resourcePlayComplete("video", position);
            }
        }

        @Override
        public void onClickBlank(String url, Object... objects) {
            super.onClickBlank(url, objects);
            if(resourcePlayCompletedListener != null) {
                resourcePlayCompletedListener.onClickVideoBlank();
            }
        }

        @Override
        public void onClickResume(String url, Object... objects) {
            super.onClickResume(url, objects);
            if(resourcePlayCompletedListener != null) {
                resourcePlayCompletedListener.clickVideoLayoutControlCirclePlay(false);
            }
        }

        @Override
        public void onClickStop(String url, Object... objects) {
            super.onClickStop(url, objects);

            if(resourcePlayCompletedListener != null) {
                resourcePlayCompletedListener.clickVideoLayoutControlCirclePlay(true);
            }
        }

    }



    // 暂停所有的播放View
    public void stopAllVideoView() {
        // Each registered player is paused but kept set up and left in the map.
        if(mHm == null || mHm.size() == 0) {
            return;
        }

        for(int i=0; i < mHm.size(); i++) {
            for (StandardGSYVideoPlayer player: mHm.values()
                 ) {
                player.onVideoPause();
            }
        }
    }

    // 释放所有的播放View
    public void releaseAllVideoView() {

        // The players are paused and released but left in the map;
        // clearVHolderHmAndReleaseAllVideo also empties it.
        if(mHm == null || mHm.size() == 0) {
            return;
        }

        for(int i=0; i < mHm.size(); i++) {
            for (StandardGSYVideoPlayer player: mHm.values()
            ) {
                player.onVideoPause();
                player.release();

            }
        }
    }

    // 获取map
    public HashMap<Integer, StandardGSYVideoPlayer> getVHMap() {
        // Returns the live map, not a copy.
        return mHm;
    }


    // 播放单个视频View
    public void playSingleVideoView(int index) {
        if(mHm == null || mHm.size() == 0) {
            return;
        }
        // A position with no registered player, such as an image or audio item, does nothing.
        if(mHm.containsKey(index) && mHm.get(index) != null) {
            if(mHm.get(index) instanceof  StandardGSYVideoPlayer) {
                StandardGSYVideoPlayer tempPlayer = mHm.get(index);
                tempPlayer.startPlayLogic();
                // Starting and then seeking to 0 makes the item play from its start each time.
                tempPlayer.seekTo(0);
            }
        }

    }

    // 暂停单个视频View
    public void stopSingleVideoView(int index) {
        if(mHm == null || mHm.size() == 0) {
            return;
        }
        if(mHm.containsKey(index) && mHm.get(index) != null) {
            // Pausing keeps the player set up so a later playSingleVideoView call can start it
            // again.
            if(mHm.get(index) instanceof  StandardGSYVideoPlayer) {
                StandardGSYVideoPlayer tempPlayer = mHm.get(index);
                tempPlayer.onVideoPause();
            }
        }

    }


    // 暂停并释放所有视频，并清空mHashMap中的数据，防止内存泄漏
    public void clearVHolderHmAndReleaseAllVideo() {
        // Release runs first and clear second, so no player leaves the map while it still holds
        // its playback resources.
        if(mHm == null || mHm.size() == 0) {
            return;
        }

        // 释放
        releaseAllVideoView();

        // 清空
        mHm.clear();
    }


}
