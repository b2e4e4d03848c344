/*
 * Lazily creates and holds one HttpProxyCacheServer for each media kind: video, audio and book.
 * Each server is rooted at its own subdirectory of AppConfig.CACHE_DIR. Callers reach them through
 * the getInstance singleton. Each getter is synchronized: the first call creates the directory if
 * it is missing and builds the proxy with the application's main context, and later calls return
 * that same proxy. Video and audio proxies name their cache files with OridFileNameGenerator,
 * while the book proxy is given a g_2 instance.
 */
package com.dorvetra.migu.xbly.module.cache;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.a.g_2;
import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.home.XbApplication;

import java.io.File;

public class VideoCacheManager {
    public static boolean initialized = false;
    public static String videoCacheDir = AppConfig.CACHE_DIR + File.separator + "videocache" + File.separator;
    public static String audioCacheDir = AppConfig.CACHE_DIR + File.separator + "audiocache" + File.separator;
    public static String bookCacheDir = AppConfig.CACHE_DIR + File.separator + "dorvetra" + File.separator;
    public static final String TAG = "VideoCacheManager";

    private static VideoCacheManager instance;
    private HttpProxyCacheServer videoProxy;
    private HttpProxyCacheServer audioProxy;
    private HttpProxyCacheServer bookProxy;

    /**
     * Because the method is synchronized and static, it locks on the class, so concurrent first
     * calls still create only one instance.
     */
    public synchronized static VideoCacheManager getInstance() {
        if (instance == null){
            instance = new VideoCacheManager();
        }
        return instance;
    }

    public synchronized HttpProxyCacheServer getVideoProxy() {
        if( videoProxy != null )
            return videoProxy;

        File video_cache_dir = new File(videoCacheDir);
        // mkdirs also creates any missing parent folders under the cache root.
        if(!video_cache_dir.exists())
            video_cache_dir.mkdirs();
        HttpProxyCacheServer.Builder builder = new HttpProxyCacheServer.Builder(XbApplication.getMainContext());
        builder.a(video_cache_dir);
        builder.a(new OridFileNameGenerator());
        videoProxy = builder.a();
        return videoProxy;
    }

    public synchronized HttpProxyCacheServer getAudioProxy() {
        if( audioProxy != null )
            return audioProxy;

        File audio_cache_dir = new File(audioCacheDir);
        if(!audio_cache_dir.exists())
            audio_cache_dir.mkdirs();
        HttpProxyCacheServer.Builder builder = new HttpProxyCacheServer.Builder(XbApplication.getMainContext());
        builder.a(audio_cache_dir);
        builder.a(new OridFileNameGenerator());
        audioProxy = builder.a();
        return audioProxy;
    }

    public synchronized HttpProxyCacheServer getBookProxy() {
        if( bookProxy != null )
            return bookProxy;

        File book_cache_dir = new File(bookCacheDir);
        if(!book_cache_dir.exists())
            book_cache_dir.mkdirs();
        HttpProxyCacheServer.Builder builder = new HttpProxyCacheServer.Builder(XbApplication.getMainContext());
        builder.a(book_cache_dir);
        // The book proxy does not use the orid-based naming that the video and audio proxies use.
        builder.a(new g_2());
        bookProxy = builder.a();
        return bookProxy;
    }
}
