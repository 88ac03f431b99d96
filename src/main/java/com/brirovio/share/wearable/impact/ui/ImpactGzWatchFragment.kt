/*
 * Shows a paired smart watch's connection state, battery, heart rate and blood oxygen, and leads
 * the user through Bluetooth permission, Bluetooth enabling and location enabling before opening a
 * device picker sheet. Tapping Connect runs checkBtPermissions, then enableBt, then btResult, then
 * enableLocation, then locationResult, then startScanDevice. Each step continues only when its
 * check passes. The view model supplies live values, and every connection status change reruns
 * checkAndUpdateStatus, which sets the views from BleConnector.isBound(). The permission result
 * goes to the activity, since the request is made on it, and the chain resumes only when
 * btPermissionGranted is called.
 */
package com.brirovio.share.wearable.impact.ui

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.brirovio.share.R
import com.brirovio.share.analytics.clevertap.CleverTap
import com.brirovio.share.analytics.clevertap.ClevertapEvent
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.MainActivity
import com.brirovio.share.core.ToolbarStyle
import com.brirovio.share.core.base.BaseFragment
import com.brirovio.share.databinding.FragmentImpactGzWatchBinding
import com.brirovio.share.freshchat.FreshChat
import com.brirovio.share.freshchat.FreshChatUserProperty
import com.brirovio.share.genericPopups.YesNoBottomSheetDialog
import com.brirovio.share.utils.PermissionUtil
import com.brirovio.share.wearable.impact.viewmodel.ImpactGzWatchViewModel
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import timber.log.Timber

class ImpactGzWatchFragment : BaseFragment(R.layout.fragment_impact_gz_watch) {

    /**
     * Assigned in onCreate, so it must not be touched before onCreate runs; onViewCreated depends
     * on it already being set.
     */
    lateinit private var viewModel: ImpactGzWatchViewModel
    private val binding: FragmentImpactGzWatchBinding by viewBinding(FragmentImpactGzWatchBinding::bind)

    /**
     * Launchers are registered as fields because registerForActivityResult must be called before
     * the fragment reaches STARTED. Only RESULT_OK, meaning the user turned Bluetooth on, moves to
     * the location step; any other result ends the chain silently.
     */
    private val btResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { res ->
        if (res.resultCode == Activity.RESULT_OK) {
            enableLocation()
        }
    }

    /**
     * Runs when the location settings screen closes. If location is now on, the scan starts;
     * otherwise it stays unstarted until Connect is tapped again.
     */
    private val locationResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
        if (context != null && PermissionUtil.isLocationEnabled(requireContext())) {
            startScanDevice()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model and its live data survive configuration
        // changes.
        viewModel = ViewModelProvider(this)[ImpactGzWatchViewModel::class.java]
    }

    companion object {
        fun newInstance() = ImpactGzWatchFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideTabLayout(true)
        setToolbarTitle(getString(com.brirovio.share.R.string.impact_smart_watch), Gravity.START, ToolbarStyle.WHITE_BG)
        // Called before observeViewModel attaches its observers to connectionStatus.
        viewModel.startObservingConnectionStatus()
        checkAndUpdateStatus()
        setOnClickListeners()
        otherListener()
        observeViewModel()
        updateWatchData()
    }

    /**
     * Does nothing while no watch is bound, so a disconnected screen sends no refresh request.
     */
    private fun updateWatchData() {
        if (BleConnector.isBound()) {
            viewModel.refreshWatchData()
        }
    }

    /**
     * If connected, it shows the connected text, a green tint and the connected group, and hides
     * Connect; if disconnected, it shows the disconnected text, a red tint and Connect, and hides
     * the group.
     */
    private fun checkAndUpdateStatus() {
       val isWatchConnected = BleConnector.isBound()
        Timber.v("IsConnected : $isWatchConnected")
        binding.tvConnection.text = getString(if (isWatchConnected) com.brirovio.share.R.string.connected else com.brirovio.share.R.string.disconnected)
        val clr =  if (isWatchConnected) ContextCompat.getColor(requireContext(), R.color.green_40_36B600) else ContextCompat.getColor(requireContext(), R.color.red_40_B62500)
        binding.ivConnection.setColorFilter(clr)
        binding.btnConnect.visibility = if (isWatchConnected) View.GONE else View.VISIBLE
        binding.grpConnectedComponents.visibility = if (isWatchConnected) View.VISIBLE else View.GONE

        // The three readouts are hidden here on disconnect, but they are not shown on connect;
        // each one reappears only when its observer in observeViewModel receives a value.
        if (!isWatchConnected) {
            binding.cvHeartRate.visibility = View.GONE
            binding.cvSpo2Rate.visibility = View.GONE
            binding.tvBattery.visibility = View.GONE
        }
        updateWatchData()
    }

