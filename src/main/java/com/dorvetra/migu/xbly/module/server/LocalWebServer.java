/*
 * Serves files under rootDir with NanoHTTPD. The request path is cleaned, checked and joined onto
 * rootDir. A folder redirects to add a trailing slash, then serves its first index file or an HTML
 * listing. A file goes to a handler registered for its mime type if that handler accepts it;
 * otherwise it is streamed as it is. The handler map is static, so all instances share the same
 * registrations.
 */
package com.dorvetra.migu.xbly.module.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

/**
 * Serves the files under one folder over HTTP (the unzipped book player and the downloaded books,
 * for the player page in local mode). A folder answers with its index file, or with a listing.
 */
public class LocalWebServer extends NanoHTTPD implements HandlerRegistry {

    private static final Map<String, WebHandler> handlers = new HashMap<>();

    private final File rootDir;

    public LocalWebServer(String host, int port, File rootDir) {
        super(host, port);
        this.rootDir = rootDir;
    }

    /**
     * A handler answers the files of its mime type that it can serve; the others are sent as they
     * are.
     */
    public static void registerHandler(String mimeType, WebHandler handler) {
        // Registering a second handler for the same mime type replaces the first.
        handlers.put(mimeType, handler);
    }

    @Override
    public String[] getIndexFiles() {
        // A new list is built on every call, and its order is the order in which respond tries the
        // index names.
        List<String> names = new DefaultIndexFiles();
        return names.toArray(new String[0]);
    }

    /**
     * Folders first (with a trailing "/"), then files, each sorted by name.
     */
    @Override
    public String[] listFiles(String dirPath) {
        File dir = new File(dirPath);
        // Each filter needs its own pass; File.list returns null when the path is not a readable
        // folder, which is why both results are null-checked.
        String[] dirs = dir.list(new DirectoryOnlyFilter(this));
        String[] files = dir.list(new FileOnlyFilter(this));
        List<String> names = new ArrayList<>();
        if (dirs != null) {
            Arrays.sort(dirs);
            for (String name : dirs) {
                names.add(name + "/");
            }
        }
        if (files != null) {
            Arrays.sort(files);
            names.addAll(Arrays.asList(files));
        }
        return names.toArray(new String[0]);
    }

    @Override
    public WebHandler getHandler(String name) {
        return handlers.get(name);
    }

    @Override
    public Response serve(IHTTPSession session) {
        return respond(session.getHeaders(), session, session.getUri());
    }

    private Response respond(Map<String, String> headers, IHTTPSession session, String uri) {
        uri = uri.replace(File.separatorChar, '/');
        // Drops the query string; for example, /a/b.html?x=1 becomes /a/b.html.
        if (uri.indexOf('?') >= 0) {
            uri = uri.substring(0, uri.indexOf('?'));
        }
        // Any path that contains "../" is refused before it is joined to rootDir.
        if (uri.contains("../")) {
            return newFixedLengthResponse(Response.Status.FORBIDDEN, MIME_PLAINTEXT, "Forbidden");
        }
        File file = new File(rootDir, uri);
        if (!file.exists()) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not Found");
        }
        if (file.isDirectory()) {
            // For example, /books redirects to /books/, so that the listing's relative links
            // resolve inside the folder.
            if (!uri.endsWith("/")) {
                Response redirect = newFixedLengthResponse(Response.Status.REDIRECT, MIME_HTML, "");
                redirect.addHeader("Location", uri + "/");
                return redirect;
            }
            for (String index : getIndexFiles()) {
                if (new File(file, index).isFile()) {
                    // Recurses with the index file's path, so the index goes through the same mime
                    // and handler steps as a direct request.
                    return respond(headers, session, uri + index);
                }
            }
            StringBuilder html = new StringBuilder("<html><body><h1>").append(uri).append("</h1>");
            for (String name : listFiles(file.getPath())) {
                html.append("<a href=\"").append(name).append("\">").append(name).append("</a><br/>");
            }
            return newFixedLengthResponse(Response.Status.OK, MIME_HTML, html.append("</body></html>").toString());
        }
        String mimeType = getMimeTypeForFile(uri);
        WebHandler handler = getHandler(mimeType);
        // If no handler exists, or the handler declines, the raw file is sent instead.
        if (handler != null && handler.canServe(uri, file)) {
            handler.applyHeaders(headers);
            Response response = handler.serve(uri, headers, session, file, mimeType);
            // A rewrite answers another location of this server instead.
            if (response instanceof HtmlResponse) {
                HtmlResponse rewrite = (HtmlResponse) response;
                return respond(rewrite.getHeaders(), session, rewrite.getLocation());
            }
            return response;
        }
        try {
            // The open stream and the file's length go to NanoHTTPD, which sends that many bytes.
            return newFixedLengthResponse(Response.Status.OK, mimeType, new FileInputStream(file), file.length());
        } catch (IOException e) {
            // Opening the file can fail, for example without read permission, and the error
            // message is returned as plain text.
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.getMessage());
        }
    }
}
