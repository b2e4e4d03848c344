/*
 * Saves one TJBean result page to the cache off the main thread under the key "HomeTj" plus the
 * page number, then logs whether the save worked. HomeTjResultCallback queues it on the IO
 * executor.
 */
package com.dorvetra.migu.xbly.home;

class HomeTjCacheRunnable implements Runnable {
    final com.dorvetra.migu.xbly.home.HomeTjResultCallback callback;
    final com.dorvetra.migu.xbly.module.dynamic.bean.TJBean bean;
    final int pageNumber;

    @Override
    public void run() {
        // pageNumber is the page when the task was queued; the callback may advance it meanwhile.
        if (com.dorvetra.migu.xbly.utils.CacheUtils.saveObject(this.callback.controller.activity, ("HomeTj" + this.pageNumber), this.bean)) {
            com.dorvetra.migu.xbly.utils.LogUtil.debug(("HomeTj" + this.pageNumber + "缓存成功"));
        } else {
            com.dorvetra.migu.xbly.utils.LogUtil.debug(("HomeTj" + this.pageNumber + "缓存失败"));
        }
    }

    HomeTjCacheRunnable(com.dorvetra.migu.xbly.home.HomeTjResultCallback callback, com.dorvetra.migu.xbly.module.dynamic.bean.TJBean bean) {
        super();
        this.callback = callback;
        this.bean = bean;
        this.pageNumber = callback.controller.pageNumber;
    }
}
