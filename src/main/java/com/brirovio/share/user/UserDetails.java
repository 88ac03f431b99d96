/*
 * Holds the user's account, profile and streak values behind plain getters and setters. It also
 * derives a few readings from them: the full name, which profile picture to show, the age, and
 * whether today is the birthday. Streak state adds two behaviours: setting the streak count to
 * zero sends an analytics event, and logGAEvent reports a streak reached partly through passive
 * steps. Today's passive progress is never stored here; getPassiveStreakProgress reads it from the
 * cached fitness model in shared preferences on each call, while workout progress is accumulated
 * in streakRunProgress by callers.
 */
package com.brirovio.share.user;

import com.brirovio.network.remotes.user.Subscription;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.passive.passiveDataStore.FitnessDataStore;
import com.brirovio.share.referProgram.model.ReferrerDetails;
import com.brirovio.share.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The logged-in user: the login response's tokens and user data (filled by UserMapper) and what the app keeps
 * about the user. MainApplication stores it as JSON, so it outlives the process.
 */
public class UserDetails {

    /**
     * The three token strings are stored as given; nothing here checks or refreshes them.
     */
    private String accessToken;
    private String refreshToken;
    private boolean signUp;
    private String authToken;
    private boolean newUser;
    private ReferrerDetails referrerDetails;
    private int leagueId;
    private int teamId;
    private long userId;
    private String firstName;
    private String lastName;
    private String genderUser;
    private String email;
    private String profilePicture;
    private String phoneNumber;
    private String myReferCode;
    private String referCodeUsed;
    private String address;
    private long mealsShared;
    private String locality_user;
    private String city;
    private String state;
    private String country;
    private String socialThumb;
    private String birthday;
    /**
     * The height is kept as a plain int beside bodyHeightUnit, and nothing here converts between
     * units.
     */
    private int bodyHeight;
    private float bodyWeight;
    private String dateJoined;
    private String fcmToken;
    private String bio;
    private String freshchatRestoreId;
    private float totalDistance;
    private int totalAmount;
    private int streakGoalID;
    private long reminderTime;
    private int bodyHeightUnit;
    private int title1;
    private int title2;
    private Subscription subscription;
    /**
     * Changed only through setStreakCount(int, String), which may send an analytics event; there
     * is no one-argument setter.
     */
    private int streakCount;
    private int streakMaxCount;
    private String streakAchievedDate;
    /**
     * Read by both getStreakGoalDistance and getTodaysGoalDistance, which return the same value.
     */
    private double streakGoalDistance;
    private boolean streakAdded;
    /**
     * Grows through addStreakRunProgress and is replaced outright by setStreakRunProgress.
     */
    private double streakRunProgress;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public boolean getSignUp() {
        return signUp;
    }

