/*
 * value() maps NEW to "NEW" and every other constant to "OLD".
 */
package com.brirovio.share.supermodel

enum class PostPivotType {
    NEW , OLD;
    fun value() : String = when(this) {
        NEW -> "NEW"
        else -> "OLD"
    }
}
