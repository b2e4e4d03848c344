/*
 * Holds process-wide static flags and a pay URL that any code can read or assign; the two setters
 * only write the matching public flag.
 */
package com.dorvetra.migu.xbly.module.pay.bean;

public class UserLoginInfo {

    //河南
    public static boolean sHenanPhone = true;
    static boolean initSun;
    public static boolean isSupportSunshineProject;

    public static String sPayUrl = "";

    public static void setsHenanPhone(boolean symbol) {
        sHenanPhone = symbol;
    }

    public static void setIsSupportSunshineProject(boolean isSupport) {
        isSupportSunshineProject = isSupport;
    }
}
