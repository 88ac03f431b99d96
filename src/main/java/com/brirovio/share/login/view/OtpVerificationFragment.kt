/*
 * Runs the one-time-code step of phone sign-in. A code the user types is checked locally for six
 * digits, then sent to the activity-scoped view model with the country code, phone number and a
 * device id; the result goes to an optional listener as either a verified user or a new-user
 * error. A once-per-second countdown keeps the resend button disabled after the view appears and
 * after each resend. All Rx work is held in one composite that is cleared with the view and
 * disposed with the fragment.
 */
package com.brirovio.share.login.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.brirovio.network.ErrorData
import com.brirovio.network.NetworkException
import com.brirovio.share.R
import com.brirovio.share.core.base.BaseFragment
import com.brirovio.share.databinding.FragmentOtpVerificationBinding
import com.brirovio.share.login.viewmodel.OtpVerificationState
import com.brirovio.share.login.viewmodel.PhoneAuthViewModel
import com.brirovio.share.user.UserDetails
import com.brirovio.share.utils.Utils
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class OtpVerificationFragment : BaseFragment(R.layout.fragment_otp_verification) {

    private val binding by viewBinding(FragmentOtpVerificationBinding::bind)
    private lateinit var viewModel: PhoneAuthViewModel
    /**
     * Countdown length in seconds; the interval counts ticks 0 up to this value, so the button
     * label runs from 30 down to 0.
     */
    private val TIMER_VALUE: Long = 30
    private val disposable = CompositeDisposable()

    /**
     * Null until the host calls setOtpVerificationListener; every callback uses a safe call, so
     * without a listener a result only changes this view.
     */
    private var otpVerificationListener: OtpVerificationListener? = null

    interface OtpVerificationListener {
        fun onOtpVerified(userDetails: UserDetails)
        fun onNewUser(errorData: ErrorData)
    }

    fun setOtpVerificationListener(otpVerificationListener: OtpVerificationListener) {
        this.otpVerificationListener = otpVerificationListener
    }

    companion object {
        @JvmStatic
        fun newInstance(phoneNumber: String, countryCode: String) =
            OtpVerificationFragment().apply {
                arguments = Bundle().apply {
                    putString("phoneNumber", phoneNumber)
                    putString("countryCode", countryCode)
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity and fetched without a factory, so this relies on the host
        // activity having already created the instance with its own factory.
        viewModel = ViewModelProvider(requireActivity()).get(PhoneAuthViewModel::class.java)
        setObservers(viewModel)
        binding.btnVerify.setOnClickListener(this::onVerifyClicked)
        binding.resendBtn.setOnClickListener(this::onResendClicked)
        binding.optView.requestFocus()
        // Starts the countdown as soon as the view exists, so the first code cannot be resent at
        // once.
        disableOtpResend()
        updateDesc()
    }

    private fun setObservers(viewModel: PhoneAuthViewModel) {
        viewModel.verificationLoader.observe(viewLifecycleOwner){ verificationLoaderObserver(it) }
    }

    /**
     * Only drives the progress bar; Failed and Success both hide it, and the Success payload is
     * not used here.
     */
    fun verificationLoaderObserver(state: OtpVerificationState){
        when(state) {
            OtpVerificationState.Failed -> {
                binding.pbProgress.visibility = View.GONE
            }
            OtpVerificationState.InProgress -> {
                binding.pbProgress.visibility = View.VISIBLE
            }
            is OtpVerificationState.Success -> {
                binding.pbProgress.visibility = View.GONE
            }
        }
    }

    private fun updateDesc(){
        binding.textAuthenticateDesc.text = getString(R.string.otp_sent_to_s_s, getCountryCode(), getPhoneNumber())
    }

    private fun onVerifyClicked(v: View){
        val otp = binding.optView.otp.toString()
        // Only a six-digit entry reaches the view model; anything else shows an error locally
        // without a network call.
        if(isValid(otp)){
            binding.pbProgress.visibility = View.VISIBLE
            // The subscription is kept in the composite so onDestroyView can clear it; a late result
            // after that never touches the view.
            disposable.add(viewModel.verifyOtp(getCountryCode(), getPhoneNumber(), otp, Utils.getUniqueId(v.context)).subscribe({
                binding.pbProgress.visibility = View.GONE
                binding.optView.showSuccess()
                otpVerificationListener?.onOtpVerified(it)
            }, {
                binding.pbProgress.visibility = View.GONE
                // 11001: no account exists yet for this phone number
                if(it is NetworkException && it.errorCode == 11001){
                    // A new user still gets the success look on the code view, and the listener
                    // receives an ErrorData with 400 and the server's error code.
                    otpVerificationListener?.onNewUser(ErrorData(400, it.errorCode, null))
                    binding.optView.showSuccess()
                } else {
                    // Any other failure shows the throwable's message under the code view.
                    binding.tilyErrorMsg.setError(it.message)
                    binding.optView.showError()
                }
            }))
        } else {
            binding.tilyErrorMsg.setError(getString(R.string.please_enter_a_valid_otp))
            binding.optView.showError()
        }
    }

    private fun onResendClicked(v: View){
        // Clears the typed code before a new one is requested.
        binding.optView.setOTP("")
        viewModel.resendVerificationCode(getCountryCode(), getPhoneNumber())
        disableOtpResend()
    }

    private fun disableOtpResend(){
        binding.resendBtn.isEnabled = false
        // The first tick arrives one second after subscribing, with value 0; results are observed
        // on the main thread because the handlers change views.
        val startTime = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())

        disposable.add(startTime.doOnNext {
            // Worked example: tick 0 shows "(30)", tick 29 shows "(1)", and tick 30 shows "(0)".
            binding.resendBtn.text =  "${getString(R.string.resend_otp)} (${TIMER_VALUE - it})"
        }.takeUntil { it == TIMER_VALUE }.doOnComplete {
            binding.resendBtn.text = getString(R.string.resend_otp)
            binding.resendBtn.isEnabled = true
        }.subscribe())
    }

    /**
     * Whole-string match of exactly six digits: "123456" passes, while "12345" and "12 456" fail.
     */
    private fun isValid(number: String) = number.matches("^\\d{6}$".toRegex())

    override fun onDestroyView() {
        // Clears rather than disposes so a recreated view can add its countdown again.
        disposable.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Disposes in onDestroy as well, and a disposed composite drops anything added later.
        disposable.dispose()
        super.onDestroy()
    }

    /**
     * Returns an empty string when there are no arguments or the key is absent.
     */
    private fun getPhoneNumber() = arguments?.getString("phoneNumber") ?: ""

    private fun getCountryCode() = arguments?.getString("countryCode") ?: ""
}
