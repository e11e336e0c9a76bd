/*
 * Shows a home page made of a header image, a background and two tappable cards, filled either
 * from a server template or from bundled images. bindView calls refreshData, which paints the
 * bundled images when remote data may not be used, and otherwise asks a new presenter for the
 * template. The presenter's answer arrives through the View callback showHomepageContent, which
 * copies the module list into the shared list field and loads the images. A card tap reads that
 * list by index and opens a web page, a second-level screen or a detail screen. For some modules
 * it first chains up to two network requests (column lookup, then content lookup) and only then
 * navigates.
 */
package com.dralenix.zxg.xhsy.ui.fragment.xinhuashe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.dralenix.zxg.commonlibrary.utils.net.NetWorkUtil;
import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.app.BaseApplication;
import com.dralenix.zxg.xhsy.base.BaseFragment;
import com.dralenix.zxg.xhsy.dao.UserSp;
import com.dralenix.zxg.xhsy.entity.HomeTabModuleDetailsEntity;
import com.dralenix.zxg.xhsy.entity.HomeTabModuleDetailsListEntity;
import com.dralenix.zxg.xhsy.entity.HomeTemplateContentEntity;
import com.dralenix.zxg.xhsy.mvp.xinhuashe.HomePageXHChildContract;
import com.dralenix.zxg.xhsy.mvp.xinhuashe.HomepageXHChildPresenter;
import com.dralenix.zxg.xhsy.net.HttpClient;
import com.dralenix.zxg.xhsy.net.RxSchedulers;
import com.dralenix.zxg.xhsy.ui.CommonWebActivity;
import com.dralenix.zxg.xhsy.ui.HomeModuleDetailsListActivity;
import com.dralenix.zxg.xhsy.ui.ListItemDetailsActivity;
import com.dralenix.zxg.xhsy.ui.LoginActivity;
import com.dralenix.zxg.xhsy.ui.SecondLevelActivity;
import com.dralenix.zxg.xhsy.utils.GlideUtils;
import com.dralenix.zxg.xhsy.utils.PhoneUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the contract's View so the presenter can hand back template content; only
 * showHomepageContent changes the screen, and the empty, failed, no-network and success callbacks
 * leave it untouched.
 */
public class HomepageThreeFragment extends BaseFragment implements HomePageXHChildContract.View {

    /*********************** 控件相关 **********************************************/
    @BindView(R.id.iv_top_title)
    ImageView iv_top_title;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.card_item_1)
    CardView card_item_1;
    @BindView(R.id.iv_card_content_1)
    ImageView iv_card_content_1;
    @BindView(R.id.card_item_2)
    CardView card_item_2;
    @BindView(R.id.iv_card_content_2)
    ImageView iv_card_content_2;

    /**
     * Module list backing both cards; index 0 drives card 1 and index 1 drives card 2. Each
     * successful load replaces it.
     */
    private List<HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO> list = new ArrayList<>();

    /**
     * Takes no arguments; all content comes later through refreshData.
     */
    public static HomepageThreeFragment getInstance() {
        return new HomepageThreeFragment();
    }

    @Override
    public HomepageXHChildPresenter getPresenter() {
        // Builds a new presenter on every call, bound to this fragment as its view; refreshData
        // calls it each time it requests content.
        return new HomepageXHChildPresenter(getContext(), this);
    }


    @Override
    public boolean checkNet() {
        return false;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_xh_three;
    }


    @Override
    public void bindView(Bundle savedInstanceState) {
        // Runs before the listeners are attached, so the first request starts as soon as the views
        // are bound. A tap before the reply arrives finds an empty list, and tabModuleJumpOpt
        // ignores it.
        refreshData();
        card_item_1.setOnClickListener(v -> {
            //先判断是否可以使用远程数据，不可用的话跳转登陆
            if (!PhoneUtil.isCanUseRemoteServerData(getActivity())) {
                startActivity(new Intent(getContext(), LoginActivity.class));
                return;
            }
            // Card 1 always maps to index 0 of list, and card 2 below to index 1.
            tabModuleJumpOpt(0,list);
        });

        card_item_2.setOnClickListener(v -> {
            //先判断是否可以使用远程数据，不可用的话跳转登陆
            if (!PhoneUtil.isCanUseRemoteServerData(getActivity())) {
                startActivity(new Intent(getContext(), LoginActivity.class));
                return;
            }
            tabModuleJumpOpt(1,list);
        });

    }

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


