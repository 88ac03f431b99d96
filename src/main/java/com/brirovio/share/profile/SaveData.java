/*
 * Callback receiving a UserDetails object to be saved by the implementer.
 */
package com.brirovio.share.profile;

import com.brirovio.share.user.UserDetails;

public interface SaveData {

    void saveDetails(UserDetails userDetails);

}
