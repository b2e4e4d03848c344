/*
 * Posted to the UI thread by the one-argument shareByClient; it passes the parsed bean's title,
 * description, picture, URL and type unchanged to ShareManager.shareByChannel with the owner's
 * activity.
 */
package com.dorvetra.migu.xbly.module.web.js;

import com.dorvetra.migu.xbly.module.web.bean.ShareBean;
import com.dorvetra.migu.xbly.utils.ShareManager;

class ShareRunnable implements Runnable {

    final BaseJsFunction owner;

    final ShareBean shareBean;

    ShareRunnable(BaseJsFunction owner, ShareBean shareBean) {
        this.owner = owner;
        this.shareBean = shareBean;
    }

    public void run() {
        ShareManager.getInstance().shareByChannel(owner.activity, shareBean.getTitle(), shareBean.getDescription(),  shareBean.getPic(),  shareBean.getUrl(),  shareBean.getType());
    }
}
