/*
 * Binds home carousel resources of three kinds (images, audio with a cover image, and videos) and
 * keeps the video players it has bound, keyed by item position. Callers use that map to play,
 * pause or release players. Every bind first records the resource path with
 * DownloadResourcesInfoFileStore under a type tag. Video binds configure the player and attach a
 * callback carrying the bind-time position, which forwards completion and control taps to the
 * registered ResourcePlayCompletedListener. Callers should finish with
 * clearVHolderHmAndReleaseAllVideo so that released players are also dropped from the map.
 */
package com.dralenix.zxg.xhsy.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.dao.DownloadResourcesInfoFileStore;
import com.dralenix.zxg.xhsy.entity.HomeAutoPlayResourcesDataBean;
import com.dralenix.zxg.xhsy.inter.ResourcePlayCompletedListener;
import com.dralenix.zxg.xhsy.utils.GlideUtils;
import com.dralenix.zxg.xhsy.widget.gsyvideo.UCStandardGSYVideoPlayer;

import java.util.HashMap;
import java.util.List;

/**
 * 首页轮播的所有类型的资源显示的adapter
 */
public class HomeResourceCircleRvAdapter extends ResourcesRvAdapter<HomeAutoPlayResourcesDataBean> {


    //外界的视频播放类回调接口
    private ResourcePlayCompletedListener resourcePlayCompletedListener;


    // 用来保存所有播放器，key为item的位置
    public HashMap<Integer, StandardGSYVideoPlayer> mHm = new HashMap<>();


    public HomeResourceCircleRvAdapter(List<HomeAutoPlayResourcesDataBean> data) {
        super(data);
    }

    /**
     * The path recorded is always the network image path, even when the local asset path is the
     * one shown.
     */
    @Override
    public void convertImg(BaseViewHolder baseViewHolder, HomeAutoPlayResourcesDataBean item) {
        // 保存资源信息
        DownloadResourcesInfoFileStore.getInstance().saveOrUpdateResourceInfo(item.getImgPath(), "img");

        ImageView imgPairIv = baseViewHolder.getView(R.id.sdv_item_resource_img);


        // 1.有本地图片路径则加载本地图片  2.否则加载网络图片
        if(!TextUtils.isEmpty(item.getLocalAssetsResImgPath())) {
            // A local asset path wins over the network path; in that case the network image is not
            // loaded at all.
            GlideUtils.loadViewWithDefaultQuality(getContext(), item.getLocalAssetsResImgPath(), imgPairIv);
        }else {
            // This is a substring test, so any URL containing .gif anywhere, such as one followed
            // by a query string, loads as an animated GIF.
            if(item.getImgPath().contains(".gif")) { // 若此url包含.gif -->> 加载Gif
                GlideUtils.loadViewAsGifModeData(getContext(), item.getImgPath(), imgPairIv);
            }else {
                GlideUtils.loadViewModeDataWithQualityDefault(getContext(), item.getImgPath(), false, imgPairIv);
            }
        }
    }

    @Override
    public void convertAudio(BaseViewHolder baseViewHolder, HomeAutoPlayResourcesDataBean item) {
        // 保存资源信息
        if(item.getImgPath() != null && !"".equals(item.getImgPath())) {
            // An empty cover path is not recorded, but the audio path is recorded unconditionally.
            DownloadResourcesInfoFileStore.getInstance().saveOrUpdateResourceInfo(item.getImgPath(), "img");
        }
        DownloadResourcesInfoFileStore.getInstance().saveOrUpdateResourceInfo(item.getAudioPath(), "audio");

        // 音频
        ImageView audioImgIv = baseViewHolder.getView(R.id.sdv_item_resource_audio);
        // With no cover image a recycled view drops whatever image it last showed.
        if(item.getImgPath() != null && !"".equals(item.getImgPath())) { // 若path不为空
            if(item.getImgPath().contains(".gif")) { // 若此url包含.gif -->> 加载Gif
                GlideUtils.loadViewAsGifModeData(getContext(), item.getImgPath(), audioImgIv);
            }else {
                GlideUtils.loadViewModeData(getContext(), item.getImgPath(), false, audioImgIv);
            }
        } else {
            Glide.with(getContext()).clear(audioImgIv);
        }

    }

