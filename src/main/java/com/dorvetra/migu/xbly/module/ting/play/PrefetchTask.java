/*
 * Runnable that blocks until a cover bitmap is loaded, so it belongs on a worker thread, and
 * stores the bitmap in the service's albumArt field.
 */
package com.dorvetra.migu.xbly.module.ting.play;

import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Loads the cover of the item being prepared into the service's album art.
 */
class PrefetchTask implements Runnable {

    private final MusicService service;
    private final ResourceDetailBean detail;

    PrefetchTask(MusicService service, ResourceDetailBean detail) {
        this.service = service;
        this.detail = detail;
    }

    @Override
    public void run() {
        try {
            service.albumArt = ImageLoader.getInstance().loadImageSync(detail.getCover());
        } catch (Exception e) {
            service.albumArt = null;
        }
    }
}
