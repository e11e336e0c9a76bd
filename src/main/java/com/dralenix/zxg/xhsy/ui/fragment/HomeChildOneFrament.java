/*
 * Runs the home page tab: a background image, a title image, a video or image banner, and a
 * two-column grid of modules, all drawn from a HomeTemplateContentEntity. bindView shows a LoadSir
 * loading overlay and checks storage permission. It then either builds a built-in default page,
 * when PhoneUtil says remote data can't be used, or asks the presenter for the homepage by
 * template id; showHomepageContent and showPageContent fill the grid and the banner. The banner
 * auto-loops on type 0 items and stops on types 1 and 2. A finished item moves to the next one,
 * and after the last item the fragment opens HomeResourceCirclePlayActivity. A Timer polls the
 * server every five minutes, and lifecycle callbacks use isCanNext and mJumpNextPageType to decide
 * when playback may advance or restart.
 */
package com.dralenix.zxg.xhsy.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.util.BannerUtils;
import com.dralenix.zxg.commonlibrary.utils.net.NetWorkUtil;
import com.dralenix.zxg.xhsy.MainActivity;
import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.adapter.MainBannerAdapter;
import com.dralenix.zxg.xhsy.adapter.MainTabRvAdapter;
import com.dralenix.zxg.xhsy.app.BaseApplication;
import com.dralenix.zxg.xhsy.base.BaseFragment;
import com.dralenix.zxg.xhsy.dao.DownloadResourcesInfoFileStore;
import com.dralenix.zxg.xhsy.dao.UserSp;
import com.dralenix.zxg.xhsy.entity.HomeTemplateContentEntity;
import com.dralenix.zxg.xhsy.inter.ResourcePlayCompletedListener;
import com.dralenix.zxg.xhsy.mvp.HomePageChildContract;
import com.dralenix.zxg.xhsy.mvp.HomePageChildPresenter;
import com.dralenix.zxg.xhsy.net.HttpClient;
import com.dralenix.zxg.xhsy.net.RxSchedulers;
import com.dralenix.zxg.xhsy.ui.HomeResourceCirclePlayActivity;
import com.dralenix.zxg.xhsy.utils.GlideUtils;
import com.dralenix.zxg.xhsy.utils.PhoneUtil;
import com.dralenix.zxg.xhsy.widget.EmptyCallback;
import com.dralenix.zxg.xhsy.widget.EnlargeVideoPlayerUtils;
import com.dralenix.zxg.xhsy.widget.ErrorCallback;
import com.dralenix.zxg.xhsy.widget.LoadingCallback;
import com.dralenix.zxg.xhsy.widget.NoNetCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;

/**
 * Serves three roles at once: the presenter's view, the banner adapter's listener for play
 * completion, errors and full screen, and the click listener for the two header images.
 */
public class HomeChildOneFrament extends BaseFragment implements HomePageChildContract.View, ResourcePlayCompletedListener, View.OnClickListener {
    @BindView(R.id.fl_fragmentone_content)
    FrameLayout fl_fragmentone_content;
    @BindView(R.id.sdv_bg)
    ImageView sdvBg;
    @BindView(R.id.sdv_title)
    ImageView sdvTitle;
    /**
     * Wraps fl_fragmentone_content and shows the loading callback until showSuccess is called by
     * loadSuccess, getMainData or showDefaultContent.
     */
    private LoadService loadService;
    @BindView(R.id.main_banner)
    Banner main_banner;

