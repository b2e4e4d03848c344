/*
 * Shows a toast when an API call reports a bean reward. onNext casts the untyped response to a
 * ResponseBean and passes it to showBeanReward. Errors are ignored.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class BeanRewardCallback extends AbsAPICallback {

    final DorvetraPlayerActivity activity;

    BeanRewardCallback(DorvetraPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object responseBean) {
        showBeanReward((ResponseBean) responseBean);
    }

    @Override
    protected void onError(String code) {

    }

    /**
     * A result of 0 means no reward and shows nothing. For example, a result of 5 shows a
     * congratulation toast with the count 5, using the application instance as context.
     */
    public void showBeanReward(ResponseBean<Integer> result) {
        if (result.getResult() != 0) {
            ToastUtils.show(XbApplication.getInstance(),
                    "恭喜您，获得" + result.getResult() + "个聪明豆");
        }
    }
}
