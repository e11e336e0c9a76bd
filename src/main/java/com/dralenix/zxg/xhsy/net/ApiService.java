/*
 * Declares the server calls as a Retrofit interface, which HttpClient turns into a working object
 * with Retrofit.create. Each method returns an RxJava2 Observable that sends its request when
 * subscribed and emits the response body decoded into the named entity. Most calls are
 * form-encoded POSTs whose @Field names become the form keys, and many repeat the same client
 * fields (appVersion, productNode, platFrom, platVersion) plus communityId. Every request passes
 * through HttpClient's TokenInterceptor, which adds the session header to calls that have a body
 * and can fail a call before it is sent or after the reply arrives.
 */
package com.dralenix.zxg.xhsy.net;

import com.dralenix.zxg.xhsy.entity.AppInfoEntity;
import com.dralenix.zxg.xhsy.entity.HomeAutoPlayResourceEntity;
import com.dralenix.zxg.xhsy.entity.HomeInfoEntity;
import com.dralenix.zxg.xhsy.entity.HomeTabEntity;
import com.dralenix.zxg.xhsy.entity.HomeTabModuleDetailsEntity;
import com.dralenix.zxg.xhsy.entity.HomeTabModuleDetailsListEntity;
import com.dralenix.zxg.xhsy.entity.HomeTemplateContentEntity;
import com.dralenix.zxg.xhsy.entity.HomeTemplateEntity;
import com.dralenix.zxg.xhsy.entity.NoticeBroadEntity;
import com.dralenix.zxg.xhsy.entity.OtherEntity;
import com.dralenix.zxg.xhsy.entity.PageItemDetailsEntity;
import com.dralenix.zxg.xhsy.entity.RegisterQRCodeSignEntity;
import com.dralenix.zxg.xhsy.entity.StatisticsEntity;
import com.dralenix.zxg.xhsy.entity.UserAccountInvalidEntity;
import com.dralenix.zxg.xhsy.entity.UserEntity;
import com.dralenix.zxg.xhsy.entity.WeatherEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * 登录请求
     *
     * @param mobilePhone 用户账号
     * @param password    密码
     * @param ip          ip地址
     * @param longitude   经度
     * @param latitude    纬度
     * @param communityId 社区id
     * @param source      接口参数
     * @param imei        手机设备Imei
     * @param macAddress  手机mac地址
     * @return Observable<UserEntity>
     */


    @FormUrlEncoded
    @POST(Api.login_http)
    Observable<UserEntity> login(@Field("appVersion") String appVersion, @Field("productNode") String productNode, @Field("platFrom") int platFrom, @Field("platVersion") String platVersion,
                                 @Field("mobilePhone") String mobilePhone, @Field("password") String password, @Field("longitude") int longitude, @Field("latitude") int latitude,
                                 @Field("communityId") Long communityId, @Field("ip") String ip, @Field("source") int source, @Field("imei") String imei,
                                 @Field("deviceId") String deviceId, @Field("deviceModel") String deviceModel, @Field("macAddress") String macAddress);

    /**
     * 天气请求
     *
     * @return Observable<WeatherEntity>
     */


    @POST(Api.api_weather)
    Observable<WeatherEntity> getWeather();


    /**
     * 首页自动播放的资源
     *
     * @return
     */

    @FormUrlEncoded
    @POST(Api.home_auto_play_resources_http)
    Observable<HomeAutoPlayResourceEntity> getHomeAutoPlayResources(@Field("appVersion") String appVersion, @Field("productNode") String productNode,
                                                                    @Field("platFrom") int platFrom, @Field("platVersion") String platVersion, @Field("communityId") Long communityId,
                                                                    @Field("menuKey") String menuKey, @Field("interfaceCountFlag") boolean interfaceCountFlag, @Field("level") String level,
                                                                    @Field("templateId") int templateId);


    /**
     * 首页Tab
     *
     * @return
     */

    @FormUrlEncoded
    @POST(Api.home_tab_http)
    Observable<HomeTabEntity> getHomeTabHttp(@Field("appVersion") String appVersion, @Field("productNode") String productNode,
                                             @Field("platFrom") int platFrom, @Field("platVersion") String platVersion, @Field("communityId") Long communityId);


    /**
     * 首页信息
     *
     * @return
     */

    @FormUrlEncoded
    @POST(Api.homeinfo_http)
    Observable<HomeInfoEntity> getHomeInfoHttp(@Field("appVersion") String appVersion, @Field("productNode") String productNode,
                                               @Field("platFrom") int platFrom, @Field("platVersion") String platVersion, @Field("communityId") Long communityId);


    /**
     * 首页模块列表入口
     *
     * @return
     */

    @FormUrlEncoded
    @POST(Api.home_tab_module_http)
    Observable<HomeTabModuleDetailsEntity> getHomeModuleDetails(@Field("appVersion") String appVersion, @Field("productNode") String productNode,
                                                                @Field("platFrom") int platFrom, @Field("platVersion") String platVersion,
                                                                @Field("moduleId") String moduleId, @Field("communityId") Long communityId,
                                                                @Field("menuKey") String menuKey, @Field("interfaceCountFlag") boolean interfaceCountFlag, @Field("level") String level);


    /**
     * 首页模块详情列表入口(新闻)
     *
     * @return
     */

    @FormUrlEncoded
    @POST(Api.home_tab_module_details_list_http)
    Observable<HomeTabModuleDetailsListEntity> getHomeModuleDetailsList(@Field("appVersion") String appVersion, @Field("productNode") String productNode,
                                                                        @Field("platFrom") int platFrom, @Field("platVersion") String platVersion,
                                                                        @Field("columnId") Long columnId, @Field("communityId") Long communityId, @Field("menuKey") String menuKey,
                                                                        @Field("interfaceCountFlag") boolean interfaceCountFlag, @Field("level") String level);

    /**
     * 首页模块详情列表入口(通知)
     *
     * @return
     */

    @FormUrlEncoded
    @POST(Api.home_tab_module_details_list_http)
    Observable<HomeTabModuleDetailsListEntity> getHomeModuleDetailsList1(@Field("appVersion") String appVersion, @Field("productNode") String productNode,
                                                                         @Field("platFrom") int platFrom, @Field("platVersion") String platVersion,
                                                                         @Field("columnId") long columnId, @Field("communityId") Long communityId );

    /**
     * 首页列表详情入口(新闻)
     *
     * @return
     */

    @FormUrlEncoded
    @POST(Api.list_item_details_http)
    Observable<PageItemDetailsEntity> getListItemDetails(@Field("appVersion") String appVersion, @Field("productNode") String productNode,
                                                         @Field("platFrom") int platFrom, @Field("platVersion") String platVersion,
                                                         @Field("newsId") long newsId, @Field("communityId") Long communityId,
                                                         @Field("menuKey") String menuKey, @Field("interfaceCountFlag") boolean interfaceCountFlag,
                                                         @Field("level") String level);

    //列表详情入口
    @FormUrlEncoded
    @POST(Api.list_item_details_http)
    Observable<PageItemDetailsEntity> getListItemDetails1(@Field("appVersion") String appVersion, @Field("productNode") String productNode,
                                                          @Field("platFrom") int platFrom, @Field("platVersion") String platVersion,

                                                          @Field("newsId") long newsId, @Field("communityId") Long communityId,
                                                          @Field("menuKey") String menuKey, @Field("interfaceCountFlag") boolean interfaceCountFlag,
                                                          @Field("level") String level, @Field("page") Integer page, @Field("limit") Integer limit);


    //列表详情入口
    @FormUrlEncoded
    @POST(Api.list_item_details_http)
    Observable<PageItemDetailsEntity> getListItemDetails1(@Field("appVersion") String appVersion, @Field("productNode") String productNode,
                                                          @Field("platFrom") int platFrom, @Field("platVersion") String platVersion,
                                                          @Field("newsId") long newsId, @Field("communityId") Long communityId);


    /**
     * 注册扫码接口
     *
     * @return
     */
    @FormUrlEncoded
    @POST(Api.register_QRCode_sign_http)
    Observable<RegisterQRCodeSignEntity> getRegisterQRCodeSignInfo(@Field("deviceTypeCode") String deviceTypeCode,
                                                                   @Field("sign") String sign);


    /**
     * 通知Tab
     *
     * @param isNeedData
     * @return
     */

    @POST(Api.notice_broad)
    @FormUrlEncoded
    Observable<NoticeBroadEntity> getNoticeData(@Field("isNeedData") boolean isNeedData);


    /**
     * Sends only the shared client fields and communityId. With a null communityId the form body
     * carries just the four client fields.
     */
    @FormUrlEncoded
    @POST(Api.homepage_template_list_http)
    Observable<HomeTemplateEntity> getHomepageTemplateList(@Field("appVersion") String appVersion, @Field("productNode") String productNode,
                                                           @Field("platFrom") int platFrom, @Field("platVersion") String platVersion,
                                                           @Field("communityId") Long communityId);


    /**
     * homepageTemplateId is a boxed Long, so passing null drops it from the form. For example,
     * communityId 7 with a null template id sends the client fields plus communityId=7 only.
     */
    @FormUrlEncoded
    @POST(Api.homepage_content_http)
    Observable<HomeTemplateContentEntity> getHomepageContent(@Field("appVersion") String appVersion, @Field("productNode") String productNode,
                                                             @Field("platFrom") int platFrom, @Field("platVersion") String platVersion,
                                                             @Field("communityId") Long communityId, @Field("homepageTemplateId") Long homepageTemplateId);

    /**
     * A GET has no request body, so TokenInterceptor adds no sessionId header here. Its path is
     * also on the interceptor's exemption list, so it runs even when no user is stored.
     */
    @GET(Api.other_http)
    Observable<OtherEntity> getOtherInfo();

    /**
     * 查询app的版本信息
     *
     * @param appVersion  app的版本号
     * @param productNode 产品号
     * @param platFrom    平台来源：0.安卓；1.IOS
     * @param platVersion 平台的版本号
     * @return
     */
    @FormUrlEncoded
    @POST(Api.app_info_http)
    Observable<AppInfoEntity> getAppInfo(@Field("appVersion") String appVersion, @Field("productNode") String productNode,
                                         @Field("platFrom") int platFrom, @Field("platVersion") String platVersion);


    /**
     * 上传用户操作记录
     */

    @FormUrlEncoded
    @POST(Api.statistics_http)
    Observable<StatisticsEntity> statisticsHttp(@Field("platFrom") int platFrom, @Field("sign") String sign);

    /**
     * 查询帐号是否失效
     */
    @FormUrlEncoded
    @POST(Api.user_invalid)
    Observable<UserAccountInvalidEntity> getUserAccountInvalidData(@Field("platFrom") int platFrom);

}
