/*
 * Binds the profile screen's views to a UserProfileViewModle in both directions. The constructor
 * maps 19 view slots, creates one inverse listener per editable view and schedules a full bind. A
 * dirty bit mask records what changed, whether that is one of four observable fields, the view
 * model itself, or everything. executeBindings reads only the affected fields and pushes them into
 * the action button, nickname edit, confirm button and gender switch. The four listener classes
 * write user edits back into the same fields. Those writes set dirty bits again, and the adapters
 * leave a view unchanged when the value already matches.
 */
package com.dorvetra.migu.profile;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.module.skin.SkinLottieView;
import com.dorvetra.migu.xbly.module.skin.XBSkinFrameLayout;
import com.dorvetra.migu.xbly.module.user.viewmodle.UserProfileViewModle;

public class ActivityProfileBinding extends ViewDataBinding {
    
    /**
     * A null value means this layout has no included sub-layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to their slots in the array that mapBindings fills. Slots 0 to 4 carry
        // bindings and are found by their layout tags rather than listed here: the root, nickname
        // edit, confirm button, action button and gender switch.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.animation_view, 5);
        sViewsWithIds.put(R.id.topbar, 6);
        sViewsWithIds.put(R.id.user_id, 7);
        sViewsWithIds.put(R.id.rl_anim, 8);
        sViewsWithIds.put(R.id.user_icon, 9);
        sViewsWithIds.put(R.id.age_title_icon, 10);
        sViewsWithIds.put(R.id.age_title, 11);
        sViewsWithIds.put(R.id.ll_age, 12);
        sViewsWithIds.put(R.id.sex_title_icon, 13);
        sViewsWithIds.put(R.id.sex_title, 14);
        sViewsWithIds.put(R.id.ll_sex, 15);
        sViewsWithIds.put(R.id.tv_boy, 16);
        sViewsWithIds.put(R.id.tv_girl, 17);
        sViewsWithIds.put(R.id.submit_profile, 18);
    }
    
    @NonNull
    public final TextView ageTitle;
    @NonNull
    public final TextView ageTitleIcon;
    @NonNull
    public final SkinLottieView animationView;
    /**
     * Its text is bound both ways to the view model's buttonText field.
     */
    @NonNull
    public final QMUIRoundButton actionButton;
    @NonNull
    public final LinearLayout llAge;
    @NonNull
    public final LinearLayout llSex;
    @NonNull
    public final RelativeLayout rlAnim;
    @NonNull
    public final TextView sexTitle;
    @NonNull
    public final TextView sexTitleIcon;
    @NonNull
    public final XBSkinFrameLayout rootLayout;
    @NonNull
    public final TextView submitProfile;
    /**
     * Its checked state is bound both ways to the view model's gender field.
     */
    @NonNull
    public final Switch genderSwitch;
    @NonNull
    public final QMUITopBarLayout topBar;
    @NonNull
    public final TextView tvBoy;
    @NonNull
    public final TextView tvGirl;
    /**
     * Its text is bound both ways to the view model's confirmText field.
     */
    @NonNull
    public final QMUIRoundButton confirmButton;
    /**
     * Its text is bound both ways to the view model's nickname field.
     */
    @NonNull
    public final EditText nicknameEdit;
    @NonNull
    public final QMUIRadiusImageView userIcon;
    @NonNull
    public final TextView userId;
    /**
     * This is package-private so the listener classes can read it directly. It may be null, and
     * then the bound views receive null text and an unchecked switch.
     */
    @Nullable
    UserProfileViewModle viewModel;
    /**
     * Each listener is created once here and attached to its view only during a full rebind.
     */
    private InverseBindingListener buttonTextListener;
    private InverseBindingListener switchListener;
    private InverseBindingListener nicknameListener;
    private InverseBindingListener confirmTextListener;

    // bits 0-3: observed view-model fields, bit 4: view model, bit 5: full rebind
    private long dirtyFlags = -1;
    public ActivityProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 passed to the parent is the number of observable fields tracked, matching
        // localFieldIds 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4);
        buttonTextListener = new ButtonTextListener(this);
        switchListener = new SwitchCheckListener(this);
        nicknameListener = new EditTextListener(this);
        confirmTextListener = new ConfirmTextListener(this);

