/*
 * Maps the bean's download state to the item's state overlay, reading the state when the posted
 * task runs, not when it was posted. State 4 hides the overlay. States 5 and 1 show waiting or
 * downloading text with the pause icon. State 2 shows paused with the download icon and hides
 * progress. State -1 shows the missing-file prompt, and every other value, including 3 from
 * onFinish, shows the retry prompt with the error icon.
 */
package com.dorvetra.migu.xbly.module.download;

import android.view.View;

import com.dorvetra.migu.R;

class StateRefreshTask implements Runnable {
    final DownLoadView view;

    StateRefreshTask(DownLoadView view) {
        this.view = view;
    }

    @Override
    public void run() {
        switch (view.data.getDownState()) {
            case 4:
                view.downStateRl.setVisibility(View.GONE);
                break;
            case 5://等待下载
                view.downStateRl.setVisibility(View.VISIBLE);
                view.downState.setText("等待下载");
                view.iconDown.setText(view.iconDown.getContext().getString(R.string.icon_download_pause));
                break;
            case 1: {
                view.downStateRl.setVisibility(View.VISIBLE);
                view.downState.setText("下载中...");
                view.iconDown.setText(view.iconDown.getContext().getString(R.string.icon_download_pause));
                break;
            }
            case 2: {
                view.downStateRl.setVisibility(View.VISIBLE);
                view.downState.setText("已暂停");
                view.iconDown.setText(view.iconDown.getContext().getString(R.string.icon_download));
                view.downPro.setVisibility(View.INVISIBLE);
                break;
            }
            // default is written before case -1, but switch matching does not depend on order, so
            // -1 still reaches its own case; the break keeps default from falling through into it.
            default: {
                view.downStateRl.setVisibility(View.VISIBLE);
                view.downState.setText("下载出错,点击重试");
                view.iconDown.setText(view.iconDown.getContext().getString(R.string.icon_download_error));
                break;
            }
            case -1:
                view.downStateRl.setVisibility(View.VISIBLE);
                view.downState.setText("文件不存在,点击删除");
                view.iconDown.setText(view.iconDown.getContext().getString(R.string.icon_download_error));
                break;
        }
    }
}
