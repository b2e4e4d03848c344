/*
 * Shows one popup described by a PopupDialogBean, with a background image, title, texts and
 * colours, a close button and a clickable body. onCreate inflates the layout and binds the views,
 * so show() has to run before showPopup. showPopup reports a "popup" event, sets the background
 * and both click listeners, then fills the texts. Clicks on the body go to
 * PopupDialogItemListener, which reports an "open" event through reportPopupClick and hands the
 * bean to the caller's PopupActionListener.
 */
package com.dorvetra.migu.xbly.home.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.home.api.PopupApi;
import com.dorvetra.migu.xbly.home.bean.PopupDialogBean;
import com.dorvetra.migu.xbly.image.ImageHelper;
import com.dorvetra.migu.xbly.module.dynamic.ui.SelectableRoundedImageView;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.utils.CommonUtils;

public class PopupDialog extends Dialog {
    private static final String TAG = "XBLOG_PopupDialog";

    @BindView(R.id.pop_bg)
    SelectableRoundedImageView popBg;
    @BindView(R.id.pop_close)
    ImageView popClose;
    @BindView(R.id.pop_text_bottom)
    TextView popTextBottom;
    @BindView(R.id.pop_text_brief)
    TextView popTextBrief;
    @BindView(R.id.pop_text_sec)
    TextView popTextSec;
    @BindView(R.id.pop_text_title)
    TextView popTextTitle;

    public PopupDialog(@NonNull Context context) {
        super(context, R.style.OtherDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_popup);
        ButterKnife.bind(this);

        // Touching outside the dialog also closes it, in addition to the close button.
        setCanceledOnTouchOutside(true);
        CommonUtils.setBold(popTextTitle);
    }

    public void showPopup(PopupDialogBean bean, PopupActionListener listener) {
        reportPopupClick(bean.getId(), "popup");

        // The white rounded shape is set first, so it stays as the background when fillContent
        // loads no picture.
        popBg.setBackground(ImageHelper.loadDrawable(getContext(), R.drawable.shape_white_bg_15radius));
        popClose.setOnClickListener(new PopupDialogCloseListener(this));
        popBg.setOnClickListener(new PopupDialogItemListener(this, bean, listener));

        fillContent(bean);
    }

    private void fillContent(PopupDialogBean bean) {
        // TextUtils.isEmpty treats null and "" alike, so either one skips the image load.
        if (!TextUtils.isEmpty(bean.getBgPic())) {
            // These options cache the downloaded image on disk but not in memory.
            ImageHelper.displayImage2(bean.getBgPic(), popBg,
                    new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true).considerExifParams(true)
                            .build()
            );
        }
        popTextTitle.setText(bean.getName());
        popTextBottom.setText(bean.getBottomBrief());
        popTextBrief.setText(bean.getRealMiddleBrief());
        popTextSec.setText(bean.getTopText());

        // Only the title and the middle brief take the bean's colour; the bottom and top texts
        // keep whatever colour they already had.
        popTextTitle.setTextColor(bean.getRealColor());
        popTextBrief.setTextColor(bean.getRealColor());
    }


    // 弹框事件上报
    void reportPopupClick(String id, String clickType) {
        // The request runs on the io scheduler, is observed on the main thread, and delivers its
        // result to a PopupApiCallback. It is sent on show with clickType "popup" and on a body
        // click with "open".
        RxHttpUtils.getInstance().createApi(PopupApi.class).popupEvent(id, clickType)
                .subscribeOn(rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PopupApiCallback(this));
    }


    public interface PopupActionListener {
        void onPopupClick(PopupDialogBean bean);
    }
}
