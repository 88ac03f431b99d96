/*
 * Defines an error code constant and casts a Throwable to NetworkException.
 */
@file:JvmName("NetworkExceptionKt")

package com.brirovio.network

const val TOKEN_EMPTY_CODE : Int = 1119

/**
 * Returns null for any other Throwable type.
 */
fun Throwable.getNetworkException() : NetworkException? {
    return (this as? NetworkException)
}
