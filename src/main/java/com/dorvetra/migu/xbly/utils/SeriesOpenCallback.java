/*
 * Receives the result of a series request that runs while MoreLinkHelper's dialog is showing.
 * Success and error both dismiss the dialog first. A toast then reports the error message or a
 * null result; otherwise the helper opens an activity for the series, passing the key given at
 * construction.
 */
package com.dorvetra.migu.xbly.utils;

import android.content.Context;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;

class SeriesOpenCallback extends AbsAPICallback {

  final MoreLinkHelper helper;
  final Context context;
  final String seriesKey;

  SeriesOpenCallback(MoreLinkHelper helper, Context context, String seriesKey) {
    this.helper = helper;
    this.context = context;
    this.seriesKey = seriesKey;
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
    ResourceSeriesBean bean = response.getResult();
    if (bean == null) {
      ToastUtils.show(XbApplication.getMainContext(), "未找到该资源");
    } else {
      helper.openActivityBySeries(context, bean, seriesKey);
    }
  }
}
