// Stand-in for firebase-ui-auth (no registry here serves it): builds the intent of the stand-in phone sign-in screen.
package com.firebase.ui.auth;

import android.content.Intent;

import java.util.List;

/**
 * The built intent opens PhoneSignInActivity rather than FirebaseUI's own sign-in flow. Providers
 * pass on only a default country, and with several providers the last one's country is kept.
 */
public class AuthUI {

    private static final AuthUI INSTANCE = new AuthUI();

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public static class IdpConfig {
        private final String defaultCountryIso;

        IdpConfig(String defaultCountryIso) {
            this.defaultCountryIso = defaultCountryIso;
        }

        public static class PhoneBuilder {
            private String defaultCountryIso;

            public PhoneBuilder setDefaultCountryIso(String iso) {
                defaultCountryIso = iso;
                return this;
            }

            public IdpConfig build() {
                return new IdpConfig(defaultCountryIso);
            }
        }
    }

    /** Smart Lock and anonymous upgrade have nothing to act on here; theme, logo and the phone provider reach the screen. */
    public class SignInIntentBuilder {
        private final Intent intent = new Intent(PhoneSignInActivity.ACTION);

        public SignInIntentBuilder setIsSmartLockEnabled(boolean enabled) {
            return this;
        }

        public SignInIntentBuilder enableAnonymousUsersAutoUpgrade() {
            return this;
        }

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> providers) {
            for (IdpConfig provider : providers) {
                intent.putExtra(PhoneSignInActivity.EXTRA_COUNTRY_ISO, provider.defaultCountryIso);
            }
            return this;
        }

        public SignInIntentBuilder setTheme(int theme) {
            intent.putExtra(PhoneSignInActivity.EXTRA_THEME, theme);
            return this;
        }

        public SignInIntentBuilder setLogo(int logo) {
            intent.putExtra(PhoneSignInActivity.EXTRA_LOGO, logo);
            return this;
        }

        public Intent build() {
            return new Intent(intent);
        }
    }
}
