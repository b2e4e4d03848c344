// Stand-in for AndroidVideoCache's MD5 file-name generator.
package com.danikula.videocache.a;

import com.danikula.videocache.u_2;

public class g_2 implements c_2 {

    /** MD5 of the URL, with the URL's extension (up to four characters) when it has one. */
    @Override
    public String a(String url) {
        int query = url.indexOf('?');
        String path = query == -1 ? url : url.substring(0, query);
        int dot = path.lastIndexOf('.');
        String extension = dot > path.lastIndexOf('/') && path.length() - dot - 1 <= 4 ? path.substring(dot + 1) : "";
        return extension.isEmpty() ? u_2.d(url) : u_2.d(url) + "." + extension;
    }
}
