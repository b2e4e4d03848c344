/*
 * Checks the order-history screen opened from its link for two accounts. One is given a series
 * purchase on the server and must show that series' title with the loading view hidden; the other
 * has no purchases and must show the empty-state text with an empty list.
 */
package com.dorvetra.migu.xbly.module.order;

import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MyorderTest extends AppTest {

    private static MyorderActivity open() throws InterruptedException {
        return openLink(MyorderActivity.class, "xbmg://order");
    }

    @Test
    public void listsWhatTheUserBought() throws Exception {
        login("13800000002");
        server.purchase("13800000002", "s-b2"); // the series 恐龙王国
        MyorderActivity a = open();
        await("the orders", () -> texts(a.rvOrderList).contains("恐龙王国"));
        assertEquals(View.GONE, a.loadingUi.getVisibility());
    }

    @Test
    public void showsTheEmptyStateWhenNothingWasBought() throws Exception {
        login("13800000001"); // a seeded user: the stand-in seeds no purchase
        MyorderActivity a = open();
        String empty = a.getString(R.string.loading_ui_empty);
        // The empty text is read from resources, so the check follows the string resource rather
        // than a copied literal.
        await("the empty state", () -> texts(a.loadingUi).contains(empty));
        assertEquals(0, a.rvOrderList.getAdapter().getItemCount());
    }
}
