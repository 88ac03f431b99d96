/*
 * Gets an image from the camera or the gallery, pushes a crop screen for it and uploads a file to
 * S3. The permission methods check camera and image-read permissions and then explain them,
 * request them under codes 105 and 106, or, if they are already granted, start the camera under
 * request code 502 or the picker under 501. The activity receives those results.
 * setImageFromGallery turns a picker result into a File, cropImage pushes CropImageFragment with
 * the file path, and uploadWithTransferUtility sends a File and reports the outcome as an
 * ImageUploadedOnAws event. The only state held is value, which is passed to each crop screen.
 */
package com.brirovio.share.takephoto;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.brirovio.share.R;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.genericPopups.YesNoBottomSheetDialog;
import com.brirovio.share.profile.CropImageFragment;
import com.brirovio.share.utils.PermissionUtil;
import com.brirovio.share.utils.Utils;

import java.io.File;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class SelectPhoto {
    /**
     * Passed unchanged to CropImageFragment.getInstance; nothing else here reads it.
     */
    private final int value;

    private static final String TAG = SelectPhoto.class.getSimpleName();


    public SelectPhoto(int value){
        this.value = value;
    }

    public File takePhotoPermission(Activity activity) {
        File photoFile = null;
        // Request code that the activity's onRequestPermissionsResult receives back.
        int callbackId = 105;

        String[] permission;
        // From API 33, reading images needs READ_MEDIA_IMAGES rather than READ_EXTERNAL_STORAGE.
        // Both arrays keep two entries, which the rationale check reads by index.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            permission = new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
        }


        if (!PermissionUtil.INSTANCE.isPermissionGranted(activity, permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Should we show an explanation?
                if (activity.shouldShowRequestPermissionRationale(permission[0]) || activity.shouldShowRequestPermissionRationale(permission[1])) {
                    // Show an explanation to the user *asynchronously* -- don't block
                    // this thread waiting for the user's response! After the user
                    // sees the explanation, try again to request the permission.
                    showPopup(activity, R.string.allow_cam_n_storage_perm, R.string.cam_storage_perm_reason, permission, callbackId);

                } else {
                    // No explanation needed - request the permission.
                    activity.requestPermissions(permission, callbackId);
                }
            } else {
                // Below API 23 permissions are fixed at install, so the popup gets null
                // permissions and its button requests nothing.
                showPopup(activity, R.string.allow_cam_n_storage_perm, R.string.cam_storage_perm_reason, null, callbackId);
            }
        } else {
            // Permission has already been granted
            photoFile = dispatchTakePictureIntent((Activity) activity);
        }
        // Non-null only when permission was already granted and the camera was launched; after a
        // later grant the caller must start the camera again.
        return photoFile;
    }

    private void showPopup(Activity activity, final  int titleResId, int descResId, final String[] permission, final  int callbackId) {

        // The negative button text is empty and the positive one is "got it".
        new YesNoBottomSheetDialog(activity,
                activity.getString(titleResId),
                activity.getString(descResId),
                "",
                activity.getString(R.string.got_it),
                successOk -> {
                    // Requests only when permissions were given, the user chose the positive
                    // action and the API is 23 or higher; returning null satisfies the callback's
                    // return type.
                    if (permission != null) {
                        if (successOk && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            activity.requestPermissions(permission, callbackId);
                        }
                    }
                    return null;
                }
        ).show();
    }

    public void chooseExistingPhotoPermission(Activity activity) {
        // Request code returned to onRequestPermissionsResult for the gallery path.
        int callbackId = 106;

        String permission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }

        if (!PermissionUtil.INSTANCE.isPermissionGranted(activity, permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Should we show an explanation?
                if (activity.shouldShowRequestPermissionRationale(permission)) {
                    // Show an explanation to the user *asynchronously* -- don't block
                    // this thread waiting for the user's response! After the user
                    // sees the explanation, try again to request the permission.
                    showPopup(activity, R.string.allow_storage_perm, R.string.storage_perm_reason, new String[]{permission}, callbackId);

                } else {
                    // No explanation needed - request the permission.
                    activity.requestPermissions(new String[]{permission}, callbackId);
                }
            } else {
                showPopup(activity, R.string.allow_storage_perm, R.string.storage_perm_reason, null, callbackId);
            }
        } else {
            // Permission has already been granted
            dispatchGetPictureFromGalleryIntent((Activity) activity);
        }


    }

    public File dispatchTakePictureIntent(Activity activity) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            // Create the File where the photo should go
            try {
                // If file creation fails, the error is printed and photoFile stays null, so no
                // intent starts and null is returned.
                photoFile = Utils.createImageFile(activity);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // A FileProvider content URI is needed because file URIs cannot be handed to other
                // apps from API 24.
                Uri photoURI = FileProvider.getUriForFile(activity,
                        Utils.getFileProvider(activity),
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                // The grant flags do not reach EXTRA_OUTPUT on their own; placing the URI in
                // ClipData makes the read/write grant apply to it for the camera app.
                takePictureIntent.setClipData(ClipData.newRawUri("", photoURI));
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // The camera writes into photoFile, which is returned so the caller still has its
                // path when result 502 arrives.
                activity.startActivityForResult(takePictureIntent, 502);
            }
        }
        return photoFile;
    }

    public void dispatchGetPictureFromGalleryIntent(Activity activity) {

        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Result comes back under request code 501; the chooser lets the user pick the gallery
        // app.
        activity.startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), 501);


    }

    public void cropImage(File photoFile, Fragment targetFragment, BaseFragment.FragmentNavigation navigation){
        CropImageFragment cropImageFragment = CropImageFragment.getInstance(value);
        // Request code 100 is what the target fragment gets with the crop result.
        cropImageFragment.setTargetFragment(targetFragment, 100);
        // Keeps any arguments getInstance already set and adds image_path; photoFile must be
        // non-null.
        Bundle args = cropImageFragment.getArguments();
        if (args == null)
            args = new Bundle();
        args.putString("image_path", photoFile.getAbsolutePath());
        cropImageFragment.setArguments(args);
        navigation.pushFragment(cropImageFragment);
    }

    public File setImageFromGallery(Intent data, Context ctx, File photoFile) {

        // The DATA column holds the media row's filesystem path.
        String[] filePath = {MediaStore.MediaColumns.DATA};
        Cursor cursor;

         // data must be non-null; if it carries no URI, the passed-in photoFile is returned
         // unchanged.
         if (data.getData() != null) {
            Uri mImageUri = data.getData();
            // Get the cursor
            cursor = ctx.getContentResolver().query(mImageUri,
                    filePath, null, null, null);

            // Move to first row
            cursor.moveToFirst();

            // Expects the query to return a row with a path; that path string becomes the returned
            // File.
            int columnIndex = cursor.getColumnIndex(filePath[0]);
            String imgDecodableString = cursor.getString(columnIndex);
            cursor.close();
            photoFile = new File(imgDecodableString);
            return photoFile;

        } return photoFile;

    }

    public void uploadWithTransferUtility(final Context context, final String imageAwsUrl, File photoFile) {
        // Built on every call; credentials and the default bucket come from AWSMobileClient's
        // configuration, and the region is fixed to AP_SOUTH_1.
        TransferUtility transferUtility =
                TransferUtility.builder()
                        .context(context.getApplicationContext())
                        .awsConfiguration(AWSMobileClient.getInstance().getConfiguration())
                        .s3Client(new AmazonS3Client(AWSMobileClient.getInstance(), Region.getRegion(Regions.AP_SOUTH_1)))
                        .build();

        String objectKey = null;
        try {
            // Percent-decoding turns e.g. "photos%2Fa.jpg" into the key "photos/a.jpg"; if
            // decoding throws, the raw string is used as the key.
            objectKey = URLDecoder.decode(imageAwsUrl, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        TransferObserver uploadObserver;
        if (objectKey!=null) {
            uploadObserver = transferUtility.upload(objectKey, photoFile);
        } else {
            uploadObserver = transferUtility.upload(imageAwsUrl, photoFile);

        }
        // Attach a listener to the observer to get state update and progress notifications
        uploadObserver.setTransferListener(new TransferListener() {

            @Override
            public void onStateChanged(int id, TransferState state) {
                Timber.v("onStateChanged id: %s state: %s", "" + id, state.toString());
                if (TransferState.COMPLETED == state) {
                    // The event carries the original, undecoded imageAwsUrl, not the object key.
                    EventBus.getDefault().post(new UpdateEvent.ImageUploadedOnAws(true, imageAwsUrl));

                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                Timber.v("onProgressChanged");

                // Example: 512 of 2048 bytes gives 25.0 and so 25; with bytesTotal 0 the division
                // gives NaN, which casts to 0. The value is only logged.
                float percentDonef = ((float) bytesCurrent / (float) bytesTotal) * 100;
                int percentDone = (int) percentDonef;

                Timber.v("ID:" + id + " bytesCurrent: " + bytesCurrent
                        + " bytesTotal: " + bytesTotal + " " + percentDone + "%");
            }

            @Override
            public void onError(int id, Exception ex) {
                Timber.e(ex, "onError");
                ex.printStackTrace();
                // On failure the user sees a toast and subscribers get false with a null URL.
                MainApplication.showToast("Some error occured while uploading image, Please try again after some time.");
                EventBus.getDefault().post(new UpdateEvent.ImageUploadedOnAws(false, null));

            }

        });

        uploadObserver.getState();

        // Logged right after the upload is queued, so these are the counts at that moment, not the
        // final totals.
        Timber.v("Bytes Transferrred: %d", uploadObserver.getBytesTransferred());
        Timber.v("Bytes Total: %d", uploadObserver.getBytesTotal());

    }

}
