/*
 * Groups the remote API endpoint interfaces behind one object, with one read-only property per
 * service, so callers reach any endpoint group through a single dependency. RetrofitService
 * implements it by creating each interface lazily from one shared Retrofit instance.
 */
package com.brirovio.network.retrofit

import com.brirovio.network.retrofit.services.AchievementService
import com.brirovio.network.retrofit.services.BadgeService
import com.brirovio.network.retrofit.services.CauseService
import com.brirovio.network.retrofit.services.FeedService
import com.brirovio.network.retrofit.services.GlobalLeaderBoardService
import com.brirovio.network.retrofit.services.HelpService
import com.brirovio.network.retrofit.services.LeagueService
import com.brirovio.network.retrofit.services.LoginService
import com.brirovio.network.retrofit.services.NotificationCenterService
import com.brirovio.network.retrofit.services.OtherService
import com.brirovio.network.retrofit.services.PassiveService
import com.brirovio.network.retrofit.services.ProfileService
import com.brirovio.network.retrofit.services.ReferralService
import com.brirovio.network.retrofit.services.RunsService
import com.brirovio.network.retrofit.services.StreakService
import com.brirovio.network.retrofit.services.TeamsService
import com.brirovio.network.retrofit.services.TitleService
import com.brirovio.network.retrofit.services.TokenService

interface RemoteService {
    val loginService: LoginService
    val teamsService: TeamsService
    val causesService: CauseService
    val notificationCenterService: NotificationCenterService
    val feedService: FeedService
    val leagueService: LeagueService
    val badgeService: BadgeService
    val passiveService: PassiveService
    val helpService: HelpService
    val streakService: StreakService
    val titleService: TitleService
    val achievementService: AchievementService
    val globalLeaderBoardService: GlobalLeaderBoardService
    val referralService: ReferralService
    val runsService: RunsService
    val profileService: ProfileService
    /**
     * Named otherApis though its type is OtherService.
     */
    val otherApis: OtherService
    /**
     * Returns the TokenService endpoint interface, not a token string; Session.refreshToken is the
     * stored token itself.
     */
    val refreshToken: TokenService
}
