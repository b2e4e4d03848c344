/*
 * Feedback form for a search. It reads the keyword passed under EXTRA_KEY and gives the top bar a
 * zero background alpha. When the button is pressed, it posts the typed feedback together with
 * that keyword through SearchApi.addFeedback. The request runs on the IO scheduler after a
 * progress dialog is shown, and its result goes to FeedbackApiCallback on the main thread.
 */
package com.dorvetra.migu.xbly.module.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.base.BaseNormalActivity;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.search.api.SearchApi;
import com.dorvetra.migu.xbly.utils.CommonUtil;
import com.dorvetra.migu.xbly.utils.ToastUtils;

public class SearchFeedbackActivity extends BaseNormalActivity {

    @BindView(com.dorvetra.huiben.huawei.R.id.title_layout)
    QMUITopBarLayout titleLayout;
    @BindView(R.id.feedback_button)
    TextView         feedbackButton;
    @BindView(com.dorvetra.huiben.huawei.R.id.feedback_message)
    EditText         feedbackMessage;
    @BindView(com.dorvetra.huiben.huawei.R.id.main_layout)
    RelativeLayout   mainLayout;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    /**
     * Intent extra name for the keyword; SearchFeedbackClickListener puts the fragment's search
     * key under it.
     */
    public static final String EXTRA_KEY = "SearchFeedbackActivity_KEY";
    /**
     * Stays empty when the intent carries no such extra, so the request then sends an empty search
     * key.
     */
    private String keyword = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_feedback);
        ButterKnife.bind(this);

        Intent it = getIntent();
        if (it.hasExtra(EXTRA_KEY)) {
            keyword = it.getStringExtra(EXTRA_KEY);
        }
        initQMUITopBarLayout(titleLayout);
        titleLayout.setBackgroundAlpha(0);
        titleLayout.a("搜索反馈");

        feedbackButton.setOnClickListener(new FeedbackSubmitClickListener(this));

        getResources().getDimension(R.dimen.dp_15);


    }

    final void submitFeedback() {

        String feedback = feedbackMessage.getText().toString();
        // Text rejected by CommonUtil.isValidString shows a toast and sends nothing.
        if (!CommonUtil.isValidString(feedback)) {
            ToastUtils.show(this, "请填写您想要反馈的内容");
            return;
        }

        showProgressDialog("");

        // Subscribes and unsubscribes on the IO scheduler and observes on the Android main thread,
        // so FeedbackApiCallback runs where it can touch views.
        RxHttpUtils.getInstance().createApi(SearchApi.class).addFeedback(feedback, keyword)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new FeedbackApiCallback(this));

    }
}
