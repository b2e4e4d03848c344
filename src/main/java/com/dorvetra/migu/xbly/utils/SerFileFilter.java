/*
 * Accepts only names ending in .ser, the suffix CacheUtils gives its cache files.
 */
package com.dorvetra.migu.xbly.utils;

import java.io.File;
import java.io.FilenameFilter;

final class SerFileFilter
        implements FilenameFilter
{
    @Override
    public boolean accept(File dir, String name)
    {
        return name.endsWith(".ser");
    }
}
