/*
 * Column detail list screen. bindView reads the column id, grid mode, display attributes,
 * background image and title from the intent, and records the column as the current statistics
 * page. It also wraps fl_status in a LoadSir service that starts in the loading state and retries
 * through the presenter. initView chooses one of two adapters by the one-screen count in a
 * three-column grid, then either requests the list or shows the no-network state. The presenter
 * answers through showDetailsList, showEmpty or showFaild. Time on the page is measured from the
 * start until onPause, which posts the elapsed seconds under the EventBus tag "statistics".
 */
package com.dralenix.zxg.xhsy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.dralenix.zxg.commonlibrary.utils.net.NetWorkUtil;
import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.adapter.HomeModuleDetailsListRvAdapter;
import com.dralenix.zxg.xhsy.adapter.HomeModuleDetailsListRvAdapter2;
import com.dralenix.zxg.xhsy.base.BaseActivity;
import com.dralenix.zxg.xhsy.constant.Constants;
import com.dralenix.zxg.xhsy.entity.HomeTabModuleDetailsListEntity;
import com.dralenix.zxg.xhsy.entity.StatisticsParamEntity;
import com.dralenix.zxg.xhsy.mvp.HomeModuleDetailsListContract;
import com.dralenix.zxg.xhsy.mvp.HomeModuleDetailsListPresenter;
import com.dralenix.zxg.xhsy.utils.GlideUtils;
import com.dralenix.zxg.xhsy.widget.EmptyCallback;
import com.dralenix.zxg.xhsy.widget.ErrorCallback;
import com.dralenix.zxg.xhsy.widget.LoadingCallback;
import com.dralenix.zxg.xhsy.widget.NoNetCallback;

import java.util.List;

import org.simple.eventbus.EventBus;

public class HomeModuleDetailsListActivity extends BaseActivity implements HomeModuleDetailsListContract.View {
    @BindView(R.id.rv)
    RecyclerView rv ;
    @BindView(R.id.fl_status)
    FrameLayout fl_status ;
    @BindView(R.id.sdv_bg)
    ImageView sdvBg ;
    @BindView(R.id.iv_back)
    ImageView ivBack ;
    @BindView(R.id.tv_title)
    TextView tvTitle ;
    @BindView(R.id.ll_top_title)
    LinearLayout llTopTitle ;

    /**
     * Switches fl_status between loading, empty, no-network, error and content. It is built in
     * bindView before initView, which uses it.
     */
    private LoadService loadService ;
    /**
     * Holds -1 when the intent has no columnId. In that case startThisPageStatistics leaves the
     * global key untouched.
     */
    private long mColumnId = -1 ;
    /**
     * 3 selects HomeModuleDetailsListRvAdapter and 6 selects HomeModuleDetailsListRvAdapter2. Any
     * other value sets no adapter, so no list appears. The intent default is 3.
     */
    private int mOneScreenShowCount = 0 ;
    private int mDetailType = 0 ;
    private String mShowAttrStr = "" ;
    private String mBackgroundImgUrl = "" ;
    private int mShowType = 0 ;
    private String mTitle = "";

    /**
     * A new presenter is built on every call, so initView and each retry talk to separate
     * instances.
     */
    @Override
    public HomeModuleDetailsListPresenter getPresenter() {

        return new HomeModuleDetailsListPresenter(this,this) ;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {

        Intent intent = getIntent() ;
        mColumnId = intent.getIntExtra("columnId", -1) ;
        mOneScreenShowCount = intent.getIntExtra("one_screen_show_count", 3) ;
        mDetailType = intent.getIntExtra("detailType", 0) ;
        mShowAttrStr = intent.getStringExtra("showAttrStr") ;
        mBackgroundImgUrl = intent.getStringExtra("backgroundImgUr") ;
        mShowType = intent.getIntExtra("showType", 0) ;
        mTitle = intent.getStringExtra("columnName") ;

        tvTitle.setText(mTitle);

        // Level 2 marks this screen as a second-level page in the statistics.
        changePageStatisticsParams(String.valueOf(mColumnId), 2) ;
        loadService = new LoadSir.Builder()
                .addCallback(new EmptyCallback()) //空数据，没有任何数据
                .addCallback(new LoadingCallback()) //加载正在loading ....
                .addCallback(new NoNetCallback()) //无网络，点击按钮重加载

                .addCallback(new ErrorCallback())//服务器错误，重试按钮重加载
                .build()
                .register(fl_status, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        // A retry shows the loading state again before requesting the same column.
                        loadService.showCallback(LoadingCallback.class);
                        getPresenter().getHomeTabModuleDetailsList(HomeModuleDetailsListActivity.this, mColumnId) ;
                    }
                }) ;
        loadService.showCallback(LoadingCallback.class) ;

