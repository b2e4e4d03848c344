/*
 * Keeps the book-voice label and voice button in step with the voice switch. Checked shows
 * "绘本声音：开", selects the button and records event "6"; unchecked shows "绘本声音：关", deselects it and
 * records event "7". Both branches pass 3.
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

import android.widget.CompoundButton;

class VoiceSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final BookPlayerTvControlActivity activity;
    VoiceSwitchListener(BookPlayerTvControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){

            activity.tvVoice.setText("绘本声音：开");
            activity.voiceButton.setSelected(true);
            activity.recordEvent(activity, "6", 3);
        }else {

            activity.tvVoice.setText("绘本声音：关");
            activity.voiceButton.setSelected(false);
            activity.recordEvent(activity, "7", 3);
        }
    }
}
