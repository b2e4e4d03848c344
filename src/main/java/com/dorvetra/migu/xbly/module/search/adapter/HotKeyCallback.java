package com.dorvetra.migu.xbly.module.search.adapter;

import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.search.bean.SearchHotBean;

class HotKeyCallback extends AbsAPICallback {
    final HotKeyAdapter adapter;

    HotKeyCallback(HotKeyAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onNext(Object o) {
        showHotKeys((SearchHotBean) o);
    }

    public void showHotKeys(SearchHotBean data) {
        // data.getResult() must not be null. An empty result keeps the previous hot keys.
        // adapter.loadCallback must already be set; the rebind shows the words.
        if(data!=null&& data.getResult().size()>0){
            adapter.hotItems = data.getResult();
            adapter.notifyDataSetChanged();
            adapter.loadCallback.onLoaded();
        }
    }

    /**
     * Errors are ignored, so the current hot keys stay.
     */
    @Override
    protected void onError(String message) {
    }
}
