/*
 * When a new book URL arrives, it marks the page loaded and refreshes the play state. It then
 * tries to update the resource from the URL's resid parameter, loads the book, scrolls the list to
 * the view model's current index and reports that index to the page callback.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import android.arch.lifecycle.Observer;
import android.net.Uri;
import android.support.annotation.Nullable;

class UrlObserver implements Observer<String>
{
    final BookPlayer player;

    UrlObserver(BookPlayer player)
    {
        this.player = player;
    }

    @Override
    public void onChanged(@Nullable String url)
    {
        onUrlReceived(url);
    }


    public void onUrlReceived(@Nullable String url)
    {

        player.pageLoaded = true;
        player.refreshPlayState() ;
        // Any exception here, such as from a null url or an opaque URI, is swallowed so the book
        // still loads. A URL without resid passes null as the id.
        try
        {
            Uri uri = Uri.parse(url);
            String resId = uri.getQueryParameter("resid");
            player.updateResource(false, resId);
        } catch (Exception e)
        {
        }

        player.loadBook(url);

        player.recyclerList.scrollToPosition(player.viewModel.currentIndex);
        // The page callback is optional; the list scrolls whether or not one is set.
        if (player.pageCallback != null)
        {
            player.pageCallback.onPageSelected(player.viewModel.currentIndex);
        }
    }


}
