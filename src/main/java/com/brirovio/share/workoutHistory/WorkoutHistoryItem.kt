/*
 * Models the rows of a workout history list as a sealed hierarchy: a Header row carrying a date
 * string, and a WorkoutItem row carrying one workout's data. WorkoutItem turns its raw fields into
 * display text and Android string, drawable and color resource ids. getDuration writes
 * durationUnit as a side effect, so callers that show durationUnit must call getDuration first.
 */
package com.brirovio.share.workoutHistory

import com.brirovio.share.R
import com.brirovio.share.core.Constants
import com.brirovio.share.utils.getMyDistanceUnit
import com.brirovio.share.utils.getMyUnitDistanceOneDecimalWithoutLabel
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

sealed class WorkoutHistoryItem {

    data class Header(
        val date: String
    ) : WorkoutHistoryItem()

    /**
     * Serializable lets an item be passed whole, for example in a Bundle. The flags
     * isSyncErrorVisible and isFlagged override the workout type when picking the icon and color.
     */
    data class WorkoutItem(
        val runStartTime: Long,
        internal val isSyncErrorVisible: Boolean,
        internal val isDonated: Boolean,
        internal val isInfoIconVisible: Boolean,
        internal val isFlagged: Boolean,
        private val workoutType: String,
        internal val steps: String,
        internal val distance: Float,
        internal val calories: Int,
        private val duration: Int,
        var durationUnit: String = "min",
        internal val causeRunTitle: String = "",
        internal val causeImage: String,
        internal val runAmount: Int,
        internal val isCapped: Boolean
    ) : WorkoutHistoryItem(), Serializable {

        // Also updates durationUnit to match the returned value
        internal fun getDuration(): String {
            // Integer division drops the remainder, so 125 gives "2" with unit "min", while 45
            // gives "45" with unit "sec".
            return if (duration >= 60) {
                // durationUnit is a var in the primary constructor, so this write also changes the
                // result of equals and hashCode for this item.
                durationUnit = "min"
                "${(duration / 60)}"
            } else {
                durationUnit = "sec"
                "$duration"
            }
        }

        internal fun getCal(): String {
            // Zero or negative calories give an empty string, so no kCal label is shown.
            return if (calories > 0) {
                "$calories kCal"
            } else {
                ""
            }
        }

        internal fun getDistance(): String {
            // The stored distance is multiplied by 1000 before formatting, so a stored 2.5 is
            // passed as 2500.0.
            return getMyUnitDistanceOneDecimalWithoutLabel(distance * 1000.0)
        }

        internal fun getDistanceUnit(): String {
            return getMyDistanceUnit()
        }

        internal fun formattedStartTime(): String {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = runStartTime
            val date = calendar.time
            // Locale.ENGLISH keeps the AM/PM marker in English on any device. The time zone is the
            // device default from Calendar.getInstance, so 14:05 local time gives "02:05 PM".
            val simpleDateFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
            return simpleDateFormat.format(date)
        }

        internal fun formattedStartTimeWithDate(): String {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = runStartTime
            val date = calendar.time
            // The doubled quote in the pattern prints a literal apostrophe before the two-digit
            // year.
            val simpleDateFormat = SimpleDateFormat("dd MMM''yy, hh:mm aa", Locale.ENGLISH)
            return simpleDateFormat.format(date)
        }

        internal fun getWorkoutType(): Int {
            return when {
                // Any type that is not matched falls back to the outdoor label.
                workoutType == "passive" -> {
                    R.string.passive_workout
                }

                workoutType == Constants.TAG_OUTDOOR_WORKOUT -> {
                    R.string.outdoor_workout
                }

                workoutType == Constants.TAG_INDOOR_WORKOUT -> {
                    R.string.indoor_workout
                }

                else -> {
                    R.string.outdoor_workout
                }
            }
        }

        internal fun getWorkoutTypeString(): String {
            return workoutType
        }

        internal fun getWorkoutTypeFigure(): Int {
            return when {
                // Branch order sets precedence: a sync error wins over a flag, and both win over
                // the workout type.
                isSyncErrorVisible -> {
                    R.drawable.ic_no_sync
                }

                isFlagged -> {
                    R.drawable.ic_flag

                }

                workoutType == "passive" -> {
                    R.drawable.ic_workout_passive
                }

                workoutType == Constants.TAG_OUTDOOR_WORKOUT -> {
                    R.drawable.ic_workout_active
                }

                workoutType == Constants.TAG_INDOOR_WORKOUT -> {
                    R.drawable.ic_workout_active
                }

                else -> {
                    R.drawable.ic_workout_active

                }
            }
        }

        internal fun getWorkoutTypeColor(): Int {
            return when {
                isSyncErrorVisible -> {
                    // A sync error and a flag share the same red color. Only the icon tells them
                    // apart.
                    R.color.red_50_F23100
                }

                isFlagged -> {
                    R.color.red_50_F23100

                }

                workoutType == "passive" -> {
                    R.color.orange_50_F28C00
                }

                workoutType == Constants.TAG_OUTDOOR_WORKOUT -> {
                    R.color.blue_50_00C1F2
                }

                workoutType == Constants.TAG_INDOOR_WORKOUT -> {
                    R.color.green_2_50_24DA79
                }

                else -> {
                    R.color.blue_50_00C1F2
                }
            }
        }
    }
}
