/*
 * Looks up animation and style resource IDs by name at runtime; in debug mode both methods return
 * 0 without a lookup.
 */
package com.dorvetra.migu.xbly.utils;

import com.dorvetra.migu.xbly.config.AppConfig;
import com.dorvetra.migu.xbly.home.XbApplication;

public class ResourceIdUtils {
    public static int getAnimId(String id){
        if (AppConfig.debugMode) {
            return 0;
        } else {
            // Builds a fully qualified name such as package:anim/fade_in; getIdentifier also
            // returns 0 when no such resource exists.
            return XbApplication.getMainContext().getResources().getIdentifier(XbApplication.getMainContext().getPackageName() + ":anim/" + id, null, null);
        }
    }
    public static int getStyleId(String id){
        if (AppConfig.debugMode) {
            return 0;
        } else {
            return XbApplication.getMainContext().getResources().getIdentifier(XbApplication.getMainContext().getPackageName() + ":style/" + id, null, null);
        }
    }
}
