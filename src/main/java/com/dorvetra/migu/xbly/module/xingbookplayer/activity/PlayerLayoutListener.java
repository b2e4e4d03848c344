/*
 * Watches layout passes of BookPlayer's playerFl and resizes the player only when a new landscape
 * size appears. It remembers the last landscape width and height so that unchanged passes are
 * skipped. It then calls updatePlayerSize and refreshPlayerLayout in that order.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.view.ViewTreeObserver;

import com.dorvetra.migu.xbly.utils.LogUtil;

class PlayerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final BookPlayer player;

    /**
     * Both sizes start at 0, so the first layout with a non-zero width always passes the
     * unchanged-size check.
     */
    private int lastWidth;
    private int lastHeight;

    PlayerLayoutListener(BookPlayer player) {
        this.player = player;
    }

    @Override
    public void onGlobalLayout() {
        // A repeated pass such as 1920x1080 after 1920x1080 returns at once.
        if (lastWidth == player.playerFl.getWidth() && lastHeight == player.playerFl.getHeight()) {
            return;
        }

        // Only landscape layouts are applied
        if (player.playerFl.getWidth() > player.playerFl.getHeight()) {
            // Portrait sizes are never recorded. So after 1920x1080 is applied and 1080x1920 is
            // ignored, a return to 1920x1080 matches the stored size and is skipped.
            lastWidth = player.playerFl.getWidth();
            lastHeight = player.playerFl.getHeight();

            LogUtil.infoWithTag("XBLOG_BookPlayer", "Screen  width = " + com.qmuiteam.qmui.b.f_2.c(player) + " Screen height = " + com.qmuiteam.qmui.b.f_2.d(player));
            LogUtil.infoWithTag("XBLOG_BookPlayer", "playerFl  width = " + player.playerFl.getWidth() + " Screen height = " + player.playerFl.getHeight());

            // Landscape already implies a positive width. A size like 800x0 passes the landscape
            // test and is recorded, but it is not applied.
            if (lastHeight > 0 && lastWidth > 0) {
                // The size is set first so the layout refresh uses the new width and height.
                player.updatePlayerSize(lastWidth, lastHeight);
                player.refreshPlayerLayout();
            }
        }
    }
}
