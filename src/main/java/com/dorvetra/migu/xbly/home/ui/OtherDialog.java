/*
 * Dialog filled by setContent, which stores the listener in callback and sets the texts and
 * visibility. The close button, the confirm button and the cancel button each get a listener built
 * around this dialog. The title and the cancel button hide when their text is empty; the message
 * and the confirm button always show.
 */
package com.dorvetra.migu.xbly.home.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.dorvetra.migu.R;

/**
 * A prompt with a message, a confirm and an optional cancel button, and a close button.
 */
public class OtherDialog extends Dialog {

    /**
     * Replaced on each setContent call; it stays null until the first call.
     */
    OtherDialogListener callback;

    private final TextView title;
    private final TextView message;
    private final TextView ok;
    private final TextView cancel;

    public OtherDialog(Context context) {
        super(context, R.style.OtherDialog);
        setContentView(R.layout.dialog_other);
        title = findViewById(R.id.other_dialog_title);
        message = findViewById(R.id.other_dialog_message);
        ok = findViewById(R.id.other_dialog_ok);
        cancel = findViewById(R.id.other_dialog_cancel);
        findViewById(R.id.other_dialog_close).setOnClickListener(new OtherDialogDismissListener(this));
        ok.setOnClickListener(new OtherDialogConfirmListener(this));
        cancel.setOnClickListener(new OtherDialogCancelListener(this));
    }

    /** style is the caller's kind of prompt; an empty title or cancel text hides that part. */
    public void setContent(int style, String titleText, String msg, String okText, String cancelText, OtherDialogListener listener) {
        callback = listener;
        title.setText(titleText);
        title.setVisibility(TextUtils.isEmpty(titleText) ? TextView.GONE : TextView.VISIBLE);
        message.setText(msg);
        // The confirm button stays visible even when okText is empty.
        ok.setText(okText);
        cancel.setText(cancelText);
        cancel.setVisibility(TextUtils.isEmpty(cancelText) ? TextView.GONE : TextView.VISIBLE);
    }

    public interface OtherDialogListener {
        void onConfirm();

        void onCancel();
    }
}
