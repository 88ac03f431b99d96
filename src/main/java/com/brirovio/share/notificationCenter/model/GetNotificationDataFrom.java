/*
 * Selects how getNotificationList loads; ON_CREATE also shows cached rows first.
 */
package com.brirovio.share.notificationCenter.model;

public enum GetNotificationDataFrom {
    ON_CREATE,
    FORCE_REFRESH,
    ON_LOAD_NEXT_PAGE
}
