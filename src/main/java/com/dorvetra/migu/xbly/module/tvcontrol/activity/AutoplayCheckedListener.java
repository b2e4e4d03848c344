/*
 * Reacts to the autoplay switch. Each toggle updates the autoplay label and the play button's
 * selected state, then sends command "8" (on) or "9" (off) through
 * TvControlActivity.sendControlCommand with a last argument of 3.
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

import android.widget.CompoundButton;

class AutoplayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final TvControlActivity activity;

    AutoplayCheckedListener(TvControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.tvAutoplay.setText("自动播放：开");
            activity.playButton.setSelected(true);
            // TvEventSubscriber maps incoming messages "8" and "9" to these same label and button
            // states.
            TvControlActivity.sendControlCommand(activity, "8", 3);
        } else {
            activity.tvAutoplay.setText("自动播放：关");
            activity.playButton.setSelected(false);
            TvControlActivity.sendControlCommand(activity, "9", 3);
        }
    }
}