    @Override
    public void convertVideo(BaseViewHolder baseViewHolder, HomeAutoPlayResourcesDataBean item) {

        // 视频
        UCStandardGSYVideoPlayer videoPlayer = baseViewHolder.getView(R.id.gsyVideoPlayer);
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




        // The position is fixed at bind time; when the view is rebound for another position it
        // gets a new callback carrying the new position.
        videoPlayer.setVideoAllCallBack(new ResourceCircleRvExoplayerCallBack(getItemPosition(item)));

        // Passing false turns off GSY's cache-while-playing for this URL; the empty title matches
        // the hidden title view.
        videoPlayer.setUp(item.getVideoPath(), false, "");


        Log.i("devtag", "do this ------ >>>> >>>index :  " + getItemPosition(item) + " , " + (videoPlayer == null));

        // A recycled player leaves the position it was bound to before, and each position keeps
        // the player bound to it last.
        mHm.values().remove(videoPlayer);
        // Example: player P, bound at position 0, is recycled for position 4; the entry for 0 is
        // removed and 4 maps to P, so playSingleVideoView(0) no longer finds it.
        mHm.put(getItemPosition(item), videoPlayer);

    }


    /**
     * Each callback reads this field when an event fires, so it can be set at any time, and while
     * it is null events are dropped.
     */
    public void setResourcePlayCompletedListener(ResourcePlayCompletedListener resourcePlayCompletedListener) {
        this.resourcePlayCompletedListener = resourcePlayCompletedListener;
    }


    /**
     * Each event runs GSY's default handling through super first, then notifies the listener if
     * one is set. Resume reports false and stop reports true to clickVideoLayoutControlCirclePlay.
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
        // An empty map returns at once; otherwise each registered player is paused but stays set
        // up and stays in the map.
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

        // Each player is paused before it is released. The players remain in the map afterward, so
        // clearVHolderHmAndReleaseAllVideo is the call that also empties it.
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
        // Returns the live map rather than a copy, so changes made by the caller affect later play
        // and stop calls.
        return mHm;
    }


    // 播放单个视频View
    public void playSingleVideoView(int index) {
        if(mHm == null || mHm.size() == 0) {
            return;
        }
        // An index with no registered player, such as a position holding an image or audio item,
        // is ignored.
        if(mHm.containsKey(index) && mHm.get(index) != null) {
            if(mHm.get(index) instanceof  StandardGSYVideoPlayer) {
                StandardGSYVideoPlayer tempPlayer = mHm.get(index);
                tempPlayer.startPlayLogic();
                // Seeking to 0 after starting makes each call play the video from its beginning.
                tempPlayer.seekTo(0);

            }else if(mHm.get(index) instanceof UCStandardGSYVideoPlayer) {
                UCStandardGSYVideoPlayer tempPlayer = (UCStandardGSYVideoPlayer) mHm.get(index);
                tempPlayer.startPlayLogic();
                tempPlayer.seekTo(0);

            }
        }

    }

    // 暂停单个视频View
    public void stopSingleVideoView(int index) {
        if(mHm == null || mHm.size() == 0) {
            return;
        }
        // Pausing keeps the player set up, unlike release, so playSingleVideoView can start it
        // again.
        if(mHm.containsKey(index) && mHm.get(index) != null) {
            if(mHm.get(index) instanceof  StandardGSYVideoPlayer) {
                StandardGSYVideoPlayer tempPlayer = mHm.get(index);
                tempPlayer.onVideoPause();
            }else if(mHm.get(index) instanceof  UCStandardGSYVideoPlayer) {
                UCStandardGSYVideoPlayer tempPlayer = (UCStandardGSYVideoPlayer) mHm.get(index);
                tempPlayer.onVideoPause();
            }
        }

    }


    // 暂停并释放所有视频，并清空mHashMap中的数据，防止内存泄漏
    public void clearVHolderHmAndReleaseAllVideo() {
        // Release has to run before clear; once the map is cleared it no longer holds the players
        // that need releasing.
        if(mHm == null || mHm.size() == 0) {
            return;
        }

        // 释放
        releaseAllVideoView();

        // 清空
        mHm.clear();
    }


}
