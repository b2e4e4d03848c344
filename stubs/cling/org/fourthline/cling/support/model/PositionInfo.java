// Stand-in for Cling's PositionInfo: a renderer's track duration and elapsed time ("H:MM:SS").
package org.fourthline.cling.support.model;

import org.fourthline.cling.model.ModelUtil;

public class PositionInfo {

    private final String trackDuration;
    private final String relTime;

    public PositionInfo(String trackDuration, String relTime) {
        this.trackDuration = trackDuration;
        this.relTime = relTime;
    }

    public String getTrackDuration() {
        return trackDuration;
    }

    public String getRelTime() {
        return relTime;
    }

    /** Elapsed time in percent of the duration; 0 while the duration is unknown. */
    public int getElapsedPercent() {
        long duration = ModelUtil.fromTimeString(trackDuration);
        return duration <= 0 ? 0 : (int) (ModelUtil.fromTimeString(relTime) * 100 / duration);
    }

    @Override
    public String toString() {
        return "(PositionInfo) Duration: " + trackDuration + ", Elapsed: " + relTime;
    }
}
