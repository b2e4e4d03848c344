/*
 * Popup that wraps caller content in a frame with up and down arrow images and places it beside an
 * anchor view. c(contentView) builds that wrapper, and b(anchor) then works in a fixed order.
 * computePosition centres the popup on the anchor within edgeMargin and picks the vertical side,
 * flipping it when the margin check fails. layoutArrows shows the matching arrow under the anchor
 * centre, and applyAnimationStyle picks an enter animation from the final side and align mode.
 * Last, b adds the X offset and the side-specific Y offset. direction is the requested side and
 * arrowDirection the side actually used, recomputed on each call.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.ui;

import android.content.Context;
import android.graphics.Point;
import android.support.annotation.IntDef;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qmuiteam.qmui.widget.popup.QMUIBasePopup;
import com.dorvetra.migu.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QMUIxingbookPlayerPopup extends QMUIBasePopup {

    /**
     * Popup 的方向: 显示在锚点下方，箭头向上
     */
    public static final int DIRECTION_UP = 1;

    /**
     * Popup 的方向: 显示在锚点上方，箭头向下
     */
    public static final int DIRECTION_DOWN = 0;

    /**
     * Popup 的方向: 与锚点顶部对齐，不显示箭头
     */
    public static final int DIRECTION_CENTER = 2;

    /**
     * Popup 的对齐方式: 左对齐
     */
    public static final int ALIGN_LEFT = 1;

    /**
     * Popup 的对齐方式: 右对齐
     */
    public static final int ALIGN_RIGHT = 2;

    /**
     * Popup 的对齐方式: 居中对齐
     */
    public static final int ALIGN_CENTER = 3;

    /**
     * Popup 的对齐方式: 自动对齐，根据锚点的水平位置选择左、中或右对齐
     */
    public static final int ALIGN_AUTO = 4;

    /**
     * Cached from arrowUp's measured width the first time an arrow is laid out; the same width is
     * used for both arrows.
     */
    private int arrowWidth;

    @IntDef({DIRECTION_UP, DIRECTION_DOWN,DIRECTION_CENTER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Direction {
    }

    /**
     * The requested side; arrowDirection holds the side after any flip.
     */
    private int direction;
    protected ImageView arrowUp;
    protected ImageView arrowDown;

    protected int arrowDirection;
    protected int anchorCenterX;

    /**
     * Written by computePosition on each b call and read by layoutArrows and b.
     */
    protected int popupX = -1;
    protected int popupY = -1;
    private int edgeMargin = 0;
    private int verticalMargin = 0;
    private int offsetX = 0;
    private int offsetYDown = 0;
    private int offsetYUp = 0;

    /**
     * ALIGN_AUTO by default; any value other than the four ALIGN constants leaves the animation
     * style unchanged.
     */
    protected int alignMode = ALIGN_AUTO;

    public QMUIxingbookPlayerPopup(Context context) {
        this(context, DIRECTION_CENTER);
    }

    public QMUIxingbookPlayerPopup(Context context, @Direction int direction) {
        super(context);
        this.direction = direction;
        // Until the first b call, arrowDirection equals the requested direction.
        this.arrowDirection = this.direction;
    }

    /**
     * 设置当 Popup 显示在边缘时离边缘的最小距离
     * @param edgeMargin 与边缘的最小距离，单位是px
     */
    public void setEdgeMargin(int edgeMargin) {
        this.edgeMargin = edgeMargin;
    }

    /**
     * 设置 popup 向上或向下展示时，与屏幕上下边缘的最小距离，不足时换到另一侧
     * @param margin 上下边距，单位是 px
     */
    public void setVerticalMargin(int margin) {
        this.verticalMargin = margin;
    }

    /**
     * 设置 Popup 显示位置的 X 与原本算出来的位置偏移值，单位是 px
     * @param offsetX
     */
    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    /**
     * 设置当 Popup 显示在锚点上方时，其位置的 Y 与原本算出来的位置偏移值，单位是 px
     * @param offsetYDown
     */
    public void setOffsetYDown(int offsetYDown) {
        this.offsetYDown = offsetYDown;
    }

    /**
     * 设置当 Popup 显示在锚点下方时，其位置的 Y 与原本算出来的位置偏移值，单位是 px
     * @param offsetYUp
     */
    public void setOffsetYUp(int offsetYUp) {
        this.offsetYUp = offsetYUp;
    }

    /**
     * 设置 popup 出现的方向，空间不足时会换到锚点的另一侧
     * @param direction 参考 {@link #DIRECTION_UP}、{@link #DIRECTION_DOWN}、{@link #DIRECTION_CENTER}
     */
    public void setDirection(@Direction int direction) {
        // Takes effect on the next b call, because computePosition resets arrowDirection from it.
        this.direction = direction;
    }

    @Override
    protected Point b(View anchor) {
        // Order matters: layoutArrows and applyAnimationStyle both read popupX, anchorCenterX and
        // arrowDirection as computePosition leaves them.
        computePosition(anchor);
        layoutArrows();
        // f.x is passed as the first argument, which applyAnimationStyle splits into quarters.
        applyAnimationStyle(f.x, anchorCenterX);
        //判断是否是上下弹出的 popup
        int extraYOffset = 0;

            // A CENTER popup gets no Y offset; only offsetX applies to every side.
            if (arrowDirection == DIRECTION_DOWN) {
                extraYOffset = offsetYDown;
            } else if (arrowDirection == DIRECTION_UP) {
                extraYOffset = offsetYUp;
            }

        // Offsets are added after the arrow margin was set, so offsetX moves the arrow together
        // with the popup.
        return new Point(popupX + offsetX, popupY + extraYOffset);
    }


    private void computePosition(View anchor) {
        if (anchor != null) {
            int[] anchorLocation = new int[2];
            anchor.getLocationOnScreen(anchorLocation);
            // Horizontal centre of the anchor in screen pixels, kept in the field for
            // layoutArrows.
            anchorCenterX = anchorLocation[0] + anchor.getWidth() / 2;

            // Example with f.x 1080, h 400, edgeMargin 20: a centre of 100 is below 540, and 100 -
            // 200 = -100 is not above 20, so popupX = 20; a centre of 1000 gives 1000 + 200 =
            // 1200, not below 1060, so popupX = 1080 - 20 - 400 = 660.
            if (anchorCenterX < f.x / 2) {
                if (anchorCenterX - h / 2 > edgeMargin) {
                    popupX = anchorCenterX - h / 2;
                } else {
                    popupX = edgeMargin;
                }
            } else {
                if (anchorCenterX + h / 2 < f.x - edgeMargin) {
                    popupX = anchorCenterX - h / 2;
                } else {
                    popupX = f.x - edgeMargin - h;
                }
            }

            // Reset to the request each time so a flip from an earlier call does not persist.
            arrowDirection = direction;
            switch (direction) {
                case DIRECTION_CENTER:
                    popupY = anchorLocation[1];
                    break;
                case DIRECTION_DOWN:{
                    // Example: anchor top 100 and g 300 give -200, below a verticalMargin of 0, so
                    // the popup moves under the anchor and its arrow points up.
                    popupY = anchorLocation[1] - g;
                    if (popupY < verticalMargin) {
                        // Only one flip is tried; the new side is not checked against the margin.
                        popupY = anchorLocation[1] + anchor.getHeight();
                        arrowDirection = DIRECTION_UP;
                    }}
                    break;

                case DIRECTION_UP:{
                    popupY = anchorLocation[1] + anchor.getHeight();
                    // Mirrors the DOWN case: if the top would pass f.y - verticalMargin, the popup
                    // goes above the anchor and its arrow points down.
                    if (popupY > f.y - verticalMargin) {
                        popupY = anchorLocation[1] - g;
                        arrowDirection = DIRECTION_DOWN;
                    }}
                    break;

            }
        } else { // 如果 anchor 为空，默认居中显示
            // With no anchor, anchorCenterX keeps its previous value, which applyAnimationStyle
            // still reads.
            popupX = (f.x - h) / 2;
            popupY = (f.y - g) / 2;
            arrowDirection = DIRECTION_CENTER;
        }
    }

    private void applyAnimationStyle(int anchorScreenX, int anchorCenterX) {
        // Shifts only the local copy left by half the arrow width; the field stays as computed.
        if (arrowUp != null)
            anchorCenterX -= arrowUp.getMeasuredWidth() / 2;
        // isDown selects the PopUpMenu styles; UP and CENTER both get the PopDownMenu variants.
        boolean isDown =  (arrowDirection == DIRECTION_DOWN);
        switch (alignMode) {
            case ALIGN_LEFT:
                b.setAnimationStyle(
                        isDown ? R.style.QMUI_Animation_PopUpMenu_Left : R.style.QMUI_Animation_PopDownMenu_Left);
                break;
            case ALIGN_RIGHT:
                b.setAnimationStyle(
                        isDown ? R.style.QMUI_Animation_PopUpMenu_Right : R.style.QMUI_Animation_PopDownMenu_Right);
                break;
            case ALIGN_CENTER:
                b.setAnimationStyle(
                        isDown ? R.style.QMUI_Animation_PopUpMenu_Center
                                : R.style.QMUI_Animation_PopDownMenu_Center);
                break;
            case ALIGN_AUTO:
                // Example: f.x 1080 gives side 270, so shifted centres up to 270 animate from the
                // left, 271 to 809 from the centre, and 810 or more from the right.
                int side = anchorScreenX / 4;
                if (anchorCenterX <= side) {
                    b.setAnimationStyle(
                            isDown ? R.style.QMUI_Animation_PopUpMenu_Left : R.style.QMUI_Animation_PopDownMenu_Left);
                } else if (anchorCenterX > side && anchorCenterX < 3 * side) {
                    b.setAnimationStyle(
                            isDown ? R.style.QMUI_Animation_PopUpMenu_Center
                                    : R.style.QMUI_Animation_PopDownMenu_Center);
                } else {
                    b.setAnimationStyle(
                            isDown ? R.style.QMUI_Animation_PopUpMenu_Right : R.style.QMUI_Animation_PopDownMenu_Right);
                }
                break;
            default:
                break;
        }
    }

    private void layoutArrows() {
        // Stays null for CENTER, so no margin is set then.
        View shownArrow = null;
        switch (arrowDirection) {
            case DIRECTION_CENTER:
                setArrowVisible(arrowDown, false);
                setArrowVisible(arrowUp, false);
                break;
            case DIRECTION_DOWN:
                setArrowVisible(arrowDown, true);
                setArrowVisible(arrowUp, false);
                shownArrow = arrowDown;
                break;
            case DIRECTION_UP:
                setArrowVisible(arrowUp, true);
                setArrowVisible(arrowDown, false);
                shownArrow = arrowUp;
                break;

        }
        // Example: anchorCenterX 100, popupX 20 and arrowWidth 30 give a leftMargin of 65, putting
        // the arrow's centre under the anchor's centre.
        if (shownArrow != null) {
            if(arrowWidth==0){
                // Needs arrowUp, which only c assigns; a measured width of 0 leaves the cache at
                // 0, so it is read again on the next call.
                arrowWidth =arrowUp.getMeasuredWidth();
            }
            ((ViewGroup.MarginLayoutParams) shownArrow.getLayoutParams()).leftMargin
                    = anchorCenterX - popupX - arrowWidth / 2;
        }
    }


    public void setAlignMode(int mode) {
        alignMode = mode;
    }
    @Override
    public void c(View contentView) {
        // The wrapper must be a FrameLayout holding arrow_down, arrow_up and a FrameLayout box;
        // the caller's view goes into box, and the wrapper is what the base class receives.
        FrameLayout root = (FrameLayout) LayoutInflater.from(a).inflate(R
                .layout.xingbookplayersettings_popup_layout, null, false);
        arrowDown = (ImageView) root.findViewById(R.id.arrow_down);
        arrowUp = (ImageView) root.findViewById(R.id.arrow_up);
        FrameLayout boxLayout = (FrameLayout) root.findViewById(R.id.box);
        boxLayout.addView(contentView);
        super.c(root);
    }

    private void setArrowVisible(View view, boolean isVisible) {
        if (view != null) {
            // INVISIBLE rather than GONE keeps the hidden arrow's space in the layout; a null view
            // is skipped.
            view.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public ViewGroup.LayoutParams createLayoutParams(int measuredWidth, int measuredHeight) {
        // Returns FrameLayout params of exactly the given size.
        return new FrameLayout.LayoutParams(measuredWidth, measuredHeight);
    }

}
