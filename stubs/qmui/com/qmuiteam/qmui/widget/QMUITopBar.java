// Stand-in for QMUI 1.x QMUITopBar: a bar with left and right button rows and a title.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class QMUITopBar extends RelativeLayout {
    private final LinearLayout leftViews;
    private final LinearLayout rightViews;
    private TextView titleView;
    private int titleGravity = Gravity.CENTER;

    public QMUITopBar(Context context) {
        this(context, null);
    }

    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The height is fixed at 56dp, while the library takes the bar height from its theme
        // attribute.
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics()));
        leftViews = row(View.generateViewId(), RelativeLayout.ALIGN_PARENT_LEFT);
        rightViews = row(View.generateViewId(), RelativeLayout.ALIGN_PARENT_RIGHT);
    }

    private LinearLayout row(int id, int rule) {
        LinearLayout row = new LinearLayout(getContext());
        row.setId(id);
        row.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(rule);
        addView(row, lp);
        return row;
    }

    /** Sets the title text, creating the title view on first use. */
    public void setTitle(String title) {
        b(false).setText(title);
    }

    /** The title view, created on first use; the flag does not change which view is returned. */
    public TextView b(boolean unused) {
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setSingleLine(true);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            addView(titleView, titleParams());
        }
        return titleView;
    }

    CharSequence getTitleText() {
        return titleView == null ? null : titleView.getText();
    }

    /** Gravity.CENTER centres the title in the bar; other values put it after the left buttons. */
    public void setTitleGravity(int gravity) {
        titleGravity = gravity;
        if (titleView != null) {
            titleView.setLayoutParams(titleParams());
        }
    }

    private LayoutParams titleParams() {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (titleGravity == Gravity.CENTER) {
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            lp.addRule(RelativeLayout.RIGHT_OF, leftViews.getId());
        }
        return lp;
    }

    /**
     * This makes a plain Button with no background and the platform's default text style, whereas
     * the library styles its top-bar text buttons from the theme.
     */
    Button addButton(boolean left, CharSequence text, int id) {
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(text);
        button.setBackground(null);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setAllCaps(false);
        (left ? leftViews : rightViews).addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return button;
    }

    void removeAllLeftViews() {
        leftViews.removeAllViews();
    }
}
