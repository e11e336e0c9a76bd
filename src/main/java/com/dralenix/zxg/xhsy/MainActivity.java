/*
 * Runs the home screen: a ViewPager2 of six fragment pages whose first and last entries are loop
 * copies, a four-dot indicator, animated arrows, a notice marquee, an account expiry tip, weather
 * and app update handling. Once storage permission is granted, bindView or onNewIntent starts the
 * statistics service and asks the presenter for app info, account validity and the template list,
 * and the presenter answers through the show* callbacks. Each non-empty template list is kept in
 * entity and its ids are handed to pages 1 to 4, after which the notice and weather are fetched. A
 * five-minute timer then hides and refetches them. EventBus delivers update progress, logout and
 * auto-play finish events, and onDestroy undoes the registrations and the started services.
 */
package com.dralenix.zxg.xhsy;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.youth.banner.util.BannerUtils;
import com.dralenix.zxg.commonlibrary.utils.net.NetWorkUtil;
import com.dralenix.zxg.xhsy.app.BaseApplication;
import com.dralenix.zxg.xhsy.base.BaseActivity;
import com.dralenix.zxg.xhsy.constant.Constants;
import com.dralenix.zxg.xhsy.dao.DownloadResourcesInfoFileStore;
import com.dralenix.zxg.xhsy.dao.UserSp;
import com.dralenix.zxg.xhsy.entity.AppInfoEntity;
import com.dralenix.zxg.xhsy.entity.HomeTemplateEntity;
import com.dralenix.zxg.xhsy.entity.NoticeBroadEntity;
import com.dralenix.zxg.xhsy.entity.UserAccountInvalidEntity;
import com.dralenix.zxg.xhsy.entity.UserEntity;
import com.dralenix.zxg.xhsy.entity.WeatherEntity;
import com.dralenix.zxg.xhsy.glide.GlideApp;
import com.dralenix.zxg.xhsy.inter.HomeFragmentCallback;
import com.dralenix.zxg.xhsy.mvp.MainContract;
import com.dralenix.zxg.xhsy.mvp.MainPresenter;
import com.dralenix.zxg.xhsy.receiver.CloseAppReceiver;
import com.dralenix.zxg.xhsy.service.AppUpdateService;
import com.dralenix.zxg.xhsy.service.StatisticsService;
import com.dralenix.zxg.xhsy.ui.HomeResourceCirclePlayActivity;
import com.dralenix.zxg.xhsy.ui.QrCodeActivity;
import com.dralenix.zxg.xhsy.ui.fragment.HomeChildOtherFragment;
import com.dralenix.zxg.xhsy.ui.fragment.HomeChildThreeFragment;
import com.dralenix.zxg.xhsy.ui.fragment.adapter.HomeVp2FragmentAdapter;
import com.dralenix.zxg.xhsy.ui.fragment.xinhuashe.HomepageOneFragment;
import com.dralenix.zxg.xhsy.ui.fragment.xinhuashe.HomepageThreeFragment;
import com.dralenix.zxg.xhsy.ui.fragment.xinhuashe.HomepageTwoFragment;
import com.dralenix.zxg.xhsy.utils.CommonUtils;
import com.dralenix.zxg.xhsy.utils.DelayHandler;
import com.dralenix.zxg.xhsy.utils.GlideUtils;
import com.dralenix.zxg.xhsy.utils.LiveWebcastEnlargeVideoPlayerUtils;
import com.dralenix.zxg.xhsy.utils.PhoneUtil;
import com.dralenix.zxg.xhsy.widget.AppVersionDialog;
import com.dralenix.zxg.xhsy.widget.AppVersionUpdateProgressDialog;
import com.dralenix.zxg.xhsy.widget.EnlargeVideoPlayerUtils;
import com.dralenix.zxg.xhsy.widget.MainCustomPopWindow;
import com.dralenix.zxg.xhsy.widget.MarqueeTextView;
import com.dralenix.zxg.xhsy.widget.indicator.CircleIndicator;
import com.dralenix.zxg.xhsy.widget.indicator.IndicatorConfig;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Serves as the presenter's view and as the HomeFragmentCallback set on all six page fragments.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View, HomeFragmentCallback {

  @BindView(R.id.mainVp2) ViewPager2 mainVp2;
  @BindView(R.id.ll_top_qr_title) LinearLayout ll_top_qr_title;
  @BindView(R.id.rl_statistics_qrCode) RelativeLayout rl_statistics_qrCode;
  @BindView(R.id.iv_statistics_qrCode) ImageView iv_statistics_qrCode;
  @BindView(R.id.iv_set) ImageView iv_set;
  @BindView(R.id.tv_main_tips) MarqueeTextView tv_main_tips;
  @BindView(R.id.circleIndicator) CircleIndicator circleIndicator;
  @BindView(R.id.tv_notice_title) TextView tv_notice_title;
  @BindView(R.id.iv_home_pre_arrow) ImageView iv_home_pre_arrow;
  @BindView(R.id.iv_auto_play) ImageView iv_auto_play;
  @BindView(R.id.iv_home_next_arrow) ImageView iv_home_next_arrow;
  @BindView(R.id.cl_weather) ConstraintLayout cl_weather;
  @BindView(R.id.iv_weather) ImageView iv_weather;
  @BindView(R.id.tv_weather) TextView tv_weather;

  private MainCustomPopWindow mainCustomPopWindow;
  private CloseAppReceiver mCloseAppReceiver;
  private HomeVp2FragmentAdapter homeVp2FragmentAdapter;

  private HomepageOneFragment mHomepageOneFragment;
  private HomepageTwoFragment mHomepageTwoFragment;
  private HomeChildThreeFragment mHomeChildThreeFragment;
  private HomepageThreeFragment mHomepageThreeFragment;

  /**
   * Two instances of one class fill the loop copy pages: mOtherHomeChildThreeFragment sits at
   * index 0 and mOtherHomeChildOneFrament at index 5.
   */
  private HomeChildOtherFragment mOtherHomeChildOneFrament, mOtherHomeChildThreeFragment;

  private List<Fragment> homeFgLists;
  private Disposable mDisposable;
  /**
   * True while the pager is dragged or settling, false once it is idle.
   */
  private boolean isScrolled;
  /**
   * Last index reported by onPageSelected, -1 until the first selection; the idle handler does
   * nothing while it is -1.
   */
  private int mCurrentPosition = -1;
  private int mPrePosition = -1;

  private AppVersionDialog mAppVersionDialog;
  private AppVersionUpdateProgressDialog mVersionUpdateProgressDialog;

  /**
   * Both intents are kept so onDestroy can stop the services; a non-null statistics intent also
   * stops getMainData from starting that service twice.
   */
  private Intent appUpdateIntent;
  private Intent mStatisticsIntent;
  /**
   * Kept so that a grant under request code 1004 can start the download that was waiting for
   * permission.
   */
  private AppInfoEntity mAppInfoEntity;

  private IndicatorConfig indicatorConfig;

  /**
   * Receives progress posted under this tag: -100 is skipped, other values go to the dialog, and
   * at 100 the dialog closes and the APK at Constants.UPDATE_APK_FILE_PATH is handed to the
   * installer.
   */
  @Subscriber(tag = "AppUpdateProgressTag")
  public void getAppUpdateProgress(int progress) {
    if (progress != -100) {
      if (mVersionUpdateProgressDialog != null) {
        mVersionUpdateProgressDialog.setProgress(progress);
      }
      if (progress == 100) {
        mVersionUpdateProgressDialog.dismissDlg();
        AppUtils.installApp(Constants.UPDATE_APK_FILE_PATH);
      }
    }
  }

  @Override
  public MainPresenter getPresenter() {
    // Returns a new MainPresenter on every call, so each getPresenter() request below goes through
    // a fresh instance.
    return new MainPresenter(this, this);
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    Log.i("lifeCircle:", "onRestart");
  }

  /**
   * On logout, drops the stored template list and resets pages 1, 2 and 4 to template id 0 before
   * refreshing them; page 3 keeps its id and indexes 0, 3 and 5 do nothing. Because entity is now
   * null, the idle handler will not refill ids until showHomepageTemplateList stores a new list.
   */
  @Subscriber(tag = Constants.LOGIN_OUT_EVENT_TAG)
  public void reLoadMainPageToDefault(String message) {
    entity = null;
    if (homeFgLists != null && homeFgLists.size() != 0) {
      for (int index = 0; index < 6; index++) {
        if (index == 0) {
        } else if (index == 1) {

          HomepageOneFragment fragment = (HomepageOneFragment) homeFgLists.get(1);
          fragment.setTemplateId(0L);
          fragment.refreshData();
        } else if (index == 2) {
          HomepageTwoFragment fragment = (HomepageTwoFragment) homeFgLists.get(2);
          fragment.setTemplateId(0L);
          fragment.refreshData();

        } else if (index == 4) {
          HomeChildThreeFragment fragment = (HomeChildThreeFragment) homeFgLists.get(4);
          fragment.setTemplateId(0L);
          fragment.refreshData();
        } else if (index == 3) {
        }
      }
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    Log.i("lifeCircle:", "onNewIntent");
    // Replaces the stored intent so later getIntent calls see this one.
    setIntent(intent);
    if (mHomepageOneFragment != null) {
      mHomepageOneFragment.refreshData();
    }
    // Request code 1004 is shared with the update flow, so a grant answered under it only resumes
    // the update download in onRequestPermissionsResult, not this reload.
    if (isGetAppDataSavePermission(1004)) {
      initMainData();
      getPresenter().reqHomepageTemplateList(this);
    }
  }

  @Override
  public boolean checkNet() {
    return false;
  }

  @Override
  public int getContentLayout() {
    return R.layout.activity_main;
  }

  @Override
  public void bindView(Bundle savedInstanceState) {

    // Registered before anything else so the @Subscriber methods receive events; onDestroy
    // unregisters.
    EventBus.getDefault().register(this);

    // Tapping the top title hides the statistics QR code panel.
    ll_top_qr_title.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        rl_statistics_qrCode.setVisibility(View.GONE);
      }
    });

    initCloseAppReceiver();
    initIndicator();
    initFragments();
    // Starts on index 1, the first real page; index 0 is the loop copy of page 4.
    mainVp2.setCurrentItem(1);
    // Code 1003 marks this first load; onRequestPermissionsResult reruns the same two calls once
    // either storage permission is granted.
    if (isGetAppDataSavePermission(1003)) {
      initMainData();
      getPresenter().reqHomepageTemplateList(this);
    }
  }

  /**
   * Builds the dot style only once: 11 dp dots spaced 14 dp apart with a 10 dp radius, the
   * selected dot opaque white and the others the same white at 0x33 alpha, then selects the first
   * dot. The arrow nudge below runs on every call.
   */
  private void initIndicator() {
    if (indicatorConfig == null) {
      IndicatorConfig.Margins margin = new IndicatorConfig.Margins(0, 0, (int) BannerUtils.dp2px(31), (int) BannerUtils.dp2px(26));
      indicatorConfig = new IndicatorConfig();
      indicatorConfig.setNormalColor(Color.parseColor("#33FFFFFF"))
          .setSelectedColor(Color.parseColor("#FFFFFF"))
          .setIndicatorSpace((int) BannerUtils.dp2px(14))
          .setMargins(margin)
          .setRadius((int) BannerUtils.dp2px(10))
          .setNormalWidth((int) BannerUtils.dp2px(11))
          .setSelectedWidth((int) BannerUtils.dp2px(11))
          .setHeight((int) BannerUtils.dp2px(11))
          .setGravity(2);
      circleIndicator.setConfig(indicatorConfig);
      changeIndicator(0);
    }

    arrowAnimation(iv_home_next_arrow, true);
  }

  /**
   * True only when both arrows are visible; a single visible arrow counts as hidden.
   */
  private boolean isArrowShow() {
    return iv_home_pre_arrow.getVisibility() == View.VISIBLE && iv_home_next_arrow.getVisibility() == View.VISIBLE;
  }

  /**
   * One animation object shared by every arrowAnimation call; its end listener hides both arrows,
   * not just the animated one.
   */
  private TranslateAnimation mArrowAnimation;

  private void arrowAnimation(ImageView imageView, boolean isStart) {

    if (mArrowAnimation == null) {
      // Moves the view 7 pixels left with an overshoot, 600 ms per run; 12 repeats give 13 runs,
      // so about 7.8 seconds after start both arrows disappear unless the animation is started
      // again.
      mArrowAnimation = new TranslateAnimation(0, -7, 0, 0);
      mArrowAnimation.setInterpolator(new OvershootInterpolator());
      mArrowAnimation.setDuration(600);
      mArrowAnimation.setRepeatCount(12);
      mArrowAnimation.setAnimationListener(new Animation.AnimationListener() {
        @Override public void onAnimationStart(Animation animation) {

        }

        @Override public void onAnimationEnd(Animation animation) {
          iv_home_pre_arrow.setVisibility(View.GONE);
          iv_home_next_arrow.setVisibility(View.GONE);
        }

        @Override public void onAnimationRepeat(Animation animation) {

        }
      });
    }

    // Clearing first makes the animation start over rather than carry on from its current run.
    if (isStart) {
      imageView.clearAnimation();
      imageView.startAnimation(mArrowAnimation);
    } else {
      imageView.clearAnimation();
    }
  }

  /**
   * The indicator always has 4 dots, one per real page; position is the dot index 0 to 3, not the
   * pager index.
   */
  private void changeIndicator(int position) {
    circleIndicator.onPageChanged(4, position);
  }

  /**
   * Builds the page list once in this order: loop copy for page 4, HomepageOne, HomepageTwo,
   * HomepageThree, HomeChildThree, loop copy for page 1.
   */
  private void initFragments() {
    if (homeFgLists == null || homeFgLists.size() == 0) {
      homeFgLists = new ArrayList<>();

      mOtherHomeChildOneFrament = new HomeChildOtherFragment();
      mOtherHomeChildOneFrament.setHomeFragmentCallback(this);
      mOtherHomeChildThreeFragment = new HomeChildOtherFragment();
      mOtherHomeChildThreeFragment.setHomeFragmentCallback(this);

      mHomepageOneFragment = HomepageOneFragment.getInstance();
      mHomepageOneFragment.setHomeFragmentCallback(this);

      mHomepageTwoFragment = HomepageTwoFragment.getInstance();
      mHomepageTwoFragment.setHomeFragmentCallback(this);

      mHomepageThreeFragment = HomepageThreeFragment.getInstance();
      mHomepageThreeFragment.setHomeFragmentCallback(this);

      mHomeChildThreeFragment = HomeChildThreeFragment.getInstance();
      mHomeChildThreeFragment.setHomeFragmentCallback(this);

      homeFgLists.add(mOtherHomeChildThreeFragment);

      homeFgLists.add(mHomepageOneFragment);

      homeFgLists.add(mHomepageTwoFragment);

      homeFgLists.add(mHomepageThreeFragment);

      homeFgLists.add(mHomeChildThreeFragment);

      homeFgLists.add(mOtherHomeChildOneFrament);
      homeVp2FragmentAdapter = new HomeVp2FragmentAdapter(this, homeFgLists);
      mainVp2.setAdapter(homeVp2FragmentAdapter);
      // Keeps two pages on each side of the current one created.
      mainVp2.setOffscreenPageLimit(2);
      // The adapter hands back the same page instances, so no page may be recycled (removed and added again).
      ((RecyclerView) mainVp2.getChildAt(0)).setItemViewCacheSize(homeFgLists.size());
      mainVp2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
          super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        // Each selection shows the arrows and restarts their nudge, records the index, calls
        // scrollCtrlVideo on page 2, hides the settings button on indexes 0 and 4 and hides the
        // auto-play button on indexes 0, 3 and 4.
        @Override public void onPageSelected(int position) {
          super.onPageSelected(position);
          Log.i("dfs33333",position+"");
          showBigArrow();
          mCurrentPosition = position;
          if (position == 2) {
            HomepageTwoFragment fragment = (HomepageTwoFragment) homeFgLists.get(2);
            if (fragment != null) {
              fragment.scrollCtrlVideo();
            }
          }
          Log.i("fad", position + "");
          if (iv_set != null) {
            if (position == 0 || position == 4) {
              iv_set.setVisibility(View.GONE);
            } else {
              iv_set.setVisibility(View.VISIBLE);
            }
          }
          if (iv_auto_play != null) {
            if (position==0||position==3||position==4)iv_auto_play.setVisibility(View.GONE);
            else iv_auto_play.setVisibility(View.VISIBLE);
          }
        }

        @Override public void onPageScrollStateChanged(int state) {
          super.onPageScrollStateChanged(state);
          if (state == ViewPager2.SCROLL_STATE_DRAGGING || state == ViewPager2.SCROLL_STATE_SETTLING) {
            isScrolled = true;
          }
          // All work waits for idle: the loop jump, the dot update and filling template ids.
          if (state == ViewPager2.SCROLL_STATE_IDLE) {
            isScrolled = false;
            if (homeFgLists == null || homeFgLists.size() == 0) return;
            if (mCurrentPosition == -1) {
              return;
            }
            // The first and last pages are copies used for endless looping; jump to the real page
            if (mCurrentPosition == 0) {
              // Example: going back from index 1 lands on 0, which jumps without animation to 6 -
              // 2 = 4 with dot 3; going forward from 4 lands on 5, which jumps to 1 with dot 0.
              mainVp2.setCurrentItem(homeFgLists.size() - 2, false);
              changeIndicator(3);
            } else if (mCurrentPosition == homeFgLists.size() - 1) {
              mainVp2.setCurrentItem(1, false);
              changeIndicator(0);
            } else {
              // Real pages 1 to 4 map to dots 0 to 3.
              if (mCurrentPosition == 1) {
                changeIndicator(0);
              } else if (mCurrentPosition == 2) {
                changeIndicator(1);
              } else if (mCurrentPosition == 3) {
                changeIndicator(2);
              } else if (mCurrentPosition == 4) {
                changeIndicator(3);
              }
            }
            // Fills any page still at template id 0 from the stored list, with page i taking
            // template i - 1 and skipping templates the list lacks. This covers a list that
            // arrived while logged out or offline, when showHomepageTemplateList stored it without
            // pushing ids. Page 1 needs no size check because entity is only stored when
            // non-empty.
            if (entity != null) {
              HomepageOneFragment fragment = (HomepageOneFragment) homeFgLists.get(1);
              if (fragment.getHomePageTemplateId() == 0) {
                Log.i("yuhuizhong", "do this mainactivity --->>>> " + entity.getData().get(0).getId());
                fragment.setTemplateId(entity.getData().get(0).getId());
                fragment.refreshData();
              }
              HomepageTwoFragment fragment2 = (HomepageTwoFragment) homeFgLists.get(2);
              if (fragment2.getHomePageTemplateId() == 0 && entity.getData().size() > 1) {
                fragment2.setTemplateId(entity.getData().get(1).getId());
                fragment2.refreshData();
              }

              HomeChildThreeFragment fragment4 = (HomeChildThreeFragment) homeFgLists.get(4);
              if (fragment4.getHomePageTemplateId() == 0 && entity.getData().size() > 3) {
                fragment4.setTemplateId(entity.getData().get(3).getId());
                fragment4.refreshData();
              }

              HomepageThreeFragment fragment3 = (HomepageThreeFragment) homeFgLists.get(3);
              if (fragment3.getHomePageTemplateId() == 0 && entity.getData().size() > 2) {
                fragment3.setTemplateId(entity.getData().get(2).getId());
                fragment3.refreshData();
              }
            }
          }
        }
      });
    }
  }

  /**
   * Shows the message as a selected, focusable marquee over a translucent grey background and
   * starts the five-minute timer; any exception hides the tip instead.
   */
  private void isShowUserExpiringSoonTips(String msg) {
    try {
      tv_main_tips.setBackgroundColor(Color.parseColor("#73575757"));
      tv_main_tips.setFocusable(true);
      tv_main_tips.setFocusableInTouchMode(true);
      tv_main_tips.setSelected(true);
      tv_main_tips.setVisibility(View.VISIBLE);
      tv_main_tips.setText(msg);
      timerExpirationReminder();
    } catch (Exception e) {
      e.printStackTrace();
      tv_main_tips.setVisibility(View.GONE);
    }
  }

  /**
   * Selection and focus let the TextView's marquee run; the timer then hides the notice after five
   * minutes.
   */
  private void startNoticeMarquee(String msg) {
    tv_notice_title.setText(pkgSpanStr(msg));
    tv_notice_title.setSelected(true);
    tv_notice_title.setFocusable(true);
    tv_notice_title.setFocusableInTouchMode(true);
    timerExpirationReminder();
  }

  /**
   * Prefixes a fixed run of spaces so the scroll begins with blank space before the text.
   */
  private SpannableString pkgSpanStr(String msg) {
    msg = "                                                   " + msg;
    return new SpannableString(msg);
  }

  /**
   * After five minutes, on the UI thread, hides both tip and notice, then asks again for the
   * notice (flag false, where showHomepageTemplateList passes true) and the weather. Each
   * showNoticeBroad answer, null or not, starts this timer again, so the refresh repeats every
   * five minutes as long as answers arrive.
   */
  private void timerExpirationReminder() {
    Observable.timer(5, TimeUnit.MINUTES).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
      @Override public void onSubscribe(Disposable d) {
        // One timer at a time: the tip, the notice and each reload would otherwise each keep one.
        disposableCancel();
        mDisposable = d;
      }

      @Override public void onNext(Long aLong) {
        tv_main_tips.setVisibility(View.GONE);
        tv_notice_title.setVisibility(View.GONE);
        getPresenter().getNoticeBroad(getBaseContext(), false);
        getPresenter().getWeather(getBaseContext());
      }

      @Override public void onError(Throwable e) {
        disposableCancel();
      }

      @Override public void onComplete() {
        disposableCancel();
      }
    });
  }

  /**
   * Does nothing when no timer exists or it is already disposed.
   */
  private void disposableCancel() {
    if (mDisposable != null && !mDisposable.isDisposed()) {
      mDisposable.dispose();
    }
  }

  /**
   * Registered once per activity instance for the system-dialogs-closed broadcast; onDestroy
   * unregisters it and clears the field.
   */
  private void initCloseAppReceiver() {
    if (mCloseAppReceiver == null) {
      mCloseAppReceiver = new CloseAppReceiver();
      IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
      registerReceiver(mCloseAppReceiver, intentFilter);
    }
  }

  /**
   * Whether the resource check throws or not, the Glide memory cache is cleared and the data
   * requests go out; the catch only adds a stack trace.
   */
  private void initMainData() {
    try {
      DownloadResourcesInfoFileStore.getInstance().checkAppResourcesIsNeedDelete();
    } catch (Exception e) {
      e.printStackTrace();
      GlideUtils.clearMemory(getBaseContext());
      initView();
      return;
    }
    GlideUtils.clearMemory(getBaseContext());
    initView();
  }

  private void initView() {
    getMainData();
  }

  /**
   * StatisticsService is started once per activity instance; app info is requested on every call,
   * the account validity check only when PhoneUtil.isLogin() is true.
   */
  private void getMainData() {
    if (mStatisticsIntent == null) {
      mStatisticsIntent = new Intent(this, StatisticsService.class);
      startService(mStatisticsIntent);
    }
    getPresenter().reqAppInfo(this);
    if (PhoneUtil.isLogin()){
      getPresenter().getAccountInvalidData(this);
    }
  }

  /**
   * The pop window is built once and reused, and its listener is set again on each show; item type
   * 1 opens QrCodeActivity and other types do nothing here.
   */
  private void showMainPopWindow() {
    if (mainCustomPopWindow == null) mainCustomPopWindow = new MainCustomPopWindow(this, rl_statistics_qrCode, iv_statistics_qrCode);
    mainCustomPopWindow.showSetPopWindow(iv_set);
    mainCustomPopWindow.setOnItemClickListener(type -> {
      if (type == 1) {
        startActivity(new Intent(getBaseContext(), QrCodeActivity.class));
      }
    });
  }

  /**
   * Steps back one index with animation; from index 1 this reaches the loop copy at 0, which the
   * idle handler swaps for index 4.
   */
  private void preBannerItem() {
    if (mainVp2 == null) return;
    if (homeFgLists == null || homeFgLists.size() == 0) return;
    if (homeVp2FragmentAdapter == null) return;
    int itemCount = homeFgLists.size();
    int prePosition = (mainVp2.getCurrentItem() - 1) % itemCount;
    mainVp2.setCurrentItem(prePosition);
  }

  /**
   * Steps forward one index with animation; from 4 it reaches 5, which the idle handler swaps for
   * 1, and the modulo turns 5 + 1 = 6 into 0.
   */
  private void nextBannerItem() {
    if (mainVp2 == null) return;
    if (homeFgLists == null || homeFgLists.size() == 0) return;
    if (homeVp2FragmentAdapter == null) return;
    int itemCount = homeFgLists.size();
    int nextPosition = (mainVp2.getCurrentItem() + 1) % itemCount;
    mainVp2.setCurrentItem(nextPosition);
  }

  /**
   * Last non-empty template list, null before the first one and after logout; item i supplies the
   * template id of page i + 1.
   */
  private HomeTemplateEntity entity;

  /**
   * Auto play opens the circular play screen with "clickOpenPage" from index 1 and
   * "secClickOpenPage" from any other index; the arrows step the pager and settings opens the pop
   * window.
   */
  @OnClick({ R.id.iv_home_pre_arrow, R.id.iv_home_next_arrow, R.id.iv_set, R.id.iv_auto_play }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_auto_play:

        int currentItem = mainVp2.getCurrentItem();
        Intent intent = new Intent(this, HomeResourceCirclePlayActivity.class);
        intent.putExtra("openPageType", (currentItem == 1) ? "clickOpenPage" : "secClickOpenPage");
        startActivity(intent);
        break;
      case R.id.iv_home_pre_arrow:
        if (homeFgLists == null || homeFgLists.size() == 0) return;
        if (homeVp2FragmentAdapter == null) return;
        preBannerItem();
        break;
      case R.id.iv_home_next_arrow:
        if (homeFgLists == null || homeFgLists.size() == 0) return;
        if (homeVp2FragmentAdapter == null) return;
        nextBannerItem();
        break;
      case R.id.iv_set:
        showMainPopWindow();
        break;
    }
  }

  /**
   * Null or empty lists are ignored and the previous entity stays. Ids reach the pages here only
   * when logged in and online; otherwise the idle handler fills them later from entity. The notice
   * (flag true) and the weather are requested in both cases.
   */
  @Override public void showHomepageTemplateList(HomeTemplateEntity entity) {
    if (entity == null || entity.getData() == null || entity.getData().size() == 0) return;
    this.entity = entity;
    Log.i("yuhuizhong", "do this -->>> size : " + entity.getData().size());
    if (entity != null && PhoneUtil.isLogin() && NetWorkUtil.isNetWorkConnected(this)) {
      // Page i takes template i - 1; pages beyond a shorter list keep what they show.
      for (int index = 0; index < 5 && index <= entity.getData().size(); index++) {
        // Example: with two templates the loop runs indexes 0 to 2, so page 1 gets template 0,
        // page 2 gets template 1, and pages 3 and 4 keep their ids.
        if (index == 0) {
        } else if (index == 1) {
          HomepageOneFragment fragment = (HomepageOneFragment) homeFgLists.get(1);
          Log.i("yuhuizhong", "do this --->>> >>> >>>  " + entity.getData().get(0).getId());
          fragment.setTemplateId(entity.getData().get(0).getId());
          fragment.refreshData();
        } else if (index == 2) {
          HomepageTwoFragment fragment = (HomepageTwoFragment) homeFgLists.get(2);
          fragment.setTemplateId(entity.getData().get(1).getId());
          fragment.refreshData();
        } else if (index == 4) {
          HomeChildThreeFragment fragment = (HomeChildThreeFragment) homeFgLists.get(4);
          fragment.setTemplateId(entity.getData().get(3).getId());
          fragment.refreshData();
        } else if (index == 3) {
          HomepageThreeFragment fragment = (HomepageThreeFragment) homeFgLists.get(3);
          fragment.setTemplateId(entity.getData().get(2).getId());
          fragment.refreshData();
          Log.i("yuhuizhong", "do this  ->>>> " + entity.getData().get(2).getId());
        }
      }
    }
    getPresenter().getNoticeBroad(this, true);
    getPresenter().getWeather(getBaseContext());
  }

  /**
   * Offers an update when CommonUtils.compareVersion ranks the server version name above the fixed
   * local name "1.5.1". isForce == 1 starts the download at once if storage permission is held;
   * any other value shows a dialog whose confirm starts it. Without permission, the request under
   * 1004 resumes through mAppInfoEntity.
   */
  @Override public void showAppInfo(AppInfoEntity appInfoEntity) {
    mAppInfoEntity = appInfoEntity;
    int isForce = appInfoEntity.getData().getIsForce();
    String serverVersion = appInfoEntity.getData().getVersionName();
    String localVersionName = "1.5.1";
    int localVersion = (int) BaseApplication.getAppVersionInfo("versionCode");
    boolean isAppCanUpdate = CommonUtils.compareVersion(serverVersion, localVersionName) > 0;
    if (isAppCanUpdate) {
      if (isForce == 1) {
        if (isGetAppDataSavePermission(1004)) {
          initAppUpdateProgressDlg(appInfoEntity, false);
        }
      } else {
        mAppVersionDialog = new AppVersionDialog(this);
        mAppVersionDialog.setUpdateDesc(appInfoEntity.getData().getContent());
        mAppVersionDialog.setAppVersionUpdateListener(new AppVersionDialog.AppVersionUpdateListener() {
          @Override public void confirmUpdate() {
            if (isGetAppDataSavePermission(1004)) initAppUpdateProgressDlg(appInfoEntity, false);
          }
        });
        mAppVersionDialog.show();
      }
    }
  }

  /**
   * Shows the expiry tip only for code 0 with a non-empty message; anything else, null included,
   * hides it.
   */
  @Override
  public void showAccountInvalidData(UserAccountInvalidEntity entity) {
    if (entity!=null&&entity.getCode()==0&&!TextUtils.isEmpty(entity.getMsg())){
      isShowUserExpiringSoonTips(entity.getMsg());
    }else {
      tv_main_tips.setVisibility(View.GONE);
    }
  }

  /**
   * Reuses one progress dialog, shows it, then starts AppUpdateService with the download path;
   * progress comes back through getAppUpdateProgress.
   */
  private void initAppUpdateProgressDlg(AppInfoEntity appInfoEntity, boolean isForce) {
    if (mVersionUpdateProgressDialog == null) {
      mVersionUpdateProgressDialog = new AppVersionUpdateProgressDialog(this);
    }
    mVersionUpdateProgressDialog.showProgressDlg(isForce);
    startUpdateApp(appInfoEntity);
  }

  /**
   * The same Intent object is reused so onDestroy stops the service started here; the URL extra is
   * overwritten on each call.
   */
  private void startUpdateApp(AppInfoEntity appInfoEntity) {
    if (appUpdateIntent == null) {
      appUpdateIntent = new Intent(this, AppUpdateService.class);
    }
    appUpdateIntent.putExtra("appUpdateUrl", appInfoEntity.getData().getFilePath());
    startService(appUpdateIntent);
  }

  /**
   * Cancels the timer, stops both started services, leaves EventBus, pauses Glide requests on the
   * application context and unregisters the receiver before the base teardown.
   */
  @Override protected void onDestroy() {
    disposableCancel();
    if (appUpdateIntent != null) stopService(appUpdateIntent);
    if (mStatisticsIntent != null) stopService(mStatisticsIntent);
    EventBus.getDefault().unregister(this);
    GlideApp.with(getApplicationContext()).pauseRequests();
    if (mCloseAppReceiver != null) {
      unregisterReceiver(mCloseAppReceiver);
      mCloseAppReceiver = null;
    }
    super.onDestroy();
  }

  /**
   * Asks for both storage permissions only when neither is granted, and returns true if at least
   * one is; requestCode tells onRequestPermissionsResult which flow to resume.
   */
  private boolean isGetAppDataSavePermission(int requestCode) {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE }, requestCode);
      return false;
    }
    return true;
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == 1003) {
      // The storage asked for in bindView: load the data that bindView left out (either grant will do, as there).
      for (int flag : grantResults) {
        if (flag == PackageManager.PERMISSION_GRANTED) {
          initMainData();
          getPresenter().reqHomepageTemplateList(this);
          break;
        }
      }
    } else if (requestCode == 1004) {
      // 1004 resumes only when every requested permission came back granted and app info has
      // already been received.
      if (grantResults.length > 0) {
        List<String> deniedPermissions = new ArrayList<>();
        for (int index = 0; index < grantResults.length; index++) {
          int flag = grantResults[index];
          String permission = permissions[index];
          if (flag != PackageManager.PERMISSION_GRANTED) {
            deniedPermissions.add(permission);
          }
        }
        if (deniedPermissions.isEmpty()) {
          if (mAppInfoEntity != null) {
            initAppUpdateProgressDlg(mAppInfoEntity, false);
          }
        }
      }
    }
  }

  /**
   * Back first returns an enlarged player to its default location: the banner player on index 1 or
   * 2, or the live player on index 4, which also resets its full-screen icon. Otherwise, including
   * an enlarged player on another index, it finishes the activity and ends the process with
   * System.exit(0). Other keys go to the base class.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        if (EnlargeVideoPlayerUtils.getInstance().isBannerEnlarge()) {
          if (homeVp2FragmentAdapter != null) {
            if (mainVp2.getCurrentItem() == 1) {
              if (mHomepageOneFragment != null) mHomepageOneFragment.recoveryBannerToDefaultLocation();
              return true;
            } else if (mainVp2.getCurrentItem() == 2) {
              if (mHomepageTwoFragment != null) mHomepageTwoFragment.recoveryBannerToDefaultLocation();
              return true;
            }
          }
        } else if (LiveWebcastEnlargeVideoPlayerUtils.getInstance().isEnlarge()) {
          if (homeVp2FragmentAdapter != null) {
            if (mainVp2.getCurrentItem() == 4) {
              if (mHomeChildThreeFragment != null) {
                mHomeChildThreeFragment.recoveryBannerToDefaultLocation();
                mHomeChildThreeFragment.setIvFullScreenToDefaultImg();
              }
              return true;
            }
          }
        }
        finish();
        System.exit(0);
        return true;
      default:
        return super.onKeyDown(keyCode, event);
    }
  }

  /**
   * Toggle called by page fragments: hides both arrows and clears the nudge when both are showing,
   * otherwise shows both and restarts it.
   */
  @Override public void controlArrowShowOrHide() {
    if (isArrowShow()) {
      iv_home_pre_arrow.setVisibility(View.GONE);
      iv_home_next_arrow.setVisibility(View.GONE);
      arrowAnimation(iv_home_next_arrow, false);
    } else {
      iv_home_pre_arrow.setVisibility(View.VISIBLE);
      iv_home_next_arrow.setVisibility(View.VISIBLE);
      arrowAnimation(iv_home_next_arrow, true);
    }
  }

  private void showBigArrow() {
    iv_home_pre_arrow.setVisibility(View.VISIBLE);
    iv_home_next_arrow.setVisibility(View.VISIBLE);
    arrowAnimation(iv_home_next_arrow, true);
  }

  @Subscriber(tag = "event_circle_finish")
  public void onMessage(String type) {
    // "1": move on to the next page after a short delay (logged-in users only); otherwise go back one page
    if ("1".equals(type)) {
      UserEntity userEntity = UserSp.getUserInfo();
      if (userEntity != null && userEntity.getUser() != null && !TextUtils.isEmpty(userEntity.getSessionId())) {
        // DelayHandler runs nextBannerItem 800 ms later, while HomepageTwoFragment is flagged with
        // setFromFirstAuto straight away.
        new DelayHandler(this).postDelayed(() -> {
          nextBannerItem();
        }, 800);
        if (homeFgLists != null && homeFgLists.size() > 2) {
          HomepageTwoFragment fragment = (HomepageTwoFragment) homeFgLists.get(2);
          if (fragment != null) fragment.setFromFirstAuto(true);
        }
      }
    } else {
      preBannerItem();
    }
  }

  /**
   * Raw pager index of the last selection, so it can briefly be 0 or 5 (loop copies) and is -1
   * before any selection.
   */
  public int getCurrentIndex() {
    return mCurrentPosition;
  }

  /**
   * Null hides the notice and only restarts the timer; otherwise the notice is shown and its
   * marquee starts 500 ms later, with runOnUiThread keeping the text change on the UI thread.
   */
  @Override public void showNoticeBroad(NoticeBroadEntity.DataBean dataBean) {
    if (dataBean == null) {
      tv_notice_title.setVisibility(View.GONE);
      timerExpirationReminder();
      return;
    }
    tv_notice_title.setVisibility(View.VISIBLE);
    final String content = dataBean.getContent();
    new Handler().postDelayed(() -> runOnUiThread(() -> startNoticeMarquee(content)), 500);
  }

  /**
   * Shows the weather panel with city, space, temperature, "℃", space and condition; for example
   * city "A", temp "21" and text "Cloudy" give "A 21℃ Cloudy". The icon is loaded from
   * assets/icons/<icon>.png.
   */
  @Override public void showWeather(WeatherEntity.WeatherBean weatherBean) {
    cl_weather.setVisibility(View.VISIBLE);
    Log.i("yuhuizhong", "do this  weather : " + weatherBean.getCity().getName() + " , " + weatherBean.getTemp() + " ," + weatherBean.getText());
    String cityName = weatherBean.getCity().getName();
    String temp = weatherBean.getTemp();
    String text = weatherBean.getText();
    String iconUrl = "file:///android_asset/icons/" + weatherBean.getIcon() + ".png";
    Log.i("yuhuizhong", "do this  -->>>> " + iconUrl);
    tv_weather.setText(cityName + " " + temp + "℃ " + text);
    GlideUtils.loadView(getBaseContext(), iconUrl, iv_weather);
  }

  /**
   * Puts the notice icon image over the single character at index 47; msg must be at least 48
   * characters long or setSpan throws IndexOutOfBoundsException.
   */
  private SpannableString pkgWeatherSpanStr(String msg) {
    SpannableString spannableString = new SpannableString(msg);
    ImageSpan imgSpan = new ImageSpan(this, R.mipmap.ic_notice_icon, ImageSpan.ALIGN_BASELINE);
    spannableString.setSpan(imgSpan, 47, 48, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    return spannableString;
  }

  /**
   * Contract state callbacks that this screen leaves without effect.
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
}
