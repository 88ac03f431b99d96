/*
 * Value types for data read from or sent to the watch, with every field fixed at construction. As
 * a worked unit, mCalorie 1234567 is 123.4567 kcal and mDistance 52000 is 5.2 km. BleUserProfile
 * is the one plain class: it turns the age text into an Int once, when it is built.
 */
package com.valrevia.smable3.entity

/**
 * Records the watch keeps and reports. Times (mTime) are seconds since 2000-01-01 in the watch's local time. The
 * steps, calories and distance of a BleActivity are the day's running totals at mTime; calories and distance are
 * in ten-thousandths of a kcal and of a km.
 */
data class BleActivity(val mTime: Int, val mStep: Int, val mCalorie: Int = 0, val mDistance: Int = 0)

data class BleHeartRate(val mTime: Int, val mBpm: Int)

/** Blood oxygen saturation in percent. */
data class BleBloodOxygen(val mTime: Int, val mValue: Int)

/**
 * Two pressures taken together at mTime, whose time rule is that of BleActivity.
 */
data class BleBloodPressure(val mTime: Int, val mSystolic: Int, val mDiastolic: Int)

/** What the watch says of itself when it is bound. */
data class BleDeviceInfo(val mId: Int, val mBleName: String = "", val mBleAddress: String = "", val mFirmwareVersion: String = "")

/** Progress of a file streamed to the watch: mStatus 0 is going well, else mErrorCode says why it stopped. */
data class BleStreamProgress(val mStatus: Int, val mErrorCode: Int, val mTotal: Int, val mCompleted: Int)

/** A notification shown on the watch; mCategory 127 is "another app". mTime is the post time in epoch millis. */
data class BleNotification(
    val mCategory: Int,
    val mTime: Long,
    val mPackage: String,
    val mTitle: String,
    val mContent: String
)

/**
 * The wearer: mUnit 0 metric, mGender 1 male 0 female, the age as the app keeps it (years, as text; none gives 0),
 * height in cm and weight in kg.
 */
class BleUserProfile(val mUnit: Int, val mGender: Int, age: String?, val mHeight: Int, val mWeight: Float) {
    /**
     * toIntOrNull gives null for text that is not a whole number, so "35" gives 35 while null, ""
     * and "35.5" all give 0.
     */
    val mAge: Int = age?.toIntOrNull() ?: 0
}

/** What the watch sends when its music keys are pressed. */
enum class MusicCommand { PLAY, PAUSE, TOGGLE, NEXT, PREVIOUS, VOLUME_UP, VOLUME_DOWN }
