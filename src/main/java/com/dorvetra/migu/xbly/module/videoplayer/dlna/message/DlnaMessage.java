/*
 * Carries one line of text about an action's result. DlnaPlayer builds it as the action name plus
 * "ok" or the failure text.
 */
package com.dorvetra.migu.xbly.module.videoplayer.dlna.message;

/**
 * What the renderer answered to an action.
 */
public class DlnaMessage {

    private final String message;

    public DlnaMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
