/*
 * Submit handler for FeedBackDialog. After the shared debounce and click sound, it joins the text
 * of every selected tag button into a comma-separated string. It passes that string, with the
 * typed message, to the dialog's callback. The dialog is read at click time, so tags added or
 * toggled after construction are seen. With no tag selected it shows a toast and submits nothing.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.ui;

import android.text.TextUtils;
import android.view.View;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.a.DoubleClickAspect;
import com.dorvetra.migu.xbly.utils.DoubleClickGuard;
import com.dorvetra.migu.xbly.utils.SoundPoolUtil;
import com.dorvetra.migu.xbly.utils.ToastUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FeedBackSubmitListener implements View.OnClickListener {
    final FeedBackDialog dialog;

    private static void initJoinPoints() {
        // Built once at class load; the signature names onClick(View) on FeedBackDialog$2, and
        // each click wraps it in a new join point.
        final Factory factory = new Factory("FeedBackDialog.java", FeedBackSubmitListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.dorvetra.migu.xbly.module.xingbookplayer.ui.FeedBackDialog$2",
                "android.view.View", "v", "", "void"), 150);
    }

    @Override
    public void onClick(View v) {
        // v becomes args[0], which debounceClick uses to find the sound tag.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        debounceClick(this, v, joinPoint,
                DoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    FeedBackSubmitListener(FeedBackDialog dialog) {
        this.dialog = dialog;
    }

    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * With no callback nothing happens, not even the missing-tag toast.
     */
    private static final void submitFeedback(FeedBackSubmitListener feedBackSubmitListener, View v, JoinPoint joinPoint) {
        if (feedBackSubmitListener.dialog.callback != null) {
            String category = "";
            // Children are visited in layout order, so the string follows the order from
            // populateTags, not the order of taps.
            for (int i = 0; i < feedBackSubmitListener.dialog.floadLayout.getChildCount(); i++) {
                View view = feedBackSubmitListener.dialog.floadLayout.getChildAt(i);
                if (view.isSelected()) {
                    // 54780214 must match FeedBackDialog.feedbackTagKey, under which populateTags
                    // stores each tag's text.
                    category = category + (String) view.getTag(54780214) + ",";
                }
            }
            // Empty means no button was selected; a message alone is not enough to submit.
            if (TextUtils.isEmpty(category)) {
                ToastUtils.show(v.getContext(), "请选择问题类型");
                return;
            }
            if (category.endsWith(",")) {
                // Drops the trailing comma: selecting A and C builds "A,C," and sends "A,C".
                category = category.substring(0, category.length() - 1);
            }
            // The message is sent as typed and may be empty.
            feedBackSubmitListener.dialog.callback.onFeedbackSubmit(category, feedBackSubmitListener.dialog.feedbackEdit.getText().toString());

        }
    }

    // Ignores clicks within 500 ms of the last one, plays the click sound, then runs the click body.
    private static final void debounceClick(FeedBackSubmitListener feedBackSubmitListener, View v, JoinPoint joinPoint,
                                            DoubleClickAspect doubleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The last-click time lives on the doubleClickAspect object, not on this listener, so the
        // 500 ms window covers every listener that passes the same object.
        if (Math.abs(System.currentTimeMillis() - DoubleClickAspect.getLastClickTime(doubleClickAspect)) < 500L)
            return;
        DoubleClickAspect.setLastClickTime(doubleClickAspect, System.currentTimeMillis());
        Object[] args = proceedingJoinPoint.getArgs();
        Object root = args[0];
        if (root instanceof View) {
            View v1 = (View) root;
            Object obj = v1.getTag(R.id.tag_back);
            if (obj != null && obj instanceof Integer) {
                // A tag_back Integer on the clicked view chooses the sound; otherwise sound 2
                // plays.
                SoundPoolUtil.getInstance(v1.getContext()).playSound((Integer) obj);
            } else {
                SoundPoolUtil.getInstance(v1.getContext()).playSound(2);
            }
        }
        // After the body runs the mark is cleared, so a set mark lets one click through whatever
        // isFastClick returns.
        if (DoubleClickAspect.isDoubleClickMarked(doubleClickAspect) || !DoubleClickGuard.isFastClick()) {
            submitFeedback(feedBackSubmitListener, v, joinPoint);
            DoubleClickAspect.setDoubleClickMarked(doubleClickAspect, false);
        }
    }

}
