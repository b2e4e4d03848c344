package com.dorvetra.migu.xbly.module.server;

import java.io.File;
import java.util.Map;

/**
 * Each handler receives both the requested URL and the file it resolved to.
 */
public interface WebHandler {
    boolean canServe(String fileUrl, File file);

    org.nanohttpd.a.a.c.c_2 serve(String fileUrl, Map<String, String> headers, org.nanohttpd.a.a.c_2 session, File file, String mimeType);

    void applyHeaders(Map<String, String> headers);
}
