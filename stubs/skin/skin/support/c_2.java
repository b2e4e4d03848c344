// Stand-in for skin-support's SkinCompatManager: records the skin in use (empty name = default skin).
package skin.support;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

public class c_2 {

    /** Skin-load callbacks: a() started, b() succeeded, a(reason) failed. */
    public interface b_2 {
        void a();

        void b();

        void a(String reason);
    }

    private static c_2 instance;
    private final SharedPreferences prefs;

    private c_2(Context context) {
        prefs = context.getSharedPreferences("skin_support", Context.MODE_PRIVATE);
    }

    public static synchronized c_2 a() {
        if (instance == null) {
            instance = new c_2(ActivityThread.currentApplication());
        }
        return instance;
    }

    /** Name of the skin in use, "" for the default skin. */
    public String f() {
        return prefs.getString("skin_name", "");
    }

    /**
     * Loads a skin: the name is recorded (kept across starts) and the listener is told. The
     * stand-in ships no skin packages, so every skin answers from the app's own resources.
     */
    public void a(String name, b_2 listener, int strategy) {
        if (listener != null) listener.a();
        prefs.edit().putString("skin_name", name == null ? "" : name).putInt("skin_strategy", strategy).apply();
        if (listener != null) listener.b();
    }
}
