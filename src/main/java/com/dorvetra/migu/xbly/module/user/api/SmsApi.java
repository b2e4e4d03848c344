package com.dorvetra.migu.xbly.module.user.api;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;

import f.c.f_2;
import f.c.t;

import g.bm;

public interface SmsApi {
    /**
     * smsType and phoneNum are sent under these names. The payload comes back as a plain String
     * inside ResponseBean.
     */
    @f_2(a = "mgxbapp/sms/send")
    bm<ResponseBean<String>> sendSms(@t(a = "smsType") String smsType, @t(a = "phoneNum") String phone);
}
