/*
 * Shows a list of cards as image tiles in a RecyclerView. The adapter picks one layout for all
 * items from location and cardType, and passes a matching width to each ViewHolder. On bind, the
 * holder stores the card and location and draws a random Ad from the card. It then loads that Ad's
 * image and optional stats row, and sets its root size and margins. A tap runs the Ad's click
 * controller and logs the card and ad ids to Google Analytics and CleverTap.
 */
package com.brirovio.share.advertisement.sections

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brirovio.share.R
import com.brirovio.share.advertisement.networkModel.Ad
import com.brirovio.share.advertisement.networkModel.Card
import com.brirovio.share.advertisement.networkModel.CardLocation
import com.brirovio.share.advertisement.utilities.clickController.ClickControllerFactory
import com.brirovio.share.analytics.clevertap.CleverTap
import com.brirovio.share.analytics.clevertap.ClevertapEvent
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.ShareImageLoader
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.cause.CauseDataStore
import com.brirovio.share.home.settings.UnitsManager
import com.brirovio.share.utils.Utils
import org.json.JSONObject
import java.util.HashMap
import java.util.Locale

class SubSectionAdapter(val cards: List<Card>,
                        private val cardType: Int,
                        val activity: FragmentActivity,
                        val location: String)
    : RecyclerView.Adapter<SubSectionAdapter.ViewHolder>() {


    /**
     * viewType is ignored, so every item shares one layout. ABOVE_CAUSE_CARD and BOTH use the
     * full-width marketing rectangle whatever cardType is. Otherwise cardType 1 gives a
     * wrap-content square, 2 or 3 a full-width rectangle, and anything else a blank view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val width: Int
        val layoutResource: Int
        if (location == CardLocation.ABOVE_CAUSE_CARD.cardLocation
                || location == CardLocation.BOTH.cardLocation) {
            layoutResource = R.layout.homescreen_marketing_rectangle_card
            width = ViewGroup.LayoutParams.MATCH_PARENT

        } else {
            when (cardType) {
                1 -> {
                    // SQUARE
                    layoutResource = R.layout.homescreen_event_square_card
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                2, 3 -> {
                    // RECT
                    layoutResource = R.layout.homescreen_event_rectangle_card
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                else -> {
                    layoutResource = R.layout.rv_blank_view
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }
        val rootView = LayoutInflater.from(parent.context).inflate(layoutResource,
                parent, false)
        return ViewHolder(rootView, activity, width)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // loadImage must run first because it stores the location that setMargin branches on.
        holder.loadImage(cards[position], location)
        holder.setMargin(position == itemCount - 1)
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    /**
     * The card, Ad and location are replaced on every bind, so a recycled holder reports clicks
     * for its latest item.
     */
    class ViewHolder(itemView: View, val activity: FragmentActivity, val width: Int) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        var card: Card? = null
        var ad: Ad? = null
        val eventImage: ImageView
        private var subSectionLayout: ConstraintLayout
        private var clickControllerFactory = ClickControllerFactory()
        var location: String? = null

        /**
         * Every layout chosen in onCreateViewHolder is expected to contain event_image and
         * sub_section_layout, since both are looked up into non-null fields.
         */
        init {
            eventImage = itemView.findViewById(R.id.event_image)
            subSectionLayout = itemView.findViewById(R.id.sub_section_layout)

        }

        fun loadImage(card: Card, location: String) {
            this.location = location
            this.card = card
            // A new random Ad is drawn on each bind, so an item rebound after scrolling can show a
            // different ad; card.ad must be non-empty or random() throws.
            ad = getAd(card)
            eventImage.setOnClickListener(this)
            // Only ABOVE_CAUSE_CARD uses smallImage; BOTH and other locations use imageUrl.
            if (location == CardLocation.ABOVE_CAUSE_CARD.cardLocation) {
                ShareImageLoader.getInstance().loadImage(ad!!.smallImage, eventImage)
            } else {
                ShareImageLoader.getInstance().loadImage(ad!!.imageUrl, eventImage)
            }
            // The title becomes the label. The lowercased dataType picks the value: "steps" and
            // "runs" show comma-formatted totals, "impact" shows a currency amount, and anything
            // else hides the row.
            if (!ad!!.title.isNullOrBlank()) {
                val groupOverallStats = itemView.findViewById<Group>(R.id.group_total_stats)
                val tvOverallStatsValue = itemView.findViewById<TextView>(R.id.tv_total_stats_value)
                val tvOverallStatsLabel = itemView.findViewById<TextView>(R.id.tv_total_stats_label)
                groupOverallStats.visibility = View.VISIBLE
                tvOverallStatsLabel.text = ad!!.title
                when (ad!!.dataType.lowercase(Locale.getDefault())) {

                    "steps" -> {
                        tvOverallStatsValue.text = Utils.formatCommaSeparated(CauseDataStore.getInstance().overallSteps)
                    }
                    "runs" -> {
                        tvOverallStatsValue.text = Utils.formatCommaSeparated(CauseDataStore.getInstance().overallRuns)
                    }
                    "impact" ->
                        tvOverallStatsValue.text = UnitsManager.formatRupeeToMyCurrency(CauseDataStore.getInstance().overallImpact)

                    else -> {  groupOverallStats.visibility = View.GONE }

                }
            }

        }

        private fun getAd(card: Card): Ad {
            return card.ad.random()
        }


        /**
         * The payload is a JSON string holding cardId and adId.
         */
        private fun sendGAEvent(cardId: Long, event: Events, adId: Any?) {
            val eventVar = JSONObject();
            eventVar.put("cardId", cardId);
            eventVar.put("adId", adId);

            GoogleAnalyticsEvent.getInstance()
                .sendUserActionEvent(event, eventVar.toString());
        }


        /**
         * Logging happens only when both card and Ad are set, after the click controller has run.
         */
        override fun onClick(view: View?) {
            ad?.let {
                clickControllerFactory.getClickController(it).onClick(activity)
            }
            card?.let { clickedCard ->
                ad?.let {
                    sendGAEvent(clickedCard.id!!, Events.ON_CLICK_SUPER_CARD_IMAGE, it.id)
                    val userMap = HashMap<String, Any>()
                    userMap.put("cardId", clickedCard.id)
                    userMap.put("adId", it.id)
                    CleverTap.setUserEvent(MainApplication.getContext(), userMap, ClevertapEvent.ON_CLICK_SUPER_CARD_IMAGE)
                }
            }
        }

        /**
         * ABOVE_CAUSE_CARD fills its parent with no margins. Other locations use the width chosen
         * at creation, wrap-content height and a 16dp left margin. Only the last item also gets a
         * 16dp right margin.
         */
        fun setMargin(isLastView: Boolean) {
            if (location == CardLocation.ABOVE_CAUSE_CARD.cardLocation) {
                subSectionLayout.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.MATCH_PARENT)
            } else {
                val params = ConstraintLayout.LayoutParams(width,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT)
                params.setMargins(Utils.dpToPx(16), 0, Utils.dpToPx(if (isLastView) 16 else 0), 0)
                subSectionLayout.layoutParams = params

            }

        }
    }
}
