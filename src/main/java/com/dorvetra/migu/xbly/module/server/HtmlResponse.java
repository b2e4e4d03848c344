/*
 * A NanoHTTPD response with status OK, type text/html and an empty body. It also carries a header
 * map and a location string, which callers can read back through its getters.
 */
package com.dorvetra.migu.xbly.module.server;

import java.io.ByteArrayInputStream;
import java.util.Map;

public class HtmlResponse extends fi.iki.elonen.NanoHTTPD.Response {

    private final Map<String, String> headers;
    private final String location;

    public HtmlResponse(Map<String, String> headers, String location) {
        // The declared length of 0 matches the empty byte stream, so the response carries no body
        // bytes.
        super(fi.iki.elonen.NanoHTTPD.Response.Status.OK, "text/html", new ByteArrayInputStream(new byte[0]), 0L);
        this.headers = headers;
        this.location = location;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getLocation() {
        return location;
    }
}
