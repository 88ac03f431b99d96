/*
 * Collects a phone number and country code, asks the activity-scoped PhoneAuthViewModel to send a
 * verification code, and reflects its progress in the UI. A click on the get-code button reads
 * both inputs, rejects an empty number, and calls sendVerificationCode. The view model's state
 * comes back through the observer, which switches between the button and the loader and, on
 * success, passes the number to the PhoneNumberListener. The listener has to be set before the
 * view is created for any callback to arrive.
 */
package com.brirovio.share.login.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.brirovio.share.R
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.base.BaseFragment
import com.brirovio.share.databinding.FragmentPhoneNumberBinding
import com.brirovio.share.login.viewmodel.OtpVerificationState
import com.brirovio.share.login.viewmodel.PhoneAuthViewModel
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class PhoneNumberFragment : BaseFragment(R.layout.fragment_phone_number) {
    private val binding by viewBinding(FragmentPhoneNumberBinding::bind)

    private lateinit var viewModel: PhoneAuthViewModel

    private var phoneNumberListener: PhoneNumberListener? = null

    /**
     * Implementation of this interface has to be set through this method
     * before using the fragment instance otherwise callbacks will not be received
     */
    fun setPhoneNumberListener(listener: PhoneNumberListener) {
        this.phoneNumberListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the same view model and its last state outlive this
        // fragment's view and are reached by any other screen in that activity that asks for it.
        viewModel = ViewModelProvider(requireActivity())[PhoneAuthViewModel::class.java]
        setObservers(viewModel)
        binding.btnGetOtp.visibility = View.VISIBLE
        binding.btnGetOtp.setOnClickListener(this::onGetOpt)
        binding.btnFacingIssue.setOnClickListener {
            phoneNumberListener?.onContactUsClicked()
        }
    }

    private fun setObservers(viewModel: PhoneAuthViewModel) {
        // Bound to the view lifecycle, so updates stop when the view is destroyed. Each new view
        // is sent the latest state again, so a Success held from before calls the listener once
        // more.
        viewModel.verificationLoader.observe(
            viewLifecycleOwner
        ) { state: OtpVerificationState -> verificationLoaderObserver(state) }
    }


    private fun onGetOpt(view: View) {
        val phoneNumber = binding.etPhoneNum.editText?.text.toString()
        // A selected code of 44 becomes "+44"; the number itself is passed on without that prefix.
        val countryCode = "+" + binding.ccp.selectedCountryCode
        if (isValid(phoneNumber)) {
            viewModel.sendVerificationCode(countryCode, phoneNumber)
        } else {
            binding.etPhoneNum.error = getString(R.string.fui_invalid_phone_number)
            binding.etPhoneNum.requestFocus()
        }
    }

    /**
     * Only emptiness is checked, so inputs such as " " or "12" pass and are sent as they are.
     */
    private fun isValid(number: String): Boolean {
        return number.isNotEmpty()
    }

    /**
     * Takes input the state of verification initiation and updates to the UI accordingly
     */
    fun verificationLoaderObserver(state: OtpVerificationState) {
        if (state == OtpVerificationState.Failed) {
            binding.btnGetOtp.visibility = View.VISIBLE
            binding.loader.visibility = View.GONE
            showFailureToast()
        } else if (state == OtpVerificationState.InProgress) {
            binding.btnGetOtp.visibility = View.GONE
            binding.loader.visibility = View.VISIBLE
        } else if (state is OtpVerificationState.Success) {
            binding.btnGetOtp.visibility = View.VISIBLE
            binding.loader.visibility = View.GONE
            //Extract the data from Success obj
            phoneNumberListener?.onPhoneNumberEntered(state.phoneNumber, state.countryCode)
        }
    }

    private fun showFailureToast() {
        MainApplication.showToast(R.string.some_error)
    }

    interface PhoneNumberListener {
        fun onPhoneNumberEntered(phoneNumber: String, countryCode: String)
        fun onContactUsClicked()
    }

    companion object {
        @JvmStatic
        fun newInstance(): PhoneNumberFragment {
            return PhoneNumberFragment()
        }
    }
}
