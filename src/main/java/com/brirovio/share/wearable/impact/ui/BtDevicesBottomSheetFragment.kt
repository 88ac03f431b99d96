/*
 * Bottom sheet that scans for nearby BLE devices, lists them and connects to the one the user
 * taps. The scanner is built lazily with a duration of 10 and a signal-strength filter. Its
 * callbacks clear the list when a scan starts and add each device only once, deduplicated by MAC
 * address through bleSet. onViewCreated sets up the adapter before starting the scan because the
 * callbacks write into it. A tap stops the scan, connects, saves the device address and dismisses
 * the sheet.
 */
package com.brirovio.share.wearable.impact.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.bestmafen.baseble.scanner.AbsBleScanner
import com.bestmafen.baseble.scanner.BleDevice
import com.bestmafen.baseble.scanner.BleScanCallback
import com.bestmafen.baseble.scanner.BleScanFilter
import com.bestmafen.baseble.scanner.ScannerFactory
import com.brirovio.share.R
import com.brirovio.share.analytics.google.Events
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.base.BaseBottomSheetDialogFragment
import com.brirovio.share.databinding.FragmentBtDevicesBottomSheetBinding
import com.brirovio.share.wearable.impact.adapter.WatchBtDevicesAdapter
import com.valrevia.smable3.component.BleConnector

import java.util.HashSet

import timber.log.Timber

class BtDevicesBottomSheetFragment : BaseBottomSheetDialogFragment() {

    companion object {
        const val TAG = "BtDevicesBottomSheetFrag"

        @JvmStatic
        fun newInstance() =
            BtDevicesBottomSheetFragment()

    }

    private var _binding: FragmentBtDevicesBottomSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!
    internal lateinit var adapter: WatchBtDevicesAdapter
    /**
     * Blocks repeated taps from starting a second connection before the sheet closes. It is never
     * reset because the sheet is dismissed after the first tap.
     */
    private var isConnecting = false
    /**
     * MAC addresses already shown in the current scan. The set is cleared at each scan start so
     * that rediscovered devices appear again.
     */
    internal var bleSet: HashSet<String> = hashSetOf()
    private val sharedPrefs = SharedPrefsManager.getInstance()

    /**
     * Built on first use in scanDevice, after setAdapter has run, because the callbacks reference
     * adapter.
     */
    private val mBleScanner: AbsBleScanner by lazy {
        ScannerFactory.newInstance()
            .setScanDuration(10)
            .setScanFilter(object : BleScanFilter {
                override fun match(device: BleDevice): Boolean {
                    // Keeps devices whose RSSI is above -88: a device at -80 is listed, while one
                    // at -90 is dropped.
                    return device.mRssi > -88
                }
            })
            .setBleScanCallback(object : BleScanCallback {
                override fun onBluetoothDisabled() {
                    GoogleAnalyticsEvent.getInstance().sendUserActionEvent(
                        Events.WATCH_PERMISSIONS, "onBluetoothDisabled"
                    )
                    Timber.v("Enable Bluetooth")
                    MainApplication.showToast(getString(R.string.please_enable_bluetooth_to_proceed))
                }

                override fun onScan(scan: Boolean) {
                    GoogleAnalyticsEvent.getInstance().sendUserActionEvent(
                        Events.WATCH_SCAN, "onScan $scan"
                    )
                    // True means a scan has started, so the list and the set are reset. False
                    // means the scan stopped and the found devices stay listed.
                    if (scan) {
                        adapter.clearData()
                        bleSet.clear()
                        Timber.v("Scanning...")
                    } else {
                        Timber.v("Scan")
                    }
                }

                override fun onDeviceFound(device: BleDevice) {
                    GoogleAnalyticsEvent.getInstance().sendUserActionEvent(
                        Events.WATCH_SCAN, "onDeviceFound ${device.mName}"
                    )
                    val mac = device.mBluetoothDevice.address
                    // The scanner can report the same device repeatedly, so only the first report
                    // per MAC address is added.
                    if (bleSet.contains(mac).not()) {
                        bleSet.add(mac)
                        adapter.addDevice(device)
                    }
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBtDevicesBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAdapter()
        scanDevice()
    }

    @SuppressLint("MissingPermission")
    private fun scanDevice() {
        adapter.clearData()
        bleSet.clear()
        // Toggles the scanner: it starts a scan if none is running and otherwise stops the current
        // one, which leaves the list empty since it was cleared just above.
        mBleScanner.scan(!mBleScanner.isScanning);
    }

    private fun setAdapter() {
        adapter = WatchBtDevicesAdapter {
            if (isConnecting.not()) {
                isConnecting = true
                // Stops scanning before the connection attempt begins.
                mBleScanner.scan(false)
                BleConnector.setBleDevice(it).connect(true)
                // Stores the chosen device's address under WATCH_SAVED_ADDRESS.
                sharedPrefs.setString(
                    "WATCH_SAVED_ADDRESS", it.mBluetoothDevice.address
                )
                GoogleAnalyticsEvent.getInstance().sendUserActionEvent(
                    Events.WATCH_SCAN, "selected ${it.mName}"
                )
                dismiss()
            }
        }
        binding.rvDevices.layoutManager = LinearLayoutManager(context)
        binding.rvDevices.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view.
        _binding = null
    }


}
