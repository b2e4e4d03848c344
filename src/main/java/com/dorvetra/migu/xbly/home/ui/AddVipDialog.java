package com.dorvetra.migu.xbly.home.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorvetra.migu.R;

/**
 * Tells the outcome of claiming a free VIP period.
 */
public class AddVipDialog extends Dialog {
    private final View image;
    private final TextView message;

    public AddVipDialog(Context context) {
        super(context, R.style.OtherDialog);
        setContentView(R.layout.dialog_add_vip);
        image = findViewById(R.id.add_vip_image);
        message = findViewById(R.id.add_vip_message);
        findViewById(R.id.add_vip_close).setOnClickListener(new AddVipDismissListener(this));
    }

    /** ok shows the VIP picture with msg; otherwise msg alone says why not. */
    public void showResult(boolean ok, String msg) {
        image.setVisibility(ok ? View.VISIBLE : View.GONE);
        message.setText(msg);
    }
}
