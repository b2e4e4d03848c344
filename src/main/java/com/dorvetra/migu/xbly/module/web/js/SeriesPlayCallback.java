/*
 * Handles the series play-list response for a page request: it hides the loading dialog, drops
 * entries that have no play URL, finds the position of the requested id and starts series playback
 * from there. A network error instead hides the dialog and shows the message as a toast.
 */
package com.dorvetra.migu.xbly.module.web.js;

import android.text.TextUtils;

import com.dorvetra.migu.xbly.home.XbApplication;
import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceSeriesBean;
import com.dorvetra.migu.xbly.module.ting.activity.MiguTingPlayAct;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class SeriesPlayCallback extends AbsAPICallback {
    final BaseJsFunction function;
    final String id;

    SeriesPlayCallback(BaseJsFunction function, String id) {
        this.function = function;
        this.id = id;
    }

    public void onNext(Object obj) {
        onSeriesLoaded((ResponseBean) obj);
    }

    protected void onError(String msg) {
        this.function.hideDialog();
        ToastUtils.show(XbApplication.getMainContext(), msg);
    }

    public void onSeriesLoaded(ResponseBean<ResourceSeriesBean> bean) {
        this.function.hideDialog();
        // A null result or a null or empty list shows a not-found toast and plays nothing.
        if (bean.getResult() == null || bean.getResult().getContent() == null || bean.getResult().getContent().size() == 0) {
            ToastUtils.show(XbApplication.getMainContext(), "未找到该资源");
            return;
        }
        ResourceSeriesBean resourceSeriesBean = bean.getResult();
        // Entries are collected first and removed after the loop, because removing inside an index
        // loop would skip the element that follows each removal.
        List<ResourceDetailBean> list = new ArrayList();
        for (int i = 0; i < resourceSeriesBean.getContent().size(); i++) {
            ResourceDetailBean resourceDetailBean = resourceSeriesBean.getContent().get(i);
            if (TextUtils.isEmpty(resourceDetailBean.getPlayUrl())) {
                list.add(resourceDetailBean);
            }
        }
        resourceSeriesBean.getContent().removeAll(list);
        // Defaults to 0, so a missing id, or one whose entry had no play URL, starts at the first
        // playable item; for example, ids [a, b without URL, c] with id c give [a, c] and index 1.
        int index = 0;
        for (int i = 0; i < resourceSeriesBean.getContent().size(); i++) {
            // An entry with a null id throws on equals, and the empty catch skips it.
            try {
                if (resourceSeriesBean.getContent().get(i).getId().equals(this.id)) {
                    index = i;
                    break;
                }
            } catch (Exception e) {
            }
        }
        MiguTingPlayAct.playSeries(resourceSeriesBean, index, this.function.activity, false, true);
    }
}
