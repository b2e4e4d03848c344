/*
 * Pages through the home activity's tab views, one per entry in tabViews. Each page adds the
 * stored view for its position to the container, and destroyItem removes it again, so views are
 * reused rather than inflated.
 */
package com.dorvetra.migu.xbly;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class HomePagerAdapter extends PagerAdapter {
    final HomeActivity activity;
    /**
     * Holds the page count seen at the last notifyDataSetChanged; 0 means no data has been
     * announced yet, or the last call saw no tabs.
     */
    private int dataVersion = 0;

    HomePagerAdapter(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public int getCount() {
        return this.activity.tabViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Positions map to tabs through TabType.fromIndex, so the order of the tab types decides
        // which view appears on each page.
        View view = (View) this.activity.tabViews.get(HomeActivity.TabType.fromIndex(position));
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    // Forces all pages to be recreated until notifyDataSetChanged has been called with data.
    @Override
    public int getItemPosition(Object object) {
        if (this.dataVersion == 0) {
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public void notifyDataSetChanged() {
        this.dataVersion = getCount();
        super.notifyDataSetChanged();
    }
}
