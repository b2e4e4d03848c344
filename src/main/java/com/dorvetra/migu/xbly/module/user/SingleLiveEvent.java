/*
 * Each observer is wrapped in a SingleLiveEventObserver that consumes the one shared pending flag.
 * With several observers, only the first one notified per setValue receives the value.
 */
package com.dorvetra.migu.xbly.module.user;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

/*
 * A LiveData that delivers each value set with setValue() to its observer only once.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private static final String TAG = "SingleLiveEvent";

    /**
     * Raised by setValue and cleared by the first delivery; an observer that subscribes after the
     * value was consumed receives nothing.
     */
    final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(LifecycleOwner owner, final Observer<T> observer) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }

        super.observe(owner, new SingleLiveEventObserver(this,observer));
    }


    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        // The flag must be raised before super.setValue, because that dispatches to observers that
        // check it.
        pending.set(true);
        super.setValue(t);
    }

    @MainThread
    public void clear() {
        setValue(null);
    }
}
