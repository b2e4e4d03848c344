/*
 * Shows short toasts from any thread by posting a ToastTask to a Handler on the main looper. A
 * null context, or null or empty text, is dropped before posting.
 */
package com.dorvetra.migu.xbly.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dorvetra.migu.xbly.home.XbApplication;

public class ToastUtils {
  
    private static final Handler handler = new Handler(Looper.getMainLooper());
    
    public static void show(String text) {
        show(XbApplication.getInstance(), text);
    }
    
    public static void show(Context context, String text) {
        if (context == null || text == null || text.equals("")) return;
        
        handler.post(new ToastTask(context, text));
    }
    
    /**
     * The current toast, set by ToastTask and cleared by cancelToast, so a new message replaces
     * the old one instead of queueing behind it.
     */
    static Toast toast;
    
    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
