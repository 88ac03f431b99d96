// Stand-in for the baseble BLE library (com.bestmafen.baseble), which no registry serves: the scanner. A scan finds
// the devices the host offers in BleHost, those the filter lets through, and ends after the scan duration.
package com.bestmafen.baseble.scanner

import android.bluetooth.BluetoothAdapter
import android.os.Handler
import android.os.Looper
import com.bestmafen.baseble.BleHost

interface BleScanFilter {
    fun match(device: BleDevice): Boolean
}

interface BleScanCallback {
    fun onBluetoothDisabled()
    fun onScan(scan: Boolean)
    fun onDeviceFound(device: BleDevice)
}

abstract class AbsBleScanner {
    protected var durationSeconds = 10
    protected var filter: BleScanFilter? = null
    protected var callback: BleScanCallback? = null
    var isScanning = false
        protected set

    fun setScanDuration(seconds: Int) = apply { durationSeconds = seconds }
    fun setScanFilter(filter: BleScanFilter) = apply { this.filter = filter }
    fun setBleScanCallback(callback: BleScanCallback) = apply { this.callback = callback }

    /** Starts (true) or stops (false) a scan. */
    abstract fun scan(scan: Boolean)
}

object ScannerFactory {
    @JvmStatic
    fun newInstance(): AbsBleScanner = HostScanner()
}

private class HostScanner : AbsBleScanner() {
    private val main = Handler(Looper.getMainLooper())
    private val stop = Runnable { scan(false) }

    override fun scan(scan: Boolean) {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        if (scan && adapter?.isEnabled != true) {
            callback?.onBluetoothDisabled()
            return
        }
        main.removeCallbacks(stop)
        if (scan == isScanning) return
        isScanning = scan
        callback?.onScan(scan)
        if (!scan) return
        // Devices answer after the scan has started, as advertisements do.
        for (peer in BleHost.peers) {
            main.post {
                val device = BleDevice(adapter!!.getRemoteDevice(peer.address), peer.name, peer.rssi)
                if (isScanning && filter?.match(device) != false) callback?.onDeviceFound(device)
            }
        }
        main.postDelayed(stop, durationSeconds * 1000L)
    }
}
