/*
 * Maps a list of TeamSchema to a new ArrayList of Team in the same order, using one TeamMapper for
 * the whole loop.
 */
package com.brirovio.share.teams.model;

import com.brirovio.network.schema.TeamSchema;
import com.brirovio.share.utils.EntityMapper;

import java.util.ArrayList;
import java.util.List;

/** Maps the backend's list of the user's teams, each through TeamMapper. */
public class TeamListMapper implements EntityMapper<List<TeamSchema>, ArrayList<Team>> {

    @Override
    public ArrayList<Team> mapFromEntity(List<TeamSchema> entity) {
        // A fresh list is returned even for empty input, and the caller's list is never changed.
        ArrayList<Team> teams = new ArrayList<>();
        TeamMapper mapper = new TeamMapper();
        for (TeamSchema schema : entity) {
            teams.add(mapper.mapFromEntity(schema));
        }
        return teams;
    }
}
