package com.dorvetra.migu.xbly;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.module.newest.NewestActivity;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: splash (first-use guide, check-in, launch ad), the ad screen and the way to the home screen. */
public class StartTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Android's launch of the app's launcher activity. */
    private ActivityController<StartActivity> launch(Intent intent) {
        return Robolectric.buildActivity(StartActivity.class, intent).setup().windowFocusChanged(true);
    }

    private Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** The screen the activity starts next (the permission request the splash makes is not one). */
    private Intent next(Activity activity) {
        await("next screen", () -> nextStarted(activity) != null && nextStarted(activity).getComponent() != null);
        Intent next = nextStarted(activity);
        while (shadowOf(app).getNextStartedActivity() != null) ; // the screen is left before the next one starts
        return next;
    }

    /** The first start: waits for check-in to cache the launch ad, then leaves the guide from its last page. */
    private Intent firstStart(Intent intent) throws InterruptedException {
        StartActivity splash = launch(intent).get();
        await("launch ad cached", () -> PreferenceUtil.getLong4(app, "expreationTime") > System.currentTimeMillis());
        ((ViewPager) splash.findViewById(R.id.pager)).setCurrentItem(2);
        tap(splash.findViewById(R.id.btnHome));
        return next(splash);
    }

    /** A later start: the splash moves on by itself once check-in has answered. */
    private Intent nextStart(Intent intent) {
        ActivityController<StartActivity> splash = launch(intent);
        Intent next = next(splash.get());
        assertTrue(splash.get().isFinishing());
        splash.pause().stop().destroy(); // as Android leaves a finished screen
        return next;
    }

    /**
     * The home screen that the intent gives while one runs: Android finishes a running standard-mode activity
     * that is started with CLEAR_TOP (without SINGLE_TOP) and makes a new one from the intent, which routes its link:
     * the screen it opens.
     */
    private String homeAgainOpens(Intent home) throws Exception {
        assertEquals(ActivityInfo.LAUNCH_MULTIPLE, app.getPackageManager().getActivityInfo(home.getComponent(), 0).launchMode);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        linkGuardOff();
        return nextStarted(Robolectric.buildActivity(HomeActivity.class, home).setup().get()).getComponent().getClassName();
    }

    @Test
    public void firstUseGuideLeadsToHome() throws InterruptedException {
        StartActivity splash = launch(launcher()).get();
        ViewPager pager = splash.findViewById(R.id.pager);
        View skip = splash.findViewById(R.id.btnHome);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, skip.getVisibility());
        await("check-in with the device", () -> server.requests().stream().anyMatch(r -> r.startsWith("GET mgxbapp/launch/checkin?")
                && r.contains("imsi=") && r.contains("model=") && r.contains("width=")));
        await("hosts stored", () -> (server.baseUrl() + "h5/").equals(PreferenceUtil.getString4(app, "h5host")));
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, skip.getVisibility());
        Intent asked = nextStarted(splash); // at most the phone-state permission request
        assertTrue("the guide waits for the button", asked == null || asked.getComponent() == null);
        tap(skip);
        Intent home = next(splash);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(PreferenceUtil.getBoolean(app, "first-time-use", true));
        HomeActivity h = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertEquals(Arrays.asList("推荐", "看", "听", "我的"), texts(h.findViewById(R.id.tabs)));
    }

    @Test
    public void cachedAdShowsThenGoesHome() throws InterruptedException {
        firstStart(launcher());
        Intent next = nextStart(launcher());
        assertEquals(ADActivity.class.getName(), next.getComponent().getClassName());
        ADActivity ad = Robolectric.buildActivity(ADActivity.class, next).setup().get();
        await("countdown", () -> ad.homeButton.getVisibility() == View.VISIBLE);
        assertTrue(ad.homeButton.getText().toString().startsWith("跳过"));
        assertEquals(HomeActivity.class.getName(), next(ad).getComponent().getClassName());
        assertTrue(ad.isFinishing());
    }

    @Test
    public void adTapOpensItsLinkOnTheHomeScreen() throws Exception {
        Robolectric.buildActivity(HomeActivity.class, firstStart(launcher())).setup();
        ActivityController<ADActivity> ad = Robolectric.buildActivity(ADActivity.class, nextStart(launcher())).setup();
        tap(ad.get().findViewById(R.id.ad_image));
        Intent home = next(ad.get());
        ad.pause().stop().destroy();
        assertEquals("xbmg://newest", home.getStringExtra(HomeActivity.EXT_INFO_KEY));
        assertEquals(NewestActivity.class.getName(), homeAgainOpens(home));
    }

    @Test
    public void expiredAdGoesStraightHome() throws InterruptedException {
        firstStart(launcher());
        PreferenceUtil.putLong(app, "expreationTime", System.currentTimeMillis() - 1000); // the cached ad's time is up
        assertEquals(HomeActivity.class.getName(), nextStart(launcher()).getComponent().getClassName());

        // the screen goes off before check-in answers: home opens once the splash shows again
        PreferenceUtil.putLong(app, "expreationTime", System.currentTimeMillis() - 1000);
        ActivityController<StartActivity> splash = launch(launcher()).pause();
        await("check-in answered", () -> PreferenceUtil.getLong4(app, "expreationTime") > System.currentTimeMillis());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        splash.resume();
        assertEquals(HomeActivity.class.getName(), next(splash.get()).getComponent().getClassName());
    }

    @Test
    public void deepLinkIsRoutedFromHome() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xbmg://newest")).setPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Intent home = firstStart(link.setClassName(app, StartActivity.class.getName()));
        assertEquals("xbmg://newest", home.getStringExtra(HomeActivity.EXT_INFO_KEY));
        HomeActivity h = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertEquals(NewestActivity.class.getName(), shadowOf(h).getNextStartedActivity().getComponent().getClassName());

        // the same link while the home screen runs (the launch ad expired, so the splash goes straight home)
        PreferenceUtil.putLong(app, "expreationTime", System.currentTimeMillis() - 1000);
        Intent again = nextStart(link);
        assertEquals("xbmg://newest", again.getStringExtra(HomeActivity.EXT_INFO_KEY));
        assertEquals(NewestActivity.class.getName(), homeAgainOpens(again));
    }
}
