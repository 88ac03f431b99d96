/*
 * Lists the open leagues and takes a secret code to join a league. On view creation it builds a
 * LeagueViewModel over LeagueRepository and asks it for all open leagues. The shown code takes the
 * result from a GotOpenLeagues event and then reads the list as JSON from shared preferences. A
 * submitted code is posted as VerifySecretCode on the event bus, and a rejection comes back as
 * InvalidSecretCode. The progress bar is shown for each request and hidden by whichever event or
 * error ends it.
 */
package com.brirovio.share.openLeague;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirovio.share.R;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.ToolbarStyle;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.core.schedulers.DefaultScheduler;
import com.brirovio.share.databinding.FragmentSecretCodeBinding;
import com.brirovio.share.errorhandler.DefaultErrorListener;
import com.brirovio.share.errorhandler.ErrorHandler;
import com.brirovio.share.message.ToastMessageManager;
import com.brirovio.share.network.models.OpenLeague;
import com.brirovio.share.openLeague.adapter.OpenLeagueAdapter;
import com.brirovio.share.openLeague.viewmodel.LeagueViewModel;
import com.brirovio.share.openLeague.viewmodel.LeagueViewModelFactory;
import com.brirovio.share.repository.LeagueRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Joining a league: the open leagues to pick from (OpenLeagueAdapter, a tap opens the league's teams), and the
 * secret code of a closed league's team, which MainActivity registers (VerifySecretCode).
 */
public class SecretCodeFragment extends BaseFragment {

    private FragmentSecretCodeBinding binding;
    private OpenLeagueAdapter adapter;

    public static SecretCodeFragment getInstance() {
        return new SecretCodeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSecretCodeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered with the view because the handlers use binding; onDestroyView unregisters
        // before binding is cleared.
        EventBus.getDefault().register(this);
        setToolbarTitle(getString(R.string.nav_league), Gravity.START, ToolbarStyle.F2F3F4_BG);
        EventBus.getDefault().post(new UpdateEvent.HideTabLayout(true));
        adapter = new OpenLeagueAdapter();
        binding.openLeagueRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.openLeagueRv.setAdapter(adapter);
        // Hidden until the leagues arrive, so no empty state shows while they load.
        binding.openLeagueEmptyState.setVisibility(View.GONE);
        binding.submitBtn.setOnClickListener(v -> submit());

        LeagueRepository repository = new LeagueRepository(MainApplication.getInstance().getNetworkGateway().getLeagueApis(),
                SharedPrefsManager.getInstance());
        // Scoped to this fragment, so the same ViewModel comes back when the fragment's view is
        // rebuilt.
        LeagueViewModel viewModel = new ViewModelProvider(this, new LeagueViewModelFactory(repository, new DefaultScheduler()))
                .get(LeagueViewModel.class);
        // Observed with the view's lifecycle, so the observer goes away with the view and binding
        // is set whenever it runs.
        viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), event -> {
            binding.openLeaguePb.setVisibility(View.GONE);
            new ErrorHandler(event.getT(), new DefaultErrorListener(new ToastMessageManager(getContext()), getActivity()) {
            });
        });
        binding.openLeaguePb.setVisibility(View.VISIBLE);
        // The progress bar was made visible first; GotOpenLeagues or the error observer hides it
        // again.
        viewModel.getAllOpenLeagues();
    }

    private void submit() {
        String code = binding.secretCode.getText().toString().trim();
        // An empty or whitespace-only code goes no further; the field shows the error instead.
        if (TextUtils.isEmpty(code)) {
            binding.secretCode.setError(getString(R.string.enter_secret_code));
            return;
        }
        // Clears an earlier error before the new attempt.
        binding.secretCode.setError(null);
        binding.openLeaguePb.setVisibility(View.VISIBLE);
        // Nothing here waits for an answer; the progress bar stays until InvalidSecretCode or the
        // error observer hides it, or the view goes.
        EventBus.getDefault().post(new UpdateEvent.VerifySecretCode(code, false));
    }

    /** The open leagues, as LeagueRepository kept them. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.GotOpenLeagues event) {
        binding.openLeaguePb.setVisibility(View.GONE);
        // Reads the JSON list under pref_open_leagues; a missing value gives null, which counts as
        // no leagues below.
        List<OpenLeague> leagues = new Gson().fromJson(SharedPrefsManager.getInstance().getString("pref_open_leagues"),
                new TypeToken<List<OpenLeague>>() {
                }.getType());
        boolean none = leagues == null || leagues.isEmpty();
        binding.openLeagueEmptyState.setVisibility(none ? View.VISIBLE : View.GONE);
        // With no leagues the adapter keeps whatever list it had; only the empty state changes.
        if (!none) adapter.setData(leagues);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent.InvalidSecretCode event) {
        binding.openLeaguePb.setVisibility(View.GONE);
        // The message comes from the event and shows on the code field.
        binding.secretCode.setError(event.msg);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before binding is cleared, so no event handler runs against a null binding.
        EventBus.getDefault().unregister(this);
        binding = null;
        super.onDestroyView();
    }
}
