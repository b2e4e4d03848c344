/*
 * Opens a URL from the page on the UI thread, chosen by its scheme: the app's own "xbmg" links go
 * to the in-app link router, http and https open in WebActivity with sharing turned off, and any
 * other scheme goes to a system VIEW intent.
 */
package com.dorvetra.migu.xbly.module.web.js;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.dorvetra.migu.xbly.module.web.activity.WebActivity;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.MoreLinkHelper;

class OpenUrlRunnable implements Runnable {
    final OpenUrlTask task;

    OpenUrlRunnable(OpenUrlTask openUrlTask) {
        this.task = openUrlTask;
    }

    public void run() {
        // Reset first, so a link that fails to open does not block every later one.
        this.task.function.delayed = 0;
        LogUtil.debugWithTag("XBLOG_BaseJsFunction", "open url: " + this.task.url);
        Uri uri = Uri.parse(this.task.url);
        // String.valueOf turns a missing scheme into the text "null", so a bare string such as
        // "abc" falls through to the VIEW intent branch instead of throwing; lower-casing lets
        // "HTTPS" match too.
        String lowerCase = String.valueOf(uri.getScheme()).toLowerCase();
        if ("xbmg".equals(lowerCase)) {
            MoreLinkHelper.getInstance().dealUrlRoute(this.task.function.activity, this.task.url);
        } else if ("http".equals(lowerCase) || "https".equals(lowerCase)) {
            Intent webIntent = new Intent(this.task.function.activity, WebActivity.class);
            webIntent.putExtra("WebActivity.INTENT_URL", this.task.url);
            webIntent.putExtra("INTENT_NEED_SHARE", false);
            this.task.function.activity.startActivity(webIntent);
        } else {
            try {
                this.task.function.activity.startActivity(new Intent("android.intent.action.VIEW", uri));
            } catch (ActivityNotFoundException e) {
                LogUtil.debugWithTag("XBLOG_BaseJsFunction", "no activity for url: " + this.task.url);
            }
        }
    }
}
