/*
 * On long press, copies the user ID shown on the profile into the system clipboard and shows a
 * toast confirming the copy.
 */
package com.dorvetra.migu.xbly.module.user.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.dorvetra.migu.xbly.utils.ToastUtils;

class UserIdCopyListener implements View.OnLongClickListener {
    final ProfileActivity activity;

    UserIdCopyListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        // For example, "ID: 12345 " becomes "12345 " here and then "12345" after the trim below.
        String uidStr = this.activity.userId.getText().toString().replace("ID: ", "");
        ClipboardManager cm = (ClipboardManager) view.getContext().getSystemService("clipboard");
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(null, uidStr.trim()));
            ToastUtils.show("已将用户ID复制到剪贴板");
        }
        // Returning false leaves the long press unconsumed by this listener.
        return false;
    }
}
