package com.dorvetra.migu.xbly.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment whose subclass builds its view in createView(); context is set once attached.
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView();
    }

    protected abstract View createView();

    /** Back button on the fragment's top bar: a click pops this fragment or closes the activity. */
    protected void setupTopBar(com.qmuiteam.qmui.widget.QMUITopBarLayout topBar) {
        android.widget.Button backBtn = topBar.c(com.dorvetra.migu.R.string.xb_back, com.dorvetra.migu.R.id.topbar_back_icon);
        backBtn.setTag(com.dorvetra.migu.R.id.tag_back, 1);
        backBtn.setTypeface(com.dorvetra.migu.xbly.home.XbApplication.sTypeFace);
        backBtn.setOnClickListener(new BaseFragmentBackListener(this));
    }

    /** Whether a swipe may close this fragment. */
    protected boolean canDragBack() {
        return false;
    }

    /** Pops this fragment's back stack, or closes the activity when nothing is left. */
    public void popBackStack() {
        FragmentManager manager = getFragmentManager();
        if (manager != null && manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
