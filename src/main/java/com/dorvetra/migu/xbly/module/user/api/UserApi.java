package com.dorvetra.migu.xbly.module.user.api;

import com.dorvetra.migu.xbly.base.bean.AliSTSBean;
import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.bean.ResultBean;
import com.dorvetra.migu.xbly.module.user.bean.OttLoginbean;
import com.dorvetra.migu.xbly.module.user.bean.PointBean;
import com.dorvetra.migu.xbly.module.user.bean.ReadInfoBean;

import e.aq;

import f.c.a_2;
import f.c.f_2;
import f.c.o;
import f.c.t;
import f.c.u_2;

import g.bm;

import java.util.Map;

/**
 * Every path here is relative, with no leading slash, and methods that take no arguments send only
 * what the path itself names.
 */
public interface UserApi {

    @f_2(a = "mgxbapp/user/loginout")
    bm<ResultBean> logout();

    @o(a = "mgxbapp/user/huawei/login")
    bm<ResponseBean<UserInfo>> huaweiLogin(@a_2 aq requestBody);

    @f_2(a = "mgxbapp/scan/login")
    bm<OttLoginbean> scanLogin(@t(a = "token") String token);

    /**
     * mdn and password are sent as two separate named values, "mdn" and "password".
     */
    @f_2(a = "mgxbapp/user/mdn/login")
    bm<ResponseBean<UserInfo>> mdnLogin(@t(a = "mdn") String mdn, @t(a = "password") String password);

    /**
     * All three values are sent under these exact names. The Boolean in the response carries the
     * server's answer for the bind.
     */
    @o(a = "mgxbapp/migu/bindPayMsisdn")
    bm<ResponseBean<Boolean>> bindPayMsisdn(@t(a = "sessionId") String sessionId,
                                          @t(a = "validCode") String validCode,
                                          @t(a = "payMsisdn") String payMsisdn);

    /**
     * The map's keys and values go out as given. No key is checked or required here, so callers
     * must supply whatever the endpoint expects.
     */
    @f_2(a = "mgxbapp/user/register")
    bm<ResponseBean<UserInfo>> register(@u_2 Map<String, String> map);

    @f_2(a = "mgxbapp/user/get/info")
    bm<ResponseBean<UserInfo>> getUserInfo();


    @f_2(a = "mgxbapp/user/wechat/login")
    bm<ResponseBean<UserInfo>> wechatLogin(@t(a = "code") String code);

    @o(a = "mgxbapp/user/update/info")
    bm<ResponseBean<UserInfo>> updateUserInfo(@u_2 Map<String, String> map);

    /**
     * Takes nothing, unlike bindPayMsisdn, so nothing in this call says which number to unbind.
     */
    @o(a = "mgxbapp/migu/unbindPayMsisdn")
    bm<ResponseBean<Boolean>> unbindPayMsisdn();

    @f_2(a = "mgxbapp/user/reset/password")
    bm<ResultBean> resetPassword(@u_2 Map<String, String> map);

    @f_2(a = "mgxbapp/point/share")
    bm<ResponseBean<PointBean>> getSharePoint();

    @f_2(a = "mgxbapp/user/forget/password")
    bm<ResponseBean<UserInfo>> forgetPassword(@u_2 Map<String, String> map);

    @f_2(a = "mgxbapp/aliyunSts/getToken")
    bm<AliSTSBean> getAliyunStsToken();


    /**
     * The unbind, bind/unregistered and bind/registered calls all take a free-form map and return
     * the resulting UserInfo.
     */
    @f_2(a = "mgxbapp/oauth2/unbind")
    bm<ResponseBean<UserInfo>> unbindOauth(@u_2 Map<String, String> map);

    @f_2(a = "mgxbapp/user/getCollectAndTotalReadTime")
    bm<ReadInfoBean> getCollectAndTotalReadTime();

    @f_2(a = "mgxbapp/oauth2/bind/unregistered")
    bm<ResponseBean<UserInfo>> bindUnregisteredOauth(@u_2 Map<String, String> map);

    @f_2(a = "mgxbapp/user/bind/mdnpwd")
    bm<ResultBean> bindMdnPassword(@u_2 Map<String, String> map);

    @f_2(a = "mgxbapp/oauth2/bind/registered")
    bm<ResponseBean<UserInfo>> bindRegisteredOauth(@u_2 Map<String, String> map);

    /**
     * This login and huaweiLogin are declared with o rather than f_2, and it sends a map where
     * huaweiLogin sends a single aq body.
     */
    @o(a = "mgxbapp/user/verifyCode/login")
    bm<ResponseBean<UserInfo>> verifyCodeLogin(@u_2 Map<String, String> map);
}
