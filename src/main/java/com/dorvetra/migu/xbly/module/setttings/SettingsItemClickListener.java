/*
 * Turns a settings row click into the matching SettingsActivity action, using the SettingBean kind
 * at the clicked position. VERSION opens UpdateInfoActivity when upgrade info is already held, and
 * otherwise asks the view model to check. CLEAR shows a tip and deletes the cache on the IO
 * executor. ClearCacheTask then posts back to close that tip.
 */
package com.dorvetra.migu.xbly.module.setttings;

import android.content.Intent;
import android.view.View;

import com.tencent.bugly.beta.UpgradeInfo;
import com.dorvetra.migu.xbly.base.AppExecutors;
import com.dorvetra.migu.xbly.module.setttings.SettingBean.SettingType;
import com.dorvetra.migu.xbly.module.user.SingleLiveEvent;

import java.util.List;

class SettingsItemClickListener implements SettingsAdapter.OnItemClickListener {
    /**
     * Raw List; the element at the clicked position is cast to SettingBean.
     */
    final List items;
    final SettingsActivity activity;
    final SingleLiveEvent upgradeInfo;

    SettingsItemClickListener(SettingsActivity activity, List settingItems,
            SingleLiveEvent upgradeInfo) {
        this.activity = activity;
        this.items = settingItems;
        this.upgradeInfo = upgradeInfo;
    }

    @Override
    public void onItemClick(View view, int position) {
        // -1 is RecyclerView's NO_POSITION, reported when the holder no longer maps to a row.
        if (position == -1) {
            return;
        }
        SettingType type = ((SettingBean) items.get(position)).getType();
        switch (type) {
            case SHARE:
                // 分享
                activity.shareWithPermissions();
                break;
            case INVITE_CODE:
                //输入邀请码
                activity.showInviteCodeDialog();
                break;
            case FEEDBACK:
                // 问题反馈
                activity.openFeedbackWithPermissions();
                break;
            case VERSION:
                // 版本更新
                if (!activity.isValueEmpty(upgradeInfo)) {
                    Intent intent = new Intent(activity, UpdateInfoActivity.class);
                    intent.putExtra(UpdateInfoActivity.EXTRA_UPDATE_INFO,
                            ((UpgradeInfo) upgradeInfo.getValue()).newFeature);
                    intent.putExtra(UpdateInfoActivity.EXTRA_VERSION,
                            ((UpgradeInfo) upgradeInfo.getValue()).versionName);
                    activity.startActivity(intent);
                } else {
                    // true makes checkUpgrade publish loading status, plus a toast and ERROR when
                    // nothing is offered.
                    activity.viewModel.checkUpgrade(true);
                }
                break;
            case CLEAR:
                // 清除缓存
                activity.showTip("正在清除缓存");
                // ClearCacheTask reaches the activity and its tip dialog through this listener's
                // activity field.
                AppExecutors.getInstance().getIoExecutor().execute(new ClearCacheTask(this));
                break;
            case SKIN_CHANGE:
                activity.toggleSkin();
                break;
            default:
                break;
        }
    }
}
