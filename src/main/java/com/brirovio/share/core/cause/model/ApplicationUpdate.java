/*
 * Gson-mapped update notice with a version, message text and a force flag; because there is a
 * no-arg constructor, a missing force_update key leaves it false.
 */
package com.brirovio.share.core.cause.model;

import com.google.gson.annotations.SerializedName;
import com.brirovio.share.core.base.UnObfuscable;

import java.io.Serializable;

public class ApplicationUpdate implements Serializable, UnObfuscable {

    @SerializedName("app_version")
    public int app_version;
    @SerializedName("update_text_message")
    public String message;
    @SerializedName("force_update")
    public boolean force_update= false;
}
