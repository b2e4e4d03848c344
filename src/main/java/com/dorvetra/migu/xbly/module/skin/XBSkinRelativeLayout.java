/*
 * A RelativeLayout subclass with no added behaviour; its two constructors allow creation from code
 * and inflation from XML.
 */
package com.dorvetra.migu.xbly.module.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The root RelativeLayout of skinned screens.
 */
public class XBSkinRelativeLayout extends RelativeLayout {

    public XBSkinRelativeLayout(Context context) {
        super(context);
    }

    public XBSkinRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
