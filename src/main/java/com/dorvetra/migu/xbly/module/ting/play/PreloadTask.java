package com.dorvetra.migu.xbly.module.ting.play;

import android.os.AsyncTask;

/**
 * Resolves the play URL of every playlist item off the main thread, then reports completion.
 */
public class PreloadTask extends AsyncTask<Void, Void, Void> {

    /** Audio focus changes, reported by AudioFocusHelper. */
    public interface FocusListener {
        void onAudioFocusGained();

        /** canDuck: the loss allows playing on quietly. */
        void onAudioFocusChanged(boolean canDuck);
    }

    private final TingRetriever retriever;
    private final PlaybackCallback callback;

    public PreloadTask(TingRetriever retriever, PlaybackCallback callback) {
        this.retriever = retriever;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        for (int i = 0; i < retriever.getCount(); i++) {
            try {
                retriever.getSeries().getContent().get(i).getPlayUrl();
            } catch (Exception e) {
                // an item without a type or upload map is skipped when played
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        callback.onRetrieveComplete();
    }
}
