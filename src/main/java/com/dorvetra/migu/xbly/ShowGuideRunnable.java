package com.dorvetra.migu.xbly;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;

/**
 * Posted by HomeActivity at start: shows the guide overlay if the recommended tab (0) is on
 * screen, the guide was never dismissed and it is not already showing.
 */
class ShowGuideRunnable implements Runnable {
    final HomeActivity activity;

    ShowGuideRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || HomeActivity.currentTab != 0 || activity.guide_view != null) {
            return;
        }
        if (PreferenceUtil.getBoolean(XbApplication.getInstance(), "guide_need_show_4.1.2", true)) {
            activity.showUserGuide();
        }
    }
}
