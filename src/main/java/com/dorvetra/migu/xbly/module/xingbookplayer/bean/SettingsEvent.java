package com.dorvetra.migu.xbly.module.xingbookplayer.bean;

/**
 * The "playersettings" preference as Gson reads it: {"autoFlip":bool,"voice":bool}.
 */
public class SettingsEvent {
    private Boolean autoFlip;
    private Boolean voice;

    public Boolean getAutoFlip() {
        return autoFlip;
    }

    public Boolean getVoice() {
        return voice;
    }
}
