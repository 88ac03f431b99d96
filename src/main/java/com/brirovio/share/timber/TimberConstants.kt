/*
 * Shared by the log formatter's line splitting and the local log directory.
 */
package com.brirovio.share.timber

const val MAX_LOG_LENGTH = 200

const val dirName = "logs"
