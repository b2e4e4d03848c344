/*
 * Copies the nickname edit's current text into the view model's nickname field after every edit
 * the binding's text watcher reports. The write is skipped when the binding has no view model or
 * nickname is null.
 */
package com.dorvetra.migu.profile;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;

import com.dorvetra.migu.xbly.module.user.viewmodle.UserProfileViewModle;

class EditTextListener implements InverseBindingListener {
    final ActivityProfileBinding binding;

    EditTextListener(ActivityProfileBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {

        java.lang.String nicknameJavaLangStringTrim = TextViewBindingAdapter.getTextString(binding.nicknameEdit);

        java.lang.String nicknameJavaLangStringTrimJavaLangObjectNull = null;

        // The string is passed through as read. No trimming or null replacement happens, so typing
        // "  Ann " stores "  Ann " exactly.
        nicknameJavaLangStringTrimJavaLangObjectNull = (nicknameJavaLangStringTrim);
        UserProfileViewModle viewModel = binding.viewModel;


        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            ObservableField<String> nicknameObservable = viewModel.nickname;

            boolean nicknameObservableJavaLangObjectNull = false;

            nicknameObservableJavaLangObjectNull = (nicknameObservable) != (null);
            if (nicknameObservableJavaLangObjectNull) {



                // The write marks bit 0x2 in the binding. Its rebind sees equal text and leaves
                // the edit field, and the cursor, alone.
                nicknameObservable.set(nicknameJavaLangStringTrimJavaLangObjectNull);
            }
        }
    }
}
