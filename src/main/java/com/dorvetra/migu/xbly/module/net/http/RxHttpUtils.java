/*
 * Builds the Retrofit services for the backend, sharing one Retrofit instance through a single
 * lazily built client. createApi rebuilds that instance when the Application context or
 * AppConfig.API_HOST differs from the last build. Each build chains the request, cookie and cache
 * interceptors and sets up a disk cache. Answers are parsed with the Gson converter and returned
 * as RxJava Observables.
 */
package com.dorvetra.migu.xbly.module.net.http;

import android.content.Context;

import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.net.interceptor.AddCookiesInterceptor;
import com.dorvetra.migu.xbly.module.net.interceptor.CacheInterceptor;
import com.dorvetra.migu.xbly.module.net.interceptor.OkHttpRequestInterceptor;
import com.dorvetra.migu.xbly.module.net.interceptor.ReceivedCookiesInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Makes the Retrofit services of the backend at AppConfig.API_HOST.
 */
public class RxHttpUtils {
    /**
     * Created eagerly at class load; only the Retrofit inside is built lazily.
     */
    private static final RxHttpUtils instance = new RxHttpUtils();

    private Retrofit retrofit;
    /**
     * The context used for the current build, compared by identity.
     */
    private Context builtFor;

    public static RxHttpUtils getInstance() {
        return instance;
    }

    /**
     * Synchronized so that two threads cannot build the client at the same time or read it
     * half-replaced.
     */
    public synchronized <T> T createApi(Class<T> cls) {
        // Built again when the host or the Application (whose prefs hold the cookies) has changed since the last build.
        if (retrofit == null || builtFor != XbApplication.getMainContext() || !retrofit.baseUrl().toString().equals(AppConfig.API_HOST)) {
            Context context = builtFor = XbApplication.getMainContext();
            // The same instance serves as both an application interceptor and a network
            // interceptor, so it sees each call at both levels.
            CacheInterceptor cacheInterceptor = new CacheInterceptor();
            // Application interceptors run in the order added: request first, then cookies out,
            // cookies in, then cache.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new OkHttpRequestInterceptor())
                    .addInterceptor(new AddCookiesInterceptor(context))
                    .addInterceptor(new ReceivedCookiesInterceptor(context))
                    .addInterceptor(cacheInterceptor)
                    .addNetworkInterceptor(cacheInterceptor)
                    .cache(new Cache(new File(context.getCacheDir(), "http"), 10 * 1024 * 1024))
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            // The Gson factory turns a nonzero resultCode into a ResultException. The RxJava
            // adapter lets API methods return Observables.
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.API_HOST)
                    .client(client)
                    .addConverterFactory(new GsonResponseConverterFactory())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        // Returns a new service proxy each call; callers need not keep it.
        return retrofit.create(cls);
    }
}
