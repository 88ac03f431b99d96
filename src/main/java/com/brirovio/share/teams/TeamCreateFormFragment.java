/*
 * Collects a new team's name, description, type tag and optional photo, then creates the team
 * through EventBus events that this fragment both posts and handles. Submit checks the name and
 * the network, shows the progress bar and posts UploadImageToAws. That handler uploads photoFile,
 * or reports success with an empty URL, and the success branch posts CreateTeam with the trimmed
 * fields. The background CreateTeam handler then builds the request for TeamViewModel. View-model
 * errors post a failed ImageUploadedOnAws, which restores the submit button. Photo picking runs
 * through SelectPhoto events and onActivityResult, which set photoFile, and spinnerPosition holds
 * the chosen tag.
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

import androidx.lifecycle.ViewModelProvider;

import com.brirovio.network.ErrorData;
import com.brirovio.network.gateway.NetworkGateway;
import com.brirovio.network.remotes.teams.TeamsRemote;
import com.brirovio.network.remotes.teams.actions.TeamActionsRemote;
import com.brirovio.network.remotes.teams.posts.PostsRemote;
import com.brirovio.network.schema.TeamCreateRequest;
import com.brirovio.share.R;
import com.brirovio.share.TeamDao;
import com.brirovio.share.analytics.clevertap.CleverTap;
import com.brirovio.share.analytics.clevertap.ClevertapEvent;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.Constants;
import com.brirovio.share.core.ToolbarStyle;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.core.base.TabFragmentController;
import com.brirovio.share.core.config.Urls;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.core.schedulers.DefaultScheduler;
import com.brirovio.share.databinding.FragmentTeamCreateFormBinding;
import com.brirovio.share.errorhandler.DefaultErrorListener;
import com.brirovio.share.errorhandler.ErrorHandler;
import com.brirovio.share.genericPopups.OptionsBottomMenuDialog;
import com.brirovio.share.message.ToastMessageManager;
import com.brirovio.share.network.NetworkUtils;
import com.brirovio.share.takephoto.SelectPhoto;
import com.brirovio.share.teams.model.Tag;
import com.brirovio.share.teams.model.Team;
import com.brirovio.share.teams.repository.TeamRepository;
import com.brirovio.share.teams.viewmodel.TeamViewModel;
import com.brirovio.share.teams.viewmodel.TeamViewModelFactory;
import com.brirovio.share.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Registered on the default EventBus only between onViewCreated and onDestroyView, so its
 * handlers, which touch binding or fragment state, run only while a view exists.
 */
public class TeamCreateFormFragment extends BaseFragment {
    private final String TAG = TeamCreateFormFragment.class.getSimpleName();
    /**
     * Filled by casting the host activity in onViewCreated; a host that does not implement
     * FragmentNavigation makes that cast throw ClassCastException.
     */
    private FragmentNavigation mFragmentNavigation;
    private TeamViewModel teamViewModel;
    /**
     * Set by the team LiveData observer and read for its id when TeamCreated arrives while the
     * team tab is selected, so it must be set by then.
     */
    private Team mTeam;
    FragmentTeamCreateFormBinding binding;
    private SelectPhoto selectPhoto;
    /**
     * tempPhotoFile is the camera or gallery file handed to cropping; photoFile is set in
     * onActivityResult, previewed by setUpImage and uploaded on submit, and null means the default
     * image is used.
     */
    private File photoFile, tempPhotoFile;
    private final String[] defaultImages = {
            "https://media.example/media/photos/teams_category_images/family/tag_family_placeholder.jpg",
            "https://media.example/media/photos/teams_category_images/my_team/tag_my_team_placeholder.jpg",
            "https://media.example/media/photos/teams_category_images/friends/tag_friends_placeholder.jpg"
    };
    /**
     * Chosen once per instance: Math.random() is in [0,1), so multiplying by 3 and truncating
     * gives 0, 1 or 2, e.g. 0.72*3 = 2.16 gives index 2. The same URL is previewed and sent when
     * no photo is uploaded.
     */
    private final String imageUrl = defaultImages[(int)(Math.random()*3)];
    /**
     * Set when onActivityResult accepts a photo and cleared by setUpImage once that photo is
     * shown.
     */
    private boolean isImageLoaded = false;
    private ArrayList<Tag> mTags;
    /**
     * Index into mTags of the selected type tag; it comes from indexOf, so a tag not in mTags
     * gives -1 and the later get calls fail.
     */
    private int spinnerPosition;
    private OptionsBottomMenuDialog<String> editProfileImageDialog;
    private int editTeamNameEventSentCount = 0;

