/*
 * Gson-mapped, Serializable record of a team. It holds the team's name, logo, description,
 * captain, invite link, member count and running totals. It also holds the current user's status
 * with that team as a string. The class only stores and exposes these values through getters and a
 * few setters, with no logic of its own. Because it is Serializable, a whole instance can be
 * serialized.
 */
package com.brirovio.share.teams.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchTeam implements Serializable {
  @SerializedName("team_name")
  String teamName;
  /**
   * The JSON key here is "id", unlike the team_id key that Post reads.
   */
  @SerializedName("id")
  long teamId;
  @SerializedName("team_logo")
  String teamLogo;
  @SerializedName("total_team_members")
  int totalTeamMembers;
  @SerializedName("team_description")
  String teamDescription;
  @SerializedName("team_captain")
  String teamCaptain;
  @SerializedName("team_captain_id")
  long teamCaptainId;
  @SerializedName("invite_link")
  String inviteLink;
  @SerializedName("team_total_raised")
  long teamTotalRaised;
  @SerializedName("team_total_workouts")
  long teamTotalWorkouts;
  /**
   * totalDistance and totalSteps have no SerializedName, so Gson matches them by their Java field
   * names.
   */
  long totalDistance;
  long totalSteps;
  @SerializedName("user_team_status")
  String userTeamStatus;

  public long getTeamId() {
    return teamId;
  }

  public void setTeamId(long teamId) {
    this.teamId = teamId;
  }

  public String getTeamName() {
    return teamName;
  }

  public void setTeamName(String teamName) {
    this.teamName = teamName;
  }

  public String getTeamLogo() {
    return teamLogo;
  }

  public void setTeamLogo(String teamLogo) {
    this.teamLogo = teamLogo;
  }

  public int getTotalTeamMembers() {
    return totalTeamMembers;
  }

  public void setTotalTeamMembers(int totalTeamMembers) {
    this.totalTeamMembers = totalTeamMembers;
  }

  public String getTeamDescription() {
    return teamDescription;
  }

  public String getTeamCaptain() {
    return teamCaptain;
  }

  public long getTeamCaptainId() {
    return teamCaptainId;
  }

  public String getInviteLink() {
    return inviteLink;
  }

  public long getTeamTotalRaised() {
    return teamTotalRaised;
  }

  public long getTeamTotalWorkouts() {
    return teamTotalWorkouts;
  }

  public void setTeamTotalRaised(long teamTotalRaised) {
    this.teamTotalRaised = teamTotalRaised;
  }

  public void setTeamTotalWorkouts(long teamTotalWorkouts) {
    this.teamTotalWorkouts = teamTotalWorkouts;
  }

  public String getUserTeamStatus() {
    return userTeamStatus;
  }

  public void setUserTeamStatus(String userTeamStatus) {
    this.userTeamStatus = userTeamStatus;
  }

  public long getTotalDistance() {
    return totalDistance;
  }

  public void setTotalDistance(long totalDistance) {
    this.totalDistance = totalDistance;
  }

  public long getTotalSteps() {
    return totalSteps;
  }

  public void setTotalSteps(long totalSteps) {
    this.totalSteps = totalSteps;
  }
}
