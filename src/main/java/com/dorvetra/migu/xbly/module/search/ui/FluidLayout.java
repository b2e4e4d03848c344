/*
 * Lays out child views left to right and wraps to a new row whenever the next child, with its
 * horizontal margins, would pass the width left after padding. onMeasure runs this wrapping once
 * to size the layout from the widest row and the summed row heights. onLayout repeats the wrapping
 * against the actual width, stores the result in rows and rowHeights, then places each child in
 * its row, aligned vertically by its own gravity or the layout's default. The LayoutParams
 * overrides give every child a FluidLayout.LayoutParams, which both passes cast to when they read
 * margins and gravity.
 */
package com.dorvetra.migu.xbly.module.search.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewDebug;
import android.view.ViewGroup;

import com.dorvetra.migu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Both row-breaking loops use the same margin-inclusive test, so the rows built in onLayout match
 * those measured whenever the laid-out width equals the measured spec size. Gravity is compared by
 * exact equality, so only CENTER and BOTTOM change placement and any other value is laid out as
 * TOP.
 */
public class FluidLayout extends ViewGroup {
    /**
     * Top position.
     */
    public static final int TOP = 0x30;
    /**
     * Centered position.
     */
    public static final int CENTER = 0x11;
    /**
     * Bottom position.
     */
    public static final int BOTTOM = 0x50;
    /**
     * Default vertical position of the children within their row.
     */
    @ViewDebug.ExportedProperty(category = "measurement", flagMapping = {
        @ViewDebug.FlagToString(mask = TOP, equals = TOP, name = "TOP"),
        @ViewDebug.FlagToString(mask = BOTTOM, equals = BOTTOM, name = "BOTTOM"),
        @ViewDebug.FlagToString(mask = CENTER, equals = CENTER, name = "CENTER")
    }, formatToHexString = true)
    private int gravity = TOP;
    /**
     * Children of each row in order. onLayout's first loop fills this list and its second loop
     * reads it. It is cleared at the start of every onLayout, so rows from an earlier pass never
     * remain.
     */
    private List<List<View>> rows = new ArrayList<List<View>>();
    /**
     * Height of the row at the same index in rows: the tallest child there plus its top and bottom
     * margins.
     */
    private List<Integer> rowHeights = new ArrayList<Integer>();
    /**
     * Chains to the three-argument constructor with no attributes, so gravity stays TOP.
     */
    public FluidLayout(Context context) {
        this(context, null);
    }
    public FluidLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public FluidLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Index 0 of the FluidLayout styleable is read as the layout gravity. The -1 default marks
        // it as absent, so TOP is kept. recycle() returns the TypedArray to the shared pool, so it
        // must come after the last read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FluidLayout);
        int gravity = a.getInt(0, -1);
        if (gravity >= 0)
            setGravity(gravity);
        a.recycle();
    }
    /**
     * Each child is measured, then its margins are added, and the wrap test compares against the
     * width minus padding. Example: with 300 px available and children 120, 120 and 100 wide
     * including margins, the first two fit (running widths 120 and 240). The third gives 340 >
     * 300, so the 240 row closes and the third child starts a row of 100. The content width
     * becomes 240 and the height is the sum of both row heights.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int childCount = getChildCount();
        int calculatedWidth = 0;
        int calculatedHeight = 0;

        int tmpWidth = 0;
        int tmpHeight = 0;
        for (int index = 0; index < childCount; ++index) {
            final View child = getChildAt(index);
            if (child.getVisibility() == View.GONE)
                continue;

            // measureChild subtracts only this layout's padding from the specs, not the child's
            // margins, which is why the margins are added to the measured size on the next lines.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            int realWidth = childWidth + tmpWidth;
            // A child wider than the whole width still takes this branch when it comes first,
            // closing an empty row of height 0 before it. onLayout creates the same empty row, so
            // the heights agree.
            if (realWidth > widthSize - getPaddingLeft() - getPaddingRight()) {
                calculatedWidth = Math.max(calculatedWidth, tmpWidth);
                tmpWidth = childWidth;
                calculatedHeight += tmpHeight;
                tmpHeight = childHeight;
            } else {
                tmpWidth = realWidth;
                tmpHeight = Math.max(tmpHeight, childHeight);
            }

        }
        // The row in progress is added to the totals only here, after the last child.
        calculatedWidth = Math.max(tmpWidth, calculatedWidth);
        calculatedHeight += tmpHeight;
        // Only an EXACTLY spec keeps its size. AT_MOST and UNSPECIFIED both take the content size
        // plus padding, without clamping to an AT_MOST limit.
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = calculatedWidth + getPaddingLeft() + getPaddingRight();
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = calculatedHeight + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(widthSize, heightSize);
    }
    /**
     * The first loop repeats onMeasure's row breaking. The second walks the rows top to bottom,
     * starting at the top-left padding, moving x right by each child's width plus margins and y
     * down by each row's height.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        rows.clear();
        rowHeights.clear();
        final int width = getWidth();
        int tmpWidth = 0;
        int tmpHeight = 0;
        List<View> tmpRow = new ArrayList<View>();
        int childCount = getChildCount();
        for (int index = 0; index < childCount; ++index) {
            final View child = getChildAt(index);
            if (child.getVisibility() == View.GONE)
                continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();
            // On a break, the finished row and its height are saved before this child starts the
            // next row. tmpHeight is seeded with this child's full height, and the shared max
            // below keeps it.
            if (tmpWidth + childWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                rowHeights.add(tmpHeight);
                rows.add(tmpRow);
                tmpHeight = lp.topMargin + childHeight + lp.bottomMargin;
                tmpWidth = 0;
                tmpRow = new ArrayList<View>();
            }
            tmpWidth += childWidth + lp.leftMargin + lp.rightMargin;
            tmpHeight = Math.max(tmpHeight, childHeight + lp.topMargin + lp.bottomMargin);
            tmpRow.add(child);
        }
        // The last row is never closed inside the loop, so it is saved here. With no visible
        // children, this adds one empty row of height 0.
        rowHeights.add(tmpHeight);
        rows.add(tmpRow);
        tmpWidth = getPaddingLeft();
        tmpHeight = getPaddingTop();
        for (int row = 0, rowCount = rows.size(); row < rowCount; ++row) {
            List<View> rowViews = rows.get(row);
            int rh = rowHeights.get(row);
            for (int col = 0, colCount = rowViews.size(); col < colCount; ++col) {
                View child = rowViews.get(col);
                if (child.getVisibility() == View.GONE)
                    continue;

                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // A child's own gravity wins. -1, the LayoutParams default, means the layout's
                // gravity is used.
                int gravity = lp.gravity < 0 ? this.gravity : lp.gravity;
                int childTop = tmpHeight;
                // Offsets are taken within the row height minus the child's vertical margins.
                // Example: row height 60, margins 0, child 40 tall: CENTER places it 10 below the
                // row top and BOTTOM 20 below; integer division drops an odd remainder.
                if (gravity == CENTER) {
                    childTop = (rh - lp.topMargin - lp.bottomMargin - child.getMeasuredHeight()) / 2 + tmpHeight;
                } else if (gravity == BOTTOM) {
                    childTop = rh - lp.topMargin - lp.bottomMargin - child.getMeasuredHeight() + tmpHeight;
                }
                int childLeft = tmpWidth + lp.leftMargin;
                childTop += lp.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                tmpWidth += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            tmpWidth = getPaddingLeft();
            tmpHeight += rh;
        }
    }
    /**
     * Describes how the child views are position. Defaults to {@link #TOP}.
     *
     * @param gravity See {@link #TOP}, {@link #CENTER} and {@link #BOTTOM}.
     */
    public void setGravity(int gravity) {
        // Relayout is requested only when the value changes. onLayout reads this value for every
        // child whose own gravity is -1.
        if (this.gravity != gravity) {
            this.gravity = gravity;
            requestLayout();
        }
    }
    /**
     * These overrides delegate to the create and convert helpers below, which a subclass can
     * override. All of them return FluidLayout.LayoutParams, which the casts in onMeasure and
     * onLayout rely on.
     */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }
    protected LayoutParams createDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return createLayoutParamsFromAttributes(attrs);
    }
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return convertLayoutParams(p);
    }
    public LayoutParams createLayoutParamsFromAttributes(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }
    /**
     * Because p is declared as ViewGroup.LayoutParams, the LayoutParams(ViewGroup.LayoutParams)
     * overload is chosen: only width and height carry over, margins start at 0 and gravity at -1.
     */
    protected LayoutParams convertLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }
    /**
     * Checks the last child by index, even one marked GONE. It returns true only if that child's
     * on-screen visible rectangle is at least as large as its measured size. No children, a fully
     * clipped child, or any exception give false.
     */
    public boolean isLastChildFullyVisible() {
        if (getChildCount() <= 0) {
            return false;
        }
        try {
            View child = getChildAt(getChildCount() - 1);
            Rect rect = new Rect();
            boolean visible = child.getGlobalVisibleRect(rect);
            if (visible) {
                return rect.width() >= child.getMeasuredWidth() && rect.height() >= child.getMeasuredHeight();
            }
        } catch (Exception e) {
        }
        return false;
    }
    /**
     * Per-child layout information.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        /**
         * The gravity to apply with the View to which these layout parameters
         * are associated.
         */
        @ViewDebug.ExportedProperty(category = "layout", mapping = {
            @ViewDebug.IntToString(from = TOP, to = "TOP"),
            @ViewDebug.IntToString(from = BOTTOM, to = "BOTTOM"),
            @ViewDebug.IntToString(from = CENTER, to = "CENTER")
        })
        public int gravity = -1;
        /**
         * Index 0 of the FluidLayout_Layout styleable holds the per-child gravity. When the
         * attribute is absent it stays -1, so the layout's default applies.
         */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.FluidLayout_Layout);
            gravity = a.getInt(0, -1);
            a.recycle();
        }
        public LayoutParams(int width, int height) {
            super(width, height);
        }
        public LayoutParams(ViewGroup.LayoutParams lp) {
            super(lp);
        }
        public LayoutParams(MarginLayoutParams lp) {
            super(lp);
        }
        /**
         * Only this overload copies gravity; the other constructors leave it at -1.
         */
        public LayoutParams(LayoutParams lp) {
            super(lp);
            this.gravity = lp.gravity;
        }
    }
}
