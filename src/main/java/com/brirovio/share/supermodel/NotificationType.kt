/*
 * Declares three notification categories whose toString returns each constant's own name.
 */
package com.brirovio.share.supermodel

enum class NotificationType {
    USER,
    LEAGUE,
    GENERAL;

    /**
     * The exhaustive when gives the same text as the default enum toString, and any new constant
     * needs its own branch here to compile.
     */
    override fun toString(): String {
        return when(this) {
            USER -> "USER"
            LEAGUE -> "LEAGUE"
            GENERAL -> "GENERAL"
        }
    }
}
