package com.dorvetra.migu.xbly.config2;

import com.dorvetra.migu.BuildConfig;

/**
 * Package values of this build. BUILD_TYPE is the flavour ("huawei"), empty for the plain build.
 */
public class AppPackageInfo {
    public static final String BUILD_TYPE = BuildConfig.FLAVOR;
    public static final String PACKAGE_NAME = BuildConfig.APPLICATION_ID;
    public static final String VERSION_NAME = BuildConfig.VERSION_NAME;
}
