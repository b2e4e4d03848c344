/*
 * Receives the result of a resource-detail request that runs while MoreLinkHelper's dialog is
 * showing. Success and error both dismiss that dialog first. A toast then reports the error
 * message or a null result; otherwise the helper opens an activity for the detail, passing the key
 * given at construction.
 */
package com.dorvetra.migu.xbly.utils;

import android.content.Context;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

class DetailOpenCallback extends AbsAPICallback {

  final MoreLinkHelper helper;
  final Context context;
  final String resourceKey;

  DetailOpenCallback(MoreLinkHelper helper, Context context, String resourceKey) {
    this.helper = helper;
    this.context = context;
    this.resourceKey = resourceKey;
  }

  @Override
  public void onNext(Object obj) {
    @SuppressWarnings("unchecked")
    ResponseBean<ResourceDetailBean> bean = (ResponseBean<ResourceDetailBean>) obj;
    handleDetail(bean);
  }

  @Override
  protected void onError(String msg) {
    helper.hideDialog();
    ToastUtils.show(XbApplication.getMainContext(), msg);
  }

  public void handleDetail(ResponseBean<ResourceDetailBean> response) {
    helper.hideDialog();
    ResourceDetailBean bean = response.getResult();
    if (bean == null) {
      ToastUtils.show(XbApplication.getMainContext(), "未找到该资源");
    } else {
      helper.openActivityByDetail(context, bean, resourceKey);
    }
  }
}
