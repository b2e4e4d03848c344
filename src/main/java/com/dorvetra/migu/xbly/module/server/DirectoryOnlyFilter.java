/*
 * A filename filter that accepts only entries that resolve to directories inside the listed
 * folder.
 */
package com.dorvetra.migu.xbly.module.server;

import java.io.File;
import java.io.FilenameFilter;

class DirectoryOnlyFilter implements FilenameFilter {

    final LocalWebServer owner;

    DirectoryOnlyFilter(LocalWebServer loader) {
        owner = loader;
    }

    @Override
    public boolean accept(File dir, String name) {
        // The name is resolved against dir, because it is relative; an entry that does not exist
        // is rejected.
        File f = new File(dir, name);
        return f.isDirectory();
    }
}
