/*
 * Observes a Boolean skin-change signal for a LoadingUI. On true, it stores the value looked up
 * for the page_title colour resource in ui.titleColor and applies that colour to the title text;
 * otherwise it does nothing.
 */
package com.dorvetra.migu.xbly.home.ui;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.dorvetra.migu.R;

class LoadingSkinObserver implements Observer<Boolean> {
    final LoadingUI ui;

    LoadingSkinObserver(LoadingUI ui) {
        this.ui = ui;
    }

    @Override
    public void onChanged(@Nullable Boolean changed) {
        updateTitleColor(changed);
    }

    // 更新相应View的换色逻辑
    public void updateTitleColor(@Nullable Boolean changed) {
        if (changed) {
            ui.titleColor = skin.support.b.a.a_2.a(ui.getContext(), R.color.page_title); //通用动态换色标题

            ui.applyTitleColor(ui.titleColor); // 给标题文字设置换色
        }
    }
}
