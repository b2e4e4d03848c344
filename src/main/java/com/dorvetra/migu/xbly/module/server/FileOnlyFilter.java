/*
 * A filename filter that keeps only regular files; it is the counterpart of DirectoryOnlyFilter.
 */
package com.dorvetra.migu.xbly.module.server;

import java.io.File;
import java.io.FilenameFilter;

class FileOnlyFilter implements FilenameFilter {
    final LocalWebServer owner;

    FileOnlyFilter(LocalWebServer loader) {
        owner = loader;
    }

    @Override
    public boolean accept(File dir, String name) {
        // isFile returns false for directories and for entries that do not exist.
        File f = new File(dir, name);
        return f.isFile();
    }
}