        initView() ;

    }

    /**
     * 改变页面统计参数，层级变化一次，修改一次
     * @param menId 统计页面名称
     * @param level 统计页面层级
     */
    private void changePageStatisticsParams(String menId, int level) {
        // These are global statics in Constants, so the page that wrote them last defines the
        // current statistics page.
        Constants.menuKey = menId ;
        Constants.level = level ;
    }

    /**
     * 新增加的页面统计参数
     * @param menId 统计页面Id
     * @param level 统计页面层级
     */
    private void pageStatistics(String menId, int level, long statisticsTime) {
        // Builds an entity with key, time and level, updates the same globals and posts the entity
        // under "statistics".
        StatisticsParamEntity entity = new StatisticsParamEntity() ;
        entity.setMenuKey(menId);
        entity.setTime(statisticsTime);
        entity.setLevel(level);

        Constants.menuKey =menId ;
        Constants.level = level ;
        EventBus.getDefault().post(entity, "statistics");
    }
    private void initView() {

        GlideUtils.loadViewModeData(getBaseContext(), mBackgroundImgUrl, sdvBg);
        // The grid has three columns in both adapter modes.
        rv.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));

        if (mOneScreenShowCount == 3){
            listRvAdapter = new HomeModuleDetailsListRvAdapter(this);
            listRvAdapter.setDataType(mShowType, mShowAttrStr, mDetailType);
            rv.setAdapter(listRvAdapter);
        } else if (mOneScreenShowCount == 6){
            listRvAdapter2 = new HomeModuleDetailsListRvAdapter2(this, mShowAttrStr);
            listRvAdapter2.setDataType(mShowType, mShowAttrStr, mDetailType);
            rv.setAdapter(listRvAdapter2);
        }

        // When offline, the no-network state is shown and neither the request nor the timer
        // starts. A retry from that state goes through onReload.
        if (!NetWorkUtil.isNetWorkConnected(this)) {
            loadService.showCallback(NoNetCallback.class);
        } else {
            getPresenter().getHomeTabModuleDetailsList(this, mColumnId) ;

            // The timer starts only when a request was actually sent.
            startThisPageStatistics() ;
        }


    }


    private HomeModuleDetailsListRvAdapter listRvAdapter ;
    private HomeModuleDetailsListRvAdapter2 listRvAdapter2 ;
    @Override
    public void showDetailsList(HomeTabModuleDetailsListEntity entity) {

        // A null entity, null data or an empty list all lead to the empty state.
        if (entity == null || entity.getData() == null || entity.getData().size() == 0){

            loadService.showCallback(EmptyCallback.class) ;

        } else {
            loadService.showSuccess();

            List<HomeTabModuleDetailsListEntity.DataBean> list = entity.getData() ;

            // The same full list is handed to the adapter once per element, so the result matches
            // a single setNewInstance(list).
            for (int x = 0 ; x < list.size() ; x++){

                if (mOneScreenShowCount == 3){
                    listRvAdapter.setNewInstance(list) ;
                } else if (mOneScreenShowCount == 6){
                    listRvAdapter2.setNewInstance(list) ;
                }

            }

        }

    }

    @OnClick({R.id.ll_top_title})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_top_title:{
                // finish is called first; the arrow and title are then recolored while the
                // activity closes.
                finish();
                switchBtnStyle();

                break ;
            }
        }

    }

    private void switchBtnStyle(){
        ivBack.setImageDrawable(getResources().getDrawable(R.mipmap.i_back_blue));
        tvTitle.setTextColor(getResources().getColor(R.color.blue));
    }


    @Override
    public void showNoNet() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showEmpty() {
        loadService.showCallback(EmptyCallback.class);
    }

    @Override
    public void showFaild() {
        loadService.showCallback(ErrorCallback.class);
    }


    @Override
    public boolean checkNet() {
        // Always reports false.
        return false;
    }

    @Override
    public int getContentLayout() {

        return R.layout.activity_home_module_details_list ;
    }


    /**
     * Start time in milliseconds of the current visit. A value of 0 means nothing is being timed,
     * and the reported time is then 0.
     */
    private long parentPageStartTime = 0 ;
    /**
     * 结束页面的统计，从页面移除，或者应用退出。
     * @param menId 统计页面Id
     * @param level 统计页面层级
     * @param statisticsTime 统计时间
     */
    private void finishPageStatistics(String menId, int level, long statisticsTime) {
        parentPageStartTime = 0 ;
        StatisticsParamEntity entity = new StatisticsParamEntity() ;
        entity.setMenuKey(menId);
        entity.setTime(statisticsTime);
        entity.setLevel(level);

        // The global key is cleared while the level is kept.
        Constants.menuKey = "" ;
        Constants.level = level ;
        EventBus.getDefault().post(entity, "statistics");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Timing restarts on return only when mPageShowTime exceeds 2. The first start happens in
        // initView.
        if (mPageShowTime > 2) {
            startThisPageStatistics() ;
        }
    }

    private void startThisPageStatistics() {

        parentPageStartTime = System.currentTimeMillis() ;
        if (mColumnId != -1) {
            changePageStatisticsParams(String.valueOf(mColumnId), 2);
        }

        // Signals subscribers of the "startTimer" tag; onPause sends the matching "finishTimer"
        // tag.
        EventBus.getDefault().post("aaa", "startTimer");
    }

    @Override
    protected void onPause() {

        // Statistics are finished before super.onPause runs.
        finishThisPageStatistics() ;

        super.onPause();
    }

    private void finishThisPageStatistics() {

        EventBus.getDefault().post("aaa", "finishTimer");
        long time = 0 ;
        if (parentPageStartTime > 0){
            long endParentPageTime = System.currentTimeMillis() ;
            // Elapsed seconds are reduced modulo 30. For example, 75000 ms gives 75 s, and 75 % 30
            // = 15. Math.abs keeps the value non-negative if the clock moves backwards.
            time = Math.abs(endParentPageTime - parentPageStartTime) / 1000 % 30 ;
        }
        // This is posted on every pause, with time 0 when no start time was recorded.
        finishPageStatistics(String.valueOf(mColumnId), 2, time);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

}
