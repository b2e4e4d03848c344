/*
 * On click, asks PermissionGen to request WRITE_EXTERNAL_STORAGE for the profile activity under
 * request code 101. The activity's permission result handling must use that same code to act on
 * the answer.
 */
package com.dorvetra.migu.xbly.module.user.activity;

import android.view.View;

import kr.co.namee.permissiongen.PermissionGen;

class StoragePermissionClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    StoragePermissionClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PermissionGen.with(this.activity).addRequestCode(101).permissions("android.permission.WRITE_EXTERNAL_STORAGE").request();
    }
}
