/*
 * Keeps activity.detail in step with the observed ResourceDetailBean, including null emissions.
 * ControlOpenClickListener and PlayEndRunnable pass that field as an extra when opening
 * DorvetraControlActivity.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

class ResourceDetailObserver implements Observer {

    private final DorvetraPlayerActivity activity;

    ResourceDetailObserver(DorvetraPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        handleDetail((ResourceDetailBean) o);
    }

    public void handleDetail(@Nullable ResourceDetailBean bean) {
        activity.detail = bean;
    }
}
