/*
 * Subscriber for the share-points request from ShareManager.refreshPoints. A response is cast to
 * ResponseBean, and a positive point count is shown in a toast. Errors go to AbsAPICallback,
 * except a ResultException with code 99, which is dropped without any message.
 */
package com.dorvetra.migu.xbly.utils;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.net.http.ResultException;
import com.dorvetra.migu.xbly.module.user.bean.PointBean;

class ShareResultCallback extends AbsAPICallback {
    final ShareManager owner;

    ShareResultCallback(ShareManager owner) {
        this.owner = owner;
    }

    public void onNext(Object object) {
        handleResult((ResponseBean)object);
    }

    protected void onError(String msg) {
        ToastUtils.show(XbApplication.getMainContext(), msg);
    }

    public void onError(Throwable t) {
        if(t instanceof ResultException) {
            int code = ((ResultException)t).getErrCode();
            if(code != 99) {
                super.onError(t);
            }
            return;
        }
        super.onError(t);
    }

    public void handleResult(ResponseBean<PointBean> respBean) {
        // A zero or negative count shows nothing.
        int point = respBean.getResult().getPoint();
        if(point > 0) {
            ToastUtils.show(XbApplication.getMainContext(), " 聪明豆 +"+String.valueOf(point));
        }
    }
}
