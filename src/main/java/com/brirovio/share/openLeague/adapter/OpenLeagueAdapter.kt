/*
 * Shows a scrollable list of open leagues, one card per league with its banner, name and formatted
 * member count. setData replaces the whole backing list and redraws every row. During bindData
 * each holder stores its row position in the banner image's tag, and the holder's shared click
 * handler reads that tag back to find the league. A banner tap saves the league id to shared
 * preferences, sends an analytics event carrying the league name, and posts an event on the
 * default EventBus so a subscriber can open that league's home screen.
 */
package com.brirovio.share.openLeague.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.ShareImageLoader
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.event.UpdateEvent
import com.brirovio.share.databinding.RvOpenLeagueItemBinding
import com.brirovio.share.network.models.OpenLeague
import com.brirovio.share.utils.Utils

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class OpenLeagueAdapter : RecyclerView.Adapter<OpenLeagueAdapter.OpenLeagueHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 until setData runs; setData keeps the caller's list
     * by reference.
     */
    private var mList: List<OpenLeague> = ArrayList()


    override fun onBindViewHolder(holder: OpenLeagueHolder, position: Int) {
        holder.bindData(mList[position],position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpenLeagueHolder {
        val binding = RvOpenLeagueItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return OpenLeagueHolder(binding)
    }

    override fun getItemCount(): Int = mList.size

    fun setData(openLeagueList: List<OpenLeague>) {
        mList = openLeagueList
        // Every row is rebound, since no per-item difference is worked out.
        notifyDataSetChanged()
    }

    inner class OpenLeagueHolder(val binding: RvOpenLeagueItemBinding) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        override fun onClick(v: View?) {
            // The clicked view's tag holds the adapter position set in bindData
            val position = v?.tag as Int
            // The lookup depends on setData not having swapped the list since the row was bound,
            // so the tag still indexes the same league.
            val leagueNew = mList[position]
            SharedPrefsManager.getInstance().setInt("pref_league_id_from_dynamic_link",leagueNew.id.toInt())
            val eventProps = JSONObject()
            eventProps.put("LEAGUE_NAME", leagueNew.impactLeagueName)
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(
                Events.ON_CLICK_OPEN_LEAGUE_CARD,eventProps.toString())
            // The click ends here: subscribers to ShowOpenLeagueHome decide what screen to show
            // for this league.
            EventBus.getDefault().post(UpdateEvent.ShowOpenLeagueHome(leagueNew))
        }
        fun bindData(data: OpenLeague, position: Int){
            ShareImageLoader.getInstance()
                .loadImage(data.impactLeagueBanner,binding.openLeagueIv)
            // Storing the position lets one listener serve every row; a card bound at position 3
            // gets tag 3, so tapping it opens mList[3].
            binding.openLeagueIv.tag = position;
            binding.openLeagueIv.setOnClickListener(this)
            binding.tvLeagueName.text = data.impactLeagueName
            // The total comes from the OpenLeague model itself and is shown after
            // Utils.formatCommaSeparated.
            val count = data.countAndGetTotalMembers()
            binding.tvCount.text = Utils.formatCommaSeparated(count);
        }
    }
}
