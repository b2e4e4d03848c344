/*
 * Converts a Retrofit response body in two passes. It first reads the envelope as ResultBean, and
 * only when the result code is 0 parses the same text again into the requested type. Any other
 * code becomes a ResultException, which AbsAPICallback.onError reports by its message.
 */
package com.dorvetra.migu.xbly.module.net.http;

import android.util.Log;

import com.google.gson.Gson;
import com.dorvetra.migu.xbly.module.net.bean.ResultBean;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;
import java.lang.reflect.Type;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody,T> {
    private final Gson gson;
    private final Type type;

    GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The body is read into a string once because the stream can be consumed only once, while
        // it is parsed twice below.
        String body = value.string();
        Log.i("Network", "response>>" + body);

        ResultBean resultBean = gson.fromJson(body, ResultBean.class);
        if (resultBean.getResultCode() != 0) {
            throw new ResultException(resultBean.getResultCode(), resultBean.getResultMsg());
        }else {
            return gson.fromJson(body, type);
        }
    }
}
