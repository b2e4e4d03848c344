/*
 * Full-size overlay that create() adds on top of a parent's content. Every state goes through
 * show(), which makes the overlay visible and toggles the progress bar, the title and the retry
 * view. The title is clickable only in the error state. hideLoading just hides the overlay, and
 * any later show call brings it back.
 */
package com.dorvetra.migu.xbly.home.ui;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.module.skin.SkinManager;

/**
 * Covers a content area with its loading, error or empty state until hideLoading().
 */
public class LoadingUI extends FrameLayout {

    /** Asked to load again from the error state. */
    LoadingUIListener webView;
    /**
     * Public and read by nothing in this class.
     */
    public int titleColor;

    private final ProgressBar progress;
    private final TextView title;
    private final View retry;

    public LoadingUI(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.loading_ui, this, true);
        progress = findViewById(R.id.loading_ui_progress);
        title = findViewById(R.id.loading_ui_title);
        retry = findViewById(R.id.loading_ui_retry);
        title.setOnClickListener(new LoadingReloadListener(this));
        retry.setOnClickListener(new LoadingRetryListener(this));
    }

    /** Adds the view over parent's content; listener reloads after an error. */
    public static LoadingUI create(Activity activity, ViewGroup parent, LoadingUIListener listener) {
        LoadingUI ui = new LoadingUI(activity);
        // Stored in the field the title and retry listeners are built around.
        ui.webView = listener;
        parent.addView(ui, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The skin observer is attached only when the activity is a LifecycleOwner, and it lives
        // as long as that activity's lifecycle.
        if (activity instanceof LifecycleOwner) {
            SkinManager.getInstance().getSkinChangeEvent().observe((LifecycleOwner) activity, new LoadingSkinObserver(ui));
        }
        return ui;
    }

    public void showLoading(String msg) {
        show(true, msg, false);
    }

    public void showError(String msg) {
        // A null or empty message falls back to the net_connect_error string, so the error state
        // always has a text to show.
        show(false, TextUtils.isEmpty(msg) ? getContext().getString(R.string.net_connect_error) : msg, true);
    }

    public void showEmpty() {
        showEmpty(getContext().getString(R.string.loading_ui_empty));
    }

    public void showEmpty(String msg) {
        // An empty msg shows a blank overlay: no progress bar, no title and no retry.
        show(false, msg, false);
    }

    public void hideLoading() {
        setVisibility(GONE);
    }

    public void applyTitleColor(int color) {
        title.setTextColor(color);
    }

    private void show(boolean loading, String msg, boolean error) {
        setVisibility(VISIBLE);
        progress.setVisibility(loading ? VISIBLE : GONE);
        title.setText(msg);
        // For example, showLoading("") shows only the spinner, because the empty title is hidden.
        title.setVisibility(TextUtils.isEmpty(msg) ? GONE : VISIBLE);
        // This overrides the clickable flag that setOnClickListener set in the constructor, so
        // after any show call the title reacts only in the error state.
        title.setClickable(error);
        retry.setVisibility(error ? VISIBLE : GONE);
    }

    public interface LoadingUIListener {
        void reload();
    }
}
