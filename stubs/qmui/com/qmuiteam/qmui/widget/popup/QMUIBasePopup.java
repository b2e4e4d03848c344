// Stand-in for QMUI 1.x QMUIBasePopup: a PopupWindow that a subclass places next to an anchor.
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class QMUIBasePopup {
    protected Context a;
    protected PopupWindow b;
    /** Screen size. */
    protected Point f = new Point();
    /** Measured height and width of the content. */
    protected int g;
    protected int h;
    private View contentView;

    public QMUIBasePopup(Context context) {
        a = context;
        b = new PopupWindow(context);
        b.setBackgroundDrawable(new ColorDrawable(0));
        b.setFocusable(true);
        b.setOutsideTouchable(true);
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(f);
    }

    /** Sets the content view. */
    public void c(View contentView) {
        this.contentView = contentView;
        b.setContentView(contentView);
    }

    /** Where to show for this anchor, in screen coordinates; g and h hold the content's size. */
    protected abstract Point b(View anchor);

    /** Measures the content, asks b(anchor) for the place and shows the popup there. */
    public void show(View anchor) {
        contentView.measure(View.MeasureSpec.makeMeasureSpec(f.x, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(f.y, View.MeasureSpec.AT_MOST));
        h = contentView.getMeasuredWidth();
        g = contentView.getMeasuredHeight();
        b.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        b.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        Point point = b(anchor);
        b.showAtLocation(anchor, Gravity.NO_GRAVITY, point.x, point.y);
    }
}
