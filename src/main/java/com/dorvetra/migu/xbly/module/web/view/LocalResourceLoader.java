/*
 * Produces a system WebResourceResponse for a URI from a local cache file, downloading into the
 * cache when the file is absent. It yields null when the file lies outside the cache root, cannot
 * be opened or the download fails.
 */
package com.dorvetra.migu.xbly.module.web.view;

import android.net.Uri;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;

class LocalResourceLoader implements Callable {
    final WebManager webView;
    final Uri uri;

    LocalResourceLoader(WebManager webView, Uri uri) {
        this.webView = webView;
        this.uri = uri;
    }

    @Override
    public Object call() throws Exception {
        return loadResponse();
    }

    public WebResourceResponse loadResponse() throws Exception {
        String url = this.uri.toString();
        File file = WebManager.cacheFile(this.uri);
        // The canonical-path check runs before any read or download, so a URI whose mapped path
        // resolves outside cacheRoot gets null.
        if (!isInsideCacheRoot(file)) {
            return null;
        }
        if (file.exists()) {
            try {
                return this.webView.buildSystemResponse(file, url);
            } catch (FileNotFoundException e) {
                return null;
            }
        }
        // The file is opened only after downloadToCache reports success.
        if (this.webView.downloadToCache(this.uri, url, file)) {
            try {
                return this.webView.buildSystemResponse(file, url);
            } catch (FileNotFoundException e2) {
                return null;
            }
        }
        return null;
    }

    private static boolean isInsideCacheRoot(File file) throws IOException {
        String root = String.valueOf(WebManager.cacheRoot);
        // An empty root falls back to the filesystem root; an IOException from canonicalisation
        // propagates out of call.
        File base = new File(root.isEmpty() ? File.separator : root).getCanonicalFile();
        String basePath = base.getPath();
        // The trailing separator stops a sibling such as /data/cache2/x from matching root
        // /data/cache, and /data/cache/../x resolves to /data/x and is rejected.
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }
}
