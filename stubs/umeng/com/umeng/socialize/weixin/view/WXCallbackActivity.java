// Stand-in for Umeng share's WXCallbackActivity: WeChat's reply to a share answers the share in progress.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;

/**
 * Turns WeChat's share reply into an activity result for UMShareAPI's pending share, where Umeng's
 * activity hands it to its WeChat handler.
 */
public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            int result = resp.errCode == BaseResp.ErrCode.ERR_OK ? RESULT_OK
                    : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? RESULT_CANCELED : RESULT_FIRST_USER;
            UMShareAPI.get(this).onActivityResult(UMShareAPI.REQUEST_SHARE, result, null);
        }
        finish();
    }
}
