/*
 * Shows a bottom sheet that the user cannot cancel, with a title, a message, an empty first button
 * label and an OK button. A true answer posts GoBack on EventBus.
 */
package com.brirovio.share.teams;

import android.content.Context;

import com.brirovio.share.R;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.genericPopups.YesNoBottomSheetDialog;

import org.greenrobot.eventbus.EventBus;

public class UnauthorisedUserDialog  {
    void showDialog(Context context) {
        YesNoBottomSheetDialog yesNoBottomSheetDialog = new YesNoBottomSheetDialog(
                context,
                context.getString(R.string.team_dead_end_popup_title),
                context.getString(R.string.team_dead_end_popup_content),
                "",
                context.getString(R.string.ok_caps),
                val -> {
                    // Only a true value posts GoBack; a false one does nothing here.
                    if (val) {
                        EventBus.getDefault().post(new UpdateEvent.GoBack());
                    }
                    return null;
                });
        yesNoBottomSheetDialog.setCancelable(false);
        yesNoBottomSheetDialog.show();
    }

}
