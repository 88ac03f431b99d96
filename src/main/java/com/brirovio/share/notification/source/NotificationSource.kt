/*
 * Lists the services a notification can come from, each with a lowercase source string.
 */
package com.brirovio.share.notification.source

enum class NotificationSource {
    FIREBASE,
    CLEVERTAP,
    FRESHCHAT,
    ONESIGNAL;

    /**
     * All four constants have their own branch, so the empty-string branch is never reached.
     */
    fun getSource(): String {
        return if(this == FIREBASE) {
            "firebase"
        } else if(this == CLEVERTAP) {
            "clevertap"
        } else if(this == FRESHCHAT) {
            "freshchat"
        } else if(this == ONESIGNAL) {
            "onesignal"
        } else {
            ""
        }
    }
}
