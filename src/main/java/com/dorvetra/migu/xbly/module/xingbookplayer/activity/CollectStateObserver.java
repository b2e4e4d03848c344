/*
 * Mirrors a resource's collect flag in two places on each detail change: it posts event 540034 on
 * the RxBus with "1" or "0", and it sets the collect button's label to the matching string.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.rxbus.RxBus;
import com.dorvetra.migu.xbly.module.rxbus.RxEven;

class CollectStateObserver implements Observer<ResourceDetailBean>
{
    final DorvetraControlActivity activity;

    CollectStateObserver(DorvetraControlActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable ResourceDetailBean resourceDetailBean)
    {
        onCollectChanged(resourceDetailBean);
    }


    public void onCollectChanged(@Nullable ResourceDetailBean bean)
    {
        // The bus payload and the label come from the same flag in one branch, so other
        // subscribers and this button always show the same state.
        if (bean.isCollectFlag())
        {
            RxBus.getInstance().post(new RxEven(540034, "1"));
            activity. collect.setText( R.string.xb_collected);
        } else
        {
            RxBus.getInstance().post(new RxEven(540034, "0"));
            activity. collect.setText(R.string.xb_uncollect);
        }
    }

}
