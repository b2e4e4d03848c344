/*
 * Copies the gender switch's checked state into the view model's gender field when the binding's
 * checked-change listener fires. The write is skipped when the view model or that field is null.
 */
package com.dorvetra.migu.profile;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;

import com.dorvetra.migu.xbly.module.user.viewmodle.UserProfileViewModle;

class SwitchCheckListener implements InverseBindingListener {
    final ActivityProfileBinding binding;

    SwitchCheckListener(ActivityProfileBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {

        boolean genderJavaLangBooleanBooleanUnbox = binding.genderSwitch.isChecked();
        UserProfileViewModle viewModel = binding.viewModel;


        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            ObservableField<Boolean> genderObservable = viewModel.gender;

            boolean genderObservableJavaLangObjectNull = false;

            genderObservableJavaLangObjectNull = (genderObservable) != (null);
            if (genderObservableJavaLangObjectNull) {



                // The primitive is autoboxed, so the field always receives true or false here and
                // never null. The resulting rebind leaves the switch as it is.
                genderObservable.set(genderJavaLangBooleanBooleanUnbox);
            }
        }
    }
}
