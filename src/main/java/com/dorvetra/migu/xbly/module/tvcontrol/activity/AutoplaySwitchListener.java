/*
 * Keeps the autoplay label and play button in step with the autoplay switch, and logs each change.
 * Checked shows "自动播放：开", selects the play button and records event "8"; unchecked shows "自动播放：关",
 * deselects the button and records event "9". Both branches pass 3 as the last argument.
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

import android.widget.CompoundButton;

class AutoplaySwitchListener implements CompoundButton.OnCheckedChangeListener{
    final BookPlayerTvControlActivity activity;
    AutoplaySwitchListener(BookPlayerTvControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
            activity.tvAutoplay.setText("自动播放：开");
            activity.playButton.setSelected(true);
            activity.recordEvent(activity, "8", 3);
        }else {
            activity.tvAutoplay.setText("自动播放：关");
            activity.playButton.setSelected(false);
            activity.recordEvent(activity, "9", 3);
        }
    }
}
