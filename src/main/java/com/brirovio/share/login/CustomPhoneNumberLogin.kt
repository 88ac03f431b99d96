/*
 * Runs phone-number login by launching PhoneAuthActivity for a result and turning what it returns
 * into listener callbacks. performLogin starts the flow, and the host must then forward
 * onActivityResult here. An OK result carries a userDetails JSON string that is passed to
 * onReceived, and any other result carries an errorData JSON string that is passed to onFailure,
 * each parsed through Utils. Either outcome that comes with data records the login type in shared
 * preferences.
 */
package com.brirovio.share.login

import android.app.Activity.RESULT_OK
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.brirovio.network.ErrorData
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.login.view.PhoneAuthActivity
import com.brirovio.share.user.UserDetails
import com.brirovio.share.utils.Utils

/**
 * Saved under pref_login_fb_g_mobile after a result that carries data, and returned by getType.
 */
const val PREF_PHONE_LOGIN_TYPE = "mobile_signup_custom"
const val PREF_PHONE_AUTH_PREFIX = "phone-auth"
private const val PHONE_SIGN_UP_CODE = 999

class CustomPhoneNumberLogin(appCompatActivity: AppCompatActivity) : Login(appCompatActivity) {

    override fun performLogin() {
        mActivity?.startActivityForResult(Intent(mActivity, PhoneAuthActivity::class.java),
                PHONE_SIGN_UP_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(resultCode == RESULT_OK && data != null){
            val userDetailsString = data.getStringExtra("userDetails")
            if(userDetailsString != null) {
                val userDetails = Utils.createObjectFromJSONString(userDetailsString,
                        UserDetails::class.java)
                userDetails?.let {
                    listner.onReceived(userDetails)
                }
            }
            SharedPrefsManager.getInstance().setString("pref_login_fb_g_mobile",
                    PREF_PHONE_LOGIN_TYPE)
        }
        else {
            // A non-OK result with data is a reported error; if parsing yields null, no callback
            // fires, but the login type is still saved.
            if (data != null) {
                val errorDataString = data.getStringExtra("errorData")
                if (errorDataString != null) {
                    val errorData = Utils.createObjectFromJSONString(errorDataString,
                            ErrorData::class.java)
                    errorData?.let {
                        listner.onFailure(errorData)
                    }
                }
                SharedPrefsManager.getInstance().setString("pref_login_fb_g_mobile",
                        PREF_PHONE_LOGIN_TYPE)
            } else {
                // No result data: the user left the phone sign-up screen
                listner.onFailure(PHONE_SIGN_UP_CODE,
                "User canceled phone number signup")
            }
        }
    }

    override fun getHeaderPrefix(): String = PREF_PHONE_AUTH_PREFIX

    override fun getType(): String = PREF_PHONE_LOGIN_TYPE
}
