/*
 * Turns one log call into a file line: a timestamp, priority label and tag header, then the
 * message, broken into pieces of at most MAX_LOG_LENGTH characters when it is that long or longer.
 * The text is rebuilt each time log is read, so the timestamp marks when the entry is formatted.
 */
package com.brirovio.share.timber

import android.util.Log.DEBUG
import android.util.Log.ERROR
import android.util.Log.INFO
import android.util.Log.WARN
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LocalLogFormatter(private val priority: Int, private val tag: String?, private val message: String) {

    val log: String
        get() {
            val logMessage = if (message.length < MAX_LOG_LENGTH) message else splitLines()
            return formatToLogStandard(logMessage)
        }

    /**
     * Walks the message one newline-delimited line at a time, cutting each into chunks of up to
     * MAX_LOG_LENGTH and ending every chunk with a newline; for example, 450 characters with no
     * newline give chunks 0-200, 200-400 and 400-450. An empty line still runs the inner loop once
     * and yields a blank line.
     */
    private fun splitLines(): String {
        val length = message.length
        var newlineDelimitedMessage = ""
        var newlineIndex = 0
        while (newlineIndex < length) {
            var newIndex = message.indexOf('\n', newlineIndex)
            if (newIndex == -1) newIndex = length
            do {
                val endIndex = Math.min(newIndex, newlineIndex + MAX_LOG_LENGTH)
                val line = message.substring(newlineIndex, endIndex)
                newlineDelimitedMessage += line + "\n"
                newlineIndex = endIndex
            } while (newlineIndex < newIndex)
            // Steps past the newline character itself, which the appended newline has already
            // replaced.
            newlineIndex++
        }
        return newlineDelimitedMessage
    }

    private val currentTime: String
        get() {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS z", Locale.ENGLISH)
            return sdf.format(Date())
        }

    private fun formatToLogStandard(logMessage: String): String {
        var formattedLog = currentTime
        formattedLog = addLogPriority(formattedLog)
        formattedLog = addTag(formattedLog)
        return attachAsPrefix(formattedLog, logMessage)
    }

    private fun addLogPriority(header: String): String {
        var header = header
        header += when (priority) {
            DEBUG -> " DEBUG/ "
            INFO -> " INFO/ "
            WARN -> " WARNING/ "
            ERROR -> " ERROR/ "
            else -> " VERBOSE/ "
        }
        return header
    }

    private fun addTag(header: String): String {
        var header = header
        header += if (tag == null) "Unknown:" else "$tag:"
        return header
    }

    private fun attachAsPrefix(prefix: String, logMessage: String): String {
        return "$prefix  $logMessage \n"
    }
}
