/*
 * Gathers many small static nested classes, each a message type whose class alone or whose few
 * fields carry one signal between parts of the app, such as workout, team, notification,
 * fitness-sync, cause and image events. None of the classes has logic beyond constructors, getters
 * and setters, and none shares state with another. Each instance is built once with its values and
 * handed on. A receiver tells signals apart by class, so adding a new signal means adding a new
 * nested class, not a new field. Most fields are public and mutable, and a few are final with
 * getters, so a receiver can change most payloads it is given.
 */
package com.brirovio.share.core.event;

import android.content.Intent;

import androidx.work.ListenableWorker;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.fitness.data.Bucket;
import com.google.gson.JsonObject;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.brirovio.network.remotes.teams.MemberStatusAction;
import com.brirovio.network.remotes.teams.posts.PostPivotType;
import com.brirovio.share.AchievedBadge;
import com.brirovio.share.MyTeamMembers;
import com.brirovio.share.core.Constants;
import com.brirovio.share.core.cause.model.CauseData;
import com.brirovio.share.core.cause.model.CauseList;
import com.brirovio.share.network.models.OpenLeague;
import com.brirovio.share.notification.model.DeepLinkNotificationData;
import com.brirovio.share.notificationCenter.model.GetNotificationDataFrom;
import com.brirovio.share.referProgram.model.ReferrerDetails;
import com.brirovio.share.teams.model.Team;
import com.brirovio.share.teams.model.TeamMember;

import java.util.List;

/**
 * UpdateEvent itself holds no fields or methods and serves only as the enclosing name for the
 * nested message classes. Because every nested class is static, no outer instance is ever needed
 * to create one.
 */
public class UpdateEvent {

    /**
     * Classes with empty bodies like this one carry no data. The event is fully described by its
     * type, so two instances cannot be told apart by content.
     */
    public static class HappyWorkoutSelected{
    }
    public static class SadWorkoutSelected{
    }
    public static class ShareWorkout{
    }

    public static class ContinueThankYouScreen{
    }

    public static class StreakEdited {

    }

    public static class InMobiInitialised {
    }

    public static class ShowTeamCreateForm {
    }

    public static class ShowTeamListScreen {
    }

    public static class SetStepCountUI {
    }

    /**
     * Wraps a Play Services ResolvableApiException for a location check. A receiver that holds an
     * Activity can use the exception to start its resolution flow. The field is public and is not
     * null-checked, so a null exception is stored as given.
     */
    public static class OnResolvableLocationException {
        public ResolvableApiException exception;

        public OnResolvableLocationException(ResolvableApiException exception) {
            this.exception = exception;
        }
    }

    /**
     * Carries one flag that a receiver can read to decide whether to use fresh member data or what
     * it already has. SetTeamMembersToArrayList below has the same shape but is a separate type,
     * so the two signals stay distinct.
     */
    public static class SetTeamRecyclerView {
        public boolean getUpdatedMembersData;

        public SetTeamRecyclerView(boolean getUpdatedMembersData) {
            this.getUpdatedMembersData = getUpdatedMembersData;
        }
    }
    public static class SetTeamMembersToArrayList {
        public boolean getUpdatedMembersData;

        public SetTeamMembersToArrayList(boolean getUpdatedMembersData) {
            this.getUpdatedMembersData = getUpdatedMembersData;
        }
    }




    public static class OnNotificationsEnabled {

    }
    public static class GotNotification {

    }

    /**
     * Names a notification source through GetNotificationDataFrom, with an optional timestamp.
     */
    public static class GetNotificationList{
        public GetNotificationDataFrom from;
        public long timeStamp;

        /**
         * Leaves timeStamp at 0, so a receiver cannot tell a missing timestamp apart from a real
         * zero. For example, new GetNotificationList(from) and new GetNotificationList(from, 0L)
         * end up with the same field values.
         */
        public GetNotificationList(GetNotificationDataFrom from){
            this.from = from;
            this.timeStamp = 0;
        }
        public GetNotificationList(GetNotificationDataFrom from, long timeStamp){
            this.from = from;
            this.timeStamp = timeStamp;
        }
    }

