/*
 * Its public fields are filled by SearchTeamListMapper; searchTeams starts out empty so the mapper
 * can append to it without creating it.
 */
package com.brirovio.share.teams.model;

import java.util.ArrayList;
import java.util.List;

/** One page of a team search: the teams found and the link to the next page (null on the last). */
public class SearchTeamList {
    public int count;
    public String next;
    public List<SearchTeam> searchTeams = new ArrayList<>();
}
