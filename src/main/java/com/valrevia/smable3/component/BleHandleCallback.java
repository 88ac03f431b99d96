/*
 * Every method has an empty default body, so an implementer overrides only the events it wants,
 * and the rest are dropped without effect. For each message, BleConnector.handleData builds one
 * component function, and notify applies it to each registered callback in turn, in registration
 * order. Events caused by watch messages arrive on the main thread. Events from connect, unbind
 * and closeLink run on whatever thread called those methods. One event therefore reaches every
 * callback with the same argument objects.
 */
package com.valrevia.smable3.component;

import android.bluetooth.BluetoothDevice;

import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.BleKeyFlag;
import com.valrevia.smable3.entity.BleActivity;
import com.valrevia.smable3.entity.BleAlarm;
import com.valrevia.smable3.entity.BleAlipaySettings;
import com.valrevia.smable3.entity.BleAppSportState;
import com.valrevia.smable3.entity.BleAvgHeartRate;
import com.valrevia.smable3.entity.BleBAC;
import com.valrevia.smable3.entity.BleBloodGlucose;
import com.valrevia.smable3.entity.BleBloodOxygen;
import com.valrevia.smable3.entity.BleBloodPressure;
import com.valrevia.smable3.entity.BleBodyStatus;
import com.valrevia.smable3.entity.BleCalorieIntake;
import com.valrevia.smable3.entity.BleCoachingIds;
import com.valrevia.smable3.entity.BleDeviceFile;
import com.valrevia.smable3.entity.BleDeviceInfo;
import com.valrevia.smable3.entity.BleDeviceInfo2;
import com.valrevia.smable3.entity.BleDrinkWaterSettings;
import com.valrevia.smable3.entity.BleFoodBalance;
import com.valrevia.smable3.entity.BleGestureWake;
import com.valrevia.smable3.entity.BleHeartRate;
import com.valrevia.smable3.entity.BleHrMonitoringSettings;
import com.valrevia.smable3.entity.BleHrv;
import com.valrevia.smable3.entity.BleLocation;
import com.valrevia.smable3.entity.BleLogText;
import com.valrevia.smable3.entity.BleLoveTap;
import com.valrevia.smable3.entity.BleLoveTapUser;
import com.valrevia.smable3.entity.BleMatchRecord;
import com.valrevia.smable3.entity.BleMatchRecord2;
import com.valrevia.smable3.entity.BleMedicationAlarm;
import com.valrevia.smable3.entity.BleMedicationReminder;
import com.valrevia.smable3.entity.BleMindStatus;
import com.valrevia.smable3.entity.BleNaviInfo;
import com.valrevia.smable3.entity.BleNoDisturbSettings;
import com.valrevia.smable3.entity.BlePackageStatus;
import com.valrevia.smable3.entity.BlePressure;
import com.valrevia.smable3.entity.BleRealTimeMeasurement;
import com.valrevia.smable3.entity.BleRecordPacket;
import com.valrevia.smable3.entity.BleSMSQuickReply;
import com.valrevia.smable3.entity.BleSedentarinessSettings;
import com.valrevia.smable3.entity.BleSleep;
import com.valrevia.smable3.entity.BleStock;
import com.valrevia.smable3.entity.BleTemperature;
import com.valrevia.smable3.entity.BleThirdPartyData;
import com.valrevia.smable3.entity.BleTuyaKey;
import com.valrevia.smable3.entity.BleWatchFaceId;
import com.valrevia.smable3.entity.BleWorkout;
import com.valrevia.smable3.entity.BleWorkout2;
import com.valrevia.smable3.entity.BleWorldClock;
import com.valrevia.smable3.entity.MusicCommand;

import java.util.List;

/**
 * What the watch reports, one method per event. {@link BleConnector} hands each message from the watch to the
 * component class that handles it, and that class calls one of these on every registered callback. All methods do
 * nothing unless overridden, so a caller overrides only what it listens to. A Java interface, so that callers may
 * override the list methods with either List or MutableList.
 */
