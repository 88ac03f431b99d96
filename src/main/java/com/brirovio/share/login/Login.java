/*
 * Base for the sign-in providers: holds the launching activity and the listener that receives
 * tokens or failures. The listener is taken from the activity only when it is an
 * OnBoardingActivity or LoginActivity; otherwise it stays null.
 */
package com.brirovio.share.login;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.brirovio.share.login.view.LoginActivity;
import com.brirovio.share.onboarding.OnBoardingActivity;

public abstract class Login {
    AppCompatActivity mActivity;
    LoginListener listner;

    Login (AppCompatActivity mActivity){
        this.mActivity = mActivity;
        if(mActivity instanceof OnBoardingActivity || mActivity instanceof LoginActivity){
            listner = (LoginListener) mActivity;
        }
    }

    protected Login() {
    }

    public abstract void performLogin();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract String getHeaderPrefix();

    public abstract String getType();

}
