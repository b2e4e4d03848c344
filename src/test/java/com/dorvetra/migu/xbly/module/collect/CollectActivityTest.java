/*
 * Tests the favourites screen for one fixed user. Before each test the user is signed in by
 * calling the login API directly and saving the result, skipping the login screen. Each test then
 * opens the screen through the app's link router. One test follows a group's more link to a
 * single-type list and checks the request sent for it. The other seeds a local row flagged as
 * collected, deletes that favourite in manage mode, and checks both the server's remaining
 * favourites and the cleared local flag.
 */
package com.dorvetra.migu.xbly.module.collect;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.AppTest;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.collect.activity.CollectActivity;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.module.user.api.UserApi;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CollectActivityTest extends AppTest {
    private static final String MDN = "13800000001";

    @Before
    public void login() {
        // toBlocking().first() blocks until the login call emits and throws if it fails, so a
        // failed login stops the test here.
        UserManager.getInstance().saveUser(RxHttpUtils.getInstance().createApi(UserApi.class).mdnLogin(MDN, "123456").toBlocking().first().getResult());
        await("login", () -> UserManager.getInstance().isLoggedIn());
    }

    private CollectActivity open() throws InterruptedException {
        CollectActivity collect = openLink(CollectActivity.class, "xbmg://collect");
        // The screen counts as loaded once a known favourite title appears.
        await("favourites", () -> texts(collect.getWindow().getDecorView()).contains("企鹅一家"));
        return collect;
    }

    @Test
    public void aGroupsMoreListsThatTypeAlone() throws Exception {
        CollectActivity collect = open();
        View video = find(collect.getWindow().getDecorView(), "视频");
        // The group's more link is looked up inside the parent of the "视频" label, so it belongs to
        // that group's header.
        tap(((View) video.getParent()).findViewById(R.id.dynamic_title_link));
        CollectActivity videos = Robolectric.buildActivity(CollectActivity.class, nextStarted(collect)).setup().get();
        View decor = videos.getWindow().getDecorView();
        await("the videos", () -> texts(decor).contains("企鹅一家"));
        // The slice runs from the header to the first item inclusive, so it equals these two only
        // when nothing is listed between them.
        assertEquals(Arrays.asList("我收藏的视频", "企鹅一家"), texts(decor).subList(texts(decor).indexOf("我收藏的视频"), texts(decor).indexOf("企鹅一家") + 1));
        assertTrue(server.requests().contains("GET mgxbapp/appNewResource/collect/list?resType=VIDEO"));
    }

    @Test
    public void listsTheFavouritesThenCancelsOne() throws Exception {
        ResourceDetailBean kept = new ResourceDetailBean(); // b101 was read here before: its row keeps the collect flag
        kept.setId("b101");
        kept.setResType("BOOK");
        kept.setCollectFlag(true);
        // runAsync runs the insert off the main thread, and join waits for it to finish before the
        // screen opens.
        CompletableFuture.runAsync(() -> XbApplication.getDatabase().resourceDetailDao().insertHistory(kept)).join();

        CollectActivity collect = open();
        View decor = collect.getWindow().getDecorView();
        List<String> shown = texts(decor);
        // Each group label must come before its item, and the book group must end before the video
        // group starts.
        assertTrue(shown.indexOf("绘本") < shown.indexOf("小熊起床"));
        assertTrue(shown.indexOf("小熊起床") < shown.indexOf("视频"));
        assertTrue(shown.indexOf("视频") < shown.indexOf("企鹅一家"));

        tap(find(decor, "管理"));
        View row = find(decor, "小熊起床");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        tap(row);
        assertTrue(row.findViewById(R.id.collect_view).isSelected());
        tap(find(decor, "删除"));
        await("cancelled", () -> !texts(decor).contains("小熊起床"));
        assertTrue(texts(decor).contains("企鹅一家"));
        assertTrue(texts(decor).contains("管理"));
        // Only the video favourite, s-v1, may remain on the server after the delete.
        assertEquals(1, server.user(MDN).getAsJsonArray("favourites").size());
        assertEquals("s-v1", server.user(MDN).getAsJsonArray("favourites").get(0).getAsJsonObject().get("resId").getAsString());
        // Each poll reads the row on a background thread; the wait ends once the collect flag is
        // cleared locally.
        await("local flag", () -> !CompletableFuture.supplyAsync(
                () -> XbApplication.getDatabase().resourceDetailDao().getHistoryById("b101")).join().isCollectFlag());
    }
}
