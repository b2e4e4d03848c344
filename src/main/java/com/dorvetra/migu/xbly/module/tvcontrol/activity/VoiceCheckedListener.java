/*
 * Reacts to the voice switch. Each toggle updates the voice label and button selection and sends
 * command "6" (on) or "7" (off); TvEventSubscriber maps incoming "6" and "7" to the same states.
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

import android.widget.CompoundButton;

class VoiceCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final TvControlActivity activity;

    VoiceCheckedListener(TvControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.tvVoice.setText("绘本声音：开");
            activity.voiceButton.setSelected(true);
            TvControlActivity.sendControlCommand(activity, "6", 3);
            return;
        }
        activity.tvVoice.setText("绘本声音：关");
        activity.voiceButton.setSelected(false);
        TvControlActivity.sendControlCommand(activity, "7", 3);
    }
}
