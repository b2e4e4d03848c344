/*
 * Process-wide holder for read statistics. fetchReadInfo requests them on an IO thread, and
 * ReadInfoCallback writes the result, or an empty bean on error, to readInfo on the main thread.
 * The holder class creates the single instance on the first getInstance call, and class
 * initialization makes that thread-safe.
 */
package com.dorvetra.migu.xbly.module.user;

import android.arch.lifecycle.MutableLiveData;

import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.user.api.UserApi;
import com.dorvetra.migu.xbly.module.user.bean.ReadInfoBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReadInfoManager {

    public static final ReadInfoManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        /**
         * Initialized when InstanceHolder is first touched, which happens only inside getInstance.
         */
        private static final ReadInfoManager INSTANCE = new ReadInfoManager();
    }

    public void fetchReadInfo() {
        RxHttpUtils.getInstance()
                .createApi(UserApi.class)
                .getCollectAndTotalReadTime()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReadInfoCallback(this));
    }


    public MutableLiveData<ReadInfoBean.ResultBean> readInfo = new MutableLiveData<>();
}
