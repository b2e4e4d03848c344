/*
 * Keeps the list's right margin matched to the player's layout while it is landscape, recomputing
 * it only when the layout's size changes. Layouts at 16:9 or wider get dp_30, and narrower ones
 * get less, depending on how far a page with a 1334:750 ratio would overflow the width.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.dorvetra.migu.R;

class RecyclerMarginAdjuster implements ViewTreeObserver.OnGlobalLayoutListener {
    final BookPlayer player;
    /**
     * The last landscape size seen; portrait layouts never update these two fields.
     */
    int lastHeight;
    int lastWidth;

    RecyclerMarginAdjuster(BookPlayer player) {
        this.player = player;
    }

    @Override
    public void onGlobalLayout() {
        // Reacts only to a changed size with width greater than height.
        if ((this.lastWidth != player.mainLayout.getWidth() || this.lastHeight != player.mainLayout.getHeight()) && player.mainLayout.getWidth() > player.mainLayout.getHeight()) {
            this.lastWidth = player.mainLayout.getWidth();
            this.lastHeight = player.mainLayout.getHeight();
            // A zero size is stored but sets no margin.
            if (this.lastHeight <= 0 || this.lastWidth <= 0) {
                return;
            }
            // Narrower than 16:9: the margin shrinks by the room left beside a 1334x750 page
            if (((float) this.lastWidth) / ((float) this.lastHeight) < 1.7777778f) {
                // The width a 1334:750 page would need at the current height.
                float pageWidth = (((float) this.lastHeight) * 1334.0f) / 750.0f;
                // Example with dp_20 as 40 px and dp_30 as 60 px: height 750 and width 1320 give
                // pageWidth = 1334 and a gap of 14, so the margin is 60 − 14 = 46 px.
                if (pageWidth - this.lastWidth > player.getResources().getDimension(R.dimen.dp_20)) {
                    ((ViewGroup.MarginLayoutParams) player.recyclerList.getLayoutParams()).rightMargin = (int) (player.getResources().getDimension(R.dimen.dp_10) + 0.5f);
                    // With dp_10 as 20 px, a height of 750 and a width of 1200 give an overflow of
                    // 134, so the margin is 20 px.
                    return;
                } else {
                    ((ViewGroup.MarginLayoutParams) player.recyclerList.getLayoutParams()).rightMargin = (int) (player.getResources().getDimension(R.dimen.dp_30) - (pageWidth - this.lastWidth) + 0.5f);
                    return;
                }
            }
            ((ViewGroup.MarginLayoutParams) player.recyclerList.getLayoutParams()).rightMargin = (int) (player.getResources().getDimension(R.dimen.dp_30) + 0.5f);
        }
    }
}
