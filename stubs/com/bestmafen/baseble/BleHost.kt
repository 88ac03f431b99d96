// Stand-in for the baseble BLE library (com.bestmafen.baseble), which no registry serves: the phone's Bluetooth
// radio. The host (a test, or whoever runs the app) offers the devices in range here; the scanner finds them and a
// connector opens a link to one by its address and exchanges messages with it.
package com.bestmafen.baseble

import java.util.concurrent.CopyOnWriteArrayList

object BleHost {
    /** A device in range. */
    interface Peer {
        val address: String
        val name: String
        val rssi: Int

        /** Opens the link; the device answers through the listener until close(). False: it refused. */
        fun open(listener: Listener): Boolean
        fun write(message: Any)
        fun close()
    }

    interface Listener {
        fun onReceive(message: Any)
        /** The device ended the link. */
        fun onClosed()
    }

    val peers = CopyOnWriteArrayList<Peer>()

    fun offer(peer: Peer) { peers.addIfAbsent(peer) }

    fun find(address: String): Peer? = peers.firstOrNull { it.address.equals(address, true) }
}
