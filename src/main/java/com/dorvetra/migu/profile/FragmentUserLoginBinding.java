/*
 * Keeps two EditTexts in step with a LoginViewModel's phoneNumber and smsCode through one
 * dirty-bit word. Model and field changes set bits under the lock and request a rebind.
 * executeBindings later takes and clears the bits, re-reads only the fields they cover and
 * re-points the two field registrations. Typed text flows back through the TextFieldListener
 * instances, which write into whatever model is set at that moment.
 */
package com.dorvetra.migu.profile;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.dorvetra.migu.BR;
import com.dorvetra.migu.xbly.module.user.viewmodle.LoginViewModel;

/**
 * Data binding for fragment_user_login: the phone and SMS code fields are bound two ways to
 * LoginViewModel.phoneNumber and smsCode.
 */
public class FragmentUserLoginBinding extends ViewDataBinding {

    @NonNull
    public final EditText etPhoneNumb;
    @NonNull
    public final EditText etSmsCode;
    @Nullable
    LoginViewModel viewModel;
    /**
     * Slots 0 and 1 match the registration slots used in onFieldChange and executeBindings.
     */
    private final InverseBindingListener phoneListener = new TextFieldListener(0);
    private final InverseBindingListener smsCodeListener = new TextFieldListener(1);

    // bit 0: phoneNumber, bit 1: smsCode, bit 2: view model, bit 3: full rebind
    private long dirtyFlags = -1;

    public FragmentUserLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of observable field slots: phoneNumber and smsCode.
        super(bindingComponent, root, 2);
        // Three views are looked up: the root at index 0 and the two EditTexts at 1 and 2; their
        // tags are cleared afterwards.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
        ((View) bindings[0]).setTag(null);
        this.etPhoneNumb = (EditText) bindings[1];
        this.etPhoneNumb.setTag(null);
        this.etSmsCode = (EditText) bindings[2];
        this.etSmsCode.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings reads both fields and attaches
        // the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned, not OR-ed: bit 3 alone is enough, since both field masks
            // include it.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable LoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is phoneNumber, slot 1 smsCode; a field reports a value change with id _all.
        if (fieldId == BR._all && (localFieldId == 0 || localFieldId == 1)) {
            synchronized (this) {
                // Example: a smsCode change in slot 1 sets bit 0x2, which only the 0xe mask tests.
                dirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are taken and cleared in one locked step, so a change that arrives during
            // binding marks the word again for the next pass.
            this.dirtyFlags = 0;
        }
        LoginViewModel viewModel = this.viewModel;
        String phone = null;
        String smsCode = null;
        // Each field is re-read when its own bit, the model bit 0x4 or the rebind bit 0x8 is set.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<String> field = viewModel == null ? null : viewModel.phoneNumber;
            // Moves slot 0's listener to the current model's field, or drops it when there is no
            // field.
            updateRegistration(0, field);
            phone = field == null ? null : field.get();
            TextViewBindingAdapter.setText(etPhoneNumb, phone);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableField<String> field = viewModel == null ? null : viewModel.smsCode;
            updateRegistration(1, field);
            smsCode = field == null ? null : field.get();
            TextViewBindingAdapter.setText(etSmsCode, smsCode);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The watchers are attached only on a full rebind: the listeners look up the model
            // when text changes, so a new model needs no new watcher.
            TextViewBindingAdapter.setTextWatcher(etPhoneNumb, null, null, null, phoneListener);
            TextViewBindingAdapter.setTextWatcher(etSmsCode, null, null, null, smsCodeListener);
        }
    }

    @NonNull
    public static FragmentUserLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_user_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserLoginBinding(bindingComponent, view);
    }

    /**
     * Inverse binding: copies a field's text into the view model after each change.
     */
    class TextFieldListener implements InverseBindingListener {
        final int slot;

        TextFieldListener(int slot) {
            this.slot = slot;
        }

        @Override
        public void onChange() {
            LoginViewModel viewModel = FragmentUserLoginBinding.this.viewModel;
            // Without a model, the typed text is not stored anywhere.
            if (viewModel == null) {
                return;
            }
            if (slot == 0) {
                viewModel.phoneNumber.set(TextViewBindingAdapter.getTextString(etPhoneNumb));
            } else {
                viewModel.smsCode.set(TextViewBindingAdapter.getTextString(etSmsCode));
            }
        }
    }
}
