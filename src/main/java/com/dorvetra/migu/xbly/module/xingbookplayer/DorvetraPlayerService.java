/*
 * Started service that fetches the player URL once per service object and relays purchase results
 * onto the RxBus. Each start may carry an int action extra; 550003 and 550002 are re-posted as
 * RxEven events with the same code, while any other value or a null intent only triggers the
 * first-start fetch.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.xingbookplayer.api.PlayerApi;
import com.dorvetra.migu.xbly.utils.LogUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DorvetraPlayerService extends Service {

    public static final String EXTRA_ACTION = "action";
    public static final String EXTRA_USER_INFO = "user_info";
    boolean firstStart =true;
    public Gson gson = new Gson();


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service is used only through startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.infoWithTag("DorvetraPlayerService", "onStartCommand");
        if (firstStart) {
            requestPlayerUrl("");
            firstStart=false;
        }
        if (intent != null && intent.getIntExtra(EXTRA_ACTION, 0) == 550003) {
            final RxEven event = new RxEven(550003); // 购买会员成功
            RxBus.getInstance().post(event);
            LogUtil.infoWithTag("DorvetraPlayerService","EVEN_BUY_VIP_SUC");

        }else if (intent != null && intent.getIntExtra(EXTRA_ACTION, 0) == 550002) {
            final RxEven event = new RxEven(550002); // 购买资源成功
            RxBus.getInstance().post(event);
            LogUtil.infoWithTag("DorvetraPlayerService","EVEN_BUY_RESOURCE_SUC");
        }
        return START_STICKY;
    }

    /**
     * Fire-and-forget: the request runs on the io scheduler, the response reaches
     * PlayerUrlCallback on the main thread, and nothing is returned to the caller.
     */
    public static void requestPlayerUrl(String orid){
        RxHttpUtils.getInstance().createApi(PlayerApi.class)
                .getPlayerUrl(orid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PlayerUrlCallback());
    }
}