    public static class UpdateNotificationIsRead{
        public String notificationId;

        public UpdateNotificationIsRead(String notificationId) {
            this.notificationId = notificationId;
        }
    }

    public static class SyncNotificationIsRead{}

    public static class ShowStreakReminderNotification {

    }

    /**
     * Unlike most payloads here, steps is final and exposed only through getSteps, so the value
     * cannot change after construction. Negative or zero counts are stored without checks.
     */
    public static class ShowDonationReminderNotification {
        private final int steps;

        public ShowDonationReminderNotification(int steps) {
            this.steps = steps;
        }

        public int getSteps() {
            return steps;
        }
    }

    public static class InitiateRecordingSubscription {

    }

    /**
     * Holds a free-text reason string, not an exception. The reason is stored as passed, including
     * null. OnHistoryApiFailure below has the same shape but is a separate type.
     */
    public static class GFitProcessingFailure {
        public String reason;

        public GFitProcessingFailure(String reason) {
            this.reason = reason;
        }
    }

    public static class OnHistoryApiFailure {
        public String reason;

        public OnHistoryApiFailure(String reason) {
            this.reason = reason;
        }
    }

    public static class GoogleFitAccountFetched {

    }

    public static class GetGoogleFitAccount {

    }

    /**
     * The bucket list field has package-private access, so code outside this package reads it only
     * through getFitnessBucket.
     */
    public static class FitnessDataSuccess{
        List<Bucket> fitnessBucket;

        public FitnessDataSuccess(List<Bucket> fitnessBucket) {
            // Stores the caller's list reference directly. Later changes the sender makes to that
            // list show through getFitnessBucket, because no copy is taken.
            this.fitnessBucket = fitnessBucket;
        }

        public List<Bucket> getFitnessBucket() {
            return fitnessBucket;
        }
    }

    public static class OnConfigKeysFetched {

    }

    public static class OnLastSyncTimeUpdate {

    }

    public static class AfterWearableSyncCompletion {

    }

    public static class GetPassiveSteps {

    }

    public static class HistoryApiCallComplete {

    }

    /**
     * Holds the sign-in Intent in a package-private field. Receivers outside the package read it
     * only through getSignInIntent, and the Intent is returned as the same object that was passed
     * in.
     */
    public static class StartActivityForSignIn {
        Intent signInIntent;

        public StartActivityForSignIn(Intent intent) {
            this.signInIntent = intent;
        }

        public Intent getSignInIntent() {
            return signInIntent;
        }
    }

    public static class HidePassiveUnavailablePopup {

    }

    public static class ShowPassiveUnavailablePopup {

    }

    public static class TeamDetailsEdited {
    }

    /**
     * Carries a DeepLinkNotificationData object, stored by reference.
     */
    public static class DeleteNotifications{
        public DeepLinkNotificationData deepLinkNotificationData;

        public DeleteNotifications(DeepLinkNotificationData deepLinkNotificationData) {
            this.deepLinkNotificationData = deepLinkNotificationData;
        }
    }

    /**
     * The team id here is an int, while GetTeamData, GoToTeam and RequestSent use long and
     * RequestToJoinTeam uses String. A sender moving an id between these types must convert it,
     * and narrowing a long to int drops the high bits.
     */
    public static class UserDemoted{
        public int teamId;

        public UserDemoted(int teamId) {
            this.teamId = teamId;
        }
    }
    public static class SetTeamDetails{
    }

    /**
     * TeamExited and ExitTeam share the same single Team field. Only the class says whether the
     * exit has been requested or has already happened.
     */
    public static class TeamExited {
        public Team team;

        public TeamExited(Team team) {
            this.team = team;
        }
    }
    public static class ExitTeam {
        public Team team;

        public ExitTeam(Team team) {
            this.team = team;
        }
    }

    /**
     * pos is an int position, while PostClap below names the post by its long postId.
     */
    public static class ClapPosted {
        public int pos;

        public ClapPosted(int pos) {
            this.pos = pos;
        }
    }
    public static class PostClap {
        public long postId;