    /**
     * Always sets an empty argument bundle, so handleBackPress sees non-null arguments without the
     * fromDeepLink key and pops one fragment.
     */
    public static TeamCreateFormFragment getInstance() {
        Bundle bundle = new Bundle();
        TeamCreateFormFragment fragment = new TeamCreateFormFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTeamCreateFormBinding.inflate(inflater, container, false);
        // Runs before the view is returned so both observers attach to the view lifecycle owner
        // and stop when the view is destroyed.
        initTeamViewModel();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        recordScreen("CreateTeamFormScreen");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mFragmentNavigation = (FragmentNavigation) getActivity();
        // Comes after the binding exists so handlers can read views; onDestroyView unregisters,
        // keeping one registration per view lifetime.
        EventBus.getDefault().register(this);
        selectPhoto = new SelectPhoto(Constants.FROM_CREATE_TEAM);
        // Tags must be loaded before initUI, which selects mTags.get(3) and so needs at least four
        // tags.
        mTags = Tag.getTags(requireContext());
        initUI();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("onActivityResult : %d, %d, %s",requestCode, resultCode, data);
        // Only request code 100 with an imagePath extra changes state. A non-null path becomes
        // photoFile. A present but null path keeps the earlier photoFile only if it still exists
        // on disk, and otherwise clears it.
        if (requestCode == 100){
            if (data != null && data.hasExtra("imagePath")){
                String imagePath = data.getStringExtra("imagePath");
                if (imagePath!=null){
                    photoFile = new File(imagePath);
                    isImageLoaded = true;
                } else {
                    if (photoFile!=null){
                        if (!photoFile.exists()){
                            photoFile = null;
                        } else {
                            isImageLoaded = true;
                        }
                    }
                }
            }
        }
    }


    private void initTeamViewModel(){
        TeamDao teamDao = MainApplication.getInstance().getDbWrapper().getTeamDao();
        NetworkGateway gateway = MainApplication.getInstance().getNetworkGateway();
        TeamsRemote teamsRemote = gateway.getTeamsApi();
        TeamActionsRemote actionsRemote = gateway.getTeamsActionApi();
        PostsRemote postsRemote = gateway.getPostsApi();
        // The repository combines the teams, team actions and posts remotes with the local
        // TeamDao, and ViewModelProvider scoped to this fragment returns the same view model for
        // later lookups in that scope.
        TeamViewModelFactory factory = new TeamViewModelFactory(new TeamRepository(teamsRemote, actionsRemote, postsRemote, teamDao), new DefaultScheduler());
        teamViewModel = new ViewModelProvider(this, factory).get(TeamViewModel.class);
        observeErrorLiveData();
        observeTeamLiveData();
    }

