/*
 * A Runnable that ToastUtils posts to the main thread to replace the shared toast; it cancels the
 * previous toast first, so only the newest text stays visible.
 */
package com.dorvetra.migu.xbly.utils;

import android.content.Context;
import android.widget.Toast;

final class ToastTask implements Runnable {
    final Context context;
    final String text;
    
    ToastTask(Context context, String text) {
        this.context = context;
        this.text = text;
    }
    
    @Override
    public void run() {
        ToastUtils.cancelToast();
        ToastUtils.toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        ToastUtils.toast.show();
    }
}
