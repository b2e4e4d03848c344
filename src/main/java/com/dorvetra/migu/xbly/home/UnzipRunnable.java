/*
 * Extracts a bundled asset zip into AppConfig.DOWNLOAD_DIR, then records the zip's identifier in
 * preferences under XBOOK_PLAYER.
 */
package com.dorvetra.migu.xbly.home;

/** 解压*/
class UnzipRunnable implements Runnable {
    final com.dorvetra.migu.xbly.home.InitServices services;

    @Override
    public void run() {
        try {
            com.dorvetra.migu.xbly.utils.AssetZipExtractor.extractAssetZip(com.dorvetra.migu.xbly.home.XbApplication.getInstance(), "180629141758.zip", com.dorvetra.migu.xbly.config2.AppConfig.DOWNLOAD_DIR);
            // This is written only after extraction returns normally. An IOException skips it and
            // is only printed, so this runnable records the identifier only on success.
            com.dorvetra.migu.xbly.utils.PreferenceUtil.putString(com.dorvetra.migu.xbly.home.XbApplication.getInstance(), "XBOOK_PLAYER", "180629141758");
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }

    UnzipRunnable(com.dorvetra.migu.xbly.home.InitServices services) {
        super();
        this.services = services;
    }
}
