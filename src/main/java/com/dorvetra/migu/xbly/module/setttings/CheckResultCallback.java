/*
 * Turns the Boolean result of a network check into a value on the view model's skinChanged live
 * data, which SkinChangeObserver reacts to by refreshing the top bar.
 */
package com.dorvetra.migu.xbly.module.setttings;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;

class CheckResultCallback extends AbsAPICallback<ResponseBean<Boolean>> {

    final SettingsViewModle viewModel;

    CheckResultCallback(SettingsViewModle viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(ResponseBean<Boolean> data) {
        handleCheckResult(data);
    }

    @Override
    protected void onError(String message) {
        // A failed request posts false, the same value an explicit true result posts.
        viewModel.skinChanged.setValue(false);
    }

    /**
     * A null or false result posts true, and only an explicit true posts false; for example a
     * response carrying true leaves the skin untouched by SkinChangeObserver.
     */
    public void handleCheckResult(ResponseBean<Boolean> result) {
        if (result.getResult() == null || !result.getResult())
            viewModel.skinChanged.setValue(true);
        else
            viewModel.skinChanged.setValue(false);
    }
}
