/*
 * Binds one cause to a card layout and handles the card's taps and long presses. loadData stores
 * the cause and calls render, which picks a layout by screen, league and completion state, fills
 * the texts, progress bar and image, and wires the click listeners. A tap on the start button
 * posts a workout-mode dialog, start-workout or donate event over EventBus and sends analytics. A
 * long press flips the saved default workout mode. The workout mode, long-press count and dialog
 * show count live in SharedPrefsManager, so they persist across cards and screens.
 */
package com.brirovio.share.home.homescreen

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.brirovio.share.R
import com.brirovio.share.analytics.amplitude.Amplitude
import com.brirovio.share.analytics.clevertap.CleverTap
import com.brirovio.share.analytics.clevertap.ClevertapEvent
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.Constants
import com.brirovio.share.core.ShareImageLoader
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.base.BaseFragment
import com.brirovio.share.core.cause.CauseDataStore
import com.brirovio.share.core.cause.model.CauseData
import com.brirovio.share.core.event.UpdateEvent
import com.brirovio.share.databinding.CauseCardV3Binding
import com.brirovio.share.home.settings.UnitsManager
import com.brirovio.share.network.NetworkUtils
import com.brirovio.share.passive.SendPassiveGAEvents
import com.brirovio.share.utils.Utils
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * onScreen selects home, donation or other behaviour. userInNonImpactLeague swaps money figures
 * for distance and removes the card tap. isIndoorEnabled decides whether the long press and the
 * indoor option exist.
 */