public interface BleHandleCallback {
    default void onAlarmAdd(BleAlarm alarm) {}
    default void onAlarmDelete(int value) {}
    default void onAlarmUpdate(BleAlarm alarm) {}
    default void onAppSportDataResponse(boolean status) {}
    default void onBacklightUpdate(int value) {}
    default void onBleThirdPartyDataUpdate(BleThirdPartyData thirdPartyData) {}
    /**
     * Gets the status of a CAMERA reply and the state it carried; cameraState is 0 when the reply
     * had no Int payload.
     */
    default void onCameraResponse(boolean status, int cameraState) {}
    /**
     * Called only for a CAMERA message that the watch itself sent with an Int state.
     */
    default void onCameraStateChange(int value) {}
    /**
     * Gets the CLASSIC_BLUETOOTH_STATE Int exactly as the watch sent it.
     */
    default void onClassicBluetoothStateChange(int value) {}
    /**
     * Generic reply for keys other than ALARM, WORLD_CLOCK and STOCK. Create, Delete, Read,
     * ReadContinue and Reset replies all land here, so bleKeyFlag is the only way to tell them
     * apart.
     */
    default void onCommandReply(BleKey bleKey, BleKeyFlag bleKeyFlag, boolean status) {}
    /**
     * Called after the link is set and before the bind or login message is sent, so commands sent
     * from here already reach the watch.
     */
    default void onDeviceConnected(BluetoothDevice device) {}
    /**
     * True when an attempt starts, false only when no peer matches the address or the peer fails
     * to open. Success is reported by onDeviceConnected, not by a second call here.
     */
    default void onDeviceConnecting(boolean status) {}
    /**
     * Gets DEVICE_FILE messages with a BleDeviceFile payload and any flag but READ; READ ones go
     * to onReadDeviceFile.
     */
    default void onDeviceFileUpdate(BleDeviceFile deviceFile) {}
    /**
     * Raised only for AGPS_FILE messages that the watch itself sent; url comes from
     * BleCache.mAGpsFileUrl, not from the message.
     */
    default void onDeviceRequestAGpsFile(String url) {}
    default void onDeviceSMSQuickReply(BleSMSQuickReply sMSQuickReply) {}
    default void onFindPhone(boolean status) {}
    default void onGestureWakeUpdate(BleGestureWake gestureWake) {}
    /**
     * onHIDState gets HID Ints with the READ flag, and onHIDValueChange gets those with any other
     * flag.
     */
    default void onHIDState(int value) {}
    default void onHIDValueChange(int value) {}
    default void onIdentityCreate(boolean status) {}
    default void onIdentityCreate(boolean status, BleDeviceInfo deviceInfo) {}
    default void onIdentityDelete(boolean status) {}
    default void onIdentityDeleteByDevice(boolean status) {}
    /**
     * The watch's Int is passed unchanged and is not decoded on this side.
     */
    default void onIncomingCallStatus(int value) {}
    /**
     * Gets a LOVE_TAP message's BleLoveTap, and every callback receives the same object.
     */
    default void onLoveTapUpdate(BleLoveTap loveTap) {}
    default void onLoveTapUserDelete(int value) {}
    default void onLoveTapUserUpdate(BleLoveTapUser loveTapUser) {}
    default void onMedicationAlarmAdd(BleMedicationAlarm medicationAlarm) {}
    default void onMedicationAlarmDelete(int value) {}
    default void onMedicationAlarmUpdate(BleMedicationAlarm medicationAlarm) {}
    default void onMedicationReminderDelete(int value) {}
    default void onMedicationReminderUpdate(BleMedicationReminder medicationReminder) {}
    default void onNaviInfoUpdate(BleNaviInfo naviInfo) {}
    default void onNoDisturbUpdate(BleNoDisturbSettings noDisturbSettings) {}
    /**
     * Same READ split as HID: onPowerSaveModeState gets reads, and onPowerSaveModeStateChange gets
     * every other flag.
     */
    default void onPowerSaveModeState(int value) {}
    default void onPowerSaveModeStateChange(int value) {}
    default void onReadActivity(List<BleActivity> list) {}
    /**
     * Receives the ALARM payload list itself, and every callback gets that same instance.
     */
    default void onReadAlarm(List<BleAlarm> list) {}
    default void onReadAlipaySettings(BleAlipaySettings alipaySettings) {}
    default void onReadAvgHeartRate(List<BleAvgHeartRate> list) {}
    default void onReadBAC(List<BleBAC> list) {}
    default void onReadBleHrv(List<BleHrv> list) {}
    default void onReadBleLogText(List<BleLogText> list) {}
    default void onReadBloodGlucose(List<BleBloodGlucose> list) {}
    default void onReadBloodOxygen(List<BleBloodOxygen> list) {}
    default void onReadBloodPressure(List<BleBloodPressure> list) {}
    default void onReadBodyStatus(List<BleBodyStatus> list) {}
    default void onReadCalorieIntake(List<BleCalorieIntake> list) {}
    default void onReadCoachingIds(BleCoachingIds coachingIds) {}
    default void onReadDateFormat(int value) {}
    default void onReadDeviceFile(BleDeviceFile deviceFile) {}
    default void onReadDeviceInfo(BleDeviceInfo deviceInfo) {}
    default void onReadDeviceInfo2(BleDeviceInfo2 deviceInfo2) {}
    default void onReadDrinkWater(BleDrinkWaterSettings drinkWaterSettings) {}
    default void onReadFoodBalance(List<BleFoodBalance> list) {}
    default void onReadGestureWake(BleGestureWake gestureWake) {}
    default void onReadHeartRate(List<BleHeartRate> list) {}
    default void onReadHrMonitoringSettings(BleHrMonitoringSettings hrMonitoringSettings) {}
    default void onReadLocation(List<BleLocation> list) {}
    default void onReadLoveTapUser(List<BleLoveTapUser> list) {}
    default void onReadMatchRecord(List<BleMatchRecord> list) {}
    default void onReadMatchRecord2(List<BleMatchRecord2> list) {}
    default void onReadMedicationAlarm(List<BleMedicationAlarm> list) {}
    default void onReadMedicationReminder(List<BleMedicationReminder> list) {}
    default void onReadMindStatus(List<BleMindStatus> list) {}
    default void onReadNoDisturb(BleNoDisturbSettings noDisturbSettings) {}
    default void onReadPackageStatus(BlePackageStatus packageStatus) {}
    /**
     * Called directly from handleData when a POWER message carries an Int; other POWER payloads
     * become command replies.
     */
    default void onReadPower(int value) {}
    default void onReadPressure(List<BlePressure> list) {}
    default void onReadSedentariness(BleSedentarinessSettings sedentarinessSettings) {}
    default void onReadSleep(List<BleSleep> list) {}
    default void onReadSleepRaw(byte[] data) {}
    /**
     * This list form comes from ReadStocks, for any STOCK message that carries a List.
     */
    default void onReadStock(List<BleStock> list) {}
    default void onReadStock(boolean status) {}
    default void onReadTemperature(List<BleTemperature> list) {}
    default void onReadTemperatureUnit(int value) {}
    default void onReadTuyaKey(BleTuyaKey tuyaKey) {}
    default void onReadUnit(int value) {}
    default void onReadWatchFaceId(BleWatchFaceId watchFaceId) {}
    default void onReadWatchFaceSwitch(int value) {}
    default void onReadWeatherRealTime(boolean status) {}
    default void onReadWorkout(List<BleWorkout> list) {}
    default void onReadWorkout2(List<BleWorkout2> list) {}
    /**
     * Receives the WORLD_CLOCK payload list itself, shared by all callbacks.
     */
    default void onReadWorldClock(List<BleWorldClock> list) {}
    default void onRealTimeMeasurement(BleRealTimeMeasurement realTimeMeasurement) {}
    default void onReceiveMusicCommand(MusicCommand musicCommand) {}
    default void onReceiveRecordPacket(BleRecordPacket recordPacket) {}
    /**
     * Receives the REQUEST_LOCATION Int unchanged.
     */
    default void onRequestLocation(int value) {}
    /**
     * False comes from closeLink, from the peer closing while it is still the current link, and
     * from a failed SESSION reply, which leaves the link open.
     */
    default void onSessionStateChange(boolean status) {}
    default void onStockDelete(int value) {}
    /**
     * Fires for any message whose payload is a BleStreamProgress, whatever its key, before
     * dispatch by key.
     */
    default void onStreamProgress(boolean status, int errorCode, int total, int completed) {}
    default void onUpdateAppSportState(BleAppSportState appSportState) {}
    default void onUpdateBAC(BleBAC bAC) {}
    default void onUpdateBloodPressure(BleBloodPressure bloodPressure) {}
    default void onUpdateHeartRate(BleHeartRate heartRate) {}
    default void onUpdateTemperature(BleTemperature temperature) {}
    default void onUpdateWatchFaceSwitch(boolean status) {}
    default void onWatchFaceIdUpdate(boolean status) {}
    default void onWorldClockDelete(int value) {}
}
