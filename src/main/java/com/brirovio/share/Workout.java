/*
 * Plain data holder for one workout record with forty-one fields. They cover ids, date, distance
 * and speed, step and time counts, a cause, start and end coordinates and timestamps, device and
 * app details, estimated and googleFit figures, battery levels and several Boolean flags. There is
 * no logic: values arrive through one of three constructors or the setters and come back unchanged
 * through the getters. Most fields are boxed and may be null; the primitive ones are noted below.
 */
package com.brirovio.share;

import java.util.Date;

/**
 * Entity mapped to table "WORKOUT": one walk, run or passive-steps donation of the user.
 */
public class Workout {

    /**
     * Long key, null when built with the no-argument constructor.
     */
    private Long id;
    /**
     * String identifier kept apart from the Long id; the two are separate fields and nothing here
     * keeps them in step.
     */
    private String workoutId;
    /**
     * Held as a mutable Date and stored by reference; see getDate.
     */
    private Date date;
    /**
     * distance and avgSpeed are primitive floats, so they are never null and read 0 until set.
     */
    private float distance;
    private float avgSpeed;
    /**
     * Boxed Integer, so null and 0 are different values; unboxing a null steps value throws
     * NullPointerException.
     */
    private Integer steps;
    /**
     * elapsedTime is a String while recordedTime is an Integer; the two are independent fields and
     * no conversion between them happens here.
     */
    private String elapsedTime;
    private Integer recordedTime;
    /**
     * runAmount is a boxed Float, unlike distance, so it may be null.
     */
    private Float runAmount;
    /**
     * causeId is a primitive int and reads 0 when never set, so an unset value and an explicit 0
     * look the same.
     */
    private int causeId;
    private String causeBrief;
    /**
     * Start and end points are four separate boxed Doubles; each may be null on its own, so a
     * caller building a coordinate pair should check both halves.
     */
    private Double startPointLatitude;
    private Double startPointLongitude;
    private Double endPointLatitude;
    private Double endPointLongitude;
    /**
     * Begin and end timestamps are boxed Longs; nothing here checks that the end comes after the
     * begin.
     */
    private Long beginTimeStamp;
    private Long endTimeStamp;
    /**
     * Boxed flag with three states: true, false and null.
     */
    private Boolean isValidRun;
    private Long version;
    private Double calories;
    private Integer teamId;
    private Integer numSpikes;
    private Integer numUpdates;
    private String appVersion;
    private Integer osVersion;
    private String deviceId;
    private String deviceName;
    /**
     * The estimated figures are separate fields from steps, distance and calories; nothing in this
     * class computes one from another.
     */
    private Integer estimatedSteps;
    private Double estimatedDistance;
    private Double estimatedCalories;
    /**
     * googleFitStepCount and googleFitDistance are stored alongside the other counts; this class
     * neither fetches nor compares them.
     */
    private Integer googleFitStepCount;
    private Double googleFitDistance;
    private Integer usainBoltCount;
    private Boolean shouldSyncLocationData;
    /**
     * is_sync is a primitive boolean, unlike the other flags, so it is false by default and can
     * never be null.
     */
    private boolean is_sync;
    /**
     * Battery levels are boxed Integers, null when not set; no range is enforced here.
     */
    private Integer startBatteryLevel;
    private Integer endBatteryLevel;
    private String workoutType;
    private Boolean isDonated;
    private String causeImage;
    private Boolean is_capped;

    public Workout() {
    }

