/*
 * Shows the user's notifications in a swipe-to-refresh RecyclerView, backed by a
 * NotificationCenterViewModel that is built in onCreate. Requests for data travel over the default
 * EventBus. The fragment, its swipe listener and the adapter post GetNotificationList events,
 * which this fragment receives on a background thread and forwards to the view model. The view
 * model's list LiveData drives the screen: it switches between the list and an empty-state view
 * and stops the refresh spinner. Scroll state is saved into bundleState on pause and reapplied
 * shortly after resume.
 */
package com.brirovio.share.notificationCenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovio.network.gateway.NetworkGateway;
import com.brirovio.share.Notification;
import com.brirovio.share.R;
import com.brirovio.share.core.ToolbarStyle;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.core.schedulers.DefaultScheduler;
import com.brirovio.share.databinding.FragmentNotificationCenterBinding;
import com.brirovio.share.errorhandler.DefaultErrorListener;
import com.brirovio.share.errorhandler.ErrorHandler;
import com.brirovio.share.message.ToastMessageManager;
import com.brirovio.share.network.NetworkUtils;
import com.brirovio.share.notificationCenter.model.GetNotificationDataFrom;
import com.brirovio.share.notificationCenter.repository.NotificationCenterRepository;
import com.brirovio.share.notificationCenter.viewmodel.NotificationCenterViewModel;
import com.brirovio.share.notificationCenter.viewmodel.NotificationCenterViewModelFactory;
import com.brirovio.share.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationCenterFragment extends BaseFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the delayed restore task must check it
     * for null before touching views.
     */
    FragmentNotificationCenterBinding binding;
    private RecyclerView.LayoutManager layoutManager;
    private NotificationCenterRecyclerViewAdapter notificationCenterRecyclerViewAdapter;
    /**
     * Filled from the hosting activity in onViewCreated, so the cast there requires the activity
     * to implement FragmentNavigation; the adapter uses it to push deep-link screens.
     */
    public FragmentNavigation mFragmentNavigation;
    NotificationCenterViewModel notificationCenterViewModel;
    /**
     * Stays null until the first onPause and is never cleared here. Once it is set, onViewCreated
     * skips the ON_CREATE fetch and onResume schedules a scroll restore.
     */
    private Bundle bundleState;
    private Parcelable parcelableListState;

    public NotificationCenterFragment() {
        // Required empty public constructor
    }

    public static Fragment newInstance() {
        return new NotificationCenterFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model and its error observer are set up with the fragment's own lifecycle, not
        // the view's, so they outlive view recreation.
        initViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNotificationCenterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setLayoutManager();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // greenrobot EventBus throws if the same subscriber is registered twice, and onViewCreated
        // runs again each time the view is rebuilt.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mFragmentNavigation = (FragmentNavigation) getActivity();
        EventBus.getDefault().post(new UpdateEvent.HideTabLayout(true));
        setUpToolbar();
        setObserver();
        setSwipeToRefreshListener();
        Utils.setSwipeRefreshColors(binding.swipeToRefreshNotification);
        // A view rebuilt after an earlier pause skips the fetch and relies on the data already
        // held by the view model's LiveData.
        if (bundleState == null)
            EventBus.getDefault().post(new UpdateEvent.GetNotificationList(GetNotificationDataFrom.ON_CREATE));
    }

    private void initViewModel() {
        NetworkGateway networkGateway = MainApplication.getInstance().getNetworkGateway();
        DefaultScheduler defaultScheduler = new DefaultScheduler();
        NotificationCenterViewModelFactory notificationCenterViewModelFactory =
                new NotificationCenterViewModelFactory(new NotificationCenterRepository(MainApplication.getInstance().getDbWrapper().getNotificationDao(),
                        networkGateway.getNotificationCenterApis()), defaultScheduler);
        // With this fragment as owner, ViewModelProvider returns the same instance across
        // configuration changes. The factory is used only when it first has to create the
        // instance, supplying a repository over the notification DAO and the notification center
        // APIs.
        notificationCenterViewModel = new ViewModelProvider(this, notificationCenterViewModelFactory).get(NotificationCenterViewModel.class);
        observeErrorLiveData();
    }

    private void observeErrorLiveData() {
        // Each error is handed to an ErrorHandler whose listener combines a ToastMessageManager
        // and the activity; the observer lives as long as the fragment.
        notificationCenterViewModel.getErrorLiveData().observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable error) {
                new ErrorHandler(error, new DefaultErrorListener(new ToastMessageManager(getContext()), getActivity()) {
                });
            }
        });
    }

    private void setUpToolbar() {
        setHasOptionsMenu(false);
        setToolbarTitle(getResources().getString(R.string.notifications), Gravity.START, ToolbarStyle.F2F3F4_BG);
    }

    @Override
    public void onDestroyView() {
        // The EventBus registration made in onViewCreated is undone here, so events stop reaching
        // a fragment that has no view.
        binding = null;
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void setObserver() {
        // Uses the view lifecycle owner, so a fresh observer is attached on each onViewCreated and
        // removed with the view. A null or empty list shows the empty state. In either case the
        // spinner is stopped, which ends a pull-to-refresh even when nothing came back.
        notificationCenterViewModel.getListMutableNotificaitonLiveData().observe(getViewLifecycleOwner(), new Observer<List<Notification>>() {
            @Override
            public void onChanged(List<Notification> notifications) {
                if (notifications!=null && notifications.size()>0){
                    showListLayout();
                    setRecyclerView(notifications);
                } else {
                    // List is empty. Show Empty State View
                    showEmptyStateView();
                }
                setSwipeRefreshProgressBar(false);
            }
        });
    }

    private void setLayoutManager(){
        // The field can survive while the view is rebuilt, and the new RecyclerView then has no
        // manager, so either condition creates and attaches a new LinearLayoutManager.
        if (layoutManager==null || binding.notificationCenterRecyclerView.getLayoutManager()==null) {
            layoutManager = new LinearLayoutManager(getContext());
            binding.notificationCenterRecyclerView.setLayoutManager(layoutManager);
        }
    }

    private void setRecyclerView(List<Notification> notificationList) {
        // A rebuilt RecyclerView has no adapter, so a new one is made. Otherwise the existing
        // adapter is kept and only its data is replaced.
        if(isViewAdapterNull() || isViewAdapterNotAssignedToRecyclerView()){
            notificationCenterRecyclerViewAdapter = new NotificationCenterRecyclerViewAdapter(this);
            binding.notificationCenterRecyclerView.setAdapter(notificationCenterRecyclerViewAdapter);
        }
        notificationCenterRecyclerViewAdapter.setData(notificationList);
    }

    private boolean isViewAdapterNull() {
        return notificationCenterRecyclerViewAdapter == null;
    }

    private boolean isViewAdapterNotAssignedToRecyclerView() {
        return binding.notificationCenterRecyclerView.getAdapter() == null;
    }

    private void showListLayout(){
        binding.swipeToRefreshNotification.setVisibility(View.VISIBLE);
        binding.emptyScreen.setVisibility(View.GONE);
    }

    private void showEmptyStateView() {
        binding.swipeToRefreshNotification.setVisibility(View.GONE);
        binding.emptyScreen.setVisibility(View.VISIBLE);
    }

    /**
     * With BACKGROUND mode, an event posted from the main thread is delivered on an EventBus
     * background thread, so the view model call does not block the UI. ON_CREATE, FORCE_REFRESH
     * and ON_LOAD_NEXT_PAGE requests all arrive here.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UpdateEvent.GetNotificationList refreshListEvent){
        notificationCenterViewModel.getNotificationList(refreshListEvent.timeStamp, refreshListEvent.from);
    }

    private void setSwipeRefreshProgressBar(boolean isRefreshing) {
        binding.swipeToRefreshNotification.setRefreshing(isRefreshing);
    }

    private void setSwipeToRefreshListener() {
        // When offline, no fetch will answer, so the spinner is stopped here. When online, the
        // list observer stops it once data arrives.
        binding.swipeToRefreshNotification.setOnRefreshListener(() -> {
            if (NetworkUtils.isNetworkConnected(getContext())) {
                EventBus.getDefault().post(new UpdateEvent.GetNotificationList(GetNotificationDataFrom.FORCE_REFRESH));
            } else {
                MainApplication.showToast(getString(R.string.no_internet));
                setSwipeRefreshProgressBar(false);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        saveRecyclerState();
    }

    private void saveRecyclerState() {
        // Relies on the RecyclerView already having a layout manager, which setLayoutManager
        // attaches.
        parcelableListState = binding.notificationCenterRecyclerView.getLayoutManager().onSaveInstanceState();
        bundleState = new Bundle();
        bundleState.putParcelable("state", parcelableListState);
    }

    @Override
    public void onResume() {
        super.onResume();
        restoreListState();
    }

    private void restoreListState(){
        if (bundleState != null) {
            // The restore is posted 50 ms later on the current thread's looper instead of being
            // applied at once. Because the view may have been destroyed by then, the task returns
            // early when binding is null.
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                if (binding == null) return;
                parcelableListState = bundleState.getParcelable("state");
                binding.notificationCenterRecyclerView.getLayoutManager().onRestoreInstanceState(parcelableListState);
            }, 50);
        }
        binding.notificationCenterRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Posted by the adapter when a row is tapped; it arrives on a background thread, so the read
     * update runs off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UpdateEvent.UpdateNotificationIsRead updateNotificationIsRead){
        notificationCenterViewModel.updateNotificationToRead(updateNotificationIsRead.notificationId);
    }

}
