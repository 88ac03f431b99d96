package com.brirovio.share.supermodel

/**
* Possible actions on a Member's status.
* APPROVE - Approve Member's inclusion in the Team.
* DENY - Deny Member's inclusion in the Team.
* PROMOTE - Promote a Team member as captain.
* DEMOTE - Demote team captain.
*/
enum class MemberStatusAction {
    /**
     * Constant names are part of the contract, since renaming changes valueOf and name results.
     */
    APPROVE,
    DENY,
    PROMOTE,
    DEMOTE
}
