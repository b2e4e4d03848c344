/*
 * Keeps the see tab's top bar in step with its collapsing app bar. Fully collapsed shows the icon,
 * the search text and the title "看"; every other state hides them and clears the title. The two
 * end states also pass a flag to the refresh layout's b().
 */
package com.dorvetra.migu.xbly.home;

import android.support.design.widget.AppBarLayout;
import android.util.Log;
import android.view.View;

class SeeAppBarListener extends AppBarStateChangeListener {

    final HomeSeeController controller;

    SeeAppBarListener(HomeSeeController controller) {
        this.controller = controller;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, State state) {
        Log.i("STATE", state.name());
        if( state == State.EXPANDED ) {
//expand
            controller.listenIcon.setVisibility(View.INVISIBLE);
            controller.searchText.setVisibility(View.INVISIBLE);
            // Only the expanded state passes true to b(); the collapsed branch passes false.
            controller.refreshLayout.b(true);
            controller.topbar.setTitle("");
        } else if (state == State.COLLAPSED) {
//collapse
            controller.listenIcon.setVisibility(View.VISIBLE);
            controller.searchText.setVisibility(View.VISIBLE);
            controller.topbar.setTitle("看");
            controller.refreshLayout.b(false);
        } else {
            // Intermediate states leave b() uncalled, so the refresh layout keeps whatever the
            // last expand or collapse set.
            controller.topbar.setTitle("");
            controller.listenIcon.setVisibility(View.INVISIBLE);
            controller.searchText.setVisibility(View.INVISIBLE);
        }
    }
}
