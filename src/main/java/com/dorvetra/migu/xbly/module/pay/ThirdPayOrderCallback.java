/*
 * Receives the order from the flavour's own pay channel. It passes the bean to an optional caller
 * and opens the result's payUrl through MoreLinkHelper's route handling. Errors go to the caller,
 * or to a toast when there is none.
 */
package com.dorvetra.migu.xbly.module.pay;

import android.app.Activity;

import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.net.http.RequestCallBack;
import com.dorvetra.migu.xbly.module.pay.bean.ThirdPayBean;
import com.dorvetra.migu.xbly.utils.MoreLinkHelper;
import com.dorvetra.migu.xbly.utils.ToastUtils;

/**
 * The channel's order: its pay page is opened; errors are shown when no caller takes them.
 */
class ThirdPayOrderCallback extends AbsAPICallback<ThirdPayBean> {
    final Activity activity;
    final RequestCallBack callBack;

    ThirdPayOrderCallback(Activity activity, RequestCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
    }

    @Override
    public void onNext(ThirdPayBean bean) {
        // callBack may be null, since startThirdPay accepts none.
        if (callBack != null) {
            callBack.next(bean);
        }
        // Without a result nothing is opened, and no error is shown.
        if (bean.getResult() != null) {
            MoreLinkHelper.getInstance().dealUrlRoute(activity, bean.getResult().payUrl);
        }
    }

    @Override
    protected void onError(String msg) {
        if (callBack != null) {
            callBack.error(msg);
        } else {
            // With no caller to report to, the user still sees the message.
            ToastUtils.show(activity, msg);
        }
    }
}
