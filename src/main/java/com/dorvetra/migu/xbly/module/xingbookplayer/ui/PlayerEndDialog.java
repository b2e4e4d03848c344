/*
 * Full-screen end-of-book dialog using the recommenddialog style. onCreate sets the layout, puts
 * the given resource behind the image, and schedules a follow-up step for when the animation's
 * total length has passed. A tap outside or on the background closes it.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dorvetra.migu.R;

/**
 * End-of-book dialog: the frame animation res plays with the end sound, then the speaking frames;
 * it closes when the sound ends or on a tap.
 */
public class PlayerEndDialog extends AlertDialog {
    ImageView mIvXingbao;
    AnimationDrawable animation;
    MediaPlayer mediaPlayer;
    private final int backgroundRes;

    public PlayerEndDialog(Context context, int res) {
        super(context, R.style.recommenddialog);
        this.backgroundRes = res;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // -1 is MATCH_PARENT for both width and height, so the window covers the screen.
        getWindow().setLayout(-1, -1);
        setContentView(R.layout.likeornot_dialog);
        mIvXingbao = findViewById(R.id.iv_xingbao);
        findViewById(R.id.rl_dialog_bg).setOnClickListener(new PlayerEndDialogClickListener(this));
        mIvXingbao.setBackgroundResource(backgroundRes);
        // The cast needs res to be an animation-list drawable; any other drawable type throws
        // ClassCastException here.
        animation = (AnimationDrawable) mIvXingbao.getBackground();
        // Posting defers the start until the view's queue runs, after onCreate has returned.
        mIvXingbao.post(new PlayerEndDialogStartRunnable(this));
        // Sum of all frame durations: for example, 3 frames of 100 ms give a delay of 300 ms.
        int duration = 0;
        for (int i = 0; i < animation.getNumberOfFrames(); i++) {
            duration += animation.getDuration(i);
        }
        new Handler().postDelayed(new PlayerEndDialogAnimationRunnable(this), duration);
    }

    /**
     * Closes the dialog and releases the sound.
     */
    final void finishDialog() {
        dismiss();
        // Nulling the player after release makes a second call skip the release.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
