/*
 * Shows the items of a news entry or column, fetched page by page through the presenter, in one of
 * three forms picked by the first response: a web page when the first item carries a link, a
 * three-column vertical video grid when the show attribute contains "videoCover", or a horizontal
 * pager of image, audio and video items otherwise. In the pager, a PagerSnapHelper scroll listener
 * calls controlResourcePlay each time a page settles. That method stops the previous media, starts
 * the new item's audio through one shared ExoPlayer or its video through the adapter, and arms a
 * 30-second timer for items with neither. Media completion, player errors and that timer all lead
 * to scrollRvToNextItem, which finishes the activity after the last item. Page statistics are
 * posted on EventBus on start, pause and resume; media stops on pause and is released on destroy.
 */
package com.dralenix.zxg.xhsy.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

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
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.dralenix.zxg.commonlibrary.utils.encrypt_decrypt.md5.MD5Encoder;
import com.dralenix.zxg.commonlibrary.utils.net.NetWorkUtil;
import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.adapter.ListItemDetailsRvAdapter;
import com.dralenix.zxg.xhsy.adapter.VideoListRvAdapter;
import com.dralenix.zxg.xhsy.base.BaseActivity;
import com.dralenix.zxg.xhsy.constant.Constants;
import com.dralenix.zxg.xhsy.dao.UserSp;
import com.dralenix.zxg.xhsy.entity.PageItemDetailDataBean;
import com.dralenix.zxg.xhsy.entity.PageItemDetailsEntity;
import com.dralenix.zxg.xhsy.entity.StatisticsParamEntity;
import com.dralenix.zxg.xhsy.entity.UserEntity;
import com.dralenix.zxg.xhsy.inter.ResourcePlayCompletedListener;
import com.dralenix.zxg.xhsy.mvp.ListItemDetailsContract;
import com.dralenix.zxg.xhsy.mvp.ListItemDetailsPresenter;
import com.dralenix.zxg.xhsy.utils.AppAnimationUtil;
import com.dralenix.zxg.xhsy.widget.CommonWebView;
import com.dralenix.zxg.xhsy.widget.EmptyCallback;
import com.dralenix.zxg.xhsy.widget.ErrorCallback;
import com.dralenix.zxg.xhsy.widget.LayoutLoadMoreView;
import com.dralenix.zxg.xhsy.widget.LoadingCallback;
import com.dralenix.zxg.xhsy.widget.NoNetCallback;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * @explain 竖向视频列表分页以及水平滑动资源页的Activity
 * 获取多个视频,图片,音频资源;音频与视频自动播放,播完自动滑动
 **/
