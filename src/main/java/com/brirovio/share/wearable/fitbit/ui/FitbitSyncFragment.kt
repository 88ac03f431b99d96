/*
 * Runs the Fitbit connection screen: it gets Google Fit permission first, then shows a Fitbit
 * permission dialog, installs the on-demand Fitbit feature module through Play split install, and
 * logs the user in to or out of Fitbit. onViewCreated chooses which dialog to show. A
 * GoogleFitAccountFetched event leads on to the Fitbit dialog, and that dialog's "fitbit_click"
 * result starts loadAndLaunchModule. Once the module is present, either right away or when the
 * install listener reports INSTALLED, connectToFitbit toggles the login state, or first asks
 * MainActivity for config keys and resumes on OnConfigKeysFetched. installManager is created in
 * onCreate, and its listener and the EventBus subscription are only active between resume and
 * pause. Install and login results are sent to Google Analytics and CleverTap as string-valued
 * property maps.
 */
package com.brirovio.share.wearable.fitbit.ui

import android.content.IntentSender
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.brirovio.share.R
import com.brirovio.share.analytics.clevertap.CleverTap
import com.brirovio.share.analytics.clevertap.ClevertapEvent
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.MainActivity
import com.brirovio.share.core.ToolbarStyle
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.base.BaseActivity
import com.brirovio.share.core.base.BaseFragment
import com.brirovio.share.core.event.UpdateEvent
import com.brirovio.share.core.schedulers.DefaultScheduler
import com.brirovio.share.databinding.FragmentWearableBinding
import com.brirovio.share.home.homescreen.GoogleFitPermissionHomeScreen
import com.brirovio.share.tracking.wearablesync.WearableSyncUtility
import com.brirovio.share.tracking.wearablesync.factory.WearableSyncUtilityFactory
import com.brirovio.share.tracking.wearablesync.source.FitnessSourceType
import com.brirovio.share.utils.DateFormatUtil
import com.brirovio.share.utils.Utils
import com.brirovio.share.wearable.fitbit.core.FitbitModule
import com.brirovio.share.wearable.fitbit.core.IAuthenticationManager
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.brirovio.share.core.SharedPrefsManager
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * A simple [Fragment] subclass.
 * Use the [FitbitSyncFragment.newInstance] factory method to
 * create an instance of this fragment.
 */

class FitbitSyncFragment : BaseFragment(R.layout.fragment_wearable) {
    /**
     * Only valid while the view exists; updateWearableStatus and the progress helpers touch it, so
     * they must run after onViewCreated and before the view is destroyed.
     */
    private val binding by viewBinding(FragmentWearableBinding::bind)

    /**
     * The !! makes the first access throw if getInstance() returns null, not at construction.
     */
    private val sharedPrefsManager by lazy { SharedPrefsManager.getInstance()!! }

    companion object {
        @JvmStatic
        fun newInstance(): FitbitSyncFragment {
            return FitbitSyncFragment()
        }
    }

    /**
     * Stays null if no context is attached in onCreate; every use is null-safe, so a null manager
     * makes registration and install requests do nothing.
     */
    var installManager: SplitInstallManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here so that onResume, which runs later, has a manager to register the listener
        // on.
        configSplitManager()

