/*
 * Turns a UTC timestamp string into a relative phrase with DateUtils, at minute resolution.
 */
package com.brirovio.share.teams.model;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** How long ago a post was made, from its createdAt ("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", UTC). */
public class PostTimeUtils {

    public String getPostDisplayTime(String createdAt) {
        // Null input and unparsable input both give an empty string, so callers never see an
        // exception.
        if (createdAt == null) return "";
        try {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe;
            // the English locale keeps parsing the same whatever the device locale is.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = format.parse(createdAt);
            // Minute resolution means a post 90 seconds old counts as one minute old.
            return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                    DateUtils.MINUTE_IN_MILLIS).toString();
        } catch (Exception e) {
            return "";
        }
    }
}
