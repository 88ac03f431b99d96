/*
 * Keeps at most one open link to a watch, writes app commands over it and turns each message from
 * the watch into one callback event. connect opens a BleHost peer for the chosen device and then
 * either logs in, when BleCache already holds device info, or starts binding. Incoming messages
 * reach a Receiver, are posted to the main thread and are dropped unless their peer is still the
 * current link. handleData then picks a component function, and notify applies it to every
 * registered callback. device, link and BleCache.mDeviceInfo are the shared state, and unbind
 * clears all three.
 */
package com.valrevia.smable3.component

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import com.bestmafen.baseble.BleHost
import com.bestmafen.baseble.scanner.BleDevice
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKey.*
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.BleKeyFlag.*
import com.valrevia.smable3.BleMessage
import com.valrevia.smable3.entity.*
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's link to the watch. It binds the watch (IDENTITY), logs in to a bound one (SESSION), sends commands and
 * settings, and hands each message from the watch to the component class that handles it; that class calls the
 * matching method of every registered BleHandleCallback, on the main thread.
 * Written for the build, as are the SDK's classes that the first commit lacks (BleKey, BleKeyFlag, BleMessage,
 * BleCache, BleHandleCallback, the entities, MusicControllerCompat): it passes the messages to the watch stand-in
 * (stubs' BleHost) in place of the SDK's Bluetooth transport.
 */
object BleConnector {
    /**
     * Copy-on-write, so notify iterates over a snapshot: a callback may add or remove callbacks
     * during an event without disturbing the loop, and a callback added then first sees the next
     * event.
     */
    private val callbacks = CopyOnWriteArrayList<BleHandleCallback>()
    /**
     * Created on first use. Every incoming message and every peer closure is posted here, so
     * callbacks caused by the watch run on the main thread.
     */
    private val main by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Target of the next connect(true). While it is null, connect(true) does nothing, which is the
     * state after unbind.
     */
    private var device: BleDevice? = null
    /**
     * Non-null exactly while a peer is open. Receiver compares against it to ignore a peer that
     * has since been replaced or closed, and send refuses to write while it is null.
     */
    private var link: BleHost.Peer? = null

    /** Callbacks may be added more than once; each addition is called and removed on its own. */
    fun addHandleCallback(callback: BleHandleCallback) { callbacks.add(callback) }

    /**
     * Removes one occurrence only, so a callback added twice keeps getting events until it is
     * removed twice.
     */
    fun removeHandleCallback(callback: BleHandleCallback) { callbacks.remove(callback) }

    /** The watch to connect to next. */
    fun setBleDevice(device: BleDevice): BleConnector = apply { this.device = device }

    /** Opens (true) or closes (false) the link to the device set; an open link binds the watch or logs in to it. */
    fun connect(connect: Boolean) {
        // Closing raises no connecting callbacks, only onSessionStateChange(false), and only if a
        // link was open.
        if (!connect) return closeLink()
        // With no device set this returns silently, without any callback.
        val target = device ?: return
        // Any previous peer is dropped first, which reports onSessionStateChange(false) for it
        // before the new attempt starts.
        closeLink()
        notify { it.onDeviceConnecting(true) }
        val peer = BleHost.find(target.mBluetoothDevice.address)
        // A missing peer for the address or a failed open ends with onDeviceConnecting(false) and
        // leaves link null.
        if (peer == null || !peer.open(Receiver(peer))) return notify { it.onDeviceConnecting(false) }
        // Set before the callbacks and the first send, because send returns false while link is
        // null; a callback may therefore send from onDeviceConnected.
        link = peer
        notify { it.onDeviceConnected(target.mBluetoothDevice) }
        // Cached device info means the watch is already bound, so the login path runs; otherwise
        // an IDENTITY CREATE asks the watch to bind.
        if (BleCache.mDeviceInfo != null) LoginWithDeviceId() else sendData(IDENTITY, CREATE)
    }

    /** Logs in to the bound watch by its id; the watch answers SESSION. */
    fun login(id: Int) { sendInt32(SESSION, CREATE, id) }

    /** Pairs the watch's classic Bluetooth too (calls and audio). */
    @SuppressLint("MissingPermission")
    fun connectClassic() {
        // With no device set nothing happens, and the result of createBond is ignored.
        try {
            device?.mBluetoothDevice?.createBond()
        } catch (e: SecurityException) {
            // no permission to pair: the watch stays on BLE only
        }
    }

    fun isBound(): Boolean = BleCache.mDeviceInfo != null

    /** Forgets the bound watch and closes the link. */
    fun unbind() {
        // Cleared before closing, so isBound() is already false when onSessionStateChange(false)
        // reaches the callbacks.
        BleCache.mDeviceInfo = null
        closeLink()
        // With no device left, a later connect(true) does nothing until setBleDevice is called
        // again.
        device = null
    }

    /**
     * All three senders return false only when no link is open. True means the message was handed
     * to the peer, not that the watch accepted it.
     */
    fun sendData(bleKey: BleKey, bleKeyFlag: BleKeyFlag): Boolean = send(BleMessage(bleKey, bleKeyFlag))

    fun sendInt32(bleKey: BleKey, bleKeyFlag: BleKeyFlag, value: Int): Boolean =
        send(BleMessage(bleKey, bleKeyFlag, value))

    fun sendObject(bleKey: BleKey, bleKeyFlag: BleKeyFlag, obj: Any): Boolean = send(BleMessage(bleKey, bleKeyFlag, obj))

    private fun send(message: BleMessage): Boolean {
        val peer = link ?: return false
        peer.write(message)
        return true
    }

    private fun closeLink() {
        val peer = link ?: return
        // Cleared before peer.close(), so a closure that the peer reports back through
        // Receiver.onClosed finds link !== peer and does not notify a second time.
        link = null
        peer.close()
        notify { it.onSessionStateChange(false) }
    }

    /**
     * Runs on the caller's thread: the main thread for watch messages, and the calling thread for
     * connect and unbind events.
     */
    private fun notify(component: (BleHandleCallback) -> Unit) { callbacks.forEach(component) }

    private class Receiver(val peer: BleHost.Peer) : BleHost.Listener {
        /**
         * The identity check runs when the post executes, so messages still queued after the link
         * was closed or replaced are dropped.
         */
        override fun onReceive(message: Any) { main.post { if (link === peer) handleData(message as BleMessage) } }

        override fun onClosed() {
            main.post {
                // Only the current link clears itself and reports; the closure of an older peer,
                // or of one already cleared by closeLink, is ignored.
                if (link === peer) {
                    link = null
                    notify { it.onSessionStateChange(false) }
                }
            }
        }
    }

    /** Hands one message from the watch to the component class that handles it. */
    @Suppress("UNCHECKED_CAST")
    internal fun handleData(m: BleMessage) {
        val p = m.payload
        val k = m.key
        val f = m.flag
        // Checked before the key, so any message whose payload is a BleStreamProgress goes to
        // StreamProgress, whatever its key or flag.
        if (p is BleStreamProgress) return notify(StreamProgress(p))
        // Each branch yields a function of one callback. It is built once and then applied to
        // every callback, so all of them receive the same payload object.
        val component: (BleHandleCallback) -> Unit = when (k) {
            // Order matters here, because both DELETE cases come first and a DELETE carrying
            // device info never caches it. Example: CREATE, not from the watch, status false and
            // payload null falls through to IdentityCreateDefault.
            IDENTITY -> when {
                // The watch dropped the binding itself. The cached info is cleared before any
                // callback runs, so isBound() is false while they handle it, and the link stays
                // open.
                f == DELETE && m.fromWatch -> { BleCache.mDeviceInfo = null; IdentityDeleteByDevice(false) }
                f == DELETE -> IdentityDelete(m.status)
                // A successful create caches the device info before dispatch, which makes the next
                // connect(true) log in instead of binding.
                p is BleDeviceInfo && m.status -> { BleCache.mDeviceInfo = p; IdentityCreateWithDeviceInfo }
                m.fromWatch -> IdentityCreateDefaultAgain
                else -> IdentityCreateDefault
            }
            // A failed session reply reports onSessionStateChange(false) but leaves the link open.
            SESSION -> if (m.status) SessionStateOn else { { it.onSessionStateChange(false) } }
            POWER -> if (p is Int) { { it.onReadPower(p) } } else reply(m)
            // The List check cannot see element types, so the cast takes the elements as
            // BleActivity on trust; the same holds for every list case below.
            ACTIVITY -> if (p is List<*>) ReadActivity(p as List<BleActivity>) else reply(m)
            // A list is a batch read and a single entity is a live update; any other payload falls
            // to reply. BLOOD_PRESSURE, TEMPERATURE and BAC follow the same split.
            HEART_RATE -> when (p) {
                is List<*> -> ReadHeartRate(p as List<BleHeartRate>)
                is BleHeartRate -> HeartRateUpdate(p)
                else -> reply(m)
            }
            BLOOD_OXYGEN -> if (p is List<*>) ReadBloodOxygen(p as List<BleBloodOxygen>) else reply(m)
            BLOOD_PRESSURE -> when (p) {
                is List<*> -> ReadBloodPressure(p as List<BleBloodPressure>)
                is BleBloodPressure -> BloodPressureUpdate(p)
                else -> reply(m)
            }
            TEMPERATURE -> when (p) {
                is List<*> -> ReadTemperature(p as List<BleTemperature>)
                is BleTemperature -> TemperatureUpdate(p)
                else -> reply(m)
            }
            BAC -> when (p) {
                is List<*> -> BacReport(p as List<BleBAC>)
                is BleBAC -> UpdateBac(p)
                else -> reply(m)
            }
            SLEEP -> when (p) {
                is List<*> -> ReadSleep(p as List<BleSleep>)
                is ByteArray -> SleepRawReport(p)
                else -> reply(m)
            }
            AVG_HEART_RATE -> list(m) { AvgHeartRateReport(it) }
            BLOOD_GLUCOSE -> list(m) { BloodGlucoseReport(it) }
            HRV -> list(m) { ReadBleHrv(it) }
            PRESSURE -> list(m) { PressureReport(it) }
            WORKOUT -> list(m) { ReadWorkout(it) }
            WORKOUT2 -> list(m) { Workout2Report(it) }
            LOCATION -> list(m) { ReadLocation(it) }
            BODY_STATUS -> list(m) { BodyStatusReport(it) }
            MIND_STATUS -> list(m) { MindStatusReport(it) }
            CALORIE_INTAKE -> list(m) { CalorieIntakeReport(it) }
            FOOD_BALANCE -> list(m) { FoodBalanceReport(it) }
            MATCH_RECORD -> list(m) { MatchRecordReport(it) }
            MATCH_RECORD2 -> list(m) { MatchRecord2Report(it) }
            LOG_TEXT -> list(m) { BleLogTextReport(it) }
            // one passes the payload on only if it has the declared type; null or another type
            // becomes a command reply. Example: UNIT with payload 1 gives ReadUnit(1), and with
            // payload true it goes to reply.
            REAL_TIME_MEASUREMENT -> one(m) { p: BleRealTimeMeasurement -> RealTimeMeasurementUpdate(p) }
            RECORD_PACKET -> one(m) { p: BleRecordPacket -> ReceiveRecordPacket(p) }
            THIRD_PARTY_DATA -> one(m) { p: BleThirdPartyData -> ThirdPartyDataUpdate(p) }
            DEVICE_INFO -> one(m) { p: BleDeviceInfo -> ReadDeviceInfo(p) }
            DEVICE_INFO2 -> one(m) { p: BleDeviceInfo2 -> ReadDeviceInfo2(p) }
            ALIPAY_SETTINGS -> one(m) { p: BleAlipaySettings -> ReadAlipaySettings(p) }
            COACHING_IDS -> one(m) { p: BleCoachingIds -> ReadCoachingIds(p) }
            DRINK_WATER -> one(m) { p: BleDrinkWaterSettings -> ReadDrinkWater(p) }
            HR_MONITORING -> one(m) { p: BleHrMonitoringSettings -> ReadHrMonitoringSettings(p) }
            PACKAGE_STATUS -> one(m) { p: BlePackageStatus -> ReadPackageStatus(p) }
            SEDENTARINESS -> one(m) { p: BleSedentarinessSettings -> ReadSedentariness(p) }
            TUYA_KEY -> one(m) { p: BleTuyaKey -> ReadTuyaKey(p) }
            NAVI_INFO -> one(m) { p: BleNaviInfo -> NaviInfoUpdate(p) }
            APP_SPORT_STATE -> one(m) { p: BleAppSportState -> AppSportStateUpdate(p) }
            SMS_QUICK_REPLY -> one(m) { p: BleSMSQuickReply -> SmsQuickReply(p) }
            LOVE_TAP -> one(m) { p: BleLoveTap -> LoveTapUpdate(p) }
            MUSIC_CONTROL -> one(m) { p: MusicCommand -> ReceiveMusicCommand(p) }
            UNIT -> one(m) { p: Int -> ReadUnit(p) }
            DATE_FORMAT -> one(m) { p: Int -> ReadDateFormat(p) }
            TEMPERATURE_UNIT -> one(m) { p: Int -> ReadTemperatureUnit(p) }
            BACK_LIGHT -> one(m) { p: Int -> BacklightUpdate(p) }
            REQUEST_LOCATION -> one(m) { p: Int -> RequestLocation(p) }
            INCOMING_CALL -> one(m) { p: Int -> IncomingCallStatus(p) }
            CLASSIC_BLUETOOTH_STATE -> one(m) { p: Int -> ClassicBluetoothStateUpdate(p) }
            FIND_PHONE -> one(m) { p: Boolean -> FindPhone(p) }
            APP_SPORT_DATA -> SportDataResponse(m.status)
            // For these keys the READ flag picks the read callback and any other flag picks the
            // change callback, after a payload of the wrong type has already gone to reply.
            POWER_SAVE_MODE -> when {
                p !is Int -> reply(m)
                f == READ -> ReadPowerSaveMode(p)
                else -> PowerSaveModeUpdate(p)
            }
            HID -> when {
                p !is Int -> reply(m)
                f == READ -> ReadHidState(p)
                else -> HidValueUpdate(p)
            }
            // Only an Int sent by the watch counts as a state change. Anything else is a response,
            // with state 0 when the payload is not an Int.
            CAMERA -> when {
                m.fromWatch && p is Int -> CameraStateUpdate(p)
                else -> CameraResponse(m.status, p as? Int ?: 0)
            }
            DEVICE_FILE -> when {
                p !is BleDeviceFile -> reply(m)
                f == READ -> ReadDeviceFile(p)
                else -> DeviceFileUpdate(p)
            }
            AGPS_FILE -> if (m.fromWatch) RequestAGpsFile else reply(m)
            WEATHER_REALTIME -> if (m.fromWatch) WeatherRealTimeReadRequest else reply(m)
            GESTURE_WAKE -> when {
                p !is BleGestureWake -> reply(m)
                f == READ -> ReadGestureWake(p)
                else -> GestureWakeUpdate(p)
            }
            NO_DISTURB -> when {
                p !is BleNoDisturbSettings -> reply(m)
                f == READ -> NoDisturbReport(p)
                else -> NoDisturbUpdate(p)
            }
            WATCH_FACE_SWITCH -> when (p) {
                is Int -> ReadWatchFaceSwitch(p)
                is Boolean -> UpdateWatchFaceSwitch(p)
                else -> reply(m)
            }
            WATCH_FACE_ID -> when {
                p is BleWatchFaceId -> WatchFaceIdReport(p)
                m.fromWatch -> WatchFaceIdUpdate
                else -> reply(m)
            }
            // A List is a full read. A single BleAlarm is an add only with CREATE and an update
            // with any other flag, and an Int counts only with DELETE. Example: Int 3 with READ
            // reaches reply and gives AlarmCommandReply.
            ALARM -> when {
                p is List<*> -> ReadAlarms(p as List<BleAlarm>)
                p is BleAlarm && f == CREATE -> AlarmAdd(p)
                p is BleAlarm -> AlarmUpdate(p)
                p is Int && f == DELETE -> AlarmDelete(p)
                else -> reply(m)
            }
            WORLD_CLOCK -> when {
                p is List<*> -> ReadWorldClocks(p as List<BleWorldClock>)
                p is Int && f == DELETE -> WorldClockDelete(p)
                else -> reply(m)
            }
            STOCK -> when {
                p is List<*> -> ReadStocks(p as List<BleStock>)
                p is Int && f == DELETE -> StockDelete(p)
                m.fromWatch && f == READ -> StockReadRequest
                else -> reply(m)
            }
            MEDICATION_ALARM -> when {
                p is List<*> -> ReadMedicationAlarms(p as List<BleMedicationAlarm>)
                p is BleMedicationAlarm && f == CREATE -> MedicationAlarmAdd(p)
                p is BleMedicationAlarm -> MedicationAlarmUpdate(p)
                p is Int && f == DELETE -> MedicationAlarmDelete(p)
                else -> reply(m)
            }
            MEDICATION_REMINDER -> when {
                p is List<*> -> ReadMedicationReminders(p as List<BleMedicationReminder>)
                p is BleMedicationReminder -> MedicationReminderUpdate(p)
                p is Int && f == DELETE -> MedicationReminderDelete(p)
                else -> reply(m)
            }
            LOVE_TAP_USER -> when {
                p is List<*> -> ReadLoveTapUsers(p as List<BleLoveTapUser>)
                p is BleLoveTapUser -> LoveTapUserUpdate(p)
                p is Int && f == DELETE -> LoveTapUserDelete(p)
                else -> reply(m)
            }
            else -> reply(m)
        }
        // Every callback gets the same component instance, in registration order.
        notify(component)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> list(m: BleMessage, make: (List<T>) -> (BleHandleCallback) -> Unit) =
        if (m.payload is List<*>) make(m.payload as List<T>) else reply(m)

    /**
     * Reified, so the as? check tests the real runtime type, boxed Int and Boolean included; a
     * null payload gives reply(m).
     */
    private inline fun <reified T> one(m: BleMessage, make: (T) -> (BleHandleCallback) -> Unit) =
        (m.payload as? T)?.let(make) ?: reply(m)

    /** The watch's answer to a command or setting: done (status) or not. */
    private fun reply(m: BleMessage): (BleHandleCallback) -> Unit = when (m.key) {
        // These three keys get their own reply classes whatever the flag. Every other key is split
        // by flag, and an UPDATE the watch sent is kept apart from the app's own UPDATE replies.
        ALARM -> AlarmCommandReply(m.key, m.flag, m.status)
        WORLD_CLOCK -> WorldClockCommandReply(m.key, m.flag, m.status)
        STOCK -> StockCommandReply(m.key, m.flag, m.status)
        else -> when (m.flag) {
            UPDATE -> if (m.fromWatch) WatchUpdateCommandReply(m.key, m.flag, m.status) else CommandReply(m.key, m.flag, m.status)
            CREATE -> CreateCommandReply(m.key, m.flag, m.status)
            DELETE -> DeleteCommandReply(m.key, m.flag, m.status)
            READ -> ReadCommandReply(m.key, m.flag, m.status)
            READ_CONTINUE -> ReadContinueCommandReply(m.key, m.flag, m.status)
            RESET -> ResetCommandReply(m.key, m.flag, m.status)
        }
    }
}
