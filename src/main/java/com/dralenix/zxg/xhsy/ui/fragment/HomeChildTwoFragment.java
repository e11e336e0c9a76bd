/*
 * Drives one home-screen page. It fills four top entry cards, a centre card or video banner, and a
 * horizontally auto-scrolling bottom strip from a homepage template, which comes either from
 * HomePageChildPresenter or from bundled assets when remote data cannot be used. setPageData is
 * the one place that sorts template modules into tab0Lists (four top slots plus the centre module
 * at index 4) and tab1Lists (bottom strip). Click handlers route through tabModuleJumpOpt, which
 * opens an activity directly or first runs one or two network lookups. A five-minute Timer
 * re-fetches the template and redraws only on change, while banner playback is coordinated through
 * adapter callbacks, the page-state listener, delayHandler messages and flags set in onPause and
 * read in onResume.
 */
package com.dralenix.zxg.xhsy.ui.fragment;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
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
import com.dralenix.zxg.xhsy.mvp.HomePageChildContract;
import com.dralenix.zxg.xhsy.mvp.HomePageChildPresenter;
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
import com.dralenix.zxg.xhsy.utils.TypefaceManager;
import com.dralenix.zxg.xhsy.widget.EnlargeVideoPlayerUtils;
import com.dralenix.zxg.xhsy.widget.InterceptScrollRecyclerView;
import com.dralenix.zxg.xhsy.widget.looppagerecyclerview.LooperLinearLayoutManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeChildTwoFragment extends BaseFragment implements HomePageChildContract.View, ResourcePlayCompletedListener {

    /**
     * Message codes dispatched by delayHandler: GOTO_AUTOPLAY_WHAT opens the circle-play activity,
     * NEXT_ITEM_DELAY_WHAT advances the banner after a play error.
     */
    private static final int GOTO_AUTOPLAY_WHAT             = 2001;
    private static final int NEXT_ITEM_DELAY_WHAT           = 2002;

    /**
     * Page background and title logo; tapping either calls
     * mHomeFragmentCallback.controlArrowShowOrHide instead of opening content, and neither tap
     * needs a non-empty logo.
     */
    @BindView(R.id.iv_fg_two_bg)
    ImageView iv_fg_two_bg;
    @BindView(R.id.iv_title)
    ImageView iv_title;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;

    /**
     * Centre area: a static image with an icon-and-caption row, plus banner_center inside
     * card_banner, which setPageData makes visible only when the centre module carries videos.
     */
    @BindView(R.id.iv_center_img)
    ImageView iv_center_img;
    @BindView(R.id.iv_center_introduce)
    ImageView iv_center_introduce;
    @BindView(R.id.tv_center_introduce)
    TextView tv_center_introduce;
    @BindView(R.id.ll_center_introduce)
    LinearLayout ll_center_introduce;
    @BindView(R.id.banner_center)
    Banner banner_center;
    @BindView(R.id.card_banner)
    CardView card_banner;

    /**
     * Written only by setCustomTitle.
     */
    @BindView(R.id.tv_title)
    TextView                tv_title;
    /**
     * Bottom strip; the two arrows beside it are hints whose visibility setPageData computes from
     * the item count and screen width.
     */
    @BindView(R.id.rv_bottom_modules)
    InterceptScrollRecyclerView rv_bottom_modules;
    @BindView(R.id.iv_bottom_small_pre_arrow)
    ImageView               iv_bottom_small_pre_arrow;
    @BindView(R.id.iv_bottom_small_next_arrow)
    ImageView               iv_bottom_small_next_arrow;
    /**
     * The four top cards: index n of each of these groups (caption, icon, background, clickable
     * CardView) shows tab0Lists.get(n).
     */
    @BindView(R.id.tv_module0)
    TextView                tv_module0;
    @BindView(R.id.tv_module1)
    TextView                tv_module1;
    @BindView(R.id.tv_module2)
    TextView                tv_module2;
    @BindView(R.id.tv_module3)
    TextView                tv_module3;
    @BindView(R.id.iv_module0)
    ImageView               iv_module0;
    @BindView(R.id.iv_module1)
    ImageView               iv_module1;
    @BindView(R.id.iv_module2)
    ImageView               iv_module2;
    @BindView(R.id.iv_module3)
    ImageView               iv_module3;
    @BindView(R.id.iv_module_bg0)
    ImageView               iv_module_bg0;
    @BindView(R.id.iv_module_bg1)
    ImageView               iv_module_bg1;
    @BindView(R.id.iv_module_bg2)
    ImageView               iv_module_bg2;
    @BindView(R.id.iv_module_bg3)
    ImageView               iv_module_bg3;
    @BindView(R.id.cv_module0)
    CardView                cv_module0;
    @BindView(R.id.cv_module1)
    CardView                cv_module1;
    @BindView(R.id.cv_module2)
    CardView                cv_module2;
    @BindView(R.id.cv_module3)
    CardView                cv_module3;

    @BindView(R.id.center_imgLayout)
    ConstraintLayout center_imgLayout;
    @BindView(R.id.group_image)
    Group group_image;

    @Override
    public boolean checkNet() {
        return false;
    }

    /**
     * Empty, failure and no-network states draw nothing here; a rejected response simply leaves
     * the current content in place.
     */
    @Override
    public void showEmpty() {

    }

    @Override
    public void showFaild() {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void showSuccess() {

    }

    /**
     * Creates a bare instance with no arguments; all page content comes later from the template
     * request or the bundled default.
     */
    public static HomeChildTwoFragment getInstance() {
        return new HomeChildTwoFragment();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_home_child_two_layout;
    }

    /**
     * Builds a new presenter on every call, so bindView and refreshData each send their request
     * through a separate HomePageChildPresenter instance.
     */
    @Override
    public HomePageChildPresenter getPresenter() {
        return new HomePageChildPresenter(getActivity(), this);
    }

    /**
     * Adapter for the bottom strip, built over listOfData, so setPageData refreshes it by mutating
     * that list in place and calling notifyDataSetChanged.
     */
    private HomeChildCommonAdapter commonAdapter;

    /**
     * Backing list of commonAdapter; after initView it must only be cleared and refilled, never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO> listOfData;
    /**
     * First type-4 module of the current template, or null; setPageData appends it to tab0Lists as
     * index 4 so ll_center_introduce taps can reach it.
     */
    HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO centerImageData;
    private MainBannerAdapter    mMainBannerAdapter;
    /**
     * Banner entries built from the centre module's video URLs, one per video; copied into
     * mBannerDataLists by initMainBannerData.
     */
    private List<HomeTemplateContentEntity.DataDTO.HomepageDTO.HomepageFileListDTO> fileList;
    /**
     * Set true only when the centre module has centerType "2" and at least one video; reset to
     * false at the start of each setPageData.
     */
    private boolean              isCenterVideo;
    /**
     * Set by the host through setFromFirstAuto; onResume consumes it once to schedule autoplay
     * when no banner content exists to resume.
     */
    private boolean              isFromFirstAuto = false;
    /**
     * True while onPause has halted the bottom strip's auto-scroll; onResume restarts scrolling
     * and clears it.
     */
    private boolean              isRcvScrollStop = true;
    /**
     * Banner index that reported a play error; read when NEXT_ITEM_DELAY_WHAT fires five seconds
     * later.
     */
    private int     errorIndex       = 0;
    /**
     * Click gate: onClick ignores taps while this is false, and each jump path and each lookup
     * outcome sets it back to true.
     */
    private boolean isRequestBack = true;

    /**
     * After setPageData this holds exactly five entries: four top slots (real or blank padding)
     * followed by the centre module, which may be null. A template with six type-1 modules keeps
     * only the first four.
     */
    private List<HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO> tab0Lists = new ArrayList<>();
    /**
     * Every type-2 module in template order; bottom strip clicks index into it by adapter
     * position.
     */
    private List<HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO> tab1Lists = new ArrayList<>();

    /**
     * Replaced wholesale by each successful details response and searched by id for the tapped
     * module.
     */
    private List<HomeTabModuleDetailsEntity.DataBean> tabDataLists = new ArrayList<>();

    /**
     * Last template passed to setPageData; onClick reads its logo for the login check and
     * isNeedUpdateHomeInfo compares new responses against it.
     */
    private HomeTemplateContentEntity mContentEntity;

    /**
     * These playback-listener callbacks need no action on this page.
     */
    @Override
    public void onClickVideoBlank() {

    }

    @Override
    public void onQuitFullscreen(int i) {

    }

    @Override
    public void onClickPageLayout(int i) {

    }

    /**
     * Taps on the four cards and the centre caption row open content; taps on the background or
     * title only toggle arrows. When the current template has an empty logo, as the built-in
     * default does, content taps open LoginActivity instead.
     */
    @OnClick({R.id.cv_module0, R.id.cv_module1, R.id.cv_module2, R.id.cv_module3, R.id.ll_center_introduce, R.id.iv_fg_two_bg, R.id.iv_title})
    public void onClick(View view) {
        // Drops rapid repeat taps and any tap made while isRequestBack is false.
        if (FastClickUtils.isFastClick() || !isRequestBack) {
            return;
        }
        // Background and title are excluded here so arrow toggling still works when the logo is
        // empty.
        if (mContentEntity != null && mContentEntity.getData() != null && mContentEntity.getData().getHomepage() != null &&
                view.getId() != R.id.iv_fg_two_bg && view.getId() != R.id.iv_title) {
            if (TextUtils.isEmpty(mContentEntity.getData().getHomepage().getLogoImg())) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                isRequestBack = true;
                return;
            }
        }
        switch (view.getId()) {
            case R.id.iv_fg_two_bg:
            case R.id.iv_title:
                if (mHomeFragmentCallback != null) {
                    mHomeFragmentCallback.controlArrowShowOrHide();
                }
                break;

            /*banner跳转处理*/
            case R.id.ll_center_introduce:
                // Index 4 of tab0Lists is the centre module appended by setPageData; when it is
                // null, tabModuleJumpOpt ignores the tap.
                tabModuleJumpOpt(4, tab0Lists);
                break;
            case R.id.cv_module0:
                Log.i("Dfad","onClick  cv");
                tabModuleJumpOpt(0, tab0Lists);
                break;
            case R.id.cv_module1:
                tabModuleJumpOpt(1, tab0Lists);
                break;
            case R.id.cv_module2:
                tabModuleJumpOpt(2, tab0Lists);
                break;
            case R.id.cv_module3:
                tabModuleJumpOpt(3, tab0Lists);
                break;

        }
    }

    /**
     * initView must run first, because setPageData, reached through showDefaultContent or the
     * presenter callback, writes into the lists and adapter it creates. The local path returns
     * before initDataTimer, so no refresh timer runs there and onDestroyView finds timer null.
     */
    @Override
    public void bindView(Bundle savedInstanceState) {
        initView();
        if (!PhoneUtil.isCanUseRemoteServerData(getActivity())) {
            showDefaultContent();
            return;
        }
        //已设置首页模板id时请求首页内容
        if (getHomePageTemplateId() != null && getHomePageTemplateId() != 0L) {
            // A null or 0 template id sends no request here; the timer skips such ids as well.
            getPresenter().reqHomepageContent(getActivity(), getHomePageTemplateId());
        }

        // The timer reads the template id afresh on each tick rather than capturing it now.
        initDataTimer();
    }

    /*兜底默认内容*/
    private void showDefaultContent() {
        // Builds an in-memory template from bundled webp assets and feeds it to setPageData
        // exactly like a server response. The non-empty asset path on the first module puts
        // setPageData into its local mode, and the empty logo makes onClick send card taps to
        // LoginActivity.
        iv_bottom_small_next_arrow.setVisibility(View.INVISIBLE);
        iv_bottom_small_pre_arrow.setVisibility(View.INVISIBLE);
        HomeTemplateContentEntity entity = new HomeTemplateContentEntity();
        HomeTemplateContentEntity.DataDTO dataDTO = new HomeTemplateContentEntity.DataDTO();
        HomeTemplateContentEntity.DataDTO.HomepageDTO homepageDTO = new HomeTemplateContentEntity.DataDTO.HomepageDTO();
        homepageDTO.setLogoImg("");
        List<HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO> moduleLists = new ArrayList<>();

        // Four top cards tab0 to tab3; their menuIndex 2 would start a details lookup, but the
        // empty logo routes card taps to login before that.
        for (int i = 0; i < 4; i++) {
            HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO module = new HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO();
            module.setMenuIndex(2);
            module.setModuleType(1);
            module.setLocalImgAssetsFilePath("file:///android_asset/homepage2/tab" + i + ".webp");
            moduleLists.add(module);
        }
        // Seven bottom items bottomm0 to bottomm6; menuIndex 0 matches no branch in
        // tabModuleJumpOpt, so tapping them opens nothing.
        for (int i = 0; i < 7; i++) {
            HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO module = new HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO();
            module.setMenuIndex(0);
            module.setModuleType(2);
            module.setLocalImgAssetsFilePath("file:///android_asset/homepage2/bottomm" + i + ".webp");
            moduleLists.add(module);
        }

        // The centre module has no centerType, so no video banner is built and only its bundled
        // image shows.
        HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO moduleBanner = new HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO();
        moduleBanner.setMenuIndex(0);
        moduleBanner.setModuleType(4);
        moduleBanner.setLocalImgAssetsFilePath("file:///android_asset/homepage2/centerbg.webp");
        moduleLists.add(moduleBanner);

        dataDTO.setHomepage(homepageDTO);
        dataDTO.setHomepageModuleList(moduleLists);
        entity.setData(dataDTO);
        setPageData(entity);
    }

    /**
     * Re-requests the template on demand; returns silently before the view exists, and falls back
     * to the bundled template when remote data cannot be used, as bindView does.
     */
    public void refreshData() {
        if (mRootView == null || rv_bottom_modules == null){
            return;
        }
        if (!PhoneUtil.isCanUseRemoteServerData(getActivity())) {
            showDefaultContent();
            return;
        }
        // The strip stops before the request; setPageData restarts it only when MainActivity's
        // current index is 2.
        rv_bottom_modules.stopSmoothScroll();
        if (getHomePageTemplateId() != null && getHomePageTemplateId() != 0L) {
            getPresenter().reqHomepageContent(getActivity(), getHomePageTemplateId());
        }
    }

    /**
     * Creates the three lists before anything binds to them, then wires press feedback, the bottom
     * strip and the banner.
     */
    private void initView() {
        listOfData = new ArrayList<>();
        mBannerDataLists = new ArrayList<>();
        fileList = new ArrayList<>();
        // Press feedback: grows to 104% over 200 ms on down and snaps back instantly on up or
        // cancel. Returning false leaves the event unconsumed, so the view's own click handling,
        // and through it onClick, still runs.
        ll_center_introduce.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        ll_center_introduce.animate().scaleX(1.04f).scaleY(1.04f).setDuration(200).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ll_center_introduce.animate().scaleX(1f).scaleY(1f).setDuration(0).start();
                        break;
                }
                return false;
            }
        });
        // Same press feedback for each of the four top cards.
        cv_module0.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        cv_module0.animate().scaleX(1.04f).scaleY(1.04f).setDuration(200).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        cv_module0.animate().scaleX(1f).scaleY(1f).setDuration(0).start();
                        break;
                }
                return false;
            }
        });
        cv_module1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        cv_module1.animate().scaleX(1.04f).scaleY(1.04f).setDuration(200).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        cv_module1.animate().scaleX(1f).scaleY(1f).setDuration(0).start();
                        break;
                }
                return false;
            }
        });
        cv_module2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        cv_module2.animate().scaleX(1.04f).scaleY(1.04f).setDuration(200).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        cv_module2.animate().scaleX(1f).scaleY(1f).setDuration(0).start();
                        break;
                }
                return false;
            }
        });
        cv_module3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        cv_module3.animate().scaleX(1.04f).scaleY(1.04f).setDuration(200).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        cv_module3.animate().scaleX(1f).scaleY(1f).setDuration(0).start();
                        break;
                }
                return false;
            }
        });
        // LooperLinearLayoutManager lays the strip out horizontally; the RecyclerView's
        // startSmoothScroll and stopSmoothScroll drive its auto-scroll.
        LooperLinearLayoutManager manager = new LooperLinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Change animations are switched off before the adapter is attached, so
        // notifyDataSetChanged redraws items without cross-fades.
        commonAdapter = new HomeChildCommonAdapter(getContext(), listOfData);
        ((SimpleItemAnimator) rv_bottom_modules.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_bottom_modules.setAdapter(commonAdapter);
        rv_bottom_modules.setLayoutManager(manager);
        // Strip taps open content only for a logged-in user with a non-empty session id; otherwise
        // nothing happens. Auto-scroll stops on touch down and restarts on touch up.
        commonAdapter.setOnItemClickListener(new HomeChildCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                UserEntity userEntity = UserSp.getUserInfo();
                if (userEntity != null && userEntity.getUser() != null && !TextUtils.isEmpty(userEntity.getSessionId())) {
                    rv_bottom_modules.stopSmoothScroll();
                    // A fast repeat tap restarts the scroll that was just stopped and ends without
                    // opening anything.
                    if (FastClickUtils.isFastClick()) {
                        rv_bottom_modules.startSmoothScroll();
                        return;
                    }
                    // Adapter positions index tab1Lists because listOfData is a copy of it; a
                    // position past the end is dropped by the bounds check in tabModuleJumpOpt.
                    tabModuleJumpOpt(position, tab1Lists);
                }
            }

            @Override
            public void onItemTouchDown() {
                rv_bottom_modules.stopSmoothScroll();
            }

            @Override
            public void onItemTouchUp() {
                rv_bottom_modules.startSmoothScroll();
            }
        });

        // Asks the parent not to intercept, both when intercepting and on each event, so an
        // enclosing scroll container cannot take drags on the strip. Returning false keeps item
        // views receiving their touches.
        rv_bottom_modules.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {
                recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
                recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {

            }
        });

        //设置轮播图数据
        initMainBanner();
    }

    /**
     * Chooses where a tapped module leads, in priority order. A non-empty yunpingImgUrl opens
     * CommonWebActivity with that URL; otherwise menuIndex 1 opens SecondLevelActivity, 2 starts
     * the details lookup, and 3 with module type 1, 2 or 4 and a non-empty showAttr opens
     * ListItemDetailsActivity. Any other combination, including blank padding modules (menuIndex
     * 0), does nothing.
     */
    private void tabModuleJumpOpt(int position, List<HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO> tabLists) {
        // Guards empty lists, out-of-range positions and the null centre slot; for example
        // position 4 with tab0Lists [a, b, c, d, null] returns here.
        if (tabLists == null || tabLists.size() == 0 || position > tabLists.size() - 1 || tabLists.get(position) == null) {
            return;
        }

        String yunpingImgUrl = tabLists.get(position).getYunpingImgUrl();
        if (!TextUtils.isEmpty(yunpingImgUrl)) {
            //运维跳转功能
            Intent intent = new Intent(getActivity(), CommonWebActivity.class);
            intent.putExtra("newsId", 0);
            intent.putExtra("baseUrl", yunpingImgUrl);
            intent.putExtra("title", tabLists.get(position).getContentName());
            startActivity(intent);
            isRequestBack = true;
            return;
        }
        // menuIndex is unboxed by the comparisons below, so any module reaching this point needs a
        // non-null menuIndex.
        Integer menuIndex = tabLists.get(position).getMenuIndex();
        if (menuIndex == 1) {
            Intent intent = new Intent(getContext(), SecondLevelActivity.class);
            intent.putExtra("moduleId", String.valueOf(tabLists.get(position).getContentId()));
            intent.putExtra("moduleName", tabLists.get(position).getContentName());
            getContext().startActivity(intent);
            isRequestBack = true;
        } else if (menuIndex == 2) {
            // Not a direct jump: the parent menu id and content id go to a lookup whose response
            // selects the target screen.
            getHomeTabModuleDetails(getActivity(), String.valueOf(tabLists.get(position).getMenuParentId()), tabLists.get(position).getContentId());
        } else if (menuIndex == 3 &&
                (tabLists.get(position).getModuleType() == 1 || tabLists.get(position).getModuleType() == 2 || tabLists.get(position).getModuleType() == 4)) {
            if (TextUtils.isEmpty(tabLists.get(position).getShowAttr())) {
                return;
            }
            Intent intent = new Intent(getActivity(), ListItemDetailsActivity.class);
            // The content id is narrowed to int for the newsId extra, and columnId is passed as
            // the fixed text "-1".
            intent.putExtra("newsId", tabLists.get(position).getContentId().intValue());
            intent.putExtra("title", tabLists.get(position).getContentName());
            intent.putExtra("columnId", "-1");
            intent.putExtra("showAttr", tabLists.get(position).getShowAttr());
            getActivity().startActivity(intent);
            isRequestBack = true;
        }
    }

    /**
     * Presenter callback. The log line reports each validity check as a boolean; the guard below
     * then rejects a null entity, missing data or homepage, or an empty module list, so
     * setPageData can rely on module index 0 existing.
     */
    @Override
    public void showHomepageContent(HomeTemplateContentEntity contentEntity) {
        Log.i("linqiu", "do this -->> " + (contentEntity != null)
                + " -" + (contentEntity != null && contentEntity.getData() != null)
                + " - " + (contentEntity != null && contentEntity.getData() != null && contentEntity.getData().getHomepage() != null)
                + " - " + (contentEntity != null && contentEntity.getData() != null && contentEntity.getData().getHomepageModuleList() != null)
                + " - " + (contentEntity != null && contentEntity.getData() != null && contentEntity.getData().getHomepageModuleList() != null && contentEntity.getData().getHomepageModuleList().size() != 0));
        if (contentEntity == null || contentEntity.getData() == null || contentEntity.getData().getHomepage() == null || contentEntity.getData().getHomepageModuleList() == null || contentEntity.getData().getHomepageModuleList().size() == 0) {
            return;
        }
        setPageData(contentEntity);
    }

    /**
     * Resets and rebuilds all page state from one template: top slots, bottom strip, centre image
     * or video banner, background, logo and arrows.
     */
    private void setPageData(HomeTemplateContentEntity contentEntity) {
        // Only the first module decides local mode: a non-empty asset path there means bundled
        // images, so a server template whose first module lacks one is drawn in remote mode.
        String localImgAssetsFilePath = contentEntity.getData().getHomepageModuleList().get(0).getLocalImgAssetsFilePath();
        tab0Lists.clear();
        tab1Lists.clear();
        centerImageData = null;
        mContentEntity = contentEntity;
        isCenterVideo = false;
        // The banner stays hidden unless a centre video list below turns out to be non-empty.
        banner_center.setVisibility(View.GONE);
        card_banner.setVisibility(View.GONE);
        mBannerDataLists.clear();
        fileList.clear();
        //分类数据
        for (int i = 0; i < contentEntity.getData().getHomepageModuleList().size(); i++) {
            HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO pageModule = contentEntity.getData().getHomepageModuleList().get(i);
            // Type 1 fills at most four top slots and skips the surplus; type 2 goes to the bottom
            // strip without limit; only the first type-4 module becomes the centre; other types
            // are dropped.
            if (pageModule.getModuleType() == 1) {
                if (tab0Lists.size() == 4) {
                    continue;
                }
                tab0Lists.add(pageModule);//上方固定导航
            } else if (pageModule.getModuleType() == 2) {
                tab1Lists.add(pageModule);//底部可滑动导航
            } else if (pageModule.getModuleType() == 4 && centerImageData == null) {
                centerImageData = pageModule;
                // centerType "2" turns the module's video URLs into banner entries; a module with
                // no videos leaves the banner hidden, and only its image shows.
                if ("2".equals(pageModule.getCenterType())) {
                    if (pageModule.getVideoList() != null) {
                        for (HomeTemplateContentEntity.CenterVideoModel model : pageModule.getVideoList()) {
                            HomeTemplateContentEntity.DataDTO.HomepageDTO.HomepageFileListDTO centerVideos = new HomeTemplateContentEntity.DataDTO.HomepageDTO.HomepageFileListDTO();
                            centerVideos.setFilePath(model.getVideoUrl());
                            fileList.add(centerVideos);
                        }
                    }
                    if (fileList != null && fileList.size() != 0) {
                        isCenterVideo = true;
                        banner_center.setVisibility(View.VISIBLE);
                        card_banner.setVisibility(View.VISIBLE);
                        // initMainBannerData clears mBannerDataLists before adding again, so after
                        // both steps each video appears in it once.
                        mBannerDataLists.addAll(fileList);
                        initMainBannerData(fileList);
                    }
                } else if ("3".equals(pageModule.getCenterType())) {//轮播图暂时不用

                }
            }
        }
        // Blank modules (opening nothing) fill the top slots that the template leaves empty, so the
        // centre module, even when null, is appended as index 4.
        while (tab0Lists.size() < 4) {
            HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO blank = new HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO();
            blank.setMenuIndex(0);
            tab0Lists.add(blank);
        }
        tab0Lists.add(centerImageData);
        String backgroundImgUrl = contentEntity.getData().getHomepage().getBackgroundImg();
        String logoImg = contentEntity.getData().getHomepage().getLogoImg();

        // Local mode always uses a fixed bundled background, whatever backgroundImg holds; an
        // empty logo falls back to a bundled mipmap.
        GlideUtils.loadViewWithDefaultQuality(getContext(), !TextUtils.isEmpty(localImgAssetsFilePath) ? "file:///android_asset/homepage2/bgappdefaultimg1.webp" : backgroundImgUrl, iv_fg_two_bg);
        GlideUtils.loadViewWithDefaultQuality(getContext(), TextUtils.isEmpty(logoImg) ? R.mipmap.i_title_local_default_img : logoImg, iv_title);
        // Remote mode shows captions and icons taken from the first four slots; local mode hides
        // them and relies on the card backgrounds alone.
        if (TextUtils.isEmpty(localImgAssetsFilePath)) {
            tv_module0.setVisibility(View.VISIBLE);
            tv_module1.setVisibility(View.VISIBLE);
            tv_module2.setVisibility(View.VISIBLE);
            tv_module3.setVisibility(View.VISIBLE);
            iv_module0.setVisibility(View.VISIBLE);
            iv_module1.setVisibility(View.VISIBLE);
            iv_module2.setVisibility(View.VISIBLE);
            iv_module3.setVisibility(View.VISIBLE);

            tv_module0.setText(tab0Lists.get(0).getContentName());
            tv_module1.setText(tab0Lists.get(1).getContentName());
            tv_module2.setText(tab0Lists.get(2).getContentName());
            tv_module3.setText(tab0Lists.get(3).getContentName());

            GlideUtils.loadViewWithDefaultQuality(getContext(), tab0Lists.get(0).getIconImg(), iv_module0);
            GlideUtils.loadViewWithDefaultQuality(getContext(), tab0Lists.get(1).getIconImg(), iv_module1);
            GlideUtils.loadViewWithDefaultQuality(getContext(), tab0Lists.get(2).getIconImg(), iv_module2);
            GlideUtils.loadViewWithDefaultQuality(getContext(), tab0Lists.get(3).getIconImg(), iv_module3);
        }else {
            tv_module0.setVisibility(View.INVISIBLE);
            tv_module1.setVisibility(View.INVISIBLE);
            tv_module2.setVisibility(View.INVISIBLE);
            tv_module3.setVisibility(View.INVISIBLE);
            iv_module0.setVisibility(View.INVISIBLE);
            iv_module1.setVisibility(View.INVISIBLE);
            iv_module2.setVisibility(View.INVISIBLE);
            iv_module3.setVisibility(View.INVISIBLE);
        }
        // Each card background prefers the module's bundled asset path over its backImg URL.
        String localImgAssetsFilePath0 = tab0Lists.get(0).getLocalImgAssetsFilePath();
        String localImgAssetsFilePath1 = tab0Lists.get(1).getLocalImgAssetsFilePath();
        String localImgAssetsFilePath2 = tab0Lists.get(2).getLocalImgAssetsFilePath();
        String localImgAssetsFilePath3 = tab0Lists.get(3).getLocalImgAssetsFilePath();
        String backImgUrl0 = tab0Lists.get(0).getBackImg();
        String backImgUrl1 = tab0Lists.get(1).getBackImg();
        String backImgUrl2 = tab0Lists.get(2).getBackImg();
        String backImgUrl3 = tab0Lists.get(3).getBackImg();

        GlideUtils.loadViewWithDefaultQuality(getContext(), TextUtils.isEmpty(localImgAssetsFilePath0)? backImgUrl0 : localImgAssetsFilePath0, iv_module_bg0);
        GlideUtils.loadViewWithDefaultQuality(getContext(), TextUtils.isEmpty(localImgAssetsFilePath1)? backImgUrl1 : localImgAssetsFilePath1, iv_module_bg1);
        GlideUtils.loadViewWithDefaultQuality(getContext(), TextUtils.isEmpty(localImgAssetsFilePath2)? backImgUrl2 : localImgAssetsFilePath2, iv_module_bg2);
        GlideUtils.loadViewWithDefaultQuality(getContext(), TextUtils.isEmpty(localImgAssetsFilePath3)? backImgUrl3 : localImgAssetsFilePath3, iv_module_bg3);

        // Refills the adapter's own list in place so commonAdapter sees the new bottom modules.
        listOfData.clear();
        listOfData.addAll(tab1Lists);
        commonAdapter.notifyDataSetChanged();

        // With no centre module, the centre image and caption views keep what they showed before.
        // The image prefers the bundled asset, and the caption row is visible only when
        // contentName is non-empty.
        if (centerImageData != null) {
            String centerContentName = centerImageData.getContentName();
            String centerBackImg = centerImageData.getBackImg();
            String centerLocalImage = centerImageData.getLocalImgAssetsFilePath();
            GlideUtils.loadViewWithDefaultQuality(getContext(), !TextUtils.isEmpty(centerLocalImage) ? centerLocalImage : centerBackImg, iv_center_img);
            if (!TextUtils.isEmpty(centerContentName)){
                iv_center_introduce.setVisibility(View.VISIBLE);
                tv_center_introduce.setVisibility(View.VISIBLE);
                GlideUtils.loadViewWithDefaultQuality(getContext(), centerImageData.getIconImg(), iv_center_introduce);
                tv_center_introduce.setText(centerContentName);
            } else {
                iv_center_introduce.setVisibility(View.INVISIBLE);
                tv_center_introduce.setVisibility(View.INVISIBLE);
            }
        }

        // rcvL approximates the strip's visible width: the screen width minus three fixed dp
        // widths converted to pixels.
        int rcvL = ScreenUtils.getScreenWidth() - PhoneUtil.dp2px(requireActivity(), 100) - PhoneUtil.dp2px(requireActivity(), 92) - PhoneUtil.Dp2px(requireActivity(), 40);

        // Shows the next arrow when the items' width, 242 dp each less half of 202 dp, exceeds
        // rcvL. With seven items at one pixel per dp, 242 × 7 − 101 = 1593 px, so the arrow shows
        // whenever rcvL is below 1593. The previous arrow always starts hidden.
        if ((PhoneUtil.dp2px(getActivity(), 242) * listOfData.size() - PhoneUtil.dp2px(getActivity(), 202)/2) - rcvL > 0) {
            iv_bottom_small_pre_arrow.setVisibility(View.INVISIBLE);
            iv_bottom_small_next_arrow.setVisibility(View.VISIBLE);
        } else {
            iv_bottom_small_pre_arrow.setVisibility(View.INVISIBLE);
            iv_bottom_small_next_arrow.setVisibility(View.INVISIBLE);
        }

        //横向Item滑动
        if (((MainActivity)getActivity()).getCurrentIndex() == 2) {
            // Otherwise scrolling waits for onResume, which applies the same index check.
            rv_bottom_modules.startSmoothScroll();
        }
    }

    /**
     * Writes tv_title with a 0.9 horizontal squeeze and a bundled font face applied through
     * TypefaceManager.
     */
    private void setCustomTitle(String title) {
        tv_title.setText(title);
        tv_title.setTextScaleX(0.9f);
        TypefaceManager.getInstance().setTypeFromAsset(tv_title, "otf/PANGMENZHENGDAO_BIAOTITI3.0.TTF");
    }

    /**
     * 获取二级列表内容
     */
    public void getHomeTabModuleDetails(Context ctx, String menuId, Long moduleId) {
        // Without network the click gate is reopened and no navigation happens.
        if (!NetWorkUtil.isNetWorkConnected(ctx)) {
            isRequestBack = true;
            return;
        }
        // menuId is sent twice, once directly and once through String.valueOf, which yields the
        // same text; communityId is null when no user is stored.
        String appVersion = (String) BaseApplication.getAppVersionInfo("versionName");
        Long communityId = UserSp.getUserInfo() != null && UserSp.getUserInfo().getUser() != null ? UserSp.getUserInfo().getUser().getCommunityId() : null;
        HttpClient.getHttpManager().getApiService().getHomeModuleDetails(appVersion, "1", 3, "1.0.0", menuId, communityId, String.valueOf(menuId), true, String.valueOf(1))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<HomeTabModuleDetailsEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription joins jumpDisposables with the other jump requests.
                        jumpDisposables.add(d);
                    }

                    @Override
                    public void onNext(HomeTabModuleDetailsEntity moduleEntity) {
                        // A null response, non-zero code or missing data ends the tap with no
                        // navigation.
                        if (moduleEntity == null || moduleEntity.getCode() != 0 || moduleEntity.getData() == null) {
                            isRequestBack = true;
                            return;
                        }
                        tabDataLists.clear();
                        tabDataLists.addAll(moduleEntity.getData());
                        // Every entry whose id equals moduleId triggers jumpFromSecondPage, so
                        // duplicate ids would start more than one jump; moduleId is unboxed and
                        // must be non-null.
                        for (int i = 0; i < tabDataLists.size(); i++) {
                            HomeTabModuleDetailsEntity.DataBean dataBean = tabDataLists.get(i);
                            if (dataBean.getId() == moduleId.longValue()) {
                                jumpFromSecondPage(dataBean);
                            }
                        }
                        isRequestBack = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        isRequestBack = true;
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Branches on the template's showType. 0 fetches the column's first item and opens it as a web
     * page when showAttr contains "hrefUrl", otherwise as a detail page; 1 opens
     * HomeModuleDetailsListActivity with the template's page size, detail type, attributes,
     * background and column name; other values open nothing. getTemplate() must be non-null, and
     * so must getShowAttr() for showType 0.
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

    /***
     * 获取item 文章的id
     */
    private void getContentListData(String hrefType, long columnId, String columnName, String showAttr) {
        // Fetches the column's item list and opens only its first item; an empty list ends the tap
        // with no navigation. "otherPage" opens ListItemDetailsActivity with columnId and
        // showAttr, "webPage" opens CommonWebActivity with the item id and an empty baseUrl, and
        // any other hrefType only reopens the gate.
        String appVersion = (String) BaseApplication.getAppVersionInfo("versionName");
        Long communityId = UserSp.getUserInfo() != null && UserSp.getUserInfo().getUser() != null ? UserSp.getUserInfo().getUser().getCommunityId() : null;
        HttpClient.getHttpManager().getApiService().getHomeModuleDetailsList1(appVersion, "1", 3, "1.0.0", columnId, communityId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<HomeTabModuleDetailsListEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        jumpDisposables.add(d);
                    }

                    @Override
                    public void onNext(HomeTabModuleDetailsListEntity moduleEntity) {
                        if (moduleEntity == null || moduleEntity.getCode() != 0 || moduleEntity.getData() == null || moduleEntity.getData().size() == 0) {
                            isRequestBack = true;
                            return;
                        }
                        if ("otherPage".equals(hrefType)) {
                            Intent intent = new Intent(getActivity(), ListItemDetailsActivity.class);
                            intent.putExtra("newsId", moduleEntity.getData().get(0).getId());
                            intent.putExtra("title", columnName);
                            intent.putExtra("columnId", String.valueOf(columnId));
                            intent.putExtra("showAttr", showAttr);
                            startActivity(intent);
                        } else if ("webPage".equals(hrefType)) {
                            Intent intent = new Intent(getActivity(), CommonWebActivity.class);
                            intent.putExtra("newsId", moduleEntity.getData().get(0).getId());
                            intent.putExtra("title", columnName);
                            intent.putExtra("baseUrl", "");
                            startActivity(intent);
                        }
                        isRequestBack = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        isRequestBack = true;
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Created in initDataTimer on the remote path and cancelled in onDestroyView.
     */
    private Timer timer;

    //每间隔5分钟，执行一次，检测首页内容是否有更新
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
        // Delay and period are both 300000 ms, so the first check comes five minutes after
        // bindView rather than at once.
        timer.scheduleAtFixedRate(timeoutTask, 5 * 60 * 1000, 5 * 60 * 1000);
    }

    /**
     * Task run by timer on its own thread; it only calls isNeedUpdateHomeInfo.
     */
    private TimerTask timeoutTask;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Started only on the remote path of bindView.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Runs on the timer thread. The request result is delivered through
     * RxSchedulers.applySchedulers. It quits without network, without a logged-in user, or when
     * the template id is null or 0.
     */
    public void isNeedUpdateHomeInfo() {
        if (!NetWorkUtil.isNetWorkConnected(BaseApplication.getAppContext())) {
            return;
        }
        if (UserSp.getUserInfo() == null || UserSp.getUserInfo().getUser() == null) {
            return;
        }
        if (getHomePageTemplateId() == null || getHomePageTemplateId() == 0L) {
            return;
        }
        String appVersion = (String) BaseApplication.getAppVersionInfo("versionName");
        Long communityId = UserSp.getUserInfo() != null && UserSp.getUserInfo().getUser() != null ? UserSp.getUserInfo().getUser().getCommunityId() : null;
        // Goes to the API service directly rather than through the presenter, using the same
        // template id as bindView.
        HttpClient.getHttpManager().getApiService().getHomepageContent(appVersion, "1", 3, "1.0.0", communityId, getHomePageTemplateId())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<HomeTemplateContentEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HomeTemplateContentEntity templateContentEntity) {
                        if (templateContentEntity != null && templateContentEntity.getCode() == 0 && templateContentEntity.getData() != null &&
                                templateContentEntity.getData().getHomepage() != null && templateContentEntity.getData().getHomepageModuleList() != null &&
                                templateContentEntity.getData().getHomepageModuleList().size() != 0) {
                            // Nothing is redrawn before a first page has been shown, or when
                            // compareData returns true for the new template; only a differing
                            // template reaches setPageData.
                            if (mContentEntity == null || mContentEntity.compareData(templateContentEntity)) {
                                return;
                            }
                            setPageData(templateContentEntity);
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
     * dragIndex holds the banner page seen when a drag or settle began. scrollStateSum adds up the
     * scroll-state values seen since the last idle.
     */
    int dragIndex = -1;
    int scrollStateSum = 0;

    /**
     * Builds the banner once, guarded by the adapter null check, backed by mBannerDataLists with
     * infinite looping and auto-loop off. This fragment receives the adapter's play-complete,
     * error and fullscreen callbacks.
     */
    private void initMainBanner() {
        if (mMainBannerAdapter == null) {
            mMainBannerAdapter = new MainBannerAdapter(mBannerDataLists);
            mMainBannerAdapter.setContext(getActivity());
            mMainBannerAdapter.setResourcePlayCompletedListener(this);

            // Indicator margins of 40 dp on the right and 34 dp at the bottom, converted with
            // BannerUtils.
            IndicatorConfig.Margins margins = new IndicatorConfig.Margins(0, 0, BannerUtils.dp2px(40), BannerUtils.dp2px(34));
            banner_center.addBannerLifecycleObserver(this).setAdapter(mMainBannerAdapter, false)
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
                            Log.e("--", "position:" + position);
                            // Every page change turns auto-loop off; notifyBannerItem turns it
                            // back on for type-0 items once the page settles.
                            controlBannerLoop(false);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                            switch (state) {
                                case ViewPager2.SCROLL_STATE_IDLE:
                                    try {
                                        if (mMainBannerAdapter != null) {
                                            // getRealPosition maps the pager's item index to an
                                            // index into mBannerDataLists.
                                            int realPosition = mMainBannerAdapter.getRealPosition(banner_center.getViewPager2().getCurrentItem());
                                            Log.i("linqiu", "do this --->>>onPageScrollStateChanged SCROLL_STATE_IDLE  ： " + realPosition);

                                            // With DRAGGING = 1 and SETTLING = 2, scrollStateSum equals 2
                                            // when the page settled without a user drag, for
                                            // example after setCurrentItem. In that case the new
                                            // page is always played. After a drag, it plays only
                                            // if the page actually changed.
                                            if (scrollStateSum != 2) {
                                                if (dragIndex != realPosition &&
                                                        mBannerDataLists.get(realPosition) != null &&
                                                        mBannerDataLists.get(realPosition).getFilePath() != null &&
                                                        !"".equals(mBannerDataLists.get(realPosition).getFilePath())) {
                                                    notifyBannerItem(realPosition);
                                                    mMainBannerAdapter.playSingleVideoView(realPosition);
                                                }
                                            } else {
                                                if (mBannerDataLists.get(realPosition) != null &&
                                                        mBannerDataLists.get(realPosition).getFilePath() != null &&
                                                        !"".equals(mBannerDataLists.get(realPosition).getFilePath())) {
                                                    notifyBannerItem(realPosition);
                                                    mMainBannerAdapter.playSingleVideoView(realPosition);
                                                }
                                            }

                                            // Reset at each idle so every gesture or programmatic
                                            // move is judged on its own.
                                            scrollStateSum = 0;
                                        }
                                    } catch (Exception e) {
                                        // An index outside mBannerDataLists lands here, and
                                        // scrollStateSum is then not reset for that move.
                                        e.printStackTrace();
                                    }
                                    break;
                                case ViewPager2.SCROLL_STATE_SETTLING:
                                case ViewPager2.SCROLL_STATE_DRAGGING:
                                    // Both states record the current page and add their value, so
                                    // a drag followed by a settle leaves scrollStateSum at 3 while
                                    // a settle alone leaves 2; the last recorded page wins.
                                    if (mMainBannerAdapter != null) {
                                        // 获取当前页面
                                        int realPosition = mMainBannerAdapter.getRealPosition(banner_center.getViewPager2().getCurrentItem());
                                        dragIndex = realPosition;
                                        scrollStateSum += state;
                                        Log.i("linqiu", "do this --->>>onPageScrollStateChanged SCROLL_STATE_DRAGGING  ： " + realPosition + " , state is : " +state);
                                    }
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Stops every banner video, then sets auto-loop from the item's type: 0 turns looping on, 1
     * and 2 turn it off, other types leave it unchanged. Returns early on an empty list; a
     * non-empty list needs position within range.
     */
    private void notifyBannerItem(int position) {
        if (mBannerDataLists == null || mBannerDataLists.size() == 0) {
            return;
        }
        if (mMainBannerAdapter != null) {
            mMainBannerAdapter.stopAllVideoView();
        }

        int type = mBannerDataLists.get(position).getType();

        switch (type) {
            case 0:
                controlBannerLoop(true);
                break;
            case 1:
            case 2:
                controlBannerLoop(false);
                break;
            default:
                break;
        }
    }

    /**
     * On: pages every 5000 ms with a 3000 ms swipe and starts the banner; off: stops it. A null
     * banner, before binding, is ignored.
     */
    private void controlBannerLoop(boolean isOpenLoop) {
        if (banner_center != null) {
            banner_center.isAutoLoop(isOpenLoop);
            if (isOpenLoop) {
                banner_center.setLoopTime(5000L);
                banner_center.setScrollTime(3000);
                banner_center.start();
            } else {
                banner_center.stop();
            }
        }
    }

    //普通图片和视频数据展示处理
    private List<HomeTemplateContentEntity.DataDTO.HomepageDTO.HomepageFileListDTO> mBannerDataLists;

    /**
     * Replaces the banner data, has the adapter release all its video holders, then waits for
     * layout through bannerOnGlobalLayoutListener to start the first item. mBannerDataLists is a
     * separate list from files, so clearing it first does not empty the source.
     */
    private void initMainBannerData(List<HomeTemplateContentEntity.DataDTO.HomepageDTO.HomepageFileListDTO> files) {
        mBannerDataLists.clear();
        mBannerDataLists.addAll(files);
        mMainBannerAdapter.clearVHolderHmAndReleaseAllVideo();
        banner_center.setDatas(mBannerDataLists);

        banner_center.getViewTreeObserver().addOnGlobalLayoutListener(bannerOnGlobalLayoutListener);
    }

    /**
     * Registered by initMainBannerData; unregisters itself after its first successful run.
     */
    private ViewTreeObserver.OnGlobalLayoutListener bannerOnGlobalLayoutListener;

    {
        // Runs on each layout pass until the adapter's item count equals mBannerDataLists.size(),
        // meaning the new data has been applied, then sets loop mode for item 0, plays it when
        // MainActivity's current index is 2, and removes itself. With three videos it waits until
        // getItemCount() returns 3.
        bannerOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (banner_center != null) {
                    if (mMainBannerAdapter.getItemCount() == mBannerDataLists.size()) {
                        notifyBannerItem(0);

                        if (mMainBannerAdapter != null && ((MainActivity) getActivity()).getCurrentIndex() == 2) {
                            mMainBannerAdapter.playSingleVideoView(0);
                        }
                        banner_center.getViewTreeObserver().removeOnGlobalLayoutListener(bannerOnGlobalLayoutListener);
                    }
                }
            }
        };
    }

    /**
     * Set by onPause and scrollCtrlVideo; while true, onResume restarts banner playback.
     */
    private boolean isCanResumePlayVideo = false;
    /**
     * "autoGoHomeResourceCircle" after resourceNext opened the circle-play activity, empty
     * otherwise; onResume reads it and then clears it.
     */
    private String  mJumpNextPageType    = "";

    /**
     * Banner playback is resumed only after a pause or a scrollCtrlVideo call has set
     * isCanResumePlayVideo.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (isCanResumePlayVideo) {
            if (banner_center != null && mMainBannerAdapter != null && mBannerDataLists.size() != 0) {
                try {
                    int currentItem = banner_center.getCurrentItem();
                    if (TextUtils.isEmpty(mJumpNextPageType)) {
                        mMainBannerAdapter.playSingleVideoView(currentItem);
                    } else if ("autoGoHomeResourceCircle".equals(mJumpNextPageType)) {
                        if (currentItem == 0) {
                            notifyBannerItem(0);
                            if (mMainBannerAdapter != null) {
                                mMainBannerAdapter.playSingleVideoView(0);
                            }
                        } else {
                            banner_center.setCurrentItem(0);
                        }
                    } else {
                        mMainBannerAdapter.playSingleVideoView(currentItem);
                    }
                    mJumpNextPageType = "";
                } catch (Exception e) {
                    mJumpNextPageType = "";
                    e.printStackTrace();
                }
            } else if (isFromFirstAuto) {
                preGotoAutoplay(true);
                isFromFirstAuto = false;
            }
        }
        // The strip resumes only if onPause stopped it and MainActivity's current index is 2.
        if (rv_bottom_modules != null && isRcvScrollStop && ((MainActivity)getActivity()).getCurrentIndex() == 2) {
            rv_bottom_modules.startSmoothScroll();
            isRcvScrollStop = false;
        }
    }

    /**
     * Cancels a pending error skip, stops the current video and the banner loop, and halts the
     * bottom strip, marking both for onResume. A queued GOTO_AUTOPLAY_WHAT message is left in
     * place.
     */
    @Override
    public void onPause() {
        super.onPause();
        delayHandler.removeMessages(NEXT_ITEM_DELAY_WHAT);
        isCanResumePlayVideo = true;
        if (banner_center != null && mMainBannerAdapter != null) {
            int currentItem = banner_center.getCurrentItem();
            mMainBannerAdapter.stopSingleVideoView(currentItem);
        }
        if (banner_center != null) {
            banner_center.stop();
        }
        //横向滑动结束
        rv_bottom_modules.stopSmoothScroll();
        isRcvScrollStop = true;
    }

    /**
     * Advances from the item that just finished playing.
     */
    @Override
    public void resourcePlayComplete(String resourcePath, int index) {
        resourceNext(index);
    }

    /**
     * Lets the adapter switch auto-loop on or off when the video layout is tapped.
     */
    @Override
    public void clickVideoLayoutControlCirclePlay(boolean isOpenLoop) {
        controlBannerLoop(isOpenLoop);
    }

    /**
     * Waits five seconds, then advances from the failed item; a later error overwrites errorIndex,
     * so any still-pending message also advances from the newer index.
     */
    @Override
    public void onPlayError(int index) {
        if (getActivity() == null) {
            return;
        }
        errorIndex = index;
        delayHandler.sendEmptyMessageDelayed(NEXT_ITEM_DELAY_WHAT, 5000);
    }

    /**
     * Toggles the banner between its card and the enlarged window, using the singleton's current
     * state to choose the direction.
     */
    @Override
    public void onFullScreen() {
        if (EnlargeVideoPlayerUtils.getInstance().isBannerEnlarge()) {
            recoveryBannerToDefaultLocation();
        } else {
            makeBannerEnlargeFullScreen();
        }
    }

    /**
     * Dispatches delayed messages by their what value: GOTO_AUTOPLAY_WHAT opens the circle-play
     * activity, NEXT_ITEM_DELAY_WHAT advances from errorIndex.
     */
    private DelayHandler delayHandler = new DelayHandler(((MainActivity) getActivity())) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == GOTO_AUTOPLAY_WHAT) {
                gotoAutoplay();
            } else if (msg.what == NEXT_ITEM_DELAY_WHAT) {
                resourceNext(errorIndex);
            }
        }
    };

    //将banner转去全屏播放
    public void makeBannerEnlargeFullScreen() {
        // The banner is removed from card_banner first, because an Android view can belong to only
        // one parent, then handed to the singleton to place in the window.
        card_banner.removeView(banner_center);
        EnlargeVideoPlayerUtils instance = EnlargeVideoPlayerUtils.getInstance();
        instance.setContext(((AppCompatActivity) getActivity()));
        instance.setBannerFromDefaultLayout(banner_center);
        instance.moveDefaultBannerToWindow();
    }

    //将banner恢复到默认位置
    public void recoveryBannerToDefaultLocation() {
        // Only a visible banner is moved back into card_banner.
        if (banner_center.getVisibility() == View.VISIBLE) {
            EnlargeVideoPlayerUtils instance = EnlargeVideoPlayerUtils.getInstance();
            instance.setContext(((AppCompatActivity) getActivity()));
            instance.setBannerFromDefaultLayout(banner_center);
            instance.moveEnlargeBannerToDefaultLayout(card_banner, 806);
        }
    }

    /**
     * resourceNext does nothing while this is false.
     */
    private boolean isCanNext = true;

    /**
     * After the last item finishes, opens the circle-play activity (only when MainActivity's
     * current index is 2) and flags onResume to rewind; otherwise stops auto-loop and moves on.
     * With three items, finishing index 1 moves to item 2, and finishing index 2 opens the
     * activity.
     */
    private void resourceNext(int index) {
        if (!isCanNext) {
            return;
        }
        if (index == mBannerDataLists.size() - 1) {
            if (((MainActivity) getActivity()).getCurrentIndex() != 2) {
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

    /**
     * Advances one page with wrap-around, then restarts the banner: with 3 items at index 2, (2 +
     * 1) % 3 = 0.
     */
    private void nextBannerItem() {
        if (banner_center != null) {
            int count = banner_center.getItemCount();
            int nextPosition = (banner_center.getCurrentItem() + 1) % count;
            banner_center.setCurrentItem(nextPosition);
            banner_center.start();
        }
    }

    /**
     * Lets onResume restart playback, but only when banner content exists.
     */
    public void scrollCtrlVideo() {
        if (banner_center != null && mMainBannerAdapter != null && mBannerDataLists.size() != 0) {
            isCanResumePlayVideo = true;
        }
    }

    /**
     * Read by the host; onResume clears the flag once it has scheduled autoplay.
     */
    public boolean isFromFirstAuto() {
        return isFromFirstAuto;
    }

    public void setFromFirstAuto(boolean fromFirstAuto) {
        isFromFirstAuto = fromFirstAuto;
    }

    /**
     * With a delay, posts GOTO_AUTOPLAY_WHAT 800 ms later and does nothing when detached; without
     * one, opens the activity at once.
     */
    private void preGotoAutoplay(boolean isDelay) {
        if (isDelay) {
            if (getActivity() == null) {
                return;
            }
            delayHandler.sendEmptyMessageDelayed(GOTO_AUTOPLAY_WHAT, 800);
        } else {
            gotoAutoplay();
        }
    }

    /**
     * Sends openPageType "secClickOpenPage", the same extra that resourceNext uses.
     */
    private void gotoAutoplay() {
        Intent intent = new Intent(getActivity(), HomeResourceCirclePlayActivity.class);
        intent.putExtra("openPageType", "secClickOpenPage");
        startActivity(intent);
    }

    /**
     * Scroll listener for the bottom strip: any scroll shows both arrows and records the item
     * count, and every state change releases the disallow-intercept request.
     */
    private class PageBottomRvOnScrollListener extends RecyclerView.OnScrollListener {
        //用来标记最后一个可见项的位置
        private int lastPosition;
        //用来标记当前 RecyclerView item 的总数量
        private int itemCount;
        private int lastItemCount;
        private int firstPosition;

        private LooperLinearLayoutManager linearLayoutManager;

        /**
         * The stored manager is replaced with the RecyclerView's own manager on each onScrolled.
         */
        public PageBottomRvOnScrollListener(LooperLinearLayoutManager linearLayoutManager) {
            this.linearLayoutManager = linearLayoutManager;
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            Log.i("newState:>>>>>", newState + "newState");
            // Both branches make the same call, so the scroll state does not change the outcome.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //空闲状态
                rv_bottom_modules.requestDisallowInterceptTouchEvent(false);
            } else {//滚动状态 SCROLL_STATE_DRAGGING 或 SCROLL_STATE_SETTLING
                rv_bottom_modules.requestDisallowInterceptTouchEvent(false);
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            Log.i("onScrolled", "++++");
            //dx 水平滑动  dy竖直滑动
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                linearLayoutManager = (LooperLinearLayoutManager) recyclerView.getLayoutManager();

                //获取 itemCount 的总数
                itemCount = linearLayoutManager.getItemCount();

                Log.i("onScrolled", "正在滑动过程中");

                // Shown on any scroll movement, overriding the arrow state that setPageData
                // computed.
                iv_bottom_small_next_arrow.setVisibility(View.VISIBLE);
                iv_bottom_small_pre_arrow.setVisibility(View.VISIBLE);
            } else {
                Log.e("OnLoadMoreListener", "The OnLoadMoreListener only support LinearLayoutManager");
            }
        }
    }
}
