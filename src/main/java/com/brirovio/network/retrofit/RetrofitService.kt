/*
 * Builds the API endpoint interfaces from one shared Retrofit instance and hands them out through
 * the RemoteService getters. Each getter checks its private nullable field, calls retrofit.create
 * only on the first read, stores the result and returns that same object on every later read, so
 * proxies are made on demand rather than at construction. All services therefore share the base
 * URL, HTTP client and converters configured on the injected Retrofit. No getter depends on
 * another, so they can be read in any order.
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
import retrofit2.Retrofit

/**
 * The Retrofit passed in must already be fully configured; this class never changes it and only
 * calls create on it.
 */
class RetrofitService(private val retrofit: Retrofit) : RemoteService {
    /**
     * Each nullable field below caches one created service; null means that service has not yet
     * been requested from this object, and a new RetrofitService starts with every field null.
     */
    private var loginServiceInstance: LoginService? = null
    private var teamsServiceInstance: TeamsService? = null
    private var causesServiceInstance: CauseService? = null
    private var notificationCenterServiceInstance: NotificationCenterService? = null
    private var feedServiceInstance: FeedService? = null
    private var leagueServiceInstance: LeagueService? = null
    private var badgeServiceInstance: BadgeService? = null
    private var passiveServiceInstance: PassiveService? = null
    private var helpServiceInstance: HelpService? = null
    private var streakServiceInstance: StreakService? = null
    private var titleServiceInstance: TitleService? = null
    private var achievementServiceInstance: AchievementService? = null
    /**
     * Backs globalLeaderBoardService despite the shorter name.
     */
    private var leaderBoardServiceInstance: GlobalLeaderBoardService? = null
    private var referralServiceInstance: ReferralService? = null
    private var runsServiceInstance: RunsService? = null
    private var profileServiceInstance: ProfileService? = null
    private var otherServiceInstance: OtherService? = null
    /**
     * Backs the refreshToken property, which returns a TokenService rather than a token.
     */
    private var tokenServiceInstance: TokenService? = null

    /**
     * The getter pattern here repeats for every property below, differing only in the cache field
     * and the interface class passed to create.
     */
    override val refreshToken: TokenService
        get() {
            // On the first read the field is null, so a proxy is created; later reads skip this
            // branch and reuse the cached object.
            if (null == tokenServiceInstance) {
                // retrofit.create checks that the class is an interface and returns a proxy whose
                // methods become HTTP calls per their annotations; errors in a method's
                // annotations normally surface when that method is first called, unless the
                // Retrofit was built to validate eagerly.
                tokenServiceInstance = retrofit.create(TokenService::class.java)
            }
            // The non-null assertion relies on the branch above having filled the field whenever
            // it was null.
            return tokenServiceInstance!!
        }

    override val teamsService: TeamsService
        get() {
            if (null == teamsServiceInstance) {
                teamsServiceInstance = retrofit.create(TeamsService::class.java)
            }
            return teamsServiceInstance!!
        }

    override val loginService: LoginService
        get() {
            if (null == loginServiceInstance) {
                loginServiceInstance = retrofit.create(LoginService::class.java)
            }
            return loginServiceInstance!!
        }

    /**
     * The property is causesService, while the interface is CauseService, cached in
     * causesServiceInstance.
     */
    override val causesService: CauseService
        get() {
            if (null == causesServiceInstance) {
                causesServiceInstance = retrofit.create(CauseService::class.java)
            }
            return causesServiceInstance!!
        }

    override val notificationCenterService: NotificationCenterService
        get() {
            if (null == notificationCenterServiceInstance) {
                notificationCenterServiceInstance = retrofit.create(NotificationCenterService::class.java)
            }
            return notificationCenterServiceInstance!!
        }

    override val feedService: FeedService
        get() {
            if (null == feedServiceInstance) {
                feedServiceInstance = retrofit.create(FeedService::class.java)
            }
            return feedServiceInstance!!
        }

    override val leagueService: LeagueService
        get() {
            if (null == leagueServiceInstance) {
                leagueServiceInstance = retrofit.create(LeagueService::class.java)
            }
            return leagueServiceInstance!!
        }

    override val badgeService: BadgeService
        get() {
            if (null == badgeServiceInstance) {
                badgeServiceInstance = retrofit.create(BadgeService::class.java)
            }
            return badgeServiceInstance!!
        }

    override val passiveService: PassiveService
        get() {
            if (null == passiveServiceInstance) {
                passiveServiceInstance = retrofit.create(PassiveService::class.java)
            }
            return passiveServiceInstance!!
        }

    override val helpService: HelpService
        get() {
            if (null == helpServiceInstance) {
                helpServiceInstance = retrofit.create(HelpService::class.java)
            }
            return helpServiceInstance!!
        }

    override val streakService: StreakService
        get() {
            if (null == streakServiceInstance) {
                streakServiceInstance = retrofit.create(StreakService::class.java)
            }
            return streakServiceInstance!!
        }

    override val titleService: TitleService
        get() {
            if (null == titleServiceInstance) {
                titleServiceInstance = retrofit.create(TitleService::class.java)
            }
            return titleServiceInstance!!
        }

    override val achievementService: AchievementService
        get() {
            if (null == achievementServiceInstance) {
                achievementServiceInstance = retrofit.create(AchievementService::class.java)
            }
            return achievementServiceInstance!!
        }

    /**
     * Reads and writes leaderBoardServiceInstance, so renaming either side must keep the two
     * paired.
     */
    override val globalLeaderBoardService: GlobalLeaderBoardService
        get() {
            if (null == leaderBoardServiceInstance) {
                leaderBoardServiceInstance = retrofit.create(GlobalLeaderBoardService::class.java)
            }
            return leaderBoardServiceInstance!!
        }

    override val referralService: ReferralService
        get() {
            if (null == referralServiceInstance) {
                referralServiceInstance = retrofit.create(ReferralService::class.java)
            }
            return referralServiceInstance!!
        }

    override val runsService: RunsService
        get() {
            if (null == runsServiceInstance) {
                runsServiceInstance = retrofit.create(RunsService::class.java)
            }
            return runsServiceInstance!!
        }

    override val profileService: ProfileService
        get() {
            if (null == profileServiceInstance) {
                profileServiceInstance = retrofit.create(ProfileService::class.java)
            }
            return profileServiceInstance!!
        }

    /**
     * Exposed as otherApis but cached in otherServiceInstance; the created type is OtherService.
     */
    override val otherApis: OtherService
        get() {
            if (null == otherServiceInstance) {
                otherServiceInstance = retrofit.create(OtherService::class.java)
            }
            // As with every getter here, repeated reads return the identical instance, so
            // otherApis === otherApis is true.
            return otherServiceInstance!!
        }
}
