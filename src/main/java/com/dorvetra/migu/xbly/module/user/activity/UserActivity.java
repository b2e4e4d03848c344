package com.dorvetra.migu.xbly.module.user.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dorvetra.migu.xbly.base.BaseHomeFragmentActivity;
import com.dorvetra.migu.xbly.module.user.fragment.LoginFragment;

/**
 * 登录: hosts LoginFragment, which closes this screen once the user is logged in.
 */
public class UserActivity extends BaseHomeFragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(getFragmentContainerId(), new LoginFragment())
                    .commit();
        }
    }

    @Override
    protected int getFragmentContainerId() {
        return android.R.id.content;
    }
}
