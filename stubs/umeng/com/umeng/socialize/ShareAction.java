// Stand-in for Umeng share's ShareAction: opens the share board, or sends one share to a platform app.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * Shows a plain dialog list of the display-list platforms, or sends the content as one plain-text
 * ACTION_SEND intent to the platform's app and waits in UMShareAPI for its activity result. Umeng
 * instead draws its own icon board and shares web cards and images through each platform's SDK;
 * here bitmap, resource and thumbnail images are dropped.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private ShareBoardlistener boardListener;
    SHARE_MEDIA platform;
    UMShareListener listener;
    private UMWeb web;
    private UMImage image;
    private String text;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    /** Shows the board: one row per platform of the display list; a tap goes to the board listener. */
    public void open(ShareBoardConfig config) {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = displayList[i].name();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (boardListener != null) {
                    boardListener.onclick(new SnsPlatform(displayList[which]), displayList[which]);
                }
            }
        });
        if (config.titleVisible) {
            builder.setTitle("分享到");
        }
        if (config.cancelButtonVisible) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        AlertDialog dialog = builder.show();
        dialog.getWindow().setGravity(config.position == ShareBoardConfig.SHAREBOARD_POSITION_CENTER ? Gravity.CENTER : Gravity.BOTTOM);
    }

    /**
     * Hands the content to the platform's app; its answer comes back through
     * UMShareAPI.onActivityResult (or WXCallbackActivity for WeChat) to the listener.
     */
    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        String body = web != null ? web.title + "\n" + web.description + "\n" + web.url : text;
        if (web == null && image != null && image.source instanceof String) {
            body = body == null ? (String) image.source : body + "\n" + image.source;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .setPackage(UMShareAPI.packageOf(platform)).putExtra(Intent.EXTRA_TEXT, body);
        UMShareAPI.get(activity).pending = this;
        try {
            activity.startActivityForResult(send, UMShareAPI.REQUEST_SHARE);
        } catch (RuntimeException e) {
            UMShareAPI.get(activity).pending = null;
            if (listener != null) {
                listener.onError(platform, e);
            }
        }
    }
}
