// Stand-in for CrazyShadow: gives a view a shadow, drawn plainly as a gradient background.
package com.hitomi.cslibrary;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class b_2 {

    /**
     * Builder. A plain background needs only the corner, the colours and the base colour; the
     * context, direction, shadow radius and kind are taken and not needed.
     */
    public static class a_2 {
        private float corner;
        private int baseColor;
        private int[] colors;

        public a_2 a(Context context) {
            return this;
        }

        public a_2 c(int direction) {
            return this;
        }

        public a_2 a(float shadowRadius) {
            return this;
        }

        public a_2 b(float corner) {
            this.corner = corner;
            return this;
        }

        public a_2 a(String impl) {
            return this;
        }

        public a_2 b(int baseColor) {
            this.baseColor = baseColor;
            return this;
        }

        public a_2 a(int[] colors) {
            this.colors = colors;
            return this;
        }

        /** Sets the shadow as the view's background: the colours top to bottom (or the base colour), rounded. */
        public void a(View view) {
            GradientDrawable shadow = new GradientDrawable();
            if (colors != null && colors.length > 1) {
                shadow.setColors(colors);
            } else {
                shadow.setColor(colors != null && colors.length == 1 ? colors[0] : baseColor);
            }
            shadow.setCornerRadius(corner);
            view.setBackground(shadow);
        }
    }
}
