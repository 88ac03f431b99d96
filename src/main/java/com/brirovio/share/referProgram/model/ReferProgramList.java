/*
 * Gson model for the referral leaderboard response. It carries both the all-time ranking and this
 * month's ranking as lists of ReferProgramBoard entries, plus the aggregate meal and changemaker
 * totals. Every field has a plain getter and setter with no checks.
 */
package com.brirovio.share.referProgram.model;

import com.google.gson.annotations.SerializedName;
import com.brirovio.share.core.base.UnObfuscable;
import com.brirovio.share.leaderboard.referprogram.model.ReferProgramBoard;

import java.util.List;

public class ReferProgramList implements UnObfuscable {

    /**
     * All-time rows; this stays null when the key is missing from the JSON, since Gson only sets
     * the fields it finds.
     */
    @SerializedName("leaderboard_data")
    List<ReferProgramBoard> referProgramBoardList;

    /**
     * The three totals are longs and read as zero when absent.
     */
    @SerializedName("total_meals_shared")
    long totalMealsShared;

    @SerializedName("total_changemakers")
    long totalChangemakers;

    @SerializedName("meals_shared_this_month")
    long mealsSharedThisMonth;

    /**
     * Same row type as the all-time list but filled from a separate key, so the two rankings can
     * differ in order and length.
     */
    @SerializedName("leaderboard_data_this_month")
    List<ReferProgramBoard> referProgramBoardListThisMonth;


    public List<ReferProgramBoard> getReferProgramBoardList() {
        return referProgramBoardList;
    }

    public void setReferProgramBoardList(List<ReferProgramBoard> referProgramBoardList) {
        this.referProgramBoardList = referProgramBoardList;
    }

    public long getTotalMealsShared() {
        return totalMealsShared;
    }

    public void setTotalMealsShared(long totalMealsShared) {
        this.totalMealsShared = totalMealsShared;
    }

    public long getMealsSharedThisMonth() {
        return mealsSharedThisMonth;
    }

    public void setMealsSharedThisMonth(long mealsSharedThisMonth) {
        this.mealsSharedThisMonth = mealsSharedThisMonth;
    }

    public long getTotalChangemakers() {
        return totalChangemakers;
    }

    public void setTotalChangemakers(long totalChangemakers) {
        this.totalChangemakers = totalChangemakers;
    }

    public List<ReferProgramBoard> getReferProgramBoardListThisMonth() {
        return referProgramBoardListThisMonth;
    }

    public void setReferProgramBoardListThisMonth(List<ReferProgramBoard> referProgramBoardListThisMonth) {
        this.referProgramBoardListThisMonth = referProgramBoardListThisMonth;
    }
}
