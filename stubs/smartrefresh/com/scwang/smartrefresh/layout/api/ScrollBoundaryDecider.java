// Stand-in for SmartRefreshLayout 1.0.x ScrollBoundaryDecider: says when a pull may start.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface ScrollBoundaryDecider {
    boolean canRefresh(View content);

    boolean canLoadmore(View content);
}