public class ListItemDetailsActivity extends BaseActivity
        implements ListItemDetailsContract.View, ResourcePlayCompletedListener {

    /**
     * One RecyclerView serves as the horizontal pager or the vertical grid, depending on the first
     * response; LoadSir is registered on it, so its loading, empty and error states replace this
     * view.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Its visibility decides, in controlResourcePlay, whether the previous/next arrows appear on a
     * middle item.
     */
    @BindView(R.id.fl_top_mask)
    FrameLayout flTopMask;
    @BindView(R.id.ll_top_title)
    LinearLayout llTopTitle;

    @BindView(R.id.iv_pre_iv)
    ImageView ivPreIv;
    @BindView(R.id.iv_next_iv)
    ImageView ivNextIv;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rl_loading)
    RelativeLayout rl_loading;
    @BindView(R.id.iv_loading)
    ImageView iv_loading;

    /**
     * Visible only in web mode, when the first item of the first response has a link; rv is hidden
     * then.
     */
    @BindView(R.id.commonWebView)
    CommonWebView commonWebView;

    /**
     * Wraps rv with the loading, empty, no-network and error callbacks; its reload listener
     * restarts the request from page 1.
     */
    private LoadService loadService;
    private int mNewsId = 0;
    private String mNewsName = "";
    /**
     * "-1" means no column id was passed. Throughout, the menu key is the column id with level 2
     * when one exists, and otherwise the news id with level 3.
     */
    private String mColumnIdStr = "-1";
    /**
     * Start time in milliseconds of the current statistics period; 0 means no period is open, so a
     * finish without a start reports 0 seconds.
     */
    private long parentPageStartTime = 0;  //父类页面统计相关
    private String mShowAttr = "";
    private String mPageType = "";
    /**
     * Page number sent with the next request; videoListLoadMore and showListItemDetailsData decide
     * when it moves.
     */
    private Integer mPageNum = 1;
    /**
     * Page size sent with every request, first load and load-more alike.
     */
    private Integer mPageCountLimit = 6;
    private ListItemDetailsRvAdapter listItemDetailsRvAdapter;
    /**
     * Items of the horizontal pager, holding only items with a video, audio or image;
     * dealWithHorizontalData fills it in place and the adapter is built on this list.
     */
    private List<PageItemDetailDataBean> resourcesLists = new ArrayList<>();
    /**
     * Whether the top mask and arrows count as shown; each tap on an item or on the video blank
     * area flips it.
     */
    private boolean isPreTopViewShow = true;
    /**
     * Single player used for audio items, created on first use and released on every pause and on
     * destroy.
     */
    private SimpleExoPlayer mAudioSimpleExoPlayer;
    /**
     * Item currently shown in the pager; timer, completion and arrow clicks all advance from this
     * index.
     */
    private int mCurrentRvVisibleItemPosition = 0;
    /**
     * Last position controlResourcePlay acted on, compared against to skip a repeated settle on
     * the same page.
     */
    private int mPreRvVisibleItemPosition = 0;
    /**
     * Position of a video chosen before its view holder existed, or -1 when none is waiting.
     */
    private int mWaitingVideoPosition = -1;
    private RxTimerHandler rxTimerHandler;
    /**
     * Load-more gate: true only while a further page may be requested and none is in flight.
     */
    private boolean loadFlag = false;
    /**
     * Becomes "webPage" when a link is loaded; the title click and the back key then navigate the
     * web history first.
     */
    private String mPrimaryPageType = "listPage";//一级页面类型(webPage;listPage)
    private String mUrl = "";
    /**
     * Set once the web view reports a URL other than mUrl, so that coming back to mUrl triggers
     * one reload.
     */
    private boolean mIsLoadHomePage = false;

    @Override
    public ListItemDetailsPresenter getPresenter() {
        // Each call builds a new presenter, passing this activity for both constructor arguments.
        return new ListItemDetailsPresenter(this, this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_list_item_details;
    }

    @Override
    public void bindView(Bundle bundle) {
        Intent intent = getIntent();
        mNewsId = intent.getIntExtra("newsId", 0);
        mNewsName = intent.getStringExtra("title");
        mShowAttr = intent.getStringExtra("showAttr");
        // The show attribute also serves as the page type sent to the presenter; a value
        // containing "videoCover" selects the grid mode.
        mPageType = mShowAttr;
        Log.i("daddddddddddddf", mShowAttr);
        if (intent.getStringExtra("columnId") != null) {
            mColumnIdStr = intent.getStringExtra("columnId");
        }
        tvTitle.setText(mNewsName);

        changePageStatisticsParams();

        // Callbacks must be added before any of them is passed to showCallback.
        loadService = new LoadSir.Builder()
                .addCallback(new EmptyCallback())
                .addCallback(new LoadingCallback())
                .addCallback(new NoNetCallback())
                .addCallback(new ErrorCallback())
                .build()
                .register(rv, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                mPageNum = 1;
                // Example: columnId "12" sends key "12" and level "2"; no columnId with newsId 5
                // sends key "5" and level "3".
                getPresenter().getListItemDetails(ListItemDetailsActivity.this, mNewsId,
                        !"-1".equals(mColumnIdStr) ? mColumnIdStr : String.valueOf(mNewsId),
                        String.valueOf(!"-1".equals(mColumnIdStr) ? 2 : 3),
                        mPageType, mPageNum, mPageCountLimit);  //主键传mNewsId,columnId传mColumnIdStr
            }
        });

        loadService.showCallback(LoadingCallback.class);
        // Offline, the no-network view stays up and neither the request nor the page statistics
        // start.
        if (!NetWorkUtil.isNetWorkConnected(this)) {
            loadService.showCallback(NoNetCallback.class);
            return;
        }
        getPresenter().getListItemDetails(this, mNewsId,
                !"-1".equals(mColumnIdStr) ? mColumnIdStr : String.valueOf(mNewsId),
                String.valueOf(!"-1".equals(mColumnIdStr) ? 2 : 3), mPageType, mPageNum, mPageCountLimit); //传接口地址和参数

        //页面统计开始
        startThisPageStatistics();
    }

    private void changePageStatisticsParams() {
        // These globals are read outside this class; they are set again by startThisPageStatistics
        // on every resume.
        Constants.menuKey = !"-1".equals(mColumnIdStr) ? mColumnIdStr : String.valueOf(mNewsId);
        Constants.level = !"-1".equals(mColumnIdStr) ? 2 : 3;
    }

    /**
     * Cache of audio media sources keyed by pager position, so revisiting an audio item reuses its
     * source until the player is released.
     */
    private HashMap<Integer, MediaSource> mConMediaSourceHp;

    private void initHorizontalViews() {
        // Created here or lazily in createConMediaSource, whichever runs first.
        if (mConMediaSourceHp == null) {
            mConMediaSourceHp = new HashMap<>();
        }
        initView();
    }

    /**
     * 页面统计
     */
    private void pageStatistics(long visitDuration) {
        // Builds the same key and level as changePageStatisticsParams and posts them on the
        // "statistics" tag with the given duration.
        StatisticsParamEntity statisticsParamEntity = new StatisticsParamEntity();
        statisticsParamEntity.setMenuKey(!"-1".equals(mColumnIdStr) ? mColumnIdStr : String.valueOf(mNewsId));
        statisticsParamEntity.setTime(visitDuration);
        statisticsParamEntity.setLevel(!"-1".equals(mColumnIdStr) ? 2 : 3);

        Constants.menuKey = !"-1".equals(mColumnIdStr) ? mColumnIdStr : String.valueOf(mNewsId);
        Constants.level = "-1".equals(mColumnIdStr) ? 3 : 2;

        EventBus.getDefault().post(statisticsParamEntity, "statistics");
    }

    private void initView() {
        // Starts with mask and arrows hidden, so the first tap shows them.
        initViewVisibility();

        //初始化rv
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);//在创建过程中 ，参数1：context对象, 参数2：加载纵向还是横向
        rv.setLayoutManager(linearLayoutManager);  //设置排布方向
        // The snap helper stops a fling on a single item, which turns the horizontal list into a
        // pager.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rv);
        // The abstract onLoadMore fires when the last item becomes fully visible; the loadFlag
        // gate inside videoListLoadMore decides whether a request goes out.
        rv.addOnScrollListener(new RvScrollChangeListener(pagerSnapHelper, linearLayoutManager) {
            @Override
            public void onLoadMore() {
                videoListLoadMore();
            }
        });

        listItemDetailsRvAdapter = new ListItemDetailsRvAdapter(resourcesLists);
        // The adapter reports media completion and taps on the video blank area back through the
        // ResourcePlayCompletedListener methods below.
        listItemDetailsRvAdapter.setResourcePlayCompletedListener(this);
        rv.setAdapter(listItemDetailsRvAdapter);

        listItemDetailsRvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles mask and arrows together with the flag, so the next tap does the
                // opposite.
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

    private void switchRxTimer(int position) {
        // Empty list: no timer is started and no handler is created.
        if (resourcesLists == null || resourcesLists.size() == 0) {
            return;
        }
        // Created once and reused; it holds the activity only weakly.
        if (rxTimerHandler == null) {
            rxTimerHandler = new RxTimerHandler(this);
        }
        // Audio or video items advance when their playback ends, so only their pending timer is
        // cleared. Image-only items restart a fresh 30-second timer, so a message left by the
        // previous item cannot cut this one short.
        if ((resourcesLists.get(position).getVideoUrl() != null && !"".equals(resourcesLists.get(position).getVideoUrl()))
                || (resourcesLists.get(position).getAudioUrl() != null && !"".equals(resourcesLists.get(position).getAudioUrl()))) {
            rxTimerHandler.removeCallbacksAndMessages(null);
        } else {
            rxTimerHandler.removeCallbacksAndMessages(null);
            startRxTimer();
        }
    }

    private void startRxTimer() {
        if (rxTimerHandler != null) {
            // Posts message 0 after 30000 ms (30 s); handleMessage then advances from whatever
            // item is current at that moment.
            rxTimerHandler.sendEmptyMessageDelayed(0, 30000);
        }
    }

    /**
     * Static, with a weak reference, so a delayed message still pending does not keep a finished
     * activity reachable.
     */
    private static class RxTimerHandler extends Handler {

        private WeakReference<ListItemDetailsActivity> mActivityWeakReference;

        RxTimerHandler(ListItemDetailsActivity activity) {
            mActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ListItemDetailsActivity activity = mActivityWeakReference.get();

            // Null once the activity has been collected; the message is then dropped.
            if (activity != null) {
                activity.scrollRvToNextItem(activity.mCurrentRvVisibleItemPosition);
            }
        }

    }

    /**
     * description: 播放或暂停资源
     **/
    private void controlResourcePlay(int position) {
        // Settling again on the same page is ignored, so the current media does not restart. Past
        // this point position always differs from the previous one, so the checks below always
        // pass. Only a video that was chosen before its holder was bound starts on the settle.
        if (mPreRvVisibleItemPosition == position) {
            if (mWaitingVideoPosition == position && listItemDetailsRvAdapter.mHm.containsKey(position)) {
                mWaitingVideoPosition = -1;
                listItemDetailsRvAdapter.playSingleVideoView(position);
            }
            return;
        }
        // Arrow rule: position 0 hides "previous", the last item hides "next", and a middle item
        // shows both only while the top mask is visible.
        if (position == 0) {
            ivPreIv.setVisibility(View.GONE);
        } else if (position == resourcesLists.size() - 1) {
            ivNextIv.setVisibility(View.GONE);
        } else {
            if (flTopMask.getVisibility() == View.GONE) {
                ivPreIv.setVisibility(View.GONE);
                ivNextIv.setVisibility(View.GONE);
            } else {
                ivPreIv.setVisibility(View.VISIBLE);
                ivNextIv.setVisibility(View.VISIBLE);
            }
        }
        if (mPreRvVisibleItemPosition != position) {
            // The listener is detached before pausing, so the old track's state changes cannot
            // trigger an advance; initAudioPlayer attaches a fresh one.
            if (mAudioSimpleExoPlayer != null) {
                if (mAudioPlayerEventListener != null) {
                    mAudioSimpleExoPlayer.removeListener(mAudioPlayerEventListener);
                    mAudioPlayerEventListener = null;
                }
                mAudioSimpleExoPlayer.setPlayWhenReady(false);
            }
        }
        // Audio is checked before video; an item with both starts its audio and then also its
        // video.
        if (!isCurItemDataAudioPathEmpty(position)) {
            initAudioPlayer(resourcesLists.get(position).getAudioUrl(), position);
        }
        //视频播放 & 统一处理
        if (mPreRvVisibleItemPosition != position) {
            listItemDetailsRvAdapter.stopAllVideoView();
        }
        // Clears any older waiting position, so only this item's video can be started later by a
        // settle.
        mWaitingVideoPosition = -1;
        if (!isCurItemDataVideoPathEmpty(position)) {
            // A video plays only if the adapter already holds a view holder for this position.
            // Positions that have not been laid out yet wait for the page to settle.
            if (listItemDetailsRvAdapter.mHm.containsKey(position)) {
                listItemDetailsRvAdapter.playSingleVideoView(position);
            } else {
                mWaitingVideoPosition = position;
            }
        }
        // Both indexes move together; the next settle on this page hits the early return at the
        // top.
        mCurrentRvVisibleItemPosition = position;
        mPreRvVisibleItemPosition = position;
        // Cancels or rearms the auto-advance timer for the newly shown item.
        switchRxTimer(position);
    }


    /**
     * Non-null only while attached to mAudioSimpleExoPlayer; stopping media and changing page set
     * it back to null.
     */
    private AudioPlayerEventListener mAudioPlayerEventListener;

    /**
     * 初始化音频
     * @param position
     */
    private void initAudioPlayer(String audioPath, int position) {
        //实例化SimpleExoPlayer
        if (mAudioSimpleExoPlayer == null) {
            mAudioSimpleExoPlayer = new SimpleExoPlayer.Builder(this).build();
        }
        //资源设置
        MediaSource mediaSource = createConMediaSource(position, audioPath);
        // A new listener is created only after the old one was detached and cleared, so one
        // listener is active per player.
        if (mAudioPlayerEventListener == null) {
            mAudioPlayerEventListener = new AudioPlayerEventListener();
        }
        mAudioSimpleExoPlayer.setMediaSource(mediaSource);
        mAudioSimpleExoPlayer.prepare();
        mAudioSimpleExoPlayer.addListener(mAudioPlayerEventListener);
        mAudioSimpleExoPlayer.setPlayWhenReady(true);
    }

    private MediaSource createConMediaSource(int position, String musicPath) {
        // The cache is dropped whenever the player is released, so it is rebuilt here.
        if (mConMediaSourceHp == null) {
            mConMediaSourceHp = new HashMap<>();
        }
        // Only the first request for a position builds a source; later ones for the same position
        // return the cached one even if a different path is passed.
        if (!mConMediaSourceHp.containsKey(position)) {
            Uri mediaUri = Uri.parse(musicPath);
            String appPackageName = AppUtils.getAppPackageName();
            // User agent built from the package name; no transfer listener is attached.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, appPackageName), null);
            MediaItem mediaItem = MediaItem.fromUri(mediaUri);
            MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
            mConMediaSourceHp.put(position, mediaSource);
        }
        return mConMediaSourceHp.get(position);

    }

    /**
     * Inner, non-static class, so its callbacks read this activity's current position.
     */
    private class AudioPlayerEventListener implements Player.Listener {

        // 播放结束自动下一项
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            Log.i("playWhenReady", "playbackState:" + playbackState);
            // When an audio track finishes, the pager advances just
            // as it does when media completes in the adapter.
            if (playbackState == Player.STATE_ENDED) {
                scrollRvToNextItem(mCurrentRvVisibleItemPosition);
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            //播放出错跳到下一项
            scrollRvToNextItem(mCurrentRvVisibleItemPosition);
        }

    }

    private boolean isCurItemDataAudioPathEmpty(int position) {
        // Null and "" both count as no audio; position must be a valid index in resourcesLists.
        return resourcesLists.get(position).getAudioUrl() == null || "".equals(resourcesLists.get(position).getAudioUrl());
    }

    private boolean isCurItemDataVideoPathEmpty(int position) {
        // Same rule for the video URL: null or "" means no video.
        return resourcesLists.get(position).getVideoUrl() == null || "".equals(resourcesLists.get(position).getVideoUrl());
    }

    @Override
    public void resourcePlayComplete(String url, int position) {
        //播放结束自动下一项
        scrollRvToNextItem(position);
    }

    @Override
    public void clickVideoLayoutControlCirclePlay(boolean isPause) {

    }

    @Override
    public void onClickVideoBlank() {
        // With a single item there are no arrows, so only the top mask is animated.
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
    public void onPlayError(int position) {

    }

    @Override
    public void onClickPageLayout(int position) {

    }

    @Override
    public void onFullScreen() {

    }

    @Override
    public void onQuitFullscreen(int position) {

    }

    private void scrollRvToNextItem(int position) {
        // Example with 3 items: position 1 scrolls to 2 and plays it; position 2 is the last and
        // finishes the activity.
        if (position < resourcesLists.size() - 1) {
            // The index is raised and played at once; when the smooth scroll settles, the scroll
            // listener reports the same position and controlResourcePlay returns early.
            mCurrentRvVisibleItemPosition += 1;
            rv.smoothScrollToPosition(position + 1);
            controlResourcePlay(mCurrentRvVisibleItemPosition);
        } else {
            finish();
        }
    }

    private void scrollRvToPreItem(int position) {
        // Nothing happens on the first item; otherwise it mirrors scrollRvToNextItem without the
        // finish branch.
        if (position == 0) {
            return;
        }
        if (position <= resourcesLists.size() - 1) {
            mCurrentRvVisibleItemPosition -= 1;
            rv.smoothScrollToPosition(position - 1);
            controlResourcePlay(mCurrentRvVisibleItemPosition);
        }
    }

    @OnClick({R.id.iv_next_iv, R.id.iv_pre_iv, R.id.ll_top_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_next_iv:
                scrollRvToNextItem(mCurrentRvVisibleItemPosition);
                break;
            case R.id.iv_pre_iv:
                scrollRvToPreItem(mCurrentRvVisibleItemPosition);
                break;
            case R.id.ll_top_title:
                // In web mode the title click steps back through the web history and only destroys
                // the view and closes once no history is left.
                if ("webPage".equals(mPrimaryPageType)) {
                    if (commonWebView.canGoBack()) {
                        commonWebView.goBack();
                    } else {
                        commonWebView.destroy();
                        ListItemDetailsActivity.this.finish();
                    }
                } else {
                    // Restyles the back button to blue after finishing.
                    ListItemDetailsActivity.this.finish();
                    switchBtnStyle();
                }
                break;
            default:
                break;
        }
    }

    private void initViewVisibility() {
        // Arrows are hidden at once; hideView animates the mask out.
        ivPreIv.setVisibility(View.GONE);
        ivNextIv.setVisibility(View.GONE);
        hideView();
        isPreTopViewShow = false;
    }

    private void showView() {
        AppAnimationUtil.showTopView(flTopMask);
        // Each arrow is shown only when the current item is not at its end of the list; the
        // list-size check keeps the last-index test valid.
        if (mCurrentRvVisibleItemPosition != 0) {
            AppAnimationUtil.showLeftView(ivPreIv);
        }
        if (resourcesLists != null && resourcesLists.size() != 0) {
            if (mCurrentRvVisibleItemPosition != resourcesLists.size() - 1) {
                AppAnimationUtil.showRightView(ivNextIv);
            }
        }
    }

    private void hideView() {
        // Animates the same views out, under the same edge rules as showView.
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

    private void switchBtnStyle() {
        ivBack.setImageDrawable(getResources().getDrawable(R.mipmap.i_back_blue));
        tvTitle.setTextColor(getResources().getColor(R.color.blue));
    }

    @Override
    public void showEmpty() {
        //数据为空
        loadService.showCallback(EmptyCallback.class);
    }

    @Override
    public void showFaild() {
        //加载失败
        // A failed load-more keeps the list shown and lets the next one ask again.
        if (mIsLoadMore) {
            loadFlag = true;
            if ("videoListPage".equals(pageType)) {
                layoutLoadMoreView.showLoadMoreView("load_more_load_fail");
            }
            return;
        }
        // A first load that fails shows the error view, whose retry goes through the reload
        // listener.
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void showSuccess() {

    }

    /**
     * 页面结束统计
     *
     * @param visitDuration
     */
    private void finishPageStatistics(long visitDuration) {
        parentPageStartTime = 0;
        StatisticsParamEntity statisticsParamEntity = new StatisticsParamEntity();
        statisticsParamEntity.setMenuKey(!"-1".equals(mColumnIdStr) ? mColumnIdStr : String.valueOf(mNewsId));
        statisticsParamEntity.setTime(visitDuration);
        statisticsParamEntity.setLevel(!"-1".equals(mColumnIdStr) ? 2 : 3);

        // Clearing the global menu key ends this page's attribution until a start sets it again.
        Constants.menuKey = "";
        Constants.level = "-1".equals(mColumnIdStr) ? 3 : 2;
        EventBus.getDefault().post(statisticsParamEntity, "statistics");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Statistics close before media stops, matching the reopen order in onResume.
        finishThisPageStatistics();
        // On pause, playback only stops. Adapter video holders are kept so that resuming plays
        // again. Full release happens in onDestroy.
        stopOrReleaseAllMediaResource(false); //只停止，不释放
    }

    private void finishThisPageStatistics() {
        // Stops the timer listening on the "finishTimer" tag, then computes seconds since the
        // start; abs keeps the value positive if the clock went backwards.
        EventBus.getDefault().post("aaa", "finishTimer");
        long visitDuration = parentPageStartTime > 0 ? Math.abs(System.currentTimeMillis() - parentPageStartTime) / 1000 : 0;
        finishPageStatistics(visitDuration % 30);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Statistics restart and media resumes only when mPageShowTime is above 2; a list that is
        // still empty skips the media part.
        if (mPageShowTime > 2) {
            startThisPageStatistics();
            // The pause released the audio player and stopped the videos: the shown item plays again.
            if (resourcesLists.size() != 0) {
                // Audio is preferred over video, as in controlResourcePlay.
                if (!isCurItemDataAudioPathEmpty(mCurrentRvVisibleItemPosition)) {
                    initAudioPlayer(resourcesLists.get(mCurrentRvVisibleItemPosition).getAudioUrl(), mCurrentRvVisibleItemPosition);
                } else if (!isCurItemDataVideoPathEmpty(mCurrentRvVisibleItemPosition)) {
                    listItemDetailsRvAdapter.playSingleVideoView(mCurrentRvVisibleItemPosition);
                }
            }
        }
    }

    private void startThisPageStatistics() {
        // A new period starts here; finishThisPageStatistics measures from this time.
        parentPageStartTime = System.currentTimeMillis();
        // Restores the global key and level that finishPageStatistics cleared.
        if (mNewsId != -1 || !"-1".equals(mColumnIdStr)) {
            changePageStatisticsParams();
        }
        EventBus.getDefault().post("aaa", "startTimer");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unlike onPause, also clears the adapter's view holders and releases their videos.
        stopOrReleaseAllMediaResource(true);
    }


    /**
     * description: 停止或释放音频、视频资源
     **/
    private void stopOrReleaseAllMediaResource(boolean isRelease) {
        //音频
        if (mAudioSimpleExoPlayer != null) {
            if (mAudioPlayerEventListener != null) {
                mAudioSimpleExoPlayer.removeListener(mAudioPlayerEventListener);
                mAudioPlayerEventListener = null;
            }
            mAudioSimpleExoPlayer.setPlayWhenReady(false);
            mAudioSimpleExoPlayer.release();
            mAudioSimpleExoPlayer = null;
            // The source cache goes with the player, because its sources were prepared for it.
            if (mConMediaSourceHp != null && mConMediaSourceHp.size() != 0) {
                mConMediaSourceHp.clear();
                mConMediaSourceHp = null;
            }
        }
        //图片+视频
        if (listItemDetailsRvAdapter != null) {
            if (isRelease) {
                listItemDetailsRvAdapter.clearVHolderHmAndReleaseAllVideo();
            } else {
                listItemDetailsRvAdapter.stopAllVideoView();
            }

        }
    }

    @Override
    public boolean checkNet() {
        return false;
    }

    private LayoutLoadMoreView layoutLoadMoreView;
    private VideoListRvAdapter mVideoListRvAdapter;

    /**
     * Sets rv up as a three-column vertical grid with a footer that shows the load-more state.
     */
    private void initVerticalVideoListViews() {
        layoutLoadMoreView = new LayoutLoadMoreView(this);
        layoutLoadMoreView.showLoadMoreView("load_more_gone");

        ivPreIv.setVisibility(View.GONE);
        ivNextIv.setVisibility(View.GONE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        rv.setLayoutManager(gridLayoutManager);  //设置排布方向
        // Replaces the pager's scroll handling for this mode; no snap helper is attached here.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The last laid-out child is taken as the bottom-most visible item.
                View lastChildView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                int lastChildBottom = lastChildView.getBottom();
                int recyclerBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
                int lastPosition = recyclerView.getLayoutManager().getPosition(lastChildView);

                // Loads more only when that child is the list's last item and its bottom sits
                // exactly on the padded bottom of the list.
                if (lastChildBottom == recyclerBottom && lastPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                    videoListLoadMore();
                }
            }
        });

        mVideoListRvAdapter = new VideoListRvAdapter(this);
        // The footer sits after all items, where its loading, end and failure states appear.
        mVideoListRvAdapter.addFooterView(layoutLoadMoreView);
        rv.setAdapter(mVideoListRvAdapter);
    }

    /**
     * Set when a load-more returns no items; from then on no further pages are requested.
     */
    private boolean isLoadEnd;
    /**
     * Once set by the first load-more, responses and failures are handled as load-more results.
     */
    private boolean mIsLoadMore;

    private void videoListLoadMore() {

        // loadFlag allows only one request at a time; an answer or a failure sets it again. It is
        // cleared before the isLoadEnd check, so once the end has been reached the flag stays
        // false and no further requests are sent.
        if (!loadFlag) {
            return;
        }
        loadFlag = false;
        mIsLoadMore = true;
        if (isLoadEnd) {
            return;
        }
        // Only the very first load-more moves the page from 1 to 2. After that, mPageNum is
        // advanced only when a load-more returns data, so a failed request asks for the same page
        // again. Example: the first page is 1, the first load-more requests 2, success
        // sets it to 3, and the next load-more requests 3.
        if (mPageNum == 1) {
            mPageNum += 1;
        }
        // Only the grid has the footer view; the pager shows no load state.
        if ("videoListPage".equals(pageType)) {
            layoutLoadMoreView.showLoadMoreView("load_more_loading");
        }

        // Same key and level pair as the first load, now with the advanced page number.
        getPresenter().getListItemDetails(ListItemDetailsActivity.this, mNewsId,
                !"-1".equals(mColumnIdStr) ? mColumnIdStr : String.valueOf(mNewsId),
                String.valueOf(!"-1".equals(mColumnIdStr) ? 2 : 3),
                mPageType,
                mPageNum,
                mPageCountLimit);
    }

    /**
     * Empty until the first data arrives, then "videoListPage" or "horizontalBannerPage".
     */
    private String pageType = "";
    /**
     * Spins the loading icon while the web page loads; onPageFinish cancels it and sets it to
     * null.
     */
    private RotateAnimation rotateAnim;
    @Override
    public void showListItemDetailsData(PageItemDetailsEntity pageItemDetailsEntity) {
        List<PageItemDetailDataBean> data = pageItemDetailsEntity.getData();
        ivPreIv.setVisibility(View.GONE);
        ivNextIv.setVisibility(View.GONE);
        if (mIsLoadMore) {  //加载更多
            if (data == null || data.size() == 0) {   //加载为空
                // An empty load-more marks the end; loadFlag stays false, so no more requests are
                // sent.
                isLoadEnd = true;
                if ("videoListPage".equals(pageType)) {
                    layoutLoadMoreView.showLoadMoreView("load_more_load_end");
                }
                loadFlag = false;
            } else {  //加载更多,有数据
                if ("videoListPage".equals(pageType)) {
                    // Grid rows are appended as they come; pager items are filtered and typed
                    // first.
                    mVideoListRvAdapter.addData(data);
                } else {
                    dealWithHorizontalData(true, data);
                }
                // Only a load-more that brought data advances the page.
                mPageNum += 1;
                if ("videoListPage".equals(pageType)) {
                    layoutLoadMoreView.showLoadMoreView("load_more_load_complete");
                }
                loadFlag = true;
            }
        } else {  //正常加载,在这里判断是什么轮播
            if (data == null || data.size() == 0) {   //正常加载为空
                loadService.showCallback(EmptyCallback.class);
            } else {
                loadService.showSuccess();
                // Only the first item's link is considered; when present, the other items are not
                // shown.
                String hrefUrl = data.get(0).getHrefUrl();
                if (!TextUtils.isEmpty(hrefUrl)) {
                    // URLs containing this marker get login parameters appended by dealLoginUrl.
                    if (hrefUrl.indexOf("gzsj") != -1) {  //(外联标识)
                        hrefUrl = dealLoginUrl(hrefUrl); //在此对地址进行登录加密拼接
                    }
                    Log.i("zhangsan", "do this ListItemDetail--->>>>final  jump url:" + hrefUrl);
                    rv.setVisibility(View.GONE);
                    commonWebView.setVisibility(View.VISIBLE);
                    mPrimaryPageType = "webPage";
                    initWebView();

                    // Rotates around the icon's own centre, one full turn per second.
                    rotateAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnim.setDuration(1000);
                    rotateAnim.setRepeatCount(1);
                    // An infinite repeat count spins the loading icon until onPageFinish stops it.
                    rotateAnim.setRepeatCount(Animation.INFINITE);
                    rl_loading.setVisibility(View.VISIBLE);
                    iv_loading.startAnimation(rotateAnim);
                    commonWebView.setStateChangeCallback(new CommonWebView.StateChangeCallback() {
                        @Override
                        public void onPageStart() {

                        }

                        @Override
                        public void onPageFinish() {
                            rl_loading.setVisibility(View.GONE);
                            iv_loading.clearAnimation();
                            if (rotateAnim != null) {
                                rotateAnim.cancel();
                                rotateAnim =null;
                            }
                        }
                    });
                    // Remembered so onProgressChanged can tell the first page from pages opened
                    // after it.
                    mUrl = hrefUrl;
                    commonWebView.loadUrl(hrefUrl); //拿到需要加载的url了，咱们开始加载
                } else {
                    rv.setVisibility(View.VISIBLE);
                    commonWebView.setVisibility(View.GONE);
                    mPrimaryPageType = "listPage";
                    if (!TextUtils.isEmpty(mPageType) && mPageType.contains("videoCover")) { //videoCover为videoListPage垂直视频列表页
                        pageType = "videoListPage";
                        initVerticalVideoListViews();

                        if (mVideoListRvAdapter != null) {
                            // Replaces any earlier grid data; page 1 is now loaded, so the first
                            // load-more asks for page 2.
                            mVideoListRvAdapter.setNewInstance(data);
                            mPageNum = 1;
                        }
                        loadFlag = true;
                    } else {  //horizontalBannerPage 横向滑动banner图,图片,视频,音频
                        pageType = "horizontalBannerPage";
                        // Filtering runs before the pager is built, so the adapter gets only items
                        // with media or an image.
                        dealWithHorizontalData(false, data);
                        initHorizontalViews();

                        if (listItemDetailsRvAdapter != null) {
                            listItemDetailsRvAdapter.notifyDataSetChanged(); //这个方法会重新渲染itemView
                            mPageNum = 1;
                        }
                        loadFlag = true;
                        // A single item shows the mask with no arrows.
                        if (resourcesLists.size() == 1) {
                            ivPreIv.setVisibility(View.GONE);
                            ivNextIv.setVisibility(View.GONE);
                            flTopMask.setVisibility(View.VISIBLE);
                        }
                        // For the first item, audio takes precedence. Video autoplay is deferred
                        // to the layout listener because holders do not exist yet. When no item
                        // had media, there is nothing to show.
                        if (resourcesLists.isEmpty()) {
                            loadService.showCallback(EmptyCallback.class);
                        } else if (!isCurItemDataAudioPathEmpty(0)) {
                            initAudioPlayer(resourcesLists.get(0).getAudioUrl(), 0);
                        } else {
                            if (!isCurItemDataVideoPathEmpty(0)) {
                                if (listItemDetailsRvAdapter != null) {
                                    //布局完成后再播放第一个视频
                                    rv.getViewTreeObserver().addOnGlobalLayoutListener(rvOnGlobalLayoutListener);
                                }
                            }
                        }
                        // Arms the 30-second advance when item 0 has neither audio nor video.
                        switchRxTimer(0);
                    }
                }

            }

        }
    }

    private void initWebView() {
        // Settings are passed to QbSdk before the web view gets its chrome client.
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        commonWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // While a load is in progress: if the view is back on mUrl after having left it,
                // it reloads once; any other URL marks that it has left. Example: opening a sub
                // page sets the flag, returning to mUrl reloads and clears it.
                if (newProgress != 100) {
                    view.getUrl();
                    if (!TextUtils.isEmpty(mUrl)) { //处理刷新url不提示问题
                        if (mUrl.equals(view.getUrl())) {
                            if (mIsLoadHomePage) {
                                view.reload();  //从子页面回到首页时重新加载
                                mIsLoadHomePage = false;
                            }
                        } else {
                            mIsLoadHomePage = true;
                        }
                    }
                } else {
                    // At 100 percent the loading dialog is hidden.
                    hideLoadingDialog();
                }
                super.onProgressChanged(view, newProgress);
            }
        });

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In web mode Back walks the web history and is consumed; with no history left the
        // activity finishes and the event still goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && "webPage".equals(mPrimaryPageType)) {
            if (commonWebView.canGoBack()) {
                commonWebView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void dealWithHorizontalData(boolean isLoadMore, List<PageItemDetailDataBean> tempData) {
        // Collects items with no video, audio or image, to remove them after the loop.
        List<PageItemDetailDataBean> tempList = new ArrayList<>();
        for (int i = 0; i < tempData.size(); i++) {
            boolean isNoVideo = tempData.get(i).getVideoUrl() == null || "".equals(tempData.get(i).getVideoUrl());
            boolean isNoAudio = tempData.get(i).getAudioUrl() == null || "".equals(tempData.get(i).getAudioUrl());
            boolean isNoImg = tempData.get(i).getImg() == null || "".equals(tempData.get(i).getImg());

            if (isNoVideo && isNoAudio && isNoImg) {
                tempList.add(tempData.get(i));
                continue;
            }
            // Type by precedence: video is 3, audio is 2, image is 1. Example: an item with video
            // and image becomes 3, one with only audio becomes 2.
            if (!(tempData.get(i).getVideoUrl() == null || "".equals(tempData.get(i).getVideoUrl()))) {
                tempData.get(i).setItemType(3);
                continue;
            }
            if (!(tempData.get(i).getAudioUrl() == null || "".equals(tempData.get(i).getAudioUrl()))) {
                tempData.get(i).setItemType(2);
                continue;
            }
            if (!(tempData.get(i).getImg() == null || "".equals(tempData.get(i).getImg()))) {
                tempData.get(i).setItemType(1);
            }
        }
        // Removal runs in a second pass so the indexes of the first loop stay valid.
        for (int i = 0; i < tempList.size(); i++) {
            if (tempData.contains(tempList.get(i))) {
                tempData.remove(tempList.get(i));
            }
        }
        if (isLoadMore) {
            // Example: 6 items present and 4 new ones appended, so the insert notice starts at 6
            // and covers 4.
            resourcesLists.addAll(tempData);
            listItemDetailsRvAdapter.notifyItemRangeInserted(resourcesLists.size() - tempData.size(),
                    tempData.size());
            // If the list was empty before this page, a full refresh follows the range notice.
            if (resourcesLists.size() == tempData.size()) {
                listItemDetailsRvAdapter.notifyDataSetChanged();
            }
        } else {  //正常加载,替换数据
            // A first load replaces the whole list.
            resourcesLists.clear();
            resourcesLists.addAll(tempData);  //正常数据加载
        }

    }

    private String dealLoginUrl(String url) {
        Log.i("zhangsan", "do this --------->>>>>  url is   : " + url);
        String appId = "YOUR_APP_ID";
        // The nonce is a six-digit number from 100000 to 999999.
        String nonce = String.valueOf(100000 + new SecureRandom().nextInt(900000));
        String timestamp = String.valueOf(System.currentTimeMillis());
        String appSecretKey = "YOUR_APP_SECRET";
        String sign = "";

        // Logged out there is no tenant, and the link stays as it is (below).
        UserEntity userInfo = UserSp.getUserInfo();
        // The tenant is the channel id of the stored user; with no user or user data it stays
        // null.
        String tenantId = userInfo == null || userInfo.getUser() == null ? null : userInfo.getUser().getChannelId();
        Log.i("zhangsan", "do this --------->>>>>  tenantId  : " + tenantId);
        if (TextUtils.isEmpty(tenantId)) {
            return url;
        }

        String tempStr = appSecretKey + nonce + timestamp;
        // The signature is the MD5 of secret, nonce and timestamp joined in that order.
        sign = MD5Encoder.EncoderByMd5(tempStr);
        Log.i("zhangsan", "do this --->>>>> sign : "+ sign);
        String finalUrl = "";
        // For a large-screen link the "screenLargeReport" segment becomes "login" and the original
        // route travels in the router parameter; other links just get the query appended after
        // "?".
        if (url.contains("screenLargeReport")){ //大屏
            finalUrl = url.replace("screenLargeReport","login")+"?appId="+appId+"&nonce="+nonce
                    +"&tenantId="+tenantId+"&router=screenLargeReport"+"&timestamp="+timestamp+"&sign="+sign;
        }else {
            finalUrl = url+"?appId="+appId+"&nonce="+nonce
                    +"&tenantId="+tenantId+"&timestamp="+timestamp+"&sign="+sign;
        }
        return finalUrl;
    }

    /**
     * Plays item 0 once the first layout has created its view holder, then removes itself so later
     * layouts do not restart the video.
     */
    private ViewTreeObserver.OnGlobalLayoutListener rvOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (rv != null && listItemDetailsRvAdapter != null) {
                listItemDetailsRvAdapter.playSingleVideoView(0);
                rv.getViewTreeObserver().removeOnGlobalLayoutListener(rvOnGlobalLayoutListener);
            }
        }
    };

    //RecyclerView的滚动监听,翻页播放及加载更多
    private abstract class RvScrollChangeListener extends RecyclerView.OnScrollListener {
        /**
         * Keeps the layout manager and snap helper passed in by initView to find the settled page.
         */
        private LinearLayoutManager linearLayoutManager;
        private PagerSnapHelper pagerSnapHelper;

        /**
         * Item count at the last load-more trigger; a new trigger needs the count to change.
         * Example: with 6 items, reaching item 5 triggers once; no further triggers come until the
         * list grows, say to 10.
         */
        private int lastItemCount;
        private int itemCount;
        private int lastPosition;
        /**
         * Starts at -1, so the first settle is reported even when it lands on page 0.
         */
        private int currentPage = -1;

        public RvScrollChangeListener(PagerSnapHelper pagerSnapHelper, LinearLayoutManager linearLayoutManager) {
            this.pagerSnapHelper = pagerSnapHelper;
            this.linearLayoutManager = linearLayoutManager;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Only a finished scroll counts; the snapped view gives the page that is now shown.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                View view = pagerSnapHelper.findSnapView(linearLayoutManager);  //findSnapView 查找位置视图
                if (view != null) {
                    int position = linearLayoutManager.getPosition(view);
                    // A settle on the page already reported is ignored here.
                    if (currentPage != position) {
                        currentPage = position;
                        Log.i("dfadsaf", "" + currentPage);
                        controlResourcePlay(currentPage);
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Any other layout manager logs an error and skips the load-more check.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            } else {
                Log.e("OnLoadMoreListener", "The OnLoadMoreListener only support LinearLayoutManager");
                return;
            }
            itemCount = linearLayoutManager.getItemCount();
            // Uses the last fully visible item, so a partly shown last page does not trigger
            // loading.
            lastPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();  //最后一个完全可见的item

            if (lastItemCount != itemCount && lastPosition == itemCount - 1) {
                lastItemCount = itemCount;
                onLoadMore();
            }
        }

        /**
         * Called when the list's last item becomes fully visible and the item count differs from
         * the last trigger.
         */
        public abstract void onLoadMore();
    }

}
