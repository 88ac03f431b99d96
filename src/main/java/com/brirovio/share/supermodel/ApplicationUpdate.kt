package com.brirovio.share.supermodel

/**
 * Update to the application. Soft-updated, hard-update
 */
data class ApplicationUpdate(
        val appVersion: Int = 0,
        val forceUpdate: Boolean = false,
        val message: String = ""
)
