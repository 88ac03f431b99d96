// Stand-in for firebase-ui-auth's sign-in flow: a screen that asks for a phone number and signs it in to FirebaseAuth.
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Started by the intent of AuthUI's builder (declared in AndroidManifest.xml). "Sign in" signs the typed number in
 * and returns RESULT_OK; back returns RESULT_CANCELED, the default result of an activity.
 */
public class PhoneSignInActivity extends Activity {

    static final String ACTION = "com.firebase.ui.auth.action.PHONE_SIGN_IN";
    static final String EXTRA_THEME = "theme";
    static final String EXTRA_LOGO = "logo";
    static final String EXTRA_COUNTRY_ISO = "default_country_iso";

    private EditText phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        int logo = getIntent().getIntExtra(EXTRA_LOGO, 0);
        if (logo != 0) {
            ImageView logoView = new ImageView(this);
            logoView.setImageResource(logo);
            layout.addView(logoView);
        }
        String iso = getIntent().getStringExtra(EXTRA_COUNTRY_ISO);
        TextView prompt = new TextView(this);
        prompt.setText("Phone number, with the country code" + (iso == null ? "" : " (" + iso.toUpperCase() + ")"));
        layout.addView(prompt);
        phoneNumber = new EditText(this);
        phoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneNumber.setText("+");
        layout.addView(phoneNumber);
        Button signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> signIn());
        layout.addView(signIn);
        setContentView(layout);
    }

    private void signIn() {
        String number = phoneNumber.getText().toString().replaceAll("[\\s-]", "");
        if (number.replace("+", "").isEmpty()) {
            phoneNumber.setError("Enter a phone number");
            return;
        }
        // No SMS code is sent or checked, and no result data is set, unlike FirebaseUI, which
        // verifies the number by code and returns an IdpResponse in the result intent.
        FirebaseAuth.getInstance().signInWithPhoneNumber(number);
        setResult(RESULT_OK);
        finish();
    }
}
