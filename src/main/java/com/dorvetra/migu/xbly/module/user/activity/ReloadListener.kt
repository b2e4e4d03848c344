/*
 * Retries from the loading UI by calling getMessage(false, false), the plain-load mode.
 */
package com.dorvetra.migu.xbly.module.user.activity

import com.dorvetra.migu.xbly.home.ui.LoadingUI

class ReloadListener(val activity: UserMessageActivity) : LoadingUI.LoadingUIListener {

	override fun reload() {
		activity.getMessage(false, false)
	}

}
