/*
 * A contract for handlers: each one says whether it can serve a URL and file, builds the NanoHTTPD
 * response, and applies its headers to a map.
 */
package com.dorvetra.migu.xbly.module.server;

import java.io.File;
import java.util.Map;

public interface WebHandler {
    boolean canServe(String fileUrl, File file);

    fi.iki.elonen.NanoHTTPD.Response serve(String fileUrl, Map<String, String> headers, fi.iki.elonen.NanoHTTPD.IHTTPSession session, File file, String mimeType);

    void applyHeaders(Map<String, String> headers);
}
