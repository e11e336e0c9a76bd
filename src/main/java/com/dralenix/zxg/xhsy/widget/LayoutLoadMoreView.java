/*
 * A footer for load-more lists that inflates one layout holding four state panels and shows at
 * most one of them at a time. showLoadMoreView compares each panel's constant with the given
 * status, making the match visible and the others gone. A status matching none of the four, such
 * as LOAD_MORE_GONE, hides all of them. Each constructor stores the context and inflates the
 * layout before any status call can use the panels.
 */
package com.dralenix.zxg.xhsy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dralenix.zxg.xhsy.R;

public class LayoutLoadMoreView extends LinearLayout {

    private Context mContext;
    //RootView
    private View mRootView;
    private LinearLayout load_more_loading_view_app;
    private FrameLayout load_more_load_fail_view_app;
    private FrameLayout load_more_load_end_view_app;
    private FrameLayout load_more_load_complete_view_app;

    //加载
    public static final String LOAD_MORE_LOADING = "load_more_loading";
    //点击加载更多
    public static final String LOAD_MORE_LOAD_FAIL = "load_more_load_fail";
    //没有更多
    public static final String LOAD_MORE_LOAD_END = "load_more_load_end";
    //加载完毕
    public static final String LOAD_MORE_LOAD_COMPLETE = "load_more_load_complete";
    //GONE隐藏
    public static final String LOAD_MORE_GONE = "load_more_gone";

    public LayoutLoadMoreView(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        initView();
    }

    public LayoutLoadMoreView(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        this.mContext = mContext;
        initView();
    }

    public LayoutLoadMoreView(Context mContext, AttributeSet attrs, int defStyle) {
        super(mContext, attrs, defStyle);
        this.mContext = mContext;
        initView();
    }

    private void initView() {
        // Inflating with a null root ignores the layout's own root params, so explicit params are
        // set next: match parent width and wrap content height.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_class_load_more, null);
        FrameLayout.LayoutParams mParamsLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mRootView.setLayoutParams(mParamsLayout);
        //初始化各类布局
        load_more_loading_view_app = mRootView.findViewById(R.id.load_more_loading_view_app);
        load_more_load_fail_view_app = mRootView.findViewById(R.id.load_more_load_fail_view_app);
        load_more_load_end_view_app = mRootView.findViewById(R.id.load_more_load_end_view_app);
        load_more_load_complete_view_app = mRootView.findViewById(R.id.load_more_load_complete_view_app);
        // The inflated layout becomes the only child of this LinearLayout.
        addView(mRootView);
    }

    /**
     * 判断加载更多状态来区分显示布局
     *
     * @param type
     */
    private int showStatus(String type, String status) {
        // Returns VISIBLE only when status equals type exactly. A null status compares unequal and
        // gives GONE. Example: status "load_more_load_end" makes only the end panel visible.
        int visibility = View.VISIBLE;
        if (!type.equals(status)) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }
        return visibility;
    }

    /**
     * 显示加载更多view的布局
     * status这里是参数类型，用来区分是显示哪种
     */
    public void showLoadMoreView(String status) {
        // If a panel is null, for example when its id is missing from the layout, the exception is
        // printed. Panels set before the failure keep their new visibility, and panels after it
        // keep their old one.
        try {
            load_more_loading_view_app.setVisibility(showStatus(LOAD_MORE_LOADING, status));
            load_more_load_fail_view_app.setVisibility(showStatus(LOAD_MORE_LOAD_FAIL, status));
            load_more_load_end_view_app.setVisibility(showStatus(LOAD_MORE_LOAD_END, status));
            load_more_load_complete_view_app.setVisibility(showStatus(LOAD_MORE_LOAD_COMPLETE, status));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
