/*
 * Exercises three of the app's DAOs against the database returned by XbApplication.getDatabase():
 * reading history, search words and download state. Writes and direct reads go through io, which
 * hands each call to the app's IO executor and waits for its answer. Changes seen through LiveData
 * are gathered by observed into a list that grows with every emission. The tests wait until the
 * latest entry in that list shows the expected state.
 */
package com.dorvetra.migu.xbly.module.database;

import android.arch.lifecycle.LiveData;

import com.dorvetra.migu.xbly.AppTest;
import com.dorvetra.migu.xbly.base.AppExecutors;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.database.table.DownLoadBean;
import com.dorvetra.migu.xbly.module.database.table.SearchHistory;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Room database as the app builds it (XbApplication.getDatabase()), used off the main thread as the app does. */
public class DatabaseTest extends AppTest {

    /** Runs a database call on the app's IO executor and waits for its answer. */
    private static <T> T io(Callable<T> call) {
        // Holds either an exception or a one-element array wrapping the answer. The wrapping lets
        // a null answer, such as getHistoryById gives after a delete, still count as done, since
        // only a non-null reference ends the wait.
        AtomicReference<Object> out = new AtomicReference<>();
        AppExecutors.getInstance().getIoExecutor().execute(() -> {
            try {
                out.set(new Object[]{call.call()});
            } catch (Exception e) {
                // A failure is kept rather than thrown. Thrown here, it would surface on the
                // executor's thread, and the test would only time out waiting.
                out.set(e);
            }
        });
        await("the database", () -> out.get() != null);
        if (out.get() instanceof Exception) {
            // Rethrown on the test's own thread so the original failure is what the test reports.
            throw new AssertionError((Exception) out.get());
        }
        @SuppressWarnings("unchecked") T t = (T) ((Object[]) out.get())[0];
        return t;
    }

    /**
     * A history entry whose date orders it in getRecentHistory. The type is fixed to BOOK, which
     * the download check at the end relies on when it queries by that type.
     */
    private static ResourceDetailBean played(String id, long date) {
        ResourceDetailBean b = new ResourceDetailBean();
        b.setId(id);
        b.setTitle("t-" + id);
        b.setResType("BOOK");
        b.setDate(date);
        return b;
    }

    private static <T> List<T> observed(LiveData<T> data) {
        List<T> seen = new ArrayList<>();
        // The observer is never removed, so every later change is appended; callers read the last
        // element for the current value.
        data.observeForever(seen::add);
        return seen;
    }

    @Test
    public void historyIsSavedReadNewestFirstUpdatedAndDeleted() {
        ResourceHistoryDao dao = XbApplication.getDatabase().resourceDetailDao();
        io(() -> {
            dao.insertHistory(played("b101", 1000));
            dao.insertHistory(played("b102", 2000));
            return true;
        });
        // b102 was saved with date 2000 and b101 with 1000, so newest first puts b102 at index 0
        // and b101 at index 1.
        List<ResourceDetailBean> recent = io(() -> dao.getRecentHistory(10));
        assertEquals("b102", recent.get(0).getId());
        assertEquals("b101", recent.get(1).getId());

        // Same id with date 3000, later than b102's 2000, so after the update b101 must lead the
        // list again.
        ResourceDetailBean first = played("b101", 3000);
        first.setTitle("read again");
        io(() -> {
            dao.updateHistory(first);
            return true;
        });
        assertEquals("read again", io(() -> dao.getHistoryById("b101")).getTitle());
        assertEquals("b101", io(() -> dao.getRecentHistory(10)).get(0).getId());

        io(() -> {
            dao.deleteHistory(first);
            return true;
        });
        assertNull(io(() -> dao.getHistoryById("b101")));
        // Of the two rows saved, only b102 should remain.
        assertEquals(1, io(() -> dao.getRecentHistory(10)).size());
    }

    @Test
    public void searchWordIsSavedAndDeleted() {
        SearchHistoryDao dao = XbApplication.getDatabase().searchHistoryDao();
        List<List<SearchHistory>> seen = observed(dao.getAllSearchHistory());
        io(() -> {
            dao.insertSearchHistory(new SearchHistory("恐龙"));
            dao.insertSearchHistory(new SearchHistory("月亮"));
            return true;
        });
        // The emptiness check guards the index. Looking only at the last emission skips any
        // earlier one taken before both inserts landed.
        await("both words", () -> !seen.isEmpty() && seen.get(seen.size() - 1).size() == 2);
        io(() -> {
            // A fresh object carrying only the word must be enough for the delete to remove the
            // stored one, as the one-word check below requires.
            dao.deleteSearchHistory(new SearchHistory("恐龙"));
            return true;
        });
        await("one word left", () -> seen.get(seen.size() - 1).size() == 1);
        assertEquals("月亮", seen.get(seen.size() - 1).get(0).getKey());
    }

    @Test
    public void downloadStateChangeReachesItsObserver() {
        DownloadDao dao = XbApplication.getDatabase().downloadDao();
        io(() -> {
            dao.insert(new DownLoadBean(played("v101", 1000), 1));
            return true;
        });
        List<Integer> states = observed(dao.getDownState("v101"));
        // The observer is attached after the insert, so its first value should already be state 1.
        await("the first state", () -> states.contains(1));
        io(() -> {
            dao.updateDownState("v101", 4);
            return true;
        });
        await("the finished state", () -> states.contains(4));
        // played gave the row type BOOK, so v101 is found under that type, first in the list here,
        // carrying the updated state 4.
        assertTrue(io(() -> dao.getDownLoadsByResType("BOOK")).get(0).getDownState() == 4);
    }
}
