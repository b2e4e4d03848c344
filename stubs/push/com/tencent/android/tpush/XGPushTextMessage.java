// Stand-in for Tencent XG push's XGPushTextMessage: a pass-through (silent) push message.
package com.tencent.android.tpush;

import java.io.Serializable;

/**
 * Unlike XG push's class, this stub has no getter for the title or content.
 */
public class XGPushTextMessage implements Serializable {
    private final String title;
    private final String content;
    private final String customContent;

    public XGPushTextMessage(String title, String content, String customContent) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushTextMessage{title=" + title + ", content=" + content + ", customContent=" + customContent + "}";
    }
}
