/*
 * Mutable model for one settings row: its display text, its kind from the nested enum, and a new
 * flag. SettingsAdapter switches on the kind to pick icon and label, and reads the flag only for
 * VERSION rows.
 */
package com.dorvetra.migu.xbly.module.setttings;

public class SettingBean {
    private String content;
    private SettingType type;
    /**
     * The only constructor overwrites this false default with its isNew argument.
     */
    private boolean newFlag = false;

    public boolean isNewFlag() {
        return newFlag;
    }

    public void setNewFlag(boolean newFlag) {
        this.newFlag = newFlag;
    }

    public SettingBean(String content, SettingType type, boolean isNew) {
        this.content = content;
        this.type = type;
        this.newFlag = isNew;
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public SettingType getType() {
        return type;
    }

    public void setType(SettingType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SettingBean{" +
                "content='" + content + '\'' +
                ", type=" + type +
                ", isNew=" + newFlag +
                '}';
    }

    public enum SettingType {
        SHARE, INVITE_CODE, FEEDBACK, VERSION, CLEAR, LINE, SKIN_CHANGE, EXIT
    }
}
