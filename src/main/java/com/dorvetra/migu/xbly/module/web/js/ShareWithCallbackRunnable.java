/*
 * Runs one share of a page-supplied ShareBean: when run, it passes the bean's title, description,
 * picture, url and type, along with the BaseJsFunction's activity, to ShareManager.shareByChannel.
 */
package com.dorvetra.migu.xbly.module.web.js;

import com.dorvetra.migu.xbly.module.web.bean.ShareBean;
import com.dorvetra.migu.xbly.utils.ShareManager;

class ShareWithCallbackRunnable implements Runnable {
    final BaseJsFunction function;
    final ShareBean shareBean;

    ShareWithCallbackRunnable(BaseJsFunction function, ShareBean shareBean) {
        this.function = function;
        this.shareBean = shareBean;
    }

    public void run() {
        ShareManager.getInstance().shareByChannel(this.function.activity, this.shareBean.getTitle(), this.shareBean.getDescription(), this.shareBean.getPic(), this.shareBean.getUrl(), this.shareBean.getType());
    }
}
