/*
 * Recommended tab whose view is a HomeTJController built in createView. onCreate subscribes to the
 * user data and the skin state, tied to this fragment's lifecycle. Each observer gets the fragment
 * itself, so it reaches the controller through homeView.
 */
package com.dorvetra.migu.xbly.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.dorvetra.migu.xbly.base.BaseFragment;
import com.dorvetra.migu.xbly.module.skin.SkinManager;
import com.dorvetra.migu.xbly.module.user.UserManager;

/**
 * The recommended tab: holds HomeTJController, feeds it the user and the eye-care state, and
 * starts its first load.
 */
public class HomeFragment extends BaseFragment {
    HomeTJController homeView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observers are registered before createView has run, so homeView can still be null
        // when they are attached.
        UserManager.getInstance().getUserData().observe(this, new HomeFragmentUserObserver(this));
        SkinManager.getInstance().getSkinStateData().observe(this, new HomeFragmentFlagObserver(this));
    }

    @Override
    protected View createView() {
        homeView = new HomeTJController(getActivity());
        // The eye-care state is applied once as soon as the view exists, before it is returned.
        homeView.toggleEyecare();
        return homeView;
    }
}
