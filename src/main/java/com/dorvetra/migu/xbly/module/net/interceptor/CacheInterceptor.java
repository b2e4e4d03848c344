package com.dorvetra.migu.xbly.module.net.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorvetra.migu.xbly.home.XbApplication;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * 无网络时强制使用缓存的拦截器。
 */
public class CacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        if (!isNetworkConnected()) { // 没有网络
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE) // 只使用缓存
                    .build();
        }

        Response response = chain.proceed(request);

        // Connectivity is read again after proceed, so this branch reflects the state when the
        // response arrived, not when the request was sent.
        if (isNetworkConnected()) {        // 有网络
            request.cacheControl().toString();

            return response.newBuilder()
                    .removeHeader("Pragma")
                    .build();
        } else {                        // 没有网络
            // 60 * 60 * 24 * 7 = 604800 seconds of allowed staleness.
            return response.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 7) // max stale一星期
                    .removeHeader("Pragma")
                    .build();
        }
    }

    /**
     * Returns false when the app context is null or there is no active network; otherwise returns
     * the active network's isAvailable result.
     */
    public static boolean isNetworkConnected() {
        Context context = XbApplication.getMainContext();
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }
}
