// Stand-in for Tencent XG push's XGPushClickedResult: a push notification the user acted on.
package com.tencent.android.tpush;

import java.io.Serializable;

/**
 * This stub keeps only title, content, custom content and action type, while XG push's class also
 * carries the message id and activity name.
 */
public class XGPushClickedResult implements Serializable {
    private final String title;
    private final String content;
    private final String customContent;
    private final long actionType;

    /** actionType: 0 clicked, 2 cleared. */
    public XGPushClickedResult(String title, String content, String customContent, long actionType) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
        this.actionType = actionType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    public long getActionType() {
        return actionType;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult{title=" + title + ", content=" + content + ", customContent=" + customContent + ", actionType=" + actionType + "}";
    }
}
