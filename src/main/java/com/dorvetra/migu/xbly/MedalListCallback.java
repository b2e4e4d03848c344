/*
 * Adds any medals returned by the medal request to the activity's pendingMedals and asks it to
 * show the next one; a null or empty list and any error change nothing.
 */
package com.dorvetra.migu.xbly;

import com.dorvetra.migu.xbly.module.medal.bean.MedalBean;
import com.dorvetra.migu.xbly.module.net.bean.ResponseListBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;

class MedalListCallback extends AbsAPICallback {
    final HomeActivity activity;

    MedalListCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onNext(Object obj) {
        handleMedals((ResponseListBean) obj);
    }

    public void handleMedals(ResponseListBean<MedalBean> responseListBean) {
        if (responseListBean.getResult() != null && !responseListBean.getResult().isEmpty()) {
            // Appends rather than replaces, so medals from earlier responses that are still
            // pending stay in the list.
            activity.pendingMedals.addAll(responseListBean.getResult());
            activity.showNextMedal();
        }
    }

    @Override
    protected void onError(String message) {}
}
