package com.dorvetra.migu.xbly.module.dynamic.activity;

import android.content.Context;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.dorvetra.migu.xbly.module.migu.bean.UnSubscribeBean;
import com.dorvetra.migu.xbly.module.migu.sunpay.MiguPayManager;
import com.dorvetra.migu.xbly.utils.ToastUtils;

/**
 * Result of the pay environment check. On success the dialog closes before startUnsubscribe runs with the
 * saved bean. On failure a maintenance toast is shown.
 */
class UnsubscribeDialogListener implements MiguPayManager.PayCheckCallback {

  final DynamicpageActivity activity;
  final QMUITipDialog dialog;
  final UnSubscribeBean bean;
  final Context context;

  UnsubscribeDialogListener(DynamicpageActivity activity, QMUITipDialog dialog,
                                   UnSubscribeBean bean, Context context) {
    this.activity = activity;
    this.dialog = dialog;
    this.bean = bean;
    this.context = context;
  }

  @Override
  public void onSuccess() {

    dialog.dismiss();
    activity.startUnsubscribe(bean);

  }

  @Override
  public void onFailure() {

    ToastUtils.show(context, "服务器维护中，稍后再试。");
    dialog.dismiss();
  }
}
