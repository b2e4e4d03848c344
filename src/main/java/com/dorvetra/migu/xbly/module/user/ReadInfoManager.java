package com.dorvetra.migu.xbly.module.user;

import android.arch.lifecycle.MutableLiveData;

import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.user.api.UserApi;
import com.dorvetra.migu.xbly.module.user.bean.ReadInfoBean;

import g.a.b.a_2;
import g.i.c_2;

/**
 * One instance per process, created on the first getInstance() by the holder class initialisation.
 */
public class ReadInfoManager {

    public static final ReadInfoManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final ReadInfoManager INSTANCE = new ReadInfoManager();
    }

    public void fetchReadInfo() {
        RxHttpUtils.getInstance()
                .createApi(UserApi.class)
                .getCollectAndTotalReadTime()
                .d(c_2.e())
                .g(c_2.e())
                .a(a_2.a())
                .b(new ReadInfoCallback(this));
    }


    /**
     * Always receives a value after a fetch: the server result, or an empty bean on error.
     */
    public MutableLiveData<ReadInfoBean.ResultBean> readInfo = new MutableLiveData<>();
}
