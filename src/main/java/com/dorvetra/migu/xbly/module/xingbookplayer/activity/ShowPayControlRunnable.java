/*
 * Shows the pay control at most once per hidden period. If it is already visible, nothing happens;
 * otherwise the player shows it and empty message 3 is sent to the player's handler, so repeated
 * calls do not resend the message.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.view.View;

class ShowPayControlRunnable implements Runnable
{
    final BookPlayer.JsObject jsObject;

    ShowPayControlRunnable(BookPlayer.JsObject JsObject)
    {
        this.jsObject = JsObject;
    }

    @Override
    public void run()
    {
        if (jsObject.player.rlPaycontrol.getVisibility() == View.VISIBLE)
        {
            return;
        }
        jsObject.player.showPayControl();
        jsObject.player.handler.sendEmptyMessage(3);

    }
}
