/*
 * Fetches one URL into a temp file with OkHttp, asking the server for every byte from a given
 * offset on, and renames the file to its final path once all bytes are written. The client's
 * network interceptor wraps the response body, so the listener hears the content length and
 * throttled progress while writeResponse reads it. Outcomes reach the listener as onFileComplete
 * after a successful rename, or as onFailure with a numeric code. The call runs synchronously on
 * the caller's thread, and cancel() can abort it from another thread.
 */
package com.dorvetra.migu.xbly.module.download.service;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;

import com.dorvetra.migu.xbly.config2.AppConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.SocketException;

//从网络下载文件，流程
//1.一次仅下载单个文件，不支持并发
//2.从文件获取断点，继续下载
//3.暂停之后，抛出异常
//4.记录下载进度
public class ProgressDownloader {

    public static final String TAG = "ProgressDownloader";
    public static ProgressDownloader instance;
    private Call call;           //网络请求
    private OkHttpClient client;       //网络连接
    /**
     * Set by cancel(); in the SocketException and general IOException paths it stops code 5 from
     * being sent after a requested stop.
     */
    private boolean cancelled = false;        //下载状态
    private String url;
    private File file;
    ResumeProgressResponseBody.ProgressListener listener;  //接口，监听下载进度

    /**
     * start is fixed into the interceptor here, so download() must be called with the same offset.
     */
    public ProgressDownloader(String url, File file, long start, ResumeProgressResponseBody.ProgressListener listener) {
        this.url = url;
        this.file = file;
        this.listener = listener;
        client = buildClient(start);
    }

    /**
     * Cancels the call and drops the client, call and file; call is only set in download(), so
     * that must run first.
     */
    public void release() {
        call.cancel();
        ProgressDownloader.this.client = null;
        ProgressDownloader.this.call = null;
        ProgressDownloader.this.file = null;
    }

    public static ProgressDownloader getInstance() {
        return instance;
    }

    /**
     * Asks for every byte from start to the end, so start 0 asks for the whole file; the channel
     * code goes out as the User-Agent.
     */
    private Call buildCall(long start) {
        Request request = new Request.Builder()
                .header("RANGE", "bytes=" + start + "-")
                .addHeader("User-Agent", AppConfig.CHANNEL_CODE)
                .url(url)
                .build();

        return client.newCall(request);
    }

    private OkHttpClient buildClient(long start) {
        // A network interceptor sees the server's real status code, which ProgressInterceptor uses
        // to decide whether the offset applies.
        Interceptor addDiv = new ProgressInterceptor(this, start);
        return new OkHttpClient.Builder()
                .addNetworkInterceptor(addDiv)
                .build();
    }

    /**
     * Returns true for status 200 or 206 even when writeResponse later reports a failure through
     * the listener. Any other status, or an IOException from execute, sends onFailure(2) and
     * returns false.
     */
    public boolean download(long start) {
        //主要是异常处理
        call = buildCall(start);
        try {
            Response response = call.execute(); //同步调用
            if (response.code() == 200 || response.code() == 206) {
                // A 200 answer is the whole file, so it is written from the start.
                writeResponse(response, response.code() == 206 ? start : 0);
                return true;
            } else {
                // Closing the unread response releases its connection.
                response.close();
                listener.onFailure(2);
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            listener.onFailure(2);
            return false;
        }
    }

    public void cancel() {
        cancelled = true;
        if (call != null)
            call.cancel();
    }

    //将responsebody保存到本地
    private void writeResponse(Response response, long start) {
        InputStream is = response.body().byteStream();
        RandomAccessFile fosTmp = null;
        try {
            // Mode rwd writes each block's content to storage synchronously, and seek puts the new
            // bytes after the part already on disk.
            fosTmp = new RandomAccessFile(file, "rwd");
            fosTmp.seek(start);
            // Reading in 2048-byte chunks pulls the body through the wrapped source, which is what
            // produces the progress reports.
            byte[] buffer = new byte[2048];
            int len;
            while ((len = is.read(buffer)) != -1) {
                fosTmp.write(buffer, 0, len);
            }
            fosTmp.close();

            // Cleared so the finally block does not close the file a second time.
            fosTmp = null;

            File finalFile = new File(DownloadPaths.getFinalPath(url));
            if (file.renameTo(finalFile) == false) {
                listener.onFailure(0);
            } else {
                listener.onFileComplete(url);
            }
        } catch (SocketException e) {
            // Sends 6 when the message starts with the no-space text; otherwise sends 5 unless
            // cancel() was called.
            if (e.getMessage() != null && e.getMessage().startsWith("No space left on device")) {
                listener.onFailure(6);
            } else if (!cancelled)
                listener.onFailure(5);
            if (e != null)
                e.printStackTrace();
        } catch (FileNotFoundException e) {
            // In this path code 5 is sent even after a cancel.
            if (e.getMessage() != null && e.getMessage().startsWith("No space left on device")) {
                listener.onFailure(6);
            } else
                listener.onFailure(5);
            if (e != null)
                e.printStackTrace();
        } catch (IOException e) {
            if (!cancelled)
                listener.onFailure(5);
            if (e != null)
                e.printStackTrace();
        } finally {
            // A failed close sends onFailure(5) too, which can follow an earlier callback for the
            // same file.
            try {
                if (fosTmp != null)
                    fosTmp.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                listener.onFailure(5);
            }
        }
    }
}
