/*
 * Three ad priority levels, declared highest first, so HIGH has ordinal 0.
 */
package com.brirovio.share.advertisement

enum class AdPriority {
    HIGH, MEDIUM, LOW
}
