// Stand-in for QMUI 1.x QMUITabSegment: a row of tabs (text with normal/selected icon) tied to a ViewPager.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUITabSegment extends FrameLayout {

    /** Tab callbacks: a selected, b unselected, c reselected, d double tap. */
    public interface c_2 {
        void a(int index);

        void b(int index);

        void c(int index);

        void d(int index);
    }

    /** One tab's data: normal and selected icons (drawn with their own bounds) and text. */
    public static class Tab {
        Drawable normalIcon;
        Drawable selectedIcon;
        final CharSequence text;
        final boolean tintIcon;

        /** With tintIcon, the normal icon is tinted with the tab's text colour instead. */
        public Tab(Drawable normalIcon, Drawable selectedIcon, CharSequence text, boolean tintIcon) {
            this.normalIcon = normalIcon;
            this.selectedIcon = selectedIcon;
            this.text = text;
            this.tintIcon = tintIcon;
        }

        public void a(Drawable normalIcon) {
            this.normalIcon = normalIcon;
        }

        public void b(Drawable selectedIcon) {
            this.selectedIcon = selectedIcon;
        }
    }

    /** The view of one tab. */
    public class TabItemView extends FrameLayout {
        private final TextView textView;

        TabItemView(Context context) {
            super(context);
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        /** The text view that shows the tab's text and icon. */
        public TextView a() {
            return textView;
        }
    }

    /** Keeps the tab views in order. */
    public class TabAdapter {
        final List<TabItemView> views = new ArrayList<>();

        public List<TabItemView> c() {
            return views;
        }
    }

    /** The row that holds the tab views. */
    public class Container extends LinearLayout {
        private final TabAdapter adapter = new TabAdapter();

        Container(Context context) {
            super(context);
        }

        public TabAdapter a() {
            return adapter;
        }
    }

    public final Container c;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<c_2> listeners = new ArrayList<>();
    private int selectedIndex = -1;
    private int normalColor = 0xff666666;
    private int selectedColor = 0xff000000;
    private ViewPager viewPager;
    private long lastTapTime;
    private int lastTapIndex = -1;

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        c = new Container(context);
        addView(c, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDefaultNormalColor(int color) {
        normalColor = color;
    }

    public void setDefaultSelectedColor(int color) {
        selectedColor = color;
    }

    /** Adds a tab. */
    public QMUITabSegment a(Tab tab) {
        tabs.add(tab);
        TabItemView view = new TabItemView(getContext());
        view.setOnClickListener(new TabClickListener(tabs.size() - 1));
        c.adapter.views.add(view);
        c.addView(view, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        bind(tabs.size() - 1);
        return this;
    }

    public void a(c_2 listener) {
        listeners.add(listener);
    }

    /** Selects a tab: unselected goes to the old tab, selected to the new, reselected when it is the same. */
    public void a(int index) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        if (index == selectedIndex) {
            for (c_2 listener : new ArrayList<>(listeners)) listener.c(index);
            return;
        }
        int old = selectedIndex;
        selectedIndex = index;
        if (old >= 0) bind(old);
        bind(index);
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index, false);
        }
        for (c_2 listener : new ArrayList<>(listeners)) {
            if (old >= 0) listener.b(old);
            listener.a(index);
        }
    }

    /** Index of the selected tab, -1 before any. */
    public int e() {
        return selectedIndex;
    }

    public Tab b(int index) {
        return tabs.get(index);
    }

    /** Redraws every tab from its data (after icons or colours changed). */
    public void b() {
        for (int i = 0; i < tabs.size(); i++) bind(i);
    }

    private void bind(int index) {
        Tab tab = tabs.get(index);
        boolean selected = index == selectedIndex;
        int color = selected ? selectedColor : normalColor;
        TextView text = c.adapter.views.get(index).a();
        text.setText(tab.text);
        text.setTextColor(color);
        Drawable icon = selected && tab.selectedIcon != null && !tab.tintIcon ? tab.selectedIcon : tab.normalIcon;
        if (icon != null && tab.tintIcon) {
            icon = icon.mutate();
            icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        text.setCompoundDrawables(null, icon, null, null);
    }

    /** Ties the tabs to the pager; with useAdapterTitle the tabs are rebuilt from the page titles. */
    public void setupWithViewPager(ViewPager pager, boolean useAdapterTitle) {
        viewPager = pager;
        PagerAdapter adapter = pager.getAdapter();
        if (useAdapterTitle && adapter != null) {
            tabs.clear();
            c.adapter.views.clear();
            c.removeAllViews();
            selectedIndex = -1;
            for (int i = 0; i < adapter.getCount(); i++) a(new Tab(null, null, adapter.getPageTitle(i), false));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != selectedIndex) a(position);
            }
        });
    }

    private class TabClickListener implements View.OnClickListener {
        private final int index;

        TabClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            long now = SystemClock.uptimeMillis();
            boolean doubleTap = index == lastTapIndex && now - lastTapTime <= ViewConfiguration.getDoubleTapTimeout();
            lastTapIndex = index;
            lastTapTime = now;
            a(index);
            if (doubleTap) {
                for (c_2 listener : new ArrayList<>(listeners)) listener.d(index);
            }
        }
    }
}
