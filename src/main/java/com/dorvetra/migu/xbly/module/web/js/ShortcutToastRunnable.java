/*
 * Posted 1000 ms after addShortcut creates a shortcut from an inline image or with no icon; it
 * shows the added-to-desktop toast only if a shortcut with that name exists, so a failed creation
 * shows nothing.
 */
package com.dorvetra.migu.xbly.module.web.js;

import com.dorvetra.migu.xbly.utils.ShortcutHelper;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class ShortcutToastRunnable implements Runnable {

    final BaseJsFunction owner;

    final String shortcutName;

    ShortcutToastRunnable(BaseJsFunction owner, String shortcutName) {
        this.owner = owner;
        this.shortcutName = shortcutName;
    }

    @Override
    public void run() {
        if (ShortcutHelper.isShortcutExist(owner.activity, shortcutName)) {
            ToastUtils.show(owner.activity, "添加“" + shortcutName + "”到桌面");
        }
    }
}
