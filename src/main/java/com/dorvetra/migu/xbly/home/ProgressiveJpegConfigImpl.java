/*
 * Progressive JPEG policy for Fresco: decode every second scan, and treat scan 5 onward as good
 * enough but never as full quality.
 */
package com.dorvetra.migu.xbly.home;

import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;

class ProgressiveJpegConfigImpl implements ProgressiveJpegConfig {

    final XbApplication application;

    ProgressiveJpegConfigImpl(XbApplication application) {
        this.application = application;
    }

    @Override
    public QualityInfo getQualityInfo(int scanNumber) {
        return ImmutableQualityInfo.of(scanNumber, scanNumber >= 5, false);
    }

    @Override
    public int getNextScanNumberToDecode(int scanNumber) {
        // Starting from scan 1 the sequence is 1, 3, 5, so the third decoded scan is the first one
        // marked good enough.
        return scanNumber + 2;
    }

}
