/*
 * Copies each new page list into the player's own list in place. The list is cleared first, so it
 * keeps the same object but holds no stale pages. A null list leaves the previous pages untouched.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import java.util.List;

class PageListObserver implements Observer<List<String>>
{
    final BookPlayer player;

    PageListObserver(BookPlayer player)
    {
        this.player = player;
    }

    @Override
    public void onChanged(@Nullable List<String> strings)
    {
        updatePageList(strings);
    }


    public void updatePageList(@Nullable List<String> pageList)
    {
        if (pageList != null)
        {
            player.pageList.clear();
            player.pageList.addAll(pageList);
        }


    }

}
