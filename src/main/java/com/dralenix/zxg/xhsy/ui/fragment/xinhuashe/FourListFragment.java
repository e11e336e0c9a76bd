/*
 * Shows a paged vertical list of detail items for one column, taking its column id, page type,
 * name and showAttr from the arguments that getInstance builds. bindView reads those arguments,
 * sets up the refresh footer and asks a FourListPresenter for the first page; the presenter
 * answers through showDetailsList or showFaild. For the "otherPage" type, pageNum and
 * isNeedLoadMore carry the paging state from one response to the next: a full page of 20 or more
 * rows advances pageNum and turns on pull-up loading, and a shorter or empty page ends it. Other
 * page types send one request with no page number and never load more.
 */
package com.dralenix.zxg.xhsy.ui.fragment.xinhuashe;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.adapter.FourDetailAdapter;
import com.dralenix.zxg.xhsy.base.BaseFragment;
import com.dralenix.zxg.xhsy.entity.EmptyEntity;
import com.dralenix.zxg.xhsy.entity.PageItemDetailDataBean;
import com.dralenix.zxg.xhsy.entity.PageItemDetailsEntity;
import com.dralenix.zxg.xhsy.mvp.xinhuashe.FourListContract;
import com.dralenix.zxg.xhsy.mvp.xinhuashe.FourListPresenter;

import java.util.ArrayList;
import java.util.List;

public class FourListFragment extends BaseFragment implements FourListContract.View{
    @BindView(R.id.rcv_list_detail)
    RecyclerView rcv_list_detail;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    private int columeId = 0; //banner cell 对应的id 或者 其他
    private String pageType = "otherPage";  //而外级列表跳转,赋默认值
    private String columeName = ""; //模板名称 -> 如:中国名胜
    /**
     * Passed unchanged to the presenter on "otherPage" requests.
     */
    private String showAttr = "";
    /**
     * The one-based page to request next; it moves on only after a full page arrives.
     */
    private int pageNum = 1;
    /**
     * True only after the last response had 20 or more rows; onLoadMore checks it before fetching.
     */
    private boolean isNeedLoadMore = false;
    /**
     * All rows shown so far; each response is added to the end, never swapped in.
     */
    private List<PageItemDetailDataBean> data;
    private FourDetailAdapter adapter;

    public FourListFragment() {

    }

    /**
     * Puts the four values into the arguments Bundle, which bindView later reads back; create the
     * fragment through this method rather than the bare constructor so those arguments exist.
     */
    public static FourListFragment getInstance(String pageType, int columeId, String columeName, String showAttr){
        FourListFragment mInstance = new FourListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pageType",pageType);
        bundle.putInt("columeId",columeId);
        bundle.putString("columeName",columeName);
        bundle.putString("showAttr",showAttr);
        mInstance.setArguments(bundle);
        return mInstance;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_four_list;
    }

    @Override
    public FourListPresenter getPresenter() {
        // Builds a new presenter bound to this view on each call, so each request below goes
        // through its own instance.
        return new FourListPresenter(getContext(),this);
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        columeId = bundle.getInt("columeId");
        // A missing key gives null here and overwrites the field default, which is why the check
        // below exists.
        pageType = bundle.getString("pageType");
        columeName = bundle.getString("columeName");
        showAttr = bundle.getString("showAttr");
        Log.i("devtrace", "do this --> FourListFragment id is : " + columeId + " , pageType : " + pageType + " , columeName : " + columeName + " , showAttr : " + showAttr);
        initView();
        if(pageType==null){
            pageType = "otherPage"; //如果为空 默认赋值,防止报错
        }
        // Only "otherPage" sends the name, showAttr and page number; any other type is requested
        // by column id alone.
        if("otherPage".equals(pageType)){
            getPresenter().getListItemDetails1(getContext(),columeId,columeName,showAttr,pageNum);
        } else {
            getPresenter().getListItemDetails1(getContext(),columeId);
        }
        data = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rcv_list_detail.setLayoutManager(layoutManager);
        adapter = new FourDetailAdapter(getContext(),data);
        rcv_list_detail.setAdapter(adapter);
    }

    private void initView() {
        // Only a footer is set, so pull-up loading is the only gesture that does any work here.
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //头部不需要刷新
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Other page types never page, and if the previous page was not full there is no
                // next page to ask for.
                if("otherPage".equals(pageType) && isNeedLoadMore) {
                    getPresenter().getListItemDetails1(getContext(),columeId,columeName,showAttr,pageNum);
                }
            }
        });
    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void showFaild() {
        // Ends both indicators in a failed state; the null check covers a response that arrives
        // after unbind has cleared the views.
        if (refreshLayout!=null) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public boolean checkNet() {
        return false;
    }

    @Override
    public void showDetailsList(PageItemDetailsEntity baseEntityBean) {
        if (refreshLayout!=null) {
            // Stops the load-more spinner whatever the result, so it does not keep spinning after
            // a response.
            refreshLayout.finishLoadMore();
        }
        List<PageItemDetailDataBean> listData = baseEntityBean.getData();
        if (listData!=null) {
            // An empty page ends paging; the empty text shows only when no rows were shown before.
            if (listData.size()==0){
                isNeedLoadMore = false;
                if (refreshLayout!=null) {
                    refreshLayout.setEnableLoadMore(false);
                }
                if(tv_empty!=null && data.isEmpty()){
                    tv_empty.setVisibility(View.VISIBLE);
                }
                return;
            }else {
                if(tv_empty!=null){
                    tv_empty.setVisibility(View.GONE);
                }
            }
            // Fewer than 20 rows is treated as the last page. Example: a first page of 20 rows
            // moves pageNum from 1 to 2 and turns loading on; a second page of 7 rows gets one
            // blank EmptyEntity added, data grows to 28 entries and loading is turned off.
            if(listData.size() < 20){
                isNeedLoadMore = false; //不够数据去加载更多
                PageItemDetailDataBean emptyObj = new EmptyEntity(); //增加空白，使数据能够完整展示
                // The blank row goes into the response list itself, so it is added to data along
                // with the real rows.
                listData.add(emptyObj); //增加空白，使数据能够完整展示
                if (refreshLayout!=null) {
                    refreshLayout.setEnableLoadMore(false);
                }
            }else {
                if (refreshLayout!=null) {
                    refreshLayout.setEnableLoadMore(true);
                }
                isNeedLoadMore = true;
                pageNum++;
            }
            data.addAll(listData);
            adapter.notifyDataSetChanged();
        }else{
            // A null list shows the empty text even when earlier pages are already on screen.
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

}
