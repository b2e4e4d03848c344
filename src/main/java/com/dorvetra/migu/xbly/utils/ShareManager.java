/*
 * Shares a link or image through the share SDK to QQ, Qzone, WeChat and WeChat Moments. Callers
 * either open a share board, whose taps ShareBoardClickListener routes back here, or name a
 * platform, which goes through shareIfInstalled. Both paths end in shareToMedia, which builds the
 * media and attaches a fresh ShareContext whose ShareListenerImpl reports the outcome as a toast
 * and an RxBus event. Success for a logged-in user also triggers refreshPoints, whose
 * ShareResultCallback shows any points earned. The static sharing flag is set when the board opens
 * and cleared on a tap; shareFlag is only stored here.
 */
package com.dorvetra.migu.xbly.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.ta.utdid2.android.utils.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.user.api.UserApi;

public class ShareManager {
    public static boolean sharing;
    private static ShareManager instance;
    private static final Object lock = new Object();
    public static boolean shareFlag;
    public static void setShareFlag(boolean flag) {
        shareFlag = flag;
    }

    /**
     * Lazily creates the instance on first call, rechecking under the lock.
     */
    public static ShareManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }

    /**
     * Maps a channel to a platform: timeline is WeChat Moments, session is WeChat chat, qq is QQ
     * and zone is Qzone. An empty or unknown channel opens the board instead, e.g. QQ in capitals,
     * since equals is case-sensitive.
     */
    public void shareByChannel(Activity activity, String title, String desc, String imageUrl, String url, String channel) {
        if (TextUtils.isEmpty(channel)) {
            openShareBoard(activity, new ShareParams(title, desc, imageUrl, url));
        } else if (channel.equals("timeline")) {
            shareWithMedia(activity, title, desc, imageUrl, url, SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (channel.equals("session")) {
            shareWithMedia(activity, title, desc, imageUrl, url, SHARE_MEDIA.WEIXIN);
        } else if (channel.equals("qq")) {
            shareWithMedia(activity, title, desc, imageUrl, url, SHARE_MEDIA.QQ);
        } else if (channel.equals("zone")) {
            shareWithMedia(activity, title, desc, imageUrl, url, SHARE_MEDIA.QZONE);
        } else {
            openShareBoard(activity, new ShareParams(title, desc, imageUrl, url));
        }
    }

    public void shareDefault(Activity activity, String title, String desc, String imageUrl, String url) {
        // Same as shareWithFlag with false, so shareFlag is reset on every default share.
        shareWithFlag(false, activity, title, desc, imageUrl, url);
    }

    public void shareWithFlag(boolean flag, Activity activity, String title, String desc, String imageUrl, String url) {
        shareFlag = flag;
        openShareBoard(activity, new ShareParams(title, desc, imageUrl, url));
    }

    private void openShareBoard(final Activity activity, final ShareParams params) {
        sharing = true;
        ShareBoardConfig config = new ShareBoardConfig();
        config.setCancelButtonVisibility(false);
        config.setTitleVisibility(false);
        config.setIndicatorVisibility(false);
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
        final long time = System.currentTimeMillis();
        new ShareAction(activity)
                .setDisplayList(new SHARE_MEDIA[]{SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE})
                .setShareboardclickCallback(new ShareBoardClickListener(this, activity, params)).open(config);
    }

    final void shareToMedia(Activity activity, ShareParams params, SHARE_MEDIA media) {
        // The image depends on the params image URL. A path starting with / is decoded from local
        // storage. Other values starting with http are passed as a remote URL. The default icon
        // URL, or any other value, gives the remote icon for QQ and the bundled launcher icon for
        // other platforms.
        UMImage image = null;
        if (params.getImageUrl().startsWith("/")) {
            // 来自设备本地
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(params.getImageUrl());
                image = new UMImage(activity, bitmap);
            } catch (Exception e) {
                ToastUtils.show(activity, " 分享参数异常");
                RxBus.getInstance().post(new RxEven(540028)); //分享失败
                return;
            }
        } else if(params.getImageUrl().equals("https://static.example/h5/app/icon.png")) {
            if (media == SHARE_MEDIA.QQ) {
                image = new UMImage(activity, "https://static.example/h5/app/icon.png");
            } else {
                image = new UMImage(activity, R.mipmap.ic_launcher);
            }
        } else if (params.getImageUrl().startsWith("http") || params.getImageUrl().startsWith("https")) {
            // 来自服务器
            image = new UMImage(activity, params.getImageUrl());
        } else {
            if (media == SHARE_MEDIA.QQ) {
                image = new UMImage(activity, "https://static.example/h5/app/icon.png");
            } else {
                image = new UMImage(activity, R.mipmap.ic_launcher);
            }
        }
        // A non-empty share URL makes a web card of URL, title, text and image. Without one, the
        // image is shared with the title as text, and with neither a toast and a failure event are
        // posted. The constructor fills an empty image URL with the default icon, so the last
        // branch needs setImageUrl to have cleared it.
        if (!StringUtils.isEmpty(params.getUrl())) {
            // Each share gets its own ShareContext, so its listener reports with this share's
            // activity and params.
            new ShareAction(activity)
                    .setPlatform(media)
                    .setCallback(new ShareContext(activity, params).getListener())
                    .withMedia(new UMWeb(params.getUrl(), params.getTitle(), params.getText(), image)).share();
        } else if (!StringUtils.isEmpty(params.getImageUrl())) {
            new ShareAction(activity)
                    .setPlatform(media)
                    .setCallback(new ShareContext(activity, params).getListener())
                    .withMedia(image)
                    .withText(params.getTitle()).share();
        } else {
            ToastUtils.show(activity, " 分享参数异常");
            RxBus.getInstance().post(new RxEven(540028));//分享失败
        }
    }

    /**
     * Display name for the result toasts; any other platform gives an empty string.
     */
    String getMediaName(SHARE_MEDIA media) {
        String mediaName = "";
        if (media == SHARE_MEDIA.QQ) {
            mediaName = "QQ";
        } else if (media == SHARE_MEDIA.QZONE) {
            mediaName =  "QQ空间";
        } else if (media == SHARE_MEDIA.WEIXIN) {
            mediaName =  "微信";
        } else if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            mediaName =  "朋友圈";
        }
        return mediaName;
    }

    public void shareWithMedia(Activity activity, String title, String desc, String imageUrl, String shareUrl, SHARE_MEDIA media) {
        ShareParams shareParams = new ShareParams(title, desc, imageUrl, shareUrl);
        shareIfInstalled(activity, shareParams, media);
    }

    public void shareIfInstalled(Activity activity, ShareParams params, SHARE_MEDIA media) {
        long time = System.currentTimeMillis();

        // Asks about the exact platform, unlike the board path, which checks QQ for Qzone and
        // WeChat for Moments. Any platform other than WeChat or Moments gets the QQ message.
        if (UMShareAPI.get(activity).isInstall(activity, media)) {
            shareToMedia(activity, params, media);
        } else {
            if (media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                ToastUtils.show(activity, "您尚未安装微信或微信版本过低, 请下载最新版微信后再进行分享。");
                RxBus.getInstance().post(new RxEven(540028));
            } else {
                ToastUtils.show(activity, "您尚未安装QQ或QQ版本过低, 请下载最新版Q后再进行分享。");
                RxBus.getInstance().post(new RxEven(540028));
            }

        }
    }

        /**
         * Content of one share. The constructor turns a null text into an empty string and a null
         * or empty image URL into the default icon URL, so getImageUrl is non-null right after
         * construction. getText returns a default slogan when CommonUtil.isValidString rejects the
         * text.
         */
        public static class ShareParams {

            private String url;// 点击跳转链接

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            private String title; // 标题
            private String text; // 描述
            private String imageUrl; // 封面图


            public ShareParams(String title, String text, String imageUrl, String url) {
                this.url = url;
                this.title = title;
                if (text == null) {
                    this.text = "";
                } else {
                    this.text = text;
                }
                this.imageUrl = imageUrl;
                if (this.imageUrl == null || this.imageUrl.equals("")) {
                    this.imageUrl = "https://static.example/h5/app/icon.png";
                }
            }

            public String getText() {
                if (CommonUtil.isValidString(text)) {
                    return text;
                } else {
                    return "绘本天地,读绘本更聪明";
                }
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Requests the share points on the io scheduler and delivers the response on the main
         * thread to ShareResultCallback.
         */
        final void refreshPoints() {
            RxHttpUtils.getInstance().createApi(UserApi.class)
                    .getSharePoint()
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .unsubscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ShareResultCallback(this));
        }

        /**
         * Bundles one share's activity and params with its ShareManager for ShareListenerImpl. The
         * listener initializer runs before the constructor body, so the listener holds this
         * context before activity and params are set; it reads them only later, from callbacks.
         */
        class ShareContext {
        Activity activity;
        ShareParams params;
        long createTime = System.currentTimeMillis();
        // 外部类的实例, 供分享回调使用
        final ShareManager owner = ShareManager.this;

            ShareContext(Activity activity, ShareParams params) {
                this.activity = activity;
                this.params = params;
                createTime = System.currentTimeMillis();
            }
        private UMShareListener listener = new ShareListenerImpl(this);

            public UMShareListener getListener() {
                return listener;
            }
        }
}
