/*
 * Drives the search screens through their real views: a word is typed and submitted through the
 * keyboard's search action, and results, paging, the empty state with feedback, and search history
 * are checked against what the test server returns and records. count() reads a RecyclerView's
 * adapter size and treats a missing adapter as zero, so waits can begin before the list is wired.
 * The typed-results and feedback screens are built here from the intent the previous screen
 * started.
 */
package com.dorvetra.migu.xbly.module.search;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.AppTest;
import com.dorvetra.migu.xbly.module.search.activity.SearchActivity;
import com.dorvetra.migu.xbly.module.search.activity.SearchFeedbackActivity;
import com.dorvetra.migu.xbly.module.search.activity.SearchSecActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTest {

    /** The search screen as the watch and listen tabs start it. */
    private static SearchActivity open() {
        return Robolectric.buildActivity(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
    }

    /** Types the word and presses the keyboard's search key. */
    private static void submit(SearchActivity a, String word) {
        EditText edit = a.findViewById(R.id.edit);
        edit.setText(word);
        // onEditorAction with IME_ACTION_SEARCH runs the same handler the keyboard's search key
        // does, with no keyboard involved.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static int count(View list) {
        RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
        // A list may have no adapter until results arrive, so null counts as 0 instead of failing.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void wordFindsOnlyTheTitleWithIt() {
        SearchActivity a = open();
        submit(a, "月亮");
        View results = a.findViewById(R.id.search_result);
        await("results", () -> texts(results).contains("月亮船"));
        // the BOOK header, 月亮船 and the end-of-list footer: no other resource
        assertEquals(3, count(results.findViewById(R.id.search_recycler)));
        assertTrue(texts(results).contains("绘本"));
    }

    @Test
    public void typedResultsPageOnLoadMore() throws Exception {
        SearchActivity a = open();
        submit(a, "小游戏");
        View results = a.findViewById(R.id.search_result);
        await("all-types results", () -> texts(results).contains("父母课堂"));
        tap(results.findViewById(R.id.dynamic_title_link)); // "更多" on the type header
        // The typed-results screen is built from the intent returned by nextStarted(a) after the
        // tap.
        SearchSecActivity typed = Robolectric.buildActivity(SearchSecActivity.class, nextStarted(a)).setup().get();
        assertTrue(texts(typed.getWindow().getDecorView()).contains("与“小游戏”相关的父母课堂"));
        RecyclerView list = typed.findViewById(R.id.search_recycler);
        await("first page", () -> count(list) == 20);
        shownBelowBar(typed, R.id.title_layout, list);

        // Row 19 is the last of the first page of 20; scrolling there puts the list at its end, so
        // the drag below reads as load-more.
        list.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        View refresh = typed.findViewById(com.dorvetra.huiben.huawei.R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // DOWN at y=600, MOVE to 400 and UP at 200, 10 ms apart, form a 400 px upward drag.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 200, 0));
        // the 21st item and the end-of-list footer
        await("second page", () -> count(list) == 22);
        // skip=20 equals the first page's size, so the second page starts right after row 20.
        assertTrue(server.requests().contains("GET es/app/resources?size=20&resType=P_CLASS&skip=20&keyword=%E5%B0%8F%E6%B8%B8%E6%88%8F"));
    }

    @Test
    public void emptyResultSendsFeedback() throws Exception {
        SearchActivity a = open();
        submit(a, "没有的词");
        View empty = a.findViewById(R.id.search_load_rl);
        await("no results", () -> empty.getVisibility() == View.VISIBLE);
        tap(empty.findViewById(R.id.button));
        SearchFeedbackActivity feedback = Robolectric.buildActivity(SearchFeedbackActivity.class, nextStarted(a)).setup().get();
        shownBelowBar(feedback, R.id.title_layout, feedback.findViewById(R.id.feedback_button));
        ((EditText) feedback.findViewById(com.dorvetra.huiben.huawei.R.id.feedback_message)).setText("想看没有的词");
        tap(feedback.findViewById(R.id.feedback_button));
        // Submissions are kept by the server under searchFeedback; the latest entry is checked in
        // case the list holds more than one.
        await("feedback kept", () -> server.kept("searchFeedback").size() > 0);
        List<JsonObject> all = server.kept("searchFeedback");
        JsonObject kept = all.get(all.size() - 1);
        assertEquals("想看没有的词", kept.get("feedback").getAsString());
        assertEquals("没有的词", kept.get("searchKey").getAsString());
        // After sending, the feedback screen is expected to close, and isFinishing is polled until
        // it does.
        await("closed", feedback::isFinishing);
    }

    @Test
    public void historyKeepsWordsUntilDeleted() throws Exception {
        SearchActivity first = open();
        submit(first, "月亮");
        await("searched", () -> texts(first.findViewById(R.id.search_result)).contains("月亮船"));
        Thread.sleep(600); // a search within 500 ms of the last is dropped
        submit(first, "霸王龙");
        await("searched again", () -> texts(first.findViewById(R.id.search_result)).contains("恐龙王国"));
        // Finishing the first screen before opening a second makes the history shown there come
        // from what was stored.
        first.finish();

        SearchActivity second = open();
        RecyclerView history = second.findViewById(R.id.history_recycler);
        await("history row", () -> texts(history).contains("霸王龙"));
        // Only the rows currently laid out are scanned; contentEquals compares the key's
        // CharSequence directly, and a match has its delete button tapped.
        for (int i = 0; i < history.getChildCount(); i++) {
            TextView key = history.getChildAt(i).findViewById(R.id.key);
            if (key != null && "霸王龙".contentEquals(key.getText())) tap(history.getChildAt(i).findViewById(R.id.delete));
        }
        await("row gone", () -> !texts(history).contains("霸王龙"));

        // A third fresh screen confirms the deletion was stored, not just removed from the second
        // screen's list, while 月亮 stays.
        SearchActivity third = open();
        View list = third.findViewById(R.id.history_recycler);
        await("history", () -> texts(list).contains("月亮"));
        assertFalse(texts(list).contains("霸王龙"));
    }
}