        public PostClap(long postId) {
            this.postId = postId;
        }
    }

    public static class GoBack {
    }

    public static class SentCommentData {
        public boolean fromDbOperation;

        public SentCommentData(boolean fromDbOperation) {
            this.fromDbOperation = fromDbOperation;
        }
    }
    /**
     * Carries comment text and, optionally, the id of the target post.
     */
    public static class SendCommentData {
        public String comment;
        public long postId;

        /**
         * postId is not assigned here, so Java leaves it at its default of 0. A receiver that
         * needs a real post must use the two-argument constructor.
         */
        public SendCommentData(String comment) {
            this.comment = comment;
        }

        public SendCommentData(String comment, long postId) {
            this.comment = comment;
            this.postId = postId;
        }

    }

    public static class ShowLoading {
        public boolean loading;

        public ShowLoading(boolean loading) {
            this.loading = loading;
        }
    }

    public static class SetPostData {

    }

    public static class UserNotPartOfTeam {
    }

    public static class SetTeamHomeData {
    }

    public static class GetPostData {

    }

    /**
     * Bundles a team id, a viewTeam flag and a MyTeamMembers object. All three are public and can
     * be null or zero, because the constructor does not check them.
     */
    public static class GetTeamData {
        public long teamId;
        public boolean viewTeam;
        public MyTeamMembers myTeamMembers;

        public GetTeamData(long teamId, boolean viewTeam, MyTeamMembers myTeamMembers) {
            this.teamId = teamId;
            this.viewTeam = viewTeam;
            this.myTeamMembers = myTeamMembers;
        }
    }

    /**
     * Asks for team posts relative to a client-side timestamp. The PostPivotType value sets how
     * the receiver uses that timestamp, and the class itself puts no limits on either value.
     */
    public static class GetTeamPosts {
        public long teamId;
        public long clientTimeStamp;
        public PostPivotType postPivotType;

        public GetTeamPosts(long teamId, long clientTimeStamp, PostPivotType postPivotType) {
            this.teamId = teamId;
            this.clientTimeStamp = clientTimeStamp;
            this.postPivotType = postPivotType;
        }
    }

    public static class GoToTeam {
        public long teamId;

        public GoToTeam(long teamId) {
            this.teamId = teamId;
        }
    }
    public static class RequestSent {
        public long teamId;

        public RequestSent(long teamId) {
            this.teamId = teamId;
        }
    }

    /**
     * The id here is a String, unlike the numeric team ids in the neighbouring classes, so numeric
     * ids need a string conversion before this event is built.
     */
    public static class RequestToJoinTeam {
        public String teamId;

        public RequestToJoinTeam(String teamId) {
            this.teamId = teamId;
        }
    }

    /**
     * page is an int. The constructor accepts any value, including negative ones.
     */
    public static class SearchTeams {
        public int page;

        public SearchTeams(int page) {
            this.page = page;
        }
    }

    public static class GotNotificationOfTeamJoining {
        public String response;
        public int teamId;

        public GotNotificationOfTeamJoining(String response, int teamId) {
            this.response = response;
            this.teamId = teamId;
        }
    }

    /**
     * MemberRequestReplied and AcceptMemberRequest hold the same TeamMember and MemberStatusAction
     * pair. Only the class type tells the request apart from the reply.
     */
    public static class MemberRequestReplied {
        public TeamMember teamMember;
        public MemberStatusAction action;

        public MemberRequestReplied(TeamMember teamMember, MemberStatusAction action) {
            this.teamMember = teamMember;
            this.action = action;
        }
    }

    public static class AcceptMemberRequest {
        public TeamMember teamMember;
        public MemberStatusAction action;

        public AcceptMemberRequest(TeamMember teamMember, MemberStatusAction action) {
            this.teamMember = teamMember;
            this.action = action;
        }
    }

    public static class GotUpdatedTeamMembersData {
    }

    public static class GetUpdatedTeamMembersData {

    }


    public static class EventBusRegistered {}


    public static class TeamCreated {
    }

    public static class UploadImageToAws {
    }

