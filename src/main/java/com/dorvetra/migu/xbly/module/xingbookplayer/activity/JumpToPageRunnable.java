/*
 * Asks the book page's script API to jump to a page. The index is lowered by one before it is
 * embedded in the URL, so pageIndex 3 produces jumpToPage('2'), and the call is logged before it
 * is loaded.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import com.dorvetra.migu.xbly.utils.LogUtil;

class JumpToPageRunnable implements Runnable {
    final BookPlayer player;
    final int pageIndex;

    JumpToPageRunnable(BookPlayer player, int pageIndex) {
        this.player = player;
        this.pageIndex = pageIndex;
    }

    @Override
    public void run() {
        String jumpToPageString = "javascript:dorvetra.api.jumpToPage('" + (pageIndex - 1) + "')";
        LogUtil.debugWithTag("XBLOG_BookPlayer","----jumpToPage-----"+jumpToPageString);
        player.webManager.loadUrl(jumpToPageString);
    }
}
