/*
 * Gson-mapped record of one passive donation run. The @SerializedName keys give the snake_case
 * JSON names, and the fields carry the run's timing, distance, steps, amount and cause details.
 * Each field is reached through a plain getter and setter with no checks or conversions, so values
 * come back exactly as Gson or a caller stored them.
 */
package com.brirovio.share.network.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PassiveDonation{
    @Expose
    @SerializedName("activity_type")
    private String activityType;
    /**
     * Boxed types such as Integer, Double, Boolean and Long stay null when the JSON key is missing
     * or null, so callers must null-check before unboxing.
     */
    @Expose
    @SerializedName("avg_speed")
    private Integer avgSpeed;
    /**
     * Primitive fields such as this int, the two epoch longs and isCapped cannot be null; a
     * missing key leaves them at 0 or false, which cannot be told apart from a real 0 or false.
     */
    @Expose
    @SerializedName("cause_id")
    private int causeId;
    @Expose
    @SerializedName("cause_image")
    private String causeImage;
    @Expose
    @SerializedName("cause_run_title")
    private String causeRunTitle;
    @Expose
    @SerializedName("client_run_id")
    private String clientRunId;
    @Expose
    @SerializedName("distance")
    private Double distance;
    @Expose
    @SerializedName("end_time_epoch")
    private long endTimeEpoch;
    @Expose
    @SerializedName("is_capped")
    private boolean isCapped;
    @Expose
    @SerializedName("is_donated")
    private Boolean isDonated;
    @Expose
    @SerializedName("is_flag")
    private Boolean isFlag;
    @Expose
    @SerializedName("no_of_steps")
    private Integer noOfSteps;
    @Expose
    @SerializedName("run_amount")
    private Integer runAmount;
    @Expose
    @SerializedName("run_id")
    private Long runId;
    @Expose
    @SerializedName("start_time_epoch")
    private long startTimeEpoch;
    /**
     * Declared as Object, so Gson's default handling gives whatever JSON type arrives: a number
     * becomes a Double, an object becomes a map, and a string stays a String.
     */
    @Expose
    @SerializedName("team_id")
    private Object teamId;
    @Expose
    @SerializedName("version")
    private Long version;

    public Long getRunId() {
        return runId;
    }

    public void setRunId(Long runId) {
        this.runId = runId;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public String getCauseRunTitle() {
        return causeRunTitle;
    }

    public void setCauseRunTitle(String causeRunTitle) {
        this.causeRunTitle = causeRunTitle;
    }

    public String getCauseImage() {
        return causeImage;
    }

    public void setCauseImage(String causeImage) {
        this.causeImage = causeImage;
    }

    public String getClientRunId() {
        return clientRunId;
    }

    public void setClientRunId(String clientRunId) {
        this.clientRunId = clientRunId;
    }

    public Integer getNoOfSteps() {
        return noOfSteps;
    }

    public void setNoOfSteps(Integer noOfSteps) {
        this.noOfSteps = noOfSteps;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    public Integer getRunAmount() {
        return runAmount;
    }

    public void setRunAmount(Integer runAmount) {
        this.runAmount = runAmount;
    }

    public Boolean getIsFlag() {
        return isFlag;
    }

    public void setIsFlag(Boolean isFlag) {
        this.isFlag = isFlag;
    }

    public Object getTeamId() {
        return teamId;
    }

    public void setTeamId(Object teamId) {
        this.teamId = teamId;
    }

    public Boolean getIsDonated() {
        return isDonated;
    }

    public void setIsDonated(Boolean isDonated) {
        this.isDonated = isDonated;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public long getStartTimeEpoch() {
        return startTimeEpoch;
    }

    public void setStartTimeEpoch(long startTimeEpoch) {
        this.startTimeEpoch = startTimeEpoch;
    }

    public long getEndTimeEpoch() {
        return endTimeEpoch;
    }

    public void setEndTimeEpoch(long endTimeEpoch) {
        this.endTimeEpoch = endTimeEpoch;
    }

    public int getCauseId() {
        return causeId;
    }

    public void setCauseId(int causeId) {
        this.causeId = causeId;
    }

    /**
     * Gson reads and writes the field directly, so the isCapped/setCapped naming does not affect
     * the is_capped JSON key.
     */
    public boolean isCapped() {
        return isCapped;
    }

    public void setCapped(boolean capped) {
        isCapped = capped;
    }
}
