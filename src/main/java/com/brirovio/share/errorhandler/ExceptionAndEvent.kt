/*
 * Holds a throwable with an event name. @JvmOverloads lets Java callers omit the name, which
 * defaults to empty.
 */
package com.brirovio.share.errorhandler

data class ExceptionAndEvent @JvmOverloads constructor(val t: Throwable, val errorEvent: String = "")
