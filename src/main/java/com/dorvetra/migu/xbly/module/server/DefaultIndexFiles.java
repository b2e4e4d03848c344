/*
 * A list pre-filled with two index file names, with index.html ahead of index.htm.
 */
package com.dorvetra.migu.xbly.module.server;

import java.util.ArrayList;

final class DefaultIndexFiles extends ArrayList<String> {
    DefaultIndexFiles() {
        add("index.html");
        add("index.htm");
    }
}
