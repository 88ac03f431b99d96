/*
 * Load state: Loading, or Content or Error, each of which carries a packet.
 */
package com.brirovio.share.core

sealed class Lce<out T> {

    class Loading<out T> : Lce<T>()

    data class Content<out T>(val packet: T) : Lce<T>()

    data class Error<out T>(val packet: T) : Lce<T>()
}
