/*
 * Handles a tap in the avatar bottom sheet. It closes the sheet, then reads the tapped item's
 * Integer tag to either request camera permission or open the system image picker for the profile
 * activity.
 */
package com.dorvetra.migu.xbly.module.user.activity;

import android.content.Intent;
import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import kr.co.namee.permissiongen.PermissionGen;

class AvatarSourceListener implements QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener {
    final ProfileActivity activity;

    AvatarSourceListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(QMUIBottomSheet dialog, View itemView) {
        dialog.dismiss();
        // Tag 0 asks for CAMERA under request code 103, and tag 1 starts a pick intent with
        // request code 1. Any other tag only closes the sheet.
        switch (((Integer) itemView.getTag()).intValue()) {
            case 0:
                PermissionGen.with(this.activity).addRequestCode(103).permissions("android.permission.CAMERA").request();
                return;
            case 1:
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                this.activity.startActivityForResult(intent, 1);
                return;
            default:
                return;
        }
    }
}
