/*
 * Receives WeChat payment results. The static wxApi must be assigned before this activity opens.
 * onCreate and onNewIntent hand the intent to wxApi.handleIntent, which calls back onResp. For a
 * pay response, onResp stores the error code, shows a toast and, on success, posts an RxBus event
 * chosen by WXApiManager's pay type and records an AliLogBean. The activity finishes after every
 * response.
 */
package com.dorvetra.migu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.module.useraction.UserActionManager;
import com.dorvetra.migu.xbly.module.useraction.bean.AliLogBean;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.ToastUtils;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    /**
     * Shared static SDK handle. While it is null, onCreate and onNewIntent finish immediately
     * without handling the intent.
     */
    public static IWXAPI wxApi;

    /**
     * Holds the last pay errCode. It starts at 1, which matches none of the cases handled in
     * onResp (0, -1, -2).
     */
    public int payResultCode = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (wxApi != null) {
            wxApi.handleIntent(getIntent(), this);
            LogUtil.infoWithTag("cjp", "wx pay = " + getIntent().getData());
        } else {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes later getIntent calls return this new intent rather than the
        // launch intent.
        setIntent(intent);
        if (wxApi != null) {
            wxApi.handleIntent(intent, this);
        } else {
            finish();
        }
        LogUtil.infoWithTag("cjp", "WXPayEntryActivity   onNewIntent");
    }

    /**
     * Requests from WeChat are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.errorWithTag("cjp", "code = " + resp.errCode + " message = " + resp.errStr + "    transaction = " + resp.transaction + "  openId = " + resp.openId);
        // Only pay-command responses update payResultCode or show a toast. Other response types go
        // straight to finish.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            payResultCode = resp.errCode;
            LogUtil.infoWithTag("cjp", "onPayFinish,errCode=" + resp.errCode);

            // An error code other than 0, -1 and -2 matches no case and shows no toast.
            switch (resp.errCode) {
                case 0:
                    ToastUtils.show(this, "支付成功");
                    AliLogBean bean = new AliLogBean().setType("PayResult");
                    // The pay type picks the event id: "vip" posts 550003, "seri" posts 550002 and
                    // anything else posts 550004. The same branch sets the log bean's others field
                    // to match.
                    if (WXApiManager.getInstance().getPayType().equals("vip")) {//vip支付
                        RxBus.getInstance().post(new RxEven(550003));
                        bean.setOthers("PAYTYPE_VIP");
                    } else if (WXApiManager.getInstance().getPayType().equals("seri")) {//连续包支付
                        RxBus.getInstance().post(new RxEven(550002));
                        bean.setOthers("PAYTYPE_SERI");
                    } else {//其他
                        RxBus.getInstance().post(new RxEven(550004));
                        bean.setOthers("PAYTYPE_OTHER");
                    }
                    bean.setCurrentId("wechatPay");
                    bean.setResultCode("0");
                    bean.setResultMsg("支付成功");
                    UserActionManager.getInstance().addLog(bean);
                    break;
                case -1:
                    // The SDK's error text is appended only when it is neither null nor the
                    // literal string "null". Otherwise a plain failure toast is shown.
                    if ((resp.errStr != null) && (!"null".equals(resp.errStr))) {
                        ToastUtils.show(this, "支付失败," + resp.errStr);
                    } else {
                        ToastUtils.show(this, "支付失败");
                    }
                    break;
                case -2:
                    ToastUtils.show(this, "取消支付");
                    break;
            }
        }
        // Runs for every response, pay or not, so each callback closes the activity.
        finish();
    }
}
