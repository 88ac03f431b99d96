/*
 * Shows a list of date headers and workout rows in a RecyclerView, picking a header or row holder
 * for each position from the item's subtype. Items arrive through the constructor or setData,
 * which swaps in the whole list and redraws every row. Each workout row fills its image, type
 * badge, cause text, time, amount, distance, steps and calories, and applies strike-through when
 * flagged. Taps become ViewEvents passed to the caller's clickListener. When fromWorkoutHistory is
 * false, rows show the date with the time and use smaller images and text.
 */
package com.brirovio.share.workoutHistory

import android.content.res.ColorStateList
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brirovio.share.R
import com.brirovio.share.core.ShareImageLoader
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.databinding.RvRecentWorkoutItemBinding
import com.brirovio.share.databinding.WorkoutHistoryHeaderItemBinding
import com.brirovio.share.home.settings.UnitsManager
import com.brirovio.share.utils.Utils

class WorkoutHistoryAdapter(private var dataSet: List<WorkoutHistoryItem> = listOf(), private val clickListener: (ViewEvents) -> Unit, private val fromWorkoutHistory: Boolean = true): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type codes: getItemViewType maps each item subtype to one of these, and
     * onCreateViewHolder reads them back.
     */
    private val header = 1
    private val workoutItem = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        // Any code other than header gets a workout row holder.
        if (viewType == header){
            val binding = WorkoutHistoryHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder = HeaderViewHolder(binding)
        } else {
            val binding = RvRecentWorkoutItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder = ItemViewHolder(binding, clickListener, fromWorkoutHistory)
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder was created for the view type of the same position, so the item at that
        // position has the subtype the holder's cast expects.
        when(holder){
            is HeaderViewHolder -> holder.bindData(dataSet[position])
            is ItemViewHolder -> holder.bindData(dataSet[position])
        }
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    override fun getItemViewType(position: Int): Int {
        return when(dataSet[position]){
            is WorkoutHistoryItem.Header -> header
            is WorkoutHistoryItem.WorkoutItem -> workoutItem
        }
    }

    /**
     * The adapter keeps the given list itself, and notifyDataSetChanged rebinds every visible row
     * without comparing old and new items.
     */
    fun setData(newDataSet: List<WorkoutHistoryItem>){
        dataSet = newDataSet
        notifyDataSetChanged()
    }

    class HeaderViewHolder(private val binding: WorkoutHistoryHeaderItemBinding): RecyclerView.ViewHolder(binding.root){
        fun bindData(item: WorkoutHistoryItem){
            // The cast throws if a workout item reaches this holder; onBindViewHolder sends only
            // headers here.
            bindData(item as WorkoutHistoryItem.Header)
        }

        private fun bindData(item: WorkoutHistoryItem.Header){
            binding.tvWorkoutDate.text = item.date
        }
    }

    class ItemViewHolder(private val binding: RvRecentWorkoutItemBinding, private val clickListener: (ViewEvents) -> Unit, private val fromWorkoutHistory: Boolean): RecyclerView.ViewHolder(binding.root){
        fun bindData(item: WorkoutHistoryItem){
            // Same guard as the header holder: only workout items may reach this cast.
            bindData(item as WorkoutHistoryItem.WorkoutItem)
        }

        private fun bindData(item: WorkoutHistoryItem.WorkoutItem){

            setWorkoutImage(item)

            setWorkoutTypeImage(item)

            setWorkoutTypeText(item)

            // Rows in the history list show only the start time, while other lists add the date.
            if (fromWorkoutHistory) binding.tvWorkoutTime.text = item.formattedStartTime() else binding.tvWorkoutTime.text = item.formattedStartTimeWithDate()

            setWorkoutDistanceAndSteps(item)

            binding.tvWorkoutCalValue.text = item.getCal()

            setFlagged(item)

            // The listener is set again on each bind, so a recycled row reports its current item
            // and not the one it showed before.
            binding.workoutContainer.setOnClickListener {
                handleItemClick(item)
            }

            // A release over the end drawable (the warning icon) reports a capped run
            binding.tvWorkoutAmount.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP){
                    // event.x is measured from the view's left edge, and width minus
                    // totalPaddingEnd is where the end padding and drawable begin. For example,
                    // with width 300 and totalPaddingEnd 60, a release at x 240 or more sends
                    // CappedBtnClicked.
                    if(event.x >= (binding.tvWorkoutAmount.width - binding.tvWorkoutAmount.totalPaddingEnd)) {
                        clickListener(ViewEvents.CappedBtnClicked)
                    }
                }
                // Returning true consumes every touch on the amount text, so those touches never
                // reach the row container's click handler.
                true
            }

            setSizes()
        }

        private fun setSizes() {
            // fromWorkoutHistory is fixed for the whole adapter, so each holder either always
            // shrinks or never does, and no branch to restore sizes is needed.
            if (!fromWorkoutHistory){
                binding.ivRecentWorkout.layoutParams.width = Utils.dpToPx(50)
                binding.ivRecentWorkout.layoutParams.height = Utils.dpToPx(50)

                binding.ivRecentWorkoutType.layoutParams.width = Utils.dpToPx(20)
                binding.ivRecentWorkoutType.layoutParams.height = Utils.dpToPx(20)

                binding.tvWorkoutTime.textSize = 10F
                binding.tvWorkoutDistanceAndDuration.textSize = 12F
                binding.tvWorkoutAmount.textSize = 12F
                binding.tvWorkoutStepsValue.textSize = 12F
                binding.tvWorkoutCalValue.textSize = 12F
            }
        }

        private fun setWorkoutDistanceAndSteps(item: WorkoutHistoryItem.WorkoutItem){
            // A zero amount shows a dash, and any other amount is formatted as currency by
            // UnitsManager.
            if (item.runAmount == 0) {
                binding.tvWorkoutAmount.text = "-"
            } else {
                binding.tvWorkoutAmount.text =
                    UnitsManager.formatRupeeToMyCurrency(item.runAmount.toLong())
            }
            // Resource id 0 means no drawable, which clears a warning icon left on a recycled row.
            val compoundDrawable = if(item.isCapped) R.drawable.ic_warning else 0

            binding.tvWorkoutAmount.setCompoundDrawablesWithIntrinsicBounds(0,0,compoundDrawable,0)

            // The branch depends on the string resource id the item returns. For any other id, the
            // distance and steps texts keep whatever the previous bind set.
            when(item.getWorkoutType()){
                R.string.outdoor_workout -> {
                    binding.tvWorkoutDistanceAndDuration.text =
                        String.format(
                            MainApplication.getContext()
                                .getString(R.string.distance_n_time_workout_item),
                            item.getDistance(),
                            UnitsManager.getDistanceLabel(),
                            item.getDuration(),
                            item.durationUnit
                        )
                    binding.tvWorkoutStepsValue.text = String.format("%1s steps", item.steps)
                }

                // Indoor rows swap the two fields: the steps count goes in the main line with the
                // duration, and the distance moves to the secondary field.
                R.string.indoor_workout -> {
                    binding.tvWorkoutDistanceAndDuration.text =
                        String.format(
                            MainApplication.getContext()
                                .getString(R.string.distance_n_time_workout_item),
                            item.steps,
                            "steps",
                            item.getDuration(),
                            item.durationUnit
                        )
                    binding.tvWorkoutStepsValue.text = String.format(
                        "%1s %2s",
                        item.getDistance(),
                        UnitsManager.getDistanceLabel()
                    )
                }

                // Passive rows show only the steps in the main line, with no duration, and the
                // distance in the secondary field.
                R.string.passive_workout -> {
                    binding.tvWorkoutDistanceAndDuration.text =
                        String.format("%1s %1s", item.steps, "steps")
                    binding.tvWorkoutStepsValue.text = String.format(
                        "%1s %2s",
                        item.getDistance(),
                        UnitsManager.getDistanceLabel()
                    )
                }
            }
        }

        /**
         * Checks run in order: info icon, then not donated, then flagged, then normal. Only the
         * first two replace causeRunTitle, and every branch sets color and drawable so recycled
         * rows lose earlier styling.
         */
        private fun setWorkoutTypeText(item: WorkoutHistoryItem.WorkoutItem){
            binding.tvCauseName.text = item.causeRunTitle

            // A TextView scrolls a marquee ellipsis only while selected.
            binding.tvCauseName.isSelected = true

            if (item.isInfoIconVisible) {
                binding.tvCauseName.text = MainApplication.getContext().getString(R.string.undonated_steps)
                binding.tvCauseName.setTextColor(ContextCompat.getColor(MainApplication.getContext(),R.color.gray_30_3B4345))
                binding.tvCauseName.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_i_icon,0)
            } else if (!item.isDonated) {
                binding.tvCauseName.text = MainApplication.getContext().getString(R.string.passive_workout_history_CTA)
                binding.tvCauseName.setTextColor(ContextCompat.getColor(MainApplication.getContext(), R.color.orange_50_F28C00))
                binding.tvCauseName.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
            }  else if (item.isFlagged){
                binding.tvCauseName.setTextColor(ContextCompat.getColor(MainApplication.getContext(), R.color.gray_60_919DA1))
                binding.tvCauseName.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
            } else {
                binding.tvCauseName.setTextColor(ContextCompat.getColor(MainApplication.getContext(), R.color.gray_30_3B4345))
                binding.tvCauseName.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
            }
        }

        /**
         * Uses the same order as the cause text for its first two cases. Every other item, flagged
         * or not, shows the cause image.
         */
        private fun setWorkoutImage(item: WorkoutHistoryItem.WorkoutItem){
            if (item.isInfoIconVisible) {
                binding.ivRecentWorkout.scaleType = ImageView.ScaleType.CENTER_INSIDE
                binding.ivRecentWorkout.setImageResource(R.drawable.ic_face)
                // Clears the tint so the face icon keeps its own colors after a recycled row
                // showed the orange donate hand.
                binding.ivRecentWorkout.imageTintList = null
                binding.ivRecentWorkout.setBackgroundColor(ContextCompat.getColor(MainApplication.getContext(), R.color.red_100_FEEBE6))
            } else if (!item.isDonated) {
                binding.ivRecentWorkout.scaleType = ImageView.ScaleType.CENTER_INSIDE
                binding.ivRecentWorkout.setImageResource(R.drawable.ic_donate_steps_hand)
                binding.ivRecentWorkout.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(MainApplication.getContext(), R.color.orange_50_F28C00))
                binding.ivRecentWorkout.setBackgroundColor(ContextCompat.getColor(MainApplication.getContext(), R.color.orange_100_FEF4E6))
            } else {
                // Set cause image
                binding.ivRecentWorkout.scaleType = ImageView.ScaleType.CENTER_CROP
                ShareImageLoader.getInstance().loadImage(item.causeImage, binding.ivRecentWorkout)
                // Clears the tint after the image is requested, because a recycled row may still
                // carry the orange donate tint.
                binding.ivRecentWorkout.imageTintList = null
            }
        }

        private fun setWorkoutTypeImage(item: WorkoutHistoryItem.WorkoutItem){
            // Both the badge color and the figure come from the item, so every bind overwrites the
            // previous row's badge.
            binding.ivRecentWorkoutType.setBackgroundColor(ContextCompat.getColor(MainApplication.getContext(), item.getWorkoutTypeColor()))
            binding.ivRecentWorkoutType.setImageResource(item.getWorkoutTypeFigure())
        }

        private fun setFlagged(item: WorkoutHistoryItem.WorkoutItem){
            if (item.isFlagged) {
                // Assigning paintFlags replaces the whole flag set instead of adding to it.
                binding.tvWorkoutDistanceAndDuration.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                binding.tvWorkoutAmount.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                binding.tvWorkoutStepsValue.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                binding.tvWorkoutCalValue.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                // Zero clears strike-through left over from a flagged item when the view is
                // recycled.
                binding.tvWorkoutDistanceAndDuration.paintFlags = 0
                binding.tvWorkoutAmount.paintFlags = 0
                binding.tvWorkoutStepsValue.paintFlags = 0
                binding.tvWorkoutCalValue.paintFlags = 0
            }
        }

        /**
         * The first matching case wins, so a flagged item that is also not donated sends
         * FlaggedWorkoutClicked, not DonateBtnClicked. This order differs from the display order:
         * an item with the info icon that is also flagged shows the undonated-steps text, but a
         * tap reports FlaggedWorkoutClicked.
         */
        private fun handleItemClick(item: WorkoutHistoryItem.WorkoutItem) {
            when{
                item.isFlagged -> clickListener(ViewEvents.FlaggedWorkoutClicked)
                item.isSyncErrorVisible -> clickListener(ViewEvents.SyncErrorBtnClicked)
                item.isInfoIconVisible -> clickListener(ViewEvents.InfoBtnClicked)
                !item.isDonated -> clickListener(ViewEvents.DonateBtnClicked)
                else -> clickListener(ViewEvents.WorkoutClicked(item))
            }
        }

    }
}
