package com.dorvetra.migu.xbly.module.user.bean;

import com.dorvetra.migu.xbly.module.net.bean.ResultBean;

/**
 * Answer of scan/login (the TV's QR login): only its result code and message are read.
 */
public class OttLoginbean extends ResultBean {
}
