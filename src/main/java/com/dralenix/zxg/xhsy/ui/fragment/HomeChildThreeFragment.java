/*
 * Shows a live video on a home tab. It requests the home template content through
 * HomePageChildPresenter, takes the first module of type 3 for its live URL, and plays that URL in
 * a GSY player backed by the IJK core. refreshData chooses between sending the request and showing
 * an ended-live placeholder. showHomepageContent receives the result and either reveals the player
 * or shows the placeholder. A fullscreen button moves the player between live_webcast_area and the
 * window through the LiveWebcastEnlargeVideoPlayerUtils singleton, and playback follows the
 * fragment lifecycle: start on resume, pause on pause, release when the view is destroyed.
 */
package com.dralenix.zxg.xhsy.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.dralenix.zxg.commonlibrary.utils.net.NetWorkUtil;
import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.app.BaseApplication;
import com.dralenix.zxg.xhsy.base.BaseFragment;
import com.dralenix.zxg.xhsy.entity.HomeTemplateContentEntity;
import com.dralenix.zxg.xhsy.mvp.HomePageChildContract;
import com.dralenix.zxg.xhsy.mvp.HomePageChildPresenter;
import com.dralenix.zxg.xhsy.utils.FileUtils1;
import com.dralenix.zxg.xhsy.utils.GlideUtils;
import com.dralenix.zxg.xhsy.utils.LiveWebcastEnlargeVideoPlayerUtils;
import com.dralenix.zxg.xhsy.utils.PhoneUtil;
import com.dralenix.zxg.xhsy.widget.CustomGsyvideoplayer;
import com.dralenix.zxg.xhsy.widget.MarqueeTextView;

import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 描述: 视频直播
 **/
public class HomeChildThreeFragment extends BaseFragment implements HomePageChildContract.View, View.OnClickListener {

    @BindView(R.id.live_webcast_area)
    ConstraintLayout live_webcast_area;
    @BindView(R.id.iv_fullScreen)
    ImageView iv_fullScreen;
    @BindView(R.id.pagePlaceholder)
    RelativeLayout pagePlaceholder;
    @BindView(R.id.tv_webcast_title)
    MarqueeTextView tv_webcast_title;
    @BindView(R.id.iv_bg_fgthree)
    ImageView iv_bg_fgthree;
    @BindView(R.id.gsyVideoPlayer)
    CustomGsyvideoplayer gsyVideoPlayer;
    @BindView(R.id.tv_plate_name)
    TextView tv_plate_name;

    /**
     * Starts empty, so the first setup from initVideo gets the placeholder URL;
     * showHomeSingleVideo writes this field only in its placeholder branch, so a real live URL is
     * never stored here.
     */
    String mVideoUrl = "";      //直播地址

    private boolean isPreTopViewShow = true;

    /**
     * Returns a new instance on each call, with no arguments set.
     */
    public static HomeChildThreeFragment getInstance() {
        return new HomeChildThreeFragment();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_home_child_three_layout;
    }

    @Override
    public HomePageChildPresenter getPresenter() {
        // Creates a new presenter on every call, so each request from refreshData goes through a
        // fresh instance tied to the current activity and this view.
        return new HomePageChildPresenter(getActivity(), this);
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // initVideo must run before refreshData: it configures the player and sets it up once, and
        // showHomepageContent later calls setUp again with the real URL.
        initVideo();
        iv_bg_fgthree.setOnClickListener(this);
        tv_webcast_title.setOnClickListener(this);
        tv_plate_name.setOnClickListener(this);
        refreshData();
    }

    public void refreshData() {
        // Returns early while mRootView is null, so none of the bound views below are touched.
        if (mRootView == null) {
            return;
        }
        if (!NetWorkUtil.isNetWorkConnected(BaseApplication.getAppContext()) || !PhoneUtil.isLogin()) {
            //没网或者没登陆显示视频已结束
            GlideUtils.loadViewWithDefaultQuality(getContext(), R.mipmap.ic_default_bg, iv_bg_fgthree);
            iv_fullScreen.setVisibility(View.GONE);
            tv_webcast_title.setText(getString(R.string.str_live_end));
            pagePlaceholder.setVisibility(View.VISIBLE);
            gsyVideoPlayer.setVisibility(View.GONE);
            return;
        }
        //请求数据
        if (gsyVideoPlayer != null && getHomePageTemplateId() != null && getHomePageTemplateId() != 0) {
            getPresenter().reqHomepageContent(getActivity(), getHomePageTemplateId());
        }
    }

