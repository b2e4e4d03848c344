/*
 * Copies the action button's current text into the view model's buttonText field each time the
 * binding's text watcher reports a change. Nothing is written when the binding has no view model
 * or the field is null.
 */
package com.dorvetra.migu.profile;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;

import com.dorvetra.migu.xbly.module.user.viewmodle.UserProfileViewModle;

class ButtonTextListener implements InverseBindingListener {
    final ActivityProfileBinding binding;

    ButtonTextListener(ActivityProfileBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {

        // The text is read before the null checks. An empty button yields an empty string, and a
        // null text yields null.
        java.lang.String buttonTextJava = TextViewBindingAdapter.getTextString(binding.actionButton);
        UserProfileViewModle viewModel = binding.viewModel;


        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            ObservableField<String> buttonTextObservable = viewModel.buttonText;

            boolean buttonTextObservableJavaLangObjectNull = false;

            buttonTextObservableJavaLangObjectNull = (buttonTextObservable) != (null);
            if (buttonTextObservableJavaLangObjectNull) {



                // set notifies the binding, which marks bit 0x1 and rebinds. The adapter then
                // skips setting identical text.
                buttonTextObservable.set(buttonTextJava);
            }
        }
    }
}
