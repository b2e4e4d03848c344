/*
 * Title action listener for the favourites list. A "more" click opens CollectActivity for the
 * clicked title's resource type.
 */
package com.dorvetra.migu.xbly.module.collect.fragment;

import android.content.Intent;

import com.dorvetra.migu.xbly.module.collect.activity.CollectActivity;
import com.dorvetra.migu.xbly.module.dynamic.adapter.TitleAdapter;
import com.dorvetra.migu.xbly.module.dynamic.bean.TitleAdapterBean;

/**
 * "More" on a type title: opens the favourites of that type alone.
 */
class CollectItemListener implements TitleAdapter.OnTitleActionListener {
    final CollectFragment fragment;

    CollectItemListener(CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMoreClick(TitleAdapterBean bean) {
        Intent intent = new Intent(fragment.getActivity(), CollectActivity.class);
        // The extra key is a literal string, so the reading side must use exactly the same text.
        intent.putExtra("SearchSecActivity.INTENT_TYPE", bean.getResType());
        fragment.startActivity(intent);
    }
}
