package com.dorvetra.migu.xbly.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.dorvetra.migu.xbly.base.BaseFragment;
import com.dorvetra.migu.xbly.module.skin.SkinManager;
import com.dorvetra.migu.xbly.module.user.UserManager;

/**
 * The listen tab: holds its controller, feeds it the user and skin changes, loads its page (cache
 * first) and runs its banners only while shown.
 */
public class ListenFragment extends BaseFragment {
    HomeListenController controller;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkinManager.getInstance().getSkinChangeEvent().observe(this, new ListenBooleanObserver(this));
        UserManager.getInstance().getUserData().observe(this, new ListenUserObserver(this));
    }

    @Override
    protected View createView() {
        controller = new HomeListenController(getActivity());
        controller.refreshController.loadFromCache(getActivity());
        return controller;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) controller.pauseRefresh();
        else controller.toggleEyecare();
    }
}
