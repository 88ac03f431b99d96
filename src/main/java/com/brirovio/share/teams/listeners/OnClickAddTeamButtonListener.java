/*
 * Callback contract for the two team buttons, add a team and join a team.
 */
package com.brirovio.share.teams.listeners;

public interface OnClickAddTeamButtonListener {

    public void onClickAddTeamButton();
    public void onClickJoinTeamButton();
}
