/*
 * Shows search results for one keyword inside a SearchPageFragment. onCreate reads the keyword and
 * a content type from the launching intent and builds the top bar title from them. It then adds
 * the fragment to the content container unless a restored one already exists. getKeyword exposes
 * the keyword after onCreate.
 */
package com.dorvetra.migu.xbly.module.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.base.BaseNormalActivity;
import com.dorvetra.migu.xbly.module.search.SearchPageFragment;

public class SearchSecActivity extends BaseNormalActivity {

    public static final String INTENT_KEY = "SearchSecActivity.INTENT_KEY";
    public static final String INTENT_TYPE = "SearchSecActivity.INTENT_TYPE";

    @BindView(com.dorvetra.huiben.huawei.R.id.title_layout)
    QMUITopBarLayout titleLayout;
    @BindView(R.id.content)
    RelativeLayout content;
    @BindView(com.dorvetra.huiben.huawei.R.id.main_layout)
    RelativeLayout mainLayout;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;

    /**
     * Empty until onCreate runs, and stays empty when the intent lacks INTENT_KEY.
     */
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_sec);
        ButterKnife.bind(this);

        // Raises the fragment container above its sibling views in the layout.
        content.bringToFront();

        keyword = "";
        Intent intent = getIntent();
        if(intent.hasExtra(INTENT_KEY)) {
            keyword = intent.getStringExtra(INTENT_KEY);
        }

        String type = "";
        if(intent.hasExtra(INTENT_TYPE)) {
            type = intent.getStringExtra(INTENT_TYPE);
        }

        // Default title for a missing or unrecognised type. The five known types replace it; for
        // example, type "AUDIO" with keyword "cat" uses the audio template around “cat”.
        String t = "“" + keyword + "”的搜索结果";
        switch (type) {
            case "BOOK" :
                t = "与“" + keyword + "”相关的绘本";
                break;
            case "AUDIO" :
                t = "与“" + keyword + "”相关的音频";
                break;
            case "P_CLASS" :
                t = "与“" + keyword + "”相关的父母课堂";
                break;
            case "PKG" :
                t = "与“" + keyword + "”相关的课件";
                break;
            case "VIDEO" :
                t = "与“" + keyword + "”相关的视频";
                break;
        }
        titleLayout.a(t);
        // Alpha 0 makes the bar background fully transparent before initQMUITopBarLayout sets up
        // the bar.
        titleLayout.setBackgroundAlpha(0);
        initQMUITopBarLayout(titleLayout);

        // A restored fragment is reused; otherwise a new one is added.
        if (getSupportFragmentManager().findFragmentByTag(SearchPageFragment.class.getSimpleName()) == null) {
            SearchPageFragment fragment = new SearchPageFragment();
            // Tagged with the class's simple name, the same tag the lookup above uses, so a
            // recreated activity finds it instead of stacking a second fragment.
            getSupportFragmentManager().beginTransaction().add(R.id.content, fragment, fragment.getClass().getSimpleName()).commit();
        }
    }
}
