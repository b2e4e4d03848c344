/*
 * Handles the answer to a points exchange for a book. A token in the result is posted on RxBus as
 * event 540022, with the token as its message. A missing result or token shows a generic error
 * toast. Error code 601 opens a two-button dialog about having too few points, and
 * PointDialogCallback handles its buttons.
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

import android.app.Activity;

import com.dorvetra.migu.xbly.base.ui.DialogHelper;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.net.http.ResultException;
import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.xingbookplayer.bean.ExchangeBookBean;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class BookPlayerExchangeCallback extends AbsAPICallback<ExchangeBookBean> {
    final BookPlayerTvControlActivity controlActivity;
    final Activity activity;
    BookPlayerExchangeCallback(BookPlayerTvControlActivity controlActivity, Activity activity) {
        this.controlActivity = controlActivity;
        this.activity = activity;
    }

    @Override
    public void onNext(ExchangeBookBean bean) {
        handleResult(bean);
    }

    public void handleResult(ExchangeBookBean bean) {
        // Both the result and its token must be present; otherwise only the error toast shows and
        // nothing is posted.
        if (bean.getResult() == null || bean.getResult().getToken() == null) {
            ToastUtils.show(activity, "其它错误");
        } else {
            RxEven even = new RxEven(540022);
            even.setMessage(bean.getResult().getToken());
            RxBus.getInstance().post(even);
        }
    }

    @Override
    protected void onError(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void onError(Throwable e) {
        // Only a ResultException with code 601 opens the dialog; every other failure goes to the
        // base class's handling.
        if (e instanceof ResultException && ((ResultException) e).getErrCode() == 601) {
            new DialogHelper().showTwoButtonDialog(activity,
                    "温馨提示",
                    "聪明豆数量不足，快去赚聪明豆吧。",
                    "取消",
                    "赚聪明豆",
                    new PointDialogCallback(this), 1, 1.0F);
        } else {
            super.onError(e);
        }
    }
}