    private void observeErrorLiveData(){
        // Each error goes to ErrorHandler with the default toast listener. On failure the progress
        // bar is hidden and a failed ImageUploadedOnAws is posted, so its handler brings back the
        // submit button and shows the error toast.
        teamViewModel.getErrorLiveData().observe(getViewLifecycleOwner(), errorResourceEvent -> {
            new ErrorHandler(errorResourceEvent.getT(), new DefaultErrorListener(new ToastMessageManager(getContext()), getActivity()) {
                @Override
                public void onFailure(String requestId, ErrorData error, Throwable throwable) {
                    super.onFailure(requestId, error, throwable);
                    hideProgressBar();
                    EventBus.getDefault().post(new UpdateEvent.ImageUploadedOnAws(false, null));
                }
            });
        });
    }
    private void observeTeamLiveData(){
        // Keeps the created team for TeamCreated navigation and reports its team_type to
        // CleverTap.
        teamViewModel.getTeamLiveData().observe(getViewLifecycleOwner(), team -> {
            mTeam = team;
            HashMap<String, Object> eventProperties = new HashMap<>();
            eventProperties.put("team_type", mTeam.getTeamType());
            CleverTap.INSTANCE.setUserEvent(requireContext(), eventProperties, ClevertapEvent.ON_TEAM_CREATED);
        });
    }



    /**
     * Runs on a background thread and reads no views: the form values arrive in the event,
     * captured on the main thread by the ImageUploadedOnAws handler, while the tag type comes from
     * mTags at spinnerPosition.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UpdateEvent.CreateTeam createEvent) {
        TeamCreateRequest teamCreateRequest = new TeamCreateRequest(
                createEvent.teamCaptain,
                createEvent.teamCaptainEmailId,
                createEvent.teamCaptainPhone,
                getTeamDescription(createEvent.teamDesc),
                getTeamImageUrl(createEvent),
                createEvent.teamName,
                mTags.get(spinnerPosition).getTagType()
        );
        teamViewModel.createTeam(teamCreateRequest);
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_SUBMIT_TEAM, teamCreateRequest.getJSONObject());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.ImageUploadedOnAws event) {
        // Success posts CreateTeam with the trimmed name and description plus the user's name,
        // email and phone, and profilePic is empty when no photo was chosen. Failure undoes the
        // submit state set in createTeam.
        if (event.isUploadSuccess) {
            //Create Team With Team Data
            EventBus.getDefault().post(
                    new UpdateEvent.CreateTeam(
                            binding.teamName.getText().toString().trim(),
                            binding.teamDesc.getText().toString().trim(),
                            MainApplication.getUserDetails().getFullName(),
                            MainApplication.getUserDetails().getEmail(),
                            MainApplication.getUserDetails().getPhoneNumber(),
                            event.profilePic
                    ));
        } else {
            binding.submit.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
            MainApplication.showToast(getString(R.string.create_team_error_message));
        }
    }

    /**
     * Replaces any open picker with a new camera/gallery menu, matched by display string. Camera
     * asks for permission through SelectPhoto and keeps the returned file as tempPhotoFile, while
     * gallery only asks for permission.
     */
    public void onClickSelectImage() {
        if (editProfileImageDialog != null) {
            editProfileImageDialog.dismiss();
        }

        ArrayList<String> items = new ArrayList<>();
        items.add(getString(R.string.edit_profile_camera));
        items.add(getString(R.string.edit_profile_gallery));

        editProfileImageDialog = new OptionsBottomMenuDialog<>(requireContext(), "", items, s -> {
            if (s.equals(getString(R.string.edit_profile_camera))){
                tempPhotoFile = selectPhoto.takePhotoPermission(getActivity());
                sendGAEvent(Events.ON_CLICK_TAKE_PHOTO);
            } else if (s.equals(getString(R.string.edit_profile_gallery))){
                selectPhoto.chooseExistingPhotoPermission(getActivity());
                sendGAEvent(Events.ON_CLICK_CHOOSE_EXISTING);
            }
            return null;
        });
        editProfileImageDialog.setStyleWithoutTickIcon();
        editProfileImageDialog.show();
        sendGAEvent(Events.ON_CLICK_ADD_PHOTO);
    }

