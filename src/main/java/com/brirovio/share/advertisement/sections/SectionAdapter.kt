/*
 * Binds each CauseMarketingModel in sectionList to one row inflated from homescreen_event_list.
 * Each row has a title and a horizontal RecyclerView filled by a SubSectionAdapter built from that
 * section's cards and card type. The location string decides whether titles show and is passed on
 * to every SubSectionAdapter. Each ViewHolder reports a horizontal-scroll event to two analytics
 * trackers at most once.
 */
package com.brirovio.share.advertisement.sections

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirovio.share.R
import com.brirovio.share.advertisement.networkModel.CardLocation
import com.brirovio.share.advertisement.networkModel.CauseMarketingModel
import com.brirovio.share.analytics.clevertap.CleverTap
import com.brirovio.share.analytics.clevertap.ClevertapEvent
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.application.MainApplication
import timber.log.Timber

class SectionAdapter(
    private val sectionList: ArrayList<CauseMarketingModel>,
    val activity: FragmentActivity,
    val location: String
) : RecyclerView.Adapter<SectionAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.homescreen_event_list, parent, false)
        return ViewHolder(view, activity)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val section = sectionList[position]
        holder.load(section, location)
    }

    override fun getItemCount(): Int {
        return sectionList.size
    }

    class ViewHolder(itemView: View, val activity: FragmentActivity) : RecyclerView.ViewHolder(itemView) {
        /**
         * Kept per holder and never reset. Because RecyclerView reuses holders, once it is set it
         * stays set for any section the holder later shows.
         */
        private var isSuperCardHzScrollLogged = false
        val title: TextView = itemView.findViewById(R.id.title_tv)
        private val eventsRV: RecyclerView = itemView.findViewById(R.id.events_rv)
        init {
            // setOnScrollChangeListener on View exists only from API 23, so on older devices no
            // scroll event is ever logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                eventsRV.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                    if (!isSuperCardHzScrollLogged && eventsRV.scrollState != RecyclerView.SCROLL_STATE_IDLE)
                        logEventHzScroll()
                }
            }
        }

        private fun logEventHzScroll(){
            Timber.v("logEventHzScroll")
            CleverTap.setUserEvent(MainApplication.getContext(), ClevertapEvent.ON_HZ_SCROLL_SUPER_CARD)
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_HZ_SCROLL_SUPER_CARD)
            isSuperCardHzScrollLogged = true
        }
        fun load(causeMarketingModel: CauseMarketingModel, location: String) {
            // Both branches set visibility, so a recycled holder never keeps the title state of
            // its previous section; GONE also frees the title's space.
            if (location == CardLocation.ABOVE_CAUSE_CARD.cardLocation)
                title.visibility = View.GONE
            else {
                title.visibility = View.VISIBLE
                title.text =causeMarketingModel.title
            }
            val cardAdapter = SubSectionAdapter(
                causeMarketingModel.cards,
                causeMarketingModel.cardType,
                activity,
                location
            )
            // A new layout manager and adapter are set on every bind, replacing those of whatever
            // section this holder showed before.
            eventsRV.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            eventsRV.adapter = cardAdapter

        }
    }
}
