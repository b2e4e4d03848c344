/*
 * Handles the detail response requested by TvControlViewModle.loadResourceDetail. The result is
 * wrapped in a DorvetraBean, stored as the TCP client's current bean and sent as a stop command. A
 * failure shows the error message as a toast through the view model's application.
 */
package com.dorvetra.migu.xbly.module.tvcontrol.viewmodle;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.tvcontrol.TvTcpClient;
import com.dorvetra.migu.xbly.module.tvcontrol.bean.DorvetraBean;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class RefreshCallback extends AbsAPICallback
{
    RefreshCallback( TvControlViewModle viewModel )
    {
        this.viewModel = viewModel;
    }

    public void handleDetail( ResponseBean<ResourceDetailBean> response )
    {
        ResourceDetailBean detail = response.getResult();
        LogUtil.debugWithTag( "XBLOG_TvControlViewModle", "===refresh=data======" + detail );
        DorvetraBean dorvetraBean= new DorvetraBean(detail);
        TvTcpClient tcpClient = TvTcpClient.getInstance();
        // The current bean is set before sendStop, so the client already holds the refreshed bean
        // when the stop command goes out.
        tcpClient.setCurrentBean( dorvetraBean);
        tcpClient.sendStop( dorvetraBean);
    }

    public void onNext( Object obj )
    {
        // The raw object from the Rx stream is cast without a check; a response of any other type
        // fails here with a ClassCastException.
        handleDetail( (ResponseBean)obj );
    }

    final TvControlViewModle viewModel;

    protected void onError( String message )
    {
        ToastUtils.show( viewModel.getApplication(), message );
    }
}
