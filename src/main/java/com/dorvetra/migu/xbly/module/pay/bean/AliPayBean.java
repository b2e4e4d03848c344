package com.dorvetra.migu.xbly.module.pay.bean;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;

/**
 * An Alipay order made by the backend: the signed order string.
 */
public class AliPayBean extends ResponseBean<String> {
}
