package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import com.dorvetra.migu.xbly.utils.MoreLinkHelper;
import com.dorvetra.migu.xbly.utils.ToastUtils;

class AutoPlayCountdownRunnable implements Runnable {


    final DorvetraControlActivity activity;


    AutoPlayCountdownRunnable(DorvetraControlActivity dorvetraControlActivity) {
        this.activity=dorvetraControlActivity;
    }



    @Override
    public void run() {
        // The post-decrement shows the value before it drops. For example, 5 is shown and the
        // count becomes 4; when 1 is shown the count reaches 0.
        this.activity.time.setText(this.activity.countdownSeconds-- + "秒后播放下一本");
        if (this.activity.countdownSeconds == 0) {
            try {
                // At zero it routes to the first recommendation and stops rescheduling. Missing or
                // empty recommendation data throws, which is turned into a toast.
                MoreLinkHelper.getInstance().dealUrlRoute(this.activity, this.activity.viewModel.bookListData.getValue().get(0).getLink());
                return;
            } catch (NullPointerException | IndexOutOfBoundsException e) {
                ToastUtils.show(this.activity, "未获取到下一本,无法播放");
                return;
            }
        }
        // Otherwise it runs again one second later on the same handler.
        this.activity.handler.postDelayed(this, 1000);
    }
}
