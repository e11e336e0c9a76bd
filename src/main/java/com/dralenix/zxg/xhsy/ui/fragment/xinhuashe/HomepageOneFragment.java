/*
 * Builds a home screen from a content template: a background, a title logo, a carousel of image or
 * video items and six tappable cards. Content comes either from the remote template, which the
 * presenter delivers to showHomepageContent, or from built-in defaults that showDefaultContent
 * assembles when remote data may not be used. Both paths meet in showHomeInfoUi and showItemUI,
 * which refill the carousel list shared with the banner adapter and bind the cards. Loading starts
 * only after the storage permission check in isGetAppDataSavePermission passes. A five-minute
 * timer re-fetches the template and redraws only when it differs. The flags isCanNext,
 * isCanResumePlayVideo and mJumpNextPageType coordinate video playback across pause, resume and
 * the automatic jump to the full-screen carousel.
 */
package com.dralenix.zxg.xhsy.ui.fragment.xinhuashe;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import com.dralenix.zxg.xhsy.app.BaseApplication;
import com.dralenix.zxg.xhsy.base.BaseFragment;
import com.dralenix.zxg.xhsy.dao.DownloadResourcesInfoFileStore;
import com.dralenix.zxg.xhsy.dao.UserSp;
import com.dralenix.zxg.xhsy.entity.HomeTemplateContentEntity;
import com.dralenix.zxg.xhsy.inter.ResourcePlayCompletedListener;
import com.dralenix.zxg.xhsy.mvp.xinhuashe.HomePageXHChildContract;
import com.dralenix.zxg.xhsy.mvp.xinhuashe.HomepageXHChildPresenter;
import com.dralenix.zxg.xhsy.net.HttpClient;
import com.dralenix.zxg.xhsy.net.RxSchedulers;
import com.dralenix.zxg.xhsy.ui.HomeResourceCirclePlayActivity;
import com.dralenix.zxg.xhsy.ui.ListItemDetailsActivity;
import com.dralenix.zxg.xhsy.ui.LoginActivity;
import com.dralenix.zxg.xhsy.ui.SecondLevelActivity;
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
 * Acts as the view side of the home-page contract and as the listener for the banner adapter's
 * playback events, such as a finished item, a play error or a tap that toggles enlargement.
 */
public class HomepageOneFragment extends BaseFragment<HomepageXHChildPresenter> implements HomePageXHChildContract.View, ResourcePlayCompletedListener, View.OnClickListener {


    @BindView(R.id.main_banner)
    Banner main_banner;
    @BindView(R.id.cl_root)
    ConstraintLayout cl_root;

    @BindView(R.id.main_banner_card_view)
    CardView main_banner_card_view;

    @BindView(R.id.iv_top_title)
    ImageView iv_top_title;

    //底部模块 信息 公告
    @BindView(R.id.tv_notice)
    TextView tv_notice;

    @BindView(R.id.iv_bg)
     ImageView iv_bg;

    @BindView(R.id.iv_card_5_bg)
    ImageView iv_card_5_bg;
    @BindView(R.id.iv_card_4_bg)
    ImageView iv_card_4_bg;

    @BindView(R.id.iv_card_3_bg)
    ImageView iv_card_3_bg;
    @BindView(R.id.iv_card_3_icon)
    ImageView iv_card_3_icon;

    @BindView(R.id.iv_card_2_bg)
    ImageView iv_card_2_bg;
    @BindView(R.id.iv_card_2_icon)
    ImageView iv_card_2_icon;

    @BindView(R.id.iv_card_6_bg)
    ImageView iv_card_6_bg;
    @BindView(R.id.iv_card_6_icon)
    ImageView iv_card_6_icon;

    @BindView(R.id.iv_card_1_bg)
    ImageView iv_card_1_bg;
    @BindView(R.id.iv_card_1_icon)
    ImageView iv_card_1_icon;

    @BindView(R.id.tv_card_6_title)
    TextView tv_card_6_title;
    @BindView(R.id.tv_card_2_title)
    TextView tv_card_2_title;
    @BindView(R.id.tv_card_1_title)
    TextView tv_card_1_title;
    @BindView(R.id.tv_card_3_title)
    TextView tv_card_3_title;

    @BindView(R.id.card_1)
    CardView card_1;
    @BindView(R.id.card_2)
    CardView card_2;
    @BindView(R.id.card_3)
    CardView card_3;
    @BindView(R.id.card_4)
    CardView card_4;
    @BindView(R.id.card_5)
    CardView card_5;
    @BindView(R.id.card_6)
    CardView card_6;

    /**
     * Wraps cl_root, so the loading, empty, no-network and error layouts are shown in place of the
     * page until showSuccess is called.
     */
    private LoadService loadService;
    //轮播集合
    private List<HomeTemplateContentEntity.DataDTO.HomepageDTO.HomepageFileListDTO> mBannerDataLists = new ArrayList<>();
    /**
     * Holds the homepage part of whichever template was last shown, default or remote;
     * resourceNext and onPause read it to decide whether there are carousel files to act on.
     */
    private HomeTemplateContentEntity.DataDTO.HomepageDTO mHomePageDTO;
    /**
     * Empty for a normal return to this page, or "autoGoHomeResourceCircle" after resourceNext
     * opened the full-screen carousel; onResume reads it to choose what to play and then resets it
     * to empty.
     */
    private String mJumpNextPageType = "";
    /**
     * Baseline that the timer's compareData check measures a freshly fetched template against; the
     * timer never redraws while it is still null.
     */
    private HomeTemplateContentEntity mHomeTemplateContentEntity;
    /**
     * Created once by initMainBanner and reused afterwards, so a later data load only refills its
     * list instead of rebuilding the banner.
     */
    private MainBannerAdapter mMainBannerAdapter;

    public static HomepageOneFragment getInstance() {
        return new HomepageOneFragment();
    }

    //自动轮巡标识
    private boolean isCanNext = true;

