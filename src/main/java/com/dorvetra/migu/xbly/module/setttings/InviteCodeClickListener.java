/*
 * Checks the text typed in the invite dialog and hands it to the view model's submitFeedback when
 * it is not empty; an empty entry only shows a toast.
 */
package com.dorvetra.migu.xbly.module.setttings;

import android.view.View;
import android.widget.EditText;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.pay.util.AliPayJsonUtils;
import com.dorvetra.migu.xbly.utils.LogUtil;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class InviteCodeClickListener implements View.OnClickListener {

    final SettingsActivity activity;
    final EditText inviteText;

    InviteCodeClickListener(SettingsActivity activity, EditText inviteText) {
        this.activity = activity;
        this.inviteText = inviteText;
    }

    @Override
    public void onClick(View v) {
        // Emptiness is judged by AliPayJsonUtils.isValueEmpty on the field's current text, and the
        // text is read again from the field for the submit and for the debug log.
        if (!AliPayJsonUtils.isValueEmpty(inviteText.getText().toString())) {
            activity.viewModel.submitFeedback(inviteText.getText().toString());
            LogUtil.debugWithTag("SettingsActivity", "---invcode------" + inviteText.getText().toString());
        } else
            ToastUtils.show(XbApplication.getInstance(), "邀请码不能为空");
    }
}
