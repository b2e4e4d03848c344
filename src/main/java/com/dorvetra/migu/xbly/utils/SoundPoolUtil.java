/*
 * Plays two short preloaded effects through a SoundPool and longer raw resources through one
 * MediaPlayer at a time, all from a lazily created shared instance. The constructor loads the
 * effects, playSound plays them by sample ID, and playMusic and stopMusic release the current
 * player so only one exists.
 */
package com.dorvetra.migu.xbly.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.home.XbApplication;

/**
 * 音频管理器类
 *
 */
public class SoundPoolUtil {

    // 已装入音效的ID
    public static final int SOUND_BACK = 1;
    /**
     * playSound passes its argument to SoundPool.play as a sample ID, so these two values must
     * equal the IDs returned by the two load calls, in load order.
     */
    public static final int SOUND_CLICK = 2;

    // 音频资源id
    public static final int START_APP_SOUND = R.raw.start_app; //开机音效
    public static final int VIP_PAY_SOUND = R.raw.player_vip_pay; //vip支付页音效
    public static final int NEW_MEDAL_SOUND = R.raw.new_medal; //新勋章音效

    private SoundPool soundPool;

    private static SoundPoolUtil instance;

    private static final String LOG_TAG = "XBLOG_SoundPoolUtil";
    private MediaPlayer mediaPlayer;

    public static SoundPoolUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SoundPoolUtil(context);
        }
        return instance;
    }

    @SuppressWarnings("deprecation")
    private SoundPoolUtil(Context context) {
        // At most two effects play at once on the system stream; the context is used only to load
        // the samples.
        soundPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 0);
        //装入音频资源
        soundPool.load(context, R.raw.back, 1);
        soundPool.load(context, R.raw.click, 1);
    }

    /***
     * 播放音效
     *
     * @param soundId 音频ID
     */
    public void playSound(final int soundId) {
        // Full volume on both channels, priority 0, no repeat, normal rate.
        soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);
    }


    /***
     * 播放音频文件
     *
     * @param musicId 音频资源Id
     */
    public void playMusic(int musicId) {
        // A previous player is released before a new one replaces it.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Uses the application instance, not the context passed to getInstance.
        mediaPlayer = MediaPlayer.create(XbApplication.getInstance(), musicId);
        mediaPlayer.start();

    }

    /***
     * 停止音频文件
     */
    public void stopMusic() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            // Nulling the field keeps a later playMusic from releasing this player again.
            mediaPlayer = null;
        }
    }
}
