/*
 * Skin-load callbacks. b() signals SkinManager's skin-change event, toasts success and saves
 * "light" under the skinname preference. a(String) toasts the error and closes SkinManager's
 * loading dialog when one exists. a() is empty.
 */
package com.dorvetra.migu.xbly.module.setttings;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.skin.SkinManager;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class SkinLightListener  implements skin.support.c_2.b_2 {
    final SettingsActivity activity;
    SkinLightListener(SettingsActivity activity){
        this.activity=activity;
    }

    @Override
    public void a() {

    }

    @Override
    public void b() {
        SkinManager.getInstance().getSkinChangeEvent().postValue(true);
        ToastUtils.show(activity, "换肤成功");
        // Same key that SkinDefaultListener sets to an empty string.
        PreferenceUtil.putString(XbApplication.getInstance(), "skinname", "light");
    }

    @Override
    public void a(String strErrorReason) {
        ToastUtils.show(activity, strErrorReason);
        if (SkinManager.getInstance().getLoadingDialog() != null) {//下载失败停止dialog的显示等
            SkinManager.getInstance().getLoadingDialog().dismiss();
        }
    }
}
