/*
 * Wraps a Cling PositionInfo and uses its toString as the message text. This means positionInfo
 * must not be null, because the constructor reads it.
 */
package com.dorvetra.migu.xbly.module.videoplayer.dlna.message;

import org.fourthline.cling.support.model.PositionInfo;

/**
 * The renderer's answer to a position request.
 */
public class DlnaPositionResponse extends DlnaMessage {

    private final PositionInfo positionInfo;

    public DlnaPositionResponse(PositionInfo positionInfo) {
        super(positionInfo.toString());
        this.positionInfo = positionInfo;
    }

    public PositionInfo getPositionInfo() {
        return positionInfo;
    }
}
