/*
 * LiveData observer for a Boolean flag. Each change, including null, goes to the fragment's
 * homeView, which updates its userView with that value.
 */
package com.dorvetra.migu.xbly.home;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

class HomeFragmentFlagObserver implements Observer<Boolean> {

    final HomeFragment fragment;

    HomeFragmentFlagObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Boolean aBoolean) {
        setUserViewVisible(aBoolean);
    }

    public void setUserViewVisible(@Nullable Boolean aBoolean) {
        fragment.homeView.updateUserView(fragment.homeView.userView, aBoolean);
    }

}
