/*
 * Turns a deep link keyword into an in-app destination when an ad is tapped. Depending on the
 * keyword it pushes a fragment onto MainActivity, shows a dialog, posts an EventBus event for
 * other screens to handle, or opens FreshChat. Keywords that match no branch are ignored. The feed
 * and league ids come from the CustomData given by the factory.
 */
package com.brirovio.share.advertisement.utilities.clickController

import android.app.Activity
import com.brirovio.share.advertisement.CustomData
import com.brirovio.share.core.MainActivity
import com.brirovio.share.core.event.UpdateEvent
import com.brirovio.share.feed.web.WebFeedFragment
import com.brirovio.share.freshchat.FreshChat
import com.brirovio.share.onboarding.fragments.FragmentGoals
import com.brirovio.share.profile.EditProfileFragment
import org.greenrobot.eventbus.EventBus

class ImpactScreen(
	override val id: Long,
	private val deepLink: String,
	private val customData: CustomData,
	private val eventBus: EventBus
) : ClickController {

	private lateinit var mainActivity: MainActivity

	override fun onClick(activity: Activity) {

		// The cast throws ClassCastException when the click comes from any activity other than
		// MainActivity.
		mainActivity = activity as MainActivity

		when (deepLink) {
			"edit_goal" -> FragmentGoals().show(
				mainActivity.supportFragmentManager, "FragmentGoals"
			)
			"feed_post" -> {
				mainActivity.pushFragment(
					WebFeedFragment.newInstanceForDeepLink(customData.feedId)
				)
			}
			"edit_profile" -> {
				mainActivity.pushFragment(EditProfileFragment())
			}
			"impact_team_create_form" -> {
				// Posted as events rather than navigated directly, so a subscriber elsewhere must
				// open the team screens.
				eventBus.post(UpdateEvent.ShowTeamCreateForm())
			}
			"impact_team_create_join" -> {
				eventBus.post(UpdateEvent.ShowTeamListScreen())
			}
			"message_center" -> {
				mainActivity.pushFragment(WebFeedFragment.newInstance())
			}
			"help_center" -> {
				FreshChat.openFAQs()
			}
			"help_chat" -> {
				FreshChat.openConversation()
			}
			"impact_open_league_detail" -> {
				eventBus.post(UpdateEvent.OpenLeagueDetailDeepLink(customData.openLeagueId))
			}
			else -> {
				// do nothing
			}
		}
	}
}
