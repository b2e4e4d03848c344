package com.dorvetra.migu.xbly.utils;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the per-core entries cpu0, cpu1... of /sys/devices/system/cpu.
 */
class CpuDirFilter implements FileFilter {

    @Override
    public boolean accept(File pathname) {
        return pathname.getName().matches("cpu[0-9]+");
    }
}
