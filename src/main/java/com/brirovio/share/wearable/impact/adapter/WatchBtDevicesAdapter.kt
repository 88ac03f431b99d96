/*
 * Lists scanned BLE devices by name and address and passes a tapped device to the constructor
 * callback. The adapter owns deviceList. Callers grow it one device at a time with addDevice and
 * empty it with clearData, and each method sends the matching RecyclerView notification. Binding
 * and clicks both find their device through the holder's bindingAdapterPosition rather than a
 * stored index.
 */
package com.brirovio.share.wearable.impact.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bestmafen.baseble.scanner.BleDevice
import com.brirovio.share.databinding.ItemWatchBtDeviceBinding

class WatchBtDevicesAdapter(private val listener: (BleDevice) -> Unit ): RecyclerView.Adapter<WatchBtDevicesAdapter.WatchBtDevicesViewHolder>() {

    val deviceList = arrayListOf<BleDevice>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WatchBtDevicesViewHolder {
        val viewBinding = ItemWatchBtDeviceBinding.
        inflate(LayoutInflater.from(parent.context), parent,  false)

        return WatchBtDevicesViewHolder(viewBinding)
    }

    override fun getItemCount(): Int {
        return deviceList.size
    }

    override fun onBindViewHolder(holder: WatchBtDevicesViewHolder, position: Int) {
        // The position argument is not passed on; bindView reads the holder's own
        // bindingAdapterPosition instead.
        holder.bindView()
    }

    fun clearData(){
        deviceList.clear()
        // Every row goes away at once, so the whole data set is reported as changed rather than as
        // single removals.
        notifyDataSetChanged()
    }

    fun addDevice(device: BleDevice){
        deviceList.add(device)
        // The new device is always appended, so its index is size minus one; after the third add,
        // index 2 is reported as inserted.
        notifyItemInserted(deviceList.size - 1)
    }

    inner class WatchBtDevicesViewHolder(val binding: ItemWatchBtDeviceBinding): RecyclerView.ViewHolder(binding.root) {

        init {
            // The click handler is set once per holder and resolves the device at tap time, so
            // recycled rows report their current device.
            binding.llDevice.setOnClickListener{
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    listener(deviceList[bindingAdapterPosition])
                }
            }
        }

        /**
         * The annotation turns off lint's missing-permission check for the Bluetooth name and
         * address reads below.
         */
        @SuppressLint("MissingPermission")
        fun bindView(){
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val device = deviceList[bindingAdapterPosition]
                // The Bluetooth name can be null, in which case the TextView shows empty text.
                binding.tvName.text = device.mBluetoothDevice.name
                binding.tvAddress.text = device.mBluetoothDevice.address
            }

        }
    }
}
