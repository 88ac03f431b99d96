/*
 * Fills the rows for the causes of a single category, each showing its picture, title, amount and
 * a description made from distance and run count. The rows come from the category's causeStats,
 * read once when the adapter is built, so a changed category needs a new adapter. Rows are
 * inflated with the adapter's own context rather than the parent's.
 */
package com.brirovio.share.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirovio.share.R
import com.brirovio.share.core.ShareImageLoader
import com.brirovio.share.databinding.RvCharityOverviewRowItemBinding
import com.brirovio.share.home.settings.UnitsManager
import com.brirovio.share.profile.model.CategoryStats

/** The causes of one category the user gave to: picture, name, amount raised, distance and runs. */
class CharityCauseDetailsAdapter(private val context: Context, categoryStats: CategoryStats) :
    RecyclerView.Adapter<CharityCauseDetailsAdapter.Holder>() {

    private val causes = categoryStats.causeStats

    class Holder(val row: RvCharityOverviewRowItemBinding) : RecyclerView.ViewHolder(row.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(RvCharityOverviewRowItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = causes.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val cause = causes[position]
        holder.row.tvCauseName.text = cause.causeTitle
        holder.row.tvCharityAmount.text = UnitsManager.formatRupeeToMyCurrency(cause.amountRaised.toLong())
        // The distance is scaled by 1000 before the one-decimal formatter (2.5 is passed as
        // 2500.0); the template receives distance, unit label and run count in that order.
        holder.row.tvCauseDescription.text = context.getString(R.string.charity_cause_description,
            UnitsManager.formatToMyDistanceUnitWithOneDecimal((cause.distanceCovered * 1000).toFloat()),
            UnitsManager.getDistanceLabel(), cause.totalRuns)
        ShareImageLoader.getInstance().loadImage(cause.causeImage, holder.row.ivCause)
    }
}
