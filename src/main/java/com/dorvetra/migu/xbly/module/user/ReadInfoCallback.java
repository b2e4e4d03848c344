/*
 * Delivers the read-info response into the readInfo LiveData of the ReadInfoManager singleton. On
 * error it publishes an empty ResultBean, so observers still receive a value.
 */
package com.dorvetra.migu.xbly.module.user;

import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.user.bean.ReadInfoBean;

class ReadInfoCallback extends AbsAPICallback {

    ReadInfoCallback(ReadInfoManager observer) {
        this.manager = observer;
    }

    @Override
    public void onNext(Object o) {
        handleResult((ReadInfoBean) o);
    }

    @Override
    protected void onError(String message) {
        ReadInfoBean.ResultBean resultBean= new ReadInfoBean.ResultBean();
        ReadInfoManager.getInstance().readInfo.setValue(resultBean);
    }

    public void handleResult(ReadInfoBean response) {
        // setValue requires the main thread; fetchReadInfo observes the request there.
        ReadInfoManager.getInstance().readInfo.setValue(response.getResult());
    }

    final ReadInfoManager manager;
}
