/*
 * Shows home banner items as image pages or video pages and lets the caller start, pause and
 * release the video players by banner position. getItemViewType maps each looped banner position
 * to the item's type, onCreateHolder turns that type into an image or video holder, and onBindView
 * fills the holder. Video binds also record the holder in a map keyed by position, which the play,
 * stop, release and clear methods read. Each video player gets a callback that carries its bind
 * position and forwards playback and click events to the listener registered through
 * setResourcePlayCompletedListener. setContext should be called before pages are bound, since its
 * context feeds image loading and raw-play setup.
 */
package com.dralenix.zxg.xhsy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.adapter.holder.ImageHolder;
import com.dralenix.zxg.xhsy.adapter.holder.VideoHolder;
import com.dralenix.zxg.xhsy.entity.HomeTemplateContentEntity;
import com.dralenix.zxg.xhsy.inter.ResourcePlayCompletedListener;
import com.dralenix.zxg.xhsy.utils.GlideUtils;
import com.dralenix.zxg.xhsy.widget.EnlargeVideoPlayerUtils;

import java.util.HashMap;
import java.util.List;

public class MainBannerAdapter extends BannerAdapter<HomeTemplateContentEntity.DataDTO.HomepageDTO.HomepageFileListDTO, RecyclerView.ViewHolder> {
    //视频播放
    private HashMap<Integer, RecyclerView.ViewHolder> mHm = new HashMap<>();
    private Context mContext;
    private ResourcePlayCompletedListener resourcePlayCompletedListener;

    public MainBannerAdapter(List<HomeTemplateContentEntity.DataDTO.HomepageDTO.HomepageFileListDTO> moduleList) {
        super(moduleList);
    }

