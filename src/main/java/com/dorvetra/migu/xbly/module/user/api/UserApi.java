/*
 * Retrofit declarations of the user account endpoints: several login variants, registration,
 * profile read and update, password reset, pay-number and OAuth binding, points, an Aliyun STS
 * token, reading statistics and messages. Each method returns an RxJava 1 Observable. Most
 * responses come wrapped in ResponseBean with a typed payload, some in a bare ResultBean, and a
 * few as a plain bean. With Retrofit's RxJava adapter nothing is sent until the Observable is
 * subscribed.
 */
package com.dorvetra.migu.xbly.module.user.api;

import com.dorvetra.migu.xbly.base.bean.AliSTSBean;
import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.bean.ResponseListBean;
import com.dorvetra.migu.xbly.module.net.bean.ResultBean;
import com.dorvetra.migu.xbly.module.user.bean.OttLoginbean;
import com.dorvetra.migu.xbly.module.user.bean.PointBean;
import com.dorvetra.migu.xbly.module.user.bean.ReadInfoBean;
import com.dorvetra.migu.xbly.module.user.bean.UserMessageBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

import java.util.Map;

public interface UserApi {

    @GET("mgxbapp/user/loginout")
    Observable<ResultBean> logout();

    /**
     * The only method here that sends its input as a request body; the body is passed through
     * unchanged.
     */
    @POST("mgxbapp/user/huawei/login")
    Observable<ResponseBean<UserInfo>> huaweiLogin(@Body RequestBody requestBody);

    @GET("mgxbapp/scan/login")
    Observable<OttLoginbean> scanLogin(@Query("token") String token);

    @GET("mgxbapp/user/mdn/login")
    Observable<ResponseBean<UserInfo>> mdnLogin(@Query("mdn") String mdn, @Query("password") String password);

    /**
     * All three values are sent as query parameters, so this POST carries no body.
     */
    @POST("mgxbapp/migu/bindPayMsisdn")
    Observable<ResponseBean<Boolean>> bindPayMsisdn(@Query("sessionId") String sessionId,
                                          @Query("validCode") String validCode,
                                          @Query("payMsisdn") String payMsisdn);

    @GET("mgxbapp/user/register")
    Observable<ResponseBean<UserInfo>> register(@QueryMap Map<String, String> map);

    @GET("mgxbapp/user/get/info")
    Observable<ResponseBean<UserInfo>> getUserInfo();


    @GET("mgxbapp/user/wechat/login")
    Observable<ResponseBean<UserInfo>> wechatLogin(@Query("code") String code);

    /**
     * Despite being a POST, the changed profile fields travel in the query string, not in a form
     * body.
     */
    @POST("mgxbapp/user/update/info")
    Observable<ResponseBean<UserInfo>> updateUserInfo(@QueryMap Map<String, String> map);

    @POST("mgxbapp/migu/unbindPayMsisdn")
    Observable<ResponseBean<Boolean>> unbindPayMsisdn();

    @GET("mgxbapp/user/reset/password")
    Observable<ResultBean> resetPassword(@QueryMap Map<String, String> map);

    @GET("mgxbapp/point/share")
    Observable<ResponseBean<PointBean>> getSharePoint();

    @GET("mgxbapp/user/forget/password")
    Observable<ResponseBean<UserInfo>> forgetPassword(@QueryMap Map<String, String> map);

    /**
     * Returns a bare AliSTSBean with no ResponseBean wrapper.
     */
    @GET("mgxbapp/aliyunSts/getToken")
    Observable<AliSTSBean> getAliyunStsToken();


    @GET("mgxbapp/oauth2/unbind")
    Observable<ResponseBean<UserInfo>> unbindOauth(@QueryMap Map<String, String> map);

    @GET("mgxbapp/user/getCollectAndTotalReadTime")
    Observable<ReadInfoBean> getCollectAndTotalReadTime();

    @GET("mgxbapp/oauth2/bind/unregistered")
    Observable<ResponseBean<UserInfo>> bindUnregisteredOauth(@QueryMap Map<String, String> map);

    @GET("mgxbapp/user/bind/mdnpwd")
    Observable<ResultBean> bindMdnPassword(@QueryMap Map<String, String> map);

    @GET("mgxbapp/oauth2/bind/registered")
    Observable<ResponseBean<UserInfo>> bindRegisteredOauth(@QueryMap Map<String, String> map);

    /**
     * This login and huaweiLogin are declared with o rather than f_2, and it sends a map where
     * huaweiLogin sends a single RequestBody body.
     */
    @POST("mgxbapp/user/verifyCode/login")
    Observable<ResponseBean<UserInfo>> verifyCodeLogin(@QueryMap Map<String, String> map);

    /**
     * The user's messages, newest first, page by page (1-based) of rows.
     */
    @GET("mgxbapp/user/message/list")
    Observable<ResponseListBean<UserMessageBean>> getMessageList(@Query("page") int page, @Query("rows") int rows);
}
