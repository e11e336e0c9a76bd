/*
 * Shows a full-screen ViewPager2 of resources that plays itself forward. Each item is typed as
 * video (3), audio (2) or image (1), and each advance goes through scrollRvToNextItem: the
 * adapter's completion callback triggers it for video, ExoPlayer end or error events for audio,
 * and a 30-second handler message for items with neither. Data comes from the presenter into
 * showHomeCircleResources, or from bundled asset images when PhoneUtil says remote data cannot be
 * used. controlResourcePlay runs on every page change to stop the previous item's media, start the
 * current one, set the title and rearm the timer. onPause stops videos and releases the audio
 * player and timer, onDestroy also releases the videos, and onResume restarts the shown item;
 * visit statistics go out through EventBus and the static Constants fields.
 */
package com.dralenix.zxg.xhsy.ui;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.adapter.HomeResourceCircleRvAdapter;
import com.dralenix.zxg.xhsy.base.BaseActivity;
import com.dralenix.zxg.xhsy.constant.Constants;
import com.dralenix.zxg.xhsy.entity.HomeAutoPlayResourceEntity;
import com.dralenix.zxg.xhsy.entity.HomeAutoPlayResourcesDataBean;
import com.dralenix.zxg.xhsy.entity.StatisticsParamEntity;
import com.dralenix.zxg.xhsy.inter.ResourcePlayCompletedListener;
import com.dralenix.zxg.xhsy.mvp.HomeResourceCirclePlayContract;
import com.dralenix.zxg.xhsy.mvp.HomeResourceCirclePlayPresenter;
import com.dralenix.zxg.xhsy.utils.AppAnimationUtil;
import com.dralenix.zxg.xhsy.utils.PhoneUtil;
import com.dralenix.zxg.xhsy.widget.EmptyCallback;
import com.dralenix.zxg.xhsy.widget.ErrorCallback;
import com.dralenix.zxg.xhsy.widget.LoadingCallback;
import com.dralenix.zxg.xhsy.widget.NoNetCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class HomeResourceCirclePlayActivity extends BaseActivity
        implements HomeResourceCirclePlayContract.View, ResourcePlayCompletedListener {

    @BindView(R.id.ll_top_title)
    LinearLayout llTopTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_top_mask)
    FrameLayout flTopMask;
    @BindView(R.id.rv)
    ViewPager2 rv;
    @BindView(R.id.iv_pre_iv)
    ImageView ivPreIv;
    @BindView(R.id.iv_next_iv)
    ImageView ivNextIv;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Page argument passed to the presenter. bindView sets it to 1 when openPageType is
     * "clickOpenPage" or "autoOpenPage", and to 2 otherwise, including when the extra is absent.
     */
    private int currentPageIndex = 1;
    private int prePageIndex = -1;
    /**
     * Minimum list length. ctrlListData pads shorter server lists up to this many entries, and
     * showDefautPageData builds exactly this many.
     */
    private final int LIMITSIZE = 10;
    private HomeResourceCircleRvAdapter homeResourceCircleRvAdapter;
    private LoadService loadService;
    private RxTimerHandler rxTimerHandler;
    /**
     * Read from the intent in bindView; it picks both currentPageIndex and the value posted with
     * event_circle_finish when the last item ends.
     */
    private String openPageType = "";

    /**
     * Set when statistics start and reset to 0 by finishPageStatistics; a value of 0 makes the
     * reported duration 0.
     */
    private long pageStartTime = 0L;
    private List<HomeAutoPlayResourcesDataBean> resourcesLists = new ArrayList<>();
    /**
     * Whether the top mask and arrow buttons are currently shown; every tap handler flips it after
     * animating.
     */
    private boolean isPreTopViewShow = true;
    /**
     * Position the controls act on. scrollRvToNextItem and scrollRvToPreItem move it before the
     * pager settles, and controlResourcePlay sets it to the handled page.
     */
    private int mCurrentRvVisibleItemPosition = 0;
    /**
     * Last page controlResourcePlay handled. It starts at 0, so a page selection of item 0 on
     * first layout returns early, and showHomeCircleResources starts item 0 itself.
     */
    private int mPreRvVisibleItemPosition = 0;
    /**
     * One player is reused for every audio item; stopOrReleaseAllMediaResource releases it and
     * sets it to null, so the next initAudioPlayer call builds a new one.
     */
    private SimpleExoPlayer mAudioSimpleExoPlayer;
    private AudioPlayerEventListener mAudioPlayerEventListener;
    /**
     * Audio media sources cached by list position, so revisiting an item reuses its source instead
     * of building a new one.
     */
    private HashMap<Integer, MediaSource> mConMediaSourceHp;

    @Override
    public HomeResourceCirclePlayPresenter getPresenter() {
        return new HomeResourceCirclePlayPresenter(getBaseContext(), this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_home_resource_circle_play;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // getStringExtra returns null when the extra is missing; the equals calls are made on the
        // literals, so a null type falls into the currentPageIndex 2 branch.
        openPageType = getIntent().getStringExtra("openPageType");
        if (rxTimerHandler == null) {
            rxTimerHandler = new RxTimerHandler(this);
        }

        if (!("clickOpenPage".equals(openPageType) || "autoOpenPage".equals(openPageType))) {
            currentPageIndex = 2;
        } else {
            currentPageIndex = 1;
        }
        tvTitle.setText(getString(R.string.str_back));
        pageStatistics(String.valueOf(0), 0);
        // LoadSir wraps the pager; its reload handler shows loading and asks the presenter again
        // with the same page index.
        loadService = new LoadSir.Builder()
                .addCallback(new EmptyCallback())
                .addCallback(new LoadingCallback())
                .addCallback(new NoNetCallback())
                .addCallback(new ErrorCallback()).build()
                .register(rv, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadService.showCallback(LoadingCallback.class);
                        getPresenter().getHomeCircleResources(HomeResourceCirclePlayActivity.this, currentPageIndex);
                    }
                });
        loadService.showCallback(LoadingCallback.class);
        if (mConMediaSourceHp == null) {
            mConMediaSourceHp = new HashMap<>();
        }
        initView();
        // Without remote data the asset placeholders are shown at once and statistics timing is
        // not started here. With remote data the result arrives later in showHomeCircleResources,
        // showEmpty or showFaild.
        if (!PhoneUtil.isCanUseRemoteServerData(this)) {
            loadService.showCallback(SuccessCallback.class);
            showDefautPageData();
        } else {
            getPresenter().getHomeCircleResources(this, currentPageIndex);
            startThisPageStatistics();
        }
    }

    @Override
    public boolean checkNet() {
        return false;
    }

    /**
     * Fills the list with LIMITSIZE image items pointing at numbered asset files 0 through 9, then
     * starts the 30-second timer for item 0, since these items have no audio or video.
     */
    private void showDefautPageData() {
        resourcesLists.clear();
        for (int i = 0; i < LIMITSIZE; i++) {
            HomeAutoPlayResourcesDataBean dataBean = new HomeAutoPlayResourcesDataBean();
            dataBean.setLocalAssetsResImgPath("file:///android_asset/home_resource_circle" + i + ".webp");
            dataBean.setItemType(1);
            resourcesLists.add(dataBean);
        }
        homeResourceCircleRvAdapter.notifyDataSetChanged();
        switchRxTimer(0);
    }

    /**
     * Pads the list with image items up to LIMITSIZE. For a list of 7 the loop adds 3 items using
     * assets 0, 1 and 2, because the asset number restarts from 0 rather than continuing from the
     * current size; lists of 10 or more are left unchanged.
     */
    private void ctrlListData() {
        int size = resourcesLists.size();
        if (size < LIMITSIZE) {
            for (int i = 0; i < LIMITSIZE - size; i++) {
                HomeAutoPlayResourcesDataBean dataBean = new HomeAutoPlayResourcesDataBean();
                dataBean.setLocalAssetsResImgPath("file:///android_asset/home_resource_circle" + i + ".webp");
                dataBean.setItemType(1);
                resourcesLists.add(dataBean);
            }
        }
    }

    @Override
    public void showNoNet() {
    }

    @Override
    public void showSuccess() {
    }

    /**
     * Only records the current page key and level in the static Constants fields; it posts no
     * event.
     */
    private void pageStatistics(String pageId, int pageLevel) {
        Constants.menuKey = pageId;
        Constants.level = pageLevel;
    }

    private void nextPageStatistics(String pageId, int pageLevel, long visitDuration) {
        StatisticsParamEntity paramEntity = new StatisticsParamEntity();
        paramEntity.setMenuKey(pageId);
        paramEntity.setTime(visitDuration);
        paramEntity.setLevel(pageLevel);
        Constants.menuKey = pageId;
        Constants.level = pageLevel;
        EventBus.getDefault().post(paramEntity, "statistics");
    }

    /**
     * Posts the visit record, then clears the static page key and resets pageStartTime, so a later
     * finish without a new start reports 0 seconds.
     */
    private void finishPageStatistics(String pageId, int pageLevel, long visitDuration) {
        StatisticsParamEntity paramEntity = new StatisticsParamEntity();
        this.pageStartTime = 0;
        paramEntity.setMenuKey(pageId);
        paramEntity.setTime(visitDuration);
        paramEntity.setLevel(pageLevel);
        Constants.menuKey = "";
        Constants.level = pageLevel;
        EventBus.getDefault().post(paramEntity, "statistics");
    }

    /**
     * A tap on any item toggles the top mask and arrows according to isPreTopViewShow.
     */
    private void initView() {
        initViewVisibility();
        rv.registerOnPageChangeCallback(new ViewPager2ChangeListener());
        homeResourceCircleRvAdapter = new HomeResourceCircleRvAdapter(resourcesLists);
        homeResourceCircleRvAdapter.setResourcePlayCompletedListener(this);
        rv.setAdapter(homeResourceCircleRvAdapter);
        homeResourceCircleRvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isPreTopViewShow) {
                    hideView();
                    isPreTopViewShow = false;
                } else {
                    showView();
                    isPreTopViewShow = true;
                }
            }
        });
    }

    /**
     * Starts with both arrows gone and the mask hidden; with the list still empty and the position
     * at 0, hideView only animates the mask.
     */
    private void initViewVisibility() {
        ivPreIv.setVisibility(View.GONE);
        ivNextIv.setVisibility(View.GONE);
        hideView();
        isPreTopViewShow = false;
    }

    /**
     * 显示头部以及向前向后播放按钮
     */
    private void showView() {
        AppAnimationUtil.showTopView(flTopMask);
        // The previous arrow is never animated on the first item and the next arrow never on the
        // last; with an empty list only the mask is animated.
        if (mCurrentRvVisibleItemPosition != 0) {
            AppAnimationUtil.showLeftView(ivPreIv);
        }
        if (resourcesLists != null && resourcesLists.size() != 0) {
            if (mCurrentRvVisibleItemPosition != resourcesLists.size() - 1) {
                AppAnimationUtil.showRightView(ivNextIv);
            }
        }
    }

    /**
     * 隐藏头部以及向前向后播放按钮
     */
    private void hideView() {
        AppAnimationUtil.hideTopView(flTopMask);
        if (mCurrentRvVisibleItemPosition != 0) {
            AppAnimationUtil.hideLeftView(ivPreIv);
        }
        if (resourcesLists != null && resourcesLists.size() != 0) {
            if (mCurrentRvVisibleItemPosition != resourcesLists.size() - 1) {
                AppAnimationUtil.hideRightView(ivNextIv);
            }
        }
    }

    /**
     * Always cancels any pending advance message first, then rearms the 30-second advance only
     * when the item has neither a video path nor an audio path; those items advance from their own
     * playback end instead. The position must lie within the list.
     */
    private void switchRxTimer(int position) {
        if (resourcesLists != null && resourcesLists.size() != 0) {
            if (rxTimerHandler == null) {
                rxTimerHandler = new RxTimerHandler(this);
            }
            if ((resourcesLists.get(position).getVideoPath() != null && !"".equals(resourcesLists.get(position).getVideoPath()))
                    || (resourcesLists.get(position).getAudioPath() != null && !"".equals(resourcesLists.get(position).getAudioPath()))) {//视频或声音不走定时器
                rxTimerHandler.removeCallbacksAndMessages(null);
                //无声音且无视频
            } else {
                rxTimerHandler.removeCallbacksAndMessages(null);
                startRxTimer();
            }
        }
    }

    /**
     * Message what 0 after 30 000 ms; RxTimerHandler ignores the what value and advances from the
     * current position.
     */
    private void startRxTimer() {
        if (rxTimerHandler != null) {
            rxTimerHandler.sendEmptyMessageDelayed(0, 30 * 1000);
        }
    }

    /**
     * The early return also removes duplicates: scrollRvToNextItem calls this directly and
     * setCurrentItem triggers onPageSelected for the same page, and whichever call arrives second
     * finds mPreRvVisibleItemPosition already equal to the position.
     */
    private void controlResourcePlay(int position) {
        if (mPreRvVisibleItemPosition == position) {
            return;
        }
        // On the first item only the previous arrow is hidden and on the last only the next arrow;
        // in between, both follow the mask, gone when the mask is gone and visible otherwise.
        if (position == 0) {
            ivPreIv.setVisibility(View.GONE);
        } else if (position == resourcesLists.size() - 1) {
            ivNextIv.setVisibility(View.GONE);
        } else if (flTopMask.getVisibility() == View.GONE) {
            ivPreIv.setVisibility(View.GONE);
            ivNextIv.setVisibility(View.GONE);
        } else {
            ivPreIv.setVisibility(View.VISIBLE);
            ivNextIv.setVisibility(View.VISIBLE);
        }

        //停止播放当前的声音资源
        if (mPreRvVisibleItemPosition != position && mAudioSimpleExoPlayer != null) {
            // The listener is detached before pausing so a later end or error event from the old
            // item's source cannot advance the pager; initAudioPlayer attaches a fresh one.
            if (mAudioPlayerEventListener != null) {
                mAudioSimpleExoPlayer.removeListener(mAudioPlayerEventListener);
                mAudioPlayerEventListener = null;
            }
            mAudioSimpleExoPlayer.setPlayWhenReady(false);
        }
        //当前资源有声音
        if (!isCurItemDataAudioPathEmpty(position)) {
            initAudioPlayer(resourcesLists.get(position).getAudioPath(),position);
        }
        // The check reads the item being left, so only leaving a video item stops videos; leaving
        // an image or audio item skips the adapter call.
        if (mPreRvVisibleItemPosition != position && (resourcesLists.get(mPreRvVisibleItemPosition).getVideoPath() != null && !"".equals(resourcesLists.get(mPreRvVisibleItemPosition).getVideoPath()))) {
            //停止当前资源 避免video播放到 下一个页面
            Log.i("yuhuizhong", "do this ------position : "+position+" . pre :"+mPreRvVisibleItemPosition);
            homeResourceCircleRvAdapter.stopAllVideoView();
        }
        if (!isCurItemDataVideoPathEmpty(position)) { //当前资源是视频
            // A video item is played only if the adapter already holds an entry for that position
            // in mHm; otherwise nothing starts here.
            if (homeResourceCircleRvAdapter.mHm.containsKey(position)) {
                homeResourceCircleRvAdapter.playSingleVideoView(position);
            }
            if (resourcesLists.get(position).getFileTitle() != null && !"".equals(resourcesLists.get(position).getFileTitle())) {
                tvTitle.setText(resourcesLists.get(position).getFileTitle());
            }
        } else {//不是视频资源把返回用的title改过来
            // Non-video items reset the title to the literal back text, overwriting any file title
            // a previous video set.
            tvTitle.setText("返回");
        }
        // Both positions are updated before switchRxTimer, so the timer and later early-return
        // checks see the new page.
        mCurrentRvVisibleItemPosition = position;
        mPreRvVisibleItemPosition = position;
        switchRxTimer(position);
    }

    /**
     * Reuses the single player: points it at the cached source for this position, prepares it,
     * reattaches a listener when controlResourcePlay removed it, and starts playback at once.
     */
    private void initAudioPlayer(String voicePath,int position) {
        if (mAudioSimpleExoPlayer == null) {
            mAudioSimpleExoPlayer = new SimpleExoPlayer.Builder(this).build();
        }
        MediaSource mediaSource = createConMediaSource(position,voicePath);
        if (mAudioPlayerEventListener == null) {
            mAudioPlayerEventListener = new AudioPlayerEventListener();
        }
        mAudioSimpleExoPlayer.setMediaSource(mediaSource);
        mAudioSimpleExoPlayer.prepare();
        mAudioSimpleExoPlayer.addListener(mAudioPlayerEventListener);
        mAudioSimpleExoPlayer.setPlayWhenReady(true);
    }

    /**
     * Builds a progressive source for the audio URI once per position, using a data source factory
     * whose user agent comes from the app package name, and returns the cached one on later calls.
     * The map is recreated if stopOrReleaseAllMediaResource has set it to null.
     */
    private MediaSource createConMediaSource(int position,String voiceSourcePath) {
        if (mConMediaSourceHp == null) {
            mConMediaSourceHp = new HashMap<>();
        }
        if (!mConMediaSourceHp.containsKey(position)) {
            Uri mediaUri = Uri.parse(voiceSourcePath);
            String appPackageName = AppUtils.getAppPackageName();
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, appPackageName), null);
            MediaItem mediaItem = MediaItem.fromUri(mediaUri);
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(mediaItem);
            mConMediaSourceHp.put(position, mediaSource);
        }
        return mConMediaSourceHp.get(position);
    }

    /**
     * The position must lie within resourcesLists; an empty string counts as no path.
     */
    private boolean isCurItemDataAudioPathEmpty(int position) {
        return resourcesLists.get(position).getAudioPath() == null || "".equals(resourcesLists.get(position).getAudioPath());
    }

    private boolean isCurItemDataVideoPathEmpty(int position) {
        return resourcesLists.get(position).getVideoPath() == null || "".equals(resourcesLists.get(position).getVideoPath());
    }

    /**
     * Filters and types the server list, pads it, then starts item 0 by hand, because
     * controlResourcePlay skips position 0 on first selection.
     */
    @Override
    public void showHomeCircleResources(HomeAutoPlayResourceEntity entity) {
        List<HomeAutoPlayResourcesDataBean> data = entity.getData();
        //需要控制 itemType
        if (data != null && data.size() != 0) {
            loadService.showSuccess();
            ivPreIv.setVisibility(View.VISIBLE);
            ivNextIv.setVisibility(View.VISIBLE);
            // When the list has more than one item and the first has a video path, that first item
            // is dropped before typing.
            if (data.size()>1 && (data.get(0).getVideoPath() != null && !"".equals(data.get(0).getVideoPath()))) {
                data.remove(0);
            }
            // Items are collected first and removed after the loop, so removal does not shift
            // indexes while scanning.
            List<HomeAutoPlayResourcesDataBean> delDataLists = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                boolean isNoVideo = data.get(i).getVideoPath() == null || "".equals(data.get(i).getVideoPath());
                boolean isNoAudio = data.get(i).getAudioPath() == null || "".equals(data.get(i).getAudioPath());
                boolean isNoImg = data.get(i).getImgPath() == null || "".equals(data.get(i).getImgPath());
                //视频 音乐 图片都为空 删掉
                if (isNoVideo && isNoAudio && isNoImg) {
                    delDataLists.add(data.get(i));
                } else if ((data.get(i).getVideoPath() != null && !"".equals(data.get(i).getVideoPath()))) {
                    // Checked in the order video, audio, image, so an item with both a video and
                    // an audio path gets type 3 and plays as video.
                    data.get(i).setItemType(3);
                } else if ((data.get(i).getAudioPath() != null && !"".equals(data.get(i).getAudioPath()))) {
                    data.get(i).setItemType(2);
                } else if ((data.get(i).getImgPath() != null && !"".equals(data.get(i).getImgPath()))) {
                    data.get(i).setItemType(1);
                }
            }
            for (int i = 0; i < delDataLists.size(); i++) {
                // List.remove(Object) removes the first element equal to the collected item.
                if (data.contains(delDataLists.get(i))) {
                    data.remove(delDataLists.get(i));
                }
            }
            // resourcesLists is the list the adapter was built with, so it is cleared and refilled
            // in place rather than replaced.
            resourcesLists.clear();
            resourcesLists.addAll(data);
            // With, say, 4 items left after filtering, padding adds 6 asset images so the list
            // again has 10 entries.
            ctrlListData();
            homeResourceCircleRvAdapter.notifyDataSetChanged();
            // Audio starts the player now, a video waits for the next layout pass after
            // notifyDataSetChanged through rvOnGlobalLayoutListener, and any other item starts the
            // 30-second timer.
            if (!isCurItemDataAudioPathEmpty(0)) {
                initAudioPlayer(resourcesLists.get(0).getAudioPath(),0);
            } else if (!isCurItemDataVideoPathEmpty(0)) {
                if (homeResourceCircleRvAdapter != null){
                    rv.getViewTreeObserver().addOnGlobalLayoutListener(rvOnGlobalLayoutListener);
                }
            } else {
                switchRxTimer(0);
            }
        } else {
            loadService.showCallback(EmptyCallback.class);
        }
    }

    /**
     * Adapter callback when an item's playback completes; advances from the reported position.
     */
    @Override
    public void resourcePlayComplete(String path, int position) {
        scrollRvToNextItem(position);
    }

    /**
     * True restarts the 30-second advance from now, false cancels it; rxTimerHandler itself is
     * kept in both cases.
     */
    @Override
    public void clickVideoLayoutControlCirclePlay(boolean isCirclePlay) {
        if (isCirclePlay) {
            if (rxTimerHandler != null) {
                rxTimerHandler.removeCallbacksAndMessages(null);
            }
            startRxTimer();
        } else {
            if (rxTimerHandler != null) {
                rxTimerHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    public void onClickVideoBlank() {
        // With exactly one item only the mask is toggled, since there are no neighbours for the
        // arrows.
        if (isPreTopViewShow) {
            if (resourcesLists != null && resourcesLists.size() == 1) {
                AppAnimationUtil.hideTopView(flTopMask);
            } else {
                hideView();
            }
            isPreTopViewShow = false;
        } else {
            if (resourcesLists != null && resourcesLists.size() == 1) {
                AppAnimationUtil.showTopView(flTopMask);
            } else {
                showView();
            }
            isPreTopViewShow = true;
        }
    }

    @Override
    public void onClickPageLayout(int position) {

    }

    @Override
    public void onFullScreen() {

    }

    @Override
    public void onQuitFullscreen(int finalCurrentPlayPosition) {

    }

    @Override
    public void onPlayError(int position) {

    }

    @Override
    public void showEmpty() {
        loadService.showCallback(EmptyCallback.class);
    }

    @Override
    public void showFaild() {
        loadService.showCallback(ErrorCallback.class);
    }

    /**
     * Keeps its own last page, so a repeated selection of the same page is ignored before
     * controlResourcePlay's own check.
     */
    private class ViewPager2ChangeListener extends ViewPager2.OnPageChangeCallback {
        private int currentPage = -1;

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            if (currentPage != position) {
                currentPage = position;
                Log.i("dfadsaf", currentPage + "");
                controlResourcePlay(currentPage);
            }
        }
    }

    /**
     * When scrolling stops, finds the view the snap helper settled on and, if its position
     * changed, passes it to controlResourcePlay.
     */
    private class RvScrollChangeListener extends RecyclerView.OnScrollListener {
        private PagerSnapHelper pagerSnapHelper;
        private LinearLayoutManager linearLayoutManager;
        private int currentPage = -1;


        public RvScrollChangeListener(PagerSnapHelper pagerSnapHelper, LinearLayoutManager linearLayoutManager) {
            this.pagerSnapHelper = pagerSnapHelper;
            this.linearLayoutManager = linearLayoutManager;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    View snapView = pagerSnapHelper.findSnapView(linearLayoutManager);
                    if (snapView != null) {
                        int position = linearLayoutManager.getPosition(snapView);
                        if (currentPage != position){
                            currentPage = position;
                            Log.i("dfadsaf",currentPage+"");
                            controlResourcePlay(currentPage);
                        }
                    }
                    break;
            }

        }
    }

    /**
     * Below the last item it moves both the tracked position and the pager one step forward and
     * runs controlResourcePlay; on the last item it posts event_circle_finish with "1" for click
     * or auto opens and "2" otherwise, then finishes the activity.
     */
    private void scrollRvToNextItem(int position) {
        if (position < resourcesLists.size() - 1) {
            mCurrentRvVisibleItemPosition = mCurrentRvVisibleItemPosition + 1;
            rv.setCurrentItem(position + 1);
            controlResourcePlay(mCurrentRvVisibleItemPosition);
        } else {
            if ("autoOpenPage".equals(openPageType) || "clickOpenPage".equals(openPageType)) {
                EventBus.getDefault().post("1", "event_circle_finish");
            } else {
                EventBus.getDefault().post("2", "event_circle_finish");
            }
            finish();
        }
    }

    /**
     * Does nothing on the first item or when the position is past the end; otherwise mirrors
     * scrollRvToNextItem one step back.
     */
    private void scrollRvToPreItem(int position) {
        if (position != 0) {
            if (position > resourcesLists.size() - 1) {
                return;
            }
            mCurrentRvVisibleItemPosition = mCurrentRvVisibleItemPosition - 1;
            rv.setCurrentItem(position - 1);
            controlResourcePlay(mCurrentRvVisibleItemPosition);
        }
    }

    @OnClick({R.id.iv_pre_iv, R.id.iv_next_iv, R.id.ll_top_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pre_iv: //播放上一个
                scrollRvToPreItem(mCurrentRvVisibleItemPosition);
                break;
            case R.id.iv_next_iv: //播放下一个
                scrollRvToNextItem(mCurrentRvVisibleItemPosition);
                break;
            // The title bar finishes the activity; the back icon and title are recoloured after
            // finish is requested, while the views still exist.
            case R.id.ll_top_title: //返回
                finish();
                switchBtnStyle();
                break;
        }
    }

    private void switchBtnStyle() {
        ivBack.setImageDrawable(getResources().getDrawable(R.mipmap.i_back_blue));
        tvTitle.setTextColor(getResources().getColor(R.color.blue));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Pausing ends the statistics visit and stops media: the audio player is released, the timer
     * handler is cleared to null, and videos are stopped but kept.
     */
    @Override
    protected void onPause() {
        super.onPause();
        finishThisPageStatistics();
        stopOrReleaseAllMediaResource(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Statistics restart on resume only when mPageShowTime is above 2. The first start happens
        // in bindView after remote loading. The pause released the audio player and the timer and
        // stopped the videos, so the shown item starts again too.
        if (mPageShowTime > 2){
            startThisPageStatistics();
            if (resourcesLists.size() != 0) {
                if (!isCurItemDataAudioPathEmpty(mCurrentRvVisibleItemPosition)) {
                    initAudioPlayer(resourcesLists.get(mCurrentRvVisibleItemPosition).getAudioPath(), mCurrentRvVisibleItemPosition);
                } else if (!isCurItemDataVideoPathEmpty(mCurrentRvVisibleItemPosition)) {
                    homeResourceCircleRvAdapter.playSingleVideoView(mCurrentRvVisibleItemPosition);
                }
                // switchRxTimer recreates the handler that onPause set to null before rearming it.
                switchRxTimer(mCurrentRvVisibleItemPosition);
            }
        }
    }

    /**
     * Records the start time, sets the page key and level, and posts startTimer;
     * finishThisPageStatistics is its counterpart and posts finishTimer.
     */
    private void startThisPageStatistics(){
        pageStartTime = System.currentTimeMillis();
        pageStatistics(String.valueOf(0), 0);
        //开启计时器
        EventBus.getDefault().post("aaa", "startTimer");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopOrReleaseAllMediaResource(true);
    }

    private void finishThisPageStatistics(){
        //关闭计时器
        EventBus.getDefault().post("aaa", "finishTimer");
        long time = 0L;
        if (pageStartTime > 0) {
            // Whole seconds taken modulo 30: a 75 000 ms visit gives 75 seconds and reports 75 %
            // 30 = 15. The value stays 0 when the start was never recorded or was already reset.
            time = Math.abs(System.currentTimeMillis() - pageStartTime) / 1000 % 30;
        }
        finishPageStatistics(String.valueOf(0), 0, time);
    }

    /**
     * Audio and timer are released in both cases, and the source cache is cleared only together
     * with a player release. With isOnDestroy false the adapter's videos are only stopped; with
     * true the adapter releases them and clears its holder map.
     */
    private void stopOrReleaseAllMediaResource(boolean isOnDestroy){
        if (mAudioSimpleExoPlayer != null) {
            if (mAudioPlayerEventListener != null){
                mAudioSimpleExoPlayer.removeListener(mAudioPlayerEventListener);
                mAudioPlayerEventListener = null;
            }
            mAudioSimpleExoPlayer.setPlayWhenReady(false);
            mAudioSimpleExoPlayer.release();
            mAudioSimpleExoPlayer = null;
            if (mConMediaSourceHp != null && mConMediaSourceHp.size() != 0){
                mConMediaSourceHp.clear();
                mConMediaSourceHp = null;
            }
        }
        if (rxTimerHandler != null){
            rxTimerHandler.removeCallbacksAndMessages(null);
            rxTimerHandler = null;
        }
        if (homeResourceCircleRvAdapter != null) {
            if (isOnDestroy){
                homeResourceCircleRvAdapter.clearVHolderHmAndReleaseAllVideo();
            }else{
                homeResourceCircleRvAdapter.stopAllVideoView();
            }
        }
    }

    /**
     * Bound to the looper of the thread that created it, and holds the activity only through a
     * weak reference, so a pending 30-second message does not keep it reachable; when the activity
     * is still there it advances from the current position.
     */
    private static class RxTimerHandler extends Handler {
        private WeakReference<HomeResourceCirclePlayActivity> mActivityWeakReference;

        RxTimerHandler(HomeResourceCirclePlayActivity activity) {
            this.mActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HomeResourceCirclePlayActivity activity = mActivityWeakReference.get();
            if (activity != null) {
                activity.scrollRvToNextItem(activity.mCurrentRvVisibleItemPosition);
            }
        }
    }

    /**
     * Attached to the audio player only while the current item's audio plays; both an error and
     * reaching the ended state advance to the next item, so a failing audio item is skipped.
     */
    private class AudioPlayerEventListener implements Player.Listener{

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            scrollRvToNextItem(mCurrentRvVisibleItemPosition);
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            Log.i("playWhenReady","playbackState:"+playbackState);
            if (playbackState == Player.STATE_ENDED){
                scrollRvToNextItem(mCurrentRvVisibleItemPosition);
            }
        }
    }

    /**
     * Plays item 0's video on the first layout pass after the list is shown, then removes itself,
     * so it runs once per registration.
     */
    private ViewTreeObserver.OnGlobalLayoutListener rvOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (rv != null && homeResourceCircleRvAdapter != null){
                homeResourceCircleRvAdapter.playSingleVideoView(0);
                rv.getViewTreeObserver().removeOnGlobalLayoutListener(rvOnGlobalLayoutListener);
            }
        }
    };
}
