/*
 * Shows the badges a user won as grid cells, each joining a count entry to the badge table in the
 * phone's database for its name, type and picture. The host sets seeAchievedBadge after building
 * the adapter, and taps on a cell go through it. With isShareCard set, the repeat counts are left
 * out.
 */
package com.brirovio.share.profile.badges.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brirovio.share.BadgeDao
import com.brirovio.share.R
import com.brirovio.share.core.ShareImageLoader
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.databinding.RvAchievementsRowItemBinding
import com.brirovio.share.profile.badges.SeeAchievedBadge
import com.brirovio.share.profile.badges.model.AchievedBadgeCount

/**
 * The badges a user won, each with its picture, name and how often it was won (the count is left
 * out on the share card). A tap hands the badge to [seeAchievedBadge].
 */
class AchievementsAdapter(
    private val badges: List<AchievedBadgeCount>,
    private val context: Context?,
    private val isShareCard: Boolean
) : RecyclerView.Adapter<AchievementsAdapter.ViewHolder>() {

    /**
     * While null, taps do nothing.
     */
    var seeAchievedBadge: SeeAchievedBadge? = null

    class ViewHolder(val binding: RvAchievementsRowItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(RvAchievementsRowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = badges.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = badges[position]
        // Every bind queries the badge table by id and keeps the first match; an unknown id leaves
        // the name blank and the placeholder image in place.
        val badge = MainApplication.getInstance().dbWrapper.badgeDao.queryBuilder()
            .where(BadgeDao.Properties.BadgeId.eq(item.badgeId)).list().firstOrNull()
        holder.binding.tvAcheivementsTitle.text = badge?.name ?: ""
        // A count of 3 shows "x3"; a count of 1 or less, or any share card, shows nothing.
        holder.binding.tvBadgeCount.text = if (isShareCard || item.count <= 1) "" else "x${item.count}"
        ShareImageLoader.getInstance().loadImage(badge?.imageUrl, holder.binding.ivAchievements,
            context?.let { ContextCompat.getDrawable(it, R.drawable.badge_image) })
        // The badge type is null when the id had no match in the table.
        holder.itemView.setOnClickListener { seeAchievedBadge?.showBadgeDetails(item.badgeId, badge?.type) }
    }
}
