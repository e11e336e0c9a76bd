/*
 * Shows one module's columns as a vertical wheel of names that snaps the row nearest the middle,
 * with a header, a tab strip and a fragment area for the centered column's child lists. The module
 * id comes from the intent, and the presenter's module details fill mDatas, which initData pads
 * with null rows at both ends. scrollToCenter marks a row selected and calls updateDetails, which
 * requests that column's children. The child-list callbacks refill listData for the tab adapter
 * and swap a FourListFragment into fl_container. pageType, columeName and showAttr are set in
 * updateDetails and read later by tab clicks and fragment creation.
 */
package com.dralenix.zxg.xhsy.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.base.BaseActivity;
import com.dralenix.zxg.xhsy.constant.Constants;
import com.dralenix.zxg.xhsy.entity.HomeTabModuleDetailsEntity;
import com.dralenix.zxg.xhsy.entity.HomeTabModuleDetailsListEntity;
import com.dralenix.zxg.xhsy.mvp.xinhuashe.SecondLevelContract;
import com.dralenix.zxg.xhsy.mvp.xinhuashe.SecondLevelPresenter;
import com.dralenix.zxg.xhsy.ui.fragment.xinhuashe.FourListFragment;
import com.dralenix.zxg.xhsy.utils.CenterItemUtils;
import com.dralenix.zxg.xhsy.utils.ContextUtils;
import com.dralenix.zxg.xhsy.utils.GlideUtils;
import com.dralenix.zxg.xhsy.utils.PhoneUtil;
import com.dralenix.zxg.xhsy.utils.RegExUtils;
import com.dralenix.zxg.xhsy.widget.EmptyCallback;
import com.dralenix.zxg.xhsy.widget.ErrorCallback;
import com.dralenix.zxg.xhsy.widget.LoadingCallback;
import com.dralenix.zxg.xhsy.widget.MatrixTranslateLayout;
import com.dralenix.zxg.xhsy.widget.NoNetCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view of SecondLevelContract. showFaild, showSuccess, showEmpty and showNoNet have
 * empty bodies, so loading, empty and content states are switched through loadService inside the
 * data callbacks instead.
 */