    private fun observeViewModel() {
       viewModel.batteryInfo.observe(viewLifecycleOwner) {
           binding.tvBattery.visibility = View.VISIBLE
           // For example, a battery value of 80 shows the battery_s string followed by " 80%".
           val str = getString(R.string.battery_s) + " " + it + "%"
           binding.tvBattery.text = str
       }

        viewModel.heartRate.observe(viewLifecycleOwner) {
            binding.cvHeartRate.visibility = View.VISIBLE
            // A value of 72 is shown as "72 bpm".
            val str = "$it bpm"
            binding.tvHeartRate.text = str
        }

        viewModel.bloodOxygen.observe(viewLifecycleOwner) {
            binding.cvSpo2Rate.visibility = View.VISIBLE
            val str = "$it %"
            binding.tvSpo2.text = str
        }

        // Any status change refreshes the screen, so a disconnect hides the connected views.
        viewModel.connectionStatus.observe(viewLifecycleOwner) { _ ->
            checkAndUpdateStatus()
        }
    }

    private fun setOnClickListeners() {
        binding.btnConnect.setOnClickListener {
            checkBtPermissions()
        }
        binding.cvDisconnect.setOnClickListener {
            // Sends an IDENTITY DELETE command to the watch, then unbinds 2000 ms later on the
            // main thread, so the command is issued before the link is dropped.
            BleConnector.sendData(BleKey.IDENTITY, BleKeyFlag.DELETE)
            Handler(Looper.getMainLooper()).postDelayed(
                { BleConnector.unbind() }, 2000)

        }

        binding.cvFaq.setOnClickListener {
            FreshChatUserProperty.setAppVersion()
            FreshChat.openFAQs()
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CLICK_HELP_CENTER, "Impact Watch")
            CleverTap.setUserEvent(context, "Impact Watch", ClevertapEvent.ON_CLICK_HELP)
        }

        binding.cvCalls.setOnClickListener {
            popUpComingSoon()
        }

        binding.cvNotifications.setOnClickListener {
            mFragmentNavigation.pushFragment(WatchNotificationsFragment.newInstance())
        }

        binding.cvWatchFaces.setOnClickListener {
            popUpComingSoon()

        }
    }

    private fun popUpComingSoon() {
        if (context != null) {
            // Shows a one-button sheet whose only action, okay, does nothing beyond closing it.
            YesNoBottomSheetDialog(requireContext(), getString(R.string.coming_soon), "", "", requireContext().getString(R.string.okay)) {}.show()
        }
    }

    private fun otherListener() {
        // Requests activity data from the watch and clears the spinner at once, without waiting
        // for a reply; new values arrive later through the view model observers.
        binding.swipeWatch.setOnRefreshListener {
            BleConnector.sendData(BleKey.ACTIVITY, BleKeyFlag.READ)
            binding.swipeWatch.isRefreshing = false
            updateWatchData()
        }
    }

    /**
     * When the activity is not a MainActivity, permissions is null, and the flow skips straight to
     * enableBt. When permissions are missing, the request uses code 111 and the method returns, so
     * the chain pauses until btPermissionGranted is called.
     */
    private fun checkBtPermissions() {
        if (activity != null && context != null) {
            val mainActivity = activity as? MainActivity
            val permissions = mainActivity?.requiredPermissionsBt
            if (permissions != null) {
                if (!PermissionUtil.isPermissionGranted(requireContext(), permissions)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        activity?.requestPermissions(permissions, 111)
                    }
                    return
                }
            }
            enableBt()
        }
    }

    /**
     * Public entry point that resumes the connect chain once Bluetooth permission has been granted
     * elsewhere.
     */
    fun btPermissionGranted() {
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.WATCH_PERMISSIONS, "Bt Permission granted")
        enableBt()
    }

    /**
     * Shows the picker in the activity's fragment manager under a fixed tag; nothing is shown if
     * the fragment is detached.
     */
    private fun startScanDevice() {
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.WATCH_PERMISSIONS, "Location Enabled")
        if (activity != null) {
            val sheetFrag =  BtDevicesBottomSheetFragment.newInstance()
            sheetFrag.show(requireActivity().supportFragmentManager, "BtDevicesBottomSheetFrag")
        }
    }

    /**
     * Also reached from enableBt when Bluetooth was already on, so the "Bt Enabled" event is
     * logged in that case too.
     */
    private fun enableLocation() {
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.WATCH_PERMISSIONS, "Bt Enabled")
        if (context != null) {
            if (!PermissionUtil.isLocationEnabled(requireContext())) {
                val locationIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                locationResult.launch(locationIntent)
            } else {
                startScanDevice()
            }
        }
    }

    private fun enableBt() {

        if (context != null) {
            // If the activity is null, this condition is false and the else branch calls
            // enableLocation, which then skips the Bluetooth prompt.
            if (activity != null && !with(PermissionUtil) { requireActivity().isBtEnable() }) {
                val btIntent: Intent =
                    Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                btResult.launch(btIntent)
            } else {
                enableLocation()
            }
        }

    }

}
