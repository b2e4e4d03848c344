// Stand-in for QMUI 1.x QMUITopBarLayout: a frame holding a QMUITopBar, with a fadeable background.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;

public class QMUITopBarLayout extends FrameLayout {
    private final QMUITopBar topBar;

    public QMUITopBarLayout(Context context) {
        this(context, null);
    }

    public QMUITopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        topBar = new QMUITopBar(context);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The bar inside. */
    public QMUITopBar v_() {
        return topBar;
    }

    /** Sets the title. */
    public void a(String title) {
        topBar.setTitle(title);
    }

    /** The title shown, or null before one is set. */
    public CharSequence b() {
        return topBar.getTitleText();
    }

    public void setTitleGravity(int gravity) {
        topBar.setTitleGravity(gravity);
    }

    /** Adds a left text button with the given text and view id. */
    public Button a(String text, int id) {
        return topBar.addButton(true, text, id);
    }

    /** Adds a right text button with the given text and view id. */
    public Button b(String text, int id) {
        return topBar.addButton(false, text, id);
    }

    /** Adds a left text button whose text is a string resource. */
    public Button c(int textRes, int id) {
        return topBar.addButton(true, getResources().getString(textRes), id);
    }

    /** Adds a right text button whose text is a string resource. */
    public Button d(int textRes, int id) {
        return topBar.addButton(false, getResources().getString(textRes), id);
    }

    /** Removes every left button. */
    public void d() {
        topBar.removeAllLeftViews();
    }

    /** Sets the background's alpha, 0 (clear) to 255 (opaque). */
    public void setBackgroundAlpha(int alpha) {
        Drawable background = getBackground();
        if (background != null) {
            background.mutate().setAlpha(alpha);
        }
    }
}