    public void setSignUp(boolean signUp) {
        this.signUp = signUp;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public ReferrerDetails getReferrerDetails() {
        return referrerDetails;
    }

    public void setReferrerDetails(ReferrerDetails referrerDetails) {
        this.referrerDetails = referrerDetails;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getGenderUser() {
        return genderUser;
    }

    public void setGenderUser(String genderUser) {
        this.genderUser = genderUser;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getMyReferCode() {
        return myReferCode;
    }

    public void setMyReferCode(String myReferCode) {
        this.myReferCode = myReferCode;
    }

    public String getReferCodeUsed() {
        return referCodeUsed;
    }

    public void setReferCodeUsed(String referCodeUsed) {
        this.referCodeUsed = referCodeUsed;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getMealsShared() {
        return mealsShared;
    }

    public void setMealsShared(long mealsShared) {
        this.mealsShared = mealsShared;
    }

    public String getLocality_user() {
        return locality_user;
    }

    public void setLocality_user(String locality_user) {
        this.locality_user = locality_user;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getSocialThumb() {
        return socialThumb;
    }

    public void setSocialThumb(String socialThumb) {
        this.socialThumb = socialThumb;
    }

    /** Whether today is the user's birthday (month and day of the yyyy-MM-dd birthday). */
    public boolean isUsersBirthdayToday() {
        // A null or shorter string cannot hold yyyy-MM-dd, so it never counts as a birthday; this
        // check also keeps substring below from throwing.
        if (birthday == null || birthday.length() < 10) {
            return false;
        }
        // Formats today's month and day in the device's default time zone; the English locale
        // keeps the digits ASCII so they compare with the stored string.
        String today = new SimpleDateFormat("MM-dd", Locale.ENGLISH).format(new Date());
        // Characters 5 to 9 are the MM-dd part, e.g. 1990-07-14 gives 07-14; the year is ignored,
        // so a 02-29 birthday matches only in leap years.
        return birthday.substring(5, 10).equals(today);
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getBodyHeight() {
        return bodyHeight;
    }

    public void setBodyHeight(int bodyHeight) {
        this.bodyHeight = bodyHeight;
    }

    public float getBodyWeight() {
        return bodyWeight;
    }

    public void setBodyWeight(float bodyWeight) {
        this.bodyWeight = bodyWeight;
    }

    public String getDateJoined() {
        return dateJoined;
    }

    public void setDateJoined(String dateJoined) {
        this.dateJoined = dateJoined;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getFreshchatRestoreId() {
        return freshchatRestoreId;
    }

    public void setFreshchatRestoreId(String freshchatRestoreId) {
        this.freshchatRestoreId = freshchatRestoreId;
    }

    public float getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(float totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getStreakGoalID() {
        return streakGoalID;
    }

    public void setStreakGoalID(int streakGoalID) {
        this.streakGoalID = streakGoalID;
    }

    public long getReminderTime() {
        return reminderTime;
    }

    public void setReminderTime(long reminderTime) {
        this.reminderTime = reminderTime;
    }

    public int getBodyHeightUnit() {
        return bodyHeightUnit;
    }

    public void setBodyHeightUnit(int bodyHeightUnit) {
        this.bodyHeightUnit = bodyHeightUnit;
    }

    public int getTitle1() {
        return title1;
    }

    public void setTitle1(int title1) {
        this.title1 = title1;
    }

    public int getTitle2() {
        return title2;
    }

    public void setTitle2(int title2) {
        this.title2 = title2;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }
    public int getStreakCount() {
        return streakCount;
    }

    public int getStreakMaxCount() {
        return streakMaxCount;
    }

    public String getStreakAchievedDate() {
        return streakAchievedDate;
    }

    public double getStreakGoalDistance() {
        return streakGoalDistance;
    }

    public String getFullName() {
        // Missing parts become empty and trim drops the spare space, so first name A with no last
        // name gives A, and both missing give an empty string.
        return ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
    }

    /**
     * The uploaded picture (its name joined onto the upload base, as UserProfileMapper does), else the one
     * from the sign-in provider.
     */
    public String getUserProfilePic() {
        // An empty name counts as missing too, and if socialThumb is also null the result is null.
        return profilePicture == null || profilePicture.isEmpty() ? socialThumb : "https://storage.example/uploads/" + profilePicture;
    }

    /**
     * Age in years, null when the birthday is unknown.
     */
    public String getAge() {
        // An empty birthday is treated like a missing one and gives null rather than being passed
        // to Utils.getAge.
        return birthday == null || birthday.isEmpty() ? null : Utils.getAge(birthday);
    }

    /**
     * Sets the streak count, first sending an ON_STREAK_SET_ZERO event with the caller's from
     * label and the lost count when a non-zero streak is set to 0.
     */
    public void setStreakCount(int streakCount, String from) {
        // For example, going from 5 to 0 sends an event with previous_streak_count 5, while 0 to 0
        // or 3 to 2 sends none.
        if (streakCount == 0 && this.streakCount != 0) {
            JSONObject data = new JSONObject();
            try {
                data.put("from", from).put("previous_streak_count", this.streakCount);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_STREAK_SET_ZERO, data.toString());
        }
        // The field changes only after the event, so the event can still read the old count.
        this.streakCount = streakCount;
    }

    public void setStreakGoalDistance(double streakGoalDistance) {
        this.streakGoalDistance = streakGoalDistance;
    }

    public void setStreakMaxCount(int streakMaxCount) {
        this.streakMaxCount = streakMaxCount;
    }

    public void setStreakAchievedDate(String streakAchievedDate) {
        this.streakAchievedDate = streakAchievedDate;
    }

    public boolean isStreakAdded() {
        return streakAdded;
    }

    public void setStreakAdded(boolean streakAdded) {
        this.streakAdded = streakAdded;
    }

    /**
     * Km walked or run in today's workouts.
     */
    public double getStreakRunProgress() {
        return streakRunProgress;
    }

    public void setStreakRunProgress(double streakRunProgress) {
        this.streakRunProgress = streakRunProgress;
    }

    /**
     * Adds to today's workout progress; a negative value lowers it, and nothing here caps or
     * resets it.
     */
    public void addStreakRunProgress(double km) {
        streakRunProgress += km;
    }

    /**
     * Km of today's steps outside workouts, from the day's fitness model.
     */
    public double getPassiveStreakProgress() {
        // A new FitnessDataStore is built from the cached model on each call, so the value follows
        // the cache and is never kept in this object.
        return new FitnessDataStore(SharedPrefsManager.getInstance().getCachedFitnessModel()).getPassiveDistance();
    }

    /**
     * The km the streak asks for today.
     */
    public double getTodaysGoalDistance() {
        return streakGoalDistance;
    }

    /**
     * Logs a streak reached with the help of today's passive steps.
     */
    public void logGAEvent(double activeProgress, double passiveProgress, double goal, String lastStreakDate, String date) {
        // Only streaks with some passive progress are reported, e.g. active 2.5 with passive 0
        // sends nothing; a negative passive value is skipped too.
        if (passiveProgress <= 0) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            // The numbers and dates go in as passed, and this method does not check whether the
            // goal was actually reached.
            data.put("active", activeProgress).put("passive", passiveProgress).put("goal", goal)
                    .put("last_streak_date", lastStreakDate).put("date", date);
        } catch (JSONException e) {
            // As in setStreakCount, a failed put is printed and the event is sent with the keys
            // added so far.
            e.printStackTrace();
        }
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_STREAK_ACHIEVED_IN_PASSIVE, data.toString());
    }
}
