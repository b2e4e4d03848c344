/*
 * Runs one Migu payment. onCreate reads the SDK policy from the intent and the order from
 * MiguPayManager's static payBean, then builds SunPayDetailUI scaled to the screen. The UI calls
 * back into this activity to close, request codes or buy, and those calls hand off to
 * MiguPayManager together with the handler. Results come back as messages on the main looper, and
 * handleMessage turns them into a progress dialog, toasts, a picture code or an RxBus event.
 * onDestroy clears pending messages, the countdown and the dialog.
 */
package com.dorvetra.migu.xbly.module.migu.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dorvetra.migu.xbly.module.migu.bean.PayBean;
import com.dorvetra.migu.xbly.module.migu.sunpay.MiguPayManager;
import com.dorvetra.migu.xbly.module.migu.ui.SunPayDetailUI;
import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.utils.ToastUtils;

/**
 * The Migu pay screen: shows the order in SunPayDetailUI in the style of the SDK's policy (1 pay,
 * 2 picture code, 8 SMS code), asks for the codes, submits the payment and reports a paid answer
 * as 540025 (540029 for an unsubscribe).
 */
public class SunPayActivity extends Activity implements SunPayDetailUI.Callback, Handler.Callback {

    private SunPayDetailUI payUI;
    private PayBean payBean;
    private int policy;
    /**
     * Main-looper handler with this activity as its callback, so handleMessage runs on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 when absent, which matches none of 1, 2 or 8, so onBuy then passes empty codes for
        // both.
        policy = getIntent().getIntExtra("", -1);
        payBean = MiguPayManager.payBean;
        // Finishing before the UI is built leaves payUI null, which is why onDestroy checks it.
        if (payBean == null) {
            finish();
            return;
        }
        // The dialog is drawn in 720-unit design sizes.
        float scale = Math.min(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels) / 720f;
        // Example: a 1080 by 1920 screen gives min 1080 / 720 = 1.5.
        payUI = new SunPayDetailUI(this, scale, this);
        setContentView(payUI);
        payUI.setPayStyle(policy);
        payUI.setXbResource(payBean);
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void onGetVerifyCode() {
        MiguPayManager.requestSmsCode(this);
        // The countdown starts as soon as the request is sent, without waiting for an answer.
        payUI.startCountDown();
    }

    @Override
    public void onBuy() {
        String code = payUI.getVerifyCode();
        // Policy 2 asks for the picture code, 8 for the SMS code, 1 for none.
        MiguPayManager.submitPay(this, policy == 8 ? code : "", policy == 2 ? code : "", handler);
    }

    @Override
    public void onShowVerify() {
        // The picture arrives as message 23, with the Bitmap in obj.
        MiguPayManager.requestPicCode(this, handler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 25:
                // The dialog is built once and reused. It cannot be cancelled, so the user waits
                // for a result message.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setCancelable(false);
                }
                progressDialog.setMessage("正在支付...");
                progressDialog.show();
                break;
            case 20:
                dismissProgress();
                // operType "1" switches both the toast and the posted event to the unsubscribe
                // case.
                boolean unsubscribe = "1".equals(payBean.getOperType());
                ToastUtils.show(this, unsubscribe ? "退订成功" : "订购成功");
                RxBus.getInstance().post(new RxEven(unsubscribe ? 540029 : 540025));
                finish();
                break;
            case 21:
                dismissProgress();
                // arg1 2 gets a fixed timeout toast; other failures pass the statusCode and
                // message from the message's data bundle to MiguPayManager.showPayError.
                if (msg.arg1 == 2) {
                    ToastUtils.show(this, "支付超时，请稍后再试");
                } else {
                    MiguPayManager.showPayError(this, msg.getData().getString("statusCode"), msg.getData().getString("message"));
                }
                break;
            case 22:
                dismissProgress();
                break;
            case 23:
                payUI.setPic((Bitmap) msg.obj);
                break;
        }
        // Every message is reported as handled, including unknown ones.
        return true;
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending message and callback, so no result reaches a finished
        // activity.
        handler.removeCallbacksAndMessages(null);
        if (payUI != null) {
            payUI.cancelCountDown();
        }
        dismissProgress();
        super.onDestroy();
    }
}
