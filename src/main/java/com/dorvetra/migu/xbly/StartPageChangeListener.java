/*
 * Shows the skip button only while the intro gallery is on its last page and hides it on any other
 * page, taking the page count from splashImages.
 */
package com.dorvetra.migu.xbly;

import android.view.View;
import android.support.v4.view.ViewPager;

class StartPageChangeListener implements ViewPager.OnPageChangeListener {
    final StartActivity startActivity;

    StartPageChangeListener(StartActivity startActivity) {
        this.startActivity = startActivity;
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        // With three images, position 2 shows the button, and swiping back to 0 or 1 hides it
        // again.
        if (position == this.startActivity.splashImages.length - 1) {
            this.startActivity.skipButton.setVisibility(View.VISIBLE);
        } else {
            this.startActivity.skipButton.setVisibility(View.GONE);
        }
    }
}
