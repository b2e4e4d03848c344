// Stand-in for AndroidVideoCache's HttpProxyCacheServer: no proxy, it answers with a cached file or the original URL.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.a.c_2;
import com.danikula.videocache.a.g_2;

import java.io.File;

public class HttpProxyCacheServer {

    private final File cacheRoot;
    private final c_2 fileNameGenerator;

    private HttpProxyCacheServer(Builder builder) {
        this.cacheRoot = builder.cacheRoot;
        this.fileNameGenerator = builder.fileNameGenerator;
    }

    /** The cached file of the URL when it holds one, else the URL itself. */
    public String getProxyUrl(String url) {
        File file = new File(cacheRoot, fileNameGenerator.a(url));
        return file.isFile() && file.length() > 0 ? Uri.fromFile(file).toString() : url;
    }

    public static final class Builder {
        private File cacheRoot;
        private c_2 fileNameGenerator = new g_2();

        public Builder(Context context) {
            this.cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        /** Cache directory. */
        public Builder a(File cacheRoot) {
            this.cacheRoot = cacheRoot;
            return this;
        }

        /** Names the cache file of a URL. */
        public Builder a(c_2 fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        /** Builds the server. */
        public HttpProxyCacheServer a() {
            return new HttpProxyCacheServer(this);
        }
    }
}
