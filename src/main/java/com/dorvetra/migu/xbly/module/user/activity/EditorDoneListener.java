/*
 * Editor-action handler for the nickname field. On the keyboard's Next action it hides the soft
 * keyboard and opens ProfileActivity's birthday picker, and it consumes that action.
 */
package com.dorvetra.migu.xbly.module.user.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class EditorDoneListener implements TextView.OnEditorActionListener {
	final ProfileActivity activity;

	EditorDoneListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
			case EditorInfo.IME_ACTION_NEXT:
				InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

				activity.showDatePicker();
				return true;
		}

		// Every other action id returns false, so the default editor handling still runs.
		return false;
	}
}
