/*
 * Builds the banner in code: a full-size ViewPager with a strip of dots pinned bottom-centre, each
 * dot tied to a real page by position modulo pageCount. setAdapter must come before setPageCount,
 * because setPageCount only jumps the pager to its middle start when an adapter is set. Autoplay
 * is a Runnable that reposts itself on the view's message queue and advances one page per interval
 * while playing is true.
 */
package com.dorvetra.migu.xbly.module.dynamic.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorvetra.migu.xbly.module.dynamic.adapter.BannerBaseAdapter;

/**
 * Endless banner: a ViewPager over a BannerBaseAdapter, a row of page dots and autoplay.
 */
public class BannerView extends FrameLayout {
    /**
     * Milliseconds between autoplay steps.
     */
    private static final long INTERVAL = 3000;
    private final ViewPager pager;
    private final LinearLayout dots;
    private BannerBaseAdapter adapter;
    /**
     * Number of real pages; pager positions go far beyond it and map back to a dot through modulo.
     */
    private int pageCount;
    private boolean playing;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // Checking both flags on each run lets stopAutoPlay, or a single page, end the chain.
            if (playing && pageCount > 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                // Reposting from inside run gives one step per interval, with no separate timer.
                postDelayed(this, INTERVAL);
            }
        }
    };

    public BannerView(Context context) {
        super(context);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(dots, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public void setAdapter(BannerBaseAdapter adapter) {
        this.adapter = adapter;
        // The adapter gets a reference back to this view before it is attached to the pager.
        adapter.setBannerView(this);
        pager.setAdapter(adapter);
    }

    /**
     * Number of real pages: redraws the dots and starts in the middle, so both directions scroll.
     */
    public void setPageCount(int count) {
        pageCount = count;
        dots.removeAllViews();
        // There are no dots for zero or one page, which also means selectDot never evaluates
        // position % 0.
        for (int i = 0; count > 1 && i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            dots.addView(dot, lp);
        }
        if (adapter != null && count > 0) {
            adapter.notifyDataSetChanged();
            // Example: a count of 4 starts at item 4000, and 4000 % 4 = 0, so selectDot lights the
            // first dot.
            pager.setCurrentItem(count * 1000, false);
        }
        selectDot(pager.getCurrentItem());
    }

    public void startAutoPlay() {
        playing = true;
        // Removing any queued step first prevents a second chain of steps when startAutoPlay is
        // called twice.
        removeCallbacks(nextPage);
        postDelayed(nextPage, INTERVAL);
    }

    public void stopAutoPlay() {
        playing = false;
        removeCallbacks(nextPage);
    }

    private void selectDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white and the others are half-transparent white; each
            // change builds a new drawable for every dot.
            d.setColor(i == position % pageCount ? Color.WHITE : 0x80FFFFFF);
            dots.getChildAt(i).setBackground(d);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: at density 1.5, dp(3) is 4.5 + 0.5 = 5.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
