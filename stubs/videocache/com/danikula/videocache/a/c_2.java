// Stand-in for AndroidVideoCache's file-name generator interface.
package com.danikula.videocache.a;

public interface c_2 {

    /** Cache file name of the URL. */
    String a(String url);
}
