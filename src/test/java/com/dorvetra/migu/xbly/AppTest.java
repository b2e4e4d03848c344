package com.dorvetra.migu.xbly;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.module.user.activity.UserActivity;
import com.dorvetra.migu.xbly.module.videoplayer.dlna.service.ClingUpnpService;
import com.dorvetra.migu.xbly.utils.MoreLinkHelper;
import com.dorvetra.stub.server.BackendServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend stand-in runs once per Robolectric sandbox and the app
 * (its manifest, XbApplication and screens, as Android starts them) reaches it through xbmg.host.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = BackendServer.start();
        }
        System.setProperty("xbmg.host", server.baseUrl());
        // The avatar upload's OSS endpoint. The OSS SDK takes a loopback address (under Robolectric, any name that
        // resolves) for an IP, which needs a header the app does not set; so it is a name that cannot resolve, and
        // the SDK's PUT to it goes through the JVM's HTTP proxy, the backend stand-in's OSS part. Calls to 127.0.0.1
        // bypass the proxy (the JVM's default http.nonProxyHosts).
        System.setProperty("xbmg.oss", "http://oss.xbmg.invalid");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(URI.create(server.baseUrl()).getPort()));
    }

    @Before
    public void device() {
        // A device has an ANDROID_ID and plays any media it is given; Robolectric has neither.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9f3c2a1b7e6d5c40");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /** Runs the main looper and lets background work (network, database) go on until the condition holds. */
    protected static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs in through the app's login screen with an SMS code (a new phone makes a new user); waits for the saved user. */
    protected static void login(String phone) throws InterruptedException {
        UserManager.openUserActivity(RuntimeEnvironment.getApplication());
        Activity a = Robolectric.buildActivity(UserActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ((TextView) a.findViewById(R.id.et_phone_numb)).setText(phone);
        String used = server.lastSmsCode(phone); // a code from an earlier sign-in is spent
        tap(a.findViewById(R.id.tv_sms_code));
        await("sms code", () -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(used));
        ((TextView) a.findViewById(R.id.et_sms_code)).setText(server.lastSmsCode(phone));
        tap(a.findViewById(R.id.submit));
        await("signed in", () -> {
            UserInfo u = UserManager.getInstance().getUserData().getValue();
            return u != null && u.isLogin() && phone.equals(u.getMdn());
        });
    }

    /** Taps the view once the click guard, which drops taps within 500 ms of the last, has passed. */
    protected static void tap(View view) throws InterruptedException {
        Thread.sleep(600);
        view.performClick();
    }

    /** Routes a link as the app's screens do, once the router's guard (1 s since the last link) has passed; the screen it starts. */
    protected static Intent routeLink(String link) throws InterruptedException {
        Thread.sleep(1100);
        Application app = RuntimeEnvironment.getApplication();
        MoreLinkHelper.getInstance().dealUrlRoute(app, link);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Starts the screen a link routes to (see routeLink). */
    protected static <T extends Activity> T openLink(Class<T> screen, String link) throws InterruptedException {
        return Robolectric.buildActivity(screen, routeLink(link)).setup().get();
    }

    /** Clears the link router's guard at once, so the next link is not taken for a double tap. */
    protected static void linkGuardOff() throws ReflectiveOperationException {
        Field last = MoreLinkHelper.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(MoreLinkHelper.getInstance(), 0);
    }

    /** VideoPlayActivity binds the DLNA service; Robolectric hands bindService a null binder unless given the service's. */
    protected static void dlnaBindable() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ClingUpnpService.class),
                Robolectric.setupService(ClingUpnpService.class).onBind(null));
    }

    /** The activity that the given one started last, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }

    /** The texts shown in a view tree, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /** The first WebView in a view tree, or null. */
    protected static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Checks that the screen lays the view out below its top bar, inside the window, with a height above zero. */
    protected static void shownBelowBar(Activity a, int bar, View content) {
        shadowOf(Looper.getMainLooper()).idle();
        View top = a.findViewById(bar);
        int[] b = new int[2];
        int[] c = new int[2];
        top.getLocationInWindow(b);
        content.getLocationInWindow(c);
        String where = "bar " + b[1] + "+" + top.getHeight() + ", content " + c[1] + "+" + content.getHeight();
        assertTrue(where, top.getHeight() > 0 && content.getHeight() > 0 && c[1] >= b[1] + top.getHeight()
                && c[1] + content.getHeight() <= a.getWindow().getDecorView().getHeight());
    }

    /** The favourite the backend stand-in keeps for this user and resource id, or null. */
    protected static JsonObject favourite(String phone, String id) {
        for (JsonElement f : server.user(phone).getAsJsonArray("favourites")) {
            if (id.equals(f.getAsJsonObject().get("resId").getAsString())) return f.getAsJsonObject();
        }
        return null;
    }

    /** The first view in a view tree whose text is this, or null. */
    protected static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
