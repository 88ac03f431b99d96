/*
 * Lists the four possible member status values, WAITING and NONE included.
 */
package com.brirovio.share.supermodel

enum class MemberStatus {
    APPROVED,
    DENIED,
    WAITING,
    NONE
}
