/*
 * Loads the stored user details into an edit form, lets the user pick a new picture and saves the
 * edits. A picture comes from the camera or gallery, passes a permission step and then the crop
 * screen, whose answer sets photoFile; event-bus events bring each step back here. Save checks the
 * first name and email, then either uploads photoFile and waits for ImageUploadedOnAws, or saves
 * at once. edited() copies the form onto freshly read details, and saveDetails stores them,
 * schedules their upload and leaves. The progress bar also serves as a guard against a second save
 * while one runs.
 */
package com.brirovio.share.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.brirovio.share.R;
import com.brirovio.share.Title;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.Constants;
import com.brirovio.share.core.ShareImageLoader;
import com.brirovio.share.core.ToolbarStyle;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.core.sync.SyncHelper;
import com.brirovio.share.databinding.FragmentEditProfileV2Binding;
import com.brirovio.share.genericPopups.OptionsBottomMenuDialog;
import com.brirovio.share.takephoto.SelectPhoto;
import com.brirovio.share.title.TitleRepository;
import com.brirovio.share.user.UserDetails;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;

/**
 * Edits the signed-in user's profile: names, bio, email and gender, and the picture (SelectPhoto's camera or
 * gallery, cropped by CropImageFragment). Save uploads a new picture first (the S3 upload, key
 * uploads/profile/&lt;user&gt;_&lt;millis&gt;.jpg) and stores its name below uploads/, as UserProfileMapper reads it;
 * then the details are kept on the phone and sent up by the user upload job (PUT api/v1.1/users/{id}). Birthday,
 * height, weight and title are shown.
 */
public class EditProfileFragment extends BaseFragment implements SaveData {

