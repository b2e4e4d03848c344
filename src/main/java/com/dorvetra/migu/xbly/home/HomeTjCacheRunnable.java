package com.dorvetra.migu.xbly.home;

/**
 * Saves a non-load-more result on the IO executor under "HomeTj" + pageNumber, for example
 * "HomeTj1".
 */
class HomeTjCacheRunnable implements Runnable {
    final com.dorvetra.migu.xbly.home.HomeTjResultCallback callback;
    final com.dorvetra.migu.xbly.module.dynamic.bean.TJBean bean;

    @Override
    public void run() {
        // pageNumber is read when the task runs, not when it was queued.
        if (com.dorvetra.migu.xbly.utils.CacheUtils.saveObject(this.callback.controller.activity, ("HomeTj" + this.callback.controller.pageNumber), this.bean)) {
            com.dorvetra.migu.xbly.utils.LogUtil.debug(("HomeTj" + this.callback.controller.pageNumber + "缓存成功"));
        } else {
            com.dorvetra.migu.xbly.utils.LogUtil.debug(("HomeTj" + this.callback.controller.pageNumber + "缓存失败"));
        }
    }

    HomeTjCacheRunnable(com.dorvetra.migu.xbly.home.HomeTjResultCallback callback, com.dorvetra.migu.xbly.module.dynamic.bean.TJBean bean) {
        super();
        this.callback = callback;
        this.bean = bean;
    }
}
