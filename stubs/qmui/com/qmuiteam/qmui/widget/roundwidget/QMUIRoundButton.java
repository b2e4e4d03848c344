// Stand-in for QMUI 1.x QMUIRoundButton: a button on a rounded background with a border.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class QMUIRoundButton extends AppCompatButton {
    private final GradientDrawable background = new GradientDrawable();

    public QMUIRoundButton(Context context) {
        this(context, null);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A background given in the layout stays until a colour setter is called.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background") == null) {
            setBackground(background);
        }
    }

    /** Sets the border width (px) and colours. */
    public void setBordercolor(int width, ColorStateList colors) {
        background.setStroke(width, colors);
        setBackground(background);
    }

    /** Sets the fill colours. */
    public void setBgColor(ColorStateList colors) {
        background.setColor(colors);
        setBackground(background);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        background.setCornerRadius(Math.min(w, h) / 2f);
    }
}
