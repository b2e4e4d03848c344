/*
 * create builds a new dialog on each call, finds the four share entries and gives them one shared
 * click listener. share dismisses the most recently created dialog and passes the chosen
 * SHARE_MEDIA to the ShareListener, so create must have run before share is called.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dorvetra.migu.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Builds the player's share dialog: QQ, QZone, WeChat and WeChat Moments. A tap closes the dialog
 * and hands the platform to the listener.
 */
public class ShareDialogBuilder {
    final Context context;
    final ShareListener listener;
    Dialog dialog;
    View qqView;
    View qzoneView;
    View weixinView;
    View weixinCircleView;

    public ShareDialogBuilder(Context context, ShareListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public Dialog create() {
        dialog = new Dialog(context, R.style.recommenddialog);
        dialog.setContentView(R.layout.dialog_bookplayer_share);
        qqView = dialog.findViewById(R.id.share_qq);
        qzoneView = dialog.findViewById(R.id.share_qzone);
        weixinView = dialog.findViewById(R.id.share_weixin);
        weixinCircleView = dialog.findViewById(R.id.share_weixin_circle);
        View.OnClickListener clickListener = new ShareDialogBuilderClickListener(this);
        // Each id must exist in the layout; a missing one leaves null here, and setting its
        // listener throws.
        for (View view : new View[]{qqView, qzoneView, weixinView, weixinCircleView}) {
            view.setOnClickListener(clickListener);
        }
        return dialog;
    }

    final void share(SHARE_MEDIA media) {
        dialog.dismiss();
        listener.onShare(media);
    }

    public interface ShareListener {
        void onShare(SHARE_MEDIA media);
    }
}
