/*
 * Runnable that saves one response under "Home" plus the helper's tabKey, the same key that
 * loadFromCache and handleResponse read. HomeHelper runs it on the IO executor, and the outcome is
 * only logged, never reported back.
 */
package com.dorvetra.migu.xbly.home;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.utils.CacheUtils;
import com.dorvetra.migu.xbly.utils.LogUtil;

class HomeHelperCacheTask implements Runnable{

    final HomeHelper homeHelper;
    final ResponseBean response;
    HomeHelperCacheTask(HomeHelper homeHelper, ResponseBean response) {
        this.homeHelper = homeHelper;
        this.response = response;
    }

    @Override
    public void run() {
        boolean result = CacheUtils.saveObject(homeHelper.activity, "Home" + homeHelper.tabKey, response);
        if (result) {
            LogUtil.info("Home" + homeHelper.tabKey + "缓存成功");
        } else {
            LogUtil.info("Home" + homeHelper.tabKey + "缓存失败");
        }
    }

}
