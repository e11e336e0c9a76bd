/*
 * Builds one shared Retrofit ApiService on an OkHttp client whose interceptor attaches the session
 * id, refuses calls that need a login when no user session is stored, and treats a server code of
 * 99 as a forced logout. The nested holder creates the single HttpClient the first time
 * getHttpManager is called. Its constructor builds the OkHttp client before Retrofit because
 * Retrofit is handed that client. A logout is signalled by posting a tagged string on the default
 * EventBus, and the failed call reaches the subscriber as an IOException.
 */
package com.dralenix.zxg.xhsy.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dralenix.zxg.xhsy.app.BaseApplication;
import com.dralenix.zxg.xhsy.constant.Constants;
import com.dralenix.zxg.xhsy.dao.UserSp;
import com.dralenix.zxg.xhsy.entity.UserEntity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HttpClient {

    /**
     * Static and built once by initOkHttpClient, so every ApiService call shares its connection
     * pool and timeouts.
     */
    private static OkHttpClient mOkHttpClient = null;


    /**
     * Assigned in the constructor and null until getHttpManager first loads the holder.
     */
    private static ApiService mApiService = null;


    /**
     * Default charset for reading a response body whose Content-Type names none.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private Context context;

    private HttpClient() {
        initOkHttpClient();
        // Scalars is registered before Gson because Gson accepts any type: a String or boxed
        // primitive return type is read as raw text, and entity types such as UserEntity fall
        // through to Gson. The base URL comes from the api.host system property, with a fixed host
        // used when the property is unset.
        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(System.getProperty("api.host", "http://203.0.113.10:8871/"))
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mApiService = retrofit
                .create(ApiService.class);
    }

    public static HttpClient getHttpManager() {
        return HttpHelper.httpManager;
    }

    public ApiService getApiService() {
        return mApiService;
    }

    public ApiService getApiService(Context context) {
        this.context = context;
        return mApiService;
    }

    private void initOkHttpClient() {
        if (mOkHttpClient == null) {
            // Connect, read and write may each wait up to 24 seconds. addInterceptor installs
            // TokenInterceptor as an application interceptor, so it runs once per call, outside
            // redirects and retries.
            OkHttpClient.Builder builder = new OkHttpClient()
                    .newBuilder()
                    .connectTimeout(24, TimeUnit.SECONDS)
                    .readTimeout(24, TimeUnit.SECONDS)
                    .writeTimeout(24, TimeUnit.SECONDS)
                    .addInterceptor(new TokenInterceptor())
                    ;

            mOkHttpClient = builder.build();

        }
    }

    //自定义拦截器
    private class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {

            Request request = chain.request();
            RequestBody requestBody = request.body();
            // Only requests with a body get the header, so GET calls pass through unchanged.
            // Rebuilding with post(requestBody) keeps them as POST, the method every bodied call
            // in ApiService uses.
            if (requestBody != null) {
                Request.Builder requestBuilder = request.newBuilder();
                // header replaces any earlier sessionId value instead of adding a second one.
                requestBuilder.header("sessionId", BaseApplication.mSessionId);
                if (BaseApplication.IS_OPEN_HTTP_LOG) {
                    Log.i("RetrofitConfig", "sessionId header set");
                }
                request = requestBuilder
                        .post(requestBody)
                        .build();
            }
            String urlStr = request.url().toString(); //获取访问的地址
            //登录、注册扫码等无需token的请求不检查用户信息，其余请求需要用户已登录
            if (!TextUtils.isEmpty(urlStr) && !urlStr.contains(Api.login_http)
                    && !urlStr.contains(Api.register_QRCode_sign_http)
                    && !urlStr.contains(Api.other_http)
                    && !urlStr.contains(Api.app_info_http)) {
                // A stored user counts only when the nested user and the session id are both
                // present. For example, a saved entity with an empty session id still posts the
                // logout, and the request never reaches the network.
                UserEntity userEntity = UserSp.getUserInfo(); //获取用户信息
                if (userEntity == null || userEntity.getUser() == null || TextUtils.isEmpty(userEntity.getSessionId())) {
                    //退出登录
                    EventBus.getDefault().post("loginOut", Constants.LOGIN_OUT_EVENT_TAG);
                    // Fails the call, so the caller's onError runs
                    throw new IOException("no user session");
                }
            }
            Response response = chain.proceed(request);
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                BufferedSource source = responseBody.source();
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.getBuffer();
                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                // Without a Content-Type header the body is neither logged nor checked for code
                // 99.
                if (contentType != null) {
                    //response的数据转换
                    charset = contentType.charset(UTF8);
                    String bodyString = null;
                    if (charset != null) {
                        // Reading a clone leaves the buffered bytes in place, so the response
                        // converter still receives the full body.
                        bodyString = buffer.clone().readString(charset);
                    }
                    if (BaseApplication.IS_OPEN_HTTP_LOG) {
                        Log.i("body---------->", request.url() + "");
                        Log.i("body---------->", bodyString);
                    }
                    if (bodyString != null && !"".equals(bodyString)) {
                        try {
                            JSONObject jsonObject = new JSONObject(bodyString);
                            // optInt gives 0 when code is missing or not numeric, so only an
                            // explicit 99 is treated as an expired session.
                            int code = jsonObject.optInt("code");
                            if (code == 99) {
                                UserSp.clearUserInfo();
                                // Blanking the in-memory id means later requests stop sending the
                                // old session in their header.
                                BaseApplication.mSessionId = "";
                                EventBus.getDefault().post("loginOut", Constants.LOGIN_OUT_EVENT_TAG);
                                // The response is closed because nothing downstream will read it.
                                // The IOException that follows is not caught below, since that
                                // catch takes only JSONException.
                                response.close();
                                throw new IOException("session expired");
                            }
                        } catch (JSONException e) {
                            // Not a JSON object: the response goes on to the caller's converter
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Returned with its body still fully readable by the caller, because only a clone was
            // consumed.
            return response;
        }
    }


    //日志拦截器
    private Interceptor loggingInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            RequestBody requestBody = request.body();
            Buffer requestBuffer = new Buffer();
            if (requestBody != null) {
                requestBody.writeTo(requestBuffer);
                if (BaseApplication.IS_OPEN_HTTP_LOG) {
                    Log.w("RetrofitConfig", "intercept: "
                            + request.url()
                            + (request.body() != null ? "?" + parseParams(requestBody, requestBuffer) : ""));
                }
            } else {
                Log.d("LogTAG", "request.body() == null");
            }
            return chain.proceed(request);
        }
    };

    private static String parseParams(RequestBody body, Buffer requestBuffer) throws UnsupportedEncodingException {
        if (body != null) {
            MediaType mediaType = body.contentType();
            if (mediaType != null && !mediaType.toString().contains("multipart")) {
                return URLDecoder.decode(requestBuffer.readUtf8(), "UTF-8");
            }
        }
        return "null";
    }

    /**
     * 可以延迟求值的一个方法。
     * 只有当你需要这个单例的时候才创建。
     * 当调用getInstance的时候，实际涉及这个类的第一次引用的时候。
     * 虚拟机加载HttpHelper的时候会去初始化static的变量，保证了线程的安全性。
     */

    private static class HttpHelper {
        private static HttpClient httpManager = new HttpClient();
    }
}
