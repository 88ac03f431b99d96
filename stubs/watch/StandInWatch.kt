// Stand-in for the smart watch itself (the "Impact GZ" watch the app pairs with over Bluetooth LE), a device that
// can't be had here. Offered to the phone's radio (BleHost.offer), a scan finds it; it binds when the app asks
// (IDENTITY), lets a bound app log in by its id (SESSION), answers reads of activity (running step totals per
// day), heart rate, blood oxygen and power from the data it keeps, acknowledges every setting and notification the
// app sends (keeping them in `received`), and unbinds (IDENTITY delete).
package watch

import com.bestmafen.baseble.BleHost
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.BleMessage
import com.valrevia.smable3.entity.BleActivity
import com.valrevia.smable3.entity.BleBloodOxygen
import com.valrevia.smable3.entity.BleDeviceInfo
import com.valrevia.smable3.entity.BleHeartRate
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList

class StandInWatch(
    override val address: String,
    override val name: String,
    override val rssi: Int = -60,
    val id: Int = address.hashCode() and 0xffff
) : BleHost.Peer {
    var bound = false
        private set
    var battery = 100
    val activities = CopyOnWriteArrayList<BleActivity>()
    val heartRates = CopyOnWriteArrayList<BleHeartRate>()
    val bloodOxygen = CopyOnWriteArrayList<BleBloodOxygen>()
    /** Everything the app sent, in order. */
    val received = CopyOnWriteArrayList<BleMessage>()
    private var listener: BleHost.Listener? = null

    companion object {
        /** The watch's clock: seconds since 2000-01-01 in local time. */
        fun watchTime(millis: Long): Int =
            ((millis + TimeZone.getDefault().getOffset(millis)) / 1000 - 946684800).toInt()
    }

    /** The day's running total of steps at the given moment. */
    fun recordSteps(millis: Long, totalOfDay: Int) { activities.add(BleActivity(watchTime(millis), totalOfDay)) }

    override fun open(listener: BleHost.Listener): Boolean {
        this.listener = listener
        return true
    }

    override fun close() { listener = null }

    override fun write(message: Any) {
        val m = message as BleMessage
        received.add(m)
        val answer = when {
            m.key == BleKey.IDENTITY && m.flag == BleKeyFlag.CREATE -> {
                bound = true
                m.copy(payload = BleDeviceInfo(id, name, address))
            }
            m.key == BleKey.IDENTITY && m.flag == BleKeyFlag.DELETE -> { bound = false; m.copy(payload = null) }
            m.key == BleKey.SESSION -> m.copy(payload = null, status = bound && m.payload == id)
            m.flag == BleKeyFlag.READ -> when (m.key) {
                BleKey.ACTIVITY -> m.copy(payload = activities.toMutableList())
                BleKey.HEART_RATE -> m.copy(payload = heartRates.toMutableList())
                BleKey.BLOOD_OXYGEN -> m.copy(payload = bloodOxygen.toMutableList())
                BleKey.POWER -> m.copy(payload = battery)
                else -> m.copy(payload = null, status = false)
            }
            else -> m.copy(payload = null)
        }
        listener?.onReceive(answer)
    }
}
