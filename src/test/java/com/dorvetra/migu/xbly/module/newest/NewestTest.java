/*
 * Exercises paging of the newest-resources list. After the first page of 15 arrives, the test
 * repeatedly scrolls to the last row and drags the refresh layout upward to trigger load-more,
 * recording the start offset it expects each request to carry. The loop ends once the activity's
 * loading flag is true. A final pull must then send no further request, checked by comparing the
 * expected offsets with those parsed from the server's request log.
 */
package com.dorvetra.migu.xbly.module.newest;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.AppTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewestTest extends AppTest {

    /** A finger pulls the list up past its end. */
    static void pullUp(View layout) {
        // All events share one timestamp: a DOWN at y=400, MOVE events every 20 px from 380 up to
        // 100 (15 moves), then an UP at 100, a 300 px upward drag.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 380; y >= 100; y -= 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** The offsets of the newest-list pages asked for so far. */
    static List<String> pages() {
        List<String> out = new ArrayList<>();
        for (String r : server.requests()) {
            // The regex keeps only the digits after start=, e.g. a request with start=15 yields
            // "15"; a line without start= does not match and is added unchanged.
            if (r.contains("appNewResource/update/list")) out.add(r.replaceAll(".*start=(\\d+).*", "$1"));
        }
        return out;
    }

    @Test
    public void loadsPagesOf15UntilTheServerHasNoMore() throws Exception {
        NewestActivity a = openLink(NewestActivity.class, "xbmg://newest");
        RecyclerView list = a.findViewById(R.id.newest_list);
        await("the first page", () -> list.getAdapter().getItemCount() == 15);
        List<String> expected = new ArrayList<>();
        expected.add("0");
        while (!a.loading) {
            int before = list.getAdapter().getItemCount();
            // Scrolling to the last row first puts the list at its end, so the upward drag reads
            // as load-more rather than as a plain scroll; idle() lets the scroll settle.
            list.scrollToPosition(before - 1);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // The next request should start at the current item count, e.g. 15 after the first
            // page, 30 after the second.
            expected.add(String.valueOf(before));
            pullUp(a.findViewById(R.id.refreshLayout));
            // The wait ends either when rows were appended or when the loading flag turns true,
            // and the second case ends the loop.
            await("page " + expected.size(), () -> list.getAdapter().getItemCount() > before || a.loading);
        }
        assertTrue(expected.toString(), expected.size() >= 2);
        // The last page came back short: pulling again asks for nothing more.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pullUp(a.findViewById(R.id.refreshLayout));
        // Sleeping and then idling gives any request this last pull might start time to reach the
        // server's log before the comparison.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(expected, pages());
    }
}
