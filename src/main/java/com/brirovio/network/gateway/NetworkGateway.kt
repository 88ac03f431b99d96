/*
 * Declares the single entry point the network layer exposes, with one read-only property per
 * remote area, each typed by an interface so callers never depend on the concrete implementations.
 * RemoteGateway supplies the implementation and RemoteServiceFactory.buildNetworkGateway hands it
 * out. The interface promises nothing about whether repeated reads return the same object, so
 * callers should not rely on identity or on state kept between reads.
 */
package com.brirovio.network.gateway

import com.brirovio.network.remotes.achievement.AchievementRemote
import com.brirovio.network.remotes.badge.BadgeRemote
import com.brirovio.network.remotes.cause.CauseRemote
import com.brirovio.network.remotes.feed.FeedRemote
import com.brirovio.network.remotes.globalLeaderBoard.GlobalLeaderBoardRemote
import com.brirovio.network.remotes.help.HelpRemote
import com.brirovio.network.remotes.league.LeagueRemote
import com.brirovio.network.remotes.login.LoginRemote
import com.brirovio.network.remotes.notificationCenter.NotificationCenterRemote
import com.brirovio.network.remotes.other.OtherAPIRemote
import com.brirovio.network.remotes.passive.PassiveRemote
import com.brirovio.network.remotes.profile.ProfileRemote
import com.brirovio.network.remotes.referral.ReferralRemote
import com.brirovio.network.remotes.refreshToken.TokenRemote
import com.brirovio.network.remotes.run.RunRemote
import com.brirovio.network.remotes.streak.StreakRemote
import com.brirovio.network.remotes.teams.TeamsRemote
import com.brirovio.network.remotes.teams.actions.TeamActionsRemote
import com.brirovio.network.remotes.teams.posts.PostsRemote
import com.brirovio.network.remotes.title.TitleRemote

interface NetworkGateway {

    val tokenApi: TokenRemote
    val loginApi: LoginRemote
    val otherApis: OtherAPIRemote
    val causeCardApi: CauseRemote
    /**
     * Team actions, posts and teams are split across three properties, yet in RemoteGateway all
     * three are built on the same teams endpoint service.
     */
    val teamsActionApi: TeamActionsRemote
    val postsApi: PostsRemote
    val teamsApi: TeamsRemote
    val achievementApis: AchievementRemote
    val badgeApis: BadgeRemote
    val feedApis: FeedRemote
    val globalLeaderBoardApis: GlobalLeaderBoardRemote
    val helpApis: HelpRemote
    val leagueApis: LeagueRemote
    val notificationCenterApis: NotificationCenterRemote
    val passiveApis: PassiveRemote
    val profileApis: ProfileRemote
    val referralApis: ReferralRemote
    val runsApis: RunRemote
    val streakApis: StreakRemote
    val titleApis: TitleRemote

}