    /**
     * Runs when the view is bound: it hooks up EventBus and the load-state wrapper, shows the
     * loading layout, starts the first load if storage permission is already in place, and always
     * starts the refresh timer, whatever the permission outcome.
     */
    @Override
    public void bindView(Bundle savedInstanceState) {

        // Paired with the unregister call in onDestroyView; a second registration without it would
        // deliver each event twice.
        EventBus.getDefault().register(this);


        // The reload listener runs when the user taps a state layout such as no-network; it calls
        // only getMainData, so the banner must already have been set up by an earlier
        // initMainData.
        loadService = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new NoNetCallback())
                .addCallback(new ErrorCallback())
                .build()
                .register(cl_root, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        //重新加载逻辑
                        loadService.showCallback(LoadingCallback.class);
                        // Uses the same request code 1003 that onRequestPermissionsResult waits
                        // for, so granting from the prompt finishes the load there.
                        boolean isGetPermission = isGetAppDataSavePermission(1003);
                        if (isGetPermission) {
                            getMainData();
                        }
                    }
                });
        // Shown before the permission check so the page never flashes blank; it stays until
        // showSuccess is called by the default path or by a valid remote result.
        loadService.showCallback(LoadingCallback.class);

        iv_bg.setOnClickListener(this);
        iv_top_title.setOnClickListener(this);

        // When this returns false a system prompt has been raised, and loading continues only from
        // onRequestPermissionsResult.
        boolean isGetIsPermission = isGetAppDataSavePermission(1003);

        if (isGetIsPermission) {
            initMainData();
        }

        //初始化定时器
        initDataTimer();

    }

    /**
     * Each call builds a new presenter bound to this view, so getMainData sends every request
     * through a fresh instance.
     */
    @Override
    public HomepageXHChildPresenter getPresenter() {
        return new HomepageXHChildPresenter(getContext(), this);
    }


    /**
     * Entry point for a full load: first the resource check, then dropping Glide's memory cache so
     * changed images are fetched again, then banner setup and data request.
     */
    private void initMainData() {
        Log.i("fasdfad","initMainData");
        // If the resource check throws, the catch performs the same cache clear and initView
        // steps, so a failed check never stops the page from loading.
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
     * The banner adapter must exist before any data arrives, because initMainBannerData calls into
     * mMainBannerAdapter without a null check.
     */
    private void initView() {

        initMainBanner();

        getMainData();
    }

    /**
     * Chooses the content source: defaults when remote data may not be used, the no-network layout
     * when offline, otherwise a presenter request whose answer arrives in showHomepageContent.
     */
    private void getMainData() {

        // When this is false, the page shows the built-in defaults and never contacts the network.
        boolean isUseRemoteServer = PhoneUtil.isCanUseRemoteServerData(getActivity());
        if (!isUseRemoteServer) {
            //关闭转圈页面 加载首页内容
            loadService.showSuccess();

            showDefaultContent();
            return;
        }

        //无网络 不执行后续操作
        boolean isNetConnect = NetWorkUtil.isNetWorkConnected(BaseApplication.getAppContext());

        // Without a network the no-network view replaces the loading one; its reload tries again.
        if (!isNetConnect) {
            loadService.showCallback(NoNetCallback.class);
            return;
        }
        // Without a non-null, non-zero template id no request is sent and the load view is left as
        // it was, the loading layout on a first load.
        boolean isHaveTid = getHomePageTemplateId() != null && getHomePageTemplateId() != 0;
        if (isHaveTid) {
            getPresenter().reqHomepageContent(getActivity(), getHomePageTemplateId());

        }
    }

    //启动首页使用资源目录下 默认的图片
    private void showDefaultContent() {


        // Builds a template entity in memory shaped like a remote one, so the same display methods
        // can render it without separate code.
        if (loadService != null) {
            loadService.showSuccess();
        }


        HomeTemplateContentEntity homeTemplateContentEntity = new HomeTemplateContentEntity();
        HomeTemplateContentEntity.DataDTO dataDTO = new HomeTemplateContentEntity.DataDTO();

        HomeTemplateContentEntity.DataDTO.HomepageDTO homepageDTO = new HomeTemplateContentEntity.DataDTO.HomepageDTO();
        // "localRes" is a marker string; showHomeInfoUi replaces it with a bundled logo image and
        // an asset background path.
        homepageDTO.setBackgroundImgCompression("localRes");
        homepageDTO.setLogoImg("localRes");

        List<HomeTemplateContentEntity.DataDTO.HomepageDTO.HomepageFileListDTO> list = new ArrayList<>();
        HomeTemplateContentEntity.DataDTO.HomepageDTO.HomepageFileListDTO fileListDTO = new HomeTemplateContentEntity.DataDTO.HomepageDTO.HomepageFileListDTO();
        fileListDTO.setFilePath("android.resource://" + getActivity().getPackageName() + "/" + R.raw.start_default);
        list.add(fileListDTO);
        homepageDTO.setHomepageFileList(list);
        dataDTO.setHomepage(homepageDTO);
        homeTemplateContentEntity.setData(dataDTO);

        showHomeInfoUi(dataDTO.getHomepage());

        List<HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO> homepageModuleListDTOList = new ArrayList<>();

        // Exactly six modules are built so showItemUI takes its size == 6 branch and also fills
        // cards 4 and 5; modules 4 and 5 get no name.
        for (int i = 0; i < 6; i++) {
            HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO entity = new HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO();
            if (i == 0) {
                entity.setLocalMipmapResImg(R.mipmap.i_local_default_xxzy_img);
                // Every default module gets content id -100. Since defaults appear only when
                // remote data may not be used, tapping these cards leads to the login screen
                // rather than a content page while that stays so.
                entity.setContentId(Long.parseLong("-100"));
                entity.setContentName(getString(R.string.str_title_learn_center));
            } else if (i == 1) {
                entity.setLocalMipmapResImg(R.mipmap.i_local_default_xxbd_img);
                entity.setContentId(Long.parseLong("-100"));
                entity.setContentName(getString(R.string.str_title_learn_local));
            } else if (i == 2) {
                entity.setLocalMipmapResImg(R.mipmap.i_local_default_xxgj_img);
                entity.setContentId(Long.parseLong("-100"));
                entity.setContentName(getString(R.string.str_title_learn_tool));
            } else if (i == 3) {
                entity.setLocalMipmapResImg(R.mipmap.i_local_default_xxds_img);
                entity.setContentId(Long.parseLong("-100"));
                entity.setContentName(getString(R.string.str_title_learn_history));
            } else if (i == 4) {
                //中华论坛
                entity.setLocalMipmapResImg(R.mipmap.ic_zhonghualun);
                entity.setContentId(Long.parseLong("-100"));
            } else {
                //学习进行时
                entity.setLocalMipmapResImg(R.mipmap.ic_xuexijinxingshi);
                entity.setContentId(Long.parseLong("-100"));

            }
            homepageModuleListDTOList.add(entity);

        }

        // Stored so the timer has a baseline to compare with; a later remote template that
        // compareData reports as different replaces the defaults.
        mHomeTemplateContentEntity = homeTemplateContentEntity;
        mHomePageDTO = mHomeTemplateContentEntity.getData().getHomepage();

        // The module list is attached to dataDTO before showItemUI runs, which keeps the stored
        // entity complete for that later comparison.
        dataDTO.setHomepageModuleList(homepageModuleListDTOList);
        showItemUI(homepageModuleListDTOList);
    }

    /**
     * Presenter callback. It renders nothing unless both the carousel file list and the module
     * list are non-empty; otherwise it returns and the current load layout stays on screen.
     */
    @Override
    public void showHomepageContent(HomeTemplateContentEntity homeTemplateContentEntity) {


        // The empty branches exist only to reject incomplete data; the return on failure is what
        // matters.
        if (homeTemplateContentEntity != null && homeTemplateContentEntity.getData() != null && homeTemplateContentEntity.getData().getHomepage() != null && homeTemplateContentEntity.getData().getHomepage().getHomepageFileList() != null && homeTemplateContentEntity.getData().getHomepage().getHomepageFileList().size() != 0) {
            //轮播
        } else {
            return;
        }

        if (homeTemplateContentEntity.getData().getHomepageModuleList() != null && homeTemplateContentEntity.getData().getHomepageModuleList().size() != 0) {
            //填充其他组件
        } else {
            return;
        }

        showPageContent(homeTemplateContentEntity);
    }

    /**
     * Shared by the presenter callback and the timer refresh; both have already checked that the
     * file and module lists are non-empty.
     */
    private void showPageContent(HomeTemplateContentEntity homeTemplateContentEntity) {

        mHomeTemplateContentEntity = homeTemplateContentEntity;
        mHomePageDTO = homeTemplateContentEntity.getData().getHomepage();

        // The load layout is dismissed before the cards and banner are filled, so the views are
        // visible while their images load.
        loadSuccess();
        List<HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO> homepageModuleListDTOList = homeTemplateContentEntity.getData().getHomepageModuleList();

        showItemUI(homepageModuleListDTOList);

        HomeTemplateContentEntity.DataDTO.HomepageDTO homepage = homeTemplateContentEntity.getData().getHomepage();

        showHomeInfoUi(homepage);

    }

    /**
     * Binds the first four modules to cards 1, 2, 3 and 6, and modules 5 and 6 to cards 5 and 4
     * only when there are exactly six. With four or five modules, cards 4 and 5 keep just their
     * press animation and get no click action.
     */
    private void showItemUI(List<HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO> homepageModuleListDTOList) {

        // Fewer than four modules leaves every card untouched, including any click handlers bound
        // earlier.
        if (homepageModuleListDTOList == null || homepageModuleListDTOList.size()<4) {
            return;
        }

        HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO firstItem = homepageModuleListDTOList.get(0);
        pkgData(firstItem, iv_card_1_bg, iv_card_1_icon, tv_card_1_title);

        HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO secondItem = homepageModuleListDTOList.get(1);
        pkgData(secondItem, iv_card_2_bg, iv_card_2_icon, tv_card_2_title);

        HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO thirdItem = homepageModuleListDTOList.get(2);
        pkgData(thirdItem, iv_card_3_bg, iv_card_3_icon, tv_card_3_title);

        HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO fourthItem = homepageModuleListDTOList.get(3);
        // The fourth module is drawn into the card 6 views and is opened by card_6's click handler
        // further down.
        pkgData(fourthItem, iv_card_6_bg, iv_card_6_icon, tv_card_6_title);

        // Each handler captures its module object, so a later call to showItemUI replaces the
        // listeners and the captured data together.
        card_1.setOnClickListener(v -> {
            gotoSecondPage(String.valueOf(firstItem.getContentId()),firstItem.getContentName());
        });

        // Returning false leaves the touch unconsumed, so the press animation runs and the click
        // listener still fires.
        card_1.setOnTouchListener((v, event) -> {
            animItemCard(event.getAction(),card_1);
            return false;
        });

        card_2.setOnClickListener(v -> {
            gotoSecondPage(String.valueOf(secondItem.getContentId()),secondItem.getContentName());
        });
        card_2.setOnTouchListener((v, event) -> {
            animItemCard(event.getAction(),card_2);
            return false;
        });

        card_3.setOnClickListener(v -> {
            gotoSecondPage(String.valueOf(thirdItem.getContentId()),thirdItem.getContentName());
        });
        card_3.setOnTouchListener((v, event) -> {
            animItemCard(event.getAction(),card_3);
            return false;
        });

        // Card 4 and card 5 get only a touch listener here; their click listeners exist only
        // inside the six-module branch below.
        card_4.setOnTouchListener((v, event) -> {
            animItemCard(event.getAction(),card_4);
            return false;
        });

        card_5.setOnTouchListener((v, event) -> {
            animItemCard(event.getAction(),card_5);
            return false;
        });

        card_6.setOnClickListener(v -> {
            gotoSecondPage(String.valueOf(fourthItem.getContentId()),fourthItem.getContentName());
        });

        card_6.setOnTouchListener((v, event) -> {
            animItemCard(event.getAction(),card_6);
            return false;
        });

        // A non-zero local mipmap id takes priority over the remote back image, as it does in
        // pkgData.
        if (homepageModuleListDTOList.size() == 6){
            HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO fifthItem = homepageModuleListDTOList.get(4);
            if (fifthItem.getLocalMipmapResImg() != 0) {
                GlideUtils.loadViewWithDefaultQuality(getContext(), fifthItem.getLocalMipmapResImg(), iv_card_5_bg);
            } else {
                GlideUtils.loadViewWithDefaultQuality(getContext(), fifthItem.getBackImg(), iv_card_5_bg);
            }

            HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO sixthItem = homepageModuleListDTOList.get(5);
            if (sixthItem.getLocalMipmapResImg() != 0){
                GlideUtils.loadViewWithDefaultQuality(getContext(), sixthItem.getLocalMipmapResImg(), iv_card_4_bg);
            }else {
                GlideUtils.loadViewWithDefaultQuality(getContext(), sixthItem.getBackImg(), iv_card_4_bg);
            }

            // Here the sixth module backs card 4 and the fifth backs card 5. Without remote data
            // the tap opens the login screen instead of the module.
            card_4.setOnClickListener(v -> {
                boolean isUseRemoteServer = PhoneUtil.isCanUseRemoteServerData(getContext());
                if (isUseRemoteServer) {
                    dealSpecialItem(sixthItem);
                }else {
                    Intent intent = new Intent(getContext(),LoginActivity.class);
                    startActivity(intent);
                }

            });

            card_5.setOnClickListener(v -> {

                boolean isUseRemoteServer = PhoneUtil.isCanUseRemoteServerData(getContext());
                if (isUseRemoteServer) {
                    dealSpecialItem(fifthItem);
                }else {
                    Intent intent = new Intent(getContext(),LoginActivity.class);
                    startActivity(intent);
                }
            });

        }
    }

    /**
     * Routes a special module by its menu index: 1 opens the second-level page and 3 opens a
     * detail page. Any other value, or a null module, does nothing.
     */
    private void dealSpecialItem(HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO item) {
        if (item==null){
            return;
        }
        // For example, a module with menu index 3, module type 2 and a non-empty show attribute
        // opens ListItemDetailsActivity; with module type 3 nothing happens.
        int showStyle = item.getMenuIndex();
        if (showStyle == 1){
            gotoSecondPage(String.valueOf(item.getContentId()),item.getContentName());
        } else if (showStyle == 2) {
        } else if (showStyle == 3) {

            // Only module types 1, 2 and 4 qualify for the detail page.
            boolean isItem = item.getModuleType() == 1 ||item.getModuleType() == 2|| item.getModuleType() == 4;

            if (isItem && !TextUtils.isEmpty(item.getShowAttr())) {
                Intent intent = new Intent(getActivity(), ListItemDetailsActivity.class);
                // The content id goes in as an int extra named "newsId", so the receiving page
                // reads it as an int, and values beyond the int range are truncated by intValue.
                intent.putExtra("newsId", item.getContentId().intValue());
                intent.putExtra("title", item.getContentName());
                intent.putExtra("columnId", "-1");
                intent.putExtra("showAttr",item.getShowAttr());
                getActivity().startActivity(intent);
            }
        }
    }

    /**
     * Fills one card. A local mipmap sets only the background; the icon and title stay as laid out
     * in XML. Remote data fills all three.
     */
    private void pkgData(HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO data,ImageView iv,ImageView iv_icon,TextView tv) {

        // Default modules always carry a local mipmap, so this branch is the one the default
        // content takes.
        if (data.getLocalMipmapResImg() != 0){
            GlideUtils.loadViewWithDefaultQuality(getContext(),(data.getLocalMipmapResImg()) ,iv);
        }else {
            boolean hasImages =( !TextUtils.isEmpty(data.getBackImg()) && !TextUtils.isEmpty(data.getIconImg()));
            Log.i("yuhuizhong","do this  -->>>>>pkgData   "+
                    data.getBackImg()
                    +"  , icon  : "+
                    data.getIconImg()
                    +"   , name is : "+
                    data.getContentName());
            // If either the back image or the icon URL is empty the card is left completely
            // unchanged, title included, keeping whatever it showed before.
            if (!hasImages){
                return;
            }
            GlideUtils.loadViewWithDefaultQuality(getContext(),data.getBackImg(),iv);
            GlideUtils.loadViewWithDefaultQuality(getContext(),data.getIconImg(),iv_icon);

            // The bold font is loaded from assets on every call, once for each remote card per
            // render.
            Typeface bold = Typeface.createFromAsset(getContext().getAssets(), "otf/SOURCEHANSANSCN_BOLD_0.OTF");
            tv.setTypeface(bold);
            tv.setText(data.getContentName());

        }

    }

    /**
     * Opens the second-level list for a module, passing the id as a string. It checks remote-data
     * availability at tap time, so the result can change between renders.
     */
    private void gotoSecondPage(String moduleId,String moduleName) {

        boolean isUseRemoteServer = PhoneUtil.isCanUseRemoteServerData(getContext());
        // With remote data unavailable the user is sent to login instead, and no module id is
        // passed along.
        if (!isUseRemoteServer) {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivity(intent);
            return;
        }

        Intent intent = new Intent(getContext(),SecondLevelActivity.class);
        intent.putExtra("moduleId",moduleId);
        intent.putExtra("moduleName",moduleName);
        getContext().startActivity(intent);
    }



    /**
     * Scales a card to 107% on press and back to 100% on release or cancel, each over 200 ms;
     * movement in between keeps the current scale.
     */
    private void animItemCard(int code,CardView card) {
        switch (code) {
            case MotionEvent.ACTION_DOWN://按下
                //按下之后逐渐放大
                card.animate()
                        .scaleX(1.07f)
                        .scaleY(1.07f)
                        .setDuration(200)
                        .start();
                break;
            case MotionEvent.ACTION_MOVE: //移动
                //移动不变化
                break;
            case MotionEvent.ACTION_UP: //松开
            case MotionEvent.ACTION_CANCEL: //取消
                //当松开或者取消时刻恢复为原大小
                card.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(200)
                        .start();
                break;
            default:
                break;

        }
    }


    //从其他页面回来后刷新页面信息
    public void refreshData() {
        // mRootView being non-null means the view exists, so the bound widgets can be touched;
        // before that the call does nothing.
        if (mRootView != null) {
            isCanResumePlayVideo = true;
            boolean isGetPermission = isGetAppDataSavePermission(1003);
            if (isGetPermission) {
                initMainData();
            }
        }

    }


    //初始化轮播容器
    private void initMainBanner() {

        // Runs only once; later loads reuse the adapter and listener and only swap the data
        // through initMainBannerData.
        if (mMainBannerAdapter == null) {
            //初始化自定义轮播适配器
            mMainBannerAdapter = new MainBannerAdapter(mBannerDataLists);

            mMainBannerAdapter.setContext(getActivity());

            mMainBannerAdapter.setResourcePlayCompletedListener(this);

            //设置banner的参数
            IndicatorConfig.Margins indicatorMargins = new IndicatorConfig.Margins(0, 0, BannerUtils.dp2px(40), BannerUtils.dp2px(34));

            // Auto-loop starts off here; notifyBannerItem turns it on or off for each item
            // according to that item's type.
            main_banner.addBannerLifecycleObserver(this).setAdapter(mMainBannerAdapter, false).isAutoLoop(false)
                    .setIndicator(new CircleIndicator(getActivity()))
                    .setIndicatorNormalColor(Color.parseColor("#33FFFFFF"))
                    .setIndicatorSelectedColor(Color.parseColor("#ffffff"))
                    .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                    .setIndicatorSpace(BannerUtils.dp2px(12))
                    .setIndicatorMargins(indicatorMargins)
                    //设置indicator圆角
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
                            Log.i("yuhuizhong", "do this --->>>onPageSelected ： " + position);

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                            //查看当前页面停留页
                            if (state == ViewPager2.SCROLL_STATE_DRAGGING || state == ViewPager2.SCROLL_STATE_SETTLING) {
                                // The ViewPager2 index is converted with getRealPosition before it
                                // is used as an index into mBannerDataLists.
                                if (mMainBannerAdapter != null) {
                                    int realPosition = mMainBannerAdapter.getRealPosition(main_banner.getViewPager2().getCurrentItem());
                                    // dragIndex keeps the last position seen while dragging or
                                    // settling, so the idle branch can tell whether the page
                                    // actually changed.
                                    dragIndex = realPosition;
                                    scrollStateSum += state;
                                    Log.i("yuhuizhong", "do this --->>>onPageScrollStateChanged SCROLL_STATE_DRAGGING  ： " + realPosition + " , state is : " + state);
                                }
                            } else {
                                try {
                                    // All playback decisions are made at idle, once the page has
                                    // come to rest; the catch keeps an out-of-range lookup from
                                    // crashing the scroll callback.
                                    if (state == ViewPager2.SCROLL_STATE_IDLE && mMainBannerAdapter != null) {
                                        //日志记录方法调用顺序
                                        int realPosition = mMainBannerAdapter.getRealPosition(main_banner.getViewPager2().getCurrentItem());
                                        Log.i("yuhuizhong", "do this --->>>onPageScrollStateChanged SCROLL_STATE_IDLE  ： " + realPosition);
                                        // scrollStateSum adds the DRAGGING (1) and SETTLING (2) states
                                        // seen since the last idle, so a value of 2 means the page
                                        // changed by settling alone, with no drag first. That
                                        // happens for setCurrentItem and auto-loop moves, and
                                        // those replay the page even when it is the same index as
                                        // before.
                                        if (scrollStateSum != 2) {
                                            // After a user drag, playback restarts only if the
                                            // resting page differs from dragIndex and has a file
                                            // path. Example: a drag from page 2 that snaps back
                                            // records dragIndex 2 and rests on 2, so the item
                                            // already playing is not restarted.
                                            boolean isNeedNotify = (dragIndex != realPosition) && (mBannerDataLists.get(realPosition) != null) && (mBannerDataLists.get(realPosition).getFilePath() != null) && (!"".equals(mBannerDataLists.get(realPosition).getFilePath()));
                                            if (isNeedNotify) {
                                                notifyBannerItem(realPosition);
                                                mMainBannerAdapter.playSingleVideoView(realPosition);
                                            }
                                        } else {
                                            // The settle-only case skips the dragIndex comparison
                                            // and needs just a non-empty file path.
                                            boolean hasFilePath = (mBannerDataLists.get(realPosition) != null) && (mBannerDataLists.get(realPosition).getFilePath() != null) && (!"".equals(mBannerDataLists.get(realPosition).getFilePath()));
                                            if (hasFilePath) {
                                                notifyBannerItem(realPosition);
                                                mMainBannerAdapter.playSingleVideoView(realPosition);
                                            }
                                        }
                                        // Reset at every idle, so each gesture or programmatic
                                        // move is summed on its own.
                                        scrollStateSum = 0;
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
     * Starts at -1, a value no real position matches, so the first user drag always counts as a
     * change.
     */
    int dragIndex = -1;
    /**
     * Running total of ViewPager2 scroll states since the last idle; see the idle branch for how
     * it is read.
     */
    int scrollStateSum = 0;

    /**
     * Prepares the banner for the item at position: it stops every video, then sets auto-loop by
     * the item's type. It does not start playback; the callers follow it with playSingleVideoView.
     */
    private void notifyBannerItem(int position) {

        if (mBannerDataLists == null || mBannerDataLists.size() == 0) {
            return;
        }
        if (mMainBannerAdapter != null) {
            // All videos are stopped first so that at most one item plays after the caller starts
            // the new one.
            mMainBannerAdapter.stopAllVideoView();
        }

        // Type 0 turns the timed carousel on, types 1 and 2 turn it off, and any other type leaves
        // the loop setting as it was.
        int type = mBannerDataLists.get(position).getType();
        switch (type) {
            case 0:
                controlBannerLoop(true);
                break;
            case 1:
            case 2:
                controlBannerLoop(false);

                break;

        }

    }

    /**
     * With looping on, the banner moves every 5 * 1000 = 5000 ms and each slide takes 3 * 1000 =
     * 3000 ms.
     */
    private void controlBannerLoop(boolean isLoop) {
        if (main_banner != null) {
            main_banner.isAutoLoop(isLoop);
            if (isLoop) {
                // The timings are set again each time looping is turned on, right before start()
                // so they apply to that run.
                main_banner.setLoopTime(5 * 1000);
                main_banner.setScrollTime(3 * 1000);
                main_banner.start();
            } else {
                main_banner.stop();
            }
        }
    }

    /**
     * Returns true unless read and write storage are both denied. In that case it requests both
     * under requestCode and returns false, and the caller stops there.
     */
    private boolean isGetAppDataSavePermission(int requestCode) {

        //检查没有获得非授权
        boolean isReadDenied = ContextCompat.checkSelfPermission(BaseApplication.getAppContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        boolean isWriteDenied = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        // Only both denied counts as missing, so if either one is granted the load goes ahead
        // without a prompt.
        boolean isBothDenied = (isReadDenied && isWriteDenied);
        if (isBothDenied) {
            String[] permissionList = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // The request goes through the activity, so the result's delivery to this fragment's
            // onRequestPermissionsResult depends on the host activity forwarding it.
            ActivityCompat.requestPermissions(getActivity(), permissionList, requestCode);
            return false;
        }
        return true;
    }

    //处理视频播放结束
    @Override
    public void resourcePlayComplete(String data, int nextPosition) {

        // Completion and play errors share resourceNext, so a failing item is skipped just like a
        // finished one.
        resourceNext(nextPosition);
    }

    /**
     * Advances after an item ends. Ending on the last index opens the full-screen carousel page;
     * any other index steps to the next banner page.
     */
    private void resourceNext(int nextPosition) {

        // isCanNext is false between onPause or onStop and the next onResume, so an item that ends
        // in the background neither moves the banner nor opens a page.
        if (!isCanNext) {
            return;
        }

        // With three carousel items, nextPosition 2 takes the last-item branch.
        if (nextPosition == mBannerDataLists.size() - 1) {
            //尾页 默认跳转下一页面
            if (mHomePageDTO != null && mHomePageDTO.getHomepageFileList() != null && mHomePageDTO.getHomepageFileList().size() != 0) {
                // Recorded so onResume, on return from the full-screen page, rewinds the banner to
                // its first item.
                mJumpNextPageType = "autoGoHomeResourceCircle";
                //打开全屏轮播页面
                Intent intent = new Intent(getActivity(), HomeResourceCirclePlayActivity.class);
                intent.putExtra("openPageType", "autoOpenPage");
                startActivity(intent);
            }
        } else {
            // The timed loop is switched off before the manual step, so the manual advance and a
            // timed advance cannot both move the banner.
            controlBannerLoop(false);
            nextBannerItem();
        }
    }

    private void preBannerItem() {
        if (main_banner != null) {
            //根据  当前索引和轮播数据数量 控制上一个轮播
            int currentItem = main_banner.getCurrentItem();
            int realSize = main_banner.getItemCount();
            int nextItemIndex = (currentItem - 1) % realSize;
            main_banner.setCurrentItem(nextItemIndex);
            main_banner.start();
        }
    }

    /**
     * Steps one page forward with wraparound, for example from 2 to 0 with three items; the settle
     * that follows triggers playback through the scroll-state listener.
     */
    private void nextBannerItem() {
        if (main_banner != null) {
            //根据  当前索引和轮播数据数量 控制下一个轮播
            int currentItem = main_banner.getCurrentItem();
            int realSize = main_banner.getItemCount();
            //这里就求模正好，再也不用额外的判断数组越界问题了
            int nextItemIndex = (currentItem + 1) % realSize;
            main_banner.setCurrentItem(nextItemIndex);
            main_banner.start();
        }
    }


    /**
     * The adapter's flag goes straight to controlBannerLoop: true resumes the timed carousel,
     * false stops it.
     */
    @Override
    public void clickVideoLayoutControlCirclePlay(boolean isIntercept) {
        controlBannerLoop(isIntercept);
    }

    /**
     * Error and completion are handled the same way.
     */
    @Override
    public void onPlayError(int position) {
        //播放报错 切入下一页
        resourceNext(position);
    }

    @Override
    public void onQuitFullscreen(int currentPosition) {

    }

    //banner上点击触发 视频轮播 放大与恢复的动画
    @Override
    public void onFullScreen() {
        // Each tap on the banner toggles it between its card position and the enlarged window
        // view.
        boolean isEnlarged = EnlargeVideoPlayerUtils.getInstance().isBannerEnlarge();
        if (isEnlarged) {
            recoveryBannerToDefaultLocation();
        } else {
            makeBannerEnlargeFullScreen();
        }
    }

    //显示顶部标题、背景图 并初始化轮播
    private void showHomeInfoUi(HomeTemplateContentEntity.DataDTO.HomepageDTO dataDTO) {

        // The logo is kept as Object so Glide can receive either the URL string or a mipmap id
        // from the "localRes" substitution.
        Object logoImg = dataDTO.getLogoImg();
        String bgImgComp = dataDTO.getBackgroundImgCompression();

        //设置本地默认顶部标题
        if ("localRes".equals(logoImg)) {
            // Replaces the marker with the bundled title image, which Glide then loads as a
            // resource id.
            logoImg = R.mipmap.ic_first_title;
        }

        //正式背景图对象
        Object localResBgfilePath = bgImgComp;

        if ("localRes".equals(bgImgComp)) {
            localResBgfilePath = "file:///android_asset/homepage2/ic_default_bg.jpg";
        }
        GlideUtils.loadViewWithDefaultQuality(getContext(), logoImg, iv_top_title);

        GlideUtils.loadViewWithDefaultQuality(getContext(), localResBgfilePath, iv_bg);

        Log.i("yuhuizhong", "do this  -->> bgImgComp is : " + bgImgComp+ " , localResBgfilePath : file:///android_asset/homepage2/ic_default_bg.jpg , bgImgComp : " + bgImgComp);

        //初始化轮播容器
        List<HomeTemplateContentEntity.DataDTO.HomepageDTO.HomepageFileListDTO> mainBannerList = dataDTO.getHomepageFileList();
        // The carousel data is loaded last, after the header images have been requested.
        initMainBannerData(mainBannerList);
    }

    /**
     * Refills the carousel. The list is cleared and refilled in place, since the same list object
     * was given to the adapter, then the adapter's cached holders and videos are released before
     * new data is set.
     */
    private void initMainBannerData(List<HomeTemplateContentEntity.DataDTO.HomepageDTO.HomepageFileListDTO> result) {

        //轮播集合添加数据 更新轮播适配器  布局完成后初始化当前页面轮播信息
        mBannerDataLists.clear();
        mBannerDataLists.addAll(result);
        //清理对象
        mMainBannerAdapter.clearVHolderHmAndReleaseAllVideoNo();
        // Here is where the banner receives the new items; the list refill above alone would not
        // redraw it.
        main_banner.setDatas(result);
        // The first item cannot be prepared until the banner has laid out the new data, so that
        // step waits for a layout pass.
        main_banner.getViewTreeObserver().addOnGlobalLayoutListener(bannerOnGlobalLayoutListener);
    }

    /**
     * Single shared instance, which lets it remove itself after running once.
     */
    private ViewTreeObserver.OnGlobalLayoutListener bannerOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Layout passes that occur before the adapter's item count matches the new list are
            // ignored, and the listener stays attached until one does.
            if (main_banner != null && (mMainBannerAdapter.getItemCount() == mBannerDataLists.size())) {

                //banner添加新数据  banner容器绘制完成
                //调用控制视频播放方法
                notifyBannerItem(0);
                //加载第一页数据
                if (mMainBannerAdapter != null) {
                    // The first video plays only if the host activity's current index is 1;
                    // otherwise the item is prepared but left silent until onResume plays it.
                    int mainCurrentIndex = ((MainActivity) getActivity()).getCurrentIndex();
                    if (mainCurrentIndex == 1) {
                        mMainBannerAdapter.playSingleVideoView(0);
                    }
                }
                // Removed after one successful run, so later layouts of the banner do not restart
                // the first item.
                main_banner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    };

    /**
     * Null-checked because loadService is only created in bindView.
     */
    protected void loadSuccess() {
        if (loadService != null) {
            loadService.showSuccess();
        }
    }


    /**
     * Finishes the load that isGetAppDataSavePermission deferred, but only when every permission
     * in the result was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //区分不同权限申请结果
        if (requestCode == 1003) {

            // An empty result, as when the request is interrupted, leaves the page on its loading
            // layout.
            if (grantResults.length > 0) {
                List<String> permissionResult = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    String permission = permissions[i];
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        permissionResult.add(permission);
                    }
                }
                // A single denial among the results means no load; the user can retry by tapping a
                // state layout or revisiting the page.
                if (permissionResult.isEmpty()) {
                    initMainData();
                }
            }
        }
    }

    @Override
    public boolean checkNet() {
        return false;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_xh_one;
    }

    /**
     * Re-runs the full load, passing the same permission gate as the first load, so the page
     * reflects the new login state.
     */
    public void loginOutAfterRefresh() {
        boolean isGetPermission = isGetAppDataSavePermission(1003);
        if (isGetPermission) {
            initMainData();
        }

    }

    /**
     * Set up in initDataTimer and cancelled in onDestroyView; java.util.Timer runs its task on its
     * own background thread.
     */
    private Timer timer;
    private TimerTask timeoutTask;


    /**
     * 自动刷新线程
     */
    private void initDataTimer() {
        // A cancelled timer or task cannot run again, so each view starts new ones; onDestroyView
        // cancels them.
        timer = new Timer();
        // The task only calls isNeedUpdateHomeInfo, so that method's checks all run on the timer
        // thread.
        timeoutTask = new TimerTask() {
            @Override
            public void run() {
                isNeedUpdateHomeInfo();
            }
        };
        // The first run and every later one are 5 * 60 * 1000 = 300000 ms apart.
        timer.scheduleAtFixedRate(timeoutTask, 5 * 60 * 1000, 5 * 60 * 1000);
    }

    /**
     * 定时更新首页信息
     */
    public void isNeedUpdateHomeInfo() {

        //无网络 不执行后续操作
        boolean isNetConnect = NetWorkUtil.isNetWorkConnected(BaseApplication.getAppContext());
        // Offline ticks are skipped silently, with no state layout shown, unlike getMainData.
        if (!isNetConnect) {
            return;
        }

        // A refresh needs a logged-in user and a non-zero template id; otherwise the tick does
        // nothing.
        boolean isUseRemoteServer = (UserSp.getUserInfo() != null && UserSp.getUserInfo().getUser() != null) && getHomePageTemplateId() != null && (getHomePageTemplateId() != 0);

        if (!isUseRemoteServer) {
            return;
        }

        // The app version name is sent with the request and cast to String, the type
        // getAppVersionInfo is expected to return for this key.
        String appVersion = (String) BaseApplication.getAppVersionInfo("versionName");

        Long templateId = getHomePageTemplateId();
        Long communityId = (UserSp.getUserInfo() != null && UserSp.getUserInfo().getUser() != null) ?
                UserSp.getUserInfo().getUser().getCommunityId() : null;

        // Errors are ignored and no state layout changes, so a failed refresh leaves the current
        // page as it is.
        HttpClient.getHttpManager().getApiService().getHomepageContent(
                        appVersion,
                        "1",
                        3,
                        "1.0.0",
                        communityId,
                        templateId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<HomeTemplateContentEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HomeTemplateContentEntity data) {
                        // Only code 0 with a non-empty carousel list and module list is
                        // considered, the same completeness rules as showHomepageContent.
                        if (data != null && data.getCode() == 0) {

                            boolean isCanShow = data != null && data.getData() != null && data.getData().getHomepage() != null && data.getData().getHomepage().getHomepageFileList() != null && data.getData().getHomepage().getHomepageFileList().size() != 0;

                            if (!isCanShow) {
                                return;
                            }

                            boolean isNeedfresh = data.getData().getHomepageModuleList() != null && data.getData().getHomepageModuleList().size() != 0;
                            if (!isNeedfresh) {
                                return;
                            }

                            //开始比较数据
                            if (mHomeTemplateContentEntity != null) {
                                // A redraw through showPageContent happens only when compareData
                                // reports a difference, so an unchanged template does not restart
                                // the carousel every five minutes.
                                boolean isSame = mHomeTemplateContentEntity.compareData(data);
                                if (!isSame) {
                                    showPageContent(data);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * The banner is removed from its card first because an Android view can have only one parent,
     * and the helper then attaches it to the window.
     */
    public void makeBannerEnlargeFullScreen() {

        //从默认容器移除banner 移至窗口放大显示
        main_banner_card_view.removeView(main_banner);

        EnlargeVideoPlayerUtils instance = EnlargeVideoPlayerUtils.getInstance();
        instance.setContext((AppCompatActivity) getActivity());
        instance.setBannerFromDefaultLayout(main_banner);
        instance.moveDefaultBannerToWindow();
    }

    /**
     * Hands the banner and its original card container to the helper, which moves it back there.
     */
    public void recoveryBannerToDefaultLocation() {
        EnlargeVideoPlayerUtils instance = EnlargeVideoPlayerUtils.getInstance();
        instance.setContext((AppCompatActivity) getActivity());
        instance.setBannerFromDefaultLayout(main_banner);
        instance.moveEnlargeBannerToDefaultLayout(main_banner_card_view);

    }

    //页面恢复时是否能继续播放视频资源
    private boolean isCanResumePlayVideo = true;

    /**
     * Re-enables auto-advance and restarts playback. A normal return replays the current item; a
     * return from the full-screen carousel rewinds to the first item.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Set before any playback so that items finishing after this point can advance the banner
        // again.
        isCanNext = true;
        if (isCanResumePlayVideo) {
            if ((main_banner != null) && (mMainBannerAdapter != null) && (mBannerDataLists.size() != 0)) {
                // An enlarged banner is put back into its card before any item is replayed.
                if (EnlargeVideoPlayerUtils.getInstance().isBannerEnlarge()) {
                    recoveryBannerToDefaultLocation();
                }
                try {
                    int currentItem = main_banner.getCurrentItem();
                    // An empty type means an ordinary return, so the item that was showing plays
                    // again.
                    if (TextUtils.isEmpty(mJumpNextPageType)) {
                        mMainBannerAdapter.playSingleVideoView(currentItem);
                    } else if ("autoGoHomeResourceCircle".equals(mJumpNextPageType)) {
                        // setCurrentItem(0) on the page already shown would not scroll, so the
                        // first item is prepared and played directly instead.
                        if (currentItem == 0) {

                            notifyBannerItem(0);
                            //加载第一页数据
                            if (mMainBannerAdapter != null) {
                                mMainBannerAdapter.playSingleVideoView(0);
                            }
                        } else {
                            // The move to page 0 settles without a drag, so the scroll-state
                            // listener plays the item when it becomes idle.
                            main_banner.setCurrentItem(0);
                        }
                    } else {
                        mMainBannerAdapter.playSingleVideoView(currentItem);
                    }
                    // Cleared on success and in the catch, so the rewind happens only once for
                    // each trip to the full-screen page.
                    mJumpNextPageType = "";

                } catch (Exception e) {
                    e.printStackTrace();
                    mJumpNextPageType = "";

                }
            }
        }
        Log.i("lifeCircle:", "onResume");
    }

    /**
     * Stops the current video and the timed loop, and blocks auto-advance until onResume.
     */
    @Override
    public void onStop() {
        super.onStop();
        isCanNext = false;
        //停止正在播放的视频
        if (main_banner != null) {
            if (mMainBannerAdapter != null) {
                int currentItem = main_banner.getCurrentItem();
                mMainBannerAdapter.stopSingleVideoView(currentItem);
            }
        }
        if (main_banner != null) {
            main_banner.stop();
        }
    }

    /**
     * Stops the current video only when the stored template has carousel files; the timed loop is
     * stopped in either case.
     */
    @Override
    public void onPause() {
        super.onPause();
        isCanNext = false;
        isCanResumePlayVideo = true;
        // On a first load mHomePageDTO is still null, so the video step is skipped.
        boolean hasBannerFiles = (mHomePageDTO != null) && (mHomePageDTO.getHomepageFileList() != null) && (mHomePageDTO.getHomepageFileList().size() != 0);

        //停止正在播放的视频
        if (hasBannerFiles) {
            if (main_banner != null) {
                if (mMainBannerAdapter != null) {
                    int currentItem = main_banner.getCurrentItem();
                    mMainBannerAdapter.stopSingleVideoView(currentItem);
                }
            }
        }
        if (main_banner != null) {
            main_banner.stop();
        }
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
    public void showFaild() {
    }

    @Override
    public void onClickVideoBlank() {

    }

    @Override
    public void onClickPageLayout(int type) {

    }

    /**
     * Undoes bindView: unregisters EventBus, cancels the refresh timer, releases all video players
     * and destroys the banner.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the registration made when the view was bound.
        EventBus.getDefault().unregister(this);
        timer.cancel();
        //清理对象
        if (mMainBannerAdapter != null) {
            mMainBannerAdapter.clearVHolderHmAndReleaseAllVideo();
        }
        if (main_banner != null) {
            main_banner.destroy();
        }
    }

    /**
     * A tap on either the title or the background asks the host callback to toggle its arrow, when
     * a callback is set.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_top_title:
            case R.id.iv_bg:
                if (mHomeFragmentCallback != null) {
                    mHomeFragmentCallback.controlArrowShowOrHide();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Renders the background, title and all six cards in grayscale using one shared routine.
     */
    private void openColorFilter() {
        setViewColorFilter(iv_bg);
        setViewColorFilter(iv_top_title);
        setViewColorFilter(card_1);
        setViewColorFilter(card_2);
        setViewColorFilter(card_3);
        setViewColorFilter(card_4);
        setViewColorFilter(card_5);
        setViewColorFilter(card_6);

    }

    /**
     * Draws the view through a hardware layer whose paint carries the color filter, so the view
     * and all its children are filtered.
     */
    private void setViewColorFilter(View v) {
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 removes all color, leaving only brightness.
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(colorFilter);
        // The layer paint applies the filter to everything the view draws.
        v.setLayerType(View.LAYER_TYPE_HARDWARE, paint);

    }


}
