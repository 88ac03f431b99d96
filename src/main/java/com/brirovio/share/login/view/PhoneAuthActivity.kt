/*
 * Hosts phone sign-in as two fragment steps in one container and hands the outcome back to the
 * caller as an activity result. onCreate builds the shared view model from a repository over
 * shared prefs and the login API, then shows phone entry. A submitted number pushes the
 * code-verification fragment onto the back stack with this activity as its listener. A verified
 * user finishes with RESULT_OK and a userDetails JSON extra, and a new user finishes with result
 * code 1 and an errorData JSON extra.
 */
package com.brirovio.share.login.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.brirovio.network.ErrorData
import com.brirovio.share.R
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.ToolbarStyle
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.base.BaseActivity
import com.brirovio.share.core.base.PermissionCallback
import com.brirovio.share.login.repository.PhoneAuthRepository
import com.brirovio.share.login.viewmodel.PhoneAuthViewModel
import com.brirovio.share.login.viewmodel.PhoneAuthViewModelFactory
import com.brirovio.share.user.UserDetails
import com.brirovio.share.utils.Utils

class PhoneAuthActivity : BaseActivity(), PhoneNumberFragment.PhoneNumberListener,
    OtpVerificationFragment.OtpVerificationListener {

    private lateinit var phoneNumberFragment: PhoneNumberFragment
    private var otpVerificationFragment: OtpVerificationFragment? = null
    private lateinit var phoneAuthViewModel: PhoneAuthViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_auth)
        phoneNumberFragment = PhoneNumberFragment.newInstance()
        // Created before the first fragment is added, so the fragments' activity-scoped lookups
        // find this factory-built instance rather than needing a factory themselves.
        initViewModel()
        supportFragmentManager.beginTransaction().apply {
            // The phone step is not put on the back stack, so while it is shown there is nothing
            // to pop.
            replace(R.id.fragmentContainer, phoneNumberFragment)
            commit()
        }
        phoneNumberFragment.setPhoneNumberListener(this)
    }

    override fun getName(): String = "PhoneAuthActivity"
    /**
     * This override and the toolbar and exit overrides below are empty, and getFrameLayoutId
     * returns 0.
     */
    override fun requestPermission(requestCode: Int, permissionsCallback: PermissionCallback?) {

    }

    override fun unregisterForPermissionRequest(requestCode: Int) {

    }

    override fun exit() {

    }

    override fun updateToolBar(title: String?, showAsUpEnable: Boolean, titleGravity: Int, toolbarStyle: ToolbarStyle?) {

    }

    override fun showToolbar() {

    }

    override fun hideToolbar() {

    }

    override fun getFrameLayoutId(): Int {
        return 0
    }

    private fun initViewModel(){
        phoneAuthViewModel = ViewModelProvider(
            this, PhoneAuthViewModelFactory(
                PhoneAuthRepository(
                    SharedPrefsManager.getInstance(),
                    MainApplication.getInstance().networkGateway.loginApi
                )
            )
        ).get(PhoneAuthViewModel::class.java)
    }

    override fun onPhoneNumberEntered(phoneNumber: String, countryCode: String) {
        val fragment = OtpVerificationFragment.newInstance(phoneNumber, countryCode)
        otpVerificationFragment = fragment
        // The listener is set on the new instance before it is committed, so its callbacks reach
        // this activity.
        otpVerificationFragment?.setOtpVerificationListener(this)
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragmentContainer, fragment)
            // Back from the OTP step returns to phone entry.
            addToBackStack(null)
            commit()
        }
    }

    override fun onOtpVerified(userDetails: UserDetails) {
        val intent = Intent().apply {
            putExtra("userDetails", Utils.createJSONStringFromObject(userDetails))
        }
        // RESULT_OK with the user serialized to JSON under "userDetails"; the caller reads it from
        // that key.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onNewUser(errorData: ErrorData) {
        val intent = Intent().apply {
            putExtra("errorData", Utils.createJSONStringFromObject(errorData))
        }
        // Code 1 keeps the new-user case apart from RESULT_OK (-1) and cancel (0); the error
        // travels as JSON under "errorData".
        setResult(1, intent)
        finish()
    }

    override fun onContactUsClicked() {
        val contactUsIntent = Intent(Intent.ACTION_SENDTO).apply {
            // ACTION_SENDTO with a mailto: URI limits handlers to email apps; the recipient goes
            // in as a one-element array.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.help_email_id)))
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_subject))
        }

        // A null resolution means no installed app can send the mail, so a toast that names the
        // help address is shown instead.
        if (contactUsIntent.resolveActivity(packageManager) != null) {
            startActivity(contactUsIntent)
        } else {
            // The help email address string is the format argument here.
            MainApplication.showToast(getString(R.string.mail_client_failure_msg, getString(R.string.help_email_id)))
        }
    }

    override fun onBackPressed() {
        // The count is read before super pops an entry. Back from the code step returns to phone
        // entry, and back from phone entry, with nothing to pop, calls finish.
        val hadBackStack = supportFragmentManager.backStackEntryCount > 0
        super.onBackPressed()
        if (!hadBackStack) finish()
    }


}
