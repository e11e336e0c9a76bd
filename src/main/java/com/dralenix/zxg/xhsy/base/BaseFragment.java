/*
 * Base for the app's fragments: it attaches a presenter, creates the root view once and reuses it
 * when the view is recreated, binds views with ButterKnife and prepares a loading dialog.
 * Subclasses supply the presenter and layout through IBase and continue their setup in bindView,
 * called from onViewCreated. The presenter and jumpDisposables are released in onDestroy, while
 * view bindings are released in onDestroyView.
 */
package com.dralenix.zxg.xhsy.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dralenix.zxg.commonlibrary.widget.toast.ToastUtil;
import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.inter.HomeFragmentCallback;
import com.dralenix.zxg.xhsy.inter.mvp.IBase;
import com.dralenix.zxg.xhsy.inter.mvp.IBaseView;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseFragment<T extends BasePresenter<? extends IBaseView>>  extends Fragment implements IBase {
    private static final String TAG = "Fragmentation";
    protected BasePresenter mPresenter;

    protected ToastUtil toastUtil;
    private Dialog loading = null;
    protected View  mRootView;// 总的布局-放在最外层的view--也就是createView创建的view
    public HomeFragmentCallback mHomeFragmentCallback;
    private Unbinder unbinder;
    // The column requests of a card tap: disposed with the fragment, so no late answer opens a page.
    protected final CompositeDisposable jumpDisposables = new CompositeDisposable();
    /**
     * 首页模板id
     */
    private Long mHomePageTemplateId = 0L;

    public Long getHomePageTemplateId() {
        return mHomePageTemplateId;
    }

    public void setTemplateId(Long templateId) {
        this.mHomePageTemplateId = templateId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Attached before super.onCreate, so the presenter already holds its view while the
        // framework's create steps run.
        mPresenter = getPresenter();
        if (null != mPresenter && this instanceof IBaseView) {
            mPresenter.attach((IBaseView) this);
        }
        super.onCreate( savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A kept root view is detached from its old container so the framework can add it again.
        // createView runs only for the first view, so state held in the view survives a return
        // from the back stack.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        } else {
            mRootView = createView(inflater, container, savedInstanceState);
        }
        // Rebound every time because onDestroyView releases the bindings; the toast helper and
        // dialog are recreated for each view as well.
        unbinder = ButterKnife.bind(this, mRootView);
        toastUtil = new ToastUtil(getActivity());
        // Uses the second dialog style, whose message view is tv_load_dialog rather than the
        // activity's tv_loadingMsg.
        loading = toastUtil.getMyProgressDialog2();
        mContext=mRootView.getContext();
        return mRootView;
    }

    protected Context mContext;
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getContentLayout(), container, false);
    }

    /**
     * Returns the kept root even between onDestroyView and the next onCreateView, unlike the
     * framework's own getView.
     */
    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindView(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (null != mPresenter && this instanceof IBaseView) {
            mPresenter.detachView();
            mPresenter=null;
        }
        mContext=null;
        // clear disposes the current requests but leaves the container usable, unlike dispose.
        jumpDisposables.clear();
        super.onDestroy();
    }

    /**
     * 显示 Loading Dialog
     */
    protected void showLoadingDialog() {
        // Unlike the activity version there is no finishing check; only a null dialog is skipped.
        if (loading != null) {
            loading.show();
        }
    }

    /**
     * 显示 Loading Dialog
     *
     * @param title Loading Dialog 的提示文字
     */
    protected void showLoadingDialog(String title) {
        if (loading != null) {
            TextView tv = loading.findViewById(R.id.tv_load_dialog);
            tv.setText(title);
            loading.show();
        }
    }

    /**
     * 隐藏 Loading Dialog
     */
    protected void hideLoadingDialog() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Any failure while unbinding is printed and ignored, so the view teardown still
            // finishes.
            unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stored as given; code that uses mHomeFragmentCallback must allow for null when this was
     * never called.
     */
    public void setHomeFragmentCallback(HomeFragmentCallback homeFragmentCallback){
        this.mHomeFragmentCallback=homeFragmentCallback;
    }

}
