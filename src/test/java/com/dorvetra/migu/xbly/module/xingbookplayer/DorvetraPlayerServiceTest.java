/*
 * Starts DorvetraPlayerService with an action extra and checks two effects. The player page URL is
 * fetched and saved to preferences, and the action value is posted on the RxBus, where the test's
 * subscriber collects it.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer;

import android.content.Intent;

import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DorvetraPlayerServiceTest extends PlayerTest {

    @Test
    public void firstStartFetchesThePlayerUrlAndPurchasesAreRelayed() {
        List<Integer> events = new ArrayList<>();
        // Subscribing before the service starts keeps an event posted during startCommand from
        // being missed.
        RxBus.getInstance().toObservable(RxEven.class).subscribe(e -> events.add(e.getEven()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DorvetraPlayerService.class).putExtra("action", 550002);
        Robolectric.buildService(DorvetraPlayerService.class, intent).create().startCommand(0, 1);
        // The URL arrives asynchronously; an empty preference means it has not been fetched yet.
        await("the player url", () -> PreferenceUtil.getString4(RuntimeEnvironment.getApplication(), "playerUrl").length() > 0);
        assertEquals(server.baseUrl() + "h5/player/index.html", PreferenceUtil.getString4(RuntimeEnvironment.getApplication(), "playerUrl"));
        assertTrue(events.toString(), events.contains(550002));
    }
}
