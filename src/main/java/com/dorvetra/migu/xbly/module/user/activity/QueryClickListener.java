/*
 * On click, reads the month and year field texts at that moment and passes them, month first, to
 * the view model's submitProfile.
 */
package com.dorvetra.migu.xbly.module.user.activity;

import android.view.View;

class QueryClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    QueryClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.viewModel.submitProfile(this.activity.month.getText().toString(), this.activity.year.getText().toString());
    }
}
