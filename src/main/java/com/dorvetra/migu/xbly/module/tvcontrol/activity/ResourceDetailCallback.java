/*
 * Handles the resource-detail response for TvControlActivity. On success it copies the play id,
 * resource id and token into the activity's DorvetraBean and registers that bean with the
 * TvTcpClient singleton. On failure it shows the error text as a toast.
 */
package com.dorvetra.migu.xbly.module.tvcontrol.activity;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.tvcontrol.TvTcpClient;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.ToastUtils;

// 投屏界面，获取资源详情数据接口
class ResourceDetailCallback extends AbsAPICallback {
    @Override
    public void onNext(Object data) {
        // The raw response is cast to ResponseBean, and its result is read as a
        // ResourceDetailBean.
        onResourceDetailLoaded((ResponseBean) data);
    }

    final TvControlActivity activity;

    ResourceDetailCallback(TvControlActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onError(String error) {
        // Failure only shows a toast and leaves dorvetraBean and TvTcpClient untouched.
        ToastUtils.show(activity, error);
    }

    /**
     * Fills the activity's existing dorvetraBean instead of replacing it, then passes that same
     * bean to TvTcpClient as both current and next.
     */
    public void onResourceDetailLoaded(ResponseBean<ResourceDetailBean> bean) {
        ResourceDetailBean mDetailBean = bean.getResult();
        LogUtil.debugWithTag("TvControlActivity", "===refresh=data======" + mDetailBean);
        // The mapping matches the DorvetraBean(ResourceDetailBean) constructor: getDorveTraPlayId
        // goes to orid, getId to resid and getToken to token.
        activity.dorvetraBean.setOrid(mDetailBean.getDorveTraPlayId());
        activity.dorvetraBean.setResid(mDetailBean.getId());
        activity.dorvetraBean.setToken(mDetailBean.getToken());
        TvTcpClient tvTcpClient = TvTcpClient.getInstance();
        tvTcpClient.setCurrentBean(activity.dorvetraBean);
        tvTcpClient.setNextBean(activity.dorvetraBean);
    }
}
