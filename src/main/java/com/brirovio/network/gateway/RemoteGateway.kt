/*
 * Implements NetworkGateway by wrapping each endpoint service of the supplied RemoteService in its
 * matching remote implementation. Every property is a custom getter with no backing field, so each
 * read builds a fresh implementation object and nothing is cached here. Data flows from
 * RemoteServiceFactory, which creates the RemoteService, through these getters to callers, who
 * then invoke the remote's methods.
 */
package com.brirovio.network.gateway

import com.brirovio.network.remotes.achievement.AchievementRemote
import com.brirovio.network.remotes.achievement.AchievementRemoteImpl
import com.brirovio.network.remotes.badge.BadgeRemote
import com.brirovio.network.remotes.badge.BadgeRemoteImpl
import com.brirovio.network.remotes.cause.CauseRemote
import com.brirovio.network.remotes.cause.CauseRemoteImpl
import com.brirovio.network.remotes.feed.FeedRemote
import com.brirovio.network.remotes.feed.FeedRemoteImpl
import com.brirovio.network.remotes.globalLeaderBoard.GlobalLeaderBoardRemote
import com.brirovio.network.remotes.globalLeaderBoard.GlobalLeaderBoardRemoteImpl
import com.brirovio.network.remotes.help.HelpRemote
import com.brirovio.network.remotes.help.HelpRemoteImpl
import com.brirovio.network.remotes.league.LeagueRemote
import com.brirovio.network.remotes.league.LeagueRemoteImpl
import com.brirovio.network.remotes.login.LoginRemote
import com.brirovio.network.remotes.login.LoginRemoteImpl
import com.brirovio.network.remotes.notificationCenter.NotificationCenterRemote
import com.brirovio.network.remotes.notificationCenter.NotificationCenterRemoteImpl
import com.brirovio.network.remotes.other.OtherAPIRemote
import com.brirovio.network.remotes.other.OtherAPIRemoteImpl
import com.brirovio.network.remotes.passive.PassiveRemote
import com.brirovio.network.remotes.passive.PassiveRemoteImpl
import com.brirovio.network.remotes.profile.ProfileRemote
import com.brirovio.network.remotes.profile.ProfileRemoteImpl
import com.brirovio.network.remotes.referral.ReferralRemote
import com.brirovio.network.remotes.referral.ReferralRemoteImpl
import com.brirovio.network.remotes.refreshToken.TokenRemote
import com.brirovio.network.remotes.refreshToken.TokenRemoteImpl
import com.brirovio.network.remotes.run.RunRemote
import com.brirovio.network.remotes.run.RunRemoteImpl
import com.brirovio.network.remotes.streak.StreakRemote
import com.brirovio.network.remotes.streak.StreakRemoteImpl
import com.brirovio.network.remotes.teams.TeamsRemote
import com.brirovio.network.remotes.teams.TeamsRemoteImpl
import com.brirovio.network.remotes.teams.actions.TeamActionsRemote
import com.brirovio.network.remotes.teams.actions.TeamsActionRemoteImpl
import com.brirovio.network.remotes.teams.posts.PostsRemote
import com.brirovio.network.remotes.teams.posts.PostsRemoteImpl
import com.brirovio.network.remotes.title.TitleApiRemoteImpl
import com.brirovio.network.remotes.title.TitleRemote
import com.brirovio.network.retrofit.RemoteService

/**
 * endpointsFactory is the only state held, and every getter dereferences it again on each access.
 */
class RemoteGateway(private val endpointsFactory: RemoteService): NetworkGateway {

    /**
     * Because this is a getter, two reads such as tokenApi.x() and then tokenApi.y() go through
     * two separate TokenRemoteImpl instances; keep the result in a local when one instance is
     * wanted.
     */
    override val tokenApi: TokenRemote
        get() = TokenRemoteImpl(endpointsFactory.refreshToken)

    /**
     * Teams, team actions and posts all take endpointsFactory.teamsService, so a change to that
     * service's endpoints can affect all three remotes.
     */
    override val teamsApi: TeamsRemote
        get() = TeamsRemoteImpl(endpointsFactory.teamsService)

    override val loginApi: LoginRemote
        get() = LoginRemoteImpl(endpointsFactory.loginService)

    override val causeCardApi: CauseRemote
        get() = CauseRemoteImpl(endpointsFactory.causesService)

    override val teamsActionApi: TeamActionsRemote
        get() = TeamsActionRemoteImpl(endpointsFactory.teamsService)

    override val postsApi: PostsRemote
        get() = PostsRemoteImpl(endpointsFactory.teamsService)

    /**
     * Most getters follow one pattern in which the matching service property of endpointsFactory
     * goes into the matching RemoteImpl constructor; adding a remote area means adding a service
     * to RemoteService, a property to NetworkGateway and a getter here.
     */
    override val achievementApis: AchievementRemote
        get() = AchievementRemoteImpl(endpointsFactory.achievementService)

    override val badgeApis: BadgeRemote
        get() = BadgeRemoteImpl(endpointsFactory.badgeService)

    override val feedApis: FeedRemote
        get() = FeedRemoteImpl(endpointsFactory.feedService)

    override val globalLeaderBoardApis: GlobalLeaderBoardRemote
        get() = GlobalLeaderBoardRemoteImpl(endpointsFactory.globalLeaderBoardService)

    override val helpApis: HelpRemote
        get() = HelpRemoteImpl(endpointsFactory.helpService)

    override val leagueApis: LeagueRemote
        get() = LeagueRemoteImpl(endpointsFactory.leagueService)

    override val notificationCenterApis: NotificationCenterRemote
        get() = NotificationCenterRemoteImpl(endpointsFactory.notificationCenterService)

    override val passiveApis: PassiveRemote
        get() = PassiveRemoteImpl(endpointsFactory.passiveService)

    override val profileApis: ProfileRemote
        get() = ProfileRemoteImpl(endpointsFactory.profileService)

    override val referralApis: ReferralRemote
        get() = ReferralRemoteImpl(endpointsFactory.referralService)

    override val runsApis: RunRemote
        get() = RunRemoteImpl(endpointsFactory.runsService)

    override val streakApis: StreakRemote
        get() = StreakRemoteImpl(endpointsFactory.streakService)

    /**
     * TitleApiRemoteImpl is the implementation for TitleRemote; its name does not follow the
     * Remote and RemoteImpl pairing of the others, which matters when searching for it.
     */
    override val titleApis: TitleRemote
        get() = TitleApiRemoteImpl(endpointsFactory.titleService)

    /**
     * Declared last although otherApis comes third in the interface; the order of overrides has no
     * effect because each is matched by name.
     */
    override val otherApis: OtherAPIRemote
        get() = OtherAPIRemoteImpl(endpointsFactory.otherApis)

}
