/*
 * When the end dialog closes, it sends empty message 1 to the player's handler and asks the view
 * model to play the next item. It then clears endDialogShowing on the script bridge object reached
 * through the runnable that showed the dialog.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.content.DialogInterface;

class EndDialogDismissListener implements DialogInterface.OnDismissListener
{
    final ShowEndDialogRunnable task;

    EndDialogDismissListener(ShowEndDialogRunnable showEndDialogRunnable)
    {
        this.task = showEndDialogRunnable;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        task.jsObject.player.handler.sendEmptyMessage(1);
        task.jsObject.player.viewModel.playNext();
        task.jsObject.endDialogShowing = false;

    }
}
