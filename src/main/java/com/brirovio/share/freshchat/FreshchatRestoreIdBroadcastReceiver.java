/*
 * On every broadcast it receives, it reads the current Freshchat user's restore ID and stores it
 * under pref_restore_id_freshchat. Any earlier stored value is overwritten.
 */
package com.brirovio.share.freshchat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.freshchat.consumer.sdk.Freshchat;
import com.brirovio.share.core.SharedPrefsManager;

public class FreshchatRestoreIdBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String restoreId = Freshchat.getInstance(context).getUser().getRestoreId();
        SharedPrefsManager.getInstance()
                .setString("pref_restore_id_freshchat", restoreId);
    }
}
