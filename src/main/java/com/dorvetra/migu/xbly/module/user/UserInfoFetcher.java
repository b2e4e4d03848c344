/*
 * Requests the current user's info on an IO thread and hands the result to UserInfoCallback on the
 * main thread, which saves it through UserManager. Each call starts a new request.
 */
package com.dorvetra.migu.xbly.module.user;

import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.user.api.UserApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoFetcher {

    private static UserInfoFetcher instance;

    /**
     * Created lazily without locking; the class has no state apart from this static field.
     */
    public static UserInfoFetcher getInstance() {
        if (instance == null)
            instance = new UserInfoFetcher();
        return instance;
    }

    public void fetchUserInfo() {
        RxHttpUtils.getInstance()
                .createApi(UserApi.class)
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserInfoCallback(this));
    }
}
