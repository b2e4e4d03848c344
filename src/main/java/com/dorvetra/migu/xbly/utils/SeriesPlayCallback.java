/*
 * Receives the result of a series request and starts playback instead of opening a page. Both
 * outcomes first dismiss MoreLinkHelper's dialog. Errors and empty results end in a toast, and a
 * series with content is handed to MiguTingPlayAct.playSeries.
 */
package com.dorvetra.migu.xbly.utils;

import android.content.Context;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;
import com.dorvetra.migu.xbly.module.ting.activity.MiguTingPlayAct;

import java.util.List;

class SeriesPlayCallback extends AbsAPICallback {

  final MoreLinkHelper helper;
  final Context context;

  SeriesPlayCallback(MoreLinkHelper helper, Context context) {
    this.helper = helper;
    this.context = context;
  }

  @Override
  public void onNext(Object obj) {
    @SuppressWarnings("unchecked")
    ResponseBean<ResourceSeriesBean> bean = (ResponseBean<ResourceSeriesBean>) obj;
    handleSeries(bean);
  }

  @Override
  protected void onError(String msg) {
    helper.hideDialog();
    ToastUtils.show(XbApplication.getMainContext(), msg);
  }

  public void handleSeries(ResponseBean<ResourceSeriesBean> response) {
    helper.hideDialog();
    // A null result or a null or empty content list shows the not-found toast instead of
    // playing.
    List list = response.getResult() == null ? null : response.getResult().getContent();
    if (list == null || list.size() == 0) {
      ToastUtils.show(XbApplication.getMainContext(), "未找到该资源");
    } else {
      // Index 0 starts playback from the first entry of the list just checked to be non-empty.
      MiguTingPlayAct.playSeries(response.getResult(), 0, context, false, true);
    }
  }
}