    /**
     * isUploadSuccess and profilePic are set on their own, and nothing here ties them together. A
     * receiver should check the flag before trusting profilePic.
     */
    public static class ImageUploadedOnAws {
        public boolean isUploadSuccess;
        public String profilePic;

        public ImageUploadedOnAws(boolean isUploadSuccess, String profilePic) {
            this.isUploadSuccess = isUploadSuccess;
            this.profilePic = profilePic;
        }
    }

    public static class EditTeam {
        public String teamName;
        public String teamDesc;
        public String teamTag;
        public String imageUrl;

        public EditTeam(String teamName, String teamDesc, String teamTag, String imageUrl) {
            this.teamName = teamName;
            this.teamDesc = teamDesc;
            this.teamTag = teamTag;
            this.imageUrl = imageUrl;
        }
    }

    /**
     * Takes six Strings in a fixed order: name, description, captain, captain email, captain phone
     * and image URL. Because all six have the same type, the compiler cannot catch swapped
     * arguments, and the order must match this constructor exactly.
     */
    public static class CreateTeam {
        public String teamName;
        public String teamDesc;
        public String teamCaptain;
        public String teamCaptainEmailId;
        public String teamCaptainPhone;
        public String imageUrl;

        public CreateTeam(String teamName, String teamDesc, String teamCaptain, String teamCaptainEmailId, String teamCaptainPhone, String imageUrl) {
            this.teamName = teamName;
            this.teamDesc = teamDesc;
            this.teamCaptain = teamCaptain;
            this.teamCaptainEmailId = teamCaptainEmailId;
            this.teamCaptainPhone = teamCaptainPhone;
            this.imageUrl = imageUrl;
        }
    }


    public static class GotTeamsData {
    }

    public static class UserRemovedFromTeam {
        public int teamId;

        public UserRemovedFromTeam(int teamId) {
            this.teamId = teamId;
        }
    }

    public static class SyncTeamsData {
    }

    public static class SetNotificationCount {
    }
    public static class SetFeedCount {
    }

    public static class SetCacheModeForWebview {
    }

    public static class SetTranslucentBg {
        public boolean showTranslucentBg;

        public SetTranslucentBg(boolean showTranslucentBg) {
            this.showTranslucentBg = showTranslucentBg;
        }
    }

    @Deprecated
    public static class OnHistoryApiDataFailure {
    }

    public static class OnStopNotificationService {
    }

    /**
     * Holds a list of CauseData by reference, without copying it.
     */
    public static class CacheCauseImages {
        public List<CauseData> causeList;

        public CacheCauseImages(List<CauseData> causeList) {
            this.causeList = causeList;
        }
    }

    public static class HideDonatePopup {
        public boolean hide;

        public HideDonatePopup(boolean hide) {
            this.hide = hide;
        }
    }

    public static class OnClickDonateStepsPopup {

    }

    @Deprecated
    public static class OnApiConnectionAttemptComplete{

    }

    public static class StartNotificationRoutine{

    }

    /**
     * workoutType is final and is read only through getWorkoutType. A Constants.Workout value set
     * at construction, null included, cannot be swapped later.
     */
    public static class OpenProfileScreenAfterPassiveWorkout {
        private final Constants.Workout workoutType;

        public OpenProfileScreenAfterPassiveWorkout(Constants.Workout workoutType) {
            this.workoutType = workoutType;
        }

        public Constants.Workout getWorkoutType() {
            return workoutType;
        }
    }

    /**
     * The field uses the m prefix, unlike the public fields around it, but it is still public and
     * mutable.
     */
    public static class OnDonateSteps {
        public CauseData mCauseData;

        public OnDonateSteps(CauseData causeData){
            mCauseData = causeData;
        }
    }

    public static class OnPassiveStepCalculationComplete{

    }

    public static class OpenLeagueDetailDeepLink{
        public int leagueId;

        public OpenLeagueDetailDeepLink(int leagueId){
            this.leagueId = leagueId;
        }
    }

    public static class ShowNullAccessTokenDialog{

    }

