// Stand-in for QMUI 1.x QMUIAppBarLayout: the design library's AppBarLayout.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

public class QMUIAppBarLayout extends AppBarLayout {
    public QMUIAppBarLayout(Context context) {
        super(context);
    }

    public QMUIAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
