/*
 * Builds the end dialog with the recommend drawable and shows it. Before showing, it attaches an
 * EndDialogDismissListener that holds this runnable, so the listener reaches the player and script
 * bridge through this object's jsObject when the dialog closes.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.module.xingbookplayer.ui.PlayerEndDialog;

class ShowEndDialogRunnable implements Runnable
{
final BookPlayer.JsObject jsObject;

        ShowEndDialogRunnable(BookPlayer.JsObject JsObject)
        {
        jsObject = JsObject;
        }

@Override
public void run()
        {

        final PlayerEndDialog mPlayerEndDialog = new PlayerEndDialog(jsObject.player, R.drawable.recommend_drawable);
        mPlayerEndDialog.setOnDismissListener(new EndDialogDismissListener(this));
        mPlayerEndDialog.show();
        }
        }