    private FragmentEditProfileV2Binding binding;
    /**
     * One SelectPhoto for the fragment's life, created with FROM_EDIT_PROFILE; every picture step
     * below goes through it.
     */
    private final SelectPhoto selectPhoto = new SelectPhoto(Constants.FROM_EDIT_PROFILE);
    /** The camera's or gallery's picture before cropping, and the cropped one that Save uploads. */
    private File tempPhotoFile, photoFile;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to run, which adds the menu holding the save item.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentEditProfileV2Binding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered with the view, since every handler uses binding.
        EventBus.getDefault().register(this);
        setToolbarTitle(getString(R.string.edit_profile_title), Gravity.START, ToolbarStyle.WHITE_BG);
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_LOAD_EDIT_PROFILE_SCREEN, "{}");
        // The fields as stored; the ones typed before a picture was picked come back with the view's state.
        showDetails(MainApplication.getUserDetails());
        binding.editProfileImg.setOnClickListener(v -> onClickSelectImage());
        binding.imgProfile.setOnClickListener(v -> onClickSelectImage());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before binding is cleared, so no handler runs against a null binding.
        EventBus.getDefault().unregister(this);
        binding = null;
    }

    private void showDetails(UserDetails user) {
        if (user == null) {
            return;
        }
        binding.etProfileFirstName.setText(user.getFirstName());
        binding.etProfileLastName.setText(user.getLastName());
        binding.etProfileBioEt.setText(user.getBio());
        binding.etProfileGeneralEmail.setText(user.getEmail());
        binding.etProfileGeneralNumber.setText(user.getPhoneNumber());
        String gender = user.getGenderUser();
        // Stored gender letters, in any case: m, f and o pick their button; anything else, null
        // included, checks View.NO_ID, which clears the group.
        binding.genderGroup.check("m".equalsIgnoreCase(gender) ? R.id.rb_share_male
                : "f".equalsIgnoreCase(gender) ? R.id.rb_share_female
                : "o".equalsIgnoreCase(gender) ? R.id.rb_share_other : View.NO_ID);
        binding.etProfileGeneralBirthday.setText(user.getBirthday());
        // A height or weight of zero or below shows as an empty field rather than 0.
        binding.etBodyHeight.setText(user.getBodyHeight() > 0 ? getString(R.string.edit_profile_height_value, user.getBodyHeight()) : "");
        binding.etBodyWeightKg.setText(user.getBodyWeight() > 0 ? getString(R.string.edit_profile_weight_value, user.getBodyWeight()) : "");
        Title title = new TitleRepository(MainApplication.getInstance().getDbWrapper(),
                MainApplication.getInstance().getUserID()).getTitleName(user.getTitle1());
        // A title id with no entry shows as an empty field.
        binding.etProfileTitle1.setText(title == null ? "" : title.getTitle());
        // A cropped picture waiting to be saved wins over the stored one; this runs each time the
        // view is rebuilt, such as when the crop screen pops back.
        if (photoFile != null) {
            binding.imgProfile.setImageBitmap(BitmapFactory.decodeFile(photoFile.getPath()));
        } else {
            ShareImageLoader.getInstance().loadImage(user.getUserProfilePic(), binding.imgProfile,
                    ContextCompat.getDrawable(requireContext(), R.drawable.placeholder_profile));
        }
    }

    private void onClickSelectImage() {
        ArrayList<String> items = new ArrayList<>();
        items.add(getString(R.string.edit_profile_camera));
        items.add(getString(R.string.edit_profile_gallery));
        OptionsBottomMenuDialog<String> dialog = new OptionsBottomMenuDialog<>(requireContext(), "", items, s -> {
            // The chosen item is told apart by its label text; anything other than the camera
            // label means the gallery.
            if (s.equals(getString(R.string.edit_profile_camera))) {
                // The returned file becomes tempPhotoFile; EditImagePermissionGranted with code
                // 105 replaces it once the camera is dispatched.
                tempPhotoFile = selectPhoto.takePhotoPermission(requireActivity());
            } else {
                selectPhoto.chooseExistingPhotoPermission(requireActivity());
            }
            return null;
        });
        dialog.setStyleWithoutTickIcon();
        dialog.show();
    }

    /** The camera (105) or gallery (106) permission granted: on to the picture. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.EditImagePermissionGranted event) {
        if (event.getRequestCode() == 105) {
            // The file the camera writes into; ImageCapture later sends it to the crop screen.
            tempPhotoFile = selectPhoto.dispatchTakePictureIntent(requireActivity());
        } else if (event.getRequestCode() == 106) {
            selectPhoto.dispatchGetPictureFromGalleryIntent(requireActivity());
        }
    }

    /** The camera's (502) or gallery's (501) picture goes to the crop screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.ImageCapture event) {
        // Any result other than RESULT_OK, such as backing out of the camera, is ignored, and
        // tempPhotoFile keeps its value.
        if (event.getResultCode() == Activity.RESULT_OK) {
            // Only the gallery's answer (501) needs copying into a file; the camera's picture is
            // already in tempPhotoFile.
            if (event.getRequestCode() == 501) {
                tempPhotoFile = selectPhoto.setImageFromGallery(event.getData(), getContext(), tempPhotoFile);
            }
            if (tempPhotoFile != null) {
                // Passes this fragment so the crop screen can answer it in onActivityResult.
                selectPhoto.cropImage(tempPhotoFile, this, mFragmentNavigation);
            }
        }
    }

    /** The crop screen's answer (request 100): its picture, or none when it was cancelled. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled crop sends a null path, so photoFile keeps any earlier crop and Save uploads
        // that one.
        if (requestCode == 100 && data != null && data.getStringExtra("imagePath") != null) {
            photoFile = new File(data.getStringExtra("imagePath"));
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_edit_profile, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_save_profile) {
            onSave();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onSave() {
        // A visible progress bar means a save is running, so a second tap does nothing.
        if (binding.progressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        String email = binding.etProfileGeneralEmail.getText().toString().trim();
        boolean nameMissing = text(binding.etProfileFirstName).isEmpty();
        // The email may be left empty; only a non-empty one must match Patterns.EMAIL_ADDRESS.
        boolean emailWrong = !email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches();
        // Both error lines are set on every tap, so a corrected field loses its old error.
        showError(binding.tvEditProfileFirstNameError, nameMissing, R.string.edit_profile_first_name_error);
        showError(binding.tvEditProfileEmailError, emailWrong, R.string.edit_profile_email_error);
        if (nameMissing || emailWrong) {
            return;
        }
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CLICK_EDIT_PROFILE_SAVE, "{}");
        binding.progressBar.setVisibility(View.VISIBLE);
        // With a new picture the save waits for ImageUploadedOnAws; without one, the details go at
        // once and the picture stays as it was.
        if (photoFile != null) {
            // The key has the form uploads/profile/42_123.jpg for user 42 at millisecond 123; the
            // millis give each upload a new key.
            selectPhoto.uploadWithTransferUtility(requireContext(), "uploads/profile/" + MainApplication.getInstance().getUserID()
                    + "_" + System.currentTimeMillis() + ".jpg", photoFile);
        } else {
            saveDetails(edited(null));
        }
    }

    /** The new picture is in the bucket (or could not get there, said by SelectPhoto): its name is kept. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.ImageUploadedOnAws event) {
        // A failed upload only hides the progress bar: nothing is saved, photoFile stays, and Save
        // can be tapped again.
        if (!event.isUploadSuccess) {
            binding.progressBar.setVisibility(View.GONE);
            return;
        }
        // Strips the leading uploads/, so uploads/profile/42_123.jpg is stored as
        // profile/42_123.jpg.
        saveDetails(edited(event.profilePic.substring("uploads/".length())));
    }

    /** The stored details with what the form holds; the picture's name when a new one was uploaded. */
    private UserDetails edited(@Nullable String pictureUrl) {
        // Starts from the stored details, so fields not on the form keep their stored values.
        UserDetails user = MainApplication.getUserDetails();
        user.setFirstName(text(binding.etProfileFirstName));
        user.setLastName(text(binding.etProfileLastName));
        user.setBio(text(binding.etProfileBioEt));
        // An empty email is stored as empty, since the check in onSave lets it through.
        user.setEmail(text(binding.etProfileGeneralEmail));
        int gender = binding.genderGroup.getCheckedRadioButtonId();
        // With no gender button checked the stored gender is left as it was; any checked button
        // other than male and female means o.
        if (gender != View.NO_ID) {
            user.setGenderUser(gender == R.id.rb_share_male ? "m" : gender == R.id.rb_share_female ? "f" : "o");
        }
        if (pictureUrl != null) {
            user.setProfilePicture(pictureUrl);
        }
        return user;
    }

    /** Keeps the details on the phone, has the upload job send them, and goes back. */
    @Override
    public void saveDetails(UserDetails userDetails) {
        // Stored first, so the upload job scheduled next has the new details to send.
        MainApplication.getInstance().setUserDetails(userDetails);
        SyncHelper.oneTimeUploadUserData();
        binding.progressBar.setVisibility(View.GONE);
        // Leaves the screen through the activity's back handling once everything is stored.
        requireActivity().onBackPressed();
    }

    private static String text(TextView view) {
        // Trimmed, so a field holding only spaces counts as empty.
        return view.getText().toString().trim();
    }

    private void showError(TextView error, boolean show, int message) {
        // A hidden error also loses its text.
        error.setText(show ? getString(message) : "");
        error.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
