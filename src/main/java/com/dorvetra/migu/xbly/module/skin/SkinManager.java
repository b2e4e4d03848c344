package com.dorvetra.migu.xbly.module.skin;

import android.arch.lifecycle.MutableLiveData;
import android.widget.EditText;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Skin events: true on skinChangeEvent when a skin has been applied; skinStateData carries the
 * eye-care state. Also keeps the tip dialog shown while a skin loads.
 */
public class SkinManager {
    private static final SkinManager instance = new SkinManager();

    private final MutableLiveData<Boolean> skinChangeEvent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> skinStateData = new MutableLiveData<>();
    private QMUITipDialog tipDialog;

    public static SkinManager getInstance() {
        return instance;
    }

    public MutableLiveData<Boolean> getSkinChangeEvent() {
        return skinChangeEvent;
    }

    public MutableLiveData<Boolean> getSkinStateData() {
        return skinStateData;
    }

    public void setTipDialog(QMUITipDialog dialog) {
        tipDialog = dialog;
    }

    public QMUITipDialog getLoadingDialog() {
        return tipDialog;
    }

    /** Text colour of an edit field in the current skin. */
    public static void applyEditTextColor(EditText editText, int color) {
        editText.setTextColor(color);
    }
}
