package com.brirovio.share.onboarding;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The onboarding host (welcome, body data, goal, Google Fit, reminder). Its steps are not in the app yet;
 * until they come, nothing starts it, and Login knows it only as a screen a sign-in may run from.
 */
public class OnBoardingActivity extends AppCompatActivity {
}
