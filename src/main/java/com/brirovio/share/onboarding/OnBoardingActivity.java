/*
 * Hosts onboarding as a chain of bottom-sheet steps shown over one screen. showStep opens a step's
 * sheet under its tag unless one is already showing. Each step reports itself through
 * setBackAndContinue, which stores it as currentTag for the screen's own continue button, and it
 * hands in its answer through onContinueClick, which adds a row to the answer stack and opens the
 * next tag in STEPS. The Google Fit step starts the Google connection instead of moving on; the
 * result comes back through onActivityResult, and proceedAndFinish closes the screen. EventBus
 * stays registered from onCreate to onDestroy so the screen can receive the event that stops the
 * confetti.
 */
package com.brirovio.share.onboarding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.brirovio.share.R;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseActivity;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.core.sync.SyncHelper;
import com.brirovio.share.databinding.ActivityOnboardingBinding;
import com.brirovio.share.databinding.ItemOnboardingStackBinding;
import com.brirovio.share.genericPopups.YesNoBottomSheetDialog;
import com.brirovio.share.login.LoginListener;
import com.brirovio.share.onboarding.fragments.FragmentBirthday;
import com.brirovio.share.onboarding.fragments.FragmentGFitPermission;
import com.brirovio.share.onboarding.fragments.FragmentGender;
import com.brirovio.share.onboarding.fragments.FragmentGoals;
import com.brirovio.share.onboarding.fragments.FragmentHeight;
import com.brirovio.share.onboarding.fragments.FragmentSetReminder;
import com.brirovio.share.onboarding.fragments.FragmentSignup;
import com.brirovio.share.onboarding.fragments.FragmentWeight;
import com.brirovio.share.onboarding.fragments.FragmentWelcome;
import com.brirovio.share.profile.streak.model.Streak;
import com.brirovio.share.tracking.google.connection.GoogleConnectionUtility;
import com.brirovio.share.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;
import java.util.List;

import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;
import timber.log.Timber;

/**
 * The onboarding host, started by MainActivity for a signed-in user who has not seen it: each step is a sheet
 * over this screen, each answer joins the stack behind it, and Google Fit's step ends it (its
 * GoogleFitAccountFetched calls proceedAndFinish).
 */
public class OnBoardingActivity extends AppCompatActivity implements CommonActions, LoginListener {

    /** The steps in order. */
    private static final List<String> STEPS = Arrays.asList(FragmentWelcome.TAG, FragmentSignup.TAG, FragmentGender.TAG,
            FragmentBirthday.TAG, FragmentHeight.TAG, FragmentWeight.TAG, FragmentGoals.TAG, FragmentSetReminder.TAG,
            FragmentGFitPermission.TAG);

    private ActivityOnboardingBinding binding;
    /**
     * Built once for passive tracking with the fitness OAuth request code, which onActivityResult
     * matches to route the permission result back here.
     */
    private GoogleConnectionUtility googleConnectionUtility;
    /**
     * Starts at the welcome step so the continue button works before any sheet reports in. It is
     * not saved in the instance state, so after recreation it returns to the welcome tag until the
     * restored sheet calls setBackAndContinue again.
     */
    private String currentTag = FragmentWelcome.TAG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOnboardingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        googleConnectionUtility = GoogleConnectionUtility.ForPassiveTracking(this, BaseActivity.REQUEST_CODE_FITNESS_OAUTH);
        // This registration pairs with the unregister in onDestroy; onEvent receives the confetti
        // stop event only while registered.
        EventBus.getDefault().register(this);
        // a step's sheet closed without an answer opens again from here
        binding.btnContinue.setOnClickListener(v -> showStep(currentTag));
        // Only on a first start. After recreation the FragmentManager restores the sheet that was
        // showing, and opening the welcome step here as well would stack a second sheet.
        if (savedInstanceState == null) {
            showStep(FragmentWelcome.TAG);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void showStep(String tag) {
        // The tag lookup stops a double tap or a repeated call from opening the same step twice; a
        // sheet already on show is left as it is.
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            newStep(tag).show(getSupportFragmentManager(), tag);
        }
    }

    private DialogFragment newStep(String tag) {
        // An unmatched tag, FragmentWelcome.TAG included, falls through to the welcome step.
        switch (tag) {
            case FragmentSignup.TAG: return new FragmentSignup();
            case FragmentGender.TAG: return new FragmentGender();
            case FragmentBirthday.TAG: return new FragmentBirthday();
            case FragmentHeight.TAG: return new FragmentHeight();
            case FragmentWeight.TAG: return new FragmentWeight();
            case FragmentGoals.TAG: return new FragmentGoals();
            case FragmentSetReminder.TAG: return new FragmentSetReminder();
            case FragmentGFitPermission.TAG: return new FragmentGFitPermission();
            default: return new FragmentWelcome();
        }
    }

