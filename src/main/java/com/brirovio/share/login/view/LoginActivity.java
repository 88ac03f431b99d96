/*
 * Login screen that clears stored credentials, lets the user pick one of three login buttons, and
 * passes the chosen handler's token to LoginViewModel for verification. A click clears user
 * details, builds a Login handler for that button and starts it; the handler answers through the
 * LoginListener callbacks onReceivedToken and onFailure. Outcomes come back either as LiveData
 * (new device, new mobile user, failure) or as EventBus events, where a successful streak result
 * starts data syncs and leaves the screen. The view model must exist before observers attach, and
 * EventBus registration is paired with onDestroy. The screen also shows an image slider that an Rx
 * timer advances every five seconds, and an invalid-token dialog when launched with that extra.
 */
package com.brirovio.share.login.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.ListenableWorker;

import com.amplitude.api.AmplitudeClient;
import com.brirovio.network.gateway.NetworkGateway;
import com.brirovio.share.R;
import com.brirovio.share.analytics.CrashReporter;
import com.brirovio.share.analytics.amplitude.Amplitude;
import com.brirovio.share.analytics.clevertap.CleverTap;
import com.brirovio.share.analytics.clevertap.ClevertapEvent;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.MainActivity;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.core.schedulers.DefaultScheduler;
import com.brirovio.share.core.sync.SyncHelper;
import com.brirovio.share.databinding.ActivityLoginBinding;
import com.brirovio.share.genericPopups.YesNoBottomSheetDialog;
import com.brirovio.share.login.FacebookLogin;
import com.brirovio.share.login.GoogleLogin;
import com.brirovio.share.login.Login;
import com.brirovio.share.login.LoginListener;
import com.brirovio.share.login.PhoneNumberLogin;
import com.brirovio.share.login.adapter.LoginSliderAdapter;
import com.brirovio.share.login.repository.LoginRepository;
import com.brirovio.share.login.viewmodel.LoginViewModel;
import com.brirovio.share.login.viewmodel.LoginViewModelFactory;
import com.brirovio.share.network.NetworkUtils;
import com.brirovio.share.repository.LeagueRepository;
import com.brirovio.share.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements LoginListener {

    static {
        // Runs once when the class loads, so vector drawables inflated from resources work on any
        // instance.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private ActivityLoginBinding binding;
    /**
     * Replaced on each login click and read later by onActivityResult, onReceivedToken and the
     * device popup; it stays null until the first click.
     */
    private Login loginHandler;

    private SharedPrefsManager mSharedPrefsManager;
    private AmplitudeClient mAmplitudeClient;
    private LoginViewModel loginViewModel;
    private CrashReporter reporter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        final View view = binding.getRoot();
        setContentView(view);
        binding.btFbLogin.setOnClickListener(this::onLoginClick);
        binding.btGoogleLogin.setOnClickListener(this::onLoginClick);
        binding.btMobileLogin.setOnClickListener(this::onLoginClick);

        // Needed for the two @Subscribe handlers below; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        mSharedPrefsManager = SharedPrefsManager.getInstance();
        mAmplitudeClient = Amplitude.client;
        reporter = MainApplication.getInstance().getCrashReporter();

        // Clear any stored login type and token before a new login
        resetLoginPref();
        // Order matters: initLiveDataObservers dereferences loginViewModel, so initViewModel must
        // run first.
        setUIFullScreen();
        initUI();
        initViewModel();
        initLiveDataObservers();
        showAutoLogoutDialog();
        sendOnLoadLoginPageEvent();
        setViewPagerTimer();
    }

    private void initLiveDataObservers() {
        loginViewModel.getReminderTimeLiveData().observe(this, it -> Utils.setReminderTime(it, this));
        // Progress stays visible behind the popup until the user chooses.
        loginViewModel.getLoginNewDeviceLiveData().observe(this, it -> {
            showAnotherDeviceLoginPopup();
            showProgress(true);
        });
        // A new mobile user goes straight to the main screen, skipping the streak event and the
        // toast in exitWithResult.
        loginViewModel.getLoginNewUserMobileLiveData().observe(this, it -> {
            startMainActivity();
        });
        // Any failure restores the buttons, but only code 502 produces a toast.
        loginViewModel.getLoginFailureLiveData().observe(this, it -> {
            showProgress(false);
            show502ErrorMessage(it);
        });
    }

    /**
     * Other codes, such as 401, show nothing here.
     */
    private void show502ErrorMessage(int code) {
        if (code == 502){
            MainApplication.showToast(getResources().getString(R.string.some_error));
        }
    }

    /**
     * Writes "" to the login-type and token keys that LoginRepository stores, so getLoginType
     * returns "" until a new login stores a type.
     */
    private void resetLoginPref() {
        mSharedPrefsManager.setString("pref_login_fb_g_mobile", "");
        mSharedPrefsManager.setString("pref_login_token", "");
    }

    private void setUIFullScreen() {
        Utils.setStausBarColor(getWindow(), Color.TRANSPARENT);
        // Immersive sticky mode hides the status and navigation bars; this is re-applied in
        // onResume and when the device popup is declined.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    private void initUI() {
        setImageViewPagerAdapter();
        setTermAndCondition();
    }

    private void sendOnLoadLoginPageEvent() {
        JSONObject eventProperties = new JSONObject();
        try {
            eventProperties.put("app_version", Utils.getAppVersion(MainApplication.getContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mAmplitudeClient.logEvent("ON_LOAD_SIGN_UP_PAGE",
                eventProperties);

        CleverTap.INSTANCE.setUserEvent(MainApplication.getContext(), new HashMap<String, Object>(), ClevertapEvent.ON_LOAD_LOGIN_PAGE);
    }

    private void setImageViewPagerAdapter() {
        LoginSliderAdapter loginSliderAdapter = new LoginSliderAdapter(getSupportFragmentManager(), getLifecycle());
        binding.loginSlideViewpager.setAdapter(loginSliderAdapter);
        // The timer wraps after index 2, so the slider has three pages, and a limit of 2 keeps all
        // of them loaded from any position.
        binding.loginSlideViewpager.setOffscreenPageLimit(2);
        binding.dotsIndicator.setViewPager2(binding.loginSlideViewpager);
    }

    private void setTermAndCondition() {
        setTermsPolicyTextViewProperties();
        setTermsLink();
        setPrivacyLink();
    }

    private void setTermsPolicyTextViewProperties() {
        binding.tvTermsPolicy.setText(getResources().getString(R.string.terms_condition));
        binding.tvTermsPolicy.setLinksClickable(true);
        binding.tvTermsPolicy.setLinkTextColor(getResources().getColor(R.color.white));
        // Without LinkMovementMethod the spans added by Linkify would render but not respond to
        // taps.
        binding.tvTermsPolicy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setTermsLink() {
        // The resource text is compiled as a regular expression, so any regex metacharacters in
        // the translated phrase are treated as syntax.
        Pattern pattern = Pattern.compile(getResources().getString(R.string.terms_of_use));
        String url = "http://www.fitness-app.example/terms.html";
        // The transform filter ignores the matched text and returns the fixed URL, so every match
        // of the phrase links to the same page.
        Linkify.addLinks(binding.tvTermsPolicy, pattern, null, null, (match, url1) -> url);
    }

    private void setPrivacyLink() {
        Pattern pattern = Pattern.compile(getResources().getString(R.string.privacy_policy));
        String url = "http://fitness-app.example/privacypolicy.html";
        // Runs on the same TextView after the terms link, so both phrases end up as separate
        // links.
        Linkify.addLinks(binding.tvTermsPolicy, pattern, null, null, (match, url1) -> url);
    }

    private void showAutoLogoutDialog() {
        if (isTokenInvalid()) {
            showInvalidTokenDialog();
        }
    }

    /**
     * Returns true only when the launching intent has the extra set to true; a missing intent,
     * missing extras or a missing key all give false.
     */
    private boolean isTokenInvalid() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null && bundle.containsKey("isInvalidToken")) {
                return bundle.getBoolean("isInvalidToken");
            }
        }
        return false;
    }

    private void showInvalidTokenDialog() {
        // The dialog is given an empty negative label and a callback that does nothing beyond
        // returning.
        new YesNoBottomSheetDialog(this, getString(R.string.alert), getResources().getString(R.string.logout_invalid_token),
                "", getString(R.string.ok_caps), none -> null).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setUIFullScreen();
        // Slider and link setup repeat on every resume, not only at creation.
        initUI();
    }

    /**
     * Starts the login for the clicked login button if the network is available
     *
     * @param view the button view
     */
    public void onLoginClick(View view) {
        // Clears the name, email and token before the network check, so an offline click still
        // wipes them; with an empty first name LoginRepository builds the non-mobile request.
        resetUserDetails();
        if (NetworkUtils.isNetworkConnected(this)) {
            performLogin(view.getId());
        } else {
            MainApplication.showToast(getResources().getString(R.string.connect_to_internet));
        }
    }

    private void resetUserDetails() {
        mSharedPrefsManager.setString("first_name", "");
        mSharedPrefsManager.setString("last_name", "");
        mSharedPrefsManager.setString("email", "");
        mSharedPrefsManager.setString("pref_login_token", "");
    }

    /**
     * initialize login and execute it
     *
     * @param id the id of the clicked login button (google, Facebook or mobile)
     */
    private void performLogin(int id) {
        // Skips the click if the view model has not been built.
        if (this.loginViewModel == null)
            return;

        initializeLoginHandler(id);
        // Starting the login is asynchronous; the result arrives later through onReceivedToken or
        // onFailure, while analytics and the spinner are handled immediately.
        loginHandler.performLogin();
        sendAnalyticEvent(loginHandler.getType());
        showProgress(true);
    }

    private void initializeLoginHandler(int id) {
        String loginType;
        // Any id that is not the Facebook or mobile button falls through to Google, and only the
        // Google handler receives the view model.
        if (id == R.id.bt_fb_login) {
            loginType = "Facebook";
            reporter.setLoginType(loginType);
            loginHandler = new FacebookLogin(this);
        } else if (id == R.id.bt_mobile_login) {
            loginType = "Phone number";
            reporter.setLoginType(loginType);
            loginHandler = new PhoneNumberLogin(this);
        } else {
            loginType = "Google";
            reporter.setLoginType(loginType);
            loginHandler = new GoogleLogin(this, loginViewModel);
        }
    }

    private void sendAnalyticEvent(String loginType) {
        JSONObject eventProperties = new JSONObject();
        try {
            // MEDIUM holds the handler's own type string, not the label given to the crash
            // reporter.
            eventProperties.put("MEDIUM", loginType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GoogleAnalyticsEvent googleAnalyticsEvent = GoogleAnalyticsEvent.getInstance();
        googleAnalyticsEvent.sendUserActionEvent(
                Events.ON_CLICK_LOGIN_BUTTON,
                eventProperties.toString());
    }

    /**
     * Builds the repositories and factory for the view model; ViewModelProvider keeps an existing
     * LoginViewModel for this activity across configuration changes, so the factory is used only
     * when none exists.
     */
    private void initViewModel() {
        NetworkGateway networkGateway = MainApplication.getInstance().getNetworkGateway();
        LoginRepository repository =
                new LoginRepository(mSharedPrefsManager,
                        networkGateway.getLoginApi(),
                        networkGateway.getStreakApis());
        LeagueRepository leagueRepository =
                new LeagueRepository(
                        networkGateway.getLeagueApis(),
                        SharedPrefsManager.getInstance());
        DefaultScheduler defaultScheduler = new DefaultScheduler();
        LoginViewModelFactory factory = new LoginViewModelFactory(repository,
                EventBus.getDefault(),
                GoogleAnalyticsEvent.getInstance(),
                mAmplitudeClient,
                leagueRepository,
                defaultScheduler, MainApplication.getInstance().getSession());
        this.loginViewModel = new ViewModelProvider(this, factory).get(LoginViewModel.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the handler of the most recent click, for example a sign-in screen
        // it launched; nothing is forwarded before any click.
        if (loginHandler != null) {
            loginHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the views go away; clearing the disposables stops the slider timer.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        binding = null;
        compositeDisposable.clear();
    }

    /**
     * Swaps the button container and the spinner so only one is visible at a time.
     */
    public void showProgress(boolean show) {
        if (show){
            binding.loginContainer.setVisibility(View.GONE);
            binding.progress.setVisibility(View.VISIBLE);
        } else {
            binding.loginContainer.setVisibility(View.VISIBLE);
            binding.progress.setVisibility(View.GONE);
        }
    }

    public void showAnotherDeviceLoginPopup() {
        YesNoBottomSheetDialog dialog = new YesNoBottomSheetDialog(this,
                "", getResources().getString(R.string.multiple_login_dialog_message), 
                isPositive -> {
                    if (isPositive){
                        showProgress(true);
                        getPositiveButtonListener();
                    } else {
                        showProgress(false);
                        setUIFullScreen();
                    }
                    return null;
                });
        dialog.setCancelable(false);
        dialog.show();
    }

    private void getPositiveButtonListener() {
        // Token and type are read from the keys LoginRepository.storeToken and storeLoginType
        // write, unlike onReceivedToken, which passes the token it was given.
        String token = mSharedPrefsManager.getString("pref_login_token");
        String type = mSharedPrefsManager.getString("pref_login_fb_g_mobile");
        // loginHandler is set by the click that led to this popup; the device id lets the server
        // tell devices apart.
        loginViewModel.verifyUserDetails(type, token, loginHandler.getHeaderPrefix(), Utils.getUniqueId(this));
    }

    public void startMainActivity() {
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the main screen cannot
        // return here.
        startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * Delivered on the main thread; on success it starts the league, workout history and badge
     * syncs before leaving the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.OnGetStreak event) {
        // Only a success result counts; retry and failure results show an error toast and restore
        // the login buttons.
        if (event.result.equals(ListenableWorker.Result.success())) {
            SyncHelper.updateLeagueboardData();
            SyncHelper.forceRefreshEntireWorkoutHistory();
            SyncHelper.syncBadgesData();
            onLoginSuccess();
        } else {
            showProgress(false);
            MainApplication.showToast(getResources().getString(R.string.login_error));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.ShowNullAccessTokenDialog event) {
        showProgress(false);
        MainApplication.showToast(getString(R.string.phone_signup_401_error_message));
    }

    /**
     * When another activity started this one for a result it gets RESULT_OK and this screen
     * closes; otherwise the main screen opens with a cleared task.
     */
    private void exitWithResult() {
        MainApplication.showToast(getToastMessage(), Toast.LENGTH_SHORT);
        if (getCallingActivity() != null) {
            setResult(RESULT_OK, null);
            finish();
        } else {
            startMainActivity();
        }
    }

    private String getToastMessage() {
        // Inserts the first name from MainApplication's user details into the format string.
        return String.format(getString(R.string.login_as), MainApplication.getUserDetails().getFirstName());
    }

    public void onLoginSuccess() {
        exitWithResult();
    }

    @Override
    public void onReceivedToken(String token) {
        // Passes the handler's type, the token it received, its header prefix and the device's
        // unique id.
        loginViewModel.verifyUserDetails(loginHandler.getType(), token, loginHandler.getHeaderPrefix(), Utils.getUniqueId(this));
    }

    @Override
    public void onFailure(int code, String message) {
        // Handler failures go to the view model instead of updating the UI directly.
        loginViewModel.loginFailed(code, message);
    }

    public String getCountryCode() {
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String CountryID = manager.getNetworkCountryIso();
        // An empty network ISO code falls back to the fixed "in" code.
        if (TextUtils.isEmpty(CountryID))
            CountryID = "in";
        return CountryID;
    }

    /**
     * Initialised at construction, before onCreate, so the timer can add its subscription;
     * onDestroy clears it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private void setViewPagerTimer() {
        // observeOn the main thread is required because onNext changes the ViewPager.
        Observable.interval(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        int position = binding.loginSlideViewpager.getCurrentItem();
                        // Cycles 0→1→2→0, matching the three slider pages.
                        if (position == 2) {
                            position = 0;
                        } else {
                            position++;
                        }
                        binding.loginSlideViewpager.setCurrentItem(position, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // No need to implement this for timer
                    }
                });
    }

}
