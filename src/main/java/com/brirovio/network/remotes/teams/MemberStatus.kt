/*
 * Fixed set of four status values held by TeamLiteEntity's memberStatus field.
 */
package com.brirovio.network.remotes.teams

enum class MemberStatus{
    APPROVED, DENIED, WAITING, NONE
}
