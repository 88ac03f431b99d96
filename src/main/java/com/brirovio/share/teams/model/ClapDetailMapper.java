/*
 * Copies every field of a ReactionSchema into a new ClapDetail one to one, with no defaults or
 * checks; a null entity throws a NullPointerException on the first getter call.
 */
package com.brirovio.share.teams.model;

import com.brirovio.network.schema.ReactionSchema;
import com.brirovio.share.utils.EntityMapper;

/** Maps one reaction (who clapped, how many times) from the backend. */
public class ClapDetailMapper implements EntityMapper<ReactionSchema, ClapDetail> {

    @Override
    public ClapDetail mapFromEntity(ReactionSchema entity) {
        ClapDetail detail = new ClapDetail();
        detail.userId = entity.getUserId();
        detail.firstName = entity.getFirstName();
        detail.lastName = entity.getLastName();
        detail.profilePicture = entity.getProfilePicture();
        detail.reactionCount = entity.getReactionCount();
        // updateAt is copied even though ClapDetail has no getter for it, so it can be read only
        // inside this package.
        detail.updateAt = entity.getUpdateAt();
        return detail;
    }
}
