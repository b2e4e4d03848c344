/*
 * Toggles one feedback tag button between unselected and selected when tapped, after the shared
 * 500 ms debounce and click sound. The selected flag on the view is the state
 * FeedBackSubmitListener later reads to build the category list, and the colour change only
 * mirrors it. One instance, owned by FeedBackDialog, is attached to every tag button.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.ui;

import android.content.res.ColorStateList;
import android.view.View;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FeedBackTagClickListener implements View.OnClickListener {
    final FeedBackDialog dialog;

    private static void initJoinPoints() {
        // The static part is created once per class load; its signature names onClick(View) on
        // FeedBackDialog$1.
        final Factory factory = new Factory("FeedBackDialog.java", FeedBackTagClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.dorvetra.migu.xbly.module.xingbookplayer.ui.FeedBackDialog$1",
                "android.view.View", "v", "", "void"), 128);
    }

    @Override
    public void onClick(View v) {
        // The tapped view is the join point's sole argument and is also passed straight on as v.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        debounceClick(this, v, joinPoint,
                DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    FeedBackTagClickListener(FeedBackDialog dialog) {
        this.dialog = dialog;
    }

    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * Precondition: v is a QMUIRoundButton, as every button from populateTags is; any other view
     * would throw ClassCastException at the cast.
     */
    private static final void toggleTag(FeedBackTagClickListener feedBackTagClickListener, View v, JoinPoint joinPoint) {
        // Unselected style: dark 0xff333333 text and border over a transparent fill, the same as
        // populateTags sets.
        if (v.isSelected()) {
            v.setSelected(false);
            QMUIRoundButton button = (QMUIRoundButton) v;
            button.setTextColor(0xff333333);
            // Border width rounds dp_1 to whole pixels through the dialog's context, matching
            // populateTags.
            button.setBordercolor((int) (feedBackTagClickListener.dialog.context.getResources().getDimension(R.dimen.dp_1) + 0.5f), ColorStateList.valueOf(0xff333333));
            button.setBgColor(ColorStateList.valueOf(0x00333333));

        } else {
            // Selected style inverts it: white text and border on a solid 0xff333333 fill.
            v.setSelected(true);
            QMUIRoundButton button = (QMUIRoundButton) v;
            button.setTextColor(0xffffffff);
            button.setBordercolor((int) (feedBackTagClickListener.dialog.context.getResources().getDimension(R.dimen.dp_1) + 0.5f), ColorStateList.valueOf(0xffffffff));
            button.setBgColor(ColorStateList.valueOf(0xff333333));

        }
    }

    // Ignores clicks within 500 ms of the last one, plays the click sound, then runs the click body.
    private static final void debounceClick(FeedBackTagClickListener feedBackTagClickListener, View v, JoinPoint joinPoint,
                                            DoubleClickAspect doubleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Example: if the last accepted click recorded on this object was 200 ms ago, the tap is
        // dropped and the tag keeps its state.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(doubleClickAspect)) < 500L)
            return;
        DoubleClickAspect.setLastClickTime(doubleClickAspect, System.currentTimeMillis());
        Object[] args = proceedingJoinPoint.getArgs();
        Object root = args[0];
        if (root instanceof View) {
            View v1 = (View) root;
            // The tag_back Integer, if set, chooses the sound; otherwise sound 2 plays.
            Object obj = v1.getTag(R.id.tag_back);
            if (obj != null && obj instanceof Integer) {
                SoundPoolUtil.getInstance(v1.getContext()).playSound((Integer) obj);
            } else {
                SoundPoolUtil.getInstance(v1.getContext()).playSound(2);
            }
        }
        // Toggling and clearing the mark happen together, so a skipped body leaves the mark set.
        if (DoubleClickAspect.isDoubleClickMarked(doubleClickAspect) || !DoubleClickGuard.isFastClick()) {
            toggleTag(feedBackTagClickListener, v, joinPoint);
            DoubleClickAspect.setDoubleClickMarked(doubleClickAspect, false);
        }
    }

}
