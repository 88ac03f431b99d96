/*
 * Wraps the login and streak remote calls together with the shared-preference keys that the login
 * flow reads and writes. The store methods persist the chosen login type, the token and a
 * got-token flag, and getLoginType reads the type back. hitLoginApi reads the previously stored
 * token and the saved name and email to decide which login request to send and whether the token
 * is unchanged. Each remote result arrives as a Single, is converted by a mapper into a domain
 * model, and is exposed to callers as an Observable.
 */
package com.brirovio.share.login.repository;

import android.text.TextUtils;

import com.brirovio.network.remotes.login.GoogleLoginDetailsEntity;
import com.brirovio.network.remotes.login.LoginRemote;
import com.brirovio.network.remotes.login.MobileUserLoginDetailsEntity;
import com.brirovio.network.remotes.login.NonMobileUserLoginDetailsEntity;
import com.brirovio.network.remotes.streak.StreakRemote;
import com.brirovio.network.schema.UserDetailSchema;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.login.GoogleOAuthMapper;
import com.brirovio.share.login.GoogleOauthResponse;
import com.brirovio.share.profile.streak.StreakMapper;
import com.brirovio.share.profile.streak.model.Streak;
import com.brirovio.share.user.UserDetails;
import com.brirovio.share.user.UserMapper;

import io.reactivex.Observable;
import io.reactivex.Single;

import timber.log.Timber;

public class LoginRepository {

    private LoginRemote loginApi;
    private StreakRemote streakApis;
    private final SharedPrefsManager mSharedPrefsManager;


    public LoginRepository(SharedPrefsManager mSharedPrefsManager, LoginRemote loginApi, StreakRemote streakApis) {
        this.mSharedPrefsManager = mSharedPrefsManager;
        this.loginApi = loginApi;
        this.streakApis = streakApis;
    }

    public void storeLoginType(String loginType) {
        mSharedPrefsManager.setString("pref_login_fb_g_mobile", loginType);
    }

    public void storeToken(String token) {
        mSharedPrefsManager.setString("pref_login_token", token);
    }

    public void storeGotToken(boolean gotToken) {
        mSharedPrefsManager.setBoolean("pref_got_token", gotToken);
    }

    /**
     * The mapper is created per emission, and a remote error passes through to the subscriber
     * without mapping.
     */
    public Observable<GoogleOauthResponse> getGoogleAccessToken(GoogleLoginDetailsEntity param) {
        return loginApi.getGoogleAccessToken(param)
                .map(it -> new GoogleOAuthMapper().mapFromEntity(it)).toObservable();
    }

    /**
     * The token comparison uses whatever is stored under the token key at call time, so if
     * storeToken has already saved this same token, sameToken is true; after the activity clears
     * the key, the stored value is the empty string and a non-empty token gives false.
     */
    public Observable<UserDetails> hitLoginApi(String token, String authEnv, String headerPrefix) {
        String oldToken = mSharedPrefsManager.getString("pref_login_token", "");
        boolean sameToken = oldToken.equals(token);
        String firstName = mSharedPrefsManager.getString("first_name", "");
        String lastName = mSharedPrefsManager.getString("last_name", "");
        String email = mSharedPrefsManager.getString("email","");
        Single<UserDetailSchema> schema;
        // A non-empty saved first name selects the mobile request, which also carries the last
        // name and email (each "" if unset); otherwise the request is built without any profile
        // fields.
        if (!TextUtils.isEmpty(firstName)){
            schema = loginApi.loginMobile(new MobileUserLoginDetailsEntity(token, firstName,
                    lastName, email, headerPrefix, authEnv, sameToken)
                    .getRequestParam());
        } else {
            schema = loginApi.login(new NonMobileUserLoginDetailsEntity(token,
                    headerPrefix, authEnv, sameToken)
                    .getRequestParam());
        }

        // The success hook only logs the raw schema before mapping; it does not change the emitted
        // value.
        return schema.doOnSuccess(userDetailSchema -> {
            Timber.d("hitLoginApi.doOnSuccess %s", userDetailSchema.toString());
        }).map(it -> new UserMapper().mapFromEntity(it)).toObservable();
    }

    public Observable<Streak> hitStreakApi() {
        return streakApis.getStreak()
                .map(it -> new StreakMapper().mapFromEntity(it)).toObservable();
    }

    /**
     * Returns "" when no type is stored, which is also the value LoginActivity.resetLoginPref
     * writes.
     */
    public String getLoginType() {
        return mSharedPrefsManager.getString("pref_login_fb_g_mobile","");
    }
}
