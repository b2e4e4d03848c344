// Stand-in for skin-support's SkinCompatResources: skin colours and drawables, from the app's own resources.
package skin.support.b.a;

import android.app.ActivityThread;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;

import skin.support.c_2;

public class a_2 {
    private static a_2 instance;
    private final Context context;

    private a_2(Context context) {
        this.context = context;
    }

    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2(ActivityThread.currentApplication());
        }
        return instance;
    }

    /** Resources of the skin in use (the app's own: no skin package is shipped). */
    public Resources c() {
        return context.getResources();
    }

    /** Package name to look skin resources up in. */
    public String d() {
        return context.getPackageName();
    }

    /** True while the default skin is in use. */
    public boolean e() {
        return c_2.a().f().isEmpty();
    }

    /** Colour of a resource id under the skin in use. */
    public static int a(Context context, int id) {
        int skinId = a().skinId(context, id);
        return skinId == 0 ? ContextCompat.getColor(context, id) : ResourcesCompat.getColor(a().c(), skinId, null);
    }

    /** Drawable of a resource id under the skin in use. */
    public static Drawable c(Context context, int id) {
        int skinId = a().skinId(context, id);
        return skinId == 0 ? ContextCompat.getDrawable(context, id) : ResourcesCompat.getDrawable(a().c(), skinId, null);
    }

    /** Id of the same-named resource in the skin package; 0 while the default skin is on or when the skin lacks it. */
    private int skinId(Context context, int id) {
        if (e()) return 0;
        Resources res = context.getResources();
        return c().getIdentifier(res.getResourceEntryName(id), res.getResourceTypeName(id), d());
    }
}
