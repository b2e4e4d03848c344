/*
 * Handles the reply to a VIP cancel request for HomeVipController and shows the outcome as a
 * toast.
 */
package com.dorvetra.migu.xbly.home;

class HomeVipCancelCallback extends com.dorvetra.migu.xbly.module.net.http.AbsAPICallback<com.dorvetra.migu.xbly.module.net.bean.ResponseBean<Boolean>> {
    final com.dorvetra.migu.xbly.home.HomeVipController controller;

    HomeVipCancelCallback(com.dorvetra.migu.xbly.home.HomeVipController controller) {
        super();
        this.controller = controller;
    }

    public void onNext(com.dorvetra.migu.xbly.module.net.bean.ResponseBean<Boolean> bean) {
        this.handleCancelResult(bean);
    }

    /**
     * The Boolean in the response is not read. Every delivered reply shows the success toast and
     * sets vip type 0 on the current UserInfo held by UserManager.
     */
    public void handleCancelResult(com.dorvetra.migu.xbly.module.net.bean.ResponseBean<Boolean> bean) {
        com.dorvetra.migu.xbly.utils.ToastUtils.show(this.controller.activity, "退订成功");
        ((com.dorvetra.migu.xbly.module.database.table.UserInfo)com.dorvetra.migu.xbly.module.user.UserManager.getInstance().getUserData().getValue()).setVipType(0);
    }

    /**
     * Errors only show the error text; the user's vip type is left unchanged.
     */
    protected void onError(String err) {
        com.dorvetra.migu.xbly.utils.ToastUtils.show(this.controller.activity, err);
    }
}
