package com.dorvetra.migu.xbly.module.ting.play;

import android.content.Context;
import android.content.Intent;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;
import com.dorvetra.migu.xbly.module.ting.receiver.TingRetrieverReceiver;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;

/**
 * The playlist shared by MusicService and the player screen: the series, the index being played,
 * the cycle mode (0 list loop, 1 single repeat, 2 no loop; pref "ting_cycle") and the service's
 * state. Every change of series or current item is broadcast to TingRetrieverReceiver.
 */
public class TingRetriever {

    private static TingRetriever instance;

    private final Context context;

    private ResourceSeriesBean series;

    private int currentIndex = -1;

    private int cycleMode;

    public String seriesId;

    /** Written by MusicService, read by the screen. */
    public MusicService.PlayerState state = MusicService.PlayerState.Stopped;

    private TingRetriever(Context context) {
        this.context = context.getApplicationContext();
        cycleMode = PreferenceUtil.getInt4(this.context, "ting_cycle");
    }

    public static synchronized TingRetriever getInstance(Context context) {
        if (instance == null) {
            instance = new TingRetriever(context);
        }
        return instance;
    }

    public static TingRetriever getInstance() {
        return getInstance(XbApplication.getMainContext());
    }

    /** Forgets the playlist; the next getInstance starts empty. */
    public static synchronized void release() {
        instance = null;
    }

    public static String getCycleModeText(int mode) {
        if (mode == 1) {
            return "单曲循环";
        } else if (mode == 0) {
            return "列表循环";
        }
        return "顺序播放";
    }

    public ResourceSeriesBean getSeries() {
        return series;
    }

    /** A new series starts with nothing selected; the service is told which index to play. */
    public void setSeries(ResourceSeriesBean series) {
        this.series = series;
        this.seriesId = series == null ? null : series.getId();
        currentIndex = -1;
        notifyRetrieved();
    }

    public int getCount() {
        if (series == null || series.getContent() == null) {
            return 0;
        }
        return series.getContent().size();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /** The item at index, which becomes the current one; null when out of range. */
    public ResourceDetailBean getItem(int index) {
        if (index < 0 || index >= getCount()) {
            return null;
        }
        if (index != currentIndex) {
            currentIndex = index;
            notifyRetrieved();
        }
        return series.getContent().get(index);
    }

    public ResourceDetailBean getCurrentDetail() {
        if (currentIndex < 0 || currentIndex >= getCount()) {
            return null;
        }
        return series.getContent().get(currentIndex);
    }

    public int getCycleMode() {
        return cycleMode;
    }

    public void setCycleMode(int cycleMode) {
        this.cycleMode = cycleMode;
    }

    /**
     * The index after the current one. At the end the list wraps, except in mode 2, where it
     * stays; in mode 1 only a user's skip moves on. -1 for an empty list.
     */
    public int getNextIndex(boolean user) {
        int count = getCount();
        if (count == 0) {
            return -1;
        }
        if (cycleMode == 1 && !user && currentIndex >= 0) {
            return currentIndex;
        }
        int next = currentIndex + 1;
        if (next >= count) {
            return cycleMode == 2 ? count - 1 : 0;
        }
        return next;
    }

    /** The index before the current one; at the start it wraps, except in mode 2. */
    public int getPreviousIndex() {
        int count = getCount();
        if (count == 0) {
            return -1;
        }
        if (currentIndex <= 0) {
            return currentIndex < 0 || cycleMode == 2 ? 0 : count - 1;
        }
        return Math.min(currentIndex - 1, count - 1);
    }

    /** The index last played; with inList, kept inside the list after removals. */
    public int getLastIndex(boolean inList) {
        if (inList && currentIndex >= getCount()) {
            return getCount() - 1;
        }
        return currentIndex;
    }

    /** Removes the item at index from the playlist; the current index keeps pointing at its item. */
    public void remove(int index) {
        if (index < 0 || index >= getCount()) {
            return;
        }
        series.getContent().remove(index);
        if (index < currentIndex) {
            currentIndex--;
        } else if (index == currentIndex) {
            currentIndex = -1;
        }
        notifyRetrieved();
    }

    private void notifyRetrieved() {
        context.sendBroadcast(new Intent(TingRetrieverReceiver.ACTION_RETRIEVED));
    }
}
