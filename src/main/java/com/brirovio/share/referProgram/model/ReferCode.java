/*
 * Gson model holding a referrer's user id and name under the JSON keys shown, with no accessors.
 */
package com.brirovio.share.referProgram.model;

import com.google.gson.annotations.SerializedName;
import com.brirovio.share.core.base.UnObfuscable;

public class ReferCode implements UnObfuscable {
    @SerializedName("referrer_user_id")
    private int referrerUserId ;
    @SerializedName("referrer_name")
    private String referrerName ;
}
