/*
 * Adds identification headers to every outgoing request. A non-empty map given to the constructor
 * supplies all headers instead of the defaults. With the no-argument constructor, a null map or an
 * empty one, a fixed set of device, app and channel headers is sent, built from AppConfig,
 * AppPackageInfo and the device id.
 */
package com.dorvetra.migu.xbly.module.net.interceptor;

import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.config2.AppConfig.DeviceInfo;
import com.dorvetra.migu.xbly.config2.AppPackageInfo;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.utils.DeviceUuidFactory;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

/**
 * header 拦截器
 */
public class OkHttpRequestInterceptor implements Interceptor {
    /**
     * Read once when the class loads, so XbApplication.getInstance() must already be usable by
     * then; all instances share this id.
     */
    private static final String uuid = DeviceUuidFactory.getInstance(XbApplication.getInstance()).getDeviceId();
    private Map<String, Object> headerMaps = new TreeMap<>();

    public OkHttpRequestInterceptor() {

    }

    public OkHttpRequestInterceptor(Map<String, Object> headerMaps) {
        this.headerMaps = headerMaps;
    }

    @Override public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Each value is cast to String, so a non-String value throws ClassCastException when a
        // request is sent. addHeader appends, so a name already on the request is sent twice
        // rather than replaced.
        if (headerMaps != null && headerMaps.size() != 0) {
            for (Map.Entry<String, Object> entry : headerMaps.entrySet()) {
                builder.addHeader(entry.getKey(), (String) entry.getValue());
            }
        } else {
            builder.addHeader("imei", uuid)
                    .addHeader("channelCode", AppConfig.CHANNEL_CODE)
                    .addHeader("version", "4.3.1")
                    .addHeader("clientType", "0")
                    .addHeader("user-agent", "Dorvetra/4.3.1")
                    .addHeader("x-sourceid", "YOUR_SOURCE_ID")
                    .addHeader("x-apptype", "3")
                    .addHeader("packageName", AppPackageInfo.PACKAGE_NAME)
                    .addHeader("devicesVersion", DeviceInfo.OS_VERSION)
                    .addHeader("devicesModel", DeviceInfo.DEVICE_MODEL)
                    .addHeader("devicesManufacturer", DeviceInfo.DEVICE_BRAND)
                    .addHeader("devicesWidth", String.valueOf(DeviceInfo.screenWidth))
                    .addHeader("devicesHeight", String.valueOf(DeviceInfo.screenHeight));
        }
        return chain.proceed(builder.build());
    }
}
