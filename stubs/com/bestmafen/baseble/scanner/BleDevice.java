// Stand-in for the baseble BLE library (com.bestmafen.baseble), which no registry serves: a device found by a scan.
package com.bestmafen.baseble.scanner;

import android.bluetooth.BluetoothDevice;

public class BleDevice {
    public final BluetoothDevice mBluetoothDevice;
    public final String mName;
    public final int mRssi;

    public BleDevice(BluetoothDevice bluetoothDevice, String name, int rssi) {
        mBluetoothDevice = bluetoothDevice;
        mName = name;
        mRssi = rssi;
    }
}
