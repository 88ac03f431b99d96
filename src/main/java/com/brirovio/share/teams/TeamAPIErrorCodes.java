package com.brirovio.share.teams;

/**
 * Team API HTTP error codes.
 */
public class TeamAPIErrorCodes {
  /*
   * User is not part of team
   */
  public static final int USER_NOT_PART_OF_TEAM = 404;

  /*
   * When current user calls an API that is only applicable for captain or vice-captain
   */
  public static final int USER_NOT_C_OR_VC_OF_TEAM = 406;
}
