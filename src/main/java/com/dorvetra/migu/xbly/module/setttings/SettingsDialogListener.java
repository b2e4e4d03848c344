/*
 * Callbacks for a two-button dialog. The positive button opens the system app-details settings
 * screen for this package. The negative button either shares the app or opens the feedback screen,
 * chosen by parentMode, which is fixed at construction.
 */
package com.dorvetra.migu.xbly.module.setttings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.dorvetra.migu.xbly.base.ui.DialogHelper;
import com.dorvetra.migu.xbly.utils.ShareManager;

class SettingsDialogListener implements DialogHelper.TwoButtonCallback{

    final SettingsActivity settingsActivity;
    final boolean parentMode;
    final Activity activity;

    SettingsDialogListener(SettingsActivity settingsActivity, Activity activity, boolean parentMode) {
        this.settingsActivity=settingsActivity;
        this.activity = activity;
        this.parentMode = parentMode;
    }
    @Override
    public void onPositiveButton() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The app-details settings action expects a package: scheme URI naming the app.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    @Override
    public void onNegativeButton() {
        // settingsActivity is used only in the share branch; activity supplies the package name
        // and startActivity.
        if(parentMode){
            ShareManager.getInstance().shareDefault(settingsActivity, "家长的带娃神器，懂孩子的故事APP！"
                    , "0-8岁儿童成长必备，纯正发音的故事朗读、趣味性的互动体验、科学的内容分级，寓教于乐，陪伴孩子快乐成长。", "", "http://go.example/1G6");
        }else{
            FeedbackAPI.openFeedbackActivity();
        }
    }
};
