/*
 * Relays a dismissed workout warning to WorkoutService. When the broadcast's action is
 * ACTION_DISMISS and a workout is active, it starts the service with that same action and copies
 * the notification id across. Any other action, or a dismissal while no workout is running, is
 * ignored.
 */
package com.brirovio.share.notification.model

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.brirovio.share.tracking.workout.WorkoutSingleton
import com.brirovio.share.tracking.workout.service.WorkoutService

/**
 * Takes the delete intent of a workout warning (DISMISS with its notification_id): while a workout
 * is recorded, the workout service learns that the user swiped that warning away and does not
 * raise it again for this workout.
 */
class NotificationActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == WorkoutService.ACTION_DISMISS && WorkoutSingleton.getInstance().isWorkoutActive) {
            context.startService(Intent(context, WorkoutService::class.java)
                .setAction(WorkoutService.ACTION_DISMISS)
                .putExtra(WorkoutService.EXTRA_NOTIFICATION_ID, intent.getIntExtra(WorkoutService.EXTRA_NOTIFICATION_ID, -1)))
        }
    }
}
