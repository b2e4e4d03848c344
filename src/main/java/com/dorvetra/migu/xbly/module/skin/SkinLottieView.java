/*
 * A subclass of Lottie's view with no added behaviour; its constructors allow creation from code
 * and inflation from XML.
 */
package com.dorvetra.migu.xbly.module.skin;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The Lottie view of skinned screens.
 */
public class SkinLottieView extends LottieAnimationView {

    public SkinLottieView(Context context) {
        super(context);
    }

    public SkinLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
