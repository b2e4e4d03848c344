/*
 * Routes item clicks to activity actions by the clicked view's id. The delete button deletes any
 * non-null bean. The item body is ignored while the activity's manage button is selected;
 * otherwise it acts on the bean's download state: 4 plays it as video or book, 1 and 5 pause the
 * task, -1 deletes it, and any other state starts a download.
 */
package com.dorvetra.migu.xbly.module.download;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.database.table.DownLoadBean;

class DownloadItemActionListener implements DownLoadAdapter.ItemListener {
    final DownLoadActivity activity;

    DownloadItemActionListener(DownLoadActivity fragment) {
        this.activity = fragment;
    }

    @Override
    public void onItemAction(View view, DownLoadBean data) {
        switch (view.getId()) {
            case R.id.down_delete:{
                if (data == null) {
                    return;
                }
                activity.deleteDownload(data);
            }
            break;
            case R.id.down_load_ll:{
                if (activity.manageButton.isSelected()) {
                    // 管理中禁用
                    return;
                }
                if (data == null) {
                    return;
                }
                // These state numbers follow StateRefreshTask: 4 hides the overlay, 1 and 5 show
                // the pause icon, and -1 shows the missing-file prompt.
                if (data.getDownState() == 4) {
                    // 播放
                    if (data.getResType().equalsIgnoreCase("VIDEO")) {
                        activity.playVideo(data);
                    } else {
                        activity.playBook(data);
                    }
                    break;
                } else if (data.getDownState() == 1) {
                    // 暂停当前任务
                    XbApplication.getDownloadClient().pause(data.getId());
                } else if (data.getDownState() == -1) {
                    activity.deleteDownload(data);
                } else if (data.getDownState() == 5) {
                    XbApplication.getDownloadClient().pause(data.getId());
                } else {
                    // 下载
                    activity.startDownload(data);
                    break;
                }
            }
            break;
            default:
                break;
        }
    }
}
