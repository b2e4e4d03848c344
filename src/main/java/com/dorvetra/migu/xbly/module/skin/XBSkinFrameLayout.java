/*
 * A FrameLayout subclass with no added behaviour; its two constructors allow creation from code
 * and inflation from XML.
 */
package com.dorvetra.migu.xbly.module.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The root FrameLayout of skinned screens.
 */
public class XBSkinFrameLayout extends FrameLayout {

    public XBSkinFrameLayout(Context context) {
        super(context);
    }

    public XBSkinFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
