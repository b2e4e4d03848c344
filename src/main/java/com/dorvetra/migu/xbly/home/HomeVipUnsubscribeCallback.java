/*
 * Handles the response that supplies unsubscribe parameters for HomeVipController and routes on
 * the result's spCode. One code calls queryUnsubscribe, another passes the bean to
 * checkPayEnvironment, and any other code shows a failure toast.
 */
package com.dorvetra.migu.xbly.home;

class HomeVipUnsubscribeCallback extends com.dorvetra.migu.xbly.module.net.http.AbsAPICallback<com.dorvetra.migu.xbly.module.net.bean.ResponseBean<com.dorvetra.migu.xbly.module.migu.bean.UnSubscribeBean>> {
    final com.dorvetra.migu.xbly.home.HomeVipController controller;

    public void onNext(com.dorvetra.migu.xbly.module.net.bean.ResponseBean<com.dorvetra.migu.xbly.module.migu.bean.UnSubscribeBean> result) {
        this.handleUnsubscribeResult(result);
    }

    public void handleUnsubscribeResult(@android.support.annotation.NonNull com.dorvetra.migu.xbly.module.net.bean.ResponseBean<com.dorvetra.migu.xbly.module.migu.bean.UnSubscribeBean> object) {
        com.dorvetra.migu.xbly.module.migu.bean.UnSubscribeBean bean = (object).getResult();
        // A null bean or empty spCode shows a toast and also dismisses tipDialog. Every
        // non-empty code dismisses it.
        if (((bean != null) && (bean.getSpCode() != null)) && (!(bean.getSpCode().isEmpty()))) {
            // Codes are compared as exact strings, so a code with extra spaces or in another
            // format falls through to the failure toast.
            if (bean.getSpCode().equals("698001")) {
                this.controller.queryUnsubscribe();
            } else if (bean.getSpCode().equals("698041")) {
                this.controller.checkPayEnvironment(this.controller.activity, bean);
            } else {
                com.dorvetra.migu.xbly.utils.ToastUtils.show(this.controller.activity, "退订参数获取失败,请稍后再试!");
            }
            // The dialog is dismissed only after the branch call returns, so it stays up while
            // queryUnsubscribe or checkPayEnvironment starts.
            this.controller.tipDialog.dismiss();
        } else {
            com.dorvetra.migu.xbly.utils.ToastUtils.show(this.controller.activity, "退订参数获取失败,请稍后再试!");
            this.controller.tipDialog.dismiss();
        }
    }

    /**
     * Request errors show the error text and dismiss tipDialog, the same as the other paths.
     */
    protected void onError(String err) {
        com.dorvetra.migu.xbly.utils.ToastUtils.show(this.controller.activity, err);
        this.controller.tipDialog.dismiss();
    }

    HomeVipUnsubscribeCallback(com.dorvetra.migu.xbly.home.HomeVipController controller) {
        super();
        this.controller = controller;
    }
}