    public static class WontGetStepsFromGoogleFit{

    }

    public static class GotStepsFromGoogleFit{

    }

    /**
     * showPopup is a plain flag. The class holds no popup state of its own.
     */
    public static class GetStepsFromGoogleFit{
        public boolean showPopup;

        public GetStepsFromGoogleFit(boolean showPopup){
            this.showPopup = showPopup;
        }
    }

    /**
     * Holds a Samsung Health HealthDataStore reference for a permission request. The store object
     * is passed by reference and is not managed here.
     */
    public static class RequestPermissionSHealth{
        public HealthDataStore healthDataStore;

        public RequestPermissionSHealth(HealthDataStore healthDataStore){
            this.healthDataStore = healthDataStore;
        }
    }

    /**
     * The single boolean b is set only through the constructor, but it stays public and mutable
     * afterwards.
     */
    public static class ResponsePermissionSHealth{
        public boolean b;

        public ResponsePermissionSHealth(boolean b){
            this.b = b;
        }
    }

    public static class OnSignUpClick{

    }

    public static class RefreshCauseDataViaNotification{

    }

    public static class SetProgressBarVisibilty{
        public boolean show;

        public SetProgressBarVisibilty(boolean show){
            this.show = show;
        }
    }

    public static class ShowWorkoutDialog{
        public CauseData causeData;

        public ShowWorkoutDialog(CauseData causeData){
            this.causeData = causeData;
        }
    }

    public static class StartWorkoutAccToMode{
        public CauseData causeData;

        public StartWorkoutAccToMode(CauseData causeData){
            this.causeData = causeData;
        }
    }

    public static class SetLetsGoBtnTextAndColor{
    }

    public static class OnLeagueTeamLoading{
        public boolean isLoading;

        public OnLeagueTeamLoading(boolean isLoading){
            this.isLoading = isLoading;
        }
    }

    /**
     * Pairs the rejected code with a message string. Both fields are stored as given, with no
     * checks.
     */
    public static class InvalidSecretCode{
        public String code;
        public String msg;

        public InvalidSecretCode(String code, String msg){
            this.code = code;
            this.msg = msg;
        }
    }

    /**
     * Carries the code to verify plus a showDialog flag. The two values are independent, and any
     * String, including null, is accepted.
     */
    public static class VerifySecretCode{
        public String secretCode;
        public boolean showDialog;

        public VerifySecretCode(String secretCode, boolean showDialog){
            this.secretCode = secretCode;
            this.showDialog = showDialog;
        }
    }

    public static class ShowOpenLeagueHome{
        public OpenLeague openLeague;

        public ShowOpenLeagueHome(OpenLeague openLeague){
            this.openLeague = openLeague;
        }
    }

    public static class GotOpenLeagues{

    }

    public static class UpdateHallOfFameData{

    }
    /**
     * myProfile tells a receiver whether the badge list belongs to the current user's own profile.
     * The list is stored by reference.
     */
    public static class SetProfileAchievements{
        public List<AchievedBadge> achievedBadges;
        public boolean myProfile;

        public SetProfileAchievements(List<AchievedBadge> achievedBadges, boolean myProfile){
            this.achievedBadges = achievedBadges;
            this.myProfile = myProfile;
        }
    }

    public static class ShowAppBar{
        public String title;

        public ShowAppBar(String title){
            this.title = title;
        }
    }

    public static class HideTabLayout{
        public boolean hide;

        public HideTabLayout(boolean hide){
            this.hide = hide;
        }
    }

    /**
     * user_id is a long, and zero or negative values are not rejected.
     */
    public static class OnViewProfile {
        public long user_id;

        public OnViewProfile(long user_id){
            this.user_id = user_id;
        }
    }

    public static class OnOpenSMCMainScreen {

    }

    public static class OnReferrerSuccessful {
        public ReferrerDetails referrerDetails;

        public OnReferrerSuccessful(ReferrerDetails referrerDetails){
            this.referrerDetails = referrerDetails;
        }
    }

