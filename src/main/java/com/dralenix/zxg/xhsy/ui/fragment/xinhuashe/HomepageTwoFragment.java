/*
 * Renders a template-driven home tab: a background, a title logo, three top cards, a centre image
 * or video banner and a horizontally auto-scrolling strip of bottom modules. bindView either
 * builds a local default entity from bundled assets or asks the presenter for the template, whose
 * callback showHomepageContent feeds setPageData, which sorts modules by moduleType into topList,
 * bottomList and centerImageData and redraws every area. On the remote path a Timer refetches the
 * template every five minutes and redraws only when the reply differs. Taps on cards and strip
 * items go through tabModuleJumpOpt, which opens a web page, a second-level page or, after one or
 * two more requests, a details page. Video callbacks from the banner adapter advance the banner
 * or, after its last item, open the circular play screen, while onPause and onResume stop and
 * restart playback and scrolling.
 */
package com.dralenix.zxg.xhsy.ui.fragment.xinhuashe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.util.BannerUtils;
import com.dralenix.zxg.commonlibrary.utils.FastClickUtils;
import com.dralenix.zxg.commonlibrary.utils.net.NetWorkUtil;
import com.dralenix.zxg.xhsy.MainActivity;
import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.adapter.HomeChildCommonAdapter;
import com.dralenix.zxg.xhsy.adapter.MainBannerAdapter;
import com.dralenix.zxg.xhsy.app.BaseApplication;
import com.dralenix.zxg.xhsy.base.BaseFragment;
import com.dralenix.zxg.xhsy.dao.UserSp;
import com.dralenix.zxg.xhsy.entity.HomeTabModuleDetailsEntity;
import com.dralenix.zxg.xhsy.entity.HomeTabModuleDetailsListEntity;
import com.dralenix.zxg.xhsy.entity.HomeTemplateContentEntity;
import com.dralenix.zxg.xhsy.entity.UserEntity;
import com.dralenix.zxg.xhsy.inter.ResourcePlayCompletedListener;
import com.dralenix.zxg.xhsy.mvp.xinhuashe.HomePageXHChildContract;
import com.dralenix.zxg.xhsy.mvp.xinhuashe.HomepageXHChildPresenter;
import com.dralenix.zxg.xhsy.net.HttpClient;
import com.dralenix.zxg.xhsy.net.RxSchedulers;
import com.dralenix.zxg.xhsy.ui.CommonWebActivity;
import com.dralenix.zxg.xhsy.ui.HomeModuleDetailsListActivity;
import com.dralenix.zxg.xhsy.ui.HomeResourceCirclePlayActivity;
import com.dralenix.zxg.xhsy.ui.ListItemDetailsActivity;
import com.dralenix.zxg.xhsy.ui.LoginActivity;
import com.dralenix.zxg.xhsy.ui.SecondLevelActivity;
import com.dralenix.zxg.xhsy.utils.DelayHandler;
import com.dralenix.zxg.xhsy.utils.GlideUtils;
import com.dralenix.zxg.xhsy.utils.PhoneUtil;
import com.dralenix.zxg.xhsy.widget.EnlargeVideoPlayerUtils;
import com.dralenix.zxg.xhsy.widget.InterceptScrollRecyclerView;
import com.dralenix.zxg.xhsy.widget.looppagerecyclerview.LooperLinearLayoutManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the presenter's view, through showHomepageContent and the show hooks, and as the
 * listener that MainBannerAdapter calls when a banner item finishes, fails, or asks for fullscreen
 * or looping.
 */
