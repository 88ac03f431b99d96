/*
 * Five action constants, kept separate from the four MemberStatus values.
 */
package com.brirovio.network.remotes.teams

enum class MemberStatusAction {
    APPROVE,  DENY, PROMOTE, DEMOTE, KICK
}