    @BindView(R.id.main_banner_card_view)
    CardView main_banner_card_view;

    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    private MainTabRvAdapter mainTabRvAdapter;
    private MainBannerAdapter mMainBannerAdapter;
    /**
     * Holds the content currently on screen. The timer compares new responses against it, and
     * resourceNext and onPause read its homepage through mHomePageDTO.
     */
    private HomeTemplateContentEntity mHomeTemplateContentEntity;
    private HomeTemplateContentEntity.DataDTO.HomepageDTO  mHomePageDTO;
    /**
     * Registered again by every initMainBannerData call, so the first banner item starts only
     * after the banner has actually taken the new data.
     */
    private ViewTreeObserver.OnGlobalLayoutListener bannerOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Banner数据绑定完成后刷新首项，然后移除监听
            if (main_banner != null) {
                // On a layout pass that runs before setDatas has taken effect, the counts differ,
                // so the listener stays registered and tries again on the next pass.
                if (mMainBannerAdapter.getItemCount() == mBannerDataLists.size()) {
                    notifyBannerItem(0);
                    if(mMainBannerAdapter!=null) {
                        // Plays item 0 only when MainActivity reports tab index 1, so a reload
                        // while another tab is showing sets the loop state but starts no video.
                        if(((MainActivity)getActivity()).getCurrentIndex()==1) {
                            mMainBannerAdapter.playSingleVideoView(0);
                        }
                    }
                    // Removing itself here keeps later, unrelated layout passes from restarting
                    // item 0.
                    main_banner.getViewTreeObserver().removeOnGlobalLayoutListener(bannerOnGlobalLayoutListener);
                }
            }
        }
    };
    /**
     * This same list object is handed to MainBannerAdapter when the adapter is built, and
     * initMainBannerData refills it in place rather than replacing it. Real banner positions index
     * into it.
     */
    private List<HomeTemplateContentEntity.DataDTO.HomepageDTO.HomepageFileListDTO> mBannerDataLists = new ArrayList<>();


    public static HomeChildOneFrament getInstance() {
        return new HomeChildOneFrament();
    }

    @Override
    public boolean checkNet() {
        return false;
    }

    /**
     * Builds a new presenter on every call, so each getMainData request goes through a fresh
     * instance.
     */
    @Override
    public HomePageChildPresenter getPresenter() {
        return new HomePageChildPresenter(getActivity(), this);
    }

    @Override
    public void showFaild() {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void onClickPageLayout(int position) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_home_child_one_layout;
    }

    /**
     * Order matters: the overlay must exist before any data path calls showSuccess. Data loads
     * here only if permission is already held; otherwise onRequestPermissionsResult starts it. The
     * refresh timer starts either way.
     */
    @Override
    public void bindView(Bundle bundle) {

        EventBus.getDefault().register(this);

        loadService = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new NoNetCallback())
                .addCallback(new ErrorCallback())
                .build().register(fl_fragmentone_content, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        // A retry calls getMainData directly, skipping the resource check and
                        // Glide cleanup that initMainData does first.
                        loadService.showCallback(LoadingCallback.class);
                        if (isGetAppDataSavePermission(1003)) {
                            getMainData();
                        }

                    }
                });
        loadService.showCallback(LoadingCallback.class);
        sdvBg.setOnClickListener(this);
        sdvTitle.setOnClickListener(this);

        if (isGetAppDataSavePermission(1003)) {
            initMainData();
        }
        initDataTimer();
    }

    /**
     * Checks whether stored app resources need deleting, clears Glide's memory cache, then builds
     * the views and loads data. The catch lets a failing check still reach initView, so the page
     * is not left on the loading overlay for that reason.
     */
    private void initMainData() {
        Log.i("fasdfad","initMainData");
        try {
            DownloadResourcesInfoFileStore.getInstance().checkAppResourcesIsNeedDelete();
        } catch (Exception e) {
            e.printStackTrace();
            GlideUtils.clearMemory(BaseApplication.getAppContext());
            initView();
            return;
        }
        GlideUtils.clearMemory(BaseApplication.getAppContext());
        initView();
    }

    /**
     * Both adapters are created once and kept, so repeated calls from refreshData or
     * loginOutAfterRefresh only refetch and rebind data.
     */
    private void initView() {
        if (mainTabRvAdapter == null) {
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
            rvTab.setLayoutManager(layoutManager);
            mainTabRvAdapter = new MainTabRvAdapter();
            rvTab.setAdapter(mainTabRvAdapter);
        }
        initMainBanner();
        getMainData();
    }

    /**
     * Has three early exits. If remote data can't be used, it shows the built-in default page.
     * With no network, or with a missing or zero template id, it returns and leaves the overlay as
     * it is.
     */
    private void getMainData() {
        if (!PhoneUtil.isCanUseRemoteServerData(getActivity())) {

            loadService.showSuccess();
            showDefaultContent();
            return;
        }
        if (!NetWorkUtil.isNetWorkConnected(BaseApplication.getAppContext())) {
            return;
        }
        if (getHomePageTemplateId() == null || getHomePageTemplateId() == 0) {
            return;
        }
        getPresenter().reqHomepageContent(getActivity(), getHomePageTemplateId());

    }

    /**
     * Builds a complete entity locally, with no server call. Header images use the "localRes"
     * marker that showHomeInfoUi maps to bundled resources, the banner has one item playing the
     * raw video_banner resource, and the grid gets four fixed modules.
     */
    private void showDefaultContent() {
        if (loadService != null) {
            loadService.showSuccess();
        }
        HomeTemplateContentEntity homeTemplateContentEntity = new HomeTemplateContentEntity();
        HomeTemplateContentEntity.DataDTO dataDTO = new HomeTemplateContentEntity.DataDTO();
        HomeTemplateContentEntity.DataDTO.HomepageDTO homepageDTO = new HomeTemplateContentEntity.DataDTO.HomepageDTO();
        homepageDTO.setBackgroundImgCompression("localRes");
        homepageDTO.setLogoImg("localRes");
        List<HomeTemplateContentEntity.DataDTO.HomepageDTO.HomepageFileListDTO> homepageFileListDTOList = new ArrayList<>();
        HomeTemplateContentEntity.DataDTO.HomepageDTO.HomepageFileListDTO homepageDTOItem = new HomeTemplateContentEntity.DataDTO.HomepageDTO.HomepageFileListDTO();
        // An android.resource URI lets the banner's player open the bundled raw video the same way
        // it opens a remote path.
        homepageDTOItem.setFilePath("android.resource://" + getActivity().getPackageName() + "/" + R.raw.video_banner);
        homepageFileListDTOList.add(homepageDTOItem);
        homepageDTO.setHomepageFileList(homepageFileListDTOList);
        dataDTO.setHomepage(homepageDTO);
        homeTemplateContentEntity.setData(dataDTO);
        showHomeInfoUi(dataDTO.getHomepage());


        List<HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO> homepageModuleListDTOS = new ArrayList<>();
        // Loop index 0 to 3 picks, in order, the learn-center, learn-local, learn-tool and
        // learn-history image and title. Every module gets content id -100.
        for (int i = 0; i < 4; i++) {
            HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO homepageModuleListDTO = new HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO();
            if (i == 0) {
                homepageModuleListDTO.setLocalMipmapResImg(R.mipmap.i_local_default_xxzy_img);
                homepageModuleListDTO.setContentId(-100l);
                homepageModuleListDTO.setContentName(getString(R.string.str_title_learn_center));
            } else if (i == 1) {
                homepageModuleListDTO.setLocalMipmapResImg(R.mipmap.i_local_default_xxbd_img);
                homepageModuleListDTO.setContentId(-100l);
                homepageModuleListDTO.setContentName(getString(R.string.str_title_learn_local));
            } else if (i == 2) {
                homepageModuleListDTO.setLocalMipmapResImg(R.mipmap.i_local_default_xxgj_img);
                homepageModuleListDTO.setContentId(-100l);
                homepageModuleListDTO.setContentName(getString(R.string.str_title_learn_tool));
            } else {
                homepageModuleListDTO.setLocalMipmapResImg(R.mipmap.i_local_default_xxds_img);
                homepageModuleListDTO.setContentId(-100l);
                homepageModuleListDTO.setContentName(getString(R.string.str_title_learn_history));
            }
            homepageModuleListDTOS.add(homepageModuleListDTO);
        }
        // Stored the same way as server content, so resourceNext sees a one-item file list. With
        // one item, index 0 is the last, and finishing it opens the circle-play activity.
        mHomeTemplateContentEntity = homeTemplateContentEntity;
        mHomePageDTO = mHomeTemplateContentEntity.getData().getHomepage();
        dataDTO.setHomepageModuleList(homepageModuleListDTOS);
        mainTabRvAdapter.setNewInstance(dataDTO.getHomepageModuleList());
    }

    /**
     * Runs once per adapter, so the page-change listener below is attached only once. Auto-loop
     * starts off; controlBannerLoop turns it on or off for each item through notifyBannerItem.
     */
    private void initMainBanner() {
        if (mMainBannerAdapter == null) {
            mMainBannerAdapter = new MainBannerAdapter(mBannerDataLists);
            mMainBannerAdapter.setContext(getActivity());
            mMainBannerAdapter.setResourcePlayCompletedListener(this);
            IndicatorConfig.Margins margins = new IndicatorConfig.Margins(0, 0, BannerUtils.dp2px(40), BannerUtils.dp2px(34));
            main_banner.addBannerLifecycleObserver(this)
                    .setAdapter(mMainBannerAdapter, false)
                    .isAutoLoop(false)
                    .setIndicator(new CircleIndicator(getActivity()))
                    .setIndicatorNormalColor(Color.parseColor("#33FFFFFF"))
                    .setIndicatorSelectedColor(Color.parseColor("#ffffff"))
                    .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                    .setIndicatorSpace(BannerUtils.dp2px(12))
                    .setIndicatorMargins(margins)
                    .setIndicatorRadius(BannerUtils.dp2px(10))
                    .setIndicatorWidth(BannerUtils.dp2px(12), BannerUtils.dp2px(12))
                    .setIndicatorHeight(BannerUtils.dp2px(12))
                    .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                    .addOnPageChangeListener(new OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            Log.i("janedoe", "do this --->>>onPageSelected ： " + position);
                        }

                        // scrollStateSum adds up the non-idle states seen since the last idle: a user
                        // drag gives 1 then 2 (total 3), while a page change with no drag reports
                        // only SETTLING (total 2).
                        @Override
                        public void onPageScrollStateChanged(int state) {
                            //1,  SCROLL_STATE_DRAGGING , 开始Drag ViewPager时调用
                            //2  SCROLL_STATE_SETTLING  Drag结束 viewPager自然沉降的时候调用
                            //0  SCROLL_STATE_IDLE  滚动结束 空闲状态  没有动画执行
                            if (state == ViewPager2.SCROLL_STATE_DRAGGING || state == ViewPager2.SCROLL_STATE_SETTLING) {
                                // dragIndex takes the real position read at the latest non-idle
                                // state. At idle it is compared with the settled position to see
                                // whether a drag changed the page.
                                if (mMainBannerAdapter != null) {
                                    int currItem = main_banner.getViewPager2().getCurrentItem();
                                    int realPosition = mMainBannerAdapter.getRealPosition(currItem);

                                    dragIndex = realPosition;

                                    scrollStateSum += state;

                                    Log.i("janedoe", "do this --->>>onPageScrollStateChanged SCROLL_STATE_DRAGGING  ： " + realPosition + " , state is : " + state);

                                }
                            } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                                // Any exception here, such as an out-of-range get on
                                // mBannerDataLists, is printed and dropped, so it never escapes
                                // the pager callback.
                                try {
                                    if (mMainBannerAdapter != null) {
                                        int currItem = main_banner.getViewPager2().getCurrentItem();
                                        int realPosition = mMainBannerAdapter.getRealPosition(currItem);

                                        Log.i("janedoe", "do this --->>>onPageScrollStateChanged SCROLL_STATE_IDLE  ： " + realPosition);


                                        // A sum of exactly 2 means only SETTLING was seen. For
                                        // example, nextBannerItem moving from item 0 to item 1
                                        // gives SETTLING then IDLE, so item 1 is refreshed and
                                        // played. Any other sum falls to the dragIndex comparison.
                                        if (scrollStateSum == 2) {
                                            // Only items with a non-null, non-empty file path get
                                            // refreshed and played; others stay stopped.
                                            if (mBannerDataLists.get(realPosition) != null &&
                                                    mBannerDataLists.get(realPosition).getFilePath() != null &&
                                                    !"".equals(mBannerDataLists.get(realPosition).getFilePath())) {

                                                notifyBannerItem(realPosition);// 刷新界面
                                                mMainBannerAdapter.playSingleVideoView(realPosition);
                                            }
                                        } else if (dragIndex != realPosition) {

                                            if (mBannerDataLists.get(realPosition) != null &&
                                                    mBannerDataLists.get(realPosition).getFilePath() != null &&
                                                    !"".equals(mBannerDataLists.get(realPosition).getFilePath())) {

                                                notifyBannerItem(realPosition);// 刷新界面
                                                mMainBannerAdapter.playSingleVideoView(realPosition);
                                            }
                                        }
                                        // Resetting here makes each scroll gesture start its own
                                        // count from zero.
                                        scrollStateSum = 0;// 状态默认为 0
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

        }
    }

    /**
     * Does nothing on an empty list. Otherwise it stops every video first, then sets the loop from
     * the item's type: 0 turns auto-loop on, 1 or 2 turns it off, and any other type keeps the
     * current loop state.
     */
    private void notifyBannerItem(int position) {
        if (mBannerDataLists == null || mBannerDataLists.size() == 0) {
            return;
        }
        if (mMainBannerAdapter != null) {
            mMainBannerAdapter.stopAllVideoView();
        }
        int type = mBannerDataLists.get(position).getType();
        if (type == 0) {

            controlBannerLoop(true);
        } else if (type == 1 || type == 2) {

            controlBannerLoop(false);

        }
    }


    /**
     * When looping, each page stays 5000 ms and the slide between pages takes 3000 ms. Stopping
     * leaves the banner on its current page.
     */
    private void controlBannerLoop(boolean isLoop) {
        if (main_banner != null) {
            main_banner.isAutoLoop(isLoop);
            if (isLoop) {
                main_banner.setLoopTime( 5000);
                main_banner.setScrollTime(3000);
                main_banner.start();
            } else {

                main_banner.stop();
            }
        }
    }


    /**
     * Requests both storage permissions only when both are missing, and returns true when at least
     * one is granted. After a request it returns false, and the answer comes back under the same
     * request code, 1003.
     */
    private boolean isGetAppDataSavePermission(int requestCode) {
        if (ContextCompat.checkSelfPermission(BaseApplication.getAppContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //权限未被允许
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    requestCode
            );
            return false;
        } else {
            return true;
        }
    }

    /**
     * The path is not used; only the index of the item that finished decides what happens next.
     */
    @Override
    public void resourcePlayComplete(String path, int index) {
        resourceNext(index);
    }

    /**
     * Set false in onPause and onStop and true in onResume, so items that finish while the page is
     * hidden neither advance the banner nor open another activity.
     */
    private boolean isCanNext = true;

    /**
     * Non-empty only between leaving for the circle-play activity and the next onResume, which
     * then plays from item 0 and clears it.
     */
    private String mJumpNextPageType="";

    /**
     * With 3 items, finishing index 2 opens HomeResourceCirclePlayActivity with openPageType
     * "autoOpenPage", while finishing index 0 stops the loop and moves to item 1. The jump is
     * skipped when no homepage file list is loaded.
     */
    private void resourceNext(int index) {
        if (isCanNext) {
            if (index == mBannerDataLists.size() - 1) {
                if (mHomePageDTO==null|| mHomePageDTO.getHomepageFileList() == null || mHomePageDTO.getHomepageFileList().size() == 0) {
                    return;
                }
                mJumpNextPageType= "autoGoHomeResourceCircle";
                Intent intent = new Intent(getActivity(), HomeResourceCirclePlayActivity.class);
                intent.putExtra("openPageType", "autoOpenPage");
                startActivity(intent);
            } else {
                controlBannerLoop(false);
                nextBannerItem();
            }
        }
    }

    private void preBannerItem() {
        if (main_banner != null) {
            int itemCount = main_banner.getItemCount();
            int pre = (main_banner.getCurrentItem() - 1) % itemCount;
            main_banner.setCurrentItem(pre);
            main_banner.start();
        }
    }

    /**
     * Wraps with the remainder: with 3 items and current item 2, next is (2 + 1) % 3 = 0.
     */
    private void nextBannerItem() {
        if (main_banner != null) {
            int itemCount = main_banner.getItemCount();
            int next = (main_banner.getCurrentItem() + 1) % itemCount;
            main_banner.setCurrentItem(next);
            main_banner.start();
        }
    }

    /**
     * The adapter reports the user's play or pause in the video layout; playing resumes auto-loop,
     * and pausing stops it.
     */
    @Override
    public void clickVideoLayoutControlCirclePlay(boolean isPlay) {
        controlBannerLoop(isPlay);
    }

    /**
     * A failed item is handled like a finished one, so the banner moves on instead of stalling on
     * it.
     */
    @Override
    public void onPlayError(int position) {
        resourceNext(position);
    }

    @Override
    public void onClickVideoBlank() {
    }

    /**
     * Toggles full screen: if the shared EnlargeVideoPlayerUtils reports the banner enlarged, it
     * is moved back; otherwise it is enlarged.
     */
    @Override
    public void onFullScreen() {
        if(EnlargeVideoPlayerUtils.getInstance().isBannerEnlarge()){
            recoveryBannerToDefaultLocation();
        }else {
            makeBannerEnlargeFullScreen();
        }
    }

    @Override
    public void onQuitFullscreen(int position) {

    }


    /**
     * -1 until the first scroll-state change sets it.
     */
    private int dragIndex = -1;
    int scrollStateSum = 0;

    /**
     * Glide takes an Object model, so a "localRes" title becomes a mipmap resource id and a
     * "localRes" cover becomes a bundled asset path, while other values are passed through
     * unchanged. The banner list is filled last.
     */
    private void showHomeInfoUi(HomeTemplateContentEntity.DataDTO.HomepageDTO dataDTO) {
        Object title = dataDTO.getLogoImg();
        Object cover = dataDTO.getBackgroundImgCompression();
        if ("localRes".equals(title)) {
            title = R.mipmap.i_title_local_default_img;
        }
        if ("localRes".equals(cover)) {
            cover = "file:///android_asset/homepage2/bgappdefaultimg1.webp";
        }
        GlideUtils.loadViewWithDefaultQuality(getContext(), title, sdvTitle);
        GlideUtils.loadViewWithDefaultQuality(getContext(), cover, sdvBg);
        initMainBannerData(dataDTO.getHomepageFileList());
    }

    /**
     * Refills the shared list, releases the adapter's video holders, hands the new list to the
     * banner, and then arms the layout listener that starts item 0 once the banner reflects the
     * new count.
     */
    private void initMainBannerData(List<HomeTemplateContentEntity.DataDTO.HomepageDTO.HomepageFileListDTO> homepageFileList) {
        mBannerDataLists.clear();
        mBannerDataLists.addAll(homepageFileList);
        mMainBannerAdapter.clearVHolderHmAndReleaseAllVideoNo();
        main_banner.setDatas(homepageFileList);
        main_banner.getViewTreeObserver().addOnGlobalLayoutListener(bannerOnGlobalLayoutListener);
    }

    protected void loadSuccess() {
        if (loadService != null) {
            loadService.showSuccess();
        }
    }

    /**
     * The presenter's success callback. A response missing its data or homepage, or with an empty
     * file list or module list, is ignored, which leaves the current page and overlay unchanged.
     */
    @Override
    public void showHomepageContent(HomeTemplateContentEntity homeTemplateContentEntity) {
        if (homeTemplateContentEntity == null || homeTemplateContentEntity.getData() == null
                || homeTemplateContentEntity.getData().getHomepage() == null || homeTemplateContentEntity.getData().getHomepage().getHomepageFileList() == null
                || homeTemplateContentEntity.getData().getHomepage().getHomepageFileList().size() == 0 ||
                homeTemplateContentEntity.getData().getHomepageModuleList() == null || homeTemplateContentEntity.getData().getHomepageModuleList().size() == 0) {
            return;
        }
        showPageContent(homeTemplateContentEntity);
    }

    /**
     * Shared by the presenter path and the timer path. The entity is stored before drawing, so
     * later comparisons and resourceNext work on what is now shown.
     */
    private void showPageContent(HomeTemplateContentEntity homeTemplateContentEntity) {
        mHomeTemplateContentEntity = homeTemplateContentEntity;
        mHomePageDTO = mHomeTemplateContentEntity.getData().getHomepage();

        loadSuccess();
        mainTabRvAdapter.setNewInstance(homeTemplateContentEntity.getData().getHomepageModuleList());
        showHomeInfoUi(homeTemplateContentEntity.getData().getHomepage());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1003) {
            // An empty result array, which Android uses for an interrupted request, changes
            // nothing.
            if (grantResults.length > 0) {
                List<String> needRequestPermissionLists = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    int result = grantResults[i];
                    String permission = permissions[i];

                    //用户关闭了权限
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        needRequestPermissionLists.add(permission);
                    }
                }

                // Data loads only when every requested permission was granted; any denial leaves
                // the loading overlay showing.
                if (needRequestPermissionLists.isEmpty()) {
                    // 已经申请授权了
                    initMainData();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sdv_title:
            case R.id.sdv_bg:
                // Both header images trigger the same callback, which is only called when one has
                // been set on this fragment.
                if(mHomeFragmentCallback!=null){
                    mHomeFragmentCallback.controlArrowShowOrHide();
                }
                break;

        }
    }

    /**
     * Reloads the page the same way bindView does, keeping the existing adapters.
     */
    public void loginOutAfterRefresh() {
        if (isGetAppDataSavePermission(1003)) {
            initMainData();
        }
    }

    // 定时器子线程
    // 内部创建Timer对象
    private Timer timer;
    // Timer的task
    private TimerTask timeoutTask;

    /**
     * The first check runs 5 minutes after binding and then every 5 minutes (5*60*1000 = 300000
     * ms), on the Timer's own thread rather than the main thread. A cancelled timer or task cannot
     * run again, so each view starts new ones; onDestroyView cancels them.
     */
    private void initDataTimer() {
        timer = new Timer();
        timeoutTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's thread; it only starts the request, and the observer in
                // isNeedUpdateHomeInfo handles the reply.
                isNeedUpdateHomeInfo();
            }
        };
        timer.scheduleAtFixedRate(timeoutTask, 5*60*1000, 5*60*1000);
    }

    /**
     * onResume restarts banner playback only while this is true; refreshData and onPause set it to
     * true.
     */
    private boolean isCanResumePlayVideo = true;

    /**
     * Returns quietly until the root view and the bound RecyclerView exist, since initMainData
     * would touch them.
     */
    public void refreshData() {
        if(this.mRootView==null){
            return;
        }
        if(this.rvTab==null){
            return;
        }
        isCanResumePlayVideo = true;
        if (isGetAppDataSavePermission(1003)) {
            initMainData();
        }
    }

    /**
     * Requires a network connection, a stored user and a non-zero template id. Errors are dropped
     * silently, so a failed poll just waits for the next five-minute tick.
     */
    public void isNeedUpdateHomeInfo() {
        if (!NetWorkUtil.isNetWorkConnected(BaseApplication.getAppContext())) {
            return;
        }
        if (UserSp.getUserInfo() == null || UserSp.getUserInfo().getUser() == null) {
            return;
        }
        if (getHomePageTemplateId() == null || getHomePageTemplateId() == 0) {
            return;
        }
        String requestAppVersion = (String) BaseApplication.getAppVersionInfo("versionName");

        Long communityId = UserSp.getUserInfo() != null && UserSp.getUserInfo().getUser() != null && UserSp.getUserInfo().getUser() != null ? UserSp.getUserInfo().getUser().getCommunityId() : null;
        // The remaining request arguments are fixed values passed as the API call expects them.
        HttpClient.getHttpManager().getApiService().getHomepageContent(requestAppVersion, "1",
                        3,
                        "1.0.0",
                        communityId, getHomePageTemplateId())
                .compose(RxSchedulers.applySchedulers()).subscribe(new Observer<HomeTemplateContentEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HomeTemplateContentEntity homeTemplateContentEntity) {
                        // Unlike showHomepageContent, this path also rejects a response whose code
                        // is not 0.
                        if (homeTemplateContentEntity == null || homeTemplateContentEntity.getCode() != 0 || homeTemplateContentEntity.getData() == null
                                || homeTemplateContentEntity.getData().getHomepage() == null || homeTemplateContentEntity.getData().getHomepage().getHomepageFileList() == null
                                || homeTemplateContentEntity.getData().getHomepage().getHomepageFileList().size() == 0
                                || homeTemplateContentEntity.getData().getHomepageModuleList() == null
                                || homeTemplateContentEntity.getData().getHomepageModuleList().size() == 0) {
                            return;
                        }
                        if (mHomeTemplateContentEntity != null) {
                            // When compareData returns true the response is dropped, so an
                            // unchanged poll does not clear and restart the banner; the page is
                            // redrawn only when it returns false.
                            if (mHomeTemplateContentEntity.compareData(homeTemplateContentEntity)) {
                                return;
                            }
                        }
                        showPageContent(homeTemplateContentEntity);
                    }
                });
    }


    /**
     * Releases all video holders and destroys the banner together with the view, and unregisters
     * from EventBus and cancels the refresh timer.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The Timer is created in bindView, and a cancelled Timer cannot be reused, so the next
        // view binding creates a new one.
        timer.cancel();
        if (mMainBannerAdapter != null) {
            mMainBannerAdapter.clearVHolderHmAndReleaseAllVideo();
        }
        if (main_banner != null) {
            main_banner.destroy();
        }
    }

    /**
     * Detaches the banner from its card view and hands it to the EnlargeVideoPlayerUtils
     * singleton, which moves it into the window. recoveryBannerToDefaultLocation reverses this by
     * passing the card view back.
     */
    public void makeBannerEnlargeFullScreen(){
        main_banner_card_view.removeView(main_banner);
        EnlargeVideoPlayerUtils instance = EnlargeVideoPlayerUtils.getInstance();
        instance.setContext((AppCompatActivity) getActivity());
        instance.setBannerFromDefaultLayout(main_banner);
        instance.moveDefaultBannerToWindow();
    }
    public void recoveryBannerToDefaultLocation(){
        EnlargeVideoPlayerUtils instance = EnlargeVideoPlayerUtils.getInstance();
        instance.setContext((AppCompatActivity) getActivity());
        instance.setBannerFromDefaultLayout(main_banner);
        instance.moveEnlargeBannerToDefaultLayout(main_banner_card_view);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Re-enables advancing that onPause and onStop turned off.
        isCanNext = true;

        if (isCanResumePlayVideo && main_banner != null && mMainBannerAdapter != null && mBannerDataLists.size() != 0) {
            // A banner left enlarged is moved back into its card before playback resumes.
            if(EnlargeVideoPlayerUtils.getInstance().isBannerEnlarge()){
                recoveryBannerToDefaultLocation();
            }
            try {
                int currentItem = main_banner.getCurrentItem();
                if(TextUtils.isEmpty(mJumpNextPageType)){
                    mMainBannerAdapter.playSingleVideoView(currentItem);

                    //匹配不同页面过来的初始播放
                }else{
                    // Back from the circle-play activity, playback restarts at item 0. If the
                    // banner is already there it refreshes the loop state and plays directly;
                    // otherwise it moves to item 0 and relies on the page-change listener to start
                    // it.
                    if("autoGoHomeResourceCircle".equals(mJumpNextPageType)){
                        if(currentItem ==0){
                            notifyBannerItem(0);
                            if(mMainBannerAdapter!=null) {
                                mMainBannerAdapter.playSingleVideoView(0);
                            }
                        }else{
                            main_banner.setCurrentItem(0);
                        }
                    }else {
                        mMainBannerAdapter.playSingleVideoView(currentItem);
                    }
                }
                // Cleared in both the normal path and the exception path, so a jump type applies
                // to only one resume.
                mJumpNextPageType= "";
            } catch (Exception e) {
                e.printStackTrace();
                mJumpNextPageType= "";
            }
        }
        Log.i("lifeCircle:","onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops advancing and stops the current video and the loop whether or not content is
        // loaded.
        isCanNext = false;
        if (main_banner != null && mMainBannerAdapter != null) {
            int currentItem = main_banner.getCurrentItem();
            mMainBannerAdapter.stopSingleVideoView(currentItem);
        }
        if (main_banner != null) {
            main_banner.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same as onStop, except the current video is stopped only when the homepage has files;
        // the loop is always stopped.
        isCanNext = false;
        isCanResumePlayVideo = true;
        if(mHomePageDTO!=null && mHomePageDTO.getHomepageFileList() != null && mHomePageDTO.getHomepageFileList().size() != 0){
            if (main_banner != null && mMainBannerAdapter != null) {
                int currentItem = main_banner.getCurrentItem();
                mMainBannerAdapter.stopSingleVideoView(currentItem);
            }
        }
        if (main_banner != null) {
            main_banner.stop();
        }
    }
}
