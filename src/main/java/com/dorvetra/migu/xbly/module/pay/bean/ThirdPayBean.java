package com.dorvetra.migu.xbly.module.pay.bean;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;

/**
 * An order of the flavour's own pay channel: the channel's pay page.
 */
public class ThirdPayBean extends ResponseBean<ThirdPayBean.PayInfo> {

    public static class PayInfo {
        public String payUrl;
    }
}
