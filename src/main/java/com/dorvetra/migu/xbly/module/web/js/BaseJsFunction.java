/*
 * Exposes native actions to page JavaScript. Each @JavascriptInterface method takes string or JSON
 * arguments, parses them with Gson or org.json, and then opens screens, starts payments, shows
 * dialogs or creates shortcuts through the hosting activity and the WebManager. Bridge calls
 * arrive off the main thread, so UI work is handed over with runOnUiThread or posted on the web
 * view. That work is often done by small runnable or listener classes of this package, which keep
 * a reference back to this object and read or write its fields. Callback names sent by the page
 * are kept in public fields, and each new call overwrites the previous one, so only the latest
 * request of each kind is remembered.
 */
package com.dorvetra.migu.xbly.module.web.js;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.dorvetra.migu.xbly.base.BaseNormalActivity;
import com.dorvetra.migu.xbly.base.ui.DialogHelper;
import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.config2.AppPackageInfo;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.home.api.PopupApi;
import com.dorvetra.migu.xbly.home.bean.PopupDialogBean;
import com.dorvetra.migu.xbly.home.ui.AddVipDialog;
import com.dorvetra.migu.xbly.home.ui.PopupDialog;
import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.migu.bean.PayBean;
import com.dorvetra.migu.xbly.module.migu.sunpay.MiguPayManager;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.pay.PayUtils;
import com.dorvetra.migu.xbly.module.pay.bean.AliBean;
import com.dorvetra.migu.xbly.module.pay.bean.WXBean;
import com.dorvetra.migu.xbly.module.resource.api.ResourceApi;
import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.module.useraction.UserActionManager;
import com.dorvetra.migu.xbly.module.useraction.bean.AliLogBean;
import com.dorvetra.migu.xbly.module.web.activity.BaseFullScreenWebActivity;
import com.dorvetra.migu.xbly.module.web.activity.BaseWebActivity;
import com.dorvetra.migu.xbly.module.web.bean.ShareBean;
import com.dorvetra.migu.xbly.module.web.view.WebManager;
import com.dorvetra.migu.xbly.utils.BitmapUtils;
import com.dorvetra.migu.xbly.utils.CommonUtils;
import com.dorvetra.migu.xbly.utils.DeviceUuidFactory;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.ShortcutHelper;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BaseJsFunction implements JsFunction {

    /**
     * Shared parser used by both shareByClient methods; the other methods build their own Gson
     * instances instead.
     */
    protected Gson gson;

    /**
     * Hosting activity used to launch screens, build dialogs and reach the UI thread; helper
     * classes of this package read it through their owner reference.
     */
    protected Activity activity;
    private String mDownloadcallback;

    /**
     * Link back to the page: postToUi delivers results to a named callback, and getView supplies
     * the view whose handler runs the delayed tasks.
     */
    protected WebManager webView;

    /**
     * 页面内调用支付的回调
     */
    public String mBuyCallback;
    /**
     * Resource type of the current pay request, taken from the payment bean: 1 selects the vip
     * tag, 2 the seri tag, and any other value the other tag. pay resets it to 0 when payType is
     * neither known value. mBuyCallback, declared above it, holds the page callback of pay and
     * thirdPay.
     */
    public int mResType;
    /**
     * Callback name saved by chooseImage for the picker result that comes back under
     * REQUEST_CODE_ALBUM.
     */
    public String chooseImageCallback;

    /**
     * Saved by login right after the login screen is launched, since the launch is not waited for.
     */
    public String loginCallback;
    /**
     * Set together with buySunVip by sunVipPay and sunSinglePay; each call replaces the previous
     * name.
     */
    public String sunPayCallback;
    /**
     * Saved by the two-argument shareByClient once its share runnable has been posted.
     */
    public String shareCallback;

    /**
     * Written by PopupShowRunnable on the UI thread when a popup opens.
     */
    public String popupCallback;

    private static final String TAG = "XBLOG_BaseJsFunction";

    private static final String PHOTO_TYPE_FILTER = "image/*";

    /**
     * Request code sent with the image picker intent, so the hosting activity can tell this result
     * apart when it arrives.
     */
    public static final int REQUEST_CODE_ALBUM = 2001;


    /**
     * Raised by both sun pay entry points before their UI-thread work is posted.
     */
    public boolean buySunVip = false;
    /**
     * Spinner managed by showDialog and hideDialog; showDialog hides any earlier one before
     * replacing it, and addVip uses a separate local spinner.
     */
    QMUITipDialog dialog;
    /**
     * Current popup, set by PopupShowRunnable; PopupClickHandler dismisses it through this field.
     */
    public PopupDialog popupDialog;

    /**
     * Throttle for openUrlByClient: while the value is above zero, further calls are dropped, and
     * that method sets it to 1 before posting its task.
     */
    int delayed = 0;
    /**
     * Starts true; PopupClickHandler sets it to false when a loginAddVipPopup is tapped, both when
     * it closes the popup and when it opens login.
     */
    boolean sendDissBack = true;

    /**
     * Only stores the activity and the web view; all callback fields start null.
     */
    public BaseJsFunction(Activity activity, WebManager webView) {
        this.gson = new Gson();
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * 对吧登录
     */
    @Override
    @JavascriptInterface
    public void duibaLogin() {
        // Flags the hosting activity only when it is one of the two web activity types; any other
        // activity gets no flag, but the login screen opens either way.
        if (activity != null) {
            if (activity instanceof BaseWebActivity) {
                ((BaseWebActivity) activity).isDuibaLogin = true;
            } else if (activity instanceof BaseFullScreenWebActivity) {
                ((BaseFullScreenWebActivity) activity).isDuibaLogin = true;
            }
        }

        UserManager.openUserActivity(activity);
    }

    /**
     * Opens the login screen and then keeps the page callback for a later step of the login flow.
     */
    @Override
    @JavascriptInterface
    public void login(String callback) {
        UserManager.openUserActivity(activity);
        loginCallback = callback;
    }

    /**
     * 阿里log
     */
    @JavascriptInterface

    public void log(String content) {
        // Each call parses the JSON into a log bean with a fresh Gson and queues it in
        // UserActionManager; malformed JSON throws back to the bridge before anything is queued.
        AliLogBean aliLogBean = new Gson().fromJson(content, AliLogBean.class);
        UserActionManager.getInstance().addLog(aliLogBean);
    }

    /**
     * 页面刷新
     */
    @Override
    @JavascriptInterface
    public void refresh() {
        // Bridge calls arrive off the main thread; the WebView is driven on it.
        activity.runOnUiThread(webView::reload2);
    }

    /**
     * 获取页面请求头参数
     *
     * @return Header参数
     */
    @Override
    @JavascriptInterface
    public String getHeadParams() {
        // Builds a flat map of header values and serialises it as one JSON object, e.g.
        // {"version":"4.3.1","clientType":"0",...}; HashMap keeps no key order, so the order of
        // keys in the string is not fixed.
        Map<String, String> params = new HashMap<>();
        params.put("version",
                "4.3.1");
        params.put("clientType", "0");

        params.put("channelCode", AppConfig.CHANNEL_CODE);
        params.put("imei", DeviceUuidFactory.getInstance(XbApplication.getInstance()).getDeviceId());
        params.put("user-agent", "SampleReader/4.3.1");
        params.put("x-sourceid", "204006");
        params.put("x-apptype", "3");
        params.put("packageName", AppPackageInfo.PACKAGE_NAME);
        params.put("devicesVersion", AppConfig.DeviceInfo.OS_VERSION);
        params.put("devicesModel", AppConfig.DeviceInfo.DEVICE_MODEL);
        params.put("devicesManufacturer", AppConfig.DeviceInfo.DEVICE_BRAND);
        params.put("devicesWidth", String.valueOf(AppConfig.DeviceInfo.screenWidth));
        params.put("devicesHeight", String.valueOf(AppConfig.DeviceInfo.screenHeight));


        // The brand key is added only when BUILD_TYPE is non-empty, so the page can receive the
        // object without it.
        if (!TextUtils.isEmpty(AppPackageInfo.BUILD_TYPE)) {
            params.put("brand", AppPackageInfo.BUILD_TYPE);
        }

        return new JSONObject(params).toString();
    }

    /**
     * Marks the cached user as VIP in memory and posts an RxBus event for other subscribers; the
     * cast expects the user data to hold a UserInfo.
     */
    @Override
    @JavascriptInterface
    public void exchageVipSuc() {
        ((UserInfo) UserManager.getInstance().getUserData().getValue()).setVipFlag(1);
        RxBus.getInstance().post(new RxEven(540026));
    }

    /**
     * js 分享
     *
     * @param content 分享内容
     */
    @Override
    @JavascriptInterface
    public void shareByClient(String content) {
        // Parsing happens on the bridge thread; only the share call itself is moved to the UI
        // thread.
        final ShareBean shareBean = gson.fromJson(content, ShareBean.class);

        activity.runOnUiThread(new ShareRunnable(this,shareBean));
    }


    /**
     * js 分享
     *
     * @param content 分享内容
     */
    @Override
    @JavascriptInterface
    public void shareByClient(String content, String  callback) {
        // Parses the same way as the one-argument form, but posts the callback variant of the
        // runnable and keeps the callback name in shareCallback.
        final ShareBean shareBean = gson.fromJson(content, ShareBean.class);

        activity.runOnUiThread(new ShareWithCallbackRunnable(this,shareBean));
        shareCallback = callback;
    }

    @Override
    @JavascriptInterface
    public boolean checkLoginState() {
        return UserManager.getInstance().isLoggedIn();
    }

    @Override
    @JavascriptInterface
    public void setScreen(String screenJson) {
        // The base bridge has no orientation support, so a page calling this on a plain
        // BaseJsFunction gets this exception; only a subclass that overrides the method can handle
        // the call.
        throw new UnsupportedOperationException("setScreen is not implement in BaseJsFunction");
    }

    /**
     * @param url url
     */
    @Override
    @JavascriptInterface
    public void openUrlByClient(String url) {

        // A null or empty URL shows an error toast instead of opening anything.
        if (url == null || url.equals("")) {
            ToastUtils.show(activity, "链接错误，请重试...");
            return;
        }

        // Calls that arrive while delayed is still set are logged and dropped, so a double tap
        // opens one page.
        if(delayed > 0)
        {
            LogUtil.debugWithTag(TAG,"call open too quick: "+url);
            return;
        }

        delayed = 1;
        OpenUrlTask task = new OpenUrlTask(this,url);
        // The open itself is deferred by 500 ms on the web view's handler through OpenUrlTask,
        // which receives the URL and this bridge.
        webView.getView().postDelayed(task, 500);
    }


    @Override
    @JavascriptInterface
    public void getUserInfo(String callback) {
        // Serialises whatever the user data holds right now; if that value is null, Gson writes
        // the text null.
        Object userInfo = UserManager.getInstance().getUserData().getValue();
        String userJson = new Gson().toJson(userInfo);
        // The JSON goes to the named page callback through postToUi.
        webView.postToUi(callback, userJson);
    }


    @Override
    @JavascriptInterface
    public void pay(String info, String callback) {
        // Payment needs a logged-in user; otherwise the login screen opens and the callback is
        // dropped.
        if (UserManager.getInstance().isLoggedIn()) {
            try {
                JSONObject jsonObject = new JSONObject(info);
                String payType = null;//微信支付：wxpay,支付宝支付：alipay
                // getString throws when payType is missing; the catch below then only prints the
                // trace, with no toast and no callback.
                payType = jsonObject.getString("payType");
                if (payType != null && payType.equals("wxpay")) {
                    // The wxpay branch goes on only if the package checked here is installed;
                    // otherwise a toast asks the user to install that client.
                    boolean accessWx = CommonUtils.isPackageInstalled(XbApplication.getMainContext(), "com.tencent.mm");
                    if (accessWx) {
                        Gson gson = new Gson();
                        WXBean wxBean = gson.fromJson(info, WXBean.class);
                        mBuyCallback = callback;
                        mResType = wxBean.getResType();

                        AliLogBean aliLogBean = new  AliLogBean().setType("Pay");
                        // resType picks both the order tag and the log label: 1 gives vip and
                        // PAYTYPE_VIP, 2 gives seri and PAYTYPE_SERI, and any other value, e.g. 5,
                        // gives other and PAYTYPE_OTHER.
                        if (mResType == 1) {
                            PayUtils.sendWeiXinPay(wxBean.getInfo(), "vip");
                            aliLogBean.setOthers("PAYTYPE_VIP");
                        } else if (mResType == 2) {
                            PayUtils.sendWeiXinPay(wxBean.getInfo(), "seri");
                            aliLogBean.setOthers("PAYTYPE_SERI");
                        } else {
                            PayUtils.sendWeiXinPay(wxBean.getInfo(), "other");
                            aliLogBean.setOthers("PAYTYPE_OTHER");
                        }
                        UserActionManager.getInstance().addLog(aliLogBean);
                    } else {
                        ToastUtils.show(activity, "您尚未安装微信客户端，请先安装微信客户端后再进行支付。");
                    }
                } else if (payType != null && payType.equals("alipay")) {
                    // The alipay branch has no install check and passes the activity to the SDK
                    // call; its tags follow the same resType rule.
                    Gson gson = new Gson();
                    AliBean aliBean = gson.fromJson(info, AliBean.class);
                    mBuyCallback = callback;
                    mResType = aliBean.getResType();

                    AliLogBean aliLogBean = new  AliLogBean().setType("Pay");
                    if (mResType == 1) {
                        PayUtils.payWithAliPaySdk(activity, aliBean.getInfo(), "vip");
                        aliLogBean.setOthers("PAYTYPE_VIP");
                    } else if (mResType == 2) {
                        PayUtils.payWithAliPaySdk(activity, aliBean.getInfo(), "seri");
                        aliLogBean.setOthers("PAYTYPE_SERI");
                    } else {
                        PayUtils.payWithAliPaySdk(activity, aliBean.getInfo(), "other");
                        aliLogBean.setOthers("PAYTYPE_OTHER");
                    }
                    UserActionManager.getInstance().addLog(aliLogBean);
                } else {
                    // An unknown payType stores no callback and starts nothing; only mResType is
                    // reset.
                    mResType = 0;
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
        } else {
            UserManager.openUserActivity(activity);
        }
    }

    @Override
    @JavascriptInterface
    public void chooseImage(String callback) {
        // The callback is stored before the picker launches, because the picked image arrives
        // later through the activity.
        chooseImageCallback = callback;
        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
        photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PHOTO_TYPE_FILTER);
        activity.startActivityForResult(photoPickerIntent, REQUEST_CODE_ALBUM);
    }

    @JavascriptInterface
    public void sunInitState(String callback) {
        // The adapter carries this bridge and the callback name; the pay manager's runWhenReady
        // decides when it runs.
        PayResultAdapter mPayResultAdapter = new PayResultAdapter(this, callback);
        MiguPayManager.runWhenReady(mPayResultAdapter);

    }

    @JavascriptInterface
    public void sunVipPay(String callback) {
        // Both the callback and the flag are set on the bridge thread before the policy query is
        // posted.
        sunPayCallback = callback;
        buySunVip = true;
        activity.runOnUiThread(() -> MiguPayManager.queryPolicy(activity)); // shows a dialog: UI thread, not the bridge's
    }


    @JavascriptInterface
    public void sunSinglePay(String info, String callback) {
        sunPayCallback = callback;
        buySunVip = true;

        // The bean is parsed on the bridge thread and captured by the lambda; malformed info
        // throws before any order is created.
        Gson gson = new Gson();
        PayBean payBean = gson.fromJson(info, PayBean.class);
        activity.runOnUiThread(() -> MiguPayManager.createOrder(activity, payBean));
    }

    /**
     * 页面关闭
     */
    @JavascriptInterface
    public void close() {
        // Finishes the hosting activity and so closes this page; a null activity is ignored.
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    @JavascriptInterface
    public void confirm(String message) {
        LogUtil.debugWithTag("dialogtest", "confirm--message=" + message);
        // message must be a JSON object with title, content and callback strings. A missing key
        // makes get return null and getAsString throw, so no dialog appears.
        JsonObject root = (JsonObject) new JsonParser().parse(message);
        String title = root.get("title").getAsString();
        String content = root.get("content").getAsString();
        String callback = root.get("callback").getAsString();
        // Shows a dialog with cancel and confirm buttons; the user's choice goes to
        // DialogResultCallback together with the page callback name.
        activity.runOnUiThread(() -> new DialogHelper().showTwoButtonDialog(activity, title, content, "取消", "确定", new DialogResultCallback(this,callback), 2, 1.0F));
    }

    @Override
    @JavascriptInterface
    public void setWebViewTransParent() {
        // Each of the two activity types gets its own runnable; any other activity, or a null one,
        // is left unchanged.
        if (activity != null) {
            if (activity instanceof BaseWebActivity) {
                activity.runOnUiThread(new WebViewTransparentRunnable(this));
            } else if (activity instanceof BaseFullScreenWebActivity) {
                activity.runOnUiThread(new FullScreenRunnable(this));
            }
        }
    }

    @Override
    @JavascriptInterface
    public void getSkinTheme(String callbackId) {
        String theme = skin.support.c_2.a().f();
        // A null or empty result falls back to "dark", e.g. "" becomes "dark", while "night"
        // passes through unchanged.
        theme = Strings.isNullOrEmpty(theme)  ? "dark" : theme;
        // Reaches the UI thread through the web view's own activity, where EvaluateJsRunnable
        // sends the value to callbackId.
        webView.activity.runOnUiThread(new EvaluateJsRunnable(this,callbackId,theme));
    }

    @Override
    @JavascriptInterface
    public void openXiaoETechAudio(String ids) {
        // ids must be a JSON object holding productId and resId; only productId goes into the
        // request, and resId is kept for the result callback.
        JsonObject root = (JsonObject) new JsonParser().parse(ids);
        String productId = root.get("productId").getAsString();
        String resId = root.get("resId").getAsString();
        // The spinner is shown on the UI thread while the request runs on the io scheduler; the
        // result comes back on the main thread to SeriesPlayCallback.
        activity.runOnUiThread(() -> showDialog(activity));
        RxHttpUtils.getInstance().createApi(ResourceApi.class).getXiaoETechAudio(productId).subscribeOn(rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SeriesPlayCallback(this,resId));
    }


    /**
     * Shows a blank loading spinner, but only for an Activity context; any earlier spinner is
     * hidden first, so the field never loses track of a visible dialog.
     */
    private void showDialog(Context context) {
        if (context == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            return;
        }
        hideDialog();
        dialog = new QMUITipDialog.Builder(context).setIconType(1).setTipWord("").create();
        dialog.show();
    }

    /**
     * Package-private, so other classes of this package can close the spinner; a dialog that
     * exists but is no longer showing stays in the field until showDialog replaces it.
     */
    final void hideDialog() {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        dialog.dismiss();
        dialog = null;
    }

    /**
     * 第三方计费平台计费
     * @param info
     */
    @Override
    @JavascriptInterface
    public void thirdPay(String info, String callback) {
        // Third-party billing also requires login; otherwise the login screen opens instead.
        if (UserManager.getInstance().isLoggedIn()) {

            try {
                JSONObject jsonObject = new JSONObject(info);
                // type, id and brand are all required; a missing one throws, and the catch shows
                // the parameter-error toast.
                String type = jsonObject.getString("type");
                String id = jsonObject.getString("id");
                String brand = jsonObject.getString("brand");

                // The callback is kept even when the brand check below fails.
                mBuyCallback = callback;

                // Billing starts only when the page's brand equals this build's BUILD_TYPE; a
                // mismatched brand only shows the unsupported-type toast.
                if(brand.equals(AppPackageInfo.BUILD_TYPE))
                {
                    PayUtils.startThirdPay(activity,type,id,null);
                }else{
                    ToastUtils.show(XbApplication.getInstance(), "不支持的计费类型");
                }
            }catch (Exception e)
            {
                ToastUtils.show(XbApplication.getInstance(), "参数异常");
            }
        } else {
            UserManager.openUserActivity(activity);
        }
    }

    @Override
    @JavascriptInterface
    public void saveImageToAlbum(String imgUrl, String callback) {
        // Only a BaseNormalActivity can save; on any other host the request is ignored and the
        // callback is not called. The last argument is true here for the album and false in
        // saveImageToLocal.
        if (activity instanceof BaseNormalActivity)
            ((BaseNormalActivity) activity).saveImage(webView, imgUrl, callback, true);
    }

    @Override
    @JavascriptInterface
    public void saveImageToLocal(String imgUrl, String callback) {
        if (activity instanceof BaseNormalActivity)
            ((BaseNormalActivity) activity).saveImage(webView, imgUrl, callback, false);
    }

    @Override
    @JavascriptInterface
    public void addShortcut(String params) {
        try {
            // name, url and image are all required; a missing key throws into the outer catch,
            // which only logs the message.
            JSONObject jsonObject = new JSONObject(params);
            String name = jsonObject.getString("name");
            String url = jsonObject.getString("url");
            String image = jsonObject.getString("image");

            // A shortcut with the same name stops here with a toast, so repeated calls add no
            // duplicate.
            if (ShortcutHelper.isShortcutExist(activity, name)) {
                ToastUtils.show(activity, "快捷方式已存在");
                return;
            }

            Bitmap bitmap = null;
            try {
                // An http or https image is loaded asynchronously and the shortcut is created in
                // ShortcutImageListener, so this call returns early.
                if (image.startsWith("http")) {
                    LogUtil.infoWithTag(TAG, "image http  = " + image);
                    addShortcutIfImageStartWithHttp(name, url, image);
                    return;
                } else if (image.startsWith("data:image") && image.endsWith("=")) {
                    image = image.substring(image.indexOf("base64,") + "base64,".length());
                    LogUtil.infoWithTag(TAG, "image base64  = \n" + image);
                    bitmap = BitmapUtils.decodeBase64(image);
                }
            } catch (Exception e) {
                //do nothing
            }

            // Any other image form, or a decode failure swallowed above, leaves bitmap null, and
            // the shortcut is created without an icon.
            ShortcutHelper.createShortcut(activity, name, bitmap, Uri.parse(url));
            // The confirmation waits 1000 ms and then toasts only if the shortcut now exists.
            webView.getView().postDelayed(new ShortcutToastRunnable(this,name), 1000);

        } catch (Exception e) {
            LogUtil.infoWithTag(TAG, "" + e.getMessage());
        }
    }

    /**
     * Starts an asynchronous image load; the listener creates the shortcut whether the load
     * succeeds or fails.
     */
    private void addShortcutIfImageStartWithHttp(String name, String url, String image) {
        ImageLoadingListener listener =new ShortcutImageListener(this,name, url);
        ImageLoader.getInstance().loadImage(image,listener);
    }

    @Override
    @JavascriptInterface
    public void toast(String message) {
        // A null or empty message shows nothing; the toast uses the application context rather
        // than the activity.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(XbApplication.getInstance(), message);
        }
    }

    @Override
    @JavascriptInterface
    public void openPopupDialog(String json,String callbackId) {
        // A null parse result stops here; otherwise PopupShowRunnable builds the popup on the UI
        // thread and also records the callback.
        PopupDialogBean popupBean = new Gson().fromJson(json, PopupDialogBean.class);

        if (popupBean == null) {
            return;
        }
        activity.runOnUiThread(new PopupShowRunnable(this,callbackId,popupBean));
    }

    final void addVip() {
        // A local spinner, separate from the dialog field, is handed to VipGiftCallback together
        // with this bridge.
        final QMUITipDialog dialog = new QMUITipDialog.Builder(activity).setIconType(1).setTipWord("").create();
        dialog.show();

        RxHttpUtils.getInstance().createApi(PopupApi.class).addVip().subscribeOn(rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new VipGiftCallback(this, dialog));

    }

    /**
     * Shows the add-VIP dialog and then fills in its result from b and type; PopupDismissListener
     * is given this bridge for when the dialog closes.
     */
    final void openVipDialog(boolean b, String type) {
        AddVipDialog addVipDialog = new AddVipDialog(activity);
        addVipDialog.setOnDismissListener(new PopupDismissListener(this));
        addVipDialog.show();
        addVipDialog.showResult(b, type);

    }
}
