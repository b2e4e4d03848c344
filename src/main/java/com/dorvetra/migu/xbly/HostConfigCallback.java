/*
 * Receives the host configuration requested in StartActivity.run and stores the H5 and API base
 * URLs in preferences, each ending in a slash. Completion and errors are ignored, leaving earlier
 * stored hosts in place.
 */
package com.dorvetra.migu.xbly;

import com.dorvetra.migu.xbly.home.bean.HostBean;
import com.dorvetra.migu.xbly.utils.CommonUtil;
import com.dorvetra.migu.xbly.utils.PreferenceUtil;

import rx.Subscriber;

class HostConfigCallback extends Subscriber {
    final StartActivity startActivity;

    HostConfigCallback(StartActivity startActivity) {
        this.startActivity = startActivity;
    }

    @Override // Subscriber
    public void onCompleted() {
    }

    @Override // Subscriber
    public void onError(Throwable e) {
    }

    @Override // Subscriber
    public void onNext(Object o) {
        // The cast expects the stream to emit HostBean; any other type throws ClassCastException
        // here.
        saveHostConfig((HostBean) o);
    }

    public void saveHostConfig(HostBean bean) {
        // An invalid string leaves the stored value unchanged. Otherwise "host" is saved as
        // "host/", while a value already ending in "/" is saved as is.
        if (CommonUtil.isValidString(bean.getH5host())) {
            String hostUrl = bean.getH5host();
            if (hostUrl.endsWith("/")) {
                PreferenceUtil.putString(this.startActivity.getApplicationContext(), "h5host", hostUrl);
            } else {
                PreferenceUtil.putString(this.startActivity.getApplicationContext(), "h5host", hostUrl + "/");
            }
        }
        if (CommonUtil.isValidString(bean.getApihost())) {
            String hostUrl2 = bean.getApihost();
            if (hostUrl2.endsWith("/")) {
                PreferenceUtil.putString(this.startActivity.getApplicationContext(), "apihost", hostUrl2);
            } else {
                PreferenceUtil.putString(this.startActivity.getApplicationContext(), "apihost", hostUrl2 + "/");
            }
        }
    }
}
