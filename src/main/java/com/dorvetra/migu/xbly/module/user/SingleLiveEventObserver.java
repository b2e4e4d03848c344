/*
 * Forwards a change only if it atomically flips the owner's pending flag from true to false, so
 * each setValue reaches at most one wrapped observer.
 */
package com.dorvetra.migu.xbly.module.user;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

class SingleLiveEventObserver implements Observer {

    SingleLiveEventObserver( SingleLiveEvent observer, Observer delivery) {
        this.owner = observer;
        this.observer = delivery;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        if (owner.pending.compareAndSet(true, false)) {
            observer.onChanged(o);
        }
    }

    final Observer observer;
    final SingleLiveEvent owner;
}
