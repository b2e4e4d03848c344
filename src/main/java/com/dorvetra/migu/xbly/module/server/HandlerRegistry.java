/*
 * A contract for looking up index file names, listing the files in a directory and fetching
 * WebHandlers by name.
 */
package com.dorvetra.migu.xbly.module.server;

public interface HandlerRegistry {
    String[] getIndexFiles();

    String[] listFiles(String dirPath);

    WebHandler getHandler(String name);
}
