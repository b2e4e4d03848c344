/*
 * Handles the answer to a detail request for one playlist item. On success the held item gets the
 * fresh URL and token and the same index is replayed; on failure the message is shown and the
 * service shuts down.
 */
package com.dorvetra.migu.xbly.module.ting.play;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.utils.ToastUtils;

/**
 * Refetched detail of an item that failed to play: its play URL and token are renewed and the
 * item is played again.
 */
class DetailCallback extends AbsAPICallback<ResponseBean<ResourceDetailBean>> {

    private final MusicService service;
    private final ResourceDetailBean item;
    private final int index;

    DetailCallback(MusicService service, ResourceDetailBean item, int index) {
        this.service = service;
        this.item = item;
        this.index = index;
    }

    @Override
    public void onNext(ResponseBean<ResourceDetailBean> bean) {
        ResourceDetailBean fresh = bean.getResult();
        // An empty result leaves the old URL and token in place, yet the index is still replayed
        // with them.
        if (fresh != null) {
            item.setPlayUrl(fresh.getPlayUrl());
            item.setToken(fresh.getToken());
        }
        service.playIndex(index);
    }

    @Override
    protected void onError(String message) {
        // The service acts as the Context for the toast before playback is shut down.
        ToastUtils.show(service, message);
        service.shutdown(true);
    }
}
