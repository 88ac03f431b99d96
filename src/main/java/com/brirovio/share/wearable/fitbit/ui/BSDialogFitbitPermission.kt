/*
 * Bottom sheet that offers to connect or disconnect Fitbit, depending on the isConnected argument
 * passed to newInstance. The user's choice goes back to the parent fragment manager as a fragment
 * result under TAG. The continue button sends fitbit_click, the back key sends fitbit_backpress,
 * and both close the sheet. When connected, a contact button also opens the FAQs.
 */
package com.brirovio.share.wearable.fitbit.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brirovio.share.R
import com.brirovio.share.core.base.BaseBottomSheetDialogFragment
import com.brirovio.share.databinding.FragmentFitbitPermissionBinding
import com.brirovio.share.freshchat.FreshChat
import com.brirovio.share.freshchat.FreshChatUserProperty

class BSDialogFitbitPermission : BaseBottomSheetDialogFragment() {

    private var _binding: FragmentFitbitPermissionBinding? = null
    /**
     * Throws if read before onCreateView sets _binding.
     */
    private val binding get() = _binding!!
    private var isConnected = false


    companion object {
        const val TAG = "BSDialogFitbitPermission"


        /**
         * The flag is kept in the arguments Bundle so it survives when the fragment is recreated,
         * which a constructor parameter would not.
         */
        fun newInstance(isConnected: Boolean = false): BSDialogFitbitPermission {
            val permission = BSDialogFitbitPermission()
            val args = Bundle()
            args.putBoolean("isConnected", isConnected)
            permission.arguments = args
            return permission
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the sheet falls back to the connect state.
        isConnected = arguments?.getBoolean("isConnected") ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFitbitPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleBackPress()
        binding.btnContactUs.visibility = if (isConnected) View.VISIBLE else View.GONE
        binding.btnContinue.text = if (isConnected) getString(R.string.disconnect) else getString(
            R.string.connect_to_the_fitbit
        )

        binding.btnContinue.setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("fitbit_click", true)
            // Only a listener registered for TAG on the parent fragment manager receives this
            // result.
            parentFragmentManager.setFragmentResult(TAG, bundle)
            dismiss()
        }

        binding.btnContactUs.setOnClickListener {
            FreshChatUserProperty.setAppVersion()
            FreshChat.openFAQs()
        }

    }

    private fun handleBackPress() {
        dialog?.setOnKeyListener { dialog1: DialogInterface, keyCode: Int, event: KeyEvent ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                val bundle = Bundle()
                bundle.putBoolean("fitbit_backpress", true)
                parentFragmentManager.setFragmentResult(TAG, bundle)
                dialog1.dismiss()
                true
            } else false
        }
    }

}