    /**
     * The context is stored as given and is used on every bind, for Glide image loads and for
     * enableRawPlay on the player manager.
     */
    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Types 0 and 1 and any unknown value fall back to the image layout; only type 2 creates a
        // video holder.
        switch (viewType) {
            case 0:
            case 1:
                holder = new ImageHolder(BannerUtils.getView(parent, R.layout.item_resources_img));
                break;
            case 2:
                holder = new VideoHolder(BannerUtils.getView(parent, R.layout.item_resources_video));
                break;
            default:
                holder = new ImageHolder(BannerUtils.getView(parent, R.layout.item_resources_img));
                break;
        }
        return holder;
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, HomeTemplateContentEntity.DataDTO.HomepageDTO.HomepageFileListDTO bannerBean, int position, int size) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 0:
            case 1:
                ImageHolder imageHolder = (ImageHolder) holder;
                // An empty path leaves the image view untouched, so a recycled holder keeps the
                // image it showed before.
                if (!TextUtils.isEmpty(bannerBean.getFilePath())) {
                    GlideUtils.loadViewWithDefaultQuality(mContext, bannerBean.getFilePath(),
                            imageHolder.sdv_item_resource_img);
                }
                break;
            case 2:
                String videoUrl = bannerBean.getFilePath();
                if (videoUrl.endsWith("&videoType=live") || videoUrl.endsWith("?videoType=live")) {
                    if (videoUrl.endsWith("&videoType=live")) {
                        videoUrl = videoUrl.substring(0,
                                videoUrl.lastIndexOf("&videoType=live"));
                    }
                    if (videoUrl.endsWith("?videoType=live")) {
                        videoUrl = videoUrl.substring(0,
                                videoUrl.lastIndexOf("?videoType=live"));
                    }
                }
                VideoHolder videoHolder = (VideoHolder) holder;
                StandardGSYVideoPlayer gsyVideoPlayer = videoHolder.gsyVideoPlayer;
                ImageView iv_back = videoHolder.iv_back;
                // These calls go through static or singleton entry points, so they set
                // process-wide player choices and are repeated on every video bind.
                PlayerFactory.setPlayManager(IjkPlayerManager.class);//ijk模式
                IjkPlayerManager.setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT);//关闭ijk日志
                GSYVideoManager.instance().enableRawPlay(mContext);
                GSYVideoType.setRenderType(GSYVideoType.SUFRACE);//使用SurfaceView
                gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);//隐藏标题
                gsyVideoPlayer.getBackButton().setVisibility(View.GONE);//隐藏返回键
                gsyVideoPlayer.setIsTouchWiget(false);//滑动进度条设置
                gsyVideoPlayer.setIsTouchWigetFull(false);
                gsyVideoPlayer.setNeedShowWifiTip(false);
                gsyVideoPlayer.setReleaseWhenLossAudio(true);
                gsyVideoPlayer.setShowFullAnimation(false);//全屏动画
                // Both the fullscreen button and the back image run the same toggle. It reads the
                // enlarge flag before the listener is told, so the icon and back-image visibility
                // are chosen from the state as it stands before onFullScreen runs.
                gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (EnlargeVideoPlayerUtils.getInstance().isBannerEnlarge()) {
                            iv_back.setVisibility(View.GONE);
                            gsyVideoPlayer.getFullscreenButton().setImageResource(R.drawable.exo_ic_fullscreen_enter);
                        } else {
                            iv_back.setVisibility(View.VISIBLE);
                            gsyVideoPlayer.getFullscreenButton().setImageResource(R.drawable.exo_ic_fullscreen_exit);
                        }
                        if (resourcePlayCompletedListener != null) {
                            resourcePlayCompletedListener.onFullScreen();
                        }
                    }
                });
                iv_back.setOnClickListener(e -> {
                    if (EnlargeVideoPlayerUtils.getInstance().isBannerEnlarge()) {
                        iv_back.setVisibility(View.GONE);
                        gsyVideoPlayer.getFullscreenButton().setImageResource(R.drawable.exo_ic_fullscreen_enter);
                    } else {
                        iv_back.setVisibility(View.VISIBLE);
                        gsyVideoPlayer.getFullscreenButton().setImageResource(R.drawable.exo_ic_fullscreen_exit);
                    }
                    if (resourcePlayCompletedListener != null) {
                        resourcePlayCompletedListener.onFullScreen();
                    }
                });
                // The callback keeps the position from this bind, so its events report the
                // position the holder was last bound to.
                gsyVideoPlayer.setVideoAllCallBack(new ResourceCircleRvExoplayerCallBack(position));
                // Caching is off and the title is empty; playback is started later by
                // playSingleVideoView through startPlayLogic.
                gsyVideoPlayer.setUp(videoUrl, false, "");//播放地址
                // Registers the holder so the play, stop and release methods can find it by
                // position; a recycled holder leaves the position it was bound to before.
                mHm.values().remove(holder);
                mHm.put(position, holder);
                break;
        }
    }

    /**
     * 停止所有player
     */
    public void stopAllVideoView() {
        // Pauses only players reported as playing, and keeps every holder in the map so they can
        // be resumed by position later.
        if (mHm != null && mHm.size() != 0) {
            for (RecyclerView.ViewHolder viewHolder : mHm.values()) {
                if (viewHolder instanceof VideoHolder) {
                    StandardGSYVideoPlayer gsyVideoPlayer = ((VideoHolder) viewHolder).gsyVideoPlayer;
                    if (gsyVideoPlayer.isInPlayingState()) {
                        gsyVideoPlayer.onVideoPause();
                    }
                }
            }
        }
    }

    /**
     * 释放所有player
     */
    public void releaseAllVideoView() {
        // Pauses and then releases every mapped video player, but leaves the entries in the map;
        // clearVHolderHmAndReleaseAllVideo pairs this with clearing.
        if (mHm != null && mHm.size() != 0) {
            for (RecyclerView.ViewHolder viewHolder : mHm.values()) {
                if (viewHolder instanceof VideoHolder) {
                    StandardGSYVideoPlayer gsyVideoPlayer = ((VideoHolder) viewHolder).gsyVideoPlayer;
                    gsyVideoPlayer.onVideoPause();
                    gsyVideoPlayer.release();
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // getRealPosition turns the looping banner position into a data index, and the item's type
        // chooses the layout in onCreateHolder.
        return getData(getRealPosition(position)).getType();
    }

    /**
     * Returns the live map rather than a copy, so changes made by the caller affect what the play,
     * stop and release methods find.
     */
    public HashMap<Integer, RecyclerView.ViewHolder> getVHMap() {
        return mHm;
    }

    /**
     * The position must be the one that was passed to onBindView. The call does nothing when no
     * holder is stored there or when the stored holder is not a video holder.
     */
    public void playSingleVideoView(int position) {
        if (mHm != null && mHm.size() != 0) {
            if (mHm.containsKey(position)) {
                if (mHm.get(position) != null && mHm.get(position) instanceof VideoHolder) {
                    StandardGSYVideoPlayer gsyVideoPlayer = ((VideoHolder) mHm.get(position)).gsyVideoPlayer;
                    gsyVideoPlayer.startPlayLogic();
                }
            }
        }
    }

    /**
     * Same lookup as playSingleVideoView, but pauses the player at that position instead of
     * starting it.
     */
    public void stopSingleVideoView(int position) {
        if (mHm != null && mHm.size() != 0) {
            if (mHm.containsKey(position)) {
                if (mHm.get(position) != null && mHm.get(position) instanceof VideoHolder) {
                    StandardGSYVideoPlayer gsyVideoPlayer = ((VideoHolder) mHm.get(position)).gsyVideoPlayer;
                    gsyVideoPlayer.onVideoPause();
                }
            }
        }
    }

    public void clearVHolderHmAndReleaseAllVideo() {
        if (mHm != null && mHm.size() != 0) {
            // Release must come before clear, because once the map is empty releaseAllVideoView
            // has no holders left to reach.
            releaseAllVideoView();
            mHm.clear();
        }
    }

    /*不释放所有player,只清空map*/
    public void clearVHolderHmAndReleaseAllVideoNo() {
        // Holders are dropped without pausing, so players still running keep playing but can no
        // longer be reached by the stop or release methods.
        if (mHm != null && mHm.size() != 0) {
            mHm.clear();
        }
    }

    public void setResourcePlayCompletedListener(ResourcePlayCompletedListener resourcePlayCompletedListener) {
        this.resourcePlayCompletedListener = resourcePlayCompletedListener;
    }

    /*循环列表回调*/
    private class ResourceCircleRvExoplayerCallBack extends GSYSampleCallBack {
        /**
         * Fixed at construction and passed to every listener callback as the page index.
         */
        private int position;

        public ResourceCircleRvExoplayerCallBack(int pos) {
            this.position = pos;
        }

        @Override
        public void onPlayError(String url, Object... objects) {
            super.onPlayError(url, objects);
            if (resourcePlayCompletedListener != null) {
                resourcePlayCompletedListener.onPlayError(position);
            }
        }

        @Override
        public void onAutoComplete(String url, Object... objects) {
            super.onAutoComplete(url, objects);
            if (resourcePlayCompletedListener != null) {
                resourcePlayCompletedListener.resourcePlayComplete("video", position);
            }
        }

        /**
         * Tapping start or resume reports false and tapping stop reports true, so the listener can
         * pause or resume its own auto-advance while the user controls the video.
         */
        @Override
        public void onClickStartIcon(String url, Object... objects) {
            super.onClickStartIcon(url, objects);
            if (resourcePlayCompletedListener != null) {
                resourcePlayCompletedListener.clickVideoLayoutControlCirclePlay(false);
            }
        }

        @Override
        public void onClickStop(String url, Object... objects) {
            super.onClickStop(url, objects);
            if (resourcePlayCompletedListener != null) {
                resourcePlayCompletedListener.clickVideoLayoutControlCirclePlay(true);
            }
        }

        @Override
        public void onClickResume(String url, Object... objects) {
            super.onClickResume(url, objects);
            if (resourcePlayCompletedListener != null) {
                resourcePlayCompletedListener.clickVideoLayoutControlCirclePlay(false);
            }
        }

        @Override
        public void onClickBlank(String url, Object... objects) {
            super.onClickBlank(url, objects);
            if (resourcePlayCompletedListener != null) {
                resourcePlayCompletedListener.onClickVideoBlank();
            }
        }
    }
}
