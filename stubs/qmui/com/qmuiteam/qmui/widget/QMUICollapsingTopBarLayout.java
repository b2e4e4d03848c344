// Stand-in for QMUI 1.x QMUICollapsingTopBarLayout: the design library's collapsing layout.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.AttributeSet;

public class QMUICollapsingTopBarLayout extends CollapsingToolbarLayout {
    public QMUICollapsingTopBarLayout(Context context) {
        super(context);
    }

    public QMUICollapsingTopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
