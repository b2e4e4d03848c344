package com.dorvetra.migu.xbly.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.dorvetra.migu.xbly.base.BaseFragment;
import com.dorvetra.migu.xbly.module.skin.SkinManager;
import com.dorvetra.migu.xbly.module.user.UserManager;

/**
 * The VIP tab: holds its controller, feeds it the user and skin changes, loads its page (cache
 * first) and runs its banners only while shown.
 * Nothing in the app creates it yet: HomeActivity has no VIP tab.
 */
public class VipFragment extends BaseFragment {
    HomeVipController controller;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkinManager.getInstance().getSkinChangeEvent().observe(this, new VipFlagObserver(this));
        UserManager.getInstance().getUserData().observe(this, new VipUserObserver(this));
    }

    @Override
    protected View createView() {
        controller = new HomeVipController(getActivity());
        controller.pageController.loadFromCache(getActivity());
        return controller;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) controller.onHide();
        else controller.toggleEyecare();
    }
}
