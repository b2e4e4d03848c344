/*
 * Schedules a RefreshRunnable on the player's web content view to run one second (1000 ms) later,
 * on that view's message queue.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

class RefreshAfterDelayRunnable implements Runnable
{
    final BookPlayer.JsObject jsObject;

    RefreshAfterDelayRunnable(BookPlayer.JsObject JsObject)
    {
        this.jsObject = JsObject;
    }

    @Override
    public void run()
    {
        jsObject.player.webContent.postDelayed(new RefreshRunnable(this), 1000);

    }
}
