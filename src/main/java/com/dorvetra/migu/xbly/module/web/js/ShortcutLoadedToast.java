/*
 * Posted 1000 ms after a shortcut was created with its loaded image; it toasts that the shortcut
 * was added only when one with the listener's name exists by then.
 */
package com.dorvetra.migu.xbly.module.web.js;

import com.dorvetra.migu.xbly.utils.ShortcutHelper;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class ShortcutLoadedToast implements Runnable {

    final ShortcutImageListener listener;

    ShortcutLoadedToast(ShortcutImageListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (ShortcutHelper.isShortcutExist(listener.owner.activity, listener.shortcutName)) {
            ToastUtils.show(listener.owner.activity, "添加“" + listener.shortcutName + "”到桌面");
        }
    }

}
