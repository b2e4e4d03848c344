/*
 * Saves session cookies from responses for AddCookiesInterceptor to send later. When any
 * Set-Cookie header of a response contains XBSESSIONID, all of that response's Set-Cookie values
 * are joined with "@" and stored under AddCookiesInterceptor.cookieKey, overwriting the previous
 * value. Responses without it leave the stored value unchanged.
 */
package com.dorvetra.migu.xbly.module.net.interceptor;

import android.content.Context;

import com.dorvetra.migu.xbly.utils.PreferenceUtil;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashSet;

public class ReceivedCookiesInterceptor  implements Interceptor {
    public static final String TAG = "ReceivedCookiesInterceptor";
    private Context context;
    public ReceivedCookiesInterceptor(Context context){
        super();
        this.context = context;
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (!response.headers("Set-Cookie").isEmpty()) {
            // A HashSet drops duplicate headers but does not keep their order, so the stored order
            // can differ from the response.
            HashSet<String> cookies = new HashSet<>();
            boolean isFind = false;
            for (String header : response.headers("Set-Cookie")) {
                cookies.add(header);
                if(header.contains("XBSESSIONID")){//查找sessionid
                    isFind = true;
                }
            }
            if(isFind) {
                StringBuffer cookBuf = new StringBuffer();
                for(String cookItem : cookies){
                    cookBuf.append(cookItem);
                    cookBuf.append("@");
                }
                // Removes the trailing "@", so "a=1" and "XBSESSIONID=x" become
                // "a=1@XBSESSIONID=x". The set is non-empty here, so there is always a character
                // to delete.
                cookBuf.deleteCharAt(cookBuf.length()-1);
                PreferenceUtil.putString(context, AddCookiesInterceptor.cookieKey, cookBuf.toString());
            }
        }
        return response;
    }
}
