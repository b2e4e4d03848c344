/*
 * Reacts to tab segment callbacks for HomeActivity. One callback resets the tab scale and recycles
 * the Lottie bitmaps when lastIndex changes. Another switches the page, plays a click sound and
 * triggers per-tab side effects. Both compare against an index stored on the activity, so repeated
 * calls for the same tab do nothing.
 */
package com.dorvetra.migu.xbly;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.user.ReadInfoManager;
import com.dorvetra.migu.xbly.module.user.UserInfoFetcher;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

class HomeTabSelectListener implements QMUITabSegment.c_2 {
    final HomeActivity homeActivity;

    HomeTabSelectListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override // com.qmuiteam.qmui.widget.QMUITabSegment.c_2
    public void c(int index) {
    }

    @Override // com.qmuiteam.qmui.widget.QMUITabSegment.c_2
    public void b(int index) {
        // lastIndex is updated first, so a repeat callback for the same index is ignored.
        if (this.homeActivity.lastIndex != index) {
            this.homeActivity.lastIndex = index;
            this.homeActivity.resetTabScale(index);
            this.homeActivity.lottieTabs.get(index).recycleBitmaps();
        }
    }

    @Override // com.qmuiteam.qmui.widget.QMUITabSegment.c_2
    public void d(int index) {
    }

    @Override // com.qmuiteam.qmui.widget.QMUITabSegment.c_2
    public void a(int index) {
        if (this.homeActivity.pageState != index) {
            // tabsReady suppresses the sound once, for the first selection after it is set; later
            // selections play sound 2.
            if (this.homeActivity.tabsReady) {
                this.homeActivity.tabsReady = false;
            } else {
                SoundPoolUtil.getInstance(XbApplication.getInstance()).playSound(2);
            }
            this.homeActivity.pageState = index;
            this.homeActivity.switchTab(index);
            this.homeActivity.tabController.selectTab(index);
            // Index 0 shows the user guide while the stored guide flag is true or unset; index 3
            // refreshes user info and reading info.
            if (index == 0 && PreferenceUtil.getBoolean(XbApplication.getInstance(), "guide_need_show_4.1.2", true)) {
                this.homeActivity.showUserGuide();
            }
            if (index == 3) {
                UserInfoFetcher.getInstance().fetchUserInfo();
                ReadInfoManager.getInstance().fetchReadInfo();
            }
        }
    }
}
