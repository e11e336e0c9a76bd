/*
 * Web page screen that shows either an address given by the caller or a content item's link
 * fetched from the server. bindView reads newsId, title and baseUrl from the intent and sets X5
 * loader options through QbSdk. It also installs a chrome client that closes the loading dialog at
 * full progress. When baseUrl is empty, getContentData asks for the item's details and loads the
 * first entry's link, passing it through dealLoginUrl to add sign parameters when it contains
 * "gzsj". Back presses on the title bar, on the second back icon or on the hardware key step back
 * through page history, and finish the activity when no history is left.
 */
package com.dralenix.zxg.xhsy.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.dralenix.zxg.commonlibrary.utils.encrypt_decrypt.md5.MD5Encoder;
import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.app.BaseApplication;
import com.dralenix.zxg.xhsy.base.BaseActivity;
import com.dralenix.zxg.xhsy.base.BasePresenter;
import com.dralenix.zxg.xhsy.dao.UserSp;
import com.dralenix.zxg.xhsy.entity.PageItemDetailsEntity;
import com.dralenix.zxg.xhsy.entity.UserEntity;
import com.dralenix.zxg.xhsy.net.HttpClient;
import com.dralenix.zxg.xhsy.net.RxSchedulers;
import com.dralenix.zxg.xhsy.utils.FileUtils1;
import com.dralenix.zxg.xhsy.widget.CommonWebView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.security.SecureRandom;
import java.util.HashMap;

import me.jessyan.autosize.AutoSizeCompat;

public class CommonWebActivity extends BaseActivity {

