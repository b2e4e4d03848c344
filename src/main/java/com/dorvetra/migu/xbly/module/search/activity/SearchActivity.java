/*
 * Search screen with a keyword field that switches between a history list and a result container.
 * Pressing the editor action runs the search in a SearchPageFragment and stores the keyword in
 * history. onCreate binds the views, starts in history mode and fills the field from the intent.
 * It then attaches a new result fragment or reuses a restored one, and creates the history manager
 * and its observer task. It attaches the input listeners last.
 */
package com.dorvetra.migu.xbly.module.search.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.base.AppExecutors;
import com.dorvetra.migu.xbly.base.BaseNormalActivity;
import com.dorvetra.migu.xbly.module.search.SearchHistoryManager;
import com.dorvetra.migu.xbly.module.search.SearchPageFragment;
import com.dorvetra.migu.xbly.module.useraction.bean.AliLogBean;
import com.dorvetra.migu.xbly.utils.CommonUtil;

public class SearchActivity extends BaseNormalActivity implements TextView.OnEditorActionListener {


	@BindView(R.id.delete)
	TextView       delete;
	@BindView(R.id.edit)
	EditText       edit;
	@BindView(R.id.cancel)
	TextView      cancel;
	@BindView(R.id.history_recycler)
	RecyclerView   historyRecycler;
	@BindView(R.id.search_result)
	RelativeLayout searchResult;
	@BindView(com.dorvetra.huiben.huawei.R.id.main_layout)
	RelativeLayout mainLayout;
	@BindView(R.id.animation_view)
	LottieAnimationView animationView;

	SearchPageFragment resultFragment;
	SearchHistoryManager historyManager;
	/**
	 * Set true by showResultView and false by showHistoryView, matching which container is
	 * visible.
	 */
	boolean searching = false;
	/**
	 * Time of the last search that ran, used to drop editor actions within 500 ms of it. It starts
	 * at 0, so the first search always passes.
	 */
	private long lastSearchTime;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		ButterKnife.bind(this);

		// History mode is the starting state, so the result container is hidden before any search.
		showHistoryView();

		Intent it = getIntent();
		// The extra name is this literal string. A valid keyword is only written into the field;
		// no search is started here.
		if (it.hasExtra("SearchSecActivity.INTENT_KEY")) {

			String keyword = it.getStringExtra("SearchSecActivity.INTENT_KEY");

			if (CommonUtil.isValidString(keyword)) {
				edit.setText(keyword);
			}
		}

		// A restored fragment is reused; otherwise a new one is added, tagged with its class name.
		resultFragment = (SearchPageFragment) getSupportFragmentManager().findFragmentByTag(SearchPageFragment.class.getSimpleName());
		if (resultFragment == null) {
			resultFragment = new SearchPageFragment();

			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.search_result, resultFragment, resultFragment.getClass().getSimpleName())
					.commit();
		}

		historyManager = new SearchHistoryManager(this, historyRecycler, new SearchHistoryListener(this));

		// LiveData is observed on the main thread; Room loads the rows on its own executor.
		AppExecutors.getInstance().getMainExecutor().execute(new HistoryObserverTask(this));

		// Listeners are attached after the intent keyword is set, so that setText does not reach
		// the text watcher.
		bindListeners();


	}

	private void bindListeners() {
		edit.setOnEditorActionListener(this);
		edit.addTextChangedListener(new SearchTextWatcher(this));
		edit.setOnClickListener(new SearchHistoryClickListener(this));
		delete.setOnClickListener(new ClearInputClickListener(this));
		cancel.setOnClickListener(new CancelSearchClickListener(this));
	}


	final void showResultView() {
		this.searching = true;
		this.searchResult.setVisibility(View.VISIBLE);
		this.historyRecycler.setVisibility(View.GONE);
	}

	final void showHistoryView() {
		this.searching = false;
		this.searchResult.setVisibility(View.GONE);
		this.historyRecycler.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		// Accepts the send, search, go and unspecified actions and any Enter key event. Every
		// accepted action returns true and consumes the event, even when nothing is searched.
		if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH
				|| actionId == EditorInfo.IME_ACTION_UNSPECIFIED
				|| actionId == EditorInfo.IME_ACTION_GO
				|| (keyEvent !=null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			String key = edit.getText().toString();
			// Three outcomes follow. Empty text asks for a keyword. Whitespace-only text shows a
			// toast and clears the field. Any other text searches.
			if (key.length() > 0) {
				if (key.toString().trim().length() == 0) {
					Toast.makeText(SearchActivity.this, "请输入有效关键词", Toast.LENGTH_SHORT).show();
					edit.setText("");
				} else {
					// 500ms 内不重复搜索
					if (System.currentTimeMillis() - lastSearchTime > 500) {
						// The time is updated only when a search actually runs, so repeated
						// presses within 500 ms of it are ignored.
						lastSearchTime = System.currentTimeMillis();

						com.qmuiteam.qmui.b.h.a(edit);

						showResultView();
						// The untrimmed text goes to the fragment and to history, so leading and
						// trailing spaces are kept.
						resultFragment.search(key);
						saveSearchHistory(key);

						//阿里log，添加
						com.dorvetra.migu.xbly.module.useraction.UserActionManager.getInstance().addLog(new AliLogBean().setCurrent(com.dorvetra.migu.xbly.module.useraction.UserActionManager.getPageName((Context) this)).setType("Search").setCurrentId(key).setOthers(""));
					}


				}
			} else {
				Toast.makeText(SearchActivity.this, "请输入关键词", Toast.LENGTH_SHORT).show();
			}

			return true;
		}

		return false;
	}

	final void saveSearchHistory(String keyword) {

		// Keywords rejected by CommonUtil.isValidString are not stored. A valid one is written by
		// SaveHistoryTask on the IO executor, off the main thread.
		if (!CommonUtil.isValidString(keyword)) {
			return;
		}

		AppExecutors.getInstance().getIoExecutor().execute(new SaveHistoryTask(this, keyword));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}
}
