/*
 * Chooses the section-header string resource for a row in a team member list, or -1 for no header.
 * The choice is based on the previous, current and next members. The checks use the captain and
 * vice-captain flags and a substring match on the approval text.
 */
package com.brirovio.share.teams.viewmodel;

import com.brirovio.share.R;
import com.brirovio.share.teams.model.TeamMember;

public class ManageTeamHeader {

    /**
     * For example, suppose previous is a captain, current's approval contains "waiting", and next
     * is null. The captain branch is taken, checkMemberIs1stCaptain is true, and the captain
     * header is returned. If next were "waiting" too, the result would be -1. At position 0 only
     * the previous member is consulted.
     */
    public int setHeader(TeamMember previousMember, int position, TeamMember currentMember, TeamMember nextMember) {
        if (position == 0) {
            return getHeaderIdOf1stItemOfList(previousMember);
        }
        if (previousMember != null && previousMember.getCaptain()) {
            if (checkMemberIs1stCaptain(currentMember, nextMember)) {
                return getCaptainId();
            }
        } else if (previousMember != null && previousMember.getViceCaptain()) {
            if (checkMemberIs1stViceCaptain(currentMember, nextMember)) {
                return getViceCaptainId();
            }
        } else {
            if (checkMemberIs1stMember(currentMember)) {
                return getMembersOfTeamId();
            }
        }
        return getEmptyId();
    }

    /**
     * The approval check runs first, so a member that is both captain and waiting gets the
     * request-to-join header. A null member gives -1.
     */
    private int getHeaderIdOf1stItemOfList(TeamMember previousMember) {
        if (previousMember != null) {
            if(checkMemberApproval(previousMember,"waiting")) {
                return getRequestToJoinId();
            } else if (previousMember.getCaptain()) {
                return getCaptainId();
            }
        }
        return getEmptyId();
    }

    private boolean checkMemberIs1stCaptain(TeamMember currentMember, TeamMember nextMember) {
        // The next member passes when it is null, its approval contains "approved", or its
        // approval is empty.
        return  checkMemberApproval(currentMember, "waiting") && (nextMember == null || checkMemberApproval(nextMember, "approved") || isEmpty(nextMember.getApproval()));
    }

    private boolean checkMemberIs1stViceCaptain(TeamMember currentMember, TeamMember nextMember) {
        return currentMember != null && currentMember.getCaptain() && (nextMember == null || checkMemberApproval(nextMember, "approved") || isEmpty(nextMember.getApproval()));
    }

    private boolean checkMemberIs1stMember(TeamMember currentMember) {
        return currentMember != null && (currentMember.getCaptain() || currentMember.getViceCaptain());
    }


    /**
     * Uses contains, so any approval text with the state as a substring matches. A null member
     * never matches.
     */
    private boolean checkMemberApproval(TeamMember member, String approvalState) {
        if (member == null)
            return false;
        return member.getApproval().contains(approvalState);
    }

    private boolean isEmpty(String s) {
        return s.length() == 0;
    }

    private int getMembersOfTeamId() {
        return R.string.members_of_team;
    }

    private int getViceCaptainId() {
        return R.string.vice_captain;
    }

    private int getCaptainId() {
        return R.string.captain;
    }

    private int getRequestToJoinId(){
        return R.string.request_to_join_team;
    }

    /**
     * -1 is the no-header value; every other return is a string resource id.
     */
    private int getEmptyId() {
        return -1;
    }
}