class CauseView(
    val binding: CauseCardV3Binding,
    private val userInNonImpactLeague: Boolean,
    private val onScreen: Int,
    private val isIndoorEnabled: Boolean,
    private val mFragmentNavigation: BaseFragment.FragmentNavigation,
    private val gaEvent: GoogleAnalyticsEvent,
    private val ctEvent: CleverTap

) : View.OnClickListener {

    /**
     * Set by loadData and read by render, onClick and the helpers, so calling them before loadData
     * throws UninitializedPropertyAccessException.
     */
    lateinit var causeData: CauseData

    /**
     * Attached only when indoor is enabled and the cause is not completed. It counts and vibrates,
     * flips the stored mode, then reports the new mode and asks listeners to refresh the button.
     * Returning true consumes the gesture, so no normal click follows.
     */
    private val runButtonLongClickListener = View.OnLongClickListener {
        addLongPressCount()
        setDefaultWorkoutMode()
        sendUserLongPressEvent()

        EventBus.getDefault().post(
                    UpdateEvent.SetLetsGoBtnTextAndColor()
                )
        true
    }

    /**
     * Runs after the mode flip, so the logged workout_mode is the newly selected one.
     */
    private fun sendUserLongPressEvent() {
        val jsonObject = JSONObject()
        jsonObject.put("workout_mode", getWorkoutMode())
        gaEvent.sendUserActionEvent(
            Events.CAUSE_CARD_WORKOUT_BTN_LONG_PRESS,
            jsonObject.toString()
        )
    }

    /**
     * Any stored value other than OUTDOOR_WORKOUT reports "indoor".
     */
    private fun getWorkoutMode(): String {
        return if (SharedPrefsManager.getInstance().getInt("default_workout_mode") == Constants.OUTDOOR_WORKOUT) {
            "outdoor"
        } else {
            "indoor"
        }

    }

    /**
     * Keeps a running total of long presses, starting from 0 when unset. onClick uses this total
     * to decide whether the workout-mode dialog is still forced.
     */
    private fun addLongPressCount() {
        val count = SharedPrefsManager.getInstance()
            .getInt("pref_no_of_long_press", 0) + 1

        SharedPrefsManager.getInstance().setInt(
            "pref_no_of_long_press", count
        )
        vibrate()
    }

    private fun vibrate() {
        val vibrator =
            binding.root.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // Vibrate for 300 milliseconds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            //deprecated in API 26
            vibrator.vibrate(300)
        }
    }

    /**
     * Toggles between the two modes. Any value that is not outdoor, whether indoor or unknown,
     * becomes outdoor.
     */
    private fun setDefaultWorkoutMode() {
        if (SharedPrefsManager.getInstance().getInt("default_workout_mode") == Constants.OUTDOOR_WORKOUT) {
            SharedPrefsManager.getInstance().setInt("default_workout_mode", Constants.INDOOR_WORKOUT)
        } else {
            SharedPrefsManager.getInstance().setInt("default_workout_mode", Constants.OUTDOOR_WORKOUT)
        }
    }

    /**
     * Replaces the card's layout params with fresh wrap-content ones. Every card gets 16 dp at the
     * start, and only the last card also gets 16 dp at the end, so a row of three cards has a
     * trailing gap only after the third.
     */
    fun setMargin(isLastView: Boolean) {
        val params = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val endMargin = if (isLastView) {
            16
        } else {
            0
        }

        params.setMargins(Utils.dpToPx(16), 0, Utils.dpToPx(endMargin), 0)

        binding.causeConstraintLayout.layoutParams = params
    }

    /**
     * render must come after the assignment because it reads causeData. The progress bar is
     * disabled last, so it still shows but can't be dragged or focused.
     */
    fun loadData(causeData: CauseData) {
        this.causeData = causeData
        render()
        removeSeekbarClick()
    }

    private fun removeSeekbarClick() {
        binding.causeProgressBar.isClickable = false
        binding.causeProgressBar.isFocusable = false
        binding.causeProgressBar.isEnabled = false
    }

    /**
     * On the home screen in an impact league, a completed cause shows only the completed image,
     * without title or figures. An open cause gets the full card and the long press, and a cause
     * with id -1 skips button setup. Non-impact leagues and other screens get the full card.
     */
    fun render() {
        if (onScreen == Constants.ON_HOME_SCREEN) {
            if (userInNonImpactLeague) {
                renderCardContainer()
            } else {
                if (causeData.isCompleted) {
                    renderCauseCompletedImage()
                } else {
                    renderCardContainer()
                }

                if (!causeData.isCompleted) {
                    setRunBtnLongPress()
                }

                if (causeData.id != -1L) {
                    setLetsRunButton(causeData.isCompleted)
                }
            }
        } else {
            renderCardContainer()
        }

        // Listeners are set before the non-impact check so that the check can strip the card tap
        // afterwards. Reversing the order would leave the card clickable.
        setOnClickListener()
        removeClickOfCardForNonImpactLeague()
    }

    private fun setOnClickListener() {
        binding.btnLetsRun.setOnClickListener(this)
        binding.causeConstraintLayout.setOnClickListener(this)
    }

    private fun renderCardContainer() {
        binding.causeTitle.text = causeData.title

        // The sponsor line depends on the executor type, compared case-insensitively with "ngo".
        // NGO executors show the partner NGO with the sponsor's name, and others show the partner
        // company. With no executor, the text is left as it was.
        causeData.executor?.run {
            if (this.type.equals("ngo", true)) {
                binding.causeSponsor.text =
                    String.format(
                        MainApplication.getContext().getString(R.string.sponsor_text_1),
                        this.partnerNgo,
                        causeData.sponsor?.name
                    )

            } else {
                binding.causeSponsor.text =
                    String.format(
                        MainApplication.getContext().getString(R.string.sponsor_text_2),
                        this.partnerCompany
                    )
            }
        }


        // Non-impact leagues show distance instead of money. distanceCovered is multiplied by 1000
        // before UnitsManager formats it in the user's unit.
        if (userInNonImpactLeague) {
            binding.tvAmountRaised.text = (UnitsManager.formatToMyDistanceUnitRoundedOffValue((causeData.distanceCovered * 1000).toFloat())).toString()
            binding.tvTargetAmount.text = String.format(
                MainApplication.getContext().getString(R.string.distance_covered_cause_card_label),
                UnitsManager.getDistanceLabel()
            )

        } else {
            // A league flagged by this MainApplication check shows the workout total instead of
            // money and keeps the bar at 0.
            if (MainApplication.isAccentureLeague()) {

                binding.tvAmountRaised.text = causeData.totalRuns.toString()
                binding.tvTargetAmount.text =
                    MainApplication.getContext().getString(R.string.total_workouts)
                binding.causeProgressBar.setProgress(0)
            } else {

                var targetAmount = causeData.targetAmount
                val amountRaised = causeData.amountRaised

                binding.tvAmountRaised.text = UnitsManager.formatRupeeToMyCurrency(amountRaised.toLong())
                binding.tvTargetAmount.text = String.format(
                    MainApplication.getContext().getString(R.string.target_amount),
                    UnitsManager.formatRupeeToMyCurrency(targetAmount.toLong())
                )

                // The percentage of the target raised is clamped to 100 for over-funded causes. A
                // target of 0 or less gives 0 rather than dividing by it.
                var progress =
                    if (targetAmount > 0) ((amountRaised / targetAmount) * 100).toInt() else 0
                if (progress > 100) {
                    progress = 100
                }
                binding.causeProgressBar.progress = progress
            }
        }


        val participantCount = causeData.totalEngagedUsers
        binding.tvImpactChangemakers.text = Utils.formatCommaSeparated(participantCount)
        ShareImageLoader.getInstance().loadImage(causeData.imageUrl, binding.causeImage)
        setNonImpactCard()

        // Visibility is set here by screen. For home cards, setLetsRunButton may override it
        // afterwards.
        if (onScreen == Constants.ON_HOME_SCREEN) {
            binding.btnLetsRun.visibility = View.VISIBLE
        } else {
            binding.btnLetsRun.visibility = View.GONE
        }
    }

    /**
     * Loads only the completed image into ivCompletedCard. No other card field is filled on this
     * path.
     */
    private fun renderCauseCompletedImage() {

        ShareImageLoader.getInstance().loadImage(causeData.causeCompletedImage,
                binding.ivCompletedCard)

    }

    /**
     * Without indoor mode there is nothing to toggle, so no long-press listener is attached.
     */
    private fun setRunBtnLongPress() {
        if (!isIndoorEnabled) {
            return
        }

        binding.btnLetsRun.setOnLongClickListener(runButtonLongClickListener)
    }

    /**
     * Completed causes hide the button with INVISIBLE, so it keeps its space in the layout.
     */
    private fun setLetsRunButton(completed: Boolean) {

        if(completed){
            binding.btnLetsRun.visibility = View.INVISIBLE
        } else {
            binding.btnLetsRun.visibility = View.VISIBLE
            setLetsGoButtonTextAndColor()
        }
    }

    private fun removeClickOfCardForNonImpactLeague() {
        if (userInNonImpactLeague) {
            binding.causeConstraintLayout.setOnClickListener(null)
        }
    }

    private fun setLetsGoButtonTextAndColor() {
        if (onScreen == Constants.ON_HOME_SCREEN) {
            // The text is cleared first, so branches that set only a tint leave the button blank.
            binding.btnLetsRun.text = ""

            if(userInNonImpactLeague){
                binding.btnLetsRun.backgroundTintList = ContextCompat.getColorStateList(
                    MainApplication.getContext(),
                    R.color.non_impact_button
                )

            } else if (!causeData.isCompleted && isIndoorEnabled) {
                // The mode defaults to indoor when nothing is stored. Unknown values fall through
                // to the outdoor look.
                val mode =
                    SharedPrefsManager.getInstance().getInt(
                        "default_workout_mode",
                        Constants.INDOOR_WORKOUT
                    )
                if (mode == Constants.OUTDOOR_WORKOUT) {
                    binding.btnLetsRun.backgroundTintList = ContextCompat.getColorStateList(
                            MainApplication.getContext(),
                            R.color.bright_sky_blue
                        )
                    binding.btnLetsRun.text =
                        MainApplication.getContext().getString(R.string.start_outdoor)
                } else if (mode == Constants.INDOOR_WORKOUT) {
                    binding.btnLetsRun.backgroundTintList = ContextCompat.getColorStateList(
                            MainApplication.getContext(),
                            R.color.indoor_green
                        )
                    binding.btnLetsRun.text =
                        MainApplication.getContext().getString(R.string.start_indoor)
                } else {
                    binding.btnLetsRun.backgroundTintList = ContextCompat.getColorStateList(
                            MainApplication.getContext(),
                            R.color.bright_sky_blue
                        )
                    binding.btnLetsRun.text =
                        MainApplication.getContext().getString(R.string.start_outdoor)
                }
            } else  if (!causeData.isCompleted) {

                // With indoor disabled, the stored mode is forced to outdoor. The workout_type
                // later sent by sendUserClickEvent then matches the outdoor label shown.
                SharedPrefsManager.getInstance().setInt(
                    "default_workout_mode",
                    Constants.OUTDOOR_WORKOUT
                )

                binding.btnLetsRun.backgroundTintList = ContextCompat.getColorStateList(
                        MainApplication.getContext(),
                        R.color.bright_sky_blue
                    )
                binding.btnLetsRun.text =
                    MainApplication.getContext().getString(R.string.start_outdoor)
            }
            else {

                binding.btnLetsRun.backgroundTintList = ContextCompat.getColorStateList(
                        MainApplication.getContext(),
                        R.color.bright_sky_blue
                    )
                binding.btnLetsRun.text =
                    MainApplication.getContext().getString(R.string.start_outdoor)
            }
        } else if (onScreen == Constants.ON_DONATION_SCREEN) {
            binding.btnLetsRun.backgroundTintList = ContextCompat.getColorStateList(
                MainApplication.getContext(),
                R.color.orange_50_F28C00
            )
        } else {
            binding.btnLetsRun.backgroundTintList = ContextCompat.getColorStateList(
                MainApplication.getContext(),
                R.color.bright_sky_blue
            )
        }
    }

    override fun onClick(v: View) {
        // The analytics payload is built once for both targets. A JSONException is only printed,
        // and the remaining steps still run.
        val causeJsonObject = JSONObject()
        try {
            causeJsonObject.put("CAUSE_TITLE", causeData.title)
            causeJsonObject.put("CAUSE_IS_COMPLETED", causeData.isCompleted)
            causeJsonObject.put("FROM", "HOMESCREEN")

        } catch (exp: JSONException) {
            exp.printStackTrace()
        }

        when (v.id) {
            R.id.btn_lets_run -> {
                if (onScreen == Constants.ON_HOME_SCREEN) {
                    // Every home tap registers the cause with CauseDataStore first, whichever
                    // event follows.
                    CauseDataStore.getInstance().registerCauseSelection(causeData)
                    val isDoNotShowAgain = SharedPrefsManager.getInstance().getBoolean(
                        "pref_workout_mode_checkbox",false
                    )

                    val longPressCount =  SharedPrefsManager.getInstance().getInt(
                        "pref_no_of_long_press"
                    )

                    // True when the user has never long-pressed. It forces the dialog even after
                    // three showings.
                    var doNotShowDialog = false
                    if ( longPressCount < 1) {
                        doNotShowDialog = true
                    }

                    val dialogCount = SharedPrefsManager.getInstance().getInt(
                        "pref_no_of_workout_mode_dialog_show_count")

                    // Non-impact users without indoor start right away. Otherwise, unless the
                    // do-not-show-again box is ticked, the dialog appears while it has been shown
                    // fewer than 3 times or no long press was ever made. Example: dialogCount 5
                    // with longPressCount 2 starts directly; dialogCount 5 with longPressCount 0
                    // shows the dialog and stores 6.
                    if (!isIndoorEnabled && userInNonImpactLeague) {
                        EventBus.getDefault().post(UpdateEvent.StartWorkoutAccToMode(causeData))

                    } else if (!isDoNotShowAgain) {

                        if (dialogCount < 3 || doNotShowDialog) {
                            EventBus.getDefault()
                                .post(UpdateEvent.ShowWorkoutDialog(causeData))
                            SharedPrefsManager.getInstance().setInt(
                                "pref_no_of_workout_mode_dialog_show_count",
                                dialogCount + 1
                            )
                        } else {
                            EventBus.getDefault().post(UpdateEvent.StartWorkoutAccToMode(causeData))
                        }
                    } else {
                        EventBus.getDefault().post(UpdateEvent.StartWorkoutAccToMode(causeData))

                    }

                    sendUserClickEvent(causeJsonObject)
                } else if (onScreen == Constants.ON_DONATION_SCREEN) {
                    Timber.tag("StepDonationFlow").d("ON_CLICK_DONATE_BUTTON")
                    SendPassiveGAEvents(causeData).onClickDonateButton("CauseSwipeFragment")

                    // Donation needs connectivity. An offline tap only shows a toast and posts
                    // nothing.
                    if (NetworkUtils.isNetworkConnected(MainApplication.getContext())) {
                        Timber.tag("StepDonationFlow").v("donateSteps()")

                        // Store the updated causeData in shared pref
                        saveCauseDataToSharedPref()

                        EventBus.getDefault().post(UpdateEvent.OnDonateSteps(causeData))
                    } else {
                        MainApplication.showToast(
                            MainApplication.getContext().getString(R.string.connect_to_internet)
                        )
                    }

                }
            }

            // Non-impact cards don't reach this branch after render, because render removes their
            // card listener.
            R.id.cause_constraint_layout -> {
                showCauseInfoFragment()
                gaEvent.sendUserActionEvent(
                    Events.CAUSE_CARD_CLICK,
                    causeJsonObject.toString())
            }
            else -> {
            }
        }
    }

    /**
     * Reports the start tap to Google Analytics, Amplitude and CleverTap. workout_type is the
     * stored mode as an integer, defaulting to indoor, and a null title becomes an empty name.
     */
    private fun sendUserClickEvent(causeJsonObject: JSONObject) {
        gaEvent.sendUserActionEvent(
            Events.LETS_GO_ON_CARD_CLICK,
            causeJsonObject.toString()
        )

        Amplitude.client.logEvent("ON_CLICK_START_WORKOUT")

        val clevertapProps = HashMap<String, Any>()
        clevertapProps["cause_id"] = causeData.id
        clevertapProps["cause_name"] = causeData.title ?: ""
        clevertapProps["workout_type"] = SharedPrefsManager.getInstance().getInt(
            "default_workout_mode", Constants.INDOOR_WORKOUT
        )
        clevertapProps["screen_name"] = "Home screen"

        ctEvent.setUserEvent(
            MainApplication.getContext(), clevertapProps, ClevertapEvent.ON_CLICK_START_WORKOUT
        )
    }

    private fun showCauseInfoFragment() {
        mFragmentNavigation.pushFragment(
            CauseInfoFragment.getInstance(causeData)
        )
    }

    /**
     * Serialises causeData to JSON under "perf_cause_data", so any reader must use that exact key.
     */
    private fun saveCauseDataToSharedPref() {
        SharedPrefsManager.getInstance().setString("perf_cause_data",
            Utils.createJSONStringFromObject(causeData))
    }

    /**
     * For non-impact leagues, hides the progress bar and sets the target label to the distance
     * label. Other cards are left unchanged.
     */
    private fun setNonImpactCard() {
        if (userInNonImpactLeague) {
            binding.causeProgressBar.visibility = View.GONE
            binding.tvTargetAmount.text = String.format(
                MainApplication.getContext().getString(R.string.distance_covered_cause_card_label),
                UnitsManager.getDistanceLabel())
        }
    }
}
