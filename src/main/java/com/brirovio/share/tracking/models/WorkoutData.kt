package com.brirovio.share.tracking.models

/**
 * A finished or ongoing workout as the tracker records it.
 */
interface WorkoutData
