/*
 * Builds cache file names for the proxy cache from a URL. The base name is the URL's orid query
 * parameter when it is present and non-empty; otherwise it is u_2.d applied to the whole URL. A
 * short extension found in the path is appended after a dot.
 */
package com.dorvetra.migu.xbly.module.cache;

import android.net.Uri;
import android.text.TextUtils;

import com.danikula.videocache.a.c_2;
import com.danikula.videocache.u_2;

public class OridFileNameGenerator implements c_2 {

    private static final int EXTENSION_LENGTH = 4;

    @Override
    public String a(String url) {
        String extension = b(url);
        String name = c(url);
        return TextUtils.isEmpty(extension) ? name : name + "." + extension;
    }

    private String b(String url) {
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        int questionMarkIndex = url.indexOf('?');
        // With no query, the extension may run to the end of the URL.
        if (questionMarkIndex == -1) {
            questionMarkIndex = url.length();
        }
        String extension = "";

        // Only take a short extension after the last slash and before the query
        if (dotIndex != -1 && dotIndex > slashIndex && dotIndex < questionMarkIndex && dotIndex + 2 + EXTENSION_LENGTH > questionMarkIndex) {
            extension = url.substring(dotIndex + 1, questionMarkIndex);
        }
        return extension;
    }

    private String c(String url) {
        Uri uri = Uri.parse( url );
        String orid = uri.getQueryParameter("orid");
        if( orid != null && !orid.isEmpty() )
            return orid;
        else
            return u_2.d(url);
    }
}
