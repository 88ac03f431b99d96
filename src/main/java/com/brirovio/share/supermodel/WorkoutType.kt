/*
 * Lists the three workout kinds: indoor active, outdoor active, passive.
 */
package com.brirovio.share.supermodel

enum class WorkoutType { ACTIVE_INDOOR, ACTIVE_OUTDOOR, PASSIVE }
