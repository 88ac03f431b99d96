/*
 * Lets the user edit an existing team's name, description, tag and image, starting from a team
 * object read from shared preferences. Saving runs as a chain of EventBus events. A save click
 * validates the form and posts UploadImageToAws. That handler uploads a newly picked photo, or
 * immediately reports success, which posts EditTeam. The EditTeam handler builds a TeamEditRequest
 * for the view model, whose edit-status LiveData then closes the screen. Image picking runs
 * through SelectPhoto in this order: permission event, capture or gallery event, crop, then
 * onActivityResult with the cropped path; the submit colour and the discard dialog both depend on
 * isTeamDataEdited.
 */
package com.brirovio.share.teams;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.brirovio.network.ErrorData;
import com.brirovio.network.gateway.NetworkGateway;
import com.brirovio.network.remotes.teams.TeamsRemote;
import com.brirovio.network.remotes.teams.actions.TeamActionsRemote;
import com.brirovio.network.remotes.teams.posts.PostsRemote;
import com.brirovio.network.schema.TeamEditRequest;
import com.brirovio.share.R;
import com.brirovio.share.TeamDao;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.Constants;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.ToolbarStyle;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.core.config.Urls;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.core.schedulers.DefaultScheduler;
import com.brirovio.share.databinding.FragmentTeamCreateFormBinding;
import com.brirovio.share.errorhandler.DefaultErrorListener;
import com.brirovio.share.errorhandler.ErrorHandler;
import com.brirovio.share.errorhandler.ExceptionAndEvent;
import com.brirovio.share.genericPopups.OptionsBottomMenuDialog;
import com.brirovio.share.genericPopups.YesNoBottomSheetDialog;
import com.brirovio.share.message.ToastMessageManager;
import com.brirovio.share.network.NetworkUtils;
import com.brirovio.share.takephoto.SelectPhoto;
import com.brirovio.share.teams.model.Tag;
import com.brirovio.share.teams.model.Team;
import com.brirovio.share.teams.repository.TeamRepository;
import com.brirovio.share.teams.viewmodel.TeamViewModel;
import com.brirovio.share.teams.viewmodel.TeamViewModelFactory;
import com.brirovio.share.utils.DateUtil;
import com.brirovio.share.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class TeamEditFormFragment extends BaseFragment {

    private final String TAG = "TeamCreateFormFragment";
    private final String screenName = "EditTeamFormScreen";
    FragmentTeamCreateFormBinding binding;

    private SelectPhoto selectPhoto;
    /**
     * tempPhotoFile holds the raw camera or gallery image before cropping; photoFile holds the
     * cropped result, and a non-null photoFile is what marks a new image as pending upload.
     */
    private File tempPhotoFile, photoFile;
    /**
     * Index into mTags of the chosen tag; it stays 0 until action() sets it.
     */
    private int spinnerPosition;
    private OptionsBottomMenuDialog<String> editProfileImageDialog;
    private Team team;
    /**
     * isEditChecked is set once the user confirms discarding, so the next back press skips the
     * dialog; isImageLoaded is set when a crop result arrives and cleared after setUpImage draws
     * it.
     */
    private boolean isEditChecked = false, isImageLoaded = false;
    private ArrayList<Tag> mTags;
    private YesNoBottomSheetDialog discardChangesDialog;
    private FragmentNavigation mFragmentNavigation;
    private TeamViewModel teamViewModel;


    public static TeamEditFormFragment getInstance() {
        return new TeamEditFormFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        binding = FragmentTeamCreateFormBinding.inflate(inflater, container, false);
        // Observers are registered with the view lifecycle owner, so they stop delivering once the
        // view is destroyed.
        initTeamViewModel();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        recordScreen(screenName);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The host activity must implement FragmentNavigation, otherwise this cast throws
        // ClassCastException.
        mFragmentNavigation = (FragmentNavigation) getActivity();
        // Registration here is paired with unregister in onDestroyView, so the @Subscribe handlers
        // below only fire while the view exists.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new UpdateEvent.HideTabLayout(true));
        selectPhoto = new SelectPhoto(Constants.FROM_EDIT_TEAM);
        // Later code dereferences team without null checks, so a team must already be stored under
        // the "team" key before this screen opens.
        team = SharedPrefsManager.getInstance().getObject("team", Team.class);
        mTags = Tag.getTags(requireContext());
        // initUI reads team and mTags, so it must run after both are loaded.
        initUI();
    }

    private void initTeamViewModel() {
        TeamDao teamDao = MainApplication.getInstance().getDbWrapper().getTeamDao();
        NetworkGateway gateway = MainApplication.getInstance().getNetworkGateway();
        TeamsRemote teamsRemote = gateway.getTeamsApi();
        TeamActionsRemote teamActionsRemote = gateway.getTeamsActionApi();
        PostsRemote postsRemote = gateway.getPostsApi();
        TeamViewModelFactory factory = new TeamViewModelFactory(new TeamRepository(teamsRemote, teamActionsRemote, postsRemote, teamDao), new DefaultScheduler());
        // The view model is scoped to this fragment; the factory wires the repository from the
        // team DAO and the three remote APIs.
        teamViewModel = new ViewModelProvider(this, factory).get(TeamViewModel.class);

        observeErrorLiveData();
        observeEditTeamAPIStatus();
    }

    private void observeErrorLiveData() {
        teamViewModel.getErrorLiveData().observe(getViewLifecycleOwner(),
                new Observer<ExceptionAndEvent>() {
                    @Override
                    public void onChanged(@Nullable ExceptionAndEvent event) {
                        // The throwable carried by the event is handed to ErrorHandler with a
                        // DefaultErrorListener, whose failure handling is used unchanged.
                        new ErrorHandler(event.getT(), new DefaultErrorListener(
                                new ToastMessageManager(getContext()), getActivity()) {
                            @Override
                            public void onFailure(String methodName, ErrorData apiError, Throwable throwable) {
                                super.onFailure(methodName, apiError, throwable);
                            }
                        });
                    }
                });
    }

    private void observeEditTeamAPIStatus() {
        teamViewModel.getEditTeamAPIStatus().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean status) {
                // Any emitted value, true or false, triggers back navigation; the status itself is
                // not inspected.
                requireActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("onActivityResult : %d, %d, %s", requestCode, resultCode, data);
        // Only request code 100 is handled here; its result carries the cropped image path in the
        // "imagePath" extra.
        if (requestCode == 100) {
            if (data != null && data.hasExtra("imagePath")) {
                String path = data.getStringExtra("imagePath");
                if (path != null) {
                    photoFile = new File(path);
                    isImageLoaded = true;
                    // Posting TeamDetailsEdited makes the main-thread handler recolour the submit
                    // button now that a photo is pending.
                    EventBus.getDefault().post(new UpdateEvent.TeamDetailsEdited());
                } else {
                    // i.e. file is deleted
                    if (photoFile != null && !photoFile.exists()) {
                        photoFile = null;
                    } else if (photoFile != null) {
                        isImageLoaded = true;
                    }
                }
            }
        }
    }

    public boolean areTeamTagsSame(Tag tagToCompare) {
        // The comparison ignores case, so a tag type "Public" matches a team tag "public".
        return tagToCompare.getTagType().equalsIgnoreCase(team.getTeamTag());
    }

    /**
     * Returns the index of the first tag matching the team's tag, falling back to 0 when none
     * matches.
     */
    public int getTeamTag() {
        for (int i = 0; i < mTags.size(); i++) {
            if (areTeamTagsSame(mTags.get(i))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * BACKGROUND mode: since EditTeam is posted from a main-thread handler, this runs on a
     * background thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UpdateEvent.EditTeam event) {
        String photoUrl;

        // A photo URL is sent only when a new photo was picked; otherwise an empty string is sent.
        // For team name "Café Club", encodeTeamUrl turns "Café_Club" inside the uploaded URL into
        // "Caf%C3%A9_Club", and "?version=" plus the server time in milliseconds is appended.
        if (photoFile != null) {
            String encodedTeamName = encodeTeamUrl(event.teamName, event.imageUrl);
            photoUrl = Urls.getImpactProfileS3BucketUrl() + encodedTeamName + "?version=" + DateUtil.getServerTimeInMillis();
        } else {
            photoUrl = "";
        }

        TeamEditRequest teamEditRequest = new TeamEditRequest(event.teamDesc, photoUrl, event.teamName, event.teamTag);

        teamViewModel.editTeam(team, teamEditRequest);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.ImageUploadedOnAws event) {
        // On success a non-empty uploaded URL is saved onto the team and persisted. EditTeam is
        // then posted with the trimmed fields, the selected tag type and that URL, which is empty
        // when no photo was uploaded.
        if (event.isUploadSuccess) {
            if (!TextUtils.isEmpty(event.profilePic)) {
                team.setTeamImage(event.profilePic);
                Team.addTeamToDB(team, true);
            }
            EventBus.getDefault().post(new UpdateEvent.EditTeam(binding.teamName.getText().toString().trim(),
                    binding.teamDesc.getText().toString().trim(),
                    mTags.get(spinnerPosition).getTagType(),
                    event.profilePic));
        } else {
            // On failure the submit button comes back and the progress bar hides, so the user can
            // retry.
            binding.submit.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
            MainApplication.showToast(requireContext().getString(R.string.image_uplaod_error));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.TeamDetailsEdited event) {
        setCTAColor();
    }

    public void onSaveBtnClicked() {
        // Offline, only a toast is shown; with nothing edited, the click does nothing at all.
        if (NetworkUtils.isNetworkConnected(getContext())) {
            if (isTeamDataEdited()) {
                // A visible progress bar means a save is already running, so a second click only
                // shows a wait message.
                if (binding.progressBar.getVisibility() != View.VISIBLE) {
                    // The trimmed text is written back into the fields, so the form shows exactly
                    // what will be sent.
                    String teamName = binding.teamName.getText().toString().trim();
                    binding.teamName.setText(teamName);
                    String teamStory = binding.teamDesc.getText().toString().trim();
                    binding.teamDesc.setText(teamStory);
                    boolean isEdited = true;

                    // The name must have at least 3 characters after trimming; " ab " becomes
                    // "ab", length 2, and is rejected with the name error shown.
                    if (teamName.length() < 3) {
                        binding.tvTeamNameCount.setVisibility(View.GONE);
                        binding.errorName.setVisibility(View.VISIBLE);
                        isEdited = false;
                    } else {
                        binding.tvTeamNameCount.setVisibility(View.VISIBLE);
                        binding.errorName.setVisibility(View.GONE);
                    }
                    // An empty description blocks saving, but it only hides the counter and shows
                    // no error view.
                    if (TextUtils.isEmpty(teamStory)) {
                        binding.tvTeamDescCount.setVisibility(View.GONE);
                        isEdited = false;
                    } else {
                        binding.tvTeamDescCount.setVisibility(View.VISIBLE);
                    }
                    // A photo is optional; a pending one just hides the image error.
                    if (photoFile != null) {
                        binding.errorImage.setVisibility(View.GONE);
                    }

                    // Swapping the button for the progress bar also arms the guard at the top of
                    // this method and the check in handleScreenBackPress.
                    if(isEdited) {
                        binding.submit.setVisibility(View.GONE);
                        binding.progressBar.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new UpdateEvent.UploadImageToAws());
                    }
                } else {
                    MainApplication.showToast(getString(R.string.wait_to_upload_image));
                }
            }
        } else {
            MainApplication.showToast(getString(R.string.connect_to_internet));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.ImageCapture event) {
        // Cancelled or failed captures are ignored.
        if (event.getResultCode() == Activity.RESULT_OK) {
            /**
             *
             Subscription for TakePhoto and ChooseExisting photo cases :-
             If the user picked from the gallery, the selected image is first placed in tempPhotoFile.
             In both cases tempPhotoFile is then sent for cropping.
             */
            if (event.getRequestCode() == 501) {
                tempPhotoFile = selectPhoto.setImageFromGallery(event.getData(), getContext(), tempPhotoFile);
            }
            // For request codes other than 501, tempPhotoFile still holds the file created when
            // the camera intent was dispatched.
            selectPhoto.cropImage(tempPhotoFile, this, mFragmentNavigation);
        }
    }

    public YesNoBottomSheetDialog handleScreenBackPress() {
        Timber.v("handleBackPress");
        int pbVisibility = binding.progressBar.getVisibility();
        // The dialog appears only with unsaved edits, no confirmed discard and no save in
        // progress; otherwise the progress bar is hidden and null is returned.
        if(isTeamDataEdited() && !isEditChecked && (pbVisibility == View.GONE)) {
            discardChangesDialog = showDiscardChangesDialog();
            return discardChangesDialog;
        } else {
            binding.progressBar.setVisibility(View.GONE);
        }
        return null;
    }

    public YesNoBottomSheetDialog showDiscardChangesDialog() {
        Timber.v("showDiscardChangesDialog");
        // Confirming sets isEditChecked before repeating the back press, so handleScreenBackPress
        // lets it through the second time; cancelling does nothing.
        discardChangesDialog = new YesNoBottomSheetDialog(requireContext(), "",
                getString(R.string.discard_changes),
                getString(R.string.cancel),
                getString(R.string.discard),
                confirmed -> {
                    if(confirmed) {
                        isEditChecked = true;
                        requireActivity().onBackPressed();
                    }
                    return null;
                });
        discardChangesDialog.show();
        return discardChangesDialog;
    }

    /**
     * setTeamDetails fills the fields before setCTAColor compares them with team. setUpTeamTypeTv
     * runs last; its action() call posts TeamDetailsEdited, which recolours the button using the
     * real tag position.
     */
    private void initUI() {
        setUpToolbar();
        setOnClickListeners();
        setTeamDetails();
        Utils.setEditTextCountForTeamForm(binding.teamName, binding.tvTeamNameCount, binding.errorName, binding.teamDesc, binding.tvTeamDescCount, this);
        setCTAColor();
        setUpTeamTypeTv();
    }

    private void setOnClickListeners() {
        binding.submit.setOnClickListener((View v) -> {
            onSaveBtnClicked();
        });

        binding.addImage.setOnClickListener((View v) -> {
            onClickSelectImage();
        });
    }

    private void setUpTeamTypeTv() {
        ArrayList<Tag> teamTags = mTags;
        Tag myTeamTag =  null;
        for (Tag teamTag:
                teamTags) {
            // The initial match is case-sensitive, unlike areTeamTagsSame; with no match,
            // spinnerPosition stays 0 and tvTeamType keeps its layout text.
            if (teamTag.getTagType().equals(team.getTeamTag())) {
                myTeamTag = teamTag;
                break;
            }
        }

        if (myTeamTag != null) {
            // action() also sends the tag-selected analytics event during this initial setup.
            action(myTeamTag);
        }

        binding.tvTeamType.setOnClickListener(v -> {
            OptionsBottomMenuDialog<Tag> dialog = new OptionsBottomMenuDialog<>(requireContext(), getString(R.string.team_type),
                    teamTags, tag -> {
                action(tag);
                return null;
            });
            // The label currently shown is passed as the previous selection so the dialog can mark
            // it.
            dialog.setPreviousSelectedValue(binding.tvTeamType.getText().toString());
            dialog.show();
        });
    }

    private String encodeTeamUrl(String teamName, String imageUrl) {
        String result;
        String encodedTeamName = null;
        // Spaces become underscores, the same form the upload key uses, and only that substring of
        // imageUrl is swapped for its URL-encoded form.
        String spaceSeparatedTeamName = teamName.replace(" ", "_");
        try {
            encodedTeamName = URLEncoder.encode(spaceSeparatedTeamName, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (encodedTeamName != null) {
            result = imageUrl.replace(spaceSeparatedTeamName, encodedTeamName);
        } else {
            // If UTF-8 encoding is unavailable, the URL is returned unchanged.
            result = imageUrl;
        }
        return result;
    }

    private void setTeamDetails() {
        // setUpImage runs first so the card is visible before the text fields are filled.
        setUpImage();
        binding.teamName.setText(team.getTeamName());
        binding.teamDesc.setText(team.getTeamDescription());
        binding.submit.setText(getString(R.string.save));
    }

    public void onClickSelectImage() {
        // Any previous options dialog is dismissed so that repeated taps never stack dialogs.
        if (editProfileImageDialog != null) {
            editProfileImageDialog.dismiss();
        }

        ArrayList<String> options = new ArrayList<>();
        options.add(getString(R.string.edit_profile_camera));
        options.add(getString(R.string.edit_profile_gallery));

        editProfileImageDialog = new OptionsBottomMenuDialog<>(requireContext(), "", options, s -> {
            if (s.equals(getString(R.string.edit_profile_camera))) {
                // The camera path keeps the file returned by the permission call; the gallery path
                // sets tempPhotoFile later in the ImageCapture handler.
                tempPhotoFile = selectPhoto.takePhotoPermission(getActivity());
                sendGAEvent(Events.ON_CLICK_TAKE_PHOTO);
            } else if (s.equals(getString(R.string.edit_profile_gallery))) {
                selectPhoto.chooseExistingPhotoPermission(getActivity());
                sendGAEvent(Events.ON_CLICK_CHOOSE_EXISTING);
            }
            return null;
        });

        editProfileImageDialog.setStyleWithoutTickIcon();
        editProfileImageDialog.show();

        sendGAEvent(Events.ON_CLICK_ADD_PHOTO);
    }

    private void sendGAEvent(Events event) {
        JSONObject jsonObject = new JSONObject();
        // These events carry an empty JSON object, "{}", as their payload.
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(event, jsonObject.toString());
    }

    private void setUpToolbar() {
        setToolbarTitle(getResources().getString(R.string.edit_team_title), Gravity.START, ToolbarStyle.F2F3F4_BG);
    }

    private void setTeamType() {
        // Both the label and the visibility text come from the tag at spinnerPosition.
        String teamTypeValue = mTags.get(spinnerPosition).getName();
        binding.tvTeamType.setText(teamTypeValue);

        boolean isPublic = mTags.get(spinnerPosition).isVisibleForSearch();
        if (isPublic) {
            binding.teamVisibilityType.setText(getString(R.string.team_type_visible));
        } else {
            binding.teamVisibilityType.setText(getString(R.string.team_type_not_visible));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.UploadImageToAws event) {
        if (photoFile != null) {
            String key;
            String imageUrl = team.getTeamImage();
            // An image already stored under the teams upload path reuses its path after the host,
            // so the upload overwrites the same key. Otherwise a new key is built as
            // "uploads/teams/<name with underscores>_<userId>_<millis>.jpg".
            if (imageUrl.contains("https://userfiles.example/uploads/teams/")) {
                key = imageUrl.replace("https://userfiles.example/", "");
            } else {
                key = "uploads/teams/" + binding.teamName.getText().toString().replace(" ", "_") + "_" + MainApplication.getInstance().getUserID() + "_" + Calendar.getInstance().getTimeInMillis() + ".jpg";
            }
            // Any version query is stripped: "uploads/teams/A_B_7_12.jpg?version=9" becomes
            // "uploads/teams/A_B_7_12.jpg".
            if (key.contains(("?version"))) {
                key = key.split("\\?version")[0];
            }

            // The first name segment is decoded so the key sent to the uploader holds raw
            // characters rather than percent escapes.
            String decodedKey = decodeTeamUrl(key);
            selectPhoto.uploadWithTransferUtility(requireContext(), decodedKey, photoFile);
        } else {
            // With no new photo, success is reported directly with an empty URL, so the save chain
            // still reaches EditTeam.
            EventBus.getDefault().post(new UpdateEvent.ImageUploadedOnAws(true, ""));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.EditImagePermissionGranted event) {
        // Request code 105 dispatches the camera intent and keeps its target file in
        // tempPhotoFile; 106 opens the gallery; any other code is ignored.
        if (event.getRequestCode() == 105) {
            tempPhotoFile = selectPhoto.dispatchTakePictureIntent(requireActivity());
        } else if (event.getRequestCode() == 106) {
            selectPhoto.dispatchGetPictureFromGalleryIntent(requireActivity());
        }
    }

    private void sendTagSelectedGAEvent() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The payload records the selected tag's display name and the screen it was chosen on.
            jsonObject.put("TAG_NAME", mTags.get(spinnerPosition).getName());
            jsonObject.put("SCREEN", "EditTeam");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_SELECT_TEAM_TAG, jsonObject.toString());
    }

    private String decodeTeamUrl(String key) {
        String result;
        // Both key branches in the upload handler contain "teams/", so the split yields a second
        // element. Only the text up to the first underscore is treated as the name:
        // "uploads/teams/Caf%C3%A9_Club_7_12.jpg" gives "Caf%C3%A9", which decodes to "Café".
        String encodedTeamName = key.split("teams/")[1].split("_")[0];
        String decodedTeamName = encodedTeamName;

        try {
            decodedTeamName = URLDecoder.decode(encodedTeamName, "utf-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        // If decoding failed, such as for a "%" not followed by two hex digits, the name is kept
        // as it is.
        result = key.replace(encodedTeamName, decodedTeamName);
        return result;
    }

    private void setCTAColor() {
        // The button turns blue when anything differs from the stored team and grey otherwise; it
        // is only a colour, as onSaveBtnClicked checks edits itself.
        if (isTeamDataEdited()) {
            binding.submit.setBackgroundColor(getResources().getColor(R.color.bright_sky_blue));
        } else {
            binding.submit.setBackgroundColor(getResources().getColor(R.color.clr_cfcfcf));
        }
    }

    private void setUpImage() {
        binding.teamImageCardView.setVisibility(View.VISIBLE);
        // A cropped local file takes precedence over the stored remote image, and isImageLoaded is
        // cleared once it has been drawn.
        if (isImageLoaded || photoFile != null) {
            Picasso.get()
                    .load(photoFile)
                    .into(binding.teamImage);

            isImageLoaded = false;
        } else if (!TextUtils.isEmpty(team.getTeamImage())) {
            Picasso.get()
                    .load(team.getTeamImage())
                    .into(binding.teamImage);
        }
    }

    private boolean isTeamDataEdited() {
        boolean isEdited = false;

        // Name and description are compared ignoring case, so changing "Team A" to "team a" does
        // not count as an edit; any pending photo does.
        if (photoFile != null
                || !binding.teamName.getText().toString().equalsIgnoreCase(team.getTeamName())
                || !binding.teamDesc.getText().toString().equalsIgnoreCase(team.getTeamDescription())) {
            isEdited = true;
        }

        // mTags must be non-empty here, since spinnerPosition defaults to 0.
        if (!areTeamTagsSame(mTags.get(spinnerPosition))) {
            isEdited = true;
        }

        return isEdited;
    }

    public void action(Tag tag) {
        // Tags passed in come from mTags itself, so indexOf finds them and the later mTags.get
        // calls get a valid index.
        spinnerPosition = mTags.indexOf(tag);
        setTeamType();
        EventBus.getDefault().post(new UpdateEvent.TeamDetailsEdited());
        sendTagSelectedGAEvent();
    }
}
