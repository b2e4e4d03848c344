package com.dorvetra.migu.xbly;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Each page is the activity's cached tab view for that position's TabType.
 */
class HomePagerAdapter extends PagerAdapter {
    final HomeActivity activity;
    private int dataVersion = 0;

    HomePagerAdapter(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public int getCount() {
        return this.activity.tabViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        View view = (View) this.activity.tabViews.get(HomeActivity.TabType.fromIndex(i));
        // -1 is MATCH_PARENT for both width and height.
        viewGroup.addView(view, new ViewGroup.LayoutParams(-1, -1));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // The same cached view is added again on the next instantiate, and addView throws if the
        // view still has a parent.
        viewGroup.removeView((View) obj);
    }

    // Forces all pages to be recreated until notifyDataSetChanged has been called with data.
    @Override
    public int getItemPosition(Object obj) {
        if (this.dataVersion == 0) {
            return -2;
        }
        return super.getItemPosition(obj);
    }

    @Override
    public void notifyDataSetChanged() {
        // dataVersion takes the tab count. With zero tabs it stays 0, so pages keep returning
        // POSITION_NONE (-2).
        this.dataVersion = getCount();
        super.notifyDataSetChanged();
    }
}
