/*
 * Finishes the activity when an RxEven with code 540014 arrives and ignores every other code.
 * BackClickListener posts 540014 when leaving before playback has finished.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import com.dorvetra.migu.xbly.module.rxbus.RxEven;

class RxFinishConsumer implements rx.functions.Action1<RxEven> {

    final DorvetraControlActivity activity;

    RxFinishConsumer(DorvetraControlActivity activity) {
        this.activity=activity;
    }



    @Override
    public void call(RxEven rxEven) {
        if (rxEven.getEven() == 540014) {
            this.activity.finish();
        }
    }
}
