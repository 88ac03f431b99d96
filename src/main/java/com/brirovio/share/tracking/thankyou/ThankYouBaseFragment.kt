/*
 * Runs the screen shown after a workout. On view creation it refreshes a cached loader, logs load
 * analytics, wires the feedback, share and continue buttons, and may preload an interstitial ad.
 * Subclasses must call setUpViewModel before onViewCreated, because the load event reads viewModel
 * straight away. Share and continue can also be triggered by EventBus events, which arrive only
 * between onResume and onPause. Continue either shows the interstitial, whose listener later calls
 * goToNextPage, or navigates directly; the destination depends on the host activity and the
 * workout kind.
 */
package com.brirovio.share.tracking.thankyou

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider

import com.inmobi.sdk.InMobiSdk
import com.brirovio.share.R
import com.brirovio.share.advertisement.inMobiAds.AfterAdShownListener
import com.brirovio.share.advertisement.inMobiAds.CustomInterstitialAdEventListener
import com.brirovio.share.analytics.amplitude.Amplitude
import com.brirovio.share.analytics.clevertap.CleverTap
import com.brirovio.share.analytics.clevertap.ClevertapEvent
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.Constants
import com.brirovio.share.core.MainActivity
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.base.BaseFragment
import com.brirovio.share.core.cause.model.CauseData
import com.brirovio.share.core.event.UpdateEvent
import com.brirovio.share.di.DependencyContainer
import com.brirovio.share.profile.streak.StreakFragment
import com.brirovio.share.tracking.models.WorkoutData
import com.brirovio.share.tracking.workout.WorkoutSingleton
import com.brirovio.share.utils.Utils
import com.brirovio.share.utils.isAdsAllowed

import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

abstract class ThankYouBaseFragment : BaseFragment(), AfterAdShownListener {

    private val amplitudeClient = Amplitude.client
    /**
     * Assigned only in setUpViewModel; any read before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var viewModel: ThankYouViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_LOAD_SHARE_SCREEN, "")
    }

    /**
     * The view rendered into the image that onShareButtonClick shares.
     */
    protected abstract val sharableContainer: View

