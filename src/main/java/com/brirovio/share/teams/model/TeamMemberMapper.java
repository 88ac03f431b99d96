/*
 * Builds a TeamMember from a TeamMemberSchema. The flags and the approval go through setters,
 * while the name and picture are written straight to the fields. A subscription, when present, is
 * converted into the network Subscription type by a Gson JSON round trip; when absent it is left
 * unset.
 */
package com.brirovio.share.teams.model;

import com.brirovio.network.remotes.user.Subscription;
import com.brirovio.network.schema.TeamMemberSchema;
import com.brirovio.share.utils.EntityMapper;
import com.google.gson.Gson;

/** Maps a member of a team (with its approval state) from the backend. */
public class TeamMemberMapper implements EntityMapper<TeamMemberSchema, TeamMember> {

    @Override
    public TeamMember mapFromEntity(TeamMemberSchema entity) {
        TeamMember member = new TeamMember();
        member.setTeamId(entity.getTeamId());
        member.setUserId(entity.getUserId());
        member.setLogout(entity.isLogout());
        member.setCaptain(entity.isCaptain());
        member.setViceCaptain(entity.isViceCaptain());
        member.setApproval(entity.getApproval());
        member.firstName = entity.getFirstName();
        member.lastName = entity.getLastName();
        member.profilePicture = entity.getProfilePicture();
        if (entity.getSubscription() != null) {
            // Both carry the backend's field names.
            Gson gson = new Gson();
            // toJsonTree followed by fromJson copies the values whose serialised names match and
            // ignores the rest, so a field renamed on only one side arrives as its default.
            member.setSubscription(gson.fromJson(gson.toJsonTree(entity.getSubscription()), Subscription.class));
        }
        return member;
    }
}
