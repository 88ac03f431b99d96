/*
 * Hosts the app's tabbed navigation: FragNavController keeps one stack of screens per bottom tab.
 * Screens reach it through pushFragment, replaceFragment, performOperation and EventBus events,
 * and Back walks the top screen, the tab's stack and the tab history in turn. Notification deep
 * links run through openNotificationDeepLink and backToHomeAndDeepLink, which reset a tab to its
 * root before pushing the named screen. The activity also owns the ad agency, the Razorpay
 * checkout whose results arrive at its payment callbacks, its view model's team and league
 * requests, and the Google Fit connection. Most of these are built lazily; onCreate registers with
 * EventBus and onDestroy unregisters.
 */
package com.brirovio.share.core;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brirovio.network.gateway.NetworkGateway;
import com.brirovio.network.schema.LeagueRegistrationData;
import com.brirovio.share.R;
import com.brirovio.share.advertisement.AdAgency;
import com.brirovio.share.advertisement.factory.AgencyFactory;
import com.brirovio.share.advertisement.googleAdMob.AdMobProvider;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseActivity;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.core.base.FragmentController;
import com.brirovio.share.core.base.PermissionCallback;
import com.brirovio.share.core.base.TabFragmentController;
import com.brirovio.share.core.cause.model.CauseData;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.core.main_activity.AdAgencyProvider;
import com.brirovio.share.freshchat.FreshChat;
import com.brirovio.share.home.settings.SettingsFragment;
import com.brirovio.share.inAppUpdates.InAppUpdate;
import com.brirovio.share.core.main_activity.MainActivityRepository;
import com.brirovio.share.core.main_activity.MainActivityViewModel;
import com.brirovio.share.core.main_activity.MainActivityViewModelFactory;
import com.brirovio.share.core.schedulers.DefaultScheduler;
import com.brirovio.share.core.sync.SyncHelper;
import com.brirovio.share.core.sync.migration.ui.MigrationActivity;
import com.brirovio.share.advertisement.sections.webview.SuperCardWebViewFragment;
import com.brirovio.share.databinding.TabItemBottomBinding;
import com.brirovio.share.feed.web.WebFeedFragment;
import com.brirovio.share.home.homescreen.GoogleFitPermissionHomeScreen;
import com.brirovio.share.home.homescreen.HomeScreenFragment;
import com.brirovio.share.store.StoreFragment;
import com.brirovio.share.databinding.ToolbarMainBinding;
import com.brirovio.share.errorhandler.DefaultErrorListener;
import com.brirovio.share.errorhandler.ErrorHandler;
import com.brirovio.share.leaderboard.global.GlobalLeaderBoardFragment;
import com.brirovio.share.leaderboard.impactleague.LeagueBoardFragment;
import com.brirovio.share.leaderboard.referprogram.ReferLeaderBoardFragment;
import com.brirovio.share.message.ToastMessageManager;
import com.brirovio.share.more.MoreFragment;
import com.brirovio.share.network.models.LeagueTeam;
import com.brirovio.share.notification.model.DeepLinkNotificationData;
import com.brirovio.share.notification.model.NotificationConsts;
import com.brirovio.share.onboarding.OnBoardingActivity;
import com.brirovio.share.onboarding.fragments.FragmentGoals;
import com.brirovio.share.openLeague.OpenLeagueDetail;
import com.brirovio.share.openLeague.SecretCodeFragment;
import com.brirovio.share.openLeague.WelcomeToTeamDialog;
import com.brirovio.share.passive.DonateStepsFragment;
import com.brirovio.share.passive.repository.PassiveRepository;
import com.brirovio.share.passive.repository.PassiveStaticWrapper;
import com.brirovio.share.paymentgateways.IPGService;
import com.brirovio.share.paymentgateways.PGFactory;
import com.brirovio.share.paymentgateways.PGListener;
import com.brirovio.share.paymentgateways.PGProvider;
import com.brirovio.share.profile.EditProfileFragment;
import com.brirovio.share.profile.ProfileFragment;
import com.brirovio.share.referProgram.ReferProgramFragment;
import com.brirovio.share.repository.LeagueRepository;
import com.brirovio.share.utils.SharedPreferenceConstants;
import com.brirovio.share.utils.Utils;
import com.brirovio.share.utils.UtilsKt;
import com.brirovio.share.teams.ManageTeamFragment;
import com.brirovio.share.teams.PostBadgeFragment;
import com.brirovio.share.teams.PostBestWorkoutFragment;
import com.brirovio.share.teams.PostGeneralWorkoutFragment;
import com.brirovio.share.teams.PostGoalFragment;
import com.brirovio.share.teams.PostPassiveWorkoutFragment;
import com.brirovio.share.teams.TeamCreateFormFragment;
import com.brirovio.share.teams.TeamEditFormFragment;
import com.brirovio.share.teams.TeamHomeFragment;
import com.brirovio.share.teams.TeamListFragment;
import com.brirovio.share.teams.model.Post;
import com.brirovio.share.teams.model.Team;
import com.brirovio.share.teams.repository.TeamRepository;
import com.brirovio.share.tracking.google.GoogleFitUtility;
import com.brirovio.share.tracking.google.dataReadRequest.PassiveWorkoutDataRequest;
import com.brirovio.share.tracking.google.dataSource.ImpactStepDataSourceFactory;
import com.brirovio.share.tracking.google.fitnessParserStrategy.MultiDayParser;
import com.brirovio.share.tracking.google.fitnessReadStrategy.PassiveFitnessReader;
import com.brirovio.share.tracking.google.fitnessRecordingSubscription.PassiveRecordingSubscriber;
import com.brirovio.share.tracking.thankyou.WorkoutFeedback;
import com.brirovio.share.tracking.ui.TrackerActivity;
import com.brirovio.share.tracking.wearablesync.WearableSyncUtility;
import com.brirovio.share.tracking.wearablesync.factory.WearableSyncUtilityFactory;
import com.brirovio.share.user.StreakManager;
import com.brirovio.share.user.StreakRepository;
import com.brirovio.share.user.UserDetails;
import com.brirovio.share.wearable.impact.ui.ImpactGzWatchFragment;