    abstract fun onGiveFeedbackClick()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipped when the fragment has no activity, so the loader is then not notified.
        activity?.let { clearProfileGraphAndCharityOverviewCache(it) }
        sendOnLoadTYScreenEvent()
        setOnClickListener(view)
        // The ad is preloaded only when the SDK is initialized, ads are allowed and no
        // pre-donation interstitial was shown; onContinueClick checks the last two conditions
        // again before showing it.
        if (InMobiSdk.isSDKInitialized() && isAdsAllowed() && !doesPreDonationAdShown()) {
            // The listener keeps this fragment, so the ad flow's callNextPage comes back to
            // goToNextPage.
            MainApplication.initInterstitialAdProvider(PostWorkoutInMobiAdListener(this))
            MainApplication.interstitialAdProvider.loadInterstitialAd()
        }
    }

    override fun onResume() {
        super.onResume()
        // The guard matters because onResume can run many times and EventBus throws when a
        // subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onPause() {
        super.onPause()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(sadWorkoutSelected: UpdateEvent.SadWorkoutSelected) {
        // Passes the workout, converted by Utils, to the fragment controller under operation 111.
        fragmentController.performOperation(
            111,
            Utils.convertWorkoutDataToRun(viewModel.workoutData, context)
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(happyWorkoutSelected: UpdateEvent.HappyWorkoutSelected) {
        // The rate dialog opens only while the flag is false or missing. The analytics event is
        // still sent when context is null.
        if (!SharedPrefsManager.getInstance().getBoolean("pref_did_user_rate_app", false)) {
            context?.let { RateAndShareDialog(it).show() }
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_LOAD_RATE_US_POPUP, "")
        }
    }

    private fun setOnClickListener(view: View) {
        view.findViewById<RelativeLayout>(R.id.btn_give_feedback).setOnClickListener {
            onGiveFeedbackClick()
        }
        view.findViewById<CardView>(R.id.btn_share).setOnClickListener {
            onShareButtonClick()
        }
        view.findViewById<RelativeLayout>(R.id.btn_continue).setOnClickListener {
            onContinueClick()
        }
    }

    /**
     * ViewModelProvider returns the instance that already exists for this fragment on later calls,
     * so only the first call's repository and factory arguments take effect.
     */
    fun setUpViewModel(mCauseData: CauseData, mWorkoutData: WorkoutData, workoutType: Int) {
        val thankYouRepository = ThankYouRepository(mWorkoutData, mCauseData, MainApplication.getUserDetails())
        val factory = ThankYouViewModelFactory(
            thankYouRepository,
            workoutType,
            WorkoutSingleton.getInstance(),
            DependencyContainer.getCappingRepository())
        viewModel = ViewModelProvider(this, factory).get(ThankYouViewModel::class.java)
    }


    private fun clearProfileGraphAndCharityOverviewCache(activity: Activity) {
        // If the activity's LoaderManager has loader 100, it is told its content changed so it
        // reloads.
        activity.loaderManager.getLoader<Any>(100)?.onContentChanged()
    }

    private fun sendOnLoadTYScreenEvent() {
        val eventJson = JSONObject()
        eventJson.put("amount", viewModel.impact.value)
        eventJson.put("distance", viewModel.distance)
        eventJson.put("steps", viewModel.steps)
        eventJson.put("duration", viewModel.duration)
        // Amplitude receives amount, distance, steps and duration, while the CleverTap load event
        // gets an empty map.
        amplitudeClient.logEvent("ON_LOAD_TY_SCREEN", eventJson)

        context?.let {
            CleverTap.setUserEvent(it, HashMap(), ClevertapEvent.ON_LOAD_TY_SCREEN)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(shareWorkout: UpdateEvent.ShareWorkout) {
        onShareButtonClick()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(continueThankYouScreen: UpdateEvent.ContinueThankYouScreen) {
        onContinueClick()
    }

    private fun onShareButtonClick() {
        // The container is drawn into a bitmap and saved to get a local URI, which Utils.share
        // sends with the view model's message.
        val bitmap = Utils.getBitmapFromLiveView(sharableContainer)
        val localBitmapUri = Utils.getLocalBitmapUri(bitmap, context)
        Utils.share(context, localBitmapUri, viewModel.shareMsg)

        sendShareEvent()
    }

    private fun sendShareEvent() {
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_SHARE_TY_SCREEN,
            viewModel.workoutDataJson.toString())
        amplitudeClient.logEvent("ON_SHARE_TY_SCREEN")
        val map = HashMap<String, Any>()
        map["amount"] = viewModel.impact.value
        map["distance"] = viewModel.distance
        map["steps"] = viewModel.steps
        map["duration"] = viewModel.duration
        context?.let {
            CleverTap.setUserEvent(it, map, ClevertapEvent.ON_SHARE_TY_SCREEN)
        }
    }

    private fun onContinueClick() {
        // When a provider exists, navigation waits for the ad listener's callNextPage; otherwise
        // the page changes at once. The analytics event is sent in both branches.
        if (MainApplication.interstitialAdProvider != null
            && isAdsAllowed()
            && !doesPreDonationAdShown()) {
            MainApplication.interstitialAdProvider.showInterstitialAd()
        } else {
            goToNextPage()
        }
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CLICK_CONTINUE_SHARE_SCREEN, "")
    }

    /**
     * @return true if any inMobi pre-donation interstitial Ad shown before
     */
    private fun doesPreDonationAdShown(): Boolean {
        // A missing activity, or a host that is not MainActivity, counts as no ad shown.
        val mainActivity = activity as? MainActivity
        return mainActivity != null && mainActivity.doesPreDonationInterstitialAdShown
    }

    /**
     * Also reached from PostWorkoutInMobiAdListener after an ad. Inside MainActivity the user
     * always goes home; elsewhere non-impact workouts go home too and every other workout gets the
     * streak screen.
     */
    override fun goToNextPage() {
        if (activity is MainActivity) {
            openHomeActivityAndFinish()
        } else {
            if (viewModel.isNonImpactWorkout()) {
                openHomeActivityAndFinish()
            } else {
                val frag = StreakFragment.newInstance(
                        Constants.FROM_THANK_YOU_SCREEN_FOR_STREAK,
                        viewModel.isActiveWorkout())
                        fragmentController?.replaceFragment(frag, true)
            }
        }
    }

    private fun openHomeActivityAndFinish() {
        val startAppIntent = Intent(activity as Context, MainActivity::class.java)
        // NEW_TASK with CLEAR_TASK discards the current task's activities, so MainActivity starts
        // as the new root, with the bundle_show_profile extra set.
        startAppIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startAppIntent.putExtra("bundle_show_profile", true)
        startActivity(startAppIntent)
        activity?.finish()
    }


    /**
     * The placeholder constant is compiled as a regex, so any metacharacters in it act as a
     * pattern. If the first name is blank, each match is removed. A message that lacks the
     * placeholder is not returned at all: the result is "Thank You".
     */
    fun replacePlaceHolders(msg: String): String {

        val placeHolderPattern = Constants.SHARE_PLACEHOLDER_FIRST_NAME;
        if (msg.contains(placeHolderPattern)) {
            val newMsg: String
            if (!viewModel.firstName.isBlank()) {
                newMsg = msg.replace(Regex(placeHolderPattern), viewModel.firstName)
            } else {
                newMsg = msg.replace(Regex(placeHolderPattern), "")
            }
            return newMsg
        }
        return "Thank You"
    }


    /**
     * Bridges the ad event listener to any AfterAdShownListener, such as this fragment, by
     * forwarding callNextPage to goToNextPage.
     */
    class PostWorkoutInMobiAdListener(private val afterAdShownListener: AfterAdShownListener)
        : CustomInterstitialAdEventListener() {

        override fun callNextPage() {
            afterAdShownListener.goToNextPage()
        }
    }

}
