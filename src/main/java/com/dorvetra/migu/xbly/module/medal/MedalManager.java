package com.dorvetra.migu.xbly.module.medal;

import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.xingbookplayer.api.PlanRecordApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Times what the audio and video players play and reports each play as a reading record
 * (mgxbapp/read/plan/record: orid, isOk when played to the end, readTime in seconds), which is
 * what earns medals.
 */
public class MedalManager {
    private static final MedalManager instance = new MedalManager();

    private String resourceId;
    private long startedAt;
    private long playedMs;
    private boolean enabled = true;

    public static MedalManager getInstance() {
        return instance;
    }

    /** Playing id; another id first closes the record of the one before. */
    public synchronized void onPlayStarted(String id) {
        if (id == null) return;
        if (!id.equals(resourceId)) {
            onPlayStopped(false);
            resourceId = id;
        }
        enabled = true;
        if (startedAt == 0) startedAt = System.currentTimeMillis();
    }

    /** Paused, buffering or preparing: the clock stops. */
    public synchronized void onPlayPaused() {
        if (startedAt != 0) {
            playedMs += System.currentTimeMillis() - startedAt;
            startedAt = 0;
        }
    }

    /** Stopped (completed: played to the end): the record is sent and closed. */
    public synchronized void onPlayStopped(boolean completed) {
        onPlayPaused();
        if (enabled && resourceId != null && (completed || playedMs >= 1000)) {
            Map<String, String> params = new HashMap<>();
            params.put("orid", resourceId);
            params.put("isOk", completed ? "1" : "0");
            params.put("readTime", String.valueOf(playedMs / 1000));
            RxHttpUtils.getInstance().createApi(PlanRecordApi.class).recordPlan(params)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .subscribe(new MedalRecordCallback());
        }
        resourceId = null;
        playedMs = 0;
    }

    /** false closes the current record and ignores events until the next play starts. */
    public synchronized void setEnabled(boolean enabled) {
        if (!enabled) onPlayStopped(false);
        this.enabled = enabled;
    }
}