    @Override
    public void setBackAndContinue(String tag, String label) {
        // Stored so the host's continue button can reopen this step if its sheet is closed without
        // an answer.
        currentTag = tag;
        binding.btnContinue.setText(label);
    }

    @Override
    public void onContinueClick(String tag, String label, String value) {
        // A step that gives an empty label adds no row but still moves on; only the welcome row
        // shows its description text.
        if (!TextUtils.isEmpty(label)) {
            ItemOnboardingStackBinding item = ItemOnboardingStackBinding.inflate(getLayoutInflater(), binding.llOnBoardingStack, true);
            item.tvHeadLabel.setText(label);
            item.tvHeadContent.setText(value);
            item.tvWelcomeDesc.setVisibility(FragmentWelcome.TAG.equals(tag) ? View.VISIBLE : View.GONE);
        }
        // The last step never advances through STEPS, so onboarding finishes only when the Google
        // connection completes.
        if (FragmentGFitPermission.TAG.equals(tag)) {
            // the activity permission is there: Google's account and Fit's permissions, then GoogleFitAccountFetched
            googleConnectionUtility.processGoogleConnectivity(this);
            return;
        }
        // The confetti starts as the goal step is left, and the reminder step then opens over it.
        if (FragmentGoals.TAG.equals(tag)) {
            celebrate();
        }
        // indexOf gives -1 for a tag not in STEPS, so next is 0 and nothing opens; after the last
        // step, next equals STEPS.size() and nothing opens either. For example, FragmentHeight.TAG
        // is at index 4, so next is 5 and FragmentWeight opens.
        int next = STEPS.indexOf(tag) + 1;
        if (next > 0 && next < STEPS.size()) {
            showStep(STEPS.get(next));
        }
    }

    /** Confetti for the goal set; the Google Fit sheet ends it (OnKonfettiFinish). */
    private void celebrate() {
        // The width is read when the confetti starts. Particles come from a line that runs from 50
        // left of the view to 50 past its right edge, 50 above its top, so they fall in from
        // outside the view.
        float width = binding.viewKonfetti.getWidth();
        // Streams 300 particles a second for three seconds, each living two seconds and fading
        // out, in every direction from 0 to 359 degrees.
        binding.viewKonfetti.build()
                .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA, Color.CYAN)
                .setDirection(0.0, 359.0)
                .setSpeed(1f, 5f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(Shape.RECT, Shape.CIRCLE)
                .addSizes(new Size(12, 5f))
                .setPosition(-50f, width + 50f, -50f, -50f)
                .streamFor(300, 3000L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.OnKonfettiFinish event) {
        // stopGracefully stops new particles, but particles already in the air finish their fall.
        binding.viewKonfetti.stopGracefully();
    }

    @Override
    public void setExitDialog() {
        new YesNoBottomSheetDialog(this, getString(R.string.exit_onboarding_title), getString(R.string.exit_onboarding_msg),
                confirmed -> {
                    // When the user declines, nothing happens and the current step stays where it
                    // was.
                    if (confirmed) {
                        // the app closes; onboarding opens again at the next start
                        finishAffinity();
                    }
                    return null;
                }).show();
    }

    @Override
    public void onBackPressed() {
        // Back never closes a step or the screen directly, and super is not called, so the
        // activity stays until the exit is confirmed.
        setExitDialog();
    }

    @Override
    public void proceedAndFinish() {
        // The seen flag is set first, then the collected answers and the streak details are sent,
        // and only then does the screen close.
        Utils.setOnboardingShown();
        SyncHelper.oneTimeUploadUserData();
        Streak.syncDetails();
        finish();
    }

    /** Fit's permission screen answers here (Google's sign-in screen, started by MainActivity, answers there). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fitness permission request is handled here; any other request code goes to
        // super alone.
        if (requestCode == BaseActivity.REQUEST_CODE_FITNESS_OAUTH) {
            if (resultCode == RESULT_OK) {
                // Permission granted: the connection runs again and continues past the permission
                // step.
                googleConnectionUtility.processGoogleConnectivity(this);
            } else {
                googleConnectionUtility.onSignInDenied();
            }
        }
    }

    // Login's listener (Login takes this screen as one a sign-in may run from); no onboarding step starts a sign-in.

    @Override
    public void onReceivedToken(String token) {
        // The token is not used; it is only logged.
        Timber.w("A sign-in ended on the onboarding screen, which does not sign in");
    }

    @Override
    public void onFailure(int loginErrorCode, String message) {
        // TextUtils.isEmpty covers both null and empty, and either one falls back to the generic
        // technical difficulties text.
        MainApplication.showToast(TextUtils.isEmpty(message) ? getString(R.string.facing_technical_difficulties) : message);
    }
}
