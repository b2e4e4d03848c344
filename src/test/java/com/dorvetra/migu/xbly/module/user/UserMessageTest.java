/*
 * Checks the user message list: the first load shows 20 messages including the welcome text, and a
 * pull-up drag at the list's end loads a second page, bringing the total to 23 and setting
 * noMoreData.
 */
package com.dorvetra.migu.xbly.module.user;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.AppTest;
import com.dorvetra.migu.xbly.module.user.activity.UserMessageActivity;
import com.dorvetra.migu.xbly.module.user.bean.UserMessageBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserMessageTest extends AppTest {

    /** A finger drag on the view from y1 to y2. */
    private static void drag(View v, float y1, float y2) {
        // DOWN at y1, four MOVEs at 20 ms steps each a quarter of the way, then UP at y2 at 100
        // ms, all at x 50; for 600 to 100 the moves land at 475, 350, 225 and 100.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y1, 0));
        for (int i = 1; i <= 4; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 50, y1 + (y2 - y1) * i / 4, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, y2, 0));
    }

    @Test
    public void messagesLoadTwoPages() {
        UserMessageActivity a = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
        await("first page", () -> a.messageCount == 20);
        RecyclerView list = a.findViewById(R.id.feedback_message);
        assertTrue(texts(list).contains("欢迎来到绘本乐园"));
        // Scrolls to the last entry and idles so the list is at its end before the drag asks for
        // more.
        list.scrollToPosition(a.dataList.size() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag(a.findViewById(R.id.refreshLayout), 600, 100);
        await("second page", () -> a.messageCount == 23);
        assertTrue(a.noMoreData);
        // dataList may hold entries that are not UserMessageBean, so only messages are counted and
        // must match messageCount's 23.
        long messages = a.dataList.stream().filter(o -> o instanceof UserMessageBean).count();
        assertEquals(23, messages);
    }
}
