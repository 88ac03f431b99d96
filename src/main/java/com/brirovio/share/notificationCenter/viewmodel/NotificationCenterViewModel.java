/*
 * Backs the notification center screen: it exposes the list and errors as LiveData, loads pages
 * through the repository on the io scheduler and marks entries read. It also formats each
 * timestamp as relative or calendar text, maps a category to an icon, and turns a stored deep link
 * and its custom-data JSON into the fragment to open. getListMutableNotificaitonLiveData must be
 * called before loading or marking read, because it creates the LiveData those methods post to.
 * Subscriptions are collected and cleared in onCleared.
 */
package com.brirovio.share.notificationCenter.viewmodel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.brirovio.share.Notification;
import com.brirovio.share.R;
import com.brirovio.share.core.schedulers.SchedulerProvider;
import com.brirovio.share.feed.web.WebFeedFragment;
import com.brirovio.share.notificationCenter.model.GetNotificationDataFrom;
import com.brirovio.share.notificationCenter.model.NotificationModel;
import com.brirovio.share.notificationCenter.repository.NotificationCenterRepository;
import com.brirovio.share.teams.ManageTeamFragment;
import com.brirovio.share.teams.PostBadgeFragment;
import com.brirovio.share.teams.PostBestWorkoutFragment;
import com.brirovio.share.teams.PostGeneralWorkoutFragment;
import com.brirovio.share.teams.PostGoalFragment;
import com.brirovio.share.teams.PostPassiveWorkoutFragment;
import com.brirovio.share.teams.TeamHomeFragment;
import com.brirovio.share.teams.TeamListFragment;
import com.brirovio.share.teams.model.Post;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class NotificationCenterViewModel extends ViewModel {

    /**
     * Created lazily by getListMutableNotificaitonLiveData; isPageAvailable also reads it as the
     * count of rows already shown.
     */
    private MutableLiveData<List<Notification>> notificationListLiveData;

    /**
     * Collects every load and mark-read subscription so onCleared can dispose them together.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final NotificationCenterRepository notificationCenterRepository;
    private final SchedulerProvider scheduler;
    private final MutableLiveData<Throwable> errorLiveData = new MutableLiveData<>();


    /**
     * Category strings matched by getCategoryImage; they are final with constant values, so they
     * can serve as case labels.
     */
    public final String teams = "teams";
    public final String feed = "feed";
    public final String company = "company";
    public final String league = "league";

    public NotificationCenterViewModel(NotificationCenterRepository notificationCenterRepository, SchedulerProvider scheduler) {
        this.notificationCenterRepository = notificationCenterRepository;
        this.scheduler = scheduler;
    }

    public LiveData<Throwable> getErrorLiveData() {
        return errorLiveData;
    }

    /**
     * ON_CREATE posts the cached rows at once, so the screen fills before the network answers.
     * Every source then fetches only when isPageAvailable allows it. The result replaces the list
     * with the full database content, and failures go to errorLiveData.
     */
    public void getNotificationList(long offset, GetNotificationDataFrom getNotificationDataFrom) {

        if (getNotificationDataFrom == GetNotificationDataFrom.ON_CREATE) {
            List<Notification> notificationListFromDB = notificationCenterRepository.getNotificationListFromDB();
            notificationListLiveData.postValue(notificationListFromDB);
        }

        /**
         * Validate page no
         */
        if (isPageAvailable(offset)) {

            notificationCenterRepository.getNotificationFromAPI(offset)
                    .subscribeOn(scheduler.io())
                    .observeOn(scheduler.ui())
                    .subscribe(new Observer<List<Notification>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            compositeDisposable.add(d);
                        }

                        @Override
                        public void onNext(List<Notification> notificationList) {
                            Timber.v("API* getNotificationFromAPI onNext %s", Thread.currentThread().getName());
                            notificationListLiveData.postValue(notificationList);
                        }

                        @Override
                        public void onError(Throwable e) {
                            errorLiveData.postValue(e);
                        }

                        @Override
                        public void onComplete() {
                            Timber.v("API* getNotificationFromAPI onComplete %s", Thread.currentThread().getName());
                        }
                    });
        }
    }

    /**
     * A row count that is a whole multiple of the page limit means the last page was full, so more
     * may exist. Example with limit 10: 20 rows gives 20 % 10 = 0, so offset 20 is fetched; 23
     * rows gives 3, so the short page ends paging. Offset 0, or a list not yet set, always
     * fetches.
     */
    private boolean isPageAvailable(long offset) {
        if (offset == 0) {
            return true;
        }
        List<Notification> notificationListFromDB = notificationListLiveData.getValue();
        if (notificationListFromDB != null) {
            int limit = notificationCenterRepository.getLimitOfNotification();
            int remaining = notificationListFromDB.size() % limit;

            return remaining == 0;
        }
        return true;
    }

    /**
     * Mark notification to read in DB
     * and call the API for put notification in backend
     *
     * @param notificationId
     */
    public void updateNotificationToRead(String notificationId) {
        // The local write must come first: it flags the row unsynced, and that is what puts it
        // into the request body built next.
        notificationCenterRepository.updateNotificationToRead(notificationId);

        Observable<Boolean> updaeNotificationInBackend =
                notificationCenterRepository.updateNotificationToReadHitAPI(notificationId);

        updaeNotificationInBackend
                .subscribeOn(scheduler.io())
                .map(response -> {
                    notificationListLiveData.postValue(notificationCenterRepository.getNotificationListFromDB());
                    return response;
                })
                .observeOn(scheduler.ui())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Boolean response) {
                        Timber.v("updateNotificationToRead onNext");

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Delivered on the ui scheduler, so setValue is used directly.
                        errorLiveData.setValue(e);
                    }

                    @Override
                    public void onComplete() {
                        Timber.v("updateNotificationToRead onComplete");
                    }
                });
    }

    /**
     * Returns the same instance on each call, creating it on first use.
     */
    public LiveData<List<Notification>> getListMutableNotificaitonLiveData() {
        if (notificationListLiveData == null) {
            notificationListLiveData = new MutableLiveData<>();
        }
        return notificationListLiveData;
    }


    /**
     * Picks text by age in milliseconds: under a minute gives "a few moments ago", under an hour
     * whole minutes, under a day whole hours, otherwise a calendar date. Example: 150000 ms gives
     * 150000 / 60000 = 2, "2 mins ago"; 5400000 ms gives "1 hour ago", since division truncates. A
     * future time gives a negative difference and falls into the first case.
     */
    public String getTimeText(Long notification_time) {
        long timeDifference = getTimeDifference(notification_time);
        if (isMinuteAgoAvailable(timeDifference)) {
            return "a few moments ago";
        }
        if (isHourAgoAvailable(timeDifference)) {
            return getMinuteAgoTimeText(timeDifference);
        }
        if (isDayAgoAvailable(timeDifference)) {
            return getHourAgoTimeText(timeDifference);
        }
        return getTimeInDateFormat(notification_time);
    }

    private long getTimeDifference(Long notification_time) {
        Calendar instance = getCurrentCalendarInstance();
        long timeInMillis = instance.getTimeInMillis();
        return (timeInMillis - notification_time);
    }

    private boolean isMinuteAgoAvailable(long timeDifference) {
        return timeDifference < 60000L;
    }

    /**
     * Singular only for exactly 1; zero cannot reach here, because gaps under a minute were
     * answered earlier.
     */
    private String getMinuteAgoTimeText(long timeDifference) {
        long minutes = timeDifference / 60000L;
        if (minutes == 1) {
            return minutes + " min ago";
        } else {
            return minutes + " mins ago";
        }
    }

    private boolean isHourAgoAvailable(long timeDifference) {
        return timeDifference < 3600000L;
    }

    /**
     * Gaps under an hour were answered earlier, so hours is at least 1 here.
     */
    private String getHourAgoTimeText(long timeDifference) {
        long hours = timeDifference / 3600000L;
        if (hours == 1) {
            return hours + " hour ago";
        }
        return hours + " hours ago";
    }

    private boolean isDayAgoAvailable(long timeDifference) {
        return timeDifference < 86400000L;
    }

    /**
     * Joins a day-with-suffix part and a month part into one SimpleDateFormat pattern. Example:
     * day 22 in the current year gives "d'nd' MMM", which formats as text like "22nd Mar" in the
     * default locale and time zone.
     */
    private String getTimeInDateFormat(long notification_time) {
        Calendar notification_date = getNotificationCalendarUsing(notification_time);

        String mmyy_format = getMMYYPattern(notification_date);

        String date_prefix = getPrefixOfDateFormat(notification_date.get(Calendar.DAY_OF_MONTH));

        String fullDateFormat = date_prefix + mmyy_format;

        return convertCalenderInDateFormat(notification_date, fullDateFormat);
    }

    /**
     * Adds the year only when it differs from the current calendar year, using "MMM yyyy" instead
     * of "MMM".
     */
    private String getMMYYPattern(Calendar notification_date) {
        Calendar current_date = getCurrentCalendarInstance();
        String mm_format = getMonthFormat();
        String mmyy_format = mm_format;
        if (!isCurrentYearDate(current_date, notification_date)) {
            mmyy_format = getMonthYearFormat();
        }
        return mmyy_format;
    }

    /**
     * Quoted letters in the pattern are literal text. Days 11 to 18 take 'th' before the
     * last-digit rule, so 11, 12 and 13 do not become 11st, 12nd or 13rd. Otherwise the last digit
     * picks st, nd or rd, as in 1st, 22nd, 23rd and 31st, and every other day takes th.
     */
    private String getPrefixOfDateFormat(int date) {

        String defaultPrefix = "d'th' ";

        if (isDateBetween10and19(date)) {
            return defaultPrefix;
        }

        int mod = getModOfDate(date);
        switch (mod) {
            case 1:
                return "d'st' ";
            case 2:
                return "d'nd' ";
            case 3:
                return "d'rd' ";
            default:
                return defaultPrefix;
        }
    }

    private int getModOfDate(int date) {
        return date % 10;
    }

    private String convertCalenderInDateFormat(Calendar notification_date, String result) {
        SimpleDateFormat sdf = new SimpleDateFormat(result);
        return sdf.format(new Date(notification_date.getTimeInMillis()));
    }

    private Calendar getCurrentCalendarInstance() {
        return Calendar.getInstance();
    }

    /**
     * Starts from the current instance only to get the default zone and locale, then replaces its
     * time.
     */
    private Calendar getNotificationCalendarUsing(Long notification_time) {
        Calendar c = getCurrentCalendarInstance();
        c.setTimeInMillis(notification_time);
        return c;
    }

    public boolean isCurrentYearDate(Calendar current_date, Calendar notification_date) {
        int current_year = current_date.get(Calendar.YEAR);
        int notification_year = notification_date.get(Calendar.YEAR);
        return current_year == notification_year;
    }

    /**
     * Matches the category string exactly; "company" and any unknown value, including other letter
     * case, share the company-updates icon.
     */
    public int getCategoryImage(String category) {

        switch (category) {
            case teams:
                return R.drawable.ic_category_teams;
            case feed:
                return R.drawable.ic_category_feed;
            case league:
                return R.drawable.ic_category_league;
            case company:

            default:
                return R.drawable.ic_category_company_updates;
        }
    }


    /**
     * Reads the custom data stored as JSON on the row and routes by the deep-link string. Team
     * links use its team id, manage links also use its captain flag, post links use its post
     * fields and message_center uses its feed id. Unknown links return null.
     */
    public Fragment getFragmentOfDeepLink(Notification notification) {
        NotificationModel.CustomData customData = getCustomData(notification.getCustom_data());
        String notification_deep_link = notification.getNotification_deep_link();
        switch (notification_deep_link) {
            case "impact_team":
                return getTeamHomeFragment(customData.getTeamId());
            case "impact_team_manage":
                return getManageTeamFragment(customData.isCaptain(), customData.getTeamId());
            case "impact_team_post":
                return getPostFragment(customData);
            case "impact_team_list":
            case "impact_team_create_join":
                return getTeamListFragment();
            case "message_center":
                return getFeedFragment(customData.getFeedId());
            default:
                return null;
        }

    }


    private Fragment getTeamHomeFragment(long teamId) {
        return TeamHomeFragment.getInstance(teamId);
    }

    private Fragment getTeamListFragment() {
        return TeamListFragment.getInstance();
    }

    private Fragment getManageTeamFragment(boolean is_Captain, long team_Id) {
        return ManageTeamFragment.getInstance(is_Captain, team_Id);
    }

    /**
     * The post carries only the team and post ids; post_type picks the screen, and an unrecognised
     * type returns null.
     */
    private Fragment getPostFragment(NotificationModel.CustomData customData) {
        Post post = createPostFor(customData.getTeamId(), customData.getPost_id());
        String post_type = customData.getPostType();
        switch (post_type) {
            case "goal":
                return PostGoalFragment.OnNotificationClick(post);
            case "general_workout":
                return PostGeneralWorkoutFragment.getInstance(post);
            case "best_workout":
                return PostBestWorkoutFragment.getInstance(post);
            case "passive_workout":
                return PostPassiveWorkoutFragment.getInstance(post);
            case "achievement":
                return PostBadgeFragment.getInstance(post);
            default:
                return null;
        }
    }

    private Post createPostFor(long teamId, long postId) {
        Post post = new Post();
        post.setTeamId(teamId);
        post.setPostId(postId);
        return post;
    }

    private Fragment getFeedFragment(int feed_id) {
        return WebFeedFragment.newInstanceForDeepLink(feed_id);
    }

    /**
     * Parses the JSON written by CustomData.toString; keys missing from it leave their defaults,
     * e.g. feedId 0.
     */
    private NotificationModel.CustomData getCustomData(String json) {
        return new Gson().fromJson(json, NotificationModel.CustomData.class);
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.clear();
    }

    private String getMonthFormat() {
        return "MMM";
    }

    private String getMonthYearFormat() {
        return "MMM yyyy";
    }

    /**
     * Both bounds are exclusive, so this is true only for 11 through 18.
     */
    private boolean isDateBetween10and19(int date) {
        return date > 10 && date < 19;
    }
}
