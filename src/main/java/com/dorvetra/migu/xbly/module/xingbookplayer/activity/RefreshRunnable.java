/*
 * Second stage of the delayed refresh started by RefreshAfterDelayRunnable: it tells the player it
 * is ready, then refreshes the pay state and the view.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

class RefreshRunnable implements Runnable
{

    final RefreshAfterDelayRunnable task;

    RefreshRunnable(RefreshAfterDelayRunnable task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        task.jsObject.player.onPlayerReady();
        task.jsObject.player.refreshPayState();
        task.jsObject.player.refreshView();

    }
}
