package com.dorvetra.migu.xbly.home;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import com.dorvetra.migu.xbly.base.AppExecutors;
import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.module.server.LocalWebServer;
import com.tencent.android.tpush.XGPushManager;

/**
 * Start-up work off the main thread: push registration and the book player's files.
 */
public class InitServices {
    /** Port of the book player's local web server on 127.0.0.1. */
    public static int port;

    final Context context;

    InitServices(Context context) {
        this.context = context;
    }

    void start() {
        // X5 (QbSdk.initX5Environment with TbsInitCallback) fetches its core from Tencent's hosts:
        // not run here, web pages use the system WebView.
        XGPushManager.registerPush(context, new PushRegisterCallback(this));
        AppExecutors.getInstance().getIoExecutor().execute(new UnzipRunnable(this));
        // Serves the unzipped player (and downloaded books) from the download folder on a free port.
        try {
            LocalWebServer server = new LocalWebServer("127.0.0.1", 0, new File(AppConfig.DOWNLOAD_DIR));
            server.start();
            port = server.getListeningPort();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