    /**
     * 初始化视频
     */
    private void initVideo() {
        // These are static calls on PlayerFactory, IjkPlayerManager and GSYVideoType, so they set
        // class-level choices rather than options held by this player alone.
        PlayerFactory.setPlayManager(IjkPlayerManager.class);//IJK内核
        IjkPlayerManager.setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT);
        GSYVideoManager.instance().enableRawPlay(getActivity());
        GSYVideoType.setRenderType(GSYVideoType.SUFRACE);
        //配置播放参数
        GSYVideoOptionBuilder builder = new GSYVideoOptionBuilder();
        // build applies the options to gsyVideoPlayer: touch gestures off, caching while playing,
        // and the status bar hidden in full screen.
        builder.setIsTouchWiget(false)
                .setCacheWithPlay(true)
                .setFullHideStatusBar(true)
                .build(gsyVideoPlayer);
        // Also registers the fullscreen toggle listener, so the button works even before any
        // content has arrived.
        showHomeSingleVideo(mVideoUrl);

    }

    private void showHomeSingleVideo(String liveUrl) {
        // An empty or non-http URL is replaced by "http://", which setUp below then gets.
        if (TextUtils.isEmpty(liveUrl) || !liveUrl.contains("http")) {
            mVideoUrl = "http://";
            liveUrl = mVideoUrl;
        }
        FileUtils1.getVideoFileName(liveUrl);
        // The title and back button are hidden, touch gestures are disabled and the Wi-Fi tip is
        // suppressed; setUp then takes the URL with its cache flag set to false and an empty
        // title.
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        gsyVideoPlayer.setAutoFullWithSize(false);
        gsyVideoPlayer.setReleaseWhenLossAudio(true);
        gsyVideoPlayer.setShowFullAnimation(true);
        gsyVideoPlayer.setIsTouchWiget(false);
        gsyVideoPlayer.setNeedShowWifiTip(false);
        gsyVideoPlayer.setUp(liveUrl, false, "");

        //设置回调
        gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onClickBlank(String url, Object... objects) {
                super.onClickBlank(url, objects);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
            }
        });
        // Registered again on each call, replacing the earlier listener; the branch is chosen by
        // the singleton's isEnlarge state, not by the icon currently shown.
        iv_fullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LiveWebcastEnlargeVideoPlayerUtils.getInstance().isEnlarge()) {//已经进入全屏状态
                    recoveryBannerToDefaultLocation();//第一步：视频恢复到默认位置
                    //第二步：将全屏图标设置成全屏按钮
                    iv_fullScreen.setImageResource(R.mipmap.app_video_enlarge);
                } else {//未进入全屏状态
                    makeBannerEnlargeFullScreen();//第一步：视频全屏显示
                    //第二步：将全屏图标图标设置成恢复按钮
                    iv_fullScreen.setImageResource(R.mipmap.app_video_narrow);
                }
            }
        });
    }

    /**
     * 直播视频或广告视频全屏显示
     */
    public void makeBannerEnlargeFullScreen() {
        //第一步：移除GSYVideoPlayer在原布局中的绑定
        live_webcast_area.removeView(gsyVideoPlayer);
        //第二步：GSYVideoPlayer全屏显示
        LiveWebcastEnlargeVideoPlayerUtils instance = LiveWebcastEnlargeVideoPlayerUtils.getInstance();
        // The player was removed from live_webcast_area just above because an Android view can
        // have only one parent. The cast requires the host to be an AppCompatActivity, and any
        // other host throws ClassCastException.
        instance.setContext((AppCompatActivity) getActivity());
        //告诉被全屏的GSYVideoPlayer，谁是你爹（父布局）
        instance.setGsyvideoplayerFromDefaultLayout(gsyVideoPlayer);
        //注册视频回复为初始视频大小的回调
        instance.setOnLiveWebcastEnlargeCallback(mLiveWebcastEnlargeCallback);
        //将需要被放大的GSYVideoPlayer放大显示
        instance.moveDefaultGsyvideoplayerToWindow();
    }

    /**
     * 直播视频或广告视频恢复到默认位置
     * 只有调用了{@link this#makeBannerEnlargeFullScreen()}切视频正处于全屏得状态才可以调用
     * 而且必需先调用makeBannerEnlargeFullScreen方法
     */
    public void recoveryBannerToDefaultLocation() {
        LiveWebcastEnlargeVideoPlayerUtils instance = LiveWebcastEnlargeVideoPlayerUtils.getInstance();
        instance.setContext((AppCompatActivity) getActivity());
        //告诉被全屏的GSYVideoPlayer，谁是你爹（父布局）
        instance.setGsyvideoplayerFromDefaultLayout(gsyVideoPlayer);
        // Passes live_webcast_area as the layout to return the player to, the same layout it was
        // removed from when enlarged.
        instance.moveEnlargeGsyvideoplayerToDefaultLayout(live_webcast_area);
    }

    /**
     * 恢复视频为初始大小的回调接口
     */
    public LiveWebcastEnlargeVideoPlayerUtils.OnLiveWebcastEnlargeCallback mLiveWebcastEnlargeCallback
            = new LiveWebcastEnlargeVideoPlayerUtils.OnLiveWebcastEnlargeCallback() {
        // Runs when LiveWebcastEnlargeVideoPlayerUtils calls cancelEnlarge on the registered
        // callback. It does the same restore and icon reset as the button's restore branch, which
        // keeps the icon in step with the singleton's state.
        @Override
        public void cancelEnlarge() {
            recoveryBannerToDefaultLocation();
            iv_fullScreen.setImageResource(R.mipmap.app_video_enlarge);
        }
    };

    /**
     * 恢复全屏按钮为视频放大图标
     */
    public void setIvFullScreenToDefaultImg() {
        // The field is null once the bindings are cleared, hence the guard.
        if (iv_fullScreen != null) {
            iv_fullScreen.setImageResource(R.mipmap.app_video_enlarge);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (gsyVideoPlayer != null) {
            // Runs on every resume, including the first, when the player may still hold only the
            // placeholder URL.
            gsyVideoPlayer.startPlayLogic();
        }
        Log.i("fff", "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (gsyVideoPlayer != null) {
            gsyVideoPlayer.onVideoPause();
        }
        Log.i("fff", "onPause");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // super.onDestroyView runs first; the null check skips the pause and release if the field
        // has already been cleared.
        if (gsyVideoPlayer != null) {
            gsyVideoPlayer.onVideoPause();
            gsyVideoPlayer.release();
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showFaild() {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    public boolean checkNet() {
        return false;
    }

    @Override
    public void showHomepageContent(HomeTemplateContentEntity baseEntity) {
        // Null data or an empty module list leaves the current screen unchanged.
        if (baseEntity == null || baseEntity.getData() == null || baseEntity.getData().getHomepageModuleList() == null
                || baseEntity.getData().getHomepageModuleList().size() == 0) {
            return;
        }
        List<HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO> homepageModuleList = baseEntity.getData().getHomepageModuleList();
        // The background always comes from the first module, whatever its type.
        GlideUtils.loadViewWithDefaultQuality(getContext(), baseEntity.getData().getHomepageModuleList().get(0).getBackImgCompression(), iv_bg_fgthree);
        //判断是否有视频
        String liveUrl = "";
        if (homepageModuleList != null && homepageModuleList.size() != 0) {
            // Takes the first module whose type is 3 and ignores any later ones; for example,
            // types [1, 3, 3] pick the URL at index 1.
            for (int i = 0; i < homepageModuleList.size(); i++) {
                if (homepageModuleList.get(i).getModuleType() == 3) {//视频
                    liveUrl = homepageModuleList.get(i).getLiveUrl();
                    break;
                }
            }
            // The title comes from module 0, not from the video module found above. A non-empty
            // URL without "http" still reaches showHomeSingleVideo, which swaps in the
            // placeholder.
            if (!TextUtils.isEmpty(liveUrl)) {
                tv_webcast_title.setText(baseEntity.getData().getHomepageModuleList().get(0).getContentName());
                // A TextView marquee scrolls only while the view is selected or focused, hence
                // these two calls.
                tv_webcast_title.setSelected(true);
                tv_webcast_title.setFocusable(true);
                pagePlaceholder.setVisibility(View.GONE);
                iv_fullScreen.setVisibility(View.VISIBLE);
                gsyVideoPlayer.setVisibility(View.VISIBLE);
                showHomeSingleVideo(liveUrl);
            } else {
                //显示 直播结束
                iv_fullScreen.setVisibility(View.GONE);
                // An empty URL, which includes the case of no type-3 module, shows the ended-live
                // state and hides the player.
                tv_webcast_title.setText(getString(R.string.str_live_end));
                pagePlaceholder.setVisibility(View.VISIBLE);
                gsyVideoPlayer.setVisibility(View.GONE);
            }
        } else {
            iv_fullScreen.setVisibility(View.GONE);
            tv_webcast_title.setText(getString(R.string.str_live_end));
            pagePlaceholder.setVisibility(View.VISIBLE);
            gsyVideoPlayer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any of these three views toggles the arrow through mHomeFragmentCallback, which may be
        // null; clicks from other ids do nothing.
        if (id == R.id.iv_bg_fgthree || id == R.id.tv_plate_name || id == R.id.tv_webcast_title) {
            if (mHomeFragmentCallback != null) {
                mHomeFragmentCallback.controlArrowShowOrHide();
            }
        }
    }
}
