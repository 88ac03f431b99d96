package com.brirovio.share.onboarding;

/**
 * What an onboarding step asks of the screen that hosts it (OnBoardingActivity).
 */
public interface CommonActions {

    /** The step on show (its tag) and the word on the host's own continue button, which opens that step again. */
    void setBackAndContinue(String tag, String label);

    /** The step's answer: shown on the host's stack as label and value; then the next step opens. */
    void onContinueClick(String tag, String label, String value);

    /** Asks before leaving onboarding. */
    void setExitDialog();

    /** The end: onboarding is marked as seen, the answers go to the backend and the host closes. */
    void proceedAndFinish();
}
