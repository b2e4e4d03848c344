/*
 * Callback for the nativePage request. A result whose uri is a valid string is wrapped into a
 * ResponseBean (resultCode 0, result set to the uri) and sent through
 * HomeHelper.onResponseSuccess, so it follows the same parse, cache and display path as a
 * bottomList response. Errors go to HomeHelper.showError.
 */
package com.dorvetra.migu.xbly.home;

import android.view.View;

import com.dorvetra.migu.xbly.home.bean.NativePageBean;
import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.utils.CommonUtil;

class HomeHelperNativePageCallback extends AbsAPICallback<NativePageBean> {

    final HomeHelper homeHelper;

    HomeHelperNativePageCallback(HomeHelper homeHelper) {
        this.homeHelper = homeHelper;
    }

    @Override
    public void onNext(NativePageBean nativePageBean) {
        handleNativePage(nativePageBean);
    }

    @Override
    protected void onError(String error) {
        homeHelper.showError(error);
    }

    /**
     * The page name goes to textListener only after the list has been handled, and only when both
     * the listener and a valid name exist. A missing result or uri shows the empty state if
     * nothing is displayed yet; otherwise the current list is kept.
     */
    public void handleNativePage(NativePageBean nativePageBean) {
        ResponseBean<String> bean;
        if (nativePageBean.getResult() != null && CommonUtil.isValidString(nativePageBean.getResult().getUri())) {
            bean = new ResponseBean<>();
            bean.setResult(nativePageBean.getResult().getUri());
            bean.setResultCode(0);
            homeHelper.onResponseSuccess(bean);

            if(homeHelper.textListener!=null){
                if(CommonUtil.isValidString(nativePageBean.getResult().getName()))
                    homeHelper.textListener.onTextReceived(nativePageBean.getResult().getName());
            }
        } else {
            // 显示缺省页
            if (homeHelper.adapter.getAdaptersCount() == 0) {
                homeHelper.emptyLayout.setVisibility(View.VISIBLE);
                homeHelper.recyclerView.setVisibility(View.GONE);
                homeHelper.loadingUI.showEmpty();
                if (homeHelper.stateListener != null)
                    homeHelper.stateListener.onEmpty();
            }
        }
    }
}
