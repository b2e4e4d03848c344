/*
 * Copies the confirm button's current text into the view model's confirmText field each time the
 * binding's text watcher reports a change. It writes nothing when the view model or that field is
 * missing.
 */
package com.dorvetra.migu.profile;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;

import com.dorvetra.migu.xbly.module.user.viewmodle.UserProfileViewModle;

class ConfirmTextListener implements InverseBindingListener {
    final ActivityProfileBinding binding;

    ConfirmTextListener(ActivityProfileBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {

        // The value comes from the button's text as shown at the moment of the change. A null text
        // stays null.
        java.lang.String confirmTextValue = TextViewBindingAdapter.getTextString(binding.confirmButton);
        UserProfileViewModle viewModel = binding.viewModel;


        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            ObservableField<String> confirmTextObservable = viewModel.confirmText;

            boolean confirmTextObservableJavaLangObjectNull = false;

            confirmTextObservableJavaLangObjectNull = (confirmTextObservable) != (null);
            if (confirmTextObservableJavaLangObjectNull) {



                // Setting the field marks bit 0x8 in the binding. The rebind that follows leaves
                // the button's identical text untouched.
                confirmTextObservable.set(confirmTextValue);
            }
        }
    }
}
