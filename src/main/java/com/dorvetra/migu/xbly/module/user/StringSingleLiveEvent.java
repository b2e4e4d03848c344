/*
 * A String event whose listeners are added via observeStrings, so each listener sees only
 * non-empty values, once per setValue.
 */
package com.dorvetra.migu.xbly.module.user;

import android.arch.lifecycle.LifecycleOwner;

public class StringSingleLiveEvent extends SingleLiveEvent<String> {

    public void observeStrings(LifecycleOwner owner, StringEventListener observer){
        super.observe(owner,new StringEventObserver(this,observer));
    }


    public interface StringEventListener{
        void onStringChanged(String string);
    }

}