        // Registered on childFragmentManager because askFitbitPermission shows the dialog on that
        // manager under the same string as its tag.
        childFragmentManager.setFragmentResultListener("BSDialogFitbitPermission", this) { requestKey, result ->
            if(requestKey == "BSDialogFitbitPermission") {
                // The result is told apart by which key it contains; a bundle with neither key is
                // ignored.
                if (result.containsKey("fitbit_click")) {
                    // load the fitbit module
                    loadAndLaunchModule()
                } else if(result.containsKey("fitbit_backpress")) {
                    // Switches navigation and the selected tab to the same index, 4, so the two
                    // stay in step.
                    tabFragmentController.fragNavigationController.switchTab(4)
                    tabFragmentController.updateTabSelection(4)
                }

            }

        }
    }

    override fun onResume() {
        // Install state updates reach the UI only while resumed; updates emitted while paused are
        // not delivered to this listener.
        installManager?.registerListener(listener)
        // The guard is needed because onViewCreated also registers, and EventBus throws if a
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        super.onResume()
    }

    override fun onPause() {
        // Make sure to dereg the listener when you're done with monitoring the install state.
        installManager?.unregisterListener(listener)
        // Unregisters here and again in onDestroyView; the isRegistered guard makes the second
        // call a no-op.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        super.onPause()
    }

    private fun configSplitManager() {
        // Creates an instance of SplitInstallManager.
        // SplitInstallManager is used to install and monitor the installation
        // of an on-demand module.
        context?.let {
            // Inside the let the context is known to be attached, so requireContext cannot throw
            // here.
            installManager = SplitInstallManagerFactory.create(this.requireContext())
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle("", Gravity.START, ToolbarStyle.E6F9FE_BG)
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        // A host that is not a BaseActivity yields null and falls to the Google Fit dialog, as
        // does a missing fitness permission.
        val baseActivity = activity as? BaseActivity
        if(baseActivity != null && baseActivity.googleConnectionUtility.isFitnessPermissionGranted(baseActivity)) {
            askFitbitPermission()
        }
        else {
            askGFitPermission()
        }


        // Runs whichever dialog was chosen, so the title, description and last-sync line reflect
        // the current login state behind the dialog.
        updateWearableStatus()
    }

    private fun askGFitPermission() {
        val googleFitPermissionHomeScreen = GoogleFitPermissionHomeScreen()
        googleFitPermissionHomeScreen.isCancelable = false
        // Shown on parentFragmentManager, so its result never reaches the listener set in
        // onCreate; this fragment continues only when an UpdateEvent.GoogleFitAccountFetched
        // arrives.
        googleFitPermissionHomeScreen.show(parentFragmentManager, "GoogleFitPermissionHomeScreen")
    }

    private fun askFitbitPermission() {
        context?.let {
            if(isSafe()) {
                val wearableSyncUtility = WearableSyncUtilityFactory.getInstance()
                // A null utility counts as not connected; the flag is passed into the dialog so it
                // is built with the current connection state.
                val isSyncingEnabled = wearableSyncUtility?.isReadyAndLoggedIn(it) ?: false
                 BSDialogFitbitPermission.newInstance(isSyncingEnabled).apply {
                    // Not cancelable, so the dialog is dismissed only through its own result,
                    // which the listener in onCreate handles.
                    isCancelable = false
                }.show(childFragmentManager, "BSDialogFitbitPermission")
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateEvent.GoogleFitAccountFetched?) {
        Timber.v("GFit connected")
        askFitbitPermission()
    }

    override fun onDestroyView() {
        // Covers the case where the view is torn down without onPause having unregistered first.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Shows progress before the install check so the user sees feedback even when the module is
     * already present.
     */
    private fun loadAndLaunchModule() {
        val moduleToBeDownloaded = getString(R.string.module_ft_fitbit)
        val title: String? = String.format(getString(R.string.loading_mod), moduleToBeDownloaded)
        updateProgressMessage(title!!)

        // Skip loading if the module already is installed. Perform success action directly.
        if (installManager?.getInstalledModules()?.contains(moduleToBeDownloaded) == true) {
            onSuccessfulLoad()
            return
        }

        // Request installation from Google Play.
        val request = SplitInstallRequest.newBuilder()
            .addModule(getString(R.string.module_ft_fitbit))
            .build()

        // If installManager is null, nothing is installed and the progress message below still
        // shows. The listener drives the rest of the flow; an immediate rejection is handled here.
        installManager?.startInstall(request)?.addOnFailureListener { e ->
            if (isSafe()) {
                // isSafe() is checked before the binding is touched, because the failure callback
                // can arrive later.
                displayButtons()
            }
            showToastAndLog(e.toString())
        }
        val message = String.format(getString(R.string.start_install_mod), moduleToBeDownloaded)
        // Replaces the loading title right after the request is sent; listener updates then
        // overwrite it with downloading or installing text.
        updateProgressMessage(message)
    }

    /**
     * Kept as a property so the same instance is registered in onResume and unregistered in
     * onPause. Statuses not listed in the when, such as PENDING or CANCELED, cause no UI change.
     */
    private val listener =
        SplitInstallStateUpdatedListener { state ->
            when (state.status()) {
                SplitInstallSessionStatus.DOWNLOADING -> {
                    // Shows fixed text rather than byte counts from the state.
                    displayLoadingState(state, "Downloading Fitbit")
                }
                SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION -> {
                    try {
                        activity?.let {
                            // Launches Play's confirmation screen from the host activity; after
                            // the user answers, further status updates arrive on this listener.
                            // The !! throws if no resolution intent is present.
                            it.startIntentSender(
                                state.resolutionIntent()!!.intentSender,
                                null,
                                0,
                                0,
                                0
                            )
                        }
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }
                SplitInstallSessionStatus.INSTALLING -> displayLoadingState(
                    state,
                    "Installing Fitbit"
                )
                // Logs the same property map to Google Analytics and CleverTap, then continues
                // straight into the Fitbit login or logout.
                SplitInstallSessionStatus.INSTALLED -> {
                    val properties = HashMap<String, Any>()
                    properties.put("result", "INSTALLED")
                    logGAEvent(
                        Events.DYNAMIC_MOD_INSTALLATION, properties
                    )
                    // Skips CleverTap when detached; requireContext is non-null inside the let.
                    context?.let {
                        CleverTap.setUserEvent(
                            requireContext(),
                            properties,
                            ClevertapEvent.DYNAMIC_MOD_INSTALLATION
                        )
                    }
                    onSuccessfulLoad()
                }

                SplitInstallSessionStatus.FAILED -> {
                    // The user-facing error text embeds the Play error code and the module names
                    // from the session state.
                    val error = String.format(getString(R.string.error_dynamic_mod), state.errorCode(), state.moduleNames())
                    val properties = HashMap<String, Any>()
                    properties.put("result", "FAILED")
                    properties.put("reason", error )
                    logGAEvent(
                        Events.DYNAMIC_MOD_INSTALLATION, properties
                    )
                    context?.let {
                        CleverTap.setUserEvent(
                            requireContext(),
                            properties,
                            ClevertapEvent.DYNAMIC_MOD_INSTALLATION
                        )
                    }
                    // Hides the progress before showing the toast, so the screen does not stay in
                    // the loading state after a failure.
                    displayButtons()
                    showToastAndLog(error)
                }
            }
        }

    /**
     * Acts as a toggle: with config keys fetched, it logs out a logged-in user and logs in one who
     * is not. Without keys, it asks MainActivity to fetch them, and the OnConfigKeysFetched
     * subscriber then starts the login. A host that is not MainActivity gets neither.
     */
    private fun connectToFitbit() {
        activity?.let {
            // This flag is reset to false on logout success, so the next connect goes through the
            // key fetch again.
            if (sharedPrefsManager.getBoolean("IS_CONFIG_KEY_FETCHED")) {
                // Init runs before getAuthenticationManager, and signUpFitbit and signOutFitbit
                // repeat it before their own calls.
                FitbitModule.init(requireActivity(), sharedPrefsManager)
                if(!FitbitModule.getAuthenticationManager().isLoggedIn()) {
                    // Initiate Login
                    signUpFitbit()
                }
                else {
                    signOutFitbit()
                }
             }
             else {
                 if(it is MainActivity) {
                     it.fetchConfigKeys()
                 }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateEvent.OnConfigKeysFetched?) {
        signUpFitbit()
    }

    private fun signUpFitbit() {
        activity?.let {
            FitbitModule.init(requireActivity(), sharedPrefsManager)

            val authenticationManager: IAuthenticationManager = FitbitModule.getAuthenticationManager()
            authenticationManager.login(requireActivity(), object : IAuthenticationManager.ApiListener {
                override fun onSuccess(value: String) {
                    // Marks FITBIT as the logged-in source and sets a first-time sync timestamp,
                    // then refreshes the text and reshows the dialog so both reflect the new
                    // state.
                    WearableSyncUtility.saveLoggedInStatus(FitnessSourceType.FITBIT)

                    val wearableSyncUtility = WearableSyncUtilityFactory.getInstance()
                    wearableSyncUtility?.setLastSyncTimeStamp(Utils.SyncType.FIRST_TIME)
                    updateWearableStatus()
                    askFitbitPermission()
                    val properties = HashMap<String, Any>()
                    properties.put("connectionType",
                        "login")
                    properties.put("result", "success")
                    logGAEvent(
                        Events.ON_FITBIT_CONNECTION, properties
                    )
                    context?.let {
                        CleverTap.setUserEvent(
                            it,
                            properties,
                            ClevertapEvent.ON_FITBIT_CONNECTION
                        )
                    }
                }

                override fun onFailure(t: Throwable?, msg: String?) {
                    // A failure also refreshes the UI and reshows the dialog, so the user can try
                    // again.
                    updateWearableStatus()
                    askFitbitPermission()
                    val properties = HashMap<String, Any>()
                    properties.put("connectionType",
                        "login")
                    properties.put("result", "failed")
                    // "exception" is added only for a non-empty throwable message, and "message"
                    // only when msg is non-null; with neither, just the type and result are
                    // logged.
                    t?.message?.takeIf{ it.isNotEmpty()}?.let {
                        properties.put("exception", it)
                    }
                    msg?.let {
                        properties.put("message", it)
                    }
                    logGAEvent(
                        Events.ON_FITBIT_CONNECTION, properties
                    )
                    context?.let {
                        CleverTap.setUserEvent(
                            it,
                            properties,
                            ClevertapEvent.ON_FITBIT_CONNECTION
                        )
                    }
                }

            })
        }
    }

    private fun signOutFitbit() {
        activity?.let {
            FitbitModule.init(requireActivity(), sharedPrefsManager)

            val authenticationManager: IAuthenticationManager = FitbitModule.getAuthenticationManager()
            // Logout runs on a new DefaultScheduler and reports back through the same listener
            // interface as login.
            authenticationManager.logout(DefaultScheduler(), object : IAuthenticationManager.ApiListener {
                override fun onSuccess(value: String) {
                    // Clearing this flag forces connectToFitbit to fetch config keys again before
                    // the next login.
                    sharedPrefsManager.setBoolean("IS_CONFIG_KEY_FETCHED", false)
                    askFitbitPermission()
                    updateWearableStatus()
                    val properties = HashMap<String, Any>()
                    properties.put("connectionType",
                        "logout")
                    properties.put("result", "success")
                    logGAEvent(
                        Events.ON_FITBIT_CONNECTION, properties
                    )
                    context?.let {
                        CleverTap.setUserEvent(
                            it,
                            properties,
                            ClevertapEvent.ON_FITBIT_CONNECTION
                        )
                    }
                    WearableSyncUtility.clearLoggedInStatus()
                    
                }

                override fun onFailure(t: Throwable?, msg: String?) {
                    updateWearableStatus()
                    askFitbitPermission()
                    val properties = HashMap<String, Any>()
                    properties.put("connectionType",
                        "logout")
                    properties.put("result", "failed")
                    t?.message?.takeIf{ it.isNotEmpty()}?.let {
                        properties.put("exception", it)
                    }
                    msg?.let {
                        properties.put("message", it)
                    }
                    logGAEvent(
                        Events.ON_FITBIT_CONNECTION, properties
                    )
                    context?.let {
                        CleverTap.setUserEvent(
                            it,
                            properties,
                            ClevertapEvent.ON_FITBIT_CONNECTION
                        )
                    }
                }

            })
        }
    }

    /**
     * Silently does nothing when detached or when isSafe() is false, so callbacks that arrive late
     * do not touch the binding.
     */
    private fun updateWearableStatus() {
        context?.let {
            if(isSafe()) {
                val wearableSyncUtility = WearableSyncUtilityFactory.getInstance()
                val isSyncingEnabled = wearableSyncUtility?.isReadyAndLoggedIn(it) ?: false
                if (isSyncingEnabled) {
                    binding.tvTitle.text = getString(R.string.fitbit_connected)
                    binding.tvDesc.text = getString(R.string.fitbit_connected_desc)
                    // A stored value of 0L is treated as never synced: the status view is made
                    // visible, but its text is left unchanged.
                    val lastSyncTimeStamp = sharedPrefsManager.getLong("last_sync_timestamp_fitbit")
                    if (lastSyncTimeStamp != 0L) {
                        binding.tvStatus.text = String.format(
                            getString(R.string.last_sync_at),
                            DateFormatUtil.dateFormatTo(
                                "dd MMM''yy, hh:mm aa",
                                lastSyncTimeStamp
                            )
                        )
                    }
                    binding.tvStatus.visibility = View.VISIBLE
                } else {
                    binding.tvTitle.text = getString(R.string.wearable_title)
                    binding.tvDesc.text = getString(R.string.wearable_desc)
                    // Clears the text as well as hiding the view, so a stale last-sync line cannot
                    // reappear.
                    binding.tvStatus.text = ""
                    binding.tvStatus.visibility = View.GONE
                }
            }
        }
    }

    private fun onSuccessfulLoad() {
        // Connects first and only then hides the progress; the login flow itself shows no
        // progress.
        connectToFitbit()
        displayButtons()
    }

    private fun displayLoadingState(state: SplitInstallSessionState?, message: String?) {
        displayProgress()
        // The !! throws on a null message; both listener callers pass literals.
        updateProgressMessage(message!!)
    }

    private fun updateProgressMessage(message: String) {
        // Lets callers set a message without first making sure the progress is visible.
        if (binding.progress.visibility != View.VISIBLE) {
            displayProgress()
        }
        binding.progressText.text = message
    }

    private fun displayProgress() {

        binding.progress.visibility = View.VISIBLE
    }

    private fun displayButtons() {
        binding.progress.visibility = View.GONE
    }

    private fun showToastAndLog(toastText: String) {
        MainApplication.showToast(toastText)
    }
    /**
     * Copies the map into JSON, casting each value to String?, and sends it as one event; if a
     * JSONException occurs, the exception message is sent in place of the properties.
     */
    private fun logGAEvent(event: Events, hm: HashMap<String, Any>) {
        val jsonObject = JSONObject()
        try {
            for (key in hm.keys) {
                jsonObject.put(key, hm[key] as String?)
            }
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(event, jsonObject.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
            GoogleAnalyticsEvent.getInstance().sendUserActionEvent(event, e.message)
        }
    }

}
