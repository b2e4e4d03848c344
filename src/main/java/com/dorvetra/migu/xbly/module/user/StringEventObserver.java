/*
 * Adapts a plain Observer to a StringEventListener and passes on only non-empty strings, so null
 * (including the value set by clear) and empty strings are dropped. Because it is registered
 * through SingleLiveEvent.observe, it is itself wrapped, and the once-only pending rule still
 * applies.
 */
package com.dorvetra.migu.xbly.module.user;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.text.TextUtils;

class StringEventObserver implements Observer {


    StringEventObserver(StringSingleLiveEvent observer, StringSingleLiveEvent.StringEventListener listener) {
        this.owner = observer;
        this.listener = listener;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        notifyIfNotEmpty((String) o);
    }

    public void notifyIfNotEmpty(@Nullable String text){
        if(TextUtils.isEmpty(text))
            return;
        listener.onStringChanged(text);
    }

    final StringSingleLiveEvent owner;
    final StringSingleLiveEvent.StringEventListener listener;
}