import com.google.android.gms.fitness.data.DataType;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.inmobi.sdk.InMobiSdk;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * The main screen: a toolbar, the frame where screens are pushed, and the bottom tabs, numbered as the
 * screens switch to them (1 teams, 2 home, 4 more). It opens on home.
 */
public class MainActivity extends BaseActivity implements BaseFragment.FragmentNavigation, FragmentController,
        TabFragmentController, FragNavController.RootFragmentListener, AdAgencyProvider, PaymentResultWithDataListener {

    /**
     * Tab indexes are the keys of tabs and of FragNavController's stacks, and the values
     * getRootFragment switches on. TAB_STORE gets a button only when isStoreInBottomTab is true,
     * yet a store deep link switches to it either way.
     */
    public static final int TAB_TEAMS = 1;
    public static final int TAB_HOME = 2;
    public static final int TAB_STORE = 3;
    public static final int TAB_MORE = 4;

    /**
     * Tab bar bindings by tab index, filled by addTab and walked by updateTabSelection to mark the
     * selected one.
     */
    private final SparseArray<TabItemBottomBinding> tabs = new SparseArray<>();
    private final SparseArray<PermissionCallback> permissionCallbacks = new SparseArray<>();
    private ToolbarMainBinding toolbarBinding;
    private FragNavController fragNavController;
    private MainActivityRepository mainActivityRepository;
    /**
     * Holds the subscription check's subscription; cleared in onDestroy so its result no longer
     * arrives once the activity is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** The permissions the watch's Bluetooth connection needs (home's watch warning asks for them). */
    public String[] requiredPermissionsBt = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
            : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    /** Set while the donation's pre-donation interstitial was shown, so the thank-you screen shows none. */
    public boolean doesPreDonationInterstitialAdShown;

    /** The subscription page, unless the remote config's subscription_page_url names another. */
    static final String SUBSCRIPTION_PAGE_URL = "https://pro.example/subscription";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbarBinding = ToolbarMainBinding.bind(findViewById(R.id.toolbar_main));
        // the screens' options menus (profile, edit profile, a team) show on the toolbar; its own view holds the title
        setSupportActionBar(toolbarBinding.toolbarMain);
        // setSupportActionBar makes getSupportActionBar non-null here; the built-in title is
        // hidden because updateToolBar writes the title into the toolbar's own text view.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The activity is its own RootFragmentListener, so getRootFragment supplies each tab's
        // first screen when the tab is first shown.
        fragNavController = new FragNavController(getSupportFragmentManager(), getFrameLayoutId(), this);
        NetworkGateway gateway = MainApplication.getInstance().getNetworkGateway();
        // Used both by checkSubscriptionStatus and by the view model factory in
        // mainActivityViewModel, so it must exist before either runs.
        mainActivityRepository = new MainActivityRepository(gateway.getNotificationCenterApis(), gateway.getOtherApis());
        ViewGroup tabBar = findViewById(R.id.bottom_tabs);
        addTab(tabBar, TAB_TEAMS, R.string.nav_teams, R.drawable.ic_tab_teams);
        addTab(tabBar, TAB_HOME, R.string.nav_home, R.drawable.ic_tab_home);
        // Read once here, so a changed remote config value shows or hides the store tab only on
        // the next onCreate; addTab appends, so the store sits between home and more.
        if (isStoreInBottomTab()) {
            addTab(tabBar, TAB_STORE, R.string.nav_store, R.drawable.ic_tab_store);
        }
        addTab(tabBar, TAB_MORE, R.string.nav_more, R.drawable.ic_tab_more);
        // switchTab runs before updateTabSelection, which checks whether the new tab shows a
        // screen.
        fragNavController.switchTab(TAB_HOME);
        updateTabSelection(TAB_HOME);
        // Registered only after the navigation exists, since the subscribers push and switch
        // screens.
        EventBus.getDefault().register(this);
        AdMobProvider.initAdMob(this);
        // Created here because onResume, onActivityResult and onDestroy call it without a null
        // check.
        inAppUpdate = new InAppUpdate(this, GoogleAnalyticsEvent.getInstance());
        // At most one of migration and onboarding starts: migration needs MIGRATION_REQUIRES to be
        // true, onboarding needs it to be false.
        startMigrationIfRequired();
        startOnboardingIfRequired();
        // Last, so the home tab already exists when the deep link resets it to its root.
        openNotificationDeepLink(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the notification's intent rather than the one the
        // activity started with.
        setIntent(intent);
        openNotificationDeepLink(intent);
    }

    /** Opens the screen the notification names, and tells the backend its notification was read. */
    private void openNotificationDeepLink(Intent intent) {
        // An intent without a DeepLinkNotificationData under this key opens nothing.
        DeepLinkNotificationData data = (DeepLinkNotificationData) intent.getSerializableExtra(NotificationConsts.DEEP_LINK_NOTIFICATION_DATA);
        if (data == null) {
            return;
        }
        // The extra is removed once read, so a later read of the same intent finds no link and
        // returns early.
        intent.removeExtra(NotificationConsts.DEEP_LINK_NOTIFICATION_DATA);
        // A notification with no server id opens its screen without marking anything read;
        // otherwise the id is saved first, then synced.
        if (!TextUtils.isEmpty(data.getServerNotificationId())) {
            mainActivityViewModel().saveNotificationIdToBeSynced(data.getServerNotificationId());
            mainActivityViewModel().syncNotificationReadState();
        }
        backToHomeAndDeepLink(data.getScreenName(), data.getActionScreen(), data);
    }

    /**
     * A user signed in by an older version (sign-in and the migration clear MIGRATION_REQUIRED) first
     * moves the phone's achievements, streak and workouts to the backend; MigrationActivity returns here.
     */
    private void startMigrationIfRequired() {
        // The pref defaults to true, so a signed-in user with no saved value is sent to the
        // migration.
        if (MainApplication.isUserLoggedIn() && SharedPrefsManager.getInstance()
                .getBoolean(SharedPreferenceConstants.MIGRATION_REQUIRES, true)) {
            startActivity(new Intent(this, MigrationActivity.class));
        }
    }

    /**
     * A signed-in user who has not seen onboarding (sign-in marks it seen for a user whose profile has
     * a body weight) answers its questions first, once the data migration is not needed.
     */
    private void startOnboardingIfRequired() {
        // With the same default, onboarding waits until the migration pref has been set to false.
        if (MainApplication.isUserLoggedIn() && !Utils.checkOnboardingShown() && !SharedPrefsManager.getInstance()
                .getBoolean(SharedPreferenceConstants.MIGRATION_REQUIRES, true)) {
            startActivity(new Intent(this, OnBoardingActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops EventBus events from reaching a destroyed activity; clear
        // disposes of a subscription check still under way.
        EventBus.getDefault().unregister(this);
        inAppUpdate.onDestroy();
        disposables.clear();
        super.onDestroy();
    }

    private void addTab(ViewGroup tabBar, int index, int label, int icon) {
        // Inflated into tabBar and attached there, so the order of the addTab calls is the order
        // on screen.
        TabItemBottomBinding tab = TabItemBottomBinding.inflate(getLayoutInflater(), tabBar, true);
        tab.tabText.setText(label);
        tab.tabIcon.setImageResource(icon);
        tab.getRoot().setOnClickListener(v -> {
            // Tapping the tab already shown takes it back to its root instead of switching; either
            // way the selection is redrawn.
            if (fragNavController.getCurrentStackIndex() == index) {
                fragNavController.clearStack();
            } else {
                fragNavController.switchTab(index);
            }
            updateTabSelection(index);
        });
        tabs.put(index, tab);
    }

    /**
     * Marks the tab selected in the tab bar; a tab without a root screen shows its name in the toolbar.
     */
    @Override
    public void updateTabSelection(int index) {
        for (int i = 0; i < tabs.size(); i++) {
            // Exactly one binding is selected, the one whose key equals index; an index without a
            // button selects none.
            tabs.valueAt(i).getRoot().setSelected(tabs.keyAt(i) == index);
        }
        // Only a tab with no screen at all, whose getRootFragment gave null, gets the tab label as
        // a white toolbar title.
        if (fragNavController.getCurrentFrag() == null) {
            showToolbar();
            updateToolBar(tabs.get(index).tabText.getText().toString(), false, Gravity.START, ToolbarStyle.WHITE_BG);
        }
    }

    @Override
    public void pushFragment(Fragment fragment) {
        fragNavController.pushFragment(fragment);
    }

    /** Each tab's first screen; a tab joins here as its screen comes into the build. */
    @Override
    public Fragment getRootFragment(int index) {
        // FragNavController calls this only while a tab's stack is empty. A null return leaves the
        // container empty, and updateTabSelection then puts the tab's label in the toolbar.
        switch (index) {
            case TAB_TEAMS:
                return TeamListFragment.getInstance();
            case TAB_HOME:
                return new HomeScreenFragment();
            case TAB_STORE:
                return new StoreFragment();
            case TAB_MORE:
                return MoreFragment.newInstance();
            default:
                return null;
        }
    }

    @Override
    public FragNavController getFragNavigationController() {
        return fragNavController;
    }

    @Override
    public FragNavController.FragHistory getFragHistory() {
        return fragNavController.getFragHistory();
    }

    @Override
    public int getTabSelection() {
        return fragNavController.getCurrentStackIndex();
    }

    /** Operations the screens ask for by number; each joins here with the screen that does it. */
    @Override
    public void performOperation(int operation, Object data) {
        // Unknown operation numbers are only logged, so a screen asking for one that is not listed
        // gets no error.
        switch (operation) {
            case 101: // "Let's go" on a cause: the workout tracker (the workout mode comes from its pref)
                startActivity(TrackerActivity.Companion.intent(this,
                        (CauseData) data, 0));
                break;
            case 111: // a sad-workout feedback on the thank-you screen (the run, Utils.convertWorkoutDataToRun)
                WorkoutFeedback.ask(this, data);
                break;
            default:
                Timber.w("performOperation: no operation %d", operation);
        }
    }

    @Override
    public void replaceFragment(Fragment fragment, boolean clearStack) {
        // clearStack true drops the whole stack, root included, and makes the fragment the new
        // root; false swaps only the top screen.
        if (clearStack) {
            fragNavController.setNewRootFragment(fragment);
        } else {
            fragNavController.replaceFragment(fragment);
        }
    }

    /** Back: the screen on top first, then the tab's stack, then the tab left before. */
    @Override
    public void onBackPressed() {
        Fragment current = fragNavController.getCurrentFrag();
        // A BaseFragment returning true from handleBackPress has consumed Back itself.
        if (current instanceof BaseFragment && ((BaseFragment) current).handleBackPress()) {
            return;
        }
        // the team edit form first asks whether to discard unsaved changes (teams)
        if (current instanceof TeamEditFormFragment
                && ((TeamEditFormFragment) current).handleScreenBackPress() != null) {
            return;
        }
        // Then the tab's own stack, then the tab left before; the system Back runs only when both
        // are exhausted. For example, Back on the teams root after coming from home returns to
        // home.
        if (fragNavController.getSize() > 1) {
            fragNavController.popFragment();
        } else if (fragNavController.switchToPreviousTab()) {
            updateTabSelection(fragNavController.getCurrentStackIndex());
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.HideTabLayout event) {
        // The event's hide flag removes the tab bar from the layout (GONE) or shows it again.
        findViewById(R.id.bottom_tabs).setVisibility(event.hide ? View.GONE : View.VISIBLE);
    }

    /**
     * The deep-link router: back to home's root, then the screen named (NotificationConsts.Screen). A screen
     * joins here as it comes into the build; one not here leaves the user on home.
     */
    public void backToHomeAndDeepLink(String screen, String actionScreen, DeepLinkNotificationData data) {
        Timber.v("backToHomeAndDeepLink %s %s", screen, actionScreen);
        // Every link first resets home to its root, so an empty or unlisted screen name leaves the
        // user on home's root.
        fragNavController.switchTab(TAB_HOME);
        fragNavController.clearStack();
        // The selection is redrawn after the reset, so the home button shows as selected even when
        // the link arrived while another tab was open.
        updateTabSelection(TAB_HOME);
        if (TextUtils.isEmpty(screen)) {
            return;
        }
        switch (screen) {
            case NotificationConsts.Screen.FEED:
                pushFragment(WebFeedFragment.newInstance());
                break;
            case NotificationConsts.Screen.FEED_POST:
                // Without notification data the plain feed opens instead of a single post.
                pushFragment(data == null ? WebFeedFragment.newInstance() : WebFeedFragment.newInstanceForDeepLink(data.getFeedId()));
                break;
            case NotificationConsts.Screen.IMPACT_PRO:
                openSubscriptionPage();
                break;
            case NotificationConsts.Screen.IMPACT_TEAM:
            case NotificationConsts.Screen.IMPACT_TEAM_LIST:
            case NotificationConsts.Screen.IMPACT_TEAM_CREATE_JOIN:
            case NotificationConsts.Screen.IMPACT_TEAM_CREATE_FORM:
            case NotificationConsts.Screen.IMPACT_TEAM_MANAGE:
            case NotificationConsts.Screen.IMPACT_TEAM_POST:
                openTeamScreen(screen, data);
                break;
            case NotificationConsts.Screen.IMPACT_LEAGUE:
            case NotificationConsts.Screen.IMPACT_OPEN_LEAGUE_DETAILS:
            case NotificationConsts.Screen.LEADERBOARD:
            case NotificationConsts.Screen.IMPACT_SMC:
            case NotificationConsts.Screen.IMPACT_SMC_PROFILE:
            case NotificationConsts.Screen.IMPACT_SMC_LEADERBOARD:
                openLeagueScreen(screen, data);
                break;
            case NotificationConsts.Screen.IMPACT_STORE:
                // Home stays at its root behind; the store tab's own stack is left as it was.
                fragNavController.switchTab(TAB_STORE);
                updateTabSelection(TAB_STORE);
                break;
            case NotificationConsts.Screen.HELP_CENTER:
                // The help screens are not pushed onto any tab; home's root stays current
                // underneath.
                FreshChat.INSTANCE.openFAQs();
                break;
            case NotificationConsts.Screen.HELP_CHAT:
                FreshChat.INSTANCE.openConversation();
                break;
            case NotificationConsts.Screen.IMPACT_SETTINGS:
                pushFragment(SettingsFragment.newInstance(true));
                break;
            case NotificationConsts.Screen.EDIT_GOAL:
                // Goals are edited in a dialog over home, not in a pushed screen.
                new FragmentGoals()
                        .show(getSupportFragmentManager(), FragmentGoals.TAG);
                break;
            // the own profile and its edit screen (profile)
            case NotificationConsts.Screen.PROFILE:
                pushFragment(ProfileFragment.getInstance(MainApplication.getInstance().getUserID(), -1));
                break;
            case NotificationConsts.Screen.EDIT_PROFILE:
                pushFragment(new EditProfileFragment());
                break;
            // A ScreenAction constant in a switch of Screen constants: the compiler rejects
            // duplicate labels, so its value must differ from every Screen name here.
            case NotificationConsts.ScreenAction.DONATION_SCREEN:
                pushFragment(DonateStepsFragment.newInstance());
                break;
            // The home card link needs nothing more than home's root.
            case NotificationConsts.Screen.IMPACT_HOME_CARD:
            default:
                break;
        }
    }

    private InAppUpdate inAppUpdate;

    @Override
    protected void onResume() {
        super.onResume();
        inAppUpdate.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the in-app update handler; the other handlers pick out their own
        // request codes.
        inAppUpdate.onActivityResult(requestCode, resultCode, data);
        // the camera (502) and gallery (501) pictures that SelectPhoto asked for, handed to the screen that asked
        if (requestCode == 501 || requestCode == 502) {
            // The request code travels with the event so the listening screen can tell camera from
            // gallery.
            EventBus.getDefault().post(new UpdateEvent.ImageCapture(requestCode, resultCode, data));
        }
        onGoogleFitResult(requestCode, resultCode);
    }

    /** The subscription page in the in-app web view, whose bridge calls checkSubscriptionStatus when done. */
    public void openSubscriptionPage() {
        // An unset remote config key gives an empty string, which falls back to
        // SUBSCRIPTION_PAGE_URL.
        String url = FirebaseRemoteConfig.getInstance().getString("subscription_page_url");
        SuperCardWebViewFragment fragment = new SuperCardWebViewFragment();
        Bundle arguments = new Bundle();
        // The argument key is whatever the fragment's getURL returns, so the fragment reads the
        // same key it defined.
        arguments.putString(fragment.getURL(), TextUtils.isEmpty(url) ? SUBSCRIPTION_PAGE_URL : url);
        fragment.setArguments(arguments);
        pushFragment(fragment);
    }

    /**
     * Asks the backend for the user's subscription (api/v2/users/subscription); MainActivityRepository keeps
     * a successful one on the user's details and drops an expired or failed one.
     */
    public void checkSubscriptionStatus() {
        // The request runs on the io scheduler and reports on the main thread. The outcome is only
        // logged here, and the disposable is kept so onDestroy can cancel it.
        disposables.add(mainActivityRepository.fetchSubscriptionStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> Timber.v("checkSubscriptionStatus %s", status),
                        e -> Timber.e(e, "checkSubscriptionStatus")));
    }

    @Override
    public String getName() {
        return "MainActivity";
    }

    @Override
    public void requestPermission(int requestCode, PermissionCallback permissionsCallback) {
        permissionCallbacks.put(requestCode, permissionsCallback);
    }

    @Override
    public void unregisterForPermissionRequest(int requestCode) {
        permissionCallbacks.remove(requestCode);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void updateToolBar(String title, boolean showAsUpEnable, int titleGravity, ToolbarStyle toolbarStyle) {
        // The style supplies three colours: title text, background and back arrow.
        toolbarBinding.toolbarMainTitle.setText(title);
        toolbarBinding.toolbarMainTitle.setGravity(titleGravity);
        toolbarBinding.toolbarMainTitle.setTextColor(ContextCompat.getColor(this, toolbarStyle.getTextColor()));
        toolbarBinding.toolbarMain.setBackgroundColor(ContextCompat.getColor(this, toolbarStyle.getBgColor()));
        // The up arrow calls onBackPressed, so tapping it runs the same chain as the system Back
        // key; without it the navigation icon is cleared.
        if (showAsUpEnable) {
            toolbarBinding.toolbarMain.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            toolbarBinding.toolbarMain.getNavigationIcon().setTint(ContextCompat.getColor(this, toolbarStyle.getBackColor()));
            toolbarBinding.toolbarMain.setNavigationOnClickListener(v -> onBackPressed());
        } else {
            toolbarBinding.toolbarMain.setNavigationIcon(null);
        }
    }

    @Override
    public void showToolbar() {
        toolbarBinding.toolbarMain.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideToolbar() {
        toolbarBinding.toolbarMain.setVisibility(View.GONE);
    }

    @Override
    public int getFrameLayoutId() {
        // The container that FragNavController adds every tab's screens to.
        return R.id.main_container;
    }

    /**
     * Null until getAdAgency or refreshAdAgency first builds it.
     */
    private AdAgency adAgency;
    private IPGService pgService;

    /** The remote config store_in_bottom_tab ({"show_store_in_bottom_tab": ...}) puts the store in a tab. */
    private static boolean isStoreInBottomTab() {
        // An unset or malformed value makes the JSON parse throw, and the store stays out of the
        // tab bar; a missing key gives false through optBoolean.
        try {
            return new JSONObject(FirebaseRemoteConfig.getInstance().getString(RemoteConfigConstants.REMOTE_CONFIG_STORE_IN_BOTTOM_TAB))
                    .optBoolean(RemoteConfigConstants.SHOW_STORE_IN_BOTTOM_TAB);
        } catch (JSONException e) {
            return false;
        }
    }

    /** Built on first use from the remote config's cards and the ad screens, for the user's league. */
    @Override
    public AdAgency getAdAgency() {
        // Built only on the first call; later calls return the same agency until refreshAdAgency
        // replaces it.
        if (adAgency == null) {
            refreshAdAgency();
        }
        return adAgency;
    }

    @Override
    public boolean isInMobiInitialised() {
        // Reports the InMobi SDK's own state; nothing in this activity initialises it.
        return InMobiSdk.isSDKInitialized();
    }

    @Override
    public void refreshAdAgency() {
        // The old agency is shut down before its replacement is built. The replacement takes the
        // league id at this moment, so a call made after the user's league changes builds it with
        // the new id.
        if (adAgency != null) {
            adAgency.shutdown();
        }
        adAgency = AgencyFactory.INSTANCE.getAdAgency(FirebaseRemoteConfig.getInstance(),
                MainApplication.getUserDetails().getLeagueId(), new DefaultScheduler(), GoogleAnalyticsEvent.getInstance(),
                AgencyFactory.INSTANCE.getALL_SCREENS(), UtilsKt.isAdsAllowed());
    }

    /**
     * Opens the gateway's checkout with the page's key and options; its result goes to pgListener. Pages call
     * this on their bridge's thread, the checkout opens on the main thread.
     */
    public void initPGAndStartPayment(String apiKey, String configJson, PGListener pgListener) {
        // Everything runs on the main thread. pgService is replaced on each payment, so the
        // payment callbacks always reach the listener of the latest checkout.
        runOnUiThread(() -> {
            pgService = new PGFactory().create(PGProvider.RAZORPAY);
            pgService.initPG(this);
            pgService.paymentListener(pgListener);
            pgService.startPayment(this, apiKey, configJson);
        });
    }

    /** Forgets what the gateway keeps of the user (saved cards, contact). */
    public void clearPgData() {
        // Uses a fresh gateway instance, leaving pgService and its listener untouched.
        new PGFactory().create(PGProvider.RAZORPAY).clearPGUserData(this);
    }

    @Override
    public void onPaymentSuccess(String paymentId, PaymentData paymentData) {
        // A result that arrives with no checkout started, or with no listener set, is dropped;
        // otherwise the payment data reaches the listener as a string.
        if (pgService != null && pgService.getPgListener() != null) {
            pgService.getPgListener().onSuccess(paymentId, String.valueOf(paymentData.getData()));
        }
    }

    @Override
    public void onPaymentError(int errorCode, String error, PaymentData paymentData) {
        if (pgService != null && pgService.getPgListener() != null) {
            // Razorpay gives the error's JSON as its description when it has no payment data for it.
            pgService.getPgListener().onError(errorCode, error,
                    paymentData != null && paymentData.getData() != null ? paymentData.getData().toString() : error);
        }
    }

    /** The teams tab at its root (the user's teams), with the screen the deep link names on top. */
    private void openTeamScreen(String screen, DeepLinkNotificationData data) {
        // The teams tab is reset to its root first; without data, and for the list and
        // create-or-join links, the list is all that shows.
        showTeamsTab();
        if (data == null) return;
        Fragment fragment = null;
        switch (screen) {
            case NotificationConsts.Screen.IMPACT_TEAM:
                fragment = TeamHomeFragment.getInstance(data.getTeamId());
                break;
            case NotificationConsts.Screen.IMPACT_TEAM_CREATE_FORM:
                fragment = TeamCreateFormFragment.getInstance();
                break;
            case NotificationConsts.Screen.IMPACT_TEAM_MANAGE:
                Team team = Team.getTeam(data.getTeamId());
                // The cached team's own captain flag wins; an uncached team falls back to
                // comparing the link's captain id with the signed-in user's id.
                boolean captain = team != null ? team.isCaptain() : data.getCaptainId() == MainApplication.getInstance().getUserID();
                fragment = ManageTeamFragment.getInstance(captain, data.getTeamId());
                break;
            case NotificationConsts.Screen.IMPACT_TEAM_POST:
                fragment = teamPostScreen(data);
                break;
            default:
                break;
        }
        if (fragment != null) pushFragment(fragment);
    }

    /** A team post's screen by the post's kind (as the notification centre opens one). */
    private Fragment teamPostScreen(DeepLinkNotificationData data) {
        // The post carries only its team and post ids; each screen but the goal screen also gets
        // the comment id.
        Post post = new Post();
        post.setTeamId(data.getTeamId());
        post.setPostId(data.getPostId());
        long commentId = data.getCommentId();
        // A null post type becomes empty, since a switch on a null String throws; empty or unknown
        // types give null, and nothing is pushed.
        String type = data.getAppPostType() == null ? "" : data.getAppPostType();
        switch (type) {
            case "goal":
                return PostGoalFragment.OnNotificationClick(post);
            case "general_workout":
                return PostGeneralWorkoutFragment.getInstance(post, commentId);
            case "best_workout":
                return PostBestWorkoutFragment.getInstance(post, commentId);
            case "passive_workout":
                return PostPassiveWorkoutFragment.getInstance(post, commentId);
            case "achievement":
                return PostBadgeFragment.getInstance(post, commentId);
            default:
                return null;
        }
    }

    private void showTeamsTab() {
        // The same reset the deep-link router does for home: switch, back to the root, then redraw
        // the selection.
        fragNavController.switchTab(TAB_TEAMS);
        fragNavController.clearStack();
        updateTabSelection(TAB_TEAMS);
    }

    private MainActivityViewModel mainActivityViewModel;

    /** The view model of the requests the teams' screens hand to the main screen (join, leave); its errors are told. */
    private MainActivityViewModel mainActivityViewModel() {
        // Built once per activity instance. ViewModelProvider hands back the existing view model
        // across recreation, and the null check keeps the error observer from being added twice.
        if (mainActivityViewModel == null) {
            NetworkGateway gateway = MainApplication.getInstance().getNetworkGateway();
            TeamRepository teamRepository = new TeamRepository(
                    gateway.getTeamsApi(), gateway.getTeamsActionApi(), gateway.getPostsApi(),
                    MainApplication.getInstance().getDbWrapper().getTeamDao());
            LeagueRepository leagueRepository = new LeagueRepository(
                    gateway.getLeagueApis(), SharedPrefsManager.getInstance());
            mainActivityViewModel = new ViewModelProvider(this,
                    new MainActivityViewModelFactory(mainActivityRepository,
                            leagueRepository, teamRepository, new DefaultScheduler()))
                    .get(MainActivityViewModel.class);
            // Every view model error, whatever its event, is passed to an ErrorHandler that
            // reports through toasts.
            mainActivityViewModel.getErrorLiveData().observe(this, error -> new ErrorHandler(error.getT(),
                    new DefaultErrorListener(new ToastMessageManager(this), this) {
                    }));
        }
        return mainActivityViewModel;
    }

    /** A join request from the search (RequestToJoinTeamDialog); the backend's answer is told. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.RequestToJoinTeam event) {
        // teamId arrives as text and must hold a decimal number; Long.parseLong throws
        // NumberFormatException otherwise.
        mainActivityViewModel().requestToJoin(Long.parseLong(event.teamId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.ExitTeam event) {
        mainActivityViewModel().exitTeam(event.team);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.GoToTeam event) {
        // The teams tab is reset first, so the team's home sits directly above the team list.
        showTeamsTab();
        pushFragment(TeamHomeFragment.getInstance(event.teamId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.ShowTeamCreateForm event) {
        showTeamsTab();
        pushFragment(TeamCreateFormFragment.getInstance());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.ShowTeamListScreen event) {
        // Just the reset: the teams tab at its root, with the selection redrawn.
        showTeamsTab();
    }

    /** A team the user left: back to the list of the user's teams. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.TeamExited event) {
        // Resets to the team list, so no screen of the team that was left stays on the stack.
        showTeamsTab();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.GoBack event) {
        // Runs the full Back chain, exactly like the system key.
        onBackPressed();
    }

    /** Whether the welcome dialog follows the registration under way (an open league's team picked). */
    private boolean welcomeAfterJoin;
    /**
     * Set once the league observers are attached, so verifying a second code does not add
     * duplicate observers.
     */
    private boolean leagueObserved;

    /** The league and refer programme screens of the deep links. */
    private void openLeagueScreen(String screen, DeepLinkNotificationData data) {
        switch (screen) {
            case NotificationConsts.Screen.IMPACT_LEAGUE:
                // A user already in a league (id above 0) gets its board; anyone else gets the
                // secret code screen.
                pushFragment(MainApplication.getUserDetails().getLeagueId() > 0
                        ? LeagueBoardFragment.getInstance(0, null)
                        : SecretCodeFragment.getInstance());
                break;
            case NotificationConsts.Screen.IMPACT_OPEN_LEAGUE_DETAILS:
                // Without notification data the league id passed is 0.
                pushFragment(OpenLeagueDetail.getInstance(data == null ? 0 : data.getOpenLeagueId()));
                break;
            case NotificationConsts.Screen.LEADERBOARD:
                pushFragment(GlobalLeaderBoardFragment.getInstance(true));
                break;
            case NotificationConsts.Screen.IMPACT_SMC_LEADERBOARD:
                pushFragment(ReferLeaderBoardFragment.getInstance(true));
                break;
            default:
                // IMPACT_SMC and IMPACT_SMC_PROFILE land here; the profile link passes 1, every
                // other link passes 0.
                pushFragment(ReferProgramFragment.getInstance(
                        NotificationConsts.Screen.IMPACT_SMC_PROFILE.equals(screen) ? 1 : 0, true));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.OpenLeagueDetailDeepLink event) {
        // Both open-league handlers push the same screen, one from an id and one from the league
        // object.
        pushFragment(OpenLeagueDetail.getInstance(event.leagueId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.ShowOpenLeagueHome event) {
        pushFragment(OpenLeagueDetail.getInstance(event.openLeague));
    }

    /** A team's code, picked with an open league's team or typed as a closed league's secret code: the user joins it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.VerifySecretCode event) {
        if (event.secretCode == null) return;
        MainActivityViewModel viewModel = mainActivityViewModel();
        // The observers attach on the first verification only; they stay for the activity's life
        // and serve every later code.
        if (!leagueObserved) {
            leagueObserved = true;
            viewModel.getLeagueTeam().observe(this, this::onLeagueJoined);
            viewModel.getErrorLiveData().observe(this, error -> {
                // Only league registration errors become InvalidSecretCode events carrying the
                // error's message; every error also reaches the toast observer set up in
                // mainActivityViewModel.
                if (MainActivityViewModel.ERROR_REGISTER_LEAGUE.equals(error.getErrorEvent())) {
                    EventBus.getDefault().post(new UpdateEvent.InvalidSecretCode(null, error.getT().getMessage()));
                }
            });
        }
        // Stored before the request so onLeagueJoined reads the flag of the latest verification.
        welcomeAfterJoin = event.showDialog;
        viewModel.registerForClosedLeague(new LeagueRegistrationData(
                MainApplication.getInstance().getUserID(), event.secretCode));
    }

    /** In the league: kept on the user, the league's boards synced, then the welcome (open league) or the board. */
    private void onLeagueJoined(LeagueTeam team) {
        UserDetails user = MainApplication.getUserDetails();
        // A null league or team code is kept as 0, which openLeagueScreen reads as no league.
        user.setLeagueId(team.getLeagueCode() == null ? 0 : team.getLeagueCode());
        user.setTeamId(team.getTeamCode() == null ? 0 : team.getTeamCode());
        MainApplication.getInstance().setUserDetails(user);
        SharedPrefsManager.getInstance().setString("pref_leagueboard_team_name", team.getTeamName());
        SyncHelper.updateLeagueboardData();
        // Pops the screen on top, unless it is the tab's root, before the board is pushed in its
        // place.
        fragNavController.popFragment();
        pushFragment(LeagueBoardFragment.getInstance(0, null));
        if (welcomeAfterJoin) {
            new WelcomeToTeamDialog().show(getSupportFragmentManager(), "WelcomeToTeamDialog");
        }
    }

    /** SelectPhoto's camera (105) and gallery (106) permissions: once granted, the screen that asked goes on. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0;
        // granted needs at least one result, all of them granted, so an empty array, as from a
        // cancelled request, counts as denied.
        for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
        // Camera and gallery grants are broadcast; the Bluetooth grants below go to their screen
        // only if it is still on top.
        if ((requestCode == 105 || requestCode == 106) && granted) {
            EventBus.getDefault().post(new UpdateEvent.EditImagePermissionGranted(requestCode));
        }
        // the watch screen asked for the Bluetooth permissions (ImpactGzWatchFragment.checkBtPermissions)
        if (requestCode == 111 && granted
                && fragNavController.getCurrentFrag() instanceof ImpactGzWatchFragment) {
            ((ImpactGzWatchFragment) fragNavController.getCurrentFrag()).btPermissionGranted();
        }
        // home's watch warning asked for them (HomeScreenFragment.checkBtPermissions): Bluetooth is asked for next
        if (requestCode == 112 && granted
                && fragNavController.getCurrentFrag() instanceof HomeScreenFragment) {
            ((HomeScreenFragment) fragNavController.getCurrentFrag()).requestForEnableBt();
        }
    }

    /** Fitbit's client keys from the backend; OnConfigKeysFetched follows (FitbitSyncFragment). */
    public void fetchConfigKeys() {
        mainActivityViewModel().fetchConfigApis();
    }

    /** Syncs the paired wearable's steps (up to now) into Google Fit, when a wearable is paired and ready. */
    public void initWearableSync() {
        WearableSyncUtility wearableSyncUtility =
                WearableSyncUtilityFactory.Companion.getInstance();
        // A null from the factory, or a wearable that is not ready and logged in, skips the sync
        // without any message.
        if (wearableSyncUtility != null && wearableSyncUtility.isReadyAndLoggedIn(this)) {
            wearableSyncUtility.initSync(this, System.currentTimeMillis());
        }
    }

    /** Request code of Google's sign-in screen (the Fit permission screen's is BaseActivity.REQUEST_CODE_FITNESS_OAUTH). */
    public static final int REQUEST_CODE_GOOGLE_SIGN_IN = 1011;
    private GoogleFitUtility googleFitUtility;

    /** Connects Google Fit: the Google account (sign-in when none), then Fit's permissions; GoogleFitAccountFetched follows. */
    public void connectToGFit() {
        googleConnectionUtility.processGoogleConnectivity(this);
    }

    /** Home's donate popup without Google Fit: the permission sheet, whose button connects it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.GetGoogleFitAccount event) {
        // The tag lookup keeps a second event from stacking another sheet over one already shown.
        if (getSupportFragmentManager().findFragmentByTag(GoogleFitPermissionHomeScreen.TAG) == null) {
            new GoogleFitPermissionHomeScreen()
                    .show(getSupportFragmentManager(), GoogleFitPermissionHomeScreen.TAG);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.StartActivityForSignIn event) {
        // The sign-in result comes back through onActivityResult to onGoogleFitResult under this
        // request code.
        startActivityForResult(event.getSignInIntent(), REQUEST_CODE_GOOGLE_SIGN_IN);
    }

    /** Google Fit is connected: Fit records the steps from now on, and the steps are read. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.GoogleFitAccountFetched event) {
        // the first read starts today: Google Fit's steps from before the app read them are not offered
        Utils.setLastSyncTimeStamp(Utils.SyncType.FIRST_TIME);
        // The sync stamp is set before recording starts and before GetPassiveSteps is posted, so
        // the first read starts from it.
        getGoogleFitUtility().startPassiveRecording(this, DataType.TYPE_STEP_COUNT_DELTA);
        EventBus.getDefault().post(new UpdateEvent.GetPassiveSteps());
    }

    /** Reads the steps Google Fit counted since the last read; OnPassiveStepCalculationComplete (or a failure) follows. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.GetPassiveSteps event) {
        // Events posted from anywhere, including the account handler above, reach this one read
        // path.
        getGoogleFitUtility().startGFitProcessing(this, System.currentTimeMillis());
    }

    private void onGoogleFitResult(int requestCode, int resultCode) {
        // Sign-in and Fit permission results are handled the same way: success runs the connection
        // flow again with the new grant in place, and anything else reports the denial.
        if (requestCode == REQUEST_CODE_GOOGLE_SIGN_IN || requestCode == REQUEST_CODE_FITNESS_OAUTH) {
            if (resultCode == RESULT_OK) {
                googleConnectionUtility.processGoogleConnectivity(this);
            } else {
                googleConnectionUtility.onSignInDenied();
            }
        }
    }

    private GoogleFitUtility getGoogleFitUtility() {
        // Built once and kept, wiring together the step reader, the multi-day parser with its
        // streak manager, the recording subscriber and the read request.
        if (googleFitUtility == null) {
            PassiveRepository passiveRepository =
                    new PassiveStaticWrapper();
            googleFitUtility = new GoogleFitUtility(SharedPrefsManager.getInstance(),
                    new PassiveFitnessReader(EventBus.getDefault()),
                    new MultiDayParser(passiveRepository,
                            new StreakManager(new StreakRepository())),
                    new PassiveRecordingSubscriber(),
                    new PassiveWorkoutDataRequest(
                            new ImpactStepDataSourceFactory().androidStepDataSource()));
        }
        return googleFitUtility;
    }
}
