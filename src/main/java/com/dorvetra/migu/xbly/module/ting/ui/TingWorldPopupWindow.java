/*
 * Shows a popup with the title and script text of one resource's detail. show cancels any earlier
 * request, clears the text and fetches the detail off the main thread. ScriptCallback then fills
 * the views on the main thread. release cancels the pending request and dismisses the popup. The
 * close button only dismisses it, so a request still in flight can update the views afterwards.
 */
package com.dorvetra.migu.xbly.module.ting.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;
import com.dorvetra.migu.xbly.module.net.http.AbsAPICallback;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.resource.api.ResourceApi;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The script (文稿) of the audio being played: its title and text, loaded from its detail.
 */
public class TingWorldPopupWindow extends PopupWindow implements View.OnClickListener {

    final TextView titleText;
    final TextView contentText;
    private Subscription request;

    public TingWorldPopupWindow(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.ting_world_popup, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        // A non-null, fully transparent background lets the focusable popup be dismissed by
        // outside touches and the back key on older platform versions.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        titleText = (TextView) contentView.findViewById(R.id.ting_world_title);
        contentText = (TextView) contentView.findViewById(R.id.ting_world_content);
        contentView.findViewById(R.id.ting_world_close).setOnClickListener(this);
    }

    /** Loads the script of resource resId of series seriesId. */
    public void show(String seriesId, String resId) {
        // Cancels the previous fetch so a slower earlier response cannot overwrite the script of
        // the newer resource.
        if (request != null) {
            request.unsubscribe();
        }
        // Only the body is cleared. The title keeps its previous text until the new detail
        // arrives.
        contentText.setText("");
        request = RxHttpUtils.getInstance().createApi(ResourceApi.class).getDetailApi(resId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ScriptCallback(this));
    }

    /**
     * Nulling the field makes a second release, or a later show, skip the unsubscribe.
     */
    public void release() {
        if (request != null) {
            request.unsubscribe();
            request = null;
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    static class ScriptCallback extends AbsAPICallback<ResponseBean<ResourceDetailBean>> {
        final TingWorldPopupWindow popup;

        ScriptCallback(TingWorldPopupWindow popup) {
            this.popup = popup;
        }

        @Override
        public void onNext(ResponseBean<ResourceDetailBean> bean) {
            ResourceDetailBean detail = bean.getResult();
            // With no result the views stay as show left them: the old title and an empty body.
            if (detail == null) {
                return;
            }
            popup.titleText.setText(detail.getTitle());
            // Remark is preferred. Brief is used when remark is null or empty.
            popup.contentText.setText(TextUtils.isEmpty(detail.getRemark()) ? detail.getBrief() : detail.getRemark());
        }

        @Override
        protected void onError(String message) {
            // The error text takes the place of the script body. The title is left unchanged.
            popup.contentText.setText(message);
        }
    }
}
