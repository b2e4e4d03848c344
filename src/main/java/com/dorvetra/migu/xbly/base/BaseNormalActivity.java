/*
 * Base activity that attaches PlayingUI when showMusicIcon is set, styles a top bar with back,
 * share and collect buttons, and manages a progress dialog, keyboard hiding and cleanup of the
 * share SDK and an Rx subscription. It also saves base64 images handed over from a WebManager. A
 * gallery save first checks storage permissions; if any are missing, it parks the request in
 * fields, asks for them, and replays the request from onRequestPermissionsResult. The decode and
 * write run off the main thread through SaveImageFunc, and the result comes back on the main
 * thread through SaveImageSubscriber.
 */
package com.dorvetra.migu.xbly.base;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.qmuiteam.qmui.b.p;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.umeng.socialize.UMShareAPI;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.base.dialog.AlertDialogUtils;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.ting.ui.PlayingUI;
import com.dorvetra.migu.xbly.module.web.view.WebManager;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.LottieSkinHelper;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BaseNormalActivity extends BaseActivity {
    private static final String TAG = "XBLOG_BaseNormalActivity";

    /**
     * Pending save request, filled only by saveImage while permissions are requested and read back
     * when the permission result arrives; a newer request overwrites an older one.
     */
    private WebManager webView;
    private String base64;
    private String callback;
    private boolean toDCIM;

    /**
     * Request code that ties the storage permission request in saveImage to its handling in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_SAVE_IMAGE = 233;

    /**
     * Read only once, in onCreate, so a subclass must set it before then; changing it later has no
     * effect on that activity.
     */
    protected boolean showMusicIcon = true;

    /**
     * Subclasses assign it; onDestroy unsubscribes it if it is still active, so its callbacks stop
     * reaching a destroyed activity.
     */
    protected Subscription rxSubscription;

    /**
     * Built lazily by the first showProgressDialog call and reused after that.
     */
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        p.a(this);
        if (showMusicIcon) {
            PlayingUI.attachTo(this);
        }
    }

    public void initQMUITopBarLayout(QMUITopBarLayout topBarLayout) {
        initQMUITopBarLayout(topBarLayout, null);
    }

    /**
     * Each shorter overload passes null for the listeners it lacks: a null back listener gets the
     * default finish handler, and a null share or collect listener means that button is not added.
     */
    protected void initQMUITopBarLayout(QMUITopBarLayout topBarLayout, View.OnClickListener backListener) {
        initQMUITopBarLayout(topBarLayout, backListener, null);
    }

    protected void initQMUITopBarLayout(QMUITopBarLayout topBarLayout, View.OnClickListener backListener, View.OnClickListener shareListener) {
        initQMUITopBarLayout(topBarLayout, backListener, shareListener, null);
    }

    protected void initQMUITopBarLayout(QMUITopBarLayout topBarLayout, View.OnClickListener backListener, View.OnClickListener shareListener, View.OnClickListener collectLister) {
        if (topBarLayout == null) {
            // The Throwable is logged only so the stack trace shows the caller; the method then
            // returns without touching anything.
            Log.i("dorvetra", "", new Throwable("topbarlayout  is null"));
            return;
        }

        topBarLayout.d();
        topBarLayout.setTitleGravity(Gravity.CENTER);

        Button backBtn = topBarLayout.c(R.string.xb_back, R.id.topbar_back_icon);
        // throttleClick reads this Integer to play sound 1 instead of its default of 2.
        backBtn.setTag(R.id.tag_back, 1);
        backBtn.setTypeface(XbApplication.sTypeFace);
        backBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_20));

        if (backListener == null) {
            // The default handler throttles the click, plays the sound cue, and finishes this
            // activity.
            backBtn.setOnClickListener(new BaseNormalActivityBackListener(this));
        } else {
            backBtn.setOnClickListener(backListener);
        }

        Button shareBtn = null;
        if (shareListener != null) {
            shareBtn = topBarLayout.d(R.string.xb_share, R.id.topbar_share_icon);
            shareBtn.setTypeface(XbApplication.sTypeFace);
            shareBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_20));
            shareBtn.setOnClickListener(shareListener);
        }

        Button collectBtn = null;
        if (collectLister != null) {
            collectBtn = topBarLayout.d(R.string.xb_uncollect, R.id.topbar_collect_icon);
            collectBtn.setTypeface(XbApplication.sTypeFace);
            collectBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_20));
            collectBtn.setOnClickListener(shareListener);
            collectBtn.setOnClickListener(collectLister);
        }

        // Colors come from app resources for the default skin; otherwise each color is resolved
        // through the skin resource id from LottieSkinHelper.getSkinResourceId.
        if (LottieSkinHelper.isDefaultSkin()) {
            topBarLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_color));
            topBarLayout.v_().b(false).setTextColor(ContextCompat.getColor(this, R.color.page_title));
            if (backBtn != null)
                backBtn.setTextColor(ContextCompat.getColor(this, R.color.font_icon_color));
            if (shareBtn != null)
                shareBtn.setTextColor(ContextCompat.getColor(this, R.color.font_icon_color));
            if (collectBtn != null)
                collectBtn.setTextColor(ContextCompat.getColor(this, R.color.font_icon_color));
        } else {
            topBarLayout.setBackgroundColor(skin.support.b.a.a_2.a().c().getColor(LottieSkinHelper.getSkinResourceId(R.color.theme_color)));
            topBarLayout.v_().b(false).setTextColor(skin.support.b.a.a_2.a().c().getColor(LottieSkinHelper.getSkinResourceId(R.color.page_title)));
            if (backBtn != null)
                backBtn.setTextColor(skin.support.b.a.a_2.a().c().getColor(LottieSkinHelper.getSkinResourceId(R.color.font_icon_color)));
            if (shareBtn != null)
                shareBtn.setTextColor(skin.support.b.a.a_2.a().c().getColor(LottieSkinHelper.getSkinResourceId(R.color.font_icon_color)));
            if (collectBtn != null)
                collectBtn.setTextColor(skin.support.b.a.a_2.a().c().getColor(LottieSkinHelper.getSkinResourceId(R.color.font_icon_color)));
        }
    }

    protected View getBackTextButton() {
        return getTopBarChildView(R.id.topbar_back_icon);
    }

    protected View getCollectImageButton() {
        return getTopBarChildView(R.id.topbar_collect_icon);
    }

    protected View getShareTextButton() {
        return getTopBarChildView(R.id.topbar_share_icon);
    }

    /**
     * Finds the button by id; findViewById returns null if the button was never added, as happens
     * with share and collect when no listener was given.
     */
    private View getTopBarChildView(int resId) {
        return findViewById(resId);
    }

    @Override
    protected void onDestroy() {
        // Releases the share SDK before super.onDestroy, while the activity is still usable.
        UMShareAPI.get(this).release();
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards results to UMShareAPI so share flows that launched other activities receive
        // their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The dialog can't be dismissed by the back key or an outside touch, so callers must call
     * dismissProgressDialog. A second call while it is showing only swaps the message.
     */
    public void showProgressDialog(String message) {
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void closeKeyboard() {
        // peekDecorView returns null before the window's decor exists, and then there is nothing
        // to hide.
        View view = getWindow().peekDecorView();
        if (null != view) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_SAVE_IMAGE:
                // Only the first result is checked, and an empty array, as from an interrupted
                // request, counts as denied. When granted, the stored request is replayed.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    realSaveImage(webView, base64, callback, toDCIM);
                } else {
                    // The alert explains that storage permission was not granted, so the image was
                    // not saved to the album.
                    AlertDialogUtils.show(this, getString(R.string.permission_get), "未获得存储权限，无法保存到相册头像。");
                }
                break;
        }
    }

    public void saveImage(WebManager webView, String data, String callback, boolean toDCIM) {
        // Only gallery saves need storage permission; otherwise the image is saved at once.
        if (toDCIM) {
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            List<String> mPermissionList = new ArrayList<>();
            mPermissionList.clear();
            for (int i = 0; i < perms.length; i++) {
                // Only the permissions not yet granted are requested; for example, with read
                // granted and write missing, the request asks for write alone.
                if (ContextCompat.checkSelfPermission(this, perms[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(perms[i]);
                }
            }
            if (mPermissionList.isEmpty()) {
                realSaveImage(webView, data, callback, toDCIM);
            } else {
                // Keep the request so it can be resumed once the permission is granted
                ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[mPermissionList.size()]), REQUEST_SAVE_IMAGE);
                this.webView = webView;
                this.base64 = data;
                this.callback = callback;
                this.toDCIM = toDCIM;
            }
        } else {
            realSaveImage(webView, data, callback, toDCIM);
        }
    }

    private void realSaveImage(WebManager webView, String data, String callback, boolean toDCIM) {
        // A null WebManager or empty data ends the save silently, so no callback is sent to the
        // page.
        if (webView == null || TextUtils.isEmpty(data))
            return;
        if (data.startsWith("data:image")) {
            // Keeps the text after the first "base64,"; for example, "data:image/png;base64,ABC"
            // yields "ABC".
            String base64 = data.substring(data.indexOf("base64,") + "base64,".length());
            LogUtil.infoWithTag("image", "base64  = \n" + base64);
            // RxJava 1's timed delay moves emissions to the computation scheduler, so the decode
            // and save in map run there, one second later, and observeOn hands the result to the
            // main thread for the WebManager callback.
            Observable.just(base64)
                    .subscribeOn(Schedulers.io())
                    .delay(1L, TimeUnit.SECONDS)
                    .map(new SaveImageFunc(this, toDCIM))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SaveImageSubscriber(this, callback, webView, toDCIM));
        } else {
            // Data that doesn't start with "data:image" is rejected with a toast, and no callback
            // is sent.
            ToastUtils.show(this, "无法识别的格式");
        }
    }
}
