/*
 * Handles the result of an exchange request. A usable token from a successful response is posted
 * on RxBus as event 540022, with the token as its message. TvEventSubscriber uses that event to
 * store the token on the current book and send a stop to the TV. A missing result or token shows a
 * generic toast. Error code 601 opens a two-button dialog handled by PointsDialogListener, and all
 * other errors go to the base class.
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

import android.app.Activity;

import com.dorvetra.migu.xbly.base.ui.DialogHelper;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.net.http.ResultException;
import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.xingbookplayer.bean.ExchangeBookBean;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 兑换资源数据加载回调
 */
class ExchangeCallback extends AbsAPICallback {
    final TvControlActivity activity;
    /**
     * hostActivity is the context for toasts and dialogs; activity is kept separately, and
     * PointsDialogListener uses it to start the web page.
     */
    final Activity hostActivity;

    ExchangeCallback(TvControlActivity activity, Activity hostActivity) {
        this.activity = activity;
        this.hostActivity = hostActivity;
    }

    @Override
    public void onNext(Object result) {
        handleExchange((ExchangeBookBean) result);
    }

    public void handleExchange(ExchangeBookBean bean) {
        if (bean.getResult() == null || bean.getResult().getToken() == null) {
            ToastUtils.show(hostActivity, "其它错误");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("permit", "true");
        map.put("token", bean.getResult().getToken());
        // 不记录token的值
        LogUtil.debugWithTag("test==EVEN_BUY_RESOURCE_SUC=", map.keySet().toString());

        RxEven event = new RxEven(540022);
        event.setMessage(bean.getResult().getToken());
        RxBus.getInstance().post(event);
    }

    @Override
    protected void onError(String e) {
        ToastUtils.show(hostActivity, e);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ResultException) {
            ResultException resultException = (ResultException) e;
            // Only code 601 gets the dialog; every other ResultException, and every other
            // Throwable, falls back to AbsAPICallback's handling.
            if (resultException.getErrCode() == 601) {
                DialogHelper helper = new DialogHelper();
                helper.showTwoButtonDialog(hostActivity, "温馨提示", "聪明豆"
                        + "数量不足，"
                        + "快去赚聪明豆"
                        + "吧。", "取消", "赚" + "聪明豆", new PointsDialogListener(this), 1,
                        1.0f);
            } else {
                super.onError(e);
            }
        } else {
            super.onError(e);
        }
    }
}
