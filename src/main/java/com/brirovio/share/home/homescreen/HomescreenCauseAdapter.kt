/*
 * A RecyclerView adapter that shows each CauseData in causeList as a cause card on the home
 * screen. onCreateViewHolder inflates a CauseCardV3Binding and wraps it in a ViewHolder, which
 * builds one CauseView from the adapter's league flag, indoor flag and navigation.
 * onBindViewHolder hands that view the item and whether it is the last row. On the first row it
 * may also show the start-workout onboarding overlay. causeList is a public var, and getItemCount
 * and count both read its current size.
 */
package com.brirovio.share.home.homescreen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brirovio.share.analytics.clevertap.CleverTap
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.Constants
import com.brirovio.share.core.base.BaseFragment
import com.brirovio.share.core.cause.model.CauseData
import com.brirovio.share.databinding.CauseCardV3Binding

class HomescreenCauseAdapter(
    var causeList: ArrayList<CauseData>,
    private val userInNonImpactLeague: Boolean,
    val isIndoorEnabled: Boolean,
    val mFragmentNavigation: BaseFragment.FragmentNavigation,
    val activity: FragmentActivity
): RecyclerView.Adapter<HomescreenCauseAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            CauseCardV3Binding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ), userInNonImpactLeague, isIndoorEnabled, mFragmentNavigation
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val causeData = causeList[position]
        // isLastView is true only for the final index: with 3 causes, only position 2 passes true,
        // so CauseView can set a different margin on that card.
        holder.loadData(causeData, causeList.size - 1 == position)

        // For showing overlay on top of start workout button
        if (position == 0 && !OnboardingOverlay.START_WORKOUT_BUTTON.isOverlayUsed()) {
            // The overlay is anchored to this card's btnLetsRun, and its show is followed by an
            // analytics event recording that it loaded.
            OnboardingOverlay.START_WORKOUT_BUTTON.showOverlay(
                activity, holder.causeView.binding.btnLetsRun, false
            )
                .show()
            GoogleAnalyticsEvent.getInstance()
                .sendUserActionEvent(Events.WORKOUT_BTN_OVERLAY_LOAD, "")
        }
    }

    override fun getItemCount(): Int {
        return causeList.size
    }

    /**
     * Gives the same value as getItemCount, read live from causeList.
     */
    val count: Int get() {
        return causeList.size
    }

    class ViewHolder(
        binding: CauseCardV3Binding,
        userInNonImpactLeague: Boolean,
        isIndoorEnabled: Boolean,
        mFragmentNavigation: BaseFragment.FragmentNavigation
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Assigned once in init, so each holder keeps one CauseView tied to its own inflated card
         * for as long as it exists.
         */
        var causeView: CauseView

        init {
            causeView = CauseView(
                binding,
                userInNonImpactLeague,
                Constants.ON_HOME_SCREEN,
                isIndoorEnabled,
                mFragmentNavigation,
                GoogleAnalyticsEvent.getInstance(),
                CleverTap
            )
        }

        fun loadData(causeData: CauseData, isLastView: Boolean) {
            // The margin is set on every bind because recycled holders are reused, and a holder
            // that was once the last row may now sit in the middle.
            causeView.setMargin(isLastView)
            causeView.loadData(causeData)
        }
    }
}
