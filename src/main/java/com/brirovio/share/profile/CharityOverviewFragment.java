/*
 * Shows one charity category's stats for the current user. The "position" argument goes to the
 * view model as a category id. When the stats arrive, the fragment fills the header, the cause
 * list and the toolbar, then asks for the category's titles. When those arrive it builds a paged
 * title carousel. The categoryStats field is set by the stats observer and read by the title,
 * list, menu and analytics code, so all of those depend on the stats having arrived first. The
 * share menu renders the share container to a bitmap using first-person wording, restores the
 * on-screen text, and hands the image to a share sheet while sending an analytics event.
 */
package com.brirovio.share.profile;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirovio.share.R;
import com.brirovio.share.Title;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.ShareImageLoader;
import com.brirovio.share.core.ToolbarStyle;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.databinding.FragCharityOverviewBinding;
import com.brirovio.share.errorhandler.DefaultErrorListener;
import com.brirovio.share.errorhandler.ErrorHandler;
import com.brirovio.share.home.settings.UnitsManager;
import com.brirovio.share.message.ToastMessageManager;
import com.brirovio.share.more.WebUrlFragment;
import com.brirovio.share.network.models.Level;
import com.brirovio.share.profile.adapter.CharityCauseDetailsAdapter;
import com.brirovio.share.profile.adapter.CharityOverviewTitlePageAdapter;
import com.brirovio.share.profile.model.CategoryStats;
import com.brirovio.share.profile.repository.CharityOverviewRepository;
import com.brirovio.share.profile.viewmodel.CharityOverviewFragmentViewModel;
import com.brirovio.share.profile.viewmodel.CharityOverviewFragmentViewModelFactory;
import com.brirovio.share.title.TitleRepository;
import com.brirovio.share.user.UserDetails;
import com.brirovio.share.utils.LevelUtilsKt;
import com.brirovio.share.utils.Utils;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class CharityOverviewFragment extends BaseFragment {
    /**
     * Valid only between onCreateView and onDestroyView; it is nulled in onDestroyView so the
     * fragment does not hold a destroyed view hierarchy.
     */
    FragCharityOverviewBinding binding;
    CharityOverviewFragmentViewModel charityOverviewFragmentViewModel;
    /**
     * Null until the first stats emission, then read by the title pager, cause list, toolbar,
     * share menu and analytics event.
     */
    CategoryStats categoryStats;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragCharityOverviewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
        // The "position" argument is passed on as the category id; requireNonNull throws if the
        // fragment was created without arguments.
        initUi(Objects.requireNonNull(getArguments()).getInt("position"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void initViewModel() {
        CharityOverviewFragmentViewModelFactory charityOverviewFragmentViewModelFactory = new CharityOverviewFragmentViewModelFactory(
                new CharityOverviewRepository(), new TitleRepository(MainApplication.getInstance().getDbWrapper(), MainApplication.getInstance().getUserID())
        );
        // The view model is scoped to this fragment, and the factory supplies it a title
        // repository bound to the current user id.
        charityOverviewFragmentViewModel = new ViewModelProvider(this, charityOverviewFragmentViewModelFactory).get(CharityOverviewFragmentViewModel.class);
    }

    private void initUi(int categoryId) {
        // Observers use the view lifecycle owner, so they stop when the view is destroyed rather
        // than when the fragment is.
        initObservers();
        loadData(categoryId);
        observeErrorLiveData();

        // Opens the learn-more page inside the app, with the current user id appended as the final
        // query value.
        binding.btnTitleLearnMore.setOnClickListener(v -> mFragmentNavigation.pushFragment(WebUrlFragment.getInstance(
                "https://feed.charity.example/posts/326?league_id=178&user_id=" + MainApplication.getInstance().getUserID(), "Title")));
    }

    private void loadData(int categoryId) {
        charityOverviewFragmentViewModel.getCharityOverviewCategoryStatsData(categoryId);
    }

    private void initObservers() {
        // The titles observer can only fire after stats arrive, because observeCharityOverview is
        // what requests the titles.
        charityOverviewFragmentViewModel.getCharityOverviewCategoryLiveData().observe(getViewLifecycleOwner(), this::observeCharityOverview);
        charityOverviewFragmentViewModel.getTitlesLiveData().observe(getViewLifecycleOwner(), this::setUpCharityOverviewTitleViewPager);
    }

    private void observeErrorLiveData() {
        // Each emitted throwable is handed to a new ErrorHandler, with a default listener built
        // from a toast manager and the host activity.
        charityOverviewFragmentViewModel.getErrorLiveData().observe(getViewLifecycleOwner(),
                throwable -> new ErrorHandler(throwable,
                        new DefaultErrorListener(new ToastMessageManager(getContext()), getActivity()) {
                        }));
    }

    private void observeCharityOverview(CategoryStats categoryStats) {
        // Stored before anything else because the calls below, and the titles observer later on,
        // read this field.
        this.categoryStats = categoryStats;
        // Requests the titles by category name; the result comes back through getTitlesLiveData.
        charityOverviewFragmentViewModel.getTitlesList(categoryStats.getCategoryName());
        setCategoryImage(categoryStats.getCategoryImageUrl());
        setUserProfile();
        // false keeps the second-person wording on screen; only the share path passes true.
        setAmountRaisedText(categoryStats.getCategoryName(), false);
        setupToolbar();
        setUpCharityOverviewRecyclerView();
        // The causes-supported count is the number of cause stats entries.
        binding.tvCauseSupported.setText(String.format("%1s", categoryStats.getCauseStats().size()));
        binding.tvStarsEarned.setText(String.format("%1s", categoryStats.getCategoryNoOfStars()));
        binding.charityOverviewProgressbar.setVisibility(View.GONE);
    }

    private void setCategoryImage(String categoryImageUrl) {
        ShareImageLoader.getInstance().loadImage(categoryImageUrl, binding.ivCharityOverview);
    }

    private void setAmountRaisedText(String categoryName, boolean isOwner) {
        String shareContent = categoryStats.getCategoryShareContent();
        String amountRaised = UnitsManager.formatRupeeToMyCurrency(categoryStats.getCategoryRaised()) + "\n";
        String text;
        // First-person wording for the shared image
        if (shareContent.contains("You") && isOwner) {
            // replaceFirst takes a regex, but "You" has no special characters, so only the first
            // literal occurrence changes.
            shareContent = shareContent.replaceFirst("You", "I");
        }
        if (!TextUtils.isEmpty(shareContent)) {
            // The template is filled with the amount as its single format argument.
            text = String.format(shareContent, amountRaised);
        } else {
            text = String.format(getString(R.string.amount_raised_charity_overview), amountRaised, categoryName);
        }
        SpannableString spannableStringText = new SpannableString(text);
        // The span bounds come from the first occurrence of the amount string, trailing newline
        // included.
        int endBound = text.indexOf(amountRaised) + amountRaised.length();
        spannableStringText.setSpan(new RelativeSizeSpan(2.3f), text.indexOf(amountRaised), endBound, 0);
        spannableStringText.setSpan(new StyleSpan(Typeface.BOLD), text.indexOf(amountRaised), endBound, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvCharityAmountRaised.setText(spannableStringText);
    }

    private void setUserProfile() {
        UserDetails userDetails = MainApplication.getUserDetails();
        // The level is derived from the user's total amount; when no level is returned, the
        // progress drawable is left as it was.
        Level level = LevelUtilsKt.getLevelFrom(userDetails.getTotalAmount());
        if (level != null) {
            LevelUtilsKt.setLevelProgressDrawable(level, binding.levelProgressBar, getResources());
        }
        ShareImageLoader.getInstance().loadImage(userDetails.getUserProfilePic(), binding.ivUserProfilePic, ContextCompat.getDrawable(requireContext(), R.drawable.placeholder_profile));

    }

    private void setUpCharityOverviewTitleViewPager(List<Title> titles) {
        // The adapter receives the category's earned star count along with the titles.
        CharityOverviewTitlePageAdapter titlePageAdapter = new CharityOverviewTitlePageAdapter(this, titles, categoryStats.getCategoryNoOfStars());
        binding.titleViewPager.setAdapter(titlePageAdapter);
        binding.dotsIndicator.setViewPager2(binding.titleViewPager);
        selectViewPager(titles);
        binding.titlesProgressbar.setVisibility(View.GONE);
    }

    /**
     * Selects the first title whose star goal is at least the earned stars, or the last title if
     * none qualifies. With goals 10, 25 and 50: 30 stars gives index 2, 5 stars gives index 0, and
     * 60 stars matches nothing and falls to index 2. An empty list selects nothing. The selection
     * is posted so it runs after the pager has taken the new adapter.
     */
    private void selectViewPager(List<Title> titles) {
        for (int i = 0; i < titles.size(); i++) {
            if (titles.get(i).getGoalNStars() >= categoryStats.getCategoryNoOfStars() || i == titles.size() - 1) {
                final int index = i;
                binding.titleViewPager.post(() -> binding.titleViewPager.setCurrentItem(index, true));
                break;
            }
        }
    }

    private void setUpCharityOverviewRecyclerView() {

        // Vertical scrolling is switched off for this list, so it never scrolls on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.charityoverviewRecyclerview.setLayoutManager(layoutManager);
        CharityCauseDetailsAdapter charityCauseDetailsAdapter = new CharityCauseDetailsAdapter(getContext(), categoryStats);
        binding.charityoverviewRecyclerview.setAdapter(charityCauseDetailsAdapter);
    }

    private void setupToolbar() {
        // The options menu is enabled only once stats have arrived, so the share item cannot be
        // chosen while categoryStats is still null.
        setHasOptionsMenu(true);
        setToolbarTitle(categoryStats.getCategoryName(), Gravity.START, ToolbarStyle.WHITE_BG);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_share, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_share) {
            // Switching to first-person text, capturing the bitmap and restoring the text all run
            // back to back on the main thread. The capture gets the "I" wording while the visible
            // headline goes back to the default.
            setAmountRaisedText(categoryStats.getCategoryName(), true);
            Bitmap bitmap = Utils.getBitmapFromLiveView(binding.shareContainer);
            setAmountRaisedText(categoryStats.getCategoryName(), false);
            Utils.share(requireContext(), Utils.getLocalBitmapUri(bitmap, getContext()), getString(R.string.charity_overview_share_message));
            sendShareEvent();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The payload is the category name and raised amount as a JSON string. A JSON error is only
     * printed, and the event is still sent with whatever was added.
     */
    private void sendShareEvent() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("category", categoryStats.getCategoryName());
            jsonObject.put("amount_raised", categoryStats.getCategoryRaised());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_SHARE_CHARITY_OVERVIEW, jsonObject.toString());
    }
}
