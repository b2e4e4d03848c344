/*
 * Intercepts WeChat responses delivered to this activity. Authorisation replies whose state equals
 * WECHAT_LOGIN_STATE are handled here. A success posts the returned authorisation code on the
 * RxBus singleton as an RxEven built from 540038 and the code. Denial, cancellation and other
 * errors show a toast instead. Every other response, including authorisation replies with another
 * state, goes to the parent activity's onResp.
 */
package com.dorvetra.huiben.huawei.wxapi;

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
     * This is compared with the state field of an authorisation reply to recognise the login flow.
     */
    public static final String WECHAT_LOGIN_STATE = "xingbookstory_wechat_login";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResp(BaseResp baseResp) {

        if (baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            // A reply handled here needs a state that passes CommonUtil.isValidString and equals
            // WECHAT_LOGIN_STATE. Otherwise the parent class processes it as usual.
            if(CommonUtil.isValidString(resp.state) && resp.state.equals(WECHAT_LOGIN_STATE)){
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        ToastUtils.show(XbApplication.getMainContext(),"用户拒绝授权");
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        ToastUtils.show(XbApplication.getMainContext(),"用户取消");
                        break;
                    case BaseResp.ErrCode.ERR_OK: //授权成功返回code
                        if(CommonUtil.isValidString(resp.state) && resp.state.equals(WECHAT_LOGIN_STATE)){
                            RxBus.getInstance().post(new RxEven(540038, resp.code));
                            LogUtil.infoWithTag("wxlogin","weixin code received");
                        }
                        break;
                    default:
                        ToastUtils.show(XbApplication.getMainContext(),"微信登录失败");
                        break;
                }
                // The activity closes after every matched login reply, whatever its errCode.
                finish();
            }else{
                super.onResp(baseResp);
            }
        } else {
            super.onResp(baseResp);
        }
    }

}
