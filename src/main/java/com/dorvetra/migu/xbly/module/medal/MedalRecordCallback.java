package com.dorvetra.migu.xbly.module.medal;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;

/**
 * A play record's answer: the points it earned are not shown and a failure is dropped.
 */
class MedalRecordCallback extends AbsAPICallback<ResponseBean<Integer>> {

    @Override
    public void onNext(ResponseBean<Integer> result) {
    }

    @Override
    protected void onError(String message) {
    }
}
