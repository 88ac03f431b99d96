/*
 * Lists the device's launchable apps so the user can choose which ones may forward notifications
 * to the watch, and saves that choice as JSON in shared preferences. The list and the save button
 * only work while the notification listener service is enabled. Otherwise an overlay covers the
 * screen, and checking the switch sends the user to the system listener settings. Coming back from
 * those settings rechecks access and rebuilds the list. Saving writes each selected package with
 * its label, then pops the fragment.
 */
package com.brirovio.share.wearable.impact.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirovio.share.R
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.ToolbarStyle
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.base.BaseFragment
import com.brirovio.share.databinding.FragmentWatchNotificationsBinding
import com.brirovio.share.wearable.impact.adapter.InstalledAppsAdapter
import com.brirovio.share.wearable.impact.model.InstalledAppsData
import com.brirovio.share.wearable.impact.services.WatchNotificationListenerService
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import org.json.JSONObject
import timber.log.Timber

class WatchNotificationsFragment : BaseFragment(R.layout.fragment_watch_notifications){
    private val binding by viewBinding(FragmentWatchNotificationsBinding::bind)
    private var installedAppsAdapter: InstalledAppsAdapter? = null
    /**
     * Registered as a field so it exists before the fragment starts. On return from the settings
     * screen, access may have changed, so both the controls and the list are refreshed.
     */
    private val notiResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        updatePermissionStatus()
        loadInstalledApps()
    }

    companion object {
        @JvmStatic
        fun newInstance() = WatchNotificationsFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideTabLayout(true)
        setToolbarTitle(getString(R.string.app_notifications), Gravity.START, ToolbarStyle.WHITE_BG)
        // Runs before the switch listener is attached, so setting the first checked state here
        // cannot launch the settings screen.
        updatePermissionStatus()
        onClickListeners()
        onSwitchListener()
        loadInstalledApps()
    }

    private fun loadInstalledApps() {
        // Without listener access the RecyclerView gets no adapter. Each successful call builds a
        // new adapter, so unsaved toggles are dropped.
        if (context != null && WatchNotificationListenerService.isEnabled(requireContext())) {
            val list = fetchInstalledAppsList()
            binding.rvInstalledApps.layoutManager = LinearLayoutManager(context)
            installedAppsAdapter = InstalledAppsAdapter(list)
            binding.rvInstalledApps.adapter = installedAppsAdapter
        }
    }

    private fun fetchInstalledAppsList(): ArrayList<InstalledAppsData> {
        val installedPackages = ArrayList<InstalledAppsData>()
        val pm = context?.packageManager
        if (pm != null) {
            val installedApps: List<ResolveInfo>
            // A MAIN/LAUNCHER query returns one entry per launcher activity, so only apps that
            // show a launcher icon appear.
            val i = Intent(Intent.ACTION_MAIN, null)
            i.addCategory(Intent.CATEGORY_LAUNCHER)
            // API 33 adds the ResolveInfoFlags overload, and older releases take plain int flags.
            installedApps = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pm.queryIntentActivities(i, PackageManager.ResolveInfoFlags.of(0L))
            } else {
                pm.queryIntentActivities(i, 0)
            }

            // The try wraps the whole loop, so one exception ends it and keeps only the apps
            // already added.
            try {
                val defaultAppData = createListOfDefaultPkg()
                val jsonString = SharedPrefsManager.getInstance().getString("WATCH_NOTI_ALLOWED_APPS")
                // Saved data maps package name to app name, and only the presence of a key is
                // checked. Once anything has been saved, the defaults no longer apply.
                val selectedAppJson = if (jsonString.isNullOrEmpty()) null else JSONObject(jsonString)
                for (info in installedApps) {
                    val ai = info.activityInfo.applicationInfo
                    val res = pm.getResourcesForApplication(ai)
                    // A nonzero activity label is read from the app's own resources. Otherwise the
                    // application label is used.
                    val appName = (if (info.activityInfo.labelRes != 0) res.getString(info.activityInfo.labelRes) else info.activityInfo.applicationInfo.loadLabel(pm).toString())
                    val packageName = info.activityInfo.packageName
                    val applicationLogo = info.activityInfo.loadIcon(pm)
                    // With no saved selection, only the default packages start out selected
                    val isSelected =  (selectedAppJson == null && defaultAppData.has(packageName))
                            || selectedAppJson?.has(packageName) == true
                    installedPackages.add(InstalledAppsData(appName, packageName, applicationLogo, isSelected))
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        return installedPackages
    }

    /**
     * The default selection holds only this app's own package, keyed the same way as the saved
     * data.
     */
    private fun createListOfDefaultPkg(): JSONObject {
        val list = JSONObject()
        list.put(MainApplication.getContext().packageName, getString(R.string.app_name))
        return list
    }


    private fun onClickListeners() {
        binding.btnSave.setOnClickListener {
            if (context != null && WatchNotificationListenerService.isEnabled(requireContext())) {
                val selectedApp = JSONObject()
                // Example: with two listed apps where only the first is selected, the saved object
                // has one key, that app's package, mapped to its label.
                for (data in installedAppsAdapter?.installedAppsList.orEmpty()) {
                    if (data.isSelected) selectedApp.put(data.packageName, data.appName)
                }
                SharedPrefsManager.getInstance()
                    .setString("WATCH_NOTI_ALLOWED_APPS", selectedApp.toString())
            }
            // Pops whether or not anything was saved.
            tabFragmentController.fragNavigationController.popFragment()
        }
        // The empty listener makes the overlay clickable, so it consumes taps instead of letting
        // them reach the controls beneath.
        binding.viewDisable.setOnClickListener { }
    }

    private fun onSwitchListener() {
        binding.switchNoti.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                notiResult.launch(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
            }
        }
    }

    private fun updatePermissionStatus() {
        val isEnable = context != null && WatchNotificationListenerService.isEnabled(requireContext())
        // Setting isChecked here fires the switch listener only when the state changes, and a
        // change to unchecked launches nothing.
        binding.switchNoti.isChecked = isEnable
        binding.viewDisable.visibility = if (isEnable) View.GONE else View.VISIBLE
        binding.btnSave.visibility = if (!isEnable) View.GONE else View.VISIBLE
    }

}
