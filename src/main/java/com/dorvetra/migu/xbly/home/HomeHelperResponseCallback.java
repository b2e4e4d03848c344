package com.dorvetra.migu.xbly.home;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;

/**
 * Answer of HomeApi.bottomList for a HomeHelper: the page JSON goes to onResponseSuccess, an error
 * to showError.
 */
class HomeHelperResponseCallback extends AbsAPICallback<ResponseBean<String>> {
    final HomeHelper homeHelper;

    HomeHelperResponseCallback(HomeHelper homeHelper) {
        this.homeHelper = homeHelper;
    }

    @Override
    public void onNext(ResponseBean<String> responseBean) {
        homeHelper.onResponseSuccess(responseBean);
    }

    @Override
    protected void onError(String error) {
        homeHelper.showError(error);
    }
}
