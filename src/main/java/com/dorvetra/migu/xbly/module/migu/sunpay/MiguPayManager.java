/*
 * Drives a carrier-billed payment through the Migu SDK, keeping its state in static fields that
 * the callback classes in this package read and write. A payment starts either from queryPolicy,
 * which goes through PolicyCallback, queryProductInfo and SunPayInfoCallback, or from createOrder,
 * which goes through PayOrderCallback. Both paths fill a SunPayBean, set cpParam and a new
 * 30-character feeRequestSeq, and then call startPay. startPay creates verifyInfo and
 * timeoutTimer, so requestSmsCode, requestPicCode and submitPay depend on it having run. Each SDK
 * call is paired with a TimeoutTask, and the task and the SDK callback use the task's done flag to
 * decide which of them reports the outcome.
 */
package com.dorvetra.migu.xbly.module.migu.sunpay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.migu.sdk.api.MiguSdk;
import com.migu.sdk.api.VerifyInfo;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.migu.MiguConfig;
import com.dorvetra.migu.xbly.module.migu.activity.SunPayActivity;
import com.dorvetra.migu.xbly.module.migu.api.MiguApi;
import com.dorvetra.migu.xbly.module.migu.bean.PayBean;
import com.dorvetra.migu.xbly.module.migu.bean.SunPayBean;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.user.UserManager;
import com.dorvetra.migu.xbly.utils.CommonUtils;
import com.dorvetra.migu.xbly.utils.ThreadPools;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class MiguPayManager {

    /**
     * Rebuilt with empty fields on every startPay. submitPay copies the current sequences into it,
     * and SmsCodeCallback stores the SMS token on it.
     */
    public static VerifyInfo verifyInfo;

    /**
     * Read from the logged-in user's data only when a requestSmsCode call finds it null or empty;
     * after that it is reused.
     */
    public static String userMdn;

    /**
     * Replaced by a new 30-character random string on every SMS or picture code request; resetSeqs
     * clears it.
     */
    public static String sdkSeq = "";

    /**
     * Set once per payment by PayOrderCallback or SunPayInfoCallback before startPay. It then
     * stays the same across the code requests and the final pay call of that payment.
     */
    public static String feeRequestSeq = "";

    /**
     * Comes from the server's order or product reply; submitPay sends it to MiguSdk.pay, using an
     * empty string when it is null.
     */
    public static String cpParam = "";

    /**
     * Each SDK call gets 15 seconds to answer before its TimeoutTask reports a timeout.
     */
    private static final long TIMEOUT_MS = 15000;

    /**
     * Created only in startPay. requestSmsCode, requestPicCode and submitPay schedule onto it
     * without creating one, so startPay must come first.
     */
    public static Timer timeoutTimer;

    /**
     * Created lazily by queryPolicy or createOrder. Whichever callback ends the request dismisses
     * it and sets it to null, so the next request builds a new one on its own activity.
     */
    static ProgressDialog progressDialog;

    /**
     * Set to true only here, so PayCheckTask runs at most once per process.
     */
    private static boolean needsInit = true;

    // The PayBean of the payment in progress, read by SunPayActivity.
    public static PayBean payBean;

    /**
     * Called at the start of queryPolicy and createOrder, so that a new payment never reuses the
     * previous payment's sequences or cpParam.
     */
    public static void resetSeqs(){
        sdkSeq = "";
        feeRequestSeq = "";
        cpParam = "";
    }

    /**
     * Rejects the call with a toast if the SDK is not ready or the PayBean fails validation.
     * Otherwise it publishes the bean, resets verifyInfo, and arms a timeout on a new timer before
     * querying the SDK policy. The task is handed to SdkPolicyCallback so that the reply and the
     * timeout can settle which one acts.
     */
    public static void startPay(Activity activity, SunPayBean sunPayBean) {
        if (!MiguConfig.sdkReady) {
            ToastUtils.show(activity, "");
            return;
        }

        PayBean payBean = sunPayBean.getPayBean();

        // 检查payBean是否初始化
        if (!isPayBeanValid(activity, payBean)) {
            return;
        }
        sunPayBean.init();
        MiguPayManager.payBean = payBean;

        initVerifyInfo();

        // A fresh timer per payment; the later code requests and submitPay schedule their own
        // tasks on this same timer.
        timeoutTimer = new Timer();
        TimeoutTask task = new TimeoutTask(activity);
        timeoutTimer.schedule(task, TIMEOUT_MS);
        MiguSdk.queryPolicy(activity, sunPayBean.getmCommonInfo(), sunPayBean.getmPayInfos(),
                new SdkPolicyCallback(task, activity, sunPayBean));
    }

    /**
     * Fails with a toast when the bean or context is null, when the name is null or empty, or when
     * the price is zero or below. For example, a bean named "x" with price 0 fails at the third
     * check.
     */
    public static boolean isPayBeanValid(Context context, PayBean payBean) {
        if (payBean == null || context == null) {
            ToastUtils.show(context, "");
            return false;
        }
        else if (payBean.getName() == null || payBean.getName().equals("")) {
            ToastUtils.show(context, "");
            return false;
        }
        else if (payBean.getPrice() <= 0) {
            ToastUtils.show(context, "");
            return false;
        }

        return true;
    }

    /**
     * Every field starts empty. submitPay fills sdkSeq and feeRequestSeq, and SmsCodeCallback
     * fills the SMS token.
     */
    public static void initVerifyInfo() {
        verifyInfo = new VerifyInfo();
        // 验证码
        verifyInfo.setPicCode("");
        // 短信
        verifyInfo.setSmsCode("");
        // sdkSeq
        verifyInfo.setSdkSeq("");
        // 支付请求序列号
        verifyInfo.setFeeRequestSeq("");
        // 图片验证码
        verifyInfo.setPicToken("");
        // 短信
        verifyInfo.setSmsToken("");
    }

    /**
     * Parses payResult as an integer policy. Text that is not a number leaves the policy at -1 and
     * goes to showPayError. For example, "2" opens SunPayActivity with policy 2, while "5" shows
     * only a toast.
     */
    public static void startPayActivity(Context context, String statusCode, String payResult, PayBean payBean) {
        int policy = -1;
        try {
            policy = Integer.valueOf(payResult);
        } catch (NumberFormatException e) {
        }

        Log.i("", "" + policy);

        if (policy == -1) {
            showPayError(context, statusCode, payResult);
        }
        else if (policy == 1 || policy == 2 || policy == 8) {
            Intent intent = new Intent(context, SunPayActivity.class);
            // Needed because context may not be an Activity, and Android requires this flag to
            // start an activity from such a context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("", payBean);
            intent.putExtra("", policy);
            context.startActivity(intent);
        }
        else {
            // 不应该存在此种policy
            ToastUtils.show(context, "");

        }

    }

    /**
     * Each request gets a new sdkSeq but keeps the payment's feeRequestSeq. The timeout is armed
     * before the SDK call so that a reply cannot arrive before its task exists.
     */
    public static void requestSmsCode(Activity activity){
        final Context context = activity.getApplicationContext();
        sdkSeq = CommonUtils.randomString(30);
        final TimeoutTask task = new TimeoutTask(activity);
        timeoutTimer.schedule(task, TIMEOUT_MS);
        // The phone number is looked up only once and cached for later requests.
        if (userMdn == null || userMdn.isEmpty()) {
            UserInfo userInfo = (UserInfo) UserManager.getInstance().getUserData().getValue();
            userMdn = userInfo.getMdn();

        }
        MiguSdk.querySmsCode(context, false, userMdn, sdkSeq, feeRequestSeq, new SmsCodeCallback(task,context));
    }

    /**
     * Follows the same pattern as requestSmsCode, except that the result goes to the caller's
     * handler through PicCodeCallback.
     */
    public static void requestPicCode(Activity activity, Handler handler){
        Context context = activity.getApplicationContext();
        sdkSeq = CommonUtils.randomString(30);
        final TimeoutTask task = new TimeoutTask(activity);
        timeoutTimer.schedule(task, TIMEOUT_MS);
        MiguSdk.queryPicCode(context, "", sdkSeq, feeRequestSeq, new PicCodeCallback(task,handler,context));
    }

    /**
     * Sends message 25 to the handler before anything else. It then copies the latest sdkSeq and
     * feeRequestSeq into verifyInfo and calls the SDK. The TimeoutTask is given the handler, so a
     * timeout arrives as a message rather than a toast.
     */
    public static void submitPay(Activity activity, String inputSms, String inputPic, Handler handler){
        handler.obtainMessage(25).sendToTarget();

        Context context = activity.getApplicationContext();

        String param = cpParam == null ? "" : cpParam;

        verifyInfo.setSdkSeq(sdkSeq);
        verifyInfo.setFeeRequestSeq(feeRequestSeq);

        final TimeoutTask task = new TimeoutTask(activity, handler);
        timeoutTimer.schedule(task, TIMEOUT_MS);
        /*
         * 最后交费接口
         */
        MiguSdk.pay(context, false, inputSms, inputPic, verifyInfo,
                param, "", new PayResultCallback(task, handler));
    }

    /**
     * Replaces result with fixed text for the first statusCode group that matches, and otherwise
     * shows result unchanged. statusCode must be non-null because equals is called on it.
     */
    public static void showPayError(Context context,String statusCode, String result) {
        if(context == null){
            return;
        }
        if (statusCode.equals("")){
            result = "";
        }
        else if (statusCode.equals("")
                || statusCode.equals("")
                || statusCode.equals("")
                || statusCode.equals("")
                || statusCode.equals("")
                || statusCode.equals("")
                || statusCode.equals("")
                || statusCode.startsWith("")) {
            result = "";
        }
        else if (statusCode.equals("") || statusCode.equals("")) {
            result = "";
        }
        else if (statusCode.equals("")
                || statusCode.equals("")) {
            result = "";
        }
        else if (statusCode.equals("")
                || statusCode.equals("")
                || statusCode.equals("")
                || statusCode.equals("")
                || statusCode.equals("")
                ||statusCode.equals("")
                || statusCode.equals("")
                || statusCode.startsWith("")) {
            result = "";
        }
        else if (statusCode.equals("")) {
            result = "";
        }
        // A null or empty result falls back to a fixed message.
        ToastUtils.show(context,result == null || result.equals("") ? "" : result);
    }

    /**
     * VIP users, whose vipFlag is 1, are stopped before the SDK check. The policy request runs on
     * the io scheduler, and PolicyCallback receives the reply on the main thread.
     */
    public static void queryPolicy(Activity activity) {
        //每次进入支付，重置 sdkSeq feeRequestSeq
        resetSeqs();

        UserInfo userInfo = (UserInfo) UserManager.getInstance().getUserData().getValue();
        if (userInfo.getVipFlag() == 1){
            ToastUtils.show(XbApplication.getMainContext(),"");
            return;
        }

        if (!MiguConfig.sdkReady){
            ToastUtils.show(XbApplication.getMainContext(),"");
            return;
        }

        // The existing dialog is reused while it is non-null; only the message is reset.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage("");
        progressDialog.show();
        RxHttpUtils.getInstance()
                .createApi(MiguApi.class)
                .checkPolicy()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PolicyCallback(activity));

    }

    /**
     * Called by PolicyCallback after a true reply. The progress dialog is still showing and is
     * closed by SunPayInfoCallback.
     */
    static void queryProductInfo(Activity activity) {

        RxHttpUtils.getInstance()
                .createApi(MiguApi.class)
                .getSunPayInfo(0)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SunPayInfoCallback(activity));

    }

    /**
     * The SDK check comes before resetSeqs here, so a refused call leaves the previous values in
     * place. The order id, resource type and price come from the caller's bean, and
     * PayOrderCallback receives that same bean.
     */
    public static void createOrder(Activity activity, PayBean payBean) {

        if (!MiguConfig.sdkReady){
            ToastUtils.show(XbApplication.getMainContext(), "");
            return;
        }
        //每次进入支付，重置 sdkSeq feeRequestSeq
        resetSeqs();

        if (payBean == null) {
            ToastUtils.show(XbApplication.getMainContext(), "");
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("", payBean.getOrid());
        params.put("", String.valueOf(payBean.getResType()));
        params.put("", String.valueOf(payBean.getPrice()));
        params.put("", "");

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage("");
        progressDialog.show();

        RxHttpUtils.getInstance()
                .createApi(MiguApi.class)
                .createOrder(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PayOrderCallback(payBean, activity));

    }

    /**
     * Receives the outcome of runWhenReady.
     */
    public interface PayCheckCallback {
        void onFailure();
        void onSuccess();
    }

    /**
     * The first call clears needsInit and hands the callback to PayCheckTask on the thread pool.
     * Every later call answers at once from the current MiguConfig.sdkReady, including a call made
     * while that first task is still running. A null callback is allowed on that path.
     */
    public static void runWhenReady(PayCheckCallback payCallback) {
        if (!needsInit){
            if (MiguConfig.sdkReady) {
                if (payCallback != null){
                    payCallback.onSuccess();
                }
            }
            else {
                if (payCallback != null){
                    payCallback.onFailure();
                }
            }
            return;
        }

        needsInit = false;
        ThreadPools.threadPool.execute(new PayCheckTask(payCallback));
    }

    // 超时未收到SDK回调时提示
    static class TimeoutTask extends TimerTask {
        /**
         * Shared with the SDK callback. Whichever side sets it first acts, and the other sees it
         * as true and backs off.
         */
        public boolean done = false;
        /**
         * Set only by cancel. The SDK callbacks check done only while this flag is false.
         */
        boolean cancelled = false;
        Activity activity;
        /**
         * Set only through the two-argument constructor, which submitPay uses. When present, a
         * timeout is posted as a handler message.
         */
        private Handler handler;

        private TimeoutTask(Activity activity){
            this.activity = activity;

        }

        private TimeoutTask(Activity activity, Handler handler){
            this.activity = activity;
            this.handler = handler;
        }

        @Override
        public void run() {
            // The SDK callback has already claimed the result, so the task only cancels itself.
            if (done) {
                cancel();
                return;
            }
            else {
                done = true;
                // done is set before this check, so a task with no activity still blocks a late
                // SDK reply while reporting nothing.
                if (activity == null) {
                    return;
                }
                if (handler == null) {
                    activity.runOnUiThread(new TimeoutToast(this));
                }
                else {
                    // Message 21 with arg1 2. PayResultCallback sends 21 with arg1 1, so arg1
                    // separates a timeout from an SDK failure.
                    handler.obtainMessage(21, 2, 0).sendToTarget();
                }
            }
        }

        @Override
        public boolean cancel() {
            super.cancel();
            cancelled = true;
            return cancelled;
        }
    }

}