    /**
     * OnDisplayCauseData and OnSetCauseData have the same shape, a single list of CauseData. Only
     * the class distinguishes the two signals.
     */
    public static class OnDisplayCauseData {
        public List<CauseData> causes;

        public OnDisplayCauseData(List<CauseData> causes){
            this.causes = causes;
        }
    }

    public static class OnSetCauseData {
        public List<CauseData> causes;

        public OnSetCauseData(List<CauseData> causes){
            this.causes = causes;
        }
    }

    public static class GetTopUserForCause {

    }

    public static class OnMealAdded {

    }

    public static class OnKonfettiFinish {

    }

    /**
     * Wraps any Throwable, checked or unchecked, so receivers may need to check its concrete type.
     */
    public static class OnBgErrorResponse {
        public Throwable throwable;

        public OnBgErrorResponse(Throwable throwable) {
            this.throwable = throwable;
        }
    }

    /**
     * Holds a Gson JsonObject as the verification payload. Its structure is not checked here.
     */
    public static class OnCodeVerified {
        public JsonObject jsonObject;

        public OnCodeVerified(JsonObject jsonObject) {
            this.jsonObject = jsonObject;
        }
    }

    public static class OnCharityLoad {

    }

    public static class LoadAchivedBadges {
    }

    /**
     * OnGetTitle, OnGetAchievement, OnGetStreak and BadgeUpdated each carry a WorkManager
     * ListenableWorker.Result. A receiver can tell success, failure and retry apart from that
     * Result.
     */
    public static class OnGetTitle{
        public  ListenableWorker.Result  result;

        public OnGetTitle( ListenableWorker.Result result){
            this.result = result;
        }
    }

    public static class OnGetAchievement{
        public  ListenableWorker.Result  result;

        public OnGetAchievement( ListenableWorker.Result result){
            this.result = result;
        }
    }

    public static class OnGetStreak{
        public  ListenableWorker.Result  result;

        public OnGetStreak( ListenableWorker.Result result){
            this.result = result;
        }
    }


    /**
     * Bundles the three values an activity result delivers: request code, result code and the
     * returned Intent. Its fields are private with public getters and setters, declared next to
     * their accessors.
     */
    public static class ImageCapture {
        private int requestCode;

        public int getRequestCode() {
            return requestCode;
        }

        public void setRequestCode(int requestCode) {
            this.requestCode = requestCode;
        }

        private Intent data;

        public Intent getData() {
            return data;
        }

        public void setData(Intent data) {
            this.data = data;
        }

        private int resultCode;

        public int getResultCode() {
            return resultCode;
        }

        public void setResultCode(int resultCode) {
            this.resultCode = resultCode;
        }

        /**
         * The argument order is requestCode, resultCode, data, which differs from the setter call
         * order below. The order of the calls does not matter, because each setter writes only its
         * own field. The class is not final, so a subclass that overrides these setters would have
         * its overrides run during construction.
         */
        public ImageCapture(int requestCode, int resultCode, Intent data) {
            setResultCode(resultCode);
            setRequestCode(requestCode);
            setData(data);
        }
    }

    public static class EditImagePermissionGranted{
        private int requestCode;

        public int getRequestCode() {
            return requestCode;
        }

        public void setRequestCode(int requestCode) {
            this.requestCode = requestCode;
        }

        /**
         * Routes the request code through the public setter, as ImageCapture does. The code can be
         * changed again after construction.
         */
        public EditImagePermissionGranted(int requestCode) {
            setRequestCode(requestCode);
        }
    }

    public static class BadgeUpdated {
        public  ListenableWorker.Result  result;
        public BadgeUpdated( ListenableWorker.Result result){
            this.result = result;
        }
    }

    public static class RunDataUpdated{

    }

    /**
     * The CauseList is held in a final field and returned by reference from getCauseList. The
     * reference cannot change, but the list object it points to can still be modified by whoever
     * holds it.
     */
    public static class CauseDataUpdated {
        private final CauseList mCauseList;

        public CauseDataUpdated(CauseList causeList) {
            mCauseList = causeList;
        }

        public CauseList getCauseList() {
            return mCauseList;
        }
    }
}
