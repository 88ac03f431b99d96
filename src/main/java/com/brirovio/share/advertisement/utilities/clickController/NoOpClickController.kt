/*
 * Click controller that ignores every click; the factory's dummyController returns one with id 0.
 */
package com.brirovio.share.advertisement.utilities.clickController

import android.app.Activity

/**
 * Dummy Impl of ClickController which will do nothing when receiving a click
 * event.
 */
class NoOpClickController(override val id: Long) : ClickController {
	override fun onClick(activity: Activity) {
		// Do nothing
	}
}
