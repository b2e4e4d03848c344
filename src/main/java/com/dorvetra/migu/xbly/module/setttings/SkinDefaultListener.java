/*
 * Skin-load callbacks. On success, b() signals SkinManager's skin-change event, toasts, and stores
 * an empty string under the skinname preference. On failure, a(String) toasts the reason and
 * closes SkinManager's loading dialog if one exists. a() does nothing.
 */
package com.dorvetra.migu.xbly.module.setttings;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.skin.SkinManager;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class SkinDefaultListener implements skin.support.c_2.b_2 {
    final SettingsActivity activity;

    SkinDefaultListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }

    @Override
    public void b() {
        SkinManager.getInstance().getSkinChangeEvent().postValue(true);
        ToastUtils.show(activity, "换肤成功");
        // SkinLightListener differs only in storing "light" under this key.
        PreferenceUtil.putString(XbApplication.getInstance(), "skinname", "");

    }

    @Override
    public void a(String strErrorReason) {
        ToastUtils.show(activity, strErrorReason);
        if (SkinManager.getInstance().getLoadingDialog() != null) {//下载失败停止dialog的显示等
            SkinManager.getInstance().getLoadingDialog().dismiss();
        }
    }
}
