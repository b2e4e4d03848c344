package com.dorvetra.migu.xbly.module.xingbookplayer;

import android.content.Intent;
import android.view.View;

import com.dorvetra.migu.xbly.home.InitServices;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.download.DownLoadActivity;
import com.dorvetra.migu.xbly.module.database.table.DownLoadBean;
import com.dorvetra.migu.xbly.module.xingbookplayer.activity.BookPlayer;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LocalPageServerTest extends PlayerTest {

    @Test
    public void downloadedBookPlaysFromTheLocalPageServer() throws Exception {
        DownLoadBean book = new DownLoadBean(book("b101"), 4);
        Thread insert = new Thread(() -> XbApplication.getDatabase().downloadDao().insert(book)); // Room refuses the main thread
        insert.start();
        // Joining makes the insert finish before the wait for the unpacked player begins.
        insert.join();
        await("the unzipped player", () -> PreferenceUtil.getString4(RuntimeEnvironment.getApplication(), "XBOOK_PLAYER").length() > 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookPlayer.class).putExtra(DownLoadActivity.INTENT_DOWN_LOAD_SELECTED_ID_KEY, "b101");
        View root = Robolectric.buildActivity(BookPlayer.class, intent).setup().get().getWindow().getDecorView();
        String local = "http://127.0.0.1:" + InitServices.port + "/";
        await("the local page", () -> !loaded(root).isEmpty() && loaded(root).get(0).startsWith(local));
        String page = loaded(root).get(0);
        // The first path segment is the unpacked player's folder, followed by the same query the
        // online page uses.
        assertTrue(page, page.startsWith(local + "180629141758/index.html?namespace=tv&listener=eventListener&orid=book-b101&resid=b101&"));
        HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
        // A live request to the local server, so the page must actually be served and not only
        // named.
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            // The \A delimiter makes the scanner return the whole body as one token.
            String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            assertTrue(body, body.contains("dorvetra"));
        }
    }
}
