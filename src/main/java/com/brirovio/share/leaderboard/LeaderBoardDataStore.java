package com.brirovio.share.leaderboard;

import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.network.models.LeagueBoard;
import com.brirovio.share.network.models.TeamLeaderBoard;
import com.brirovio.share.user.UserDetails;

/**
 * The boards of the closed league the user's team plays in: the teams' board and the members'
 * board of the user's team.
 */
public class LeaderBoardDataStore {

    private static LeaderBoardDataStore instance;

    private LeagueBoard leagueBoard;
    private TeamLeaderBoard myTeamLeaderBoardData;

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
        if (leagueBoard.getTeamList() == null) {
            return;
        }
        SharedPrefsManager prefs = SharedPrefsManager.getInstance();
        prefs.setInt("pref_leagueboard_current_count", leagueBoard.getTeamList().size());
        for (LeagueBoard.Team team : leagueBoard.getTeamList()) {
            if (team.getId() == getMyTeamId()) {
                prefs.setString("pref_leagueboard_team_name", team.getTeamName());
                prefs.setString("pref_leagueboard_team_invite_url", team.getInviteLink());
            }
        }
    }

    public void setMyTeamLeaderBoardData(TeamLeaderBoard myTeamLeaderBoardData) {
        this.myTeamLeaderBoardData = myTeamLeaderBoardData;
    }
}