        // 19 slots cover indices 0 to 18, the highest index placed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.ageTitle = (TextView) bindings[11];
        this.ageTitleIcon = (TextView) bindings[10];
        this.animationView = (SkinLottieView) bindings[5];
        this.llAge = (LinearLayout) bindings[12];
        this.llSex = (LinearLayout) bindings[15];
        this.rootLayout = (XBSkinFrameLayout) bindings[0];
        // Clears the tags that mapBindings used to find the bound views.
        this.rootLayout.setTag(null);
        this.actionButton = (QMUIRoundButton) bindings[3];
        this.actionButton.setTag(null);
        this.rlAnim = (RelativeLayout) bindings[8];
        this.sexTitle = (TextView) bindings[14];
        this.sexTitleIcon = (TextView) bindings[13];
        this.submitProfile = (TextView) bindings[18];
        this.genderSwitch = (Switch) bindings[4];
        this.genderSwitch.setTag(null);
        this.topBar = (QMUITopBarLayout) bindings[6];
        this.tvBoy = (TextView) bindings[16];
        this.tvGirl = (TextView) bindings[17];
        this.userIcon = (QMUIRadiusImageView) bindings[9];
        this.userId = (TextView) bindings[7];
        this.nicknameEdit = (EditText) bindings[1];
        this.nicknameEdit.setTag(null);
        this.confirmButton = (QMUIRoundButton) bindings[2];
        this.confirmButton.setTag(null);
        setRootTag(root);
        // This schedules the first full bind, which also attaches the four inverse listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any pending bits with bit 0x20 alone. Every mask tested in
                // executeBindings includes 0x20, so the next pass re-reads all fields and
                // re-attaches the listeners.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero mask means a bind pass is still outstanding.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted, as the view model. Any other id returns false and
        // changes nothing.
        if (1 == variableId) {
            setViewModel((UserProfileViewModle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable UserProfileViewModle viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 appears in all four field masks, so a new view model makes the next pass
            // re-read and re-register all four fields. The listeners are not re-attached, because
            // 0x20 stays clear.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public UserProfileViewModle getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index given to updateRegistration: 0 is buttonText, 1 nickname,
        // 2 gender and 3 confirmText. A true return tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeButtonText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeNickname((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeGender((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeConfirmText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtonText(ObservableField<String> buttonText, int fieldId) {
        // ObservableField.set notifies with fieldId 0. Any other property id sets no bit and
        // returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNickname(ObservableField<String> nickname, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGender(ObservableField<Boolean> gender, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfirmText(ObservableField<String> confirmText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask under the lock means a change arriving mid-pass sets fresh
        // bits for another pass and is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelButtonTextGet = null;
        java.lang.String viewModelNicknameGet = null;
        boolean viewModelGenderGet = false;
        java.lang.String viewModelConfirmTextGet = null;
        UserProfileViewModle viewModel = this.viewModel;
        ObservableField<String> viewModelButtonText = null;
        ObservableField<String> viewModelNickname = null;
        ObservableField<String> viewModelConfirmText = null;
        ObservableField<Boolean> viewModelGender = null;

        // 0x3f covers all six bits, so fields are read only when at least one bit is set.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 combines bit 0 with the view-model and full-rebind bits. If only nickname
            // changed, the mask is 0x2, 0x2 & 0x31 is 0, and the button text is neither read nor
            // set, while 0x2 & 0x32 selects the nickname path.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    viewModelButtonText = viewModel.buttonText;
                }
                // This moves the observer on slot 0 to the current field, or drops it when the
                // field is null. Later set calls on that field then reach onFieldChange.
                updateRegistration(0, viewModelButtonText);


                if (viewModelButtonText != null) {
                    viewModelButtonTextGet = viewModelButtonText.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    viewModelNickname = viewModel.nickname;
                }
                updateRegistration(1, viewModelNickname);


                if (viewModelNickname != null) {
                    viewModelNicknameGet = viewModelNickname.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    viewModelGender = viewModel.gender;
                }
                updateRegistration(2, viewModelGender);


                // safeUnbox turns a null Boolean, a null field or a missing view model into false,
                // so the switch ends up unchecked.
                viewModelGenderGet = ViewDataBinding.safeUnbox(viewModelGender != null ? viewModelGender.get() : null);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    viewModelConfirmText = viewModel.confirmText;
                }
                updateRegistration(3, viewModelConfirmText);


                if (viewModelConfirmText != null) {
                    viewModelConfirmTextGet = viewModelConfirmText.get();
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.actionButton, viewModelButtonTextGet);
        }
        // Only a full rebind attaches the listeners, so they are wired once after construction or
        // after invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

            // Only the after-change slot is used. It calls buttonTextListener after each edit, and
            // the before-change and on-change callbacks are null.
            TextViewBindingAdapter.setTextWatcher(this.actionButton, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, buttonTextListener);
            CompoundButtonBindingAdapter.setListeners(this.genderSwitch, (CompoundButton.OnCheckedChangeListener)null, switchListener);
            TextViewBindingAdapter.setTextWatcher(this.nicknameEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nicknameListener);
            TextViewBindingAdapter.setTextWatcher(this.confirmButton, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, confirmTextListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The adapter sets the checked state only when it differs from the current one. A
            // value just written back by SwitchCheckListener therefore does not fire the listener
            // again.
            CompoundButtonBindingAdapter.setChecked(this.genderSwitch, viewModelGenderGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The adapter skips text equal to what the view already shows. This stops a loop
            // between EditTextListener's write-back and this rebind.
            TextViewBindingAdapter.setText(this.nicknameEdit, viewModelNicknameGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.confirmButton, viewModelConfirmTextGet);
        }
    }
    
    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The binding is built through DataBindingUtil, which attaches the view to root only when
        // attachToRoot is true.
        return (ActivityProfileBinding)DataBindingUtil.inflate(inflater, R.layout.activity_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds, so the root's layout parameters are not taken
        // from any container.
        return bind(inflater.inflate(R.layout.activity_profile, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry the tag "layout/activity_profile_0". A view from any other
        // layout, or with no tag, throws a RuntimeException.
        if (!"layout/activity_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProfileBinding(bindingComponent, view);
    }
   
}
