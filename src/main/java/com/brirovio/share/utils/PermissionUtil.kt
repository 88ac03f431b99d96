/*
 * Checks runtime permission state, the results of permission requests, GPS state and Bluetooth
 * state. Below API 23 both permission checks report granted without asking the system, because
 * runtime permissions start at that level. The array check stops at the first permission that is
 * not granted.
 */
package com.brirovio.share.utils

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.brirovio.share.R
import com.brirovio.share.core.application.MainApplication

object PermissionUtil {

    fun isPermissionGranted(context: Context, permission: String): Boolean {
        return if (Build.VERSION.SDK_INT >= 23) {
            ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        } else true
    }

    /**
     * An empty array returns true.
     */
    fun isPermissionGranted(context: Context, permissions: Array<String>): Boolean {
        if (Build.VERSION.SDK_INT >= 23) {
            permissions.map {
                isPermissionGranted(context, it)
            }.forEach {
                if(!it) return false
            }
        }
        return true
    }

    /**
     * The annotation targets API 29, but if the method is called on a lower level it still returns
     * true.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun isActivityRecognitionPermissionGranted(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= 29) {
            ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED
        } else true
    }

    /**
     * An empty result array counts as not granted, and otherwise only PERMISSION_DENIED entries cause a false.
     */
    fun isResultGranted(grantResults: IntArray): Boolean {
        if (grantResults.isNotEmpty()) {
            for (result in grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    return false
                }
            }
        }
        return grantResults.isNotEmpty()
    }

    /**
     * Only the GPS provider is checked, so network-based location being on does not count.
     */
    fun isLocationEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * This is a member extension of the object, so callers need the PermissionUtil scope, for
     * example with(PermissionUtil). A missing adapter shows a toast and returns false; an adapter
     * that exists but is off returns false without a toast.
     */
    fun Activity.isBtEnable(): Boolean {
        // Context.getSystemService(Class) exists only from API 23, so ContextCompat resolves the
        // service on older levels.
        val bluetoothManager: BluetoothManager? =
            if (Build.VERSION.SDK_INT >= 23) {
                this.getSystemService(BluetoothManager::class.java)
            } else {
                ContextCompat.getSystemService(this, BluetoothManager::class.java)
            }
        var bluetoothAdapter : BluetoothAdapter? = null
        bluetoothManager?.let {
            bluetoothAdapter = it.adapter
        }
        if (bluetoothAdapter == null) {
            MainApplication.showToast(getString(R.string.device_doesn_t_support_bluetooth))
        }
        return bluetoothAdapter?.isEnabled ?: false
    }
}