    /**
     * Sets only the id; every boxed field stays null and the primitive ones stay 0 or false.
     */
    public Workout(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow field declaration order. With forty-one of them and many sharing a type,
     * such as the four coordinate Doubles or the two timestamp Longs, a swapped argument compiles
     * without warning.
     */
    public Workout(Long id, String workoutId, Date date, float distance, float avgSpeed, Integer steps, String elapsedTime, Integer recordedTime, Float runAmount, int causeId, String causeBrief, Double startPointLatitude, Double startPointLongitude, Double endPointLatitude, Double endPointLongitude, Long beginTimeStamp, Long endTimeStamp, Boolean isValidRun, Long version, Double calories, Integer teamId, Integer numSpikes, Integer numUpdates, String appVersion, Integer osVersion, String deviceId, String deviceName, Integer estimatedSteps, Double estimatedDistance, Double estimatedCalories, Integer googleFitStepCount, Double googleFitDistance, Integer usainBoltCount, Boolean shouldSyncLocationData, boolean is_sync, Integer startBatteryLevel, Integer endBatteryLevel, String workoutType, Boolean isDonated, String causeImage, Boolean is_capped) {
        this.id = id;
        this.workoutId = workoutId;
        this.date = date;
        this.distance = distance;
        this.avgSpeed = avgSpeed;
        this.steps = steps;
        this.elapsedTime = elapsedTime;
        this.recordedTime = recordedTime;
        this.runAmount = runAmount;
        this.causeId = causeId;
        this.causeBrief = causeBrief;
        this.startPointLatitude = startPointLatitude;
        this.startPointLongitude = startPointLongitude;
        this.endPointLatitude = endPointLatitude;
        this.endPointLongitude = endPointLongitude;
        this.beginTimeStamp = beginTimeStamp;
        this.endTimeStamp = endTimeStamp;
        this.isValidRun = isValidRun;
        this.version = version;
        this.calories = calories;
        this.teamId = teamId;
        this.numSpikes = numSpikes;
        this.numUpdates = numUpdates;
        this.appVersion = appVersion;
        this.osVersion = osVersion;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.estimatedSteps = estimatedSteps;
        this.estimatedDistance = estimatedDistance;
        this.estimatedCalories = estimatedCalories;
        this.googleFitStepCount = googleFitStepCount;
        this.googleFitDistance = googleFitDistance;
        this.usainBoltCount = usainBoltCount;
        this.shouldSyncLocationData = shouldSyncLocationData;
        this.is_sync = is_sync;
        this.startBatteryLevel = startBatteryLevel;
        this.endBatteryLevel = endBatteryLevel;
        this.workoutType = workoutType;
        this.isDonated = isDonated;
        this.causeImage = causeImage;
        this.is_capped = is_capped;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWorkoutId() {
        return workoutId;
    }

    public void setWorkoutId(String workoutId) {
        this.workoutId = workoutId;
    }

    /**
     * Returns the stored Date object itself, so changing it through the returned reference changes
     * this workout too; setDate likewise keeps the caller's object rather than a copy.
     */
    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Never null; returns 0 when distance was not set.
     */
    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(float avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public Integer getSteps() {
        return steps;
    }

    public void setSteps(Integer steps) {
        this.steps = steps;
    }

    public String getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(String elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public Integer getRecordedTime() {
        return recordedTime;
    }

    public void setRecordedTime(Integer recordedTime) {
        this.recordedTime = recordedTime;
    }

    public Float getRunAmount() {
        return runAmount;
    }

    public void setRunAmount(Float runAmount) {
        this.runAmount = runAmount;
    }

    /**
     * Returns 0 when causeId was not set.
     */
    public int getCauseId() {
        return causeId;
    }

    public void setCauseId(int causeId) {
        this.causeId = causeId;
    }

    public String getCauseBrief() {
        return causeBrief;
    }

    public void setCauseBrief(String causeBrief) {
        this.causeBrief = causeBrief;
    }

    public Double getStartPointLatitude() {
        return startPointLatitude;
    }

    public void setStartPointLatitude(Double startPointLatitude) {
        this.startPointLatitude = startPointLatitude;
    }

    public Double getStartPointLongitude() {
        return startPointLongitude;
    }

    public void setStartPointLongitude(Double startPointLongitude) {
        this.startPointLongitude = startPointLongitude;
    }

    public Double getEndPointLatitude() {
        return endPointLatitude;
    }

    public void setEndPointLatitude(Double endPointLatitude) {
        this.endPointLatitude = endPointLatitude;
    }

    public Double getEndPointLongitude() {
        return endPointLongitude;
    }

    public void setEndPointLongitude(Double endPointLongitude) {
        this.endPointLongitude = endPointLongitude;
    }

    public Long getBeginTimeStamp() {
        return beginTimeStamp;
    }

    public void setBeginTimeStamp(Long beginTimeStamp) {
        this.beginTimeStamp = beginTimeStamp;
    }

    public Long getEndTimeStamp() {
        return endTimeStamp;
    }

    public void setEndTimeStamp(Long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    /**
     * May return null, so using it directly as a condition can throw NullPointerException.
     */
    public Boolean getIsValidRun() {
        return isValidRun;
    }

    public void setIsValidRun(Boolean isValidRun) {
        this.isValidRun = isValidRun;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    public Double getCalories() {
        return calories;
    }

    public void setCalories(Double calories) {
        this.calories = calories;
    }

    public Integer getTeamId() {
        return teamId;
    }

    public void setTeamId(Integer teamId) {
        this.teamId = teamId;
    }

    public Integer getNumSpikes() {
        return numSpikes;
    }

    public void setNumSpikes(Integer numSpikes) {
        this.numSpikes = numSpikes;
    }

    public Integer getNumUpdates() {
        return numUpdates;
    }

    public void setNumUpdates(Integer numUpdates) {
        this.numUpdates = numUpdates;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public Integer getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(Integer osVersion) {
        this.osVersion = osVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public Integer getEstimatedSteps() {
        return estimatedSteps;
    }

    public void setEstimatedSteps(Integer estimatedSteps) {
        this.estimatedSteps = estimatedSteps;
    }

    public Double getEstimatedDistance() {
        return estimatedDistance;
    }

    public void setEstimatedDistance(Double estimatedDistance) {
        this.estimatedDistance = estimatedDistance;
    }

    public Double getEstimatedCalories() {
        return estimatedCalories;
    }

    public void setEstimatedCalories(Double estimatedCalories) {
        this.estimatedCalories = estimatedCalories;
    }

    public Integer getGoogleFitStepCount() {
        return googleFitStepCount;
    }

    public void setGoogleFitStepCount(Integer googleFitStepCount) {
        this.googleFitStepCount = googleFitStepCount;
    }

    public Double getGoogleFitDistance() {
        return googleFitDistance;
    }

    public void setGoogleFitDistance(Double googleFitDistance) {
        this.googleFitDistance = googleFitDistance;
    }

    public Integer getUsainBoltCount() {
        return usainBoltCount;
    }

    public void setUsainBoltCount(Integer usainBoltCount) {
        this.usainBoltCount = usainBoltCount;
    }

    /**
     * May return null, so callers treating it as a yes or no need a default.
     */
    public Boolean getShouldSyncLocationData() {
        return shouldSyncLocationData;
    }

    public void setShouldSyncLocationData(Boolean shouldSyncLocationData) {
        this.shouldSyncLocationData = shouldSyncLocationData;
    }

    /**
     * Named getIs_sync rather than isIs_sync; returns false by default.
     */
    public boolean getIs_sync() {
        return is_sync;
    }

    public void setIs_sync(boolean is_sync) {
        this.is_sync = is_sync;
    }

    public Integer getStartBatteryLevel() {
        return startBatteryLevel;
    }

    public void setStartBatteryLevel(Integer startBatteryLevel) {
        this.startBatteryLevel = startBatteryLevel;
    }

    public Integer getEndBatteryLevel() {
        return endBatteryLevel;
    }

    public void setEndBatteryLevel(Integer endBatteryLevel) {
        this.endBatteryLevel = endBatteryLevel;
    }

    public String getWorkoutType() {
        return workoutType;
    }

    public void setWorkoutType(String workoutType) {
        this.workoutType = workoutType;
    }

    public Boolean getIsDonated() {
        return isDonated;
    }

    public void setIsDonated(Boolean isDonated) {
        this.isDonated = isDonated;
    }

    public String getCauseImage() {
        return causeImage;
    }

    public void setCauseImage(String causeImage) {
        this.causeImage = causeImage;
    }

    /**
     * Returns null when is_capped was never set, so an if on it unboxes and may throw
     * NullPointerException.
     */
    public Boolean getIs_capped() {
        return is_capped;
    }

    public void setIs_capped(Boolean is_capped) {
        this.is_capped = is_capped;
    }
}
