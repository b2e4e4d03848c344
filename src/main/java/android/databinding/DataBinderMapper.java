/*
 * Maps a layout to its binding for DataBindingUtil. getLayoutId turns a root tag such as
 * "layout/activity_profile_0" into its layout id. getDataBinder builds the matching binding from
 * that id and returns null for any other layout. convertBrIdToString names a bindable variable id.
 */
package android.databinding;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.profile.ActivityProfileBinding;
import com.dorvetra.migu.profile.FragmentUserLoginBinding;

/**
 * Maps the app's data-bound layouts to their binding classes for DataBindingUtil, as the data
 * binding compiler generates it.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    /**
     * Returns null for an unlisted layout id, including the 0 that getLayoutId gives for an
     * unknown tag.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_profile) {
            return ActivityProfileBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.fragment_user_login) {
            return FragmentUserLoginBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /** No merge-rooted layouts are bound. */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if ("layout/activity_profile_0".equals(tag)) {
            return R.layout.activity_profile;
        }
        if ("layout/fragment_user_login_0".equals(tag)) {
            return R.layout.fragment_user_login;
        }
        return 0;
    }

    /**
     * Example: BR.viewModel, which is 1, gives "viewModel"; any id not listed here gives null.
     */
    String convertBrIdToString(int id) {
        if (id == com.dorvetra.migu.BR._all) {
            return "_all";
        }
        if (id == com.dorvetra.migu.BR.viewModel) {
            return "viewModel";
        }
        return null;
    }
}
