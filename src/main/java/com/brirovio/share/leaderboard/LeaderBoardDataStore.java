/*
 * A process-wide singleton holds the fetched boards in memory. The share-related pieces (team
 * count, name, invite link) and each team's totals go to SharedPrefsManager, and the members' rows
 * go to the database through MyTeamUserLeaderBoard. League and team ids are read from
 * MainApplication's user details on every call, so they follow the current user. Nothing here
 * fetches: callers pass in what they fetched, and exitLeague clears both the memory and the
 * preference copies and zeroes the ids.
 */
package com.brirovio.share.leaderboard;

import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.leaderboard.teams.model.MyTeamLeaderBoardList;
import com.brirovio.share.leaderboard.teams.model.MyTeamUserLeaderBoard;
import com.brirovio.share.network.models.LeagueBoard;
import com.brirovio.share.network.models.TeamLeaderBoard;
import com.brirovio.share.user.UserDetails;

import java.util.HashMap;
import java.util.Map;

/**
 * The boards of the closed league the user's team plays in: the teams' board and the members'
 * board of the user's team.
 */
public class LeaderBoardDataStore {

    /**
     * Created lazily by the synchronized getInstance, so only one instance is ever built.
     */
    private static LeaderBoardDataStore instance;

    private LeagueBoard leagueBoard;
    private TeamLeaderBoard myTeamLeaderBoardData;
    /**
     * Keyed by team id and filled by setMyTeamsLeaderBoardData; a team with no entry falls back to
     * the database and the preferences.
     */
    private final Map<Long, MyTeamLeaderBoardList> myTeamsLeaderBoards = new HashMap<>();

    public static synchronized LeaderBoardDataStore getInstance() {
        if (instance == null) {
            instance = new LeaderBoardDataStore();
        }
        return instance;
    }

    /**
     * Only a user in a league has boards to sync.
     */
    public boolean toSyncLeaugeData() {
        UserDetails userDetails = MainApplication.getUserDetails();
        // Missing details, or a league id of zero or less, mean there is nothing to sync.
        return userDetails != null && userDetails.getLeagueId() > 0;
    }

    /**
     * The user's team in the league; 0 when the user has none.
     */
    public int getMyTeamId() {
        UserDetails userDetails = MainApplication.getUserDetails();
        return userDetails == null ? 0 : userDetails.getTeamId();
    }

    /**
     * Keeps the board, how many teams it holds (a refresh asks for as many) and the name and
     * invite link of the user's team, which the share messages use.
     */
    public void setLeagueBoardData(LeagueBoard leagueBoard) {
        this.leagueBoard = leagueBoard;
        // With a null team list the board is still kept, but the stored count, name and link stay
        // as they were.
        if (leagueBoard.getTeamList() == null) {
            return;
        }
        SharedPrefsManager prefs = SharedPrefsManager.getInstance();
        // Example: a board of 12 teams stores 12.
        prefs.setInt("pref_leagueboard_current_count", leagueBoard.getTeamList().size());
        for (LeagueBoard.Team team : leagueBoard.getTeamList()) {
            // If no team matches (for example, team id 0 when the user has none), the stored name
            // and link keep their earlier values.
            if (team.getId() == getMyTeamId()) {
                prefs.setString("pref_leagueboard_team_name", team.getTeamName());
                prefs.setString("pref_leagueboard_team_invite_url", team.getInviteLink());
            }
        }
    }

    public void setMyTeamLeaderBoardData(TeamLeaderBoard myTeamLeaderBoardData) {
        this.myTeamLeaderBoardData = myTeamLeaderBoardData;
    }

    /** The league's board last fetched, or null. */
    public LeagueBoard getLeagueBoardData() {
        return leagueBoard;
    }

    public TeamLeaderBoard getMyTeamLeaderBoardData() {
        return myTeamLeaderBoardData;
    }

    /**
     * Leaves the league (the backend was told, or tells the app by a push): the boards are dropped and the
     * user is in no league or team.
     */
    public void exitLeague() {
        leagueBoard = null;
        myTeamLeaderBoardData = null;
        SharedPrefsManager prefs = SharedPrefsManager.getInstance();
        // Reset to zero or empty values rather than removed, so later reads get those values
        // instead of older ones.
        prefs.setInt("pref_leagueboard_current_count", 0);
        prefs.setString("pref_leagueboard_team_name", "");
        prefs.setString("pref_leagueboard_team_invite_url", "");
        UserDetails userDetails = MainApplication.getUserDetails();
        if (userDetails != null) {
            userDetails.setLeagueId(0);
            userDetails.setTeamId(0);
            // Written back through setUserDetails so that later getUserDetails calls, including
            // toSyncLeaugeData and getMyTeamId, see the zeroed ids.
            MainApplication.getInstance().setUserDetails(userDetails);
        }
    }

    /**
     * The members' board of one of the user's teams: the last one fetched, else the members kept
     * in the database (the team's details carry them) with the totals cached with the last fetch.
     */
    public MyTeamLeaderBoardList getMyTeamLeaderBoardList(long teamId) {
        // The long teamId is boxed to Long, matching the map's keys.
        MyTeamLeaderBoardList list = myTeamsLeaderBoards.get(teamId);
        if (list != null) {
            return list;
        }
        SharedPrefsManager prefs = SharedPrefsManager.getInstance();
        // The fallback is built fresh on each call and never put in the map, so only a fetch fills
        // the in-memory copy.
        list = new MyTeamLeaderBoardList();
        list.setTeamUserLeaderBoards(MyTeamUserLeaderBoard.getMyTeamUserLeaderBoardList(teamId));
        // Stored as a long by the setter and narrowed back to int here for the list's field.
        list.setTotalUser((int) prefs.getLong("pref_my_teams_leaderboard_cached_total_user_" + teamId));
        list.setTotalWorkouts(prefs.getLong("pref_my_teams_leaderboard_cached_total_workouts_" + teamId));
        list.setTotalRaised(prefs.getLong("pref_my_teams_leaderboard_cached_total_raised_" + teamId));
        return list;
    }

    /** Keeps a fetched members' board, its members in the database and its totals for the banner. */
    public void setMyTeamsLeaderBoardData(MyTeamLeaderBoardList list, Long teamId) {
        // Replaces any earlier board held for this team.
        myTeamsLeaderBoards.put(teamId, list);
        // Rows are written only when present, while the totals are always stored, so a list
        // without rows still updates the banner's figures.
        if (list.getTeamUserLeaderBoards() != null) {
            MyTeamUserLeaderBoard.addDetailsToDB(list.getTeamUserLeaderBoards(), teamId);
        }
        SharedPrefsManager prefs = SharedPrefsManager.getInstance();
        prefs.setLong("pref_my_teams_leaderboard_cached_total_user_" + teamId, list.getTotalUser());
        prefs.setLong("pref_my_teams_leaderboard_cached_total_workouts_" + teamId, list.getTotalWorkouts());
        prefs.setLong("pref_my_teams_leaderboard_cached_total_raised_" + teamId, list.getTotalRaised());
    }

}