    @BindView(R.id.commonWebView)
    CommonWebView commonWebView;
    @BindView(R.id.ll_top_title)
    LinearLayout llTopTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back_new)
    ImageView iv_back_new ;

    /**
     * Title from the intent, shown in the title bar.
     */
    private String mNewsName = "";
    /**
     * Address from the caller. When it is non-empty it is loaded directly and no detail request is
     * made.
     */
    private String baseUrl = "" ;

    /**
     * Content id from the intent. It defaults to 0 when the extra is absent.
     */
    private int mNewsId;

    /**
     * Link loaded after a successful detail request, possibly with sign parameters appended. The
     * progress callback compares the current page address against it.
     */
    private String mUrl = "";

    @Override
    public void bindView(Bundle savedInstanceState) {


        Intent intent = getIntent();
        mNewsId = intent.getIntExtra("newsId", 0);
        mNewsName = intent.getStringExtra("title");
        baseUrl = intent.getStringExtra("baseUrl");
        tvTitle.setText(mNewsName);

        HashMap<String, Object> map = new HashMap<>();
        // These options are handed to the X5 SDK before any page is loaded.
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        commonWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // Each progress value below 100 runs the reload check, and reaching 100 closes the
                // loading dialog.
                if (newProgress != 100) {
                    webView.getUrl();

                    // mUrl is set only once getContentData succeeds, so for a directly loaded
                    // baseUrl it stays empty and nothing is reloaded.
                    if (!TextUtils.isEmpty(mUrl)) {
                        // Trace: while on mUrl with the flag false, nothing happens. Navigating to
                        // page B sets the flag. Returning to mUrl reloads once and clears the
                        // flag, so later progress events on mUrl do not reload again.
                        if (mUrl.equals(webView.getUrl())) {
                            if (mIsLoadHomePage) {
                                // 重新刷新页面一次。
                                webView.reload();
                                mIsLoadHomePage = false;
                            }
                        } else {
                            mIsLoadHomePage = true;
                        }
                    }
                } else {
                    hideLoadingDialog();
                }
                super.onProgressChanged(webView, newProgress);
            }
        });


        // An empty or null baseUrl sends the page through the detail request; otherwise the
        // address loads at once.
        if (TextUtils.isEmpty(baseUrl)) {
            getContentData(mNewsId);
        } else {
            commonWebView.loadUrl(baseUrl);
        }
    }


    @OnClick({R.id.ll_top_title, R.id.iv_back_new})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_top_title: {

                // With history, the view goes back one page; without it, the view is destroyed and
                // the activity finishes. In both cases the arrow and title then turn blue.
                if (commonWebView.canGoBack()) {
                    commonWebView.goBack(); //goBack()表示返回WebView的上一页面
                } else {
                    commonWebView.destroy();
                    finish();
                }
                switchBtnStyle();

                break;
            }
            // The second back icon navigates the same way but leaves the title bar style
            // unchanged.
            case R.id.iv_back_new : {

                if (commonWebView.canGoBack()) {
                    commonWebView.goBack(); //goBack()表示返回WebView的上一页面
                } else {
                    commonWebView.destroy();
                    finish();
                }

                break ;
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes back in the page history and consumes the event; with no
        // history it finishes the activity before the default handling runs. Other keys are left
        // to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && commonWebView.canGoBack()) {
            commonWebView.goBack(); //goBack()表示返回WebView的上一页面
            return true;
        }else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * getResources here runs the AutoSize conversion in the override below before the drawable and
     * color are read.
     */
    private void switchBtnStyle() {
        ivBack.setImageDrawable(getResources().getDrawable(R.mipmap.i_back_blue));
        tvTitle.setTextColor(getResources().getColor(R.color.blue));
    }

    /**
     * Sends the app's version name, fixed values, the id and the saved user's community id. A page
     * load happens only when the response has code 0, a non-empty data list and a non-empty
     * hrefUrl on its first entry. Errors and any other response load nothing.
     */
    private void getContentData(long dataId) {

        String versionNameStr = (String) BaseApplication.getAppVersionInfo("versionName");
        // Stays null when no user info is saved, and is sent as null.
        Long communityId = null ;
        if (null != UserSp.getUserInfo() && null != UserSp.getUserInfo().getUser()){
            communityId = UserSp.getUserInfo().getUser().getCommunityId() ;
        }
        HttpClient.getHttpManager().getApiService()
                .getListItemDetails1(versionNameStr, "1", 3, "1.0.0", dataId, communityId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<PageItemDetailsEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PageItemDetailsEntity entity) {
                        if (entity != null && entity.getCode() == 0) {
                            if (entity.getData() != null && entity.getData().size() != 0) {
                                if (entity.getData().get(0).getHrefUrl() != null && !"".equals(entity.getData().get(0).getHrefUrl())) {
                                    mUrl = entity.getData().get(0).getHrefUrl();
                                    // Only links containing "gzsj" receive the sign parameters;
                                    // other links load unchanged.
                                    if (mUrl.indexOf("gzsj") != -1) {
                                        mUrl = dealLoginUrl(mUrl);
                                    }
                                    Log.i("WebDetail", "do this commonWebView--->>>>final  jump url:" + mUrl);
                                    commonWebView.loadUrl(mUrl);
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
     * Set when the view moves away from mUrl and cleared after the one reload on return (see
     * onProgressChanged).
     */
    private boolean mIsLoadHomePage = false;

    /**
     * Clears the view's history and cache, after a null check on the view, and then FileUtils1's
     * web cache data.
     */
    private void clearWebData() {
        if (commonWebView != null) {
            commonWebView.clearHistory();
            commonWebView.clearCache(true);
        }
        FileUtils1.clearWebViewCacheData();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_common_web;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public Resources getResources() {

        // Both density conversions run on every call before the resources are returned. The second
        // call takes 1920 as the design size measured along the width.
        AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
        AutoSizeCompat.autoConvertDensity(super.getResources(), 1920, true);
        return super.getResources();
    }


    /**
     * 对登录地址追加签名参数
     */
    private String dealLoginUrl(String url){


        Log.i("WebDetail","do this comview url  is : "+url);
        // Without saved user info (logged out) there is no tenant, and the link stays as it is.
        UserEntity userInfo = UserSp.getUserInfo();
        String tenantId = userInfo == null || userInfo.getUser() == null ? null : userInfo.getUser().getChannelId() ;
        Log.i("WebDetail", "tenantId is : "+tenantId) ;
        if (TextUtils.isEmpty(tenantId)){
            return url ;
        }

        // nextInt(900000) yields 0 to 899999, so the nonce always has six digits, from 100000 to
        // 999999.
        int nonce = 100000 + NONCE_RANDOM.nextInt(900000);
        String timestamp = String.valueOf(System.currentTimeMillis());

        // The signed text is the secret, nonce and timestamp joined without separators, for
        // example secret + "123456" + "1712345678901". Its MD5 is sent as sign, so the receiver
        // must rebuild it in the same order.
        String source = APP_SECRET+nonce+timestamp ;
        String sign = MD5Encoder.EncoderByMd5(source) ;

        Log.i("WebDetail","do this --->>>>>sign : "+sign) ;

        // A report link is redirected to the login path and keeps its original route in the router
        // parameter. For example, ".../screenLargeReport" becomes
        // ".../login?appId=...&nonce=...&tenantId=...&router=screenLargeReport&timestamp=...&sign=...".
        if (url.contains("screenLargeReport")){


            url = url.replace("screenLargeReport","login") ;

            url = url + "?appId="+APPID+"&nonce="+nonce+"&tenantId="+tenantId+"&router=screenLargeReport&timestamp="+timestamp+"&sign="+sign ;

        } else {
            url = url + "?appId=" + APPID + "&nonce=" + nonce + "&tenantId=" + tenantId + "&timestamp=" + timestamp + "&sign=" + sign;
        }


        return url ;
    }


    /**
     * One shared generator serves every nonce.
     */
    private static final SecureRandom NONCE_RANDOM = new SecureRandom();

    /**
     * App id that goes into the query string; the secret below is used only inside the signature.
     */
    private final String APPID = "YOUR_APP_ID" ;
    private final String APP_SECRET = "YOUR_APP_SECRET" ;
}
