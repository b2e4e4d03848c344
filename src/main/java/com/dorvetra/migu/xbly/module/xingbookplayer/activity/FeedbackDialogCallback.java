/*
 * Hands the type and text submitted in the feedback dialog straight to the player's view model,
 * which performs the submission.
 */
package com.dorvetra.migu.xbly.module.xingbookplayer.activity;

import com.dorvetra.migu.xbly.module.xingbookplayer.ui.FeedBackDialog;

class FeedbackDialogCallback implements FeedBackDialog.FeedbackCallback {
    final BookPlayer player;

    FeedbackDialogCallback(BookPlayer player) {
        this.player = player;
    }

    @Override
    public void onFeedbackSubmit(String type, String content) {
        player.viewModel.submitFeedback(type, content);
    }
}
