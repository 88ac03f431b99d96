// Stand-in for OtpView (no registry here serves it): a view that holds the typed code and shows success or error.
package com.otpview;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

/** One field for the whole code; success and error colour it green and red. */
public class OTPTextView extends FrameLayout {

    private final EditText code;

    public OTPTextView(Context context, AttributeSet attrs) {
        // Unlike the library, custom attrs such as length are not read, so input isn't capped.
        super(context, attrs);
        code = new EditText(context);
        code.setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(code, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getOtp() {
        return code.getText().toString();
    }

    public void setOTP(String otp) {
        code.setText(otp);
    }

    public void showSuccess() {
        code.setTextColor(Color.GREEN);
    }

    public void showError() {
        code.setTextColor(Color.RED);
    }
}
