/*
 * Three notification kinds, where toString gives each constant's own name as text.
 */
package com.brirovio.network.remotes.notificationCenter

enum class NotificationType {
    USER,
    LEAGUE,
    GENERAL;

    override fun toString(): String = when (this) {
        USER -> "USER"
        LEAGUE -> "LEAGUE"
        GENERAL -> "GENERAL"
    }
}
