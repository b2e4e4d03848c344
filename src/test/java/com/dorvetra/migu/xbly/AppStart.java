/*
 * Launches the app's launcher activity under Robolectric and prints what each screen shows on the
 * way to the home tabs. It builds StartActivity from the package's launch intent and waits for
 * check-in to store a positive expiry. It then moves the guide to its last page and taps its
 * button. The intent the splash starts is asserted to be HomeActivity and built by hand, since
 * Robolectric only records started activities. Each tab is then visited and its settled texts are
 * printed. The waiting, tapping and text collection all come from AppTest's helpers.
 */
package com.dorvetra.migu.xbly;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The README's start command (mvn -B -q test -Dtest=AppStart): starts the backend stand-in, launches
 * the app's launcher activity as Android does and prints what each screen shows on the way home.
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // getLaunchIntentForPackage returns null when the package has no launcher activity, so
        // this line would throw before any screen is built.
        System.out.println("Backend stand-in at " + server.baseUrl() + "; " + app.getClass().getSimpleName() + " launches " + launch.getComponent().getShortClassName());

        // setup() runs create, start, resume and makes the window visible; window focus is
        // delivered separately.
        StartActivity splash = Robolectric.buildActivity(StartActivity.class, launch).setup().windowFocusChanged(true).get();
        ViewPager guide = splash.findViewById(R.id.pager);
        System.out.println("StartActivity: first-use guide, page 1 of " + guide.getAdapter().getCount());
        await("check-in", () -> PreferenceUtil.getLong4(app, "expreationTime") > 0);
        // The cached image path contains the machine's external files directory, which is replaced
        // so the printed line does not depend on the machine.
        System.out.println("StartActivity: checked in; launch ad cached as " + PreferenceUtil.getString4(app, "launchImage").replace(app.getExternalFilesDir(null).getPath(), "<files>"));
        // The last index is count minus one: with three pages this selects page index 2.
        guide.setCurrentItem(guide.getAdapter().getCount() - 1);
        System.out.println("StartActivity: last guide page shows " + texts(splash.getWindow().getDecorView()) + ", tapped");
        tap(splash.findViewById(R.id.btnHome));
        // The component check skips started intents that name no component, so only an explicit
        // screen counts; peek leaves the intent in place for the next line.
        await("home screen", () -> nextStarted(splash) != null && nextStarted(splash).getComponent() != null);
        Intent next = nextStarted(splash);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().windowFocusChanged(true).get();
        QMUITabSegment tabs = home.findViewById(R.id.tabs);
        System.out.println("HomeActivity: tabs " + texts(tabs));
        // Indices are visited in the order 1, 0, 2, 3, and each pass waits for the shown texts to
        // settle before printing.
        for (int tab : new int[]{1, 0, 2, 3}) {
            tabs.a(tab);
            List<String> shown = settled(home);
            // settled only returns more than four texts, so get(0) and the sublist are in range;
            // at most 13 texts after the title are printed, e.g. items 1 to 13 of 20.
            System.out.println("  " + shown.get(0) + ": " + shown.subList(1, Math.min(shown.size(), 14)));
        }
        // getLatestDialog is null when no dialog was ever shown, and then nothing is printed.
        Dialog popup = ShadowDialog.getLatestDialog();
        if (popup != null) System.out.println("  popup over it: " + texts(popup.getWindow().getDecorView()));
    }

    /** The shown tab's texts (its title first) once they have stopped changing. */
    private static List<String> settled(HomeActivity home) {
        // One-element arrays let the polling lambda keep state across calls, since captured locals
        // must be effectively final.
        final List<?>[] last = {null};
        final long[] since = {0};
        await("tab content", () -> {
            List<String> now = texts(shownTab(home));
            // The first poll always counts as a change because last starts as null; any later
            // difference restarts the quiet timer.
            if (!now.equals(last[0])) {
                last[0] = now;
                since[0] = System.currentTimeMillis();
            }
            // Done once more than four texts are shown and they have not changed for over 1.5 s,
            // checked on await's 20 ms polls.
            return now.size() > 4 && System.currentTimeMillis() - since[0] > 1500;
        });
        return texts(shownTab(home));
    }

    /**
     * Takes the first fragment, in the manager's order, that reports itself visible; if none does,
     * falls back to the activity's content view.
     */
    private static View shownTab(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f.getView();
        }
        return home.findViewById(R.id.content);
    }
}
