package com.dorvetra.migu.xbly.module.migu;

/**
 * Switches of the Migu carrier billing.
 */
public class MiguConfig {

    /** Set by PayCheckTask once the Migu SDK has started; pay calls wait for it. */
    public static boolean sdkReady = false;

    /** The SDK was started in this process, so the home screen ends it on exit. */
    public static boolean exitOnDestroy = false;

    /** The order server takes monthly unsubscribes; off while it is under maintenance. */
    public static boolean unsubscribeAvailable = true;
}
