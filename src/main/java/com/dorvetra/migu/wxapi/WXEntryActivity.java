/*
 * Receives WeChat SDK responses through the Umeng WXCallbackActivity base. An authorization
 * response whose state equals WECHAT_LOGIN_STATE is handled here: it either shows a toast for the
 * outcome or forwards the auth code on the RxBus, and then the activity finishes. Any other
 * response, or an authorization response with a different state, goes to the superclass.
 */
package com.dorvetra.migu.wxapi;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;
import com.dorvetra.migu.xbly.utils.CommonUtil;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.ToastUtils;

public class WXEntryActivity extends WXCallbackActivity {
    /**
     * The state string that a SendAuth.Resp must carry for onResp to treat it as this app's login.
     * A login request has to send the same value, or its response falls through to the superclass.
     */
    public final static String WECHAT_LOGIN_STATE = "xingbookstory_wechat_login";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp r = (SendAuth.Resp) resp;
            if (CommonUtil.isValidString(r.state) && r.state.equals(WECHAT_LOGIN_STATE)) { //微信登录回调
                switch (r.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    //用户拒绝授权
                    ToastUtils.show(XbApplication.getMainContext(), "用户拒绝授权");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    //用户取消
                    ToastUtils.show(XbApplication.getMainContext(), "用户取消");
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    if (CommonUtil.isValidString(r.state) && r.state.equals(WECHAT_LOGIN_STATE)) {
                        // On success the auth code is posted as event 540038, and a subscriber to
                        // that id receives r.code.
                        RxBus.getInstance().post(new RxEven(540038, r.code));
                        LogUtil.infoWithTag("cjp", "weixin code received");
                    }
                    //用户同意
                    break;
                default:
                    ToastUtils.show(XbApplication.getMainContext(), "微信登录失败");
                    break;
                }
                // Reached for every error code of a matching login response, including unknown
                // ones, so the activity closes without delegating to the superclass.
                finish();
            } else {
                // An authorization response with a missing or different state is left to the
                // superclass.
                super.onResp(resp);
            }
        } else {
            super.onResp(resp);
        }
    }
}
