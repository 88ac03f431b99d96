/*
 * Plays the system's side of SelectPhoto's photo flow. install registers a camera activity for the
 * image-capture intent in the shadow package manager. allow grants whatever permissions the
 * activity last requested and delivers that result. takePicture writes a JPEG to the file the
 * capture intent named and returns RESULT_OK. allow and takePicture each take the next
 * started-for-result intent from the activity's shadow, so calling them out of order fails their
 * request-code assertions.
 */
package com.brirovio.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The system's part when SelectPhoto asks for a picture: a camera app that the capture intent resolves
 * to, the permission screen, and the camera's answer, each handed back to the activity that asked.
 */
public final class TestCamera {

    private TestCamera() {
    }

    /** A camera app on the phone (SelectPhoto starts the capture only when one answers the intent). */
    public static void install(Activity activity) {
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        // addActivityIfNotPresent stops a second install in the same test from adding the
        // component twice.
        pm.addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        // Implicit intents passed to startActivity match only filters that carry CATEGORY_DEFAULT,
        // so without it the capture intent would resolve to nothing.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(camera, filter);
    }

    /** The permission screen the activity opened with that request code: the user allows all it asks. */
    public static void allow(Activity activity, int requestCode) {
        // Taking this intent off the started-for-result queue leaves the camera intent as the next
        // one for takePicture to read.
        assertEquals(requestCode, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        shadowOf(activity.getApplication()).grantPermissions(asked);
        // A new int[] holds only zeros, and zero is PackageManager.PERMISSION_GRANTED, so every
        // permission asked for reads as allowed.
        activity.onRequestPermissionsResult(requestCode, asked, new int[asked.length]);
    }

    /** The camera the activity started (request 502) takes a width x height picture into the file asked for. */
    public static void takePicture(Activity activity, int width, int height) throws IOException {
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Fails the test if the next started-for-result intent is not the capture request.
        assertEquals(502, started.requestCode);
        Uri out = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the provider's "photos" path (Utils.createImageFile's folder)
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A solid colour gives the activity a picture it can decode; compress writes it as JPEG at
        // quality 90.
        picture.eraseColor(Color.rgb(36, 218, 121));
        // try-with-resources closes the stream, so the JPEG is fully written before the result is
        // delivered.
        try (OutputStream o = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        // No data intent comes back, because with EXTRA_OUTPUT the picture is read from the file
        // rather than from the result.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
    }
}