    public void onSubmitClick() {
        createTeam();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.TeamDetailsEdited event) {
        setCTAColor();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.UploadImageToAws event) {
        // With a photo, the upload key is uploads/teams/ plus the name with spaces as underscores,
        // the user id and the current millis, e.g. name Run Club, user 42, millis 1000 gives
        // uploads/teams/Run_Club_42_1000.jpg. Without one, success with an empty URL is posted at
        // once so creation continues.
        if (photoFile != null) {
            String fileName =  "uploads/teams/"
                    + binding.teamName.getText().toString().replace(" ", "_")
                    + "_" + MainApplication.getInstance().getUserID()
                    + "_" + Calendar.getInstance().getTimeInMillis() + ".jpg";
            selectPhoto.uploadWithTransferUtility(requireContext(), fileName, photoFile);
        } else {
            EventBus.getDefault().post(new UpdateEvent.ImageUploadedOnAws(true, ""));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.EditImagePermissionGranted event) {
        // Code 105 starts the camera and stores its target file in tempPhotoFile, code 106 opens
        // the gallery, and any other code is ignored.
        if (event.getRequestCode() == 105) {
            tempPhotoFile = selectPhoto.dispatchTakePictureIntent(requireActivity());
        } else if (event.getRequestCode() == 106) {
            selectPhoto.dispatchGetPictureFromGalleryIntent(requireActivity());
        }
    }

    /**
     * An empty imageUrl comes from the no-photo branch of the upload handler, so the instance's
     * placeholder is used. Otherwise the profile bucket base URL is prefixed to the uploaded path,
     * with its team-name part percent-encoded.
     */
    private String getTeamImageUrl(UpdateEvent.CreateTeam event) {
        if (event.imageUrl.equals("")) {
            // Use default Team image url
            return imageUrl;
        } else {
            return Urls.getImpactProfileS3BucketUrl()+encodeTeamUrl(event.teamName, event.imageUrl);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.TeamCreated event) {
        hideProgressBar();
        // Tab index 1 is the team tab. On that tab, the stack is reset to a new team list root
        // with the new team's home page pushed on top. On any other tab, three fragments are
        // popped and the team list is shown.
        // Held here: clearStack removes this screen at once, and a removed screen has no activity to ask.
        TabFragmentController tabs = getTabFragmentController();
        if(tabs.getTabSelection() == 1){
            // Team tab is selected
            tabs.getFragHistory().emptyStack();
            tabs.getFragNavigationController().clearStack();
            tabs.getFragNavigationController().setNewRootFragment(TeamListFragment.getInstance());

            mFragmentNavigation.pushFragment(TeamHomeFragment.getInstance(mTeam.getTeamId()));
        } else {
            // Team tab is not selected
            tabs.getFragNavigationController().popFragments(3);
            mFragmentNavigation.pushFragment(TeamListFragment.getInstance());
        }
    }

    /**
     * Null or empty input gets the default description string; the caller passes trimmed text, so
     * whitespace-only input also gets the default.
     */
    private String getTeamDescription(String teamDesc) {
        if (TextUtils.isEmpty(teamDesc) || teamDesc.equals("")) {
            return getString(R.string.team_desc_text);
        } else {
            return teamDesc;
        }
    }

    private void setUpToolbar() {
        setToolbarTitle(getResources().getString(R.string.create_team_title), Gravity.START, ToolbarStyle.F2F3F4_BG);

    }

    private void hideBottomNav() {
        EventBus.getDefault().post(new UpdateEvent.HideTabLayout(true));
    }

    private void setEditTextView() {
        Utils.setEditTextCountForTeamForm(
                binding.teamName,
                binding.tvTeamNameCount,
                binding.errorName,
                binding.teamDesc,
                binding.tvTeamDescCount,
                this
        );
    }

    /**
     * With no accepted photo the random placeholder is loaded. Otherwise the photo card is shown
     * and photoFile is loaded, and isImageLoaded is reset while photoFile alone still marks the
     * choice.
     */
    private void setUpImage() {
        if (!isImageLoaded && photoFile==null){
            Picasso.get().load(imageUrl).noPlaceholder().into(binding.teamImage);
        } else {
            binding.teamImageCardView.setVisibility(View.VISIBLE);
            Picasso.get().load(photoFile).noPlaceholder().into(binding.teamImage);
            isImageLoaded = false;
        }
    }


    /**
     * Runs on each view creation; setTeamTypePopup selects the default type, which also sends the
     * tag analytics event before any user action.
     */
    private void initUI() {
        setOnClickListener();
        hideBottomNav();
        setUpToolbar();
        setUpImage();
        setEditTextView();
        setTeamTypePopup();
        setCTAColor();
    }

    private void setOnClickListener(){
        binding.submit.setOnClickListener(view -> onSubmitClick());
        binding.addImage.setOnClickListener(view -> onClickSelectImage());
    }


    /**
     * Replaces spaces with underscores, percent-encodes the name as UTF-8 and swaps that text
     * inside imageUrl, e.g. Run & Fun becomes Run_&_Fun, then Run_%26_Fun. If encoding fails, or
     * imageUrl lacks the underscored name, imageUrl comes back unchanged.
     */
    private String encodeTeamUrl(String teamName, String imageUrl) {
        teamName = teamName.replace(" ", "_");
        String urlKey = null;
        try {
            urlKey = URLEncoder.encode(teamName, "utf-8");
        } catch (UnsupportedEncodingException e) {
            Timber.w(e,"Error while encoding team url");
            e.printStackTrace();
        }
        if (urlKey != null) {
            return imageUrl.replace(teamName, urlKey);
        } else {
            return imageUrl;
        }
    }

    private void hideProgressBar() {
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Counts length on the string as given, so callers trim first.
     */
    private boolean isTeamNameLessThan3Chars(String teamName){
        if (teamName.length() < 3) {
            return true;
        }
        return false;
    }

    /**
     * Starts with the fourth tag selected. Each pick from the dialog goes through action, and the
     * dialog receives the current label as the previously selected value.
     */
    private void setTeamTypePopup(){
        action(mTags.get(3));
        binding.tvTeamType.setOnClickListener(view -> {
            OptionsBottomMenuDialog<Tag> optionsDialog = new OptionsBottomMenuDialog<Tag>(
                    requireContext(),
                    getString(R.string.team_type),
                    mTags,
                    tag -> {
                        action(tag);
                        return null;
                    }
            );
            optionsDialog.setPreviousSelectedValue(binding.tvTeamType.getText().toString());
            optionsDialog.show();
        });
    }

    /**
     * Only the first call sends the analytics event, while the counter keeps rising on later
     * calls.
     */
    private void sendTeamNameEvent() {
        if (editTeamNameEventSentCount == 0) {
            sendGAEvent(Events.ON_TEAM_NAME_CHANGED);
        }
        editTeamNameEventSentCount++;
    }

    private void sendGAEvent(Events events) {
        JSONObject jsonObject = new JSONObject();
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(events, jsonObject.toString());
    }

    /**
     * Shows the selected tag's name and, from isVisibleForSearch, which visibility text applies.
     */
    private void setTeamType(){
        String name = mTags.get(spinnerPosition).getName();
        binding.tvTeamType.setText(name);
        if (mTags.get(spinnerPosition).isVisibleForSearch()){
            binding.teamVisibilityType.setText(getString(R.string.team_type_visible));
        } else {
            binding.teamVisibilityType.setText(getString(R.string.team_type_not_visible));
        }
    }

    /**
     * A JSONException is only printed, and the event is still sent with whatever fields were put.
     */
    private void sendTagSelectedGAEvent() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TAG_NAME", mTags.get(spinnerPosition).getName());
            jsonObject.put("SCREEN", "CreateTeam");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_SELECT_TEAM_TAG, jsonObject.toString());
    }

    /**
     * A visible progress bar means a submit is already running, so another tap only shows a wait
     * toast. Trimmed text is written back so the check and later events share values, e.g. "  ab "
     * becomes "ab" and fails the three-character rule.
     */
    private void createTeam(){
        if (binding.progressBar.getVisibility()!=View.VISIBLE){
            boolean isTeamNameClear = true;
            binding.teamName.setText(binding.teamName.getText().toString().trim());
            binding.teamDesc.setText(binding.teamDesc.getText().toString().trim());
            String newTeamName = binding.teamName.getText().toString();

            if (isTeamNameLessThan3Chars(newTeamName)){
                isTeamNameClear = false;
                binding.tvTeamNameCount.setVisibility(View.GONE);
                binding.errorName.setVisibility(View.VISIBLE);
            } else {
                binding.tvTeamNameCount.setVisibility(View.VISIBLE);
                binding.errorName.setVisibility(View.GONE);
            }
            if (photoFile != null){
                binding.errorImage.setVisibility(View.GONE);
            }

            // Offline shows a toast whatever the name. Online with a valid name hides submit,
            // shows progress and starts the upload step. An invalid name online leaves only the
            // name error showing.
            if (NetworkUtils.isNetworkConnected(getContext())){
                if (isTeamNameClear) {
                    binding.submit.setVisibility(View.GONE);
                    binding.progressBar.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new UpdateEvent.UploadImageToAws());
                }
            } else MainApplication.showToast(getString(R.string.connect_to_internet));

        } else {
            MainApplication.showToast(getString(R.string.wait_to_upload_image));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.ImageCapture event) {
        // Only RESULT_OK continues. Request 501 first turns the gallery data into tempPhotoFile,
        // and any other code keeps the camera file. Cropping then starts with this fragment and
        // the navigation host.
        if (event.getResultCode() == Activity.RESULT_OK) {
            if (event.getRequestCode() == 501) {
                tempPhotoFile = selectPhoto.setImageFromGallery(event.getData(), getContext(), tempPhotoFile);
            }
            selectPhoto.cropImage(tempPhotoFile, this, mFragmentNavigation);
        }
    }

    /**
     * Sets only the color: a short name grays the button, but taps still reach createTeam, which
     * shows the name error.
     */
    private void setCTAColor(){
        String newTeamName = binding.teamName.getText().toString().trim();
        if (isTeamNameLessThan3Chars(newTeamName)) {
            binding.submit.setBackgroundColor(getResources().getColor(R.color.clr_cfcfcf));
        } else {
            binding.submit.setBackgroundColor(getResources().getColor(R.color.bright_sky_blue));
        }
    }

    /**
     * Always consumes back. Without fromDeepLink it pops one fragment; with it true and more than
     * one fragment stacked it goes home; with it false, or with a single fragment, nothing
     * happens.
     */
    @Override
    public boolean handleBackPress() {
        if (getArguments() != null) {
            if (getArguments().containsKey("fromDeepLink")) {
                if (getArguments().getBoolean("fromDeepLink")) {
                    if (getTabFragmentController().getFragNavigationController().getSize() > 1) {
                        goToHomeScreen();
                    }
                }
            } else {
                getTabFragmentController().getFragNavigationController().popFragment();
            }
        }
        return true;
    }

    /**
     * Clears the stack, switches to tab 2 and updates the stored selection so the controller's
     * state matches the shown tab.
     */
    private void goToHomeScreen() {
        getTabFragmentController().getFragNavigationController().clearStack();
        getTabFragmentController().getFragNavigationController().switchTab(2);
        getTabFragmentController().updateTabSelection(2);
    }

    /**
     * Called for the default tag and for each dialog pick; indexOf matches by equals, and the
     * label, visibility text and analytics event then follow the new spinnerPosition.
     */
    public void action(Tag selectedItem){
        spinnerPosition = mTags.indexOf(selectedItem);
        setTeamType();
        sendTagSelectedGAEvent();
    }
}