public class HomepageTwoFragment extends BaseFragment implements HomePageXHChildContract.View, ResourcePlayCompletedListener {
    /**
     * ButterKnife fills these from fragment_xh_two; they exist only while the fragment's view
     * exists, which is why several methods null-check them before use.
     */
    @BindView(R.id.cl_root)
    ConstraintLayout cl_root;

    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.iv_top_title)
    ImageView iv_top_title;

    @BindView(R.id.card_1)
    CardView card_1;
    @BindView(R.id.iv_card_1_bg)
    ImageView iv_card_1_bg;
    @BindView(R.id.iv_card_1_icon)
    ImageView iv_card_1_icon;
    @BindView(R.id.tv_card_1_title)
    TextView tv_card_1_title;

    @BindView(R.id.card_2)
    CardView card_2;
    @BindView(R.id.iv_card_2_bg)
    ImageView iv_card_2_bg;
    @BindView(R.id.iv_card_2_icon)
    ImageView iv_card_2_icon;
    @BindView(R.id.tv_card_2_title)
    TextView tv_card_2_title;

    @BindView(R.id.card_3)
    CardView card_3;
    @BindView(R.id.iv_card_3_bg)
    ImageView iv_card_3_bg;
    @BindView(R.id.iv_card_3_icon)
    ImageView iv_card_3_icon;
    @BindView(R.id.tv_card_3_title)
    TextView tv_card_3_title;

    @BindView(R.id.iv_center_img)
    ImageView iv_center_img;
    @BindView(R.id.main_banner_card_view)
    CardView main_banner_card_view;
    @BindView(R.id.card_banner)
    CardView card_banner;

    /**
     * While enlarged, the banner is detached from card_banner and placed elsewhere by
     * EnlargeVideoPlayerUtils, so card_banner does not always hold it.
     */
    @BindView(R.id.banner_center)
    Banner banner_center;
    @BindView(R.id.iv_center_introduce)
    ImageView iv_center_introduce;
    @BindView(R.id.tv_center_introduce)
    TextView tv_center_introduce;

    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.group_image)
    Group group_image;

    @BindView(R.id.rv_bottom_modules)
    InterceptScrollRecyclerView rv_bottom_modules;

    /**
     * Set from outside through setFromFirstAuto; onResume consumes it once to open the circular
     * play screen when the banner has no data.
     */
    private boolean isFromFirstAuto = false;
    /**
     * True after onPause stopped the bottom strip, so onResume restarts the scroll once and then
     * clears it.
     */
    private boolean isRcvScrollStop = true;
    private HomeChildCommonAdapter commonAdapter;
    /**
     * The adapter keeps this same list, so setPageData refills it in place and notifies; replacing
     * the list would leave the adapter showing stale items.
     */
    private List<HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO> listOfData;
    /**
     * Index of the banner item whose playback failed, read by the delayed message 2002 when it
     * retries through resourceNext.
     */
    private int errorIndex = 0;

    public static HomepageTwoFragment getInstance() {
        return new HomepageTwoFragment();
    }

    /**
     * Checked by onClick before any jump and set back to true after every jump outcome, including
     * empty or failed network replies.
     */
    private boolean isRequestBack = true;
    private MainBannerAdapter mMainBannerAdapter;
    /**
     * The same instance is handed to MainBannerAdapter in initMainBanner, so it is only ever
     * cleared and refilled, never reassigned.
     */
    private List<HomeTemplateContentEntity.DataDTO.HomepageDTO.HomepageFileListDTO> mBannerDataLists;
    /**
     * Scratch list of video files built from the centre module's videoList during setPageData.
     */
    private List<HomeTemplateContentEntity.DataDTO.HomepageDTO.HomepageFileListDTO> fileList;
    /**
     * Filled by setPageData with moduleType 1 items and padded with blanks to at least three
     * entries, one per top card.
     */
    private List<HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO> topList = new ArrayList<>();
    /**
     * moduleType 2 items: the source for the bottom strip and the list that strip clicks are
     * looked up in.
     */
    private List<HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO> bottomList = new ArrayList<>();
    /**
     * Holds the last module-details reply while getHomeTabModuleDetails searches it for the
     * clicked column.
     */
    private List<HomeTabModuleDetailsEntity.DataBean> tabDataLists = new ArrayList<>();
    /**
     * First moduleType 4 item of the current entity, or null when the template has none; later
     * type 4 items are ignored.
     */
    HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO centerImageData;

    private Timer timer;
    /**
     * Entity currently shown; onClick reads its logo, and the refresh timer compares new replies
     * against it.
     */
    private HomeTemplateContentEntity mContentEntity;
    private boolean isCenterVideo;

    private TimerTask timeoutTask;
    /**
     * Each call builds a new presenter bound to this view, so successive calls share no presenter
     * state.
     */
    @Override
    public HomepageXHChildPresenter getPresenter() {
        return new HomepageXHChildPresenter(getContext(), this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_xh_two;
    }

    /**
     * initView must run first because setPageData, reached from both branches, uses the adapter,
     * lists and banner it prepares. The local branch returns before initDataTimer, so offline
     * content is never refreshed.
     */
    @Override
    public void bindView(Bundle savedInstanceState) {
        initView();
        if (!PhoneUtil.isCanUseRemoteServerData(getActivity())) {
            showDefaultContent();
            return;
        }
        // A null or zero template id sends no request, yet the timer below still starts; its task
        // checks the id again before each request.
        if (getHomePageTemplateId() != null && getHomePageTemplateId() != 0) {
            getPresenter().reqHomepageContent(getActivity(), getHomePageTemplateId());
        }
        initDataTimer();
    }
    /**
     * Builds an offline entity with three top modules (moduleType 1, menuIndex 2), six bottom
     * modules (moduleType 2, menuIndex 0) and one centre image (moduleType 4), each pointing at a
     * bundled asset. The empty logo makes onClick send every card tap to LoginActivity, and the
     * asset path on item 0 makes setPageData use the default background and hide card icons and
     * titles. No centerType is set, so the centre shows a still image and no video banner.
     */
    private void showDefaultContent() {
        HomeTemplateContentEntity entity = new HomeTemplateContentEntity();
        HomeTemplateContentEntity.DataDTO data = new HomeTemplateContentEntity.DataDTO();
        HomeTemplateContentEntity.DataDTO.HomepageDTO homepage = new HomeTemplateContentEntity.DataDTO.HomepageDTO();
        homepage.setLogoImg("");

        List<HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO> homepageModuleList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO moduleItem = new HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO();
            moduleItem.setMenuIndex(2);
            moduleItem.setModuleType(1);
            moduleItem.setLocalImgAssetsFilePath("file:///android_asset/homepage2/ic_second_tab" + i + ".png");
            homepageModuleList.add(moduleItem);
        }
        for (int i = 0; i < 6; i++) {
            HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO moduleItem = new HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO();
            moduleItem.setMenuIndex(0);
            moduleItem.setModuleType(2);
            moduleItem.setLocalImgAssetsFilePath("file:///android_asset/homepage2/bottomm" + i + ".png");
            homepageModuleList.add(moduleItem);
        }
        HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO moduleItem2 = new HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO();
        moduleItem2.setMenuIndex(0);
        moduleItem2.setModuleType(4);
        moduleItem2.setLocalImgAssetsFilePath("file:///android_asset/homepage2/centerbg.webp");
        homepageModuleList.add(moduleItem2);
        data.setHomepage(homepage);
        data.setHomepageModuleList(homepageModuleList);
        entity.setData(data);
        setPageData(entity);
    }
    /**
     * The lists are created before anything else because the adapter and the banner keep
     * references to listOfData and mBannerDataLists.
     */
    private void initView() {
        listOfData = new ArrayList<>();
        mBannerDataLists = new ArrayList<>();
        fileList = new ArrayList<>();
        // The listener only animates and returns false, so the card's own touch handling still
        // runs and the ButterKnife onClick still fires.
        card_1.setOnTouchListener((v, event) -> {
            animItemCard(event.getAction(), card_1);
            return false;
        });
        card_2.setOnTouchListener((v, event) -> {
            animItemCard(event.getAction(), card_2);
            return false;
        });
        card_3.setOnTouchListener((v, event) -> {
            animItemCard(event.getAction(), card_3);
            return false;
        });
        LooperLinearLayoutManager layoutManager = new LooperLinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        commonAdapter = new HomeChildCommonAdapter(getContext(), listOfData);
        ((SimpleItemAnimator) rv_bottom_modules.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_bottom_modules.setAdapter(commonAdapter);
        rv_bottom_modules.setLayoutManager(layoutManager);
        // Strip clicks need a logged-in user with a session id; otherwise LoginActivity opens and
        // the strip is left as it was.
        commonAdapter.setOnItemClickListener(new HomeChildCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                UserEntity user = UserSp.getUserInfo();
                if (user == null || user.getUser() == null || TextUtils.isEmpty(user.getSessionId())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // The strip stops before the jump; a fast repeat click restarts it and is dropped
                // instead of opening a second page.
                rv_bottom_modules.stopSmoothScroll();
                if (FastClickUtils.isFastClick()) {
                    rv_bottom_modules.startSmoothScroll();
                    return;
                }
                // The position is applied to bottomList, which holds the same items the adapter
                // shows through listOfData.
                tabModuleJumpOpt(position, bottomList);
            }

            // Touch down and up pause and resume the strip so it does not slide away under a
            // finger.
            @Override
            public void onItemTouchDown() {
                rv_bottom_modules.stopSmoothScroll();
            }

            @Override
            public void onItemTouchUp() {
                rv_bottom_modules.startSmoothScroll();
            }
        });

        // Every touch on the strip asks the parent not to intercept, so enclosing scrolling
        // containers do not take the horizontal drag; returning false keeps normal RecyclerView
        // handling.
        rv_bottom_modules.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                rv.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                rv.getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
        initMainBanner();
    }
    /**
     * A press grows the card to 104% over 200 ms; up or cancel returns it to 100%, and every other
     * action, such as a move, is ignored.
     */
    private void animItemCard(int action, CardView card) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                card.animate().scaleX(1.04f).scaleY(1.04f).setDuration(200).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                card.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
                break;
        }
    }

    /**
     * Chooses the target from the module at clickPosition. A non-empty yunpingImgUrl wins and
     * opens in CommonWebActivity. Otherwise menuIndex 1 opens SecondLevelActivity, 2 starts a
     * details request whose reply may open a page, and 3 with moduleType 1, 2 or 4 and a non-empty
     * showAttr opens ListItemDetailsActivity. Any other menuIndex, such as the 0 given to blank
     * top cards and default bottom modules, does nothing.
     */
    private void tabModuleJumpOpt(int clickPosition, List<HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO> dataList) {
        // A missing entry (no content yet) or a null one, such as a missing centre module wrapped
        // by onClick, resets isRequestBack and does nothing.
        if (clickPosition > dataList.size() - 1 || dataList.get(clickPosition) == null) {
            isRequestBack = true;
            return;
        }
        String yunpingImgUrl = dataList.get(clickPosition).getYunpingImgUrl();
        if (!TextUtils.isEmpty(yunpingImgUrl)) {
            Intent intent = new Intent(getActivity(), CommonWebActivity.class);
            intent.putExtra("newsId", 0);
            intent.putExtra("baseUrl", yunpingImgUrl);
            intent.putExtra("title", dataList.get(clickPosition).getContentName());
            startActivity(intent);
            isRequestBack = true;
            return;
        }
        if (dataList == null || dataList.size() == 0 || clickPosition > dataList.size() - 1) {
            return;
        }
        Integer menuIndex = dataList.get(clickPosition).getMenuIndex();
        if (menuIndex == 1) {
            Intent intent = new Intent(getContext(), SecondLevelActivity.class);
            intent.putExtra("moduleId", String.valueOf(dataList.get(clickPosition).getContentId()));
            intent.putExtra("moduleName", dataList.get(clickPosition).getContentName());
            getContext().startActivity(intent);
            isRequestBack = true;
        } else if (menuIndex == 2) {
            // The request is keyed by the module's menuParentId, and the reply entry whose id
            // equals its contentId is the one opened.
            getHomeTabModuleDetails(getActivity(), String.valueOf(dataList.get(clickPosition).getMenuParentId()), dataList.get(clickPosition).getContentId());
        } else if (menuIndex == 3 && (dataList.get(clickPosition).getModuleType() == 1 || dataList.get(clickPosition).getModuleType() == 2 || dataList.get(clickPosition).getModuleType() == 4)) {
            if (!TextUtils.isEmpty(dataList.get(clickPosition).getShowAttr())) {
                Intent intent = new Intent(getActivity(), ListItemDetailsActivity.class);
                // columnId is always sent as "-1" and showAttr as an empty string, whatever the
                // module's own showAttr holds.
                intent.putExtra("newsId", dataList.get(clickPosition).getContentId().intValue());
                intent.putExtra("title", dataList.get(clickPosition).getContentName());
                intent.putExtra("columnId", "-1");
                intent.putExtra("showAttr", "");
                getActivity().startActivity(intent);
                isRequestBack = true;
            }
        }
    }

    /**
     * Guards run in order: fast-click, then the isRequestBack flag, then login. An entity whose
     * homepage has an empty logoImg, as the offline default has, sends every tap to LoginActivity.
     */
    @OnClick({ R.id.card_1, R.id.card_2, R.id.card_3, R.id.main_banner_card_view})
    public void onClick(View v) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (!isRequestBack) {
            return;
        }
        if (mContentEntity != null && mContentEntity.getData() != null && mContentEntity.getData().getHomepage() != null) {
            if (TextUtils.isEmpty(mContentEntity.getData().getHomepage().getLogoImg())) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                isRequestBack = true;
                return;
            }
        }
        if (v.getId() == R.id.card_1) {
            // Cards 1 to 3 map to topList indexes 0 to 2; before any content is set topList is
            // empty and the bounds check in tabModuleJumpOpt returns.
            tabModuleJumpOpt(0, topList);
        } else if (v.getId() == R.id.card_2) {
            tabModuleJumpOpt(1, topList);
        } else if (v.getId() == R.id.card_3) {
            tabModuleJumpOpt(2, topList);
        } else if (v.getId() == R.id.main_banner_card_view) {
            // The centre module is wrapped in a one-item list so the same routing applies; with no
            // centre module the list holds null and the tap is ignored.
            List<HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO> dataList = new ArrayList<>();
            dataList.add(centerImageData);
            tabModuleJumpOpt(0, dataList);
        }
    }

    @Override
    public void onClickPageLayout(int position) {
    }

    /**
     * Public reload for outside callers; it does nothing until the view exists. The strip stops
     * first, and setPageData restarts it only when MainActivity's current index is 2.
     */
    public void refreshData() {
        if (mRootView == null || rv_bottom_modules == null) {
            return;
        }
        if (!PhoneUtil.isCanUseRemoteServerData(getActivity())) {
            showDefaultContent();
            return;
        }
        rv_bottom_modules.stopSmoothScroll();
        if (getHomePageTemplateId() != null && getHomePageTemplateId() != 0) {
            getPresenter().reqHomepageContent(getActivity(), getHomePageTemplateId());
        }
    }

    /**
     * Replies without a homepage or with an empty module list are ignored and the current content
     * stays, which also keeps setPageData's read of item 0 in range.
     */
    @Override
    public void showHomepageContent(HomeTemplateContentEntity entity) {
        Log.i("homepage_log", "do this -->> " + (entity != null) + " -" + (entity != null && entity.getData() != null) + " - " + (entity != null && entity.getData() != null && entity.getData().getHomepage() != null) + " - " + (entity != null && entity.getData() != null && entity.getData().getHomepageModuleList() != null) + " - " + (entity != null && entity.getData() != null && entity.getData().getHomepageModuleList() != null && entity.getData().getHomepageModuleList().size() != 0));
        if (entity != null && entity.getData() != null && entity.getData().getHomepage() != null && entity.getData().getHomepageModuleList() != null && entity.getData().getHomepageModuleList().size() != 0) {
            setPageData(entity);
        }
    }

    /**
     * Callers must pass an entity whose module list is non-empty, because the code reads item 0 of
     * the list at once. Fewer than three moduleType 1 items leave the other top cards blank.
     */
    private void setPageData(HomeTemplateContentEntity contentEntity) {
        // A non-empty asset path on item 0 marks local default content; below it decides between
        // bundled and remote background and whether card text is filled.
        String assetsFilePath = contentEntity.getData()
                .getHomepageModuleList()
                .get(0).getLocalImgAssetsFilePath();
        // All derived state is reset so the new entity fully replaces the previous one instead of
        // adding to it.
        topList.clear();
        bottomList.clear();
        centerImageData = null;
        mContentEntity = contentEntity;
        isCenterVideo = false;
        // The banner stays hidden unless a video centre module supplies at least one file below.
        banner_center.setVisibility(View.GONE);
        card_banner.setVisibility(View.GONE);
        mBannerDataLists.clear();
        fileList.clear();
        for (int i = 0; i < contentEntity.getData().getHomepageModuleList().size(); i++) {
            HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO moduleItem = contentEntity.getData().getHomepageModuleList().get(i);
            if (moduleItem.getModuleType() == 1) {
                topList.add(moduleItem);
            } else if (moduleItem.getModuleType() == 2) {
                bottomList.add(moduleItem);
            } else if (moduleItem.getModuleType() == 4) {
                if (centerImageData != null) {
                    continue;
                }
                centerImageData = moduleItem;
                // centerType "2" means a video list: each videoUrl becomes a file entry with only
                // its path set.
                if ("2".equals(moduleItem.getCenterType())) {
                    if (moduleItem.getVideoList() != null) {
                        for (HomeTemplateContentEntity.CenterVideoModel videoItem : moduleItem.getVideoList()) {
                            HomeTemplateContentEntity.DataDTO.HomepageDTO.HomepageFileListDTO file = new HomeTemplateContentEntity.DataDTO.HomepageDTO.HomepageFileListDTO();
                            file.setFilePath(videoItem.getVideoUrl());
                            fileList.add(file);
                        }
                    }
                    if (fileList != null && fileList.size() != 0) {
                        isCenterVideo = true;
                        banner_center.setVisibility(View.VISIBLE);
                        card_banner.setVisibility(View.VISIBLE);
                        mBannerDataLists.addAll(fileList);
                        // initMainBannerData refills mBannerDataLists from these files, resets the
                        // adapter's holders and defers playback of item 0 until layout.
                        initMainBannerData(fileList);
                    }
                }
            }
        }
        // Blank modules (opening nothing) fill the top cards that the template leaves empty.
        while (topList.size() < 3) {
            HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO blank = new HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO();
            blank.setMenuIndex(0);
            topList.add(blank);
        }
        Log.i("homepage_log", "do this ----bottom>>>>>size is :  " + bottomList.size());
        String backgroundImg = contentEntity.getData().getHomepage().getBackgroundImg();
        String logoImg = contentEntity.getData().getHomepage().getLogoImg();
        // Example: the offline default has an asset path on item 0, so the bundled default
        // background loads and the homepage backgroundImg is not used.
        GlideUtils.loadViewWithDefaultQuality(getContext(), TextUtils.isEmpty(assetsFilePath) ? backgroundImg : "file:///android_asset/homepage2/ic_default_bg.jpg", iv_bg);
        // Casting both branches to Object lets the ternary pass either the boxed mipmap id or the
        // URL string to Glide.
        GlideUtils.loadViewWithDefaultQuality(getContext(), TextUtils.isEmpty(logoImg) ? (Object) R.mipmap.ic_first_title : (Object) logoImg, iv_top_title);
        // Both branches leave card icons and titles invisible; only remote content also loads
        // their text and icons.
        if (TextUtils.isEmpty(assetsFilePath)) {
            iv_card_1_icon.setVisibility(View.INVISIBLE);
            iv_card_2_icon.setVisibility(View.INVISIBLE);
            iv_card_3_icon.setVisibility(View.INVISIBLE);
            tv_card_1_title.setVisibility(View.INVISIBLE);
            tv_card_2_title.setVisibility(View.INVISIBLE);
            tv_card_3_title.setVisibility(View.INVISIBLE);
            tv_card_1_title.setText(topList.get(0).getContentName());
            tv_card_2_title.setText(topList.get(1).getContentName());
            tv_card_3_title.setText(topList.get(2).getContentName());
            GlideUtils.loadViewWithDefaultQuality(getContext(), topList.get(0).getIconImg(), iv_card_1_icon);
            GlideUtils.loadViewWithDefaultQuality(getContext(), topList.get(1).getIconImg(), iv_card_2_icon);
            GlideUtils.loadViewWithDefaultQuality(getContext(), topList.get(2).getIconImg(), iv_card_3_icon);
        } else {
            iv_card_1_icon.setVisibility(View.INVISIBLE);
            iv_card_2_icon.setVisibility(View.INVISIBLE);
            iv_card_3_icon.setVisibility(View.INVISIBLE);
            tv_card_1_title.setVisibility(View.INVISIBLE);
            tv_card_2_title.setVisibility(View.INVISIBLE);
            tv_card_3_title.setVisibility(View.INVISIBLE);
        }

        // Each card background prefers the module's bundled asset and falls back to its backImg; a
        // blank filler module has neither.
        String card1LocalPath = topList.get(0).getLocalImgAssetsFilePath();
        String card2LocalPath = topList.get(1).getLocalImgAssetsFilePath();
        String card3LocalPath = topList.get(2).getLocalImgAssetsFilePath();

        String card1BackImg = topList.get(0).getBackImg();
        String card2BackImg = topList.get(1).getBackImg();
        String card3BackImg = topList.get(2).getBackImg();
        GlideUtils.loadViewWithDefaultQuality(getContext(), TextUtils.isEmpty(card1LocalPath) ? card1BackImg : card1LocalPath, iv_card_1_bg);
        GlideUtils.loadViewWithDefaultQuality(getContext(), TextUtils.isEmpty(card2LocalPath) ? card2BackImg : card2LocalPath, iv_card_2_bg);
        GlideUtils.loadViewWithDefaultQuality(getContext(), TextUtils.isEmpty(card3LocalPath) ? card3BackImg : card3LocalPath, iv_card_3_bg);

        // Because the adapter shares listOfData, the strip is updated by refilling that list in
        // place and notifying.
        listOfData.clear();
        listOfData.addAll(bottomList);
        commonAdapter.notifyDataSetChanged();

        // With no centre module the centre views are not touched and keep whatever they showed
        // before.
        if (centerImageData != null) {
            String moduleName = centerImageData.getContentName();
            String centerBackImg = centerImageData.getBackImg();
            String localImgAssetsFilePath = centerImageData.getLocalImgAssetsFilePath();
            GlideUtils.loadViewWithDefaultQuality(getContext(), TextUtils.isEmpty(localImgAssetsFilePath) ? centerBackImg : localImgAssetsFilePath, iv_center_img);
            if (!TextUtils.isEmpty(moduleName)) {
                iv_center_introduce.setVisibility(View.VISIBLE);
                tv_center_introduce.setVisibility(View.VISIBLE);
                GlideUtils.loadViewWithDefaultQuality(getContext(), centerImageData.getIconImg(), iv_center_introduce);
                tv_center_introduce.setText(moduleName);
            } else {
                iv_center_introduce.setVisibility(View.INVISIBLE);
                tv_center_introduce.setVisibility(View.INVISIBLE);
            }
        }

        // The strip starts scrolling only while MainActivity's current index is 2; the cast
        // assumes MainActivity hosts this fragment.
        if (((MainActivity) getActivity()).getCurrentIndex() == 2) {
            rv_bottom_modules.startSmoothScroll();
        }
    }

    @Override
    public void showNoNet() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showFaild() {
    }

    @Override
    public void showSuccess() {
    }


    /**
     * 首页Tab 模块点击跳转接口
     */

    public void getHomeTabModuleDetails(Context context, String moduleId, Long columnId) {
        // Fetches the module's columns for a menuIndex 2 tap and opens each one whose id matches
        // columnId. With no network it only resets isRequestBack and sends nothing.
        if (!NetWorkUtil.isNetWorkConnected(context)) {
            isRequestBack = true;
            return;
        }
        String appVersion = (String) BaseApplication.getAppVersionInfo("versionName");
        String phoneSystemName = "1";
        Integer clientType = 3;
        String templateVersion = "1.0.0";
        // communityId is null for a user without login data, and the request is still sent.
        Long communityId = UserSp.getUserInfo()!=null && UserSp.getUserInfo().getUser() != null? UserSp.getUserInfo().getUser().getCommunityId() : null;
        Log.i("homepage_log","do this  ->>>>params :  " +
                "appVersion -> " + appVersion + " ,moduleId -> " + moduleId + " , communityId-> "
                + communityId + " , menukey -> " + moduleId + " , level : " + "1" );
        // moduleId is sent both as the module id and as the menu key, with level "1".
        HttpClient.getHttpManager()
                .getApiService()
                .getHomeModuleDetails(appVersion, phoneSystemName, clientType, templateVersion, moduleId, communityId, String.valueOf(moduleId), true, String.valueOf(1))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<HomeTabModuleDetailsEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Stored in jumpDisposables together with the other jump requests so they
                        // can be disposed as a group.
                        jumpDisposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull HomeTabModuleDetailsEntity entity) {
                        // Code 0 with data counts as success; every entry whose id equals columnId
                        // is opened, so duplicate ids would open more than one page.
                        if (entity != null && entity.getCode() == 0 && entity.getData() != null) {
                            tabDataLists.clear();
                            tabDataLists.addAll(entity.getData());
                            for (int i = 0; i < tabDataLists.size(); i++) {
                                HomeTabModuleDetailsEntity.DataBean dataBean = tabDataLists.get(i);
                                if (dataBean.getId() == columnId) {
                                    jumpFromSecondPage(dataBean);
                                }
                            }
                        }
                        // Reset on every reply, success or not, and on error, so a failed lookup
                        // does not block later taps.
                        isRequestBack = true;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        isRequestBack = true;
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * showType 0 resolves the column's first content item through another request and opens it as
     * a web page when showAttr contains "hrefUrl", else as a details page. showType 1 opens
     * HomeModuleDetailsListActivity with the template's settings; any other value does nothing.
     * Intent keys such as "backgroundImgUr" must match what the target activity reads.
     */
    private void jumpFromSecondPage(HomeTabModuleDetailsEntity.DataBean dataBean) {
        if (dataBean.getTemplate().getShowType() == 0) {
            if (!dataBean.getTemplate().getShowAttr().contains("hrefUrl")) {
                getContentListData("otherPage", dataBean.getId(), dataBean.getColumnName(), dataBean.getTemplate().getShowAttr());
            } else {
                getContentListData("webPage", dataBean.getId(), dataBean.getColumnName(), dataBean.getTemplate().getShowAttr());
            }
        } else if (dataBean.getTemplate().getShowType() == 1) {
            Intent intent = new Intent(getActivity(), HomeModuleDetailsListActivity.class);
            intent.putExtra("columnId", dataBean.getId());
            intent.putExtra("one_screen_show_count", dataBean.getTemplate().getPageSize());
            intent.putExtra("detailType", dataBean.getTemplate().getDetailType());
            intent.putExtra("showAttrStr", dataBean.getTemplate().getShowAttr());
            intent.putExtra("backgroundImgUr", dataBean.getTemplate().getBackgroundImg());
            intent.putExtra("columnName", dataBean.getColumnName());
            intent.putExtra("showType", dataBean.getTemplate().getShowType());
            startActivity(intent);
            isRequestBack = true;
        }
    }

    /**
     * Only item 0 of the returned list is opened; an empty list or a non-zero code opens nothing.
     * The web branch passes an empty baseUrl together with the item id.
     */
    private void getContentListData(String pageType, long columnId, String columnName, String showAttr) {
        String appVersion = (String) BaseApplication.getAppVersionInfo("versionName");
        String phoneSystemName = "1";
        Integer clientType = 3;
        String templateVersion = "1.0.0";
        Long communityId = UserSp.getUserInfo() != null && UserSp.getUserInfo().getUser() != null ? UserSp.getUserInfo().getUser().getCommunityId() : null;
        HttpClient.getHttpManager()
                .getApiService()
                .getHomeModuleDetailsList1(appVersion, phoneSystemName, clientType, templateVersion, columnId, communityId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<HomeTabModuleDetailsListEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        jumpDisposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull HomeTabModuleDetailsListEntity entity) {
                        if ( entity != null && entity.getCode() == 0 && entity.getData() != null && entity.getData().size() != 0) {
                            if ("otherPage".equals(pageType)) {
                                Intent intent = new Intent(getActivity(), ListItemDetailsActivity.class);
                                intent.putExtra("newsId", entity.getData().get(0).getId());
                                intent.putExtra("title", columnName);
                                intent.putExtra("columnId", String.valueOf(columnId));
                                intent.putExtra("showAttr", showAttr);
                                startActivity(intent);
                            } else if ("webPage".equals(pageType)) {
                                Intent intent = new Intent(getActivity(), CommonWebActivity.class);
                                intent.putExtra("newsId", entity.getData().get(0).getId());
                                intent.putExtra("title", columnName);
                                intent.putExtra("baseUrl", "");
                                startActivity(intent);
                            }
                        }
                        isRequestBack = true;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        isRequestBack = true;
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    private void initDataTimer() {
        // A cancelled timer or task cannot run again, so each view starts new ones; onDestroyView
        // cancels them.
        timer = new Timer();
        timeoutTask = new TimerTask() {
            @Override
            public void run() {
                isNeedUpdateHomeInfo();
            }
        };
        // Both the first delay and the period are 1000 * 60 * 5 = 300000 ms, five minutes; the
        // task runs on the Timer's own thread, not the main thread.
        timer.scheduleAtFixedRate(timeoutTask, 1000 * 60 * 5, 1000 * 60 * 5);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Started only on the remote path of bindView.
        if (timer != null) {
            timer.cancel();
        }
    }
    @Override
    public boolean checkNet() {
        return false;
    }
    /**
     * Runs from the timer task every five minutes and sends a fresh template request when online.
     */
    public void isNeedUpdateHomeInfo() {
        if (!NetWorkUtil.isNetWorkConnected(BaseApplication.getAppContext())) {
            return;
        }
        // Without login, or with no template id, no refresh request is sent.
        if (UserSp.getUserInfo() == null || UserSp.getUserInfo().getUser() == null ||
                getHomePageTemplateId() == null || getHomePageTemplateId() == 0) { // 没有登录不刷新接口

            return;
        }
        String appVersion = (String) BaseApplication.getAppVersionInfo("versionName");
        String phoneSystemName = "1";
        Integer clientType = 3;
        String templateVersion = "1.0.0";
        Long communityId = UserSp.getUserInfo() != null && UserSp.getUserInfo().getUser() != null ? UserSp.getUserInfo().getUser().getCommunityId() : Long.valueOf(0L);
        HttpClient.getHttpManager()
                .getApiService()
                .getHomepageContent(appVersion, phoneSystemName, clientType, templateVersion, communityId, getHomePageTemplateId())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<HomeTemplateContentEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull HomeTemplateContentEntity entity) {
                        // Same acceptance rules as showHomepageContent, plus a code of 0.
                        if (entity != null && entity.getCode() == 0 && entity.getData() != null && entity.getData().getHomepage() != null
                                && entity.getData().getHomepageModuleList() != null && entity.getData().getHomepageModuleList().size() != 0) {

                            // Nothing is redrawn until some content has been shown; after that
                            // setPageData runs only when compareData returns false for the new
                            // reply.
                            if (mContentEntity != null && !mContentEntity.compareData(entity)) {
                                setPageData(entity);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * Set by onPause or scrollCtrlVideo; onResume resumes banner playback or the first autoplay
     * only once it is true.
     */
    private boolean isCanResumePlayVideo = false;
    /**
     * Message 2001 opens the circular play screen and is posted by preGotoAutoplay after 800 ms;
     * 2002 retries advancing past a failed item and is posted by onPlayError after 5000 ms.
     */
    private DelayHandler delayHandler = new DelayHandler((MainActivity) getActivity()) {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what == 2001) {
                gotoAutoplay();
            } else if (what == 2002) {
                resourceNext(errorIndex);
            }
        }
    };

    /**
     * Built once per fragment instance. The adapter wraps mBannerDataLists and auto-looping starts
     * off, so items advance only through notifyBannerItem, controlBannerLoop and the play
     * callbacks.
     */
    private void initMainBanner() {
        if (mMainBannerAdapter == null) {
            mMainBannerAdapter = new MainBannerAdapter(mBannerDataLists);
            mMainBannerAdapter.setContext(getActivity());
            mMainBannerAdapter.setResourcePlayCompletedListener(this);
            IndicatorConfig.Margins margins = new IndicatorConfig.Margins(0,
                    0, BannerUtils.dp2px(40), BannerUtils.dp2px(34));
            banner_center.addBannerLifecycleObserver(this)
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
                            // Any page change stops auto-looping; notifyBannerItem can turn it
                            // back on when the new page reaches idle with a playable file.
                            Log.e("--", "position:" + position);
                            controlBannerLoop(false);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                            // DRAGGING is 1 and SETTLING is 2. Each such state adds its value to
                            // scrollStateSum, so a sum of 2 at idle means only a settle happened, as
                            // from a programmatic page change, with no drag.
                            if (state != ViewPager2.SCROLL_STATE_DRAGGING && state != ViewPager2.SCROLL_STATE_SETTLING) {
                                try {
                                    if (state == ViewPager2.SCROLL_STATE_IDLE && mMainBannerAdapter != null) {
                                        // getRealPosition maps the ViewPager2 index to an index
                                        // into mBannerDataLists.
                                        int position = mMainBannerAdapter.getRealPosition(banner_center.getViewPager2()
                                                .getCurrentItem());
                                        Log.i("homepage_log","do this --->>>onPageScrollStateChanged SCROLL_STATE_IDLE  ： " + position);
                                        // Example: a programmatic setCurrentItem gives only
                                        // SETTLING, so the sum is 2 and the new page plays. A drag
                                        // gives DRAGGING (1) and usually SETTLING (2), so the sum
                                        // is 3 and the page plays only if it differs from
                                        // dragIndex.
                                        if (scrollStateSum == 2) {
                                            // Only entries with a non-empty file path are played.
                                            if (mBannerDataLists.get(position) != null && mBannerDataLists.get(position).getFilePath() != null && !"".equals(mBannerDataLists.get(position).getFilePath())) {
                                                notifyBannerItem(position);
                                                mMainBannerAdapter.playSingleVideoView(position);
                                            }
                                        } else {
                                            if (dragIndex != position) {
                                                if (mBannerDataLists.get(position) != null && mBannerDataLists.get(position).getFilePath() != null && !"".equals(mBannerDataLists.get(position).getFilePath())) {
                                                    notifyBannerItem(position);
                                                    mMainBannerAdapter.playSingleVideoView(position);
                                                }
                                            }
                                        }
                                        // Reset at each idle so the next gesture sums from zero;
                                        // an exception above skips this reset and is only logged.
                                        scrollStateSum = 0;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (mMainBannerAdapter != null) {
                                int position = mMainBannerAdapter.getRealPosition(banner_center
                                        .getViewPager2()
                                        .getCurrentItem());
                                // Records the real position read at each drag or settle event, for
                                // the comparison made at idle.
                                dragIndex = position;
                                scrollStateSum+=state;
                                Log.i("homepage_log", "do this --->>>onPageScrollStateChanged SCROLL_STATE_DRAGGING  ： " + position + " , state is : " + state);
                            }
                        }
                    });
        }
    }

    int dragIndex = -1;
    int scrollStateSum =0;

    /**
     * Stops every video before choosing the loop state for the item at position. Types outside 0
     * to 2 leave looping as it was, and an empty list returns at once.
     */
    private void notifyBannerItem(int position) {
        if (mBannerDataLists == null || mBannerDataLists.size() == 0) {
            return;
        }
        if (mMainBannerAdapter != null) {
            mMainBannerAdapter.stopAllVideoView();
        }
        int type = mBannerDataLists.get(position).getType();
        // type 0 loops automatically, types 1 and 2 stop the loop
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
     * Turning looping on sets a 5000 ms dwell and a 3000 ms scroll before starting; turning it off
     * only stops. Does nothing once the banner view is gone.
     */
    private void controlBannerLoop(boolean loop) {
        if (banner_center != null) {
            banner_center.isAutoLoop(loop);
            if (loop) {
                banner_center.setLoopTime(5000L);
                banner_center.setScrollTime(3000);
                banner_center.start();
            } else {
                banner_center.stop();
            }
        }
    }
    /**
     * Playback of item 0 waits for a layout pass, because the adapter must report as many items as
     * the list holds before position 0 can be shown.
     */
    private void initMainBannerData(List<HomeTemplateContentEntity.DataDTO.HomepageDTO.HomepageFileListDTO> files) {
        mBannerDataLists.clear();
        mBannerDataLists.addAll(files);
        mMainBannerAdapter.clearVHolderHmAndReleaseAllVideoNo();
        banner_center.setDatas(mBannerDataLists);
        banner_center.getViewTreeObserver().addOnGlobalLayoutListener(bannerOnGlobalLayoutListener);
    }
    private ViewTreeObserver.OnGlobalLayoutListener bannerOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Until the adapter count matches the list size the listener stays registered and runs
            // on each layout; once it matches, item 0 is set up, played only when MainActivity's
            // index is 2, and the listener removes itself.
            if (banner_center != null && mMainBannerAdapter.getItemCount() == mBannerDataLists.size()) {
                notifyBannerItem(0);
                if (mMainBannerAdapter != null && ((MainActivity)getActivity()).getCurrentIndex() == 2) {
                    mMainBannerAdapter.playSingleVideoView(0);
                }
                banner_center.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    };
    /**
     * Empty normally; resourceNext sets it to "autoGoHomeResourceCircle" before opening the
     * circular play screen, and onResume reads and clears it.
     */
    private String mJumpNextPageType = "";
    @Override
    public void onResume() {
        super.onResume();
        if (isCanResumePlayVideo) {
            if (banner_center != null && mMainBannerAdapter != null && mBannerDataLists.size() != 0) {
                try {
                    int index = banner_center.getCurrentItem();
                    // After a normal return the current item resumes. After the circular play
                    // screen the banner goes back to item 0: if already there it is replayed
                    // directly, otherwise setCurrentItem causes a settle-only scroll (sum 2) that
                    // plays it at idle.
                    if (TextUtils.isEmpty(mJumpNextPageType)) {
                        mMainBannerAdapter.playSingleVideoView(index);
                    } else if("autoGoHomeResourceCircle".equals(mJumpNextPageType)) {
                        if (index == 0) {
                            notifyBannerItem(0);
                            if (mMainBannerAdapter != null) {
                                mMainBannerAdapter.playSingleVideoView(0);
                            }
                        } else {
                            banner_center.setCurrentItem(0);
                        }
                    } else {
                        mMainBannerAdapter.playSingleVideoView(index);
                    }
                    // Cleared after use, and also on exception, so a later resume takes the normal
                    // path.
                    mJumpNextPageType = "";
                } catch (Exception e) {
                    mJumpNextPageType = "";
                    e.printStackTrace();
                }
            } else {
                // With no banner data, a pending first-autoplay request opens the circular play
                // screen 800 ms later, and only once.
                if (isFromFirstAuto) {
                    preGotoAutoplay(true);
                    isFromFirstAuto = false;
                }
            }
        }

        // Restarts the strip once after onPause, and only while MainActivity's current index is 2.
        if (rv_bottom_modules != null && isRcvScrollStop &&((MainActivity)getActivity()).getCurrentIndex() == 2) {
            rv_bottom_modules.startSmoothScroll();
            isRcvScrollStop = false;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The pending retry 2002 is dropped so a failed item does not advance while the page is
        // hidden; message 2001 is not removed.
        delayHandler.removeMessages(2002);
        isCanResumePlayVideo = true;
        if (banner_center != null && mMainBannerAdapter != null) {
            int index = banner_center.getCurrentItem();
            mMainBannerAdapter.stopSingleVideoView(index);
        }
        if (banner_center != null) {
            banner_center.stop();
        }
        rv_bottom_modules.stopSmoothScroll();
        isRcvScrollStop = true;
    }

    /**
     * type is not used; the next step depends on index alone.
     */
    @Override
    public void resourcePlayComplete(String type, int index) {
        resourceNext(index);
    }

    @Override
    public void clickVideoLayoutControlCirclePlay(boolean circleFlag) {
        controlBannerLoop(circleFlag);
    }

    @Override
    public void onClickVideoBlank() {
    }

    /**
     * A detached fragment has no activity, so no retry is queued.
     */
    @Override
    public void onPlayError(int index) {
        if (getActivity() == null) {
            return;
        }
        errorIndex = index;
        delayHandler.sendEmptyMessageDelayed(2002, 5000);   // 播放失败延迟5.0秒进入轮播视频
    }

    @Override
    public void onQuitFullscreen(int index) {

    }

    private boolean isCanNext = true;

    /**
     * Toggles by the singleton's own state: an enlarged banner returns to the card, otherwise it
     * is enlarged.
     */
    @Override
    public void onFullScreen() {
        if (EnlargeVideoPlayerUtils.getInstance().isBannerEnlarge()) {
            recoveryBannerToDefaultLocation();
        } else {
            makeBannerEnlargeFullScreen();
        }
    }

    public void makeBannerEnlargeFullScreen() {
        // A view can have only one parent, so the banner leaves card_banner before the helper
        // moves it into the window.
        card_banner.removeView(banner_center);
        EnlargeVideoPlayerUtils instance = EnlargeVideoPlayerUtils.getInstance();
        instance.setContext((AppCompatActivity) getActivity());
        instance.setBannerFromDefaultLayout(banner_center);
        instance.moveDefaultBannerToWindow();
    }

    public void recoveryBannerToDefaultLocation() {
        // Only a visible banner, which means a video centre module is shown, is moved back into
        // card_banner.
        if (banner_center.getVisibility() == View.VISIBLE) {
            EnlargeVideoPlayerUtils instance = EnlargeVideoPlayerUtils.getInstance();
            instance.setContext((AppCompatActivity) getActivity());
            instance.setBannerFromDefaultLayout(banner_center);
            instance.moveEnlargeBannerToDefaultLayout(card_banner, 961);
        }

    }
    /**
     * Example: with three items, finishing index 2 opens the circular play screen when
     * MainActivity's index is 2 and does nothing on another tab; finishing index 0 stops looping
     * and moves to item 1.
     */
    private void resourceNext(int index) {
        if (isCanNext) {
            if (index == mBannerDataLists.size() - 1) {
                if (((MainActivity)getActivity()).getCurrentIndex() != 2) {
                    return;
                }
                mJumpNextPageType = "autoGoHomeResourceCircle";
                Intent intent = new Intent(getActivity(), HomeResourceCirclePlayActivity.class);
                intent.putExtra("openPageType", "secClickOpenPage");
                startActivity(intent);
            } else {
                controlBannerLoop(false);
                nextBannerItem();
            }
        }

    }
    private void nextBannerItem() {
        if (banner_center != null) {
            int size = banner_center.getItemCount();
            // Wraps round: with 3 items and current item 2, (2 + 1) % 3 = 0 shows the first item
            // again.
            int index = (banner_center.getCurrentItem() + 1) % size;
            banner_center.setCurrentItem(index);
            banner_center.start();
        }
    }


    /**
     * Only marks playback as resumable; the next onResume does the playing. Nothing changes while
     * the banner has no data.
     */
    public void scrollCtrlVideo() {
        if (banner_center != null && mMainBannerAdapter != null && mBannerDataLists.size() != 0) {
            isCanResumePlayVideo = true;
        }
    }

    public boolean isFromFirstAuto() {
        return isFromFirstAuto;
    }

    public void setFromFirstAuto(boolean fromFirstAuto) {
        isFromFirstAuto = fromFirstAuto;
    }

    /**
     * Called with true from onResume, so the jump waits 800 ms through message 2001; false opens
     * the screen at once.
     */
    private void preGotoAutoplay(boolean delay) {
        if (delay) {
            if (getActivity() == null) {
                return;
            }
            delayHandler.sendEmptyMessageDelayed(2001, 800);
        } else {
            gotoAutoplay();
        }
    }

    /**
     * Unlike resourceNext it leaves mJumpNextPageType empty, so a later onResume treats the return
     * as a normal one.
     */
    private void gotoAutoplay() {
        Intent intent = new Intent(getActivity(), HomeResourceCirclePlayActivity.class);
        intent.putExtra("openPageType", "secClickOpenPage");
        startActivity(intent);
    }
}