/*********************** 逻辑操作方法 ***************************/

    @Override
    public void showHomepageContent(HomeTemplateContentEntity entity) {
        // Needs the header object and at least one module. Any missing part leaves whatever the
        // views already show, including content from an earlier reply.
        if (entity != null && entity.getData() != null && entity.getData().getHomepage() != null && entity.getData().getHomepageModuleList() != null && entity.getData().getHomepageModuleList().size() != 0) {
            setPageData(entity);
        } else {
            //其它状态：异常或者没有模板栏目数据时，界面显示初始化界面保持不变
        }
    }

    private void setPageData(HomeTemplateContentEntity entity) {
        // Replaced before the size check below, so the cards show and open this response's modules.
        list.clear();
        list.addAll(entity.getData().getHomepageModuleList());
        //1. 设置背景和头部
        String rootBackgroundImg = entity.getData().getHomepage().getBackgroundImg();
        // The logo URL goes to the top title view and the background URL to the root image. Both
        // load before the card check below, so they update even when the cards are skipped.
        String homeImg = entity.getData().getHomepage().getLogoImg();

        GlideUtils.loadViewWithDefaultQuality(getContext(), homeImg, iv_top_title);
        GlideUtils.loadViewWithDefaultQuality(getContext(), rootBackgroundImg, iv_bg);

        /***********************************************************************************/
        //2. 设置下方2个卡片数据 不够2个时候不会做其它处理
        if (list.size() > 1) {
            //第一个卡片
            HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO firstModule = list.get(0);
            // Reached only with two or more modules; modules past index 1 stay in list but are
            // never shown. With exactly one module, neither card image changes, yet tapping card 1
            // still opens module 0, because tabModuleJumpOpt checks only the index.
            GlideUtils.loadViewWithDefaultQuality(getContext(), firstModule.getBackImg(), iv_card_content_1);
            //第二个卡片
            HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO secondModule = list.get(1);
            GlideUtils.loadViewWithDefaultQuality(getContext(), secondModule.getBackImg(), iv_card_content_2);

        }
        /***********************************************************************************/
    }


    /**
     * Does nothing while mRootView is null, so a call made then sends no request and changes no
     * image.
     */
    public void refreshData() {
        if (mRootView != null) {
            //先判断是否可以使用远程数据，不可用的话就显示初始化界面
            if (!PhoneUtil.isCanUseRemoteServerData(getActivity())) {
                showDefaultContent();
                return;
            }
            Log.i("HomeDebug", "do this  ------>>>>> refresh : " + getHomePageTemplateId());
            // A null or zero template id sends no request and leaves the views as they are.
            if (getHomePageTemplateId() != null && getHomePageTemplateId() != 0) {
                //获取远程数据
                getPresenter().reqHomepageContent(getActivity(), getHomePageTemplateId());

            }
        }
    }

    /**
     * Puts bundled images into all four image views; list is left as it is, so it may still hold
     * modules from an earlier load.
     */
    private void showDefaultContent() {

        iv_top_title.setImageResource(R.drawable.ic_three_title);
        iv_bg.setImageResource(R.mipmap.ic_three_bg);
        iv_card_content_1.setImageResource(R.mipmap.ic_three_1);
        iv_card_content_2.setImageResource(R.mipmap.ic_three_2);
    }

    /**
     * @param clickIndex
     * @param list       跳转card项点击操作
     */
    private void tabModuleJumpOpt(int clickIndex,List<HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO> list) {
        //数据未加载或数量不足时不处理点击
        if (list == null || list.size() == 0 || clickIndex > list.size() - 1) {
            return;
        }
        //对于所有栏目模板默认都需要先判断是否是跳转云平台，如果不是才走正常适配
        String redirectUrl = list.get(clickIndex).getYunpingImgUrl();
        // A non-empty cloud URL overrides every other module setting: the web activity opens with
        // that URL and the content name, and menuIndex is never read.
        if (!TextUtils.isEmpty(redirectUrl)) {
            Intent intent = new Intent(getActivity(), CommonWebActivity.class);
            intent.putExtra("newsId", 0);
            intent.putExtra("baseUrl", redirectUrl);
            intent.putExtra("title", list.get(clickIndex).getContentName());
            startActivity(intent);
            isRequestBack = true;
        } else {
            //非云平台跳转
            if (list == null || list.size() == 0) {
                return;
            }
            if (clickIndex <= list.size() - 1) {
                // menuIndex chooses the jump: 1 opens the second-level screen, 2 looks up the
                // parent's sub-columns on the server first, 3 may open a detail page, and any
                // other value does nothing.
                Integer menuIndex = list.get(clickIndex).getMenuIndex();
                //一级跳转情况
                if (menuIndex == 1) {
                    Intent intent = new Intent(getContext(), SecondLevelActivity.class);
                    // contentId is sent as a string under the moduleId key.
                    intent.putExtra("moduleId", String.valueOf(list.get(clickIndex).getContentId()));
                    intent.putExtra("moduleName", list.get(clickIndex).getContentName());
                    getContext().startActivity(intent);
                    isRequestBack = true;
                } else if (menuIndex == 2) {
                    //此处为二级跳转，需要做两次栏目查询
                    getHomeTabModuleDetails(getActivity(), String.valueOf(list.get(clickIndex).getMenuParentId()), list.get(clickIndex).getContentId());
                } else if (menuIndex == 3) {
                    // Only module types 1, 2 and 4 go on, and only when a show attribute is
                    // present; otherwise the tap has no effect.
                    if ((list.get(clickIndex).getModuleType() == 1 || list.get(clickIndex).getModuleType() == 2 || list.get(clickIndex).getModuleType() == 4)) {
                        //当前栏目有显示属性时跳转详情页
                        if (!TextUtils.isEmpty(list.get(clickIndex).getShowAttr())) {
                            Intent intent = new Intent(getActivity(), ListItemDetailsActivity.class);
                            // The detail screen gets the content id as an int newsId and the fixed
                            // column id "-1", whereas getContentListData sends the real column id.
                            intent.putExtra("newsId", list.get(clickIndex).getContentId().intValue());
                            intent.putExtra("title", list.get(clickIndex).getContentName());
                            intent.putExtra("columnId", "-1");
                            intent.putExtra("showAttr", list.get(clickIndex).getShowAttr());
                            getActivity().startActivity(intent);
                            isRequestBack = true;
                        }
                    }
                }
            }
        }


    }

    //二级栏目列表数据
    private List<HomeTabModuleDetailsEntity.DataBean> tabDataLists = new ArrayList<>();

    /**
     * 获取栏目二级列表数据，并跳转到与secondTabId匹配的二级栏目
     */
    public void getHomeTabModuleDetails(Context context, String moduleId, Long secondTabId) {
        // With no network, nothing is requested and no screen opens.
        if (!NetWorkUtil.isNetWorkConnected(context)) {
            isRequestBack = true;
            return;
        }
        // The request carries the app version name and the user's community id, which is null when
        // no user info is stored.
        String appVersion = (String) BaseApplication.getAppVersionInfo("versionName");
        Long communityId;
        if (UserSp.getUserInfo() != null && UserSp.getUserInfo().getUser() != null) {
            communityId = UserSp.getUserInfo().getUser().getCommunityId();
        } else {
            communityId = null;
        }
        Log.i("HomeDebug", "do this  ->>>>params :  appVersion -> " + appVersion + " ,moduleId -> " + moduleId + " , communityId-> " + communityId + " , menukey -> " + moduleId + " , level : " + 1);

        // moduleId is sent twice, once as the module argument and again as the key argument, with
        // the same string value. The subscription is added to jumpDisposables.
        HttpClient.getHttpManager().getApiService()
                .getHomeModuleDetails(
                        appVersion, "1", 3, "1.0.0", moduleId, communityId, String.valueOf(moduleId), true, String.valueOf(1))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<HomeTabModuleDetailsEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        jumpDisposables.add(d);
                    }

                    @Override
                    public void onNext(HomeTabModuleDetailsEntity dataBeanHomeTabModuleDetailsEntity) {
                        // Only a reply with code 0 and non-null data is used; any other reply,
                        // like an error, just sets isRequestBack.
                        if (dataBeanHomeTabModuleDetailsEntity != null && dataBeanHomeTabModuleDetailsEntity.getCode() == 0) {
                            if (dataBeanHomeTabModuleDetailsEntity.getData() != null) {
                                // tabDataLists is replaced by this reply and then searched for
                                // entries whose id equals secondTabId. Every match triggers its
                                // own jump, and no match opens nothing.
                                tabDataLists.clear();
                                tabDataLists.addAll(dataBeanHomeTabModuleDetailsEntity.getData());
                                for (int i = 0; i < tabDataLists.size(); i++) {
                                    HomeTabModuleDetailsEntity.DataBean dataBean = tabDataLists.get(i);
                                    if (dataBean.getId() == secondTabId.longValue()) {
                                        jumpFromSecondPage(dataBean);
                                    }
                                }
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
     * Set to true after each navigation from this screen, each network reply or error, and when
     * there is no network.
     */
    private boolean isRequestBack = true;

    //二级栏目跳转逻辑
    private void jumpFromSecondPage(HomeTabModuleDetailsEntity.DataBean data) {
        if (data.getTemplate().getShowType() == 0) {//单独详情页
            //如果不是内容界面就是网页H5界面
            //根据显示属性中是否包含hrefUrl判断是否跳转到H5界面
            if (!data.getTemplate().getShowAttr().contains("hrefUrl")) {
                getContentListData("otherPage", data.getId(), data.getColumnName(), data.getTemplate().getShowAttr());
            } else {
                getContentListData("webPage", data.getId(), data.getColumnName(), data.getTemplate().getShowAttr());
            }
        } else if (data.getTemplate().getShowType() == 1) {
            // On this branch the showType extra is always 1; the remaining extras come from the
            // column and its template.
            Intent intent = new Intent(getActivity(), HomeModuleDetailsListActivity.class);
            intent.putExtra("columnId", data.getId());
            intent.putExtra("one_screen_show_count", data.getTemplate().getPageSize());
            intent.putExtra("detailType", data.getTemplate().getDetailType());
            intent.putExtra("showAttrStr", data.getTemplate().getShowAttr());
            intent.putExtra("backgroundImgUr", data.getTemplate().getBackgroundImg());
            intent.putExtra("columnName", data.getColumnName());
            intent.putExtra("showType", data.getTemplate().getShowType());
            startActivity(intent);
            isRequestBack = true;
        }
    }

    //获取内容数据，根据pageType跳转到详情页或网页
    private void getContentListData(String pageType, long columnId, String columName, String showAttr) {
        String appVersion = (String) BaseApplication.getAppVersionInfo("versionName");
        Long communityId = UserSp.getUserInfo() != null && UserSp.getUserInfo().getUser() != null ? UserSp.getUserInfo().getUser().getCommunityId() : null;
        HttpClient.getHttpManager().getApiService()
                .getHomeModuleDetailsList1(
                        appVersion, "1", 3, "1.0.0",
                        columnId, communityId
                )
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<HomeTabModuleDetailsListEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        jumpDisposables.add(d);
                    }

                    @Override
                    public void onNext(HomeTabModuleDetailsListEntity homeTabModuleDetailsListEntity) {

                        if (homeTabModuleDetailsListEntity != null && homeTabModuleDetailsListEntity.getCode() == 0) {
                            // Only get(0) is used. With "otherPage" the detail screen opens with
                            // the column id and show attributes; with "webPage" the web activity
                            // opens with that item's id and an empty baseUrl.
                            if (homeTabModuleDetailsListEntity.getData() != null && homeTabModuleDetailsListEntity.getData().size() != 0) {
                                if ("otherPage".equals(pageType)) {
                                    Intent intent = new Intent(getActivity(), ListItemDetailsActivity.class);
                                    intent.putExtra("newsId", homeTabModuleDetailsListEntity.getData().get(0).getId());
                                    intent.putExtra("title", columName);
                                    intent.putExtra("columnId", String.valueOf(columnId));
                                    intent.putExtra("showAttr", showAttr);
                                    startActivity(intent);
                                } else if ("webPage".equals(pageType)) {
                                    Intent intent = new Intent(getActivity(), CommonWebActivity.class);
                                    intent.putExtra("newsId", homeTabModuleDetailsListEntity.getData().get(0).getId());
                                    intent.putExtra("title", columName);
                                    intent.putExtra("baseUrl", "");
                                    startActivity(intent);
                                }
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


}
