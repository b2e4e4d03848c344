/*
 * Adds stored cookies to each outgoing request: it reads the string that
 * ReceivedCookiesInterceptor saves under cookieKey, splits it on "@" and sends each piece as its
 * own Cookie header.
 */
package com.dorvetra.migu.xbly.module.net.interceptor;

import android.content.Context;

import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class AddCookiesInterceptor implements Interceptor {
    public static final String TAG = "AddCookiesInterceptor";
    public static final String cookieKey = "dorvetraCookie";
    private Context context;
    public AddCookiesInterceptor(Context context){
        super();
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request.Builder builder = chain.request().newBuilder();
        String cookies = PreferenceUtil.getString4(context, cookieKey);
        // With nothing stored, the request goes out without Cookie headers; a stored "a=1@b=2"
        // yields two headers, "a=1" and "b=2".
        if(cookies != null){
            String[] dd = cookies.split("@");
            for (String cook:dd){
                builder.addHeader("Cookie",cook);
                LogUtil.debugWithTag(TAG,"Adding Header: " + cook);
            }
        }
        return chain.proceed(builder.build());
    }
}
