package com.dorvetra.migu.xbly.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.dorvetra.migu.xbly.base.AppExecutors;
import com.dorvetra.migu.xbly.base.BaseFragment;
import com.dorvetra.migu.xbly.module.skin.SkinManager;
import com.dorvetra.migu.xbly.module.user.ReadInfoManager;
import com.dorvetra.migu.xbly.module.user.UserManager;

/**
 * The mine tab: holds HomeMineController, feeds it the user, skin changes and the counters
 * (favourites and hours read, downloads, history), loads its page (cache first) and runs its
 * banners only while shown.
 */
public class MineFragment extends BaseFragment {
    HomeMineController controller;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkinManager.getInstance().getSkinChangeEvent().observe(this, new MineBooleanObserver(this));
        UserManager.getInstance().getUserData().observe(this, new MineUserObserver(this));
        ReadInfoManager.getInstance().readInfo.observe(this, new MineReadInfoObserver(this));
        AppExecutors.getInstance().getMainExecutor().execute(new MineDownloadLoadRunnable(this));
        AppExecutors.getInstance().getMainExecutor().execute(new MineResourceLoadRunnable(this));
    }

    @Override
    protected View createView() {
        controller = new HomeMineController(getActivity());
        controller.listController.loadFromCache(getActivity());
        return controller;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) controller.onHide();
        else controller.toggleEyecare();
    }
}
