/*
 * Two public mutable flags with no logic; nothing here stops both from being true at once.
 */
package com.brirovio.share.tracking.activityrecognition

/**
 * What the user is doing now, as the workout service last learnt it (SpikeVigilance picks its
 * speed limit from it). No activity recognition client feeds it, so both stay false until one does.
 */
class ActivityDetector {
    var isIsInVehicle = false
    var isOnFoot = false
}