public class SecondLevelActivity extends BaseActivity implements SecondLevelContract.View {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_top_thumb)
    ImageView iv_top_thumb;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.tv_top_content)
    TextView tv_top_content;
    @BindView(R.id.tab_indicator)
    ScrollIndicatorView tab_indicator;
    @BindView(R.id.cl_root)
    ConstraintLayout cl_root;
    @BindView(R.id.rcv_arc_list)
    RecyclerView rcv_arc_list;
    @BindView(R.id.fl_container)
    FrameLayout fl_container;

    @Override
    public int getContentLayout() {
        return R.layout.activity_second_level;
    }

    @Override
    public boolean checkNet() {
        return false;
    }

    @Override
    public SecondLevelPresenter getPresenter() {
        // Each call builds a new SecondLevelPresenter, so the reload listener, initView and every
        // request helper each work with a separate instance.
        return new SecondLevelPresenter(getBaseContext(), this);
    }

    /**
     * Falls back to "-1" when the extra is missing or empty, and is appended to Constants.menuKey
     * once module data arrives.
     */
    private String mModuleId = "-1";
    private String mModuleName;
    private MAdapter mAdapter;
    private List<HomeTabModuleDetailsEntity.DataBean> mDatas;
    /**
     * Number of null padding rows at each end of mDatas; it stays 0 until the first global layout
     * of the wheel has measured it.
     */
    private int childViewHalfCount = 0;//半径展示多少个item
    private int preIndicatorItemClickPosition = 0;
    private LoadService loadService;

    @Override
    public void bindView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mModuleId = intent.getStringExtra("moduleId");
        if (TextUtils.isEmpty(mModuleId)) {
            mModuleId = "-1";
        }
        mModuleName = intent.getStringExtra("moduleName");
        // The LoadSir service wraps cl_root; a reload shows the loading view again and refetches
        // the module details with the same mModuleId.
        loadService = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(new NoNetCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .build().register(cl_root, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                getPresenter().getHomeTabModuleDetails(getBaseContext(), mModuleId);
            }
        });
        // The loading view stays until a presenter callback or initTabView switches it.
        loadService.showCallback(LoadingCallback.class);

        mDatas = new ArrayList<>();
        initView();
    }

    /**
     * The wheel's own midline, which both the snap search and scrollToCenter measure rows against.
     */
    private int centerToTopDistance;//居中Item距离顶部的距离
    private DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    private void initView() {
        listData = new ArrayList<>();

        rcv_arc_list.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        // The wheel's height is only known after layout, so measuring is deferred to this
        // listener; on API 16 and up it removes itself and runs once.
        rcv_arc_list.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    rcv_arc_list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                centerToTopDistance = rcv_arc_list.getHeight() / 2;
                int rowHeight = ContextUtils.dip2px(getBaseContext(), 68);
                // Example: a 680px wheel with 68dp rows at density 2 (136px) fits 5 rows, so (5 +
                // 1) / 2 gives 3 padding rows per side.
                childViewHalfCount = (rcv_arc_list.getHeight() / rowHeight + 1) / 2;
                // A copy is passed because initData clears mDatas before adding, so passing mDatas
                // itself would empty it.
                initData(new ArrayList<>(mDatas));
                // The adapter and the scroll and touch handling are attached only now, once
                // childViewHalfCount and centerToTopDistance are known.
                findView();
            }
        });
        iv_back.setOnClickListener(view -> finish());
        initTabView();
        getPresenter().getHomeTabModuleDetails(this, mModuleId);
    }

    private List<HomeTabModuleDetailsListEntity.DataBean> listData;
    private IndicatorViewPager indicatorViewPager;
    private ThreeLevelAdapter threeLevelAdapter;

    @SuppressLint("WrongConstant")
    private void initTabView() {
        // Sets the text colors and sizes the indicator uses for selected and unselected tabs.
        tab_indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.color_3769F4), getResources().getColor(R.color.color_707070)).setSize(16 * 2, 14 * 2));
        tab_indicator.setSplitAuto(false);
        tab_indicator.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(View clickItemView, int position) {
                Log.i("dev_trace", "do this --->>>> position is : " + position);

                // A click on a tab shows that child's list with the pageType, columeName and
                // showAttr left by the last updateDetails; it is skipped while listData is empty.
                if (listData != null && listData.size() != 0) {
                    if (listData.get(position) != null) {
                        replaceFragment(pageType, listData.get(position).getId(), columeName,showAttr);
                    }
                }
                preIndicatorItemClickPosition = position;
                return false;
            }
        });
        // No ViewPager is given, so the content under the tabs is placed by replaceFragment into
        // fl_container.
        indicatorViewPager = new IndicatorViewPager(tab_indicator, null);
        // The underline bar is drawn 40dp wider than its tab and 14dp tall.
        indicatorViewPager.setIndicatorScrollBar(new DrawableBar(this, getResources().getDrawable(R.mipmap.ic_line), ScrollBar.Gravity.BOTTOM) {
            @Override
            public int getWidth(int tabWidth) {
                return tabWidth + PhoneUtil.dip2px(getBaseContext(), 40);
            }

            @Override
            public int getHeight(int tabHeight) {
                return PhoneUtil.dip2px(getBaseContext(), 14);
            }
        });
        // The adapter keeps the same listData object, so the child-list callbacks update it in
        // place; reassigning listData would detach the tabs from it.
        threeLevelAdapter = new ThreeLevelAdapter(getSupportFragmentManager(), listData);
        indicatorViewPager.setAdapter(threeLevelAdapter);
        // When remote data cannot be used, the loading view is replaced at once instead of waiting
        // for a response.
        if (!PhoneUtil.isCanUseRemoteServerData(getBaseContext())) {
            loadService.showCallback(SuccessCallback.class);
        }
    }

    /**
     * Null rows are ignored. showType 1 requests children through showDetailsList, showType 0
     * through showDetailsList1, and any other value requests nothing. With showType 1, pageType
     * keeps its last value, which is null before any showType 0 column.
     */
    private void updateDetails(HomeTabModuleDetailsEntity.DataBean dataBean) {
        if(dataBean != null){
            GlideUtils.loadViewWithDefaultQuality(getBaseContext(), dataBean.getCoverImg(), iv_top_thumb);
            String content = RegExUtils.delHTMLTagHaveEnter(dataBean.getBriefInro());
            tv_top_title.setText(dataBean.getColumnName());
            tv_top_content.setText(content);
            columeName = dataBean.getColumnName();
            showAttr = dataBean.getTemplate().getShowAttr();
            if (dataBean.getTemplate().getShowType() == 1) { //有子列表
                getChildData(dataBean.getId());
            } else if (dataBean.getTemplate().getShowType() == 0) {//无子列表
                // Only the exact value "hrefUrl" gives "webPage"; every other showAttr, null
                // included, gives "otherPage".
                if ("hrefUrl".equals(showAttr)) {
                     pageType = "webPage";
                } else {
                     pageType = "otherPage";
                }
                getChildData1(pageType, dataBean.getId(),dataBean.getColumnName(),showAttr);
            }
        }
    }

    /**
     * Shared between updateDetails, the tab click listener, the callbacks and ThreeLevelAdapter,
     * which all read whichever values were set last.
     */
    private String pageType;
    private String columeName = "";
    private String showAttr = "";

    private void getChildData(int id) {
        getPresenter().getHomeModuleDetailsList(getBaseContext(), id);
    }

    private void getChildData1(String pageType, int id, String columeName, String showAttr) {
        getPresenter().getHomeModuleDetailsList1(getBaseContext(), pageType, id, columeName ,showAttr);
    }

    @Override
    public void showHomeTabModule(HomeTabModuleDetailsEntity homeTabModule) {
        // A null result or a null or empty list shows the empty view. In that case the wheel and
        // Constants.menuKey are left unchanged.
        if (homeTabModule == null || homeTabModule.getData() == null || homeTabModule.getData().size() == 0) {
            loadService.showCallback(EmptyCallback.class);
            return;
        }
        loadService.showSuccess();
        initData(homeTabModule.getData());
        // mAdapter is only created in findView, after the first global layout, which pads the
        // columns of a response that arrives before it.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        Constants.menuKey=Constants.statisticsFlagPrefix_homeModule+mModuleId;
    }

    @Override
    public void showDetailsList(HomeTabModuleDetailsListEntity homeTabModuleDetailsListEntity) {
        // An empty response covers all of cl_root with the empty view and leaves the previous tabs
        // and fragment in place.
        if (homeTabModuleDetailsListEntity == null || homeTabModuleDetailsListEntity.getData() == null || homeTabModuleDetailsListEntity.getData().size() == 0) {
            loadService.showCallback(EmptyCallback.class);
            return;
        }
        loadService.showSuccess();
        List<HomeTabModuleDetailsListEntity.DataBean> data = homeTabModuleDetailsListEntity.getData();
        for (HomeTabModuleDetailsListEntity.DataBean datum : data) {
            Log.i("dev_trace", "do this  -->> >>  " + datum.getTitle());
        }
        // listData is refilled in place so ThreeLevelAdapter sees the new items. The first tab is
        // then selected without animation and its list is shown directly.
        listData.clear();
        listData.addAll(homeTabModuleDetailsListEntity.getData());
        indicatorViewPager.getAdapter().notifyDataSetChanged();

        indicatorViewPager.setCurrentItem(0, false);
        replaceFragment(pageType, data.get(0).getId(), columeName,showAttr);
    }

    @Override
    public void showDetailsList1(HomeTabModuleDetailsListEntity homeTabModuleDetailsListEntity) {
        // Follows the same steps as showDetailsList; the two differ only in which presenter
        // request they answer.
        if (homeTabModuleDetailsListEntity == null || homeTabModuleDetailsListEntity.getData() == null  || homeTabModuleDetailsListEntity.getData().size() == 0) {
            loadService.showCallback(EmptyCallback.class);
            return;
        }
        loadService.showSuccess();
        List<HomeTabModuleDetailsListEntity.DataBean> data = homeTabModuleDetailsListEntity.getData();
        for (HomeTabModuleDetailsListEntity.DataBean datum : data) {
            Log.i("dev_trace", "do this  -->> >>  " + datum.getTitle());
        }
        listData.clear();
        listData.addAll(homeTabModuleDetailsListEntity.getData());
        indicatorViewPager.getAdapter().notifyDataSetChanged();
        indicatorViewPager.setCurrentItem(0, false);
        replaceFragment(pageType, data.get(0).getId(), columeName,showAttr);
    }

    /**
     * Builds a new FourListFragment on every call. commitAllowingStateLoss lets a callback commit
     * even after the activity's state has been saved, at the cost that this change may not survive
     * a restore.
     */
    private void replaceFragment(String pageType, int id, String columeName,String showAttr) {
        FourListFragment instance = FourListFragment.getInstance(pageType, id, columeName,showAttr);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        beginTransaction.replace(R.id.fl_container, instance);
        beginTransaction.commitAllowingStateLoss();
    }

    @Override
    public void showFaild() {

    }

    /**
     * Example: columns A and B with childViewHalfCount 3 become [null, null, null, A, B, null,
     * null, null], so the first and last real rows can reach the midline.
     */
    private void initData(List<HomeTabModuleDetailsEntity.DataBean> listDatas) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        } else {
            mDatas.clear();
        }
        mDatas.addAll(listDatas);
        for (int i = 0; i < childViewHalfCount; i++) {
            mDatas.add(0, null);
        }
        for (int i = 0; i < childViewHalfCount; i++) {
            mDatas.add(null);
        }
    }

    private void findView() {
        mAdapter = new MAdapter();
        rcv_arc_list.setAdapter(mAdapter);
        rcv_arc_list.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A snap only happens once scrolling stops, and only when a touch started it, so
                // the adapter's own smooth scroll does not trigger another snap.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//滑动停止
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                    Log.i("ccb", "onScrollStateChanged:首个item: " + firstItemPosition + "  末尾item:" + lastItemPosition + "   是否需要移动：" + isTouch);
                    if (isTouch) {//手指在滑动时才让它自动移动
                        isTouch = false;
                        // Example: visible positions 2 to 8 give 5, and rows 4, 5 and 6 are then
                        // compared by how far their centers are from centerToTopDistance; the
                        // closest one becomes the target.
                        int centerPosition = firstItemPosition + (lastItemPosition - firstItemPosition) / 2;
                        centerViewItems.clear();
                        if (centerPosition != 0) {//取中间及其前后的item，选出离中心最近的
                            for (int position = centerPosition - 1; position < centerPosition + 2; position++) {
                                View view = recyclerView.getLayoutManager().findViewByPosition(position);
                                int center = view.getTop() + view.getHeight() / 2;
                                centerViewItems.add(new CenterItemUtils.CenterViewItem(position, Math.abs(centerToTopDistance - center)));
                            }
                            CenterItemUtils.CenterViewItem minDifferItem = CenterItemUtils.getMinDifferItem(centerViewItems);
                            centerPosition = minDifferItem.position;
                        }
                        // At position 0 the search is skipped, and scrollToCenter raises the value
                        // to the first real row.
                        scrollToCenter(centerPosition);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each visible row is invalidated at every scroll step, so it redraws at its new
                // offset while moving.
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    recyclerView.getChildAt(i).invalidate();
                }
            }
        });
        //判断手指是否有触摸
        rcv_arc_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only records the touch; returning false leaves the event to the RecyclerView,
                // which still scrolls normally.
                isTouch = true;
                return false;
            }
        });
        //初始居中
        rcv_arc_list.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("dev_trace", "do this  --->>>>childViewHalfCount: " + childViewHalfCount);
                scrollToCenter(childViewHalfCount);
            }
        }, 500);
    }

    /**
     * Set on any touch and cleared when the following idle state performs a snap.
     */
    private boolean isTouch = false;//是否手指按在时自动移动
    /**
     * Reused buffer for the three snap candidates, cleared before each search.
     */
    private List<CenterItemUtils.CenterViewItem> centerViewItems = new ArrayList<>();

    /**
     * 滑动使某个item居中
     *
     * @param position
     */
    private void scrollToCenter(int position) {
        //首末的item滑动到中间位置
        if (position < childViewHalfCount) {
            position = childViewHalfCount;
        }
        // Clamps into the real rows. Example: 2 columns with 3 padding rows give 8 items, so
        // positions are kept between 3 and 8 - 3 - 1 = 4.
        if (position >= (mAdapter.getItemCount() - childViewHalfCount - 1)) {
            position = mAdapter.getItemCount() - childViewHalfCount - 1;
        }
        //view居中默认滑动一次，计算还要滑多少
        LinearLayoutManager layoutManager = (LinearLayoutManager) rcv_arc_list.getLayoutManager();
        final View centerView = layoutManager.findViewByPosition(position);
        Log.i("ccb", "滑动后中间View的索引: " + position);
        // A row that is not currently laid out cannot be measured, so nothing is scrolled or
        // selected.
        if (centerView == null) {
            return;
        }

        int viewCenter = centerView.getHeight() / 2;
        int childViewTop = centerView.getTop();
        // Example: a row whose top is at 400px with height 136px, in a wheel whose midline is
        // 340px, needs 400 - 340 + 68 = 128px of further scroll.
        int distance = childViewTop - centerToTopDistance + viewCenter;
        Log.i("ccb", "\n" +
                "居中位置距离顶部距离: " + centerToTopDistance + "\n" +
                "当前居中控件距离顶部距离: " + childViewTop + "\n" +
                "当前居中控件的一半高度: " + viewCenter + "\n" +
                "滑动后再次移动距离: " + distance);

        rcv_arc_list.smoothScrollBy(0, distance, decelerateInterpolator);
        // Selection and the header update happen at once, before the smooth scroll finishes, and
        // updateDetails also starts the child-list request.
        mAdapter.setSelectPosition(position);
        updateDetails(mDatas.get(position));

    }

    /**
     * 滑动到指定位置
     *
     * @param position
     */
    private void smoothToPosition(int position) {
        //首末的item滑动到中间位置
        if (position < childViewHalfCount) {
            position = childViewHalfCount;
        }
        // Uses the same clamp as scrollToCenter, but jumps without animation and changes neither
        // the selection nor the header.
        if (position >= (mAdapter.getItemCount() - childViewHalfCount - 1)) {
            position = mAdapter.getItemCount() - childViewHalfCount - 1;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) rcv_arc_list.getLayoutManager();
        layoutManager.scrollToPosition(position);
    }

    /**
     * Binds the padded mDatas list; null or unnamed rows keep their space but are drawn invisible.
     */
    class MAdapter extends RecyclerView.Adapter {

        /**
         * -1 means no row is selected, which holds until the first scrollToCenter.
         */
        private int selectPosition = -1;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(getBaseContext()).inflate(R.layout.item_arc, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            VH vh = (VH) holder;
            MatrixTranslateLayout matrixTranslateLayout = (MatrixTranslateLayout) vh.itemView;
            // Each row is given the wheel's current height on every bind.
            matrixTranslateLayout.setParentHeight(rcv_arc_list.getHeight());
            if (selectPosition == position) {//被选中的
                vh.tv.setTextColor(getResources().getColor(R.color.color_404ad3));
                if (mDatas != null && mDatas.size() != 0) {
                    if (mDatas.get(position) != null && !TextUtils.isEmpty(mDatas.get(position).getColumnName())) {
                        String className = mDatas.get(position).getColumnName();
                        // Selected names of 9 or more characters get 26sp, names of 7 or 8 get
                        // 29sp, and shorter names get 33sp; unselected rows use 28, 29 and 30sp.
                        if (className.length() >= 9) {
                            vh.tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                        } else if (className.length() >= 7) {
                            vh.tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
                        } else {
                            vh.tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 33);
                        }
                    }
                }
                vh.tv.setTypeface(null, Typeface.BOLD);
                vh.iv_bottom_line.setVisibility(View.VISIBLE);
                vh.iv_arrow.setVisibility(View.VISIBLE);
            } else {
                vh.tv.setTextColor(getResources().getColor(R.color.white));
                if (mDatas != null && mDatas.size() != 0) {
                    if (mDatas.get(position) != null && !TextUtils.isEmpty(mDatas.get(position).getColumnName())) {
                        String className = mDatas.get(position).getColumnName();
                        if (className.length() >= 9) {
                            vh.tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                        } else if (className.length() >= 7) {
                            vh.tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
                        } else {
                            vh.tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                        }
                    }
                }
                vh.tv.setTypeface(null, Typeface.NORMAL);
                vh.iv_bottom_line.setVisibility(View.GONE);
                vh.iv_arrow.setVisibility(View.GONE);
            }
            if (mDatas != null && mDatas.size() != 0) {
                if (mDatas.get(position) != null) {
                    if (TextUtils.isEmpty(mDatas.get(position).getColumnName())) {
                        vh.itemView.setVisibility(View.INVISIBLE);
                    } else {
                        vh.itemView.setVisibility(View.VISIBLE);
                        String columnName = mDatas.get(position).getColumnName();
                        String placeholder = "";
                        // Names shorter than 7 characters are prefixed by appendTab. Example: a
                        // 3-character name gets 4 characters of padding in front.
                        if (columnName.length() < 7) {
                            placeholder = appendTab(columnName.length());
                        }
                        vh.tv.setText(placeholder + columnName);
                    }
                } else {
                    vh.itemView.setVisibility(View.INVISIBLE);
                }
            }

            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click captures the bound position. setSelectPosition rebinds every row,
                    // which renews these listeners.
                    scrollToCenter(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count includes the null padding rows at both ends.
            return mDatas.size();
        }

        public void setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
            // The whole list is rebound so that both the old and the new selected rows change
            // style.
            notifyDataSetChanged();
        }

        class VH extends RecyclerView.ViewHolder {
            public TextView tv;
            private ImageView iv_bottom_line;
            private ImageView iv_arrow;

            public VH(View v) {
                super(v);
                tv = v.findViewById(R.id.tv);
                iv_bottom_line = v.findViewById(R.id.iv_bottom_line);
                iv_arrow = v.findViewById(R.id.iv_arrow);
            }
        }
    }

    private String appendTab(int length) {
        // Returns the last 7 - length characters of the 7-character literal. It expects length
        // from 0 to 7; callers only pass lengths below 7.
        return "       ".substring(length, 7);
    }

    @Override
    public void showSuccess() {

    }

    /**
     * Returns the right edge of the measured glyph bounds (left plus width), or 0 for a null view.
     */
    private int getTextWidth(TextView textView) {
        if (textView == null) {
            return 0;
        }
        Rect bounds = new Rect();
        String text = textView.getText().toString();
        Paint paint = textView.getPaint();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.left + bounds.width();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showNoNet() {

    }

    /**
     * Tab strip adapter over the shared listData; each tab's label is the child's title.
     */
    private class ThreeLevelAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private LayoutInflater inflater;
        private List<HomeTabModuleDetailsListEntity.DataBean> list;

        public ThreeLevelAdapter(FragmentManager fragmentManager, List<HomeTabModuleDetailsListEntity.DataBean> list) {
            super(fragmentManager);
            this.list = list;
            inflater = LayoutInflater.from(getBaseContext());
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.tab_home_layout, container, false);
            }
            // The tab layout's root is expected to be a TextView.
            TextView textView = (TextView) convertView;
            textView.setText(list.get(position).getTitle());
            int textWidth = getTextWidth(textView);
            int textHeight = PhoneUtil.dip2px(getBaseContext(), 28);
            int padding = PhoneUtil.dip2px(getBaseContext(), 30);
            int padding1 = PhoneUtil.dip2px(getBaseContext(), 30);
            textView.setPadding(padding, 0, padding1, textHeight);
            // Example: text 74px wide becomes 74 * 50 / 37 = 100px, and 30dp of padding on each
            // side (60px at density 2) makes the tab 220px wide.
            int finalWidth = (int) (textWidth * 50 / 37f);

            textView.setWidth(finalWidth + padding + padding1);
            return convertView;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getFragmentForPage(int position) {

            // Uses the same shared fields as the click path, so the result depends on the last
            // updateDetails.
            return FourListFragment.getInstance(pageType, list.get(position).getId(), columeName,showAttr);
        }
    }
}
