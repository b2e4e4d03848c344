/*
 * Turns system broadcasts into playback commands for the app's music service: when audio output is
 * about to become noisy it shows a short toast and sends a pause command, and media-button key
 * events are mapped to stop, toggle, play, pause, skip or rewind commands, each started as a
 * service intent limited to this app's package.
 */
package com.dorvetra.migu.xbly.module.ting.play;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Toast;

public class MusicIntentReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(
				android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
			Toast.makeText(context, "Headphones disconnected.",
					Toast.LENGTH_SHORT).show();

			// send an intent to our MusicService telling it to pause the
			// audio
			Intent i = new Intent("com.dorvetra.migu.musicservice.action.PAUSE");
			// Restricting the intent to this app's package makes it explicit, which startService
			// requires on newer Android versions.
			i.setPackage(context.getPackageName());
			context.startService(i);

		} else if (intent.getAction().equals(
				Intent.ACTION_MEDIA_BUTTON)) {
			if (intent.getExtras() == null) {
				return;
			}

			KeyEvent event = (KeyEvent) intent.getExtras().get(
					Intent.EXTRA_KEY_EVENT);

			int keycode = event.getKeyCode();
			int action = event.getAction();
			String command = null;
			switch (keycode) {
				case KeyEvent.KEYCODE_MEDIA_STOP:
					command = "com.dorvetra.migu.musicservice.action.STOP";
					break;
				// A headset hook press falls through to the same toggle as play/pause.
				case KeyEvent.KEYCODE_HEADSETHOOK:
				case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
					command = "com.dorvetra.migu.musicservice.action.TOGGLE_PLAYBACK";
					break;
				case KeyEvent.KEYCODE_MEDIA_PLAY:
					command = "com.dorvetra.migu.musicservice.action.PLAY";
					break;
				case KeyEvent.KEYCODE_MEDIA_PAUSE:
					command = "com.dorvetra.migu.musicservice.action.PAUSE";
					break;
				case KeyEvent.KEYCODE_MEDIA_NEXT:
					command = "com.dorvetra.migu.musicservice.action.SKIP";
					break;
				case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
					command = "com.dorvetra.migu.musicservice.action.REWIND";
					break;
			}
			if (command != null ) {
				// Only ACTION_DOWN sends a command, so one press-and-release triggers one command
				// rather than two.
				if (action == KeyEvent.ACTION_DOWN) {
					Intent i = new Intent(command);
					i.setPackage(context.getPackageName());
					context.startService(i);
				}
			}
		}
	}
}
