/*
 * Binds Notification rows into cards and turns taps into navigation. setData replaces the whole
 * list and redraws it. Binding the last row posts an ON_LOAD_NEXT_PAGE event carrying that row's
 * notification time, which the fragment passes to the view model. When the device is online, a tap
 * either shows a closed-team sheet or marks the row read and pushes the screen the view model maps
 * to. The adapter takes the fragment's context, view model and navigation host, so it has to be
 * built after the view model exists and while the fragment is attached.
 */
package com.brirovio.share.notificationCenter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovio.share.Notification;
import com.brirovio.share.R;
import com.brirovio.share.core.ShareImageLoader;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.databinding.RvNotificationCenterRowBinding;
import com.brirovio.share.genericPopups.YesNoBottomSheetDialog;
import com.brirovio.share.network.NetworkUtils;
import com.brirovio.share.notificationCenter.model.GetNotificationDataFrom;
import com.brirovio.share.notificationCenter.viewmodel.NotificationCenterViewModel;
import com.brirovio.share.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NotificationCenterRecyclerViewAdapter extends RecyclerView.Adapter<NotificationCenterRecyclerViewAdapter.NotificationViewHolder> {
    private NotificationCenterFragment notificationCenterFragment;
    private Context context;
    private NotificationCenterViewModel notificationCenterViewModel;
    private List<Notification> notificationList;

    /**
     * The context and view model are read once here; both the fragment and the rows depend on them
     * for the adapter's whole life.
     */
    NotificationCenterRecyclerViewAdapter(NotificationCenterFragment notificationCenterFragment) {
        this.notificationCenterFragment = notificationCenterFragment;
        this.context = notificationCenterFragment.getContext();
        this.notificationCenterViewModel = notificationCenterFragment.notificationCenterViewModel;
        notificationList = new ArrayList<>();
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RvNotificationCenterRowBinding notificationCenterRowBinding = RvNotificationCenterRowBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new NotificationViewHolder(notificationCenterRowBinding);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        // Margins are reset before binding, so recycled views don't keep an earlier position's
        // spacing.
        holder.setMargin(position);
        holder.bindView(notificationList.get(position));
        // This fires every time the last position is bound, including re-binds after a scroll or a
        // data change. For example, with 20 items, binding position 19 posts item 19's time.
        if (position==notificationList.size()-1){
            //Last item has been displayed
            //Call next page
            EventBus.getDefault().post(new UpdateEvent.GetNotificationList(GetNotificationDataFrom.ON_LOAD_NEXT_PAGE, notificationList.get(position).getNotification_time().longValue()));
        }
    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    public void setData(final List<Notification> list){
        // The rows are copied into the adapter's own list, so later changes to the caller's list
        // leave the rows untouched.
        this.notificationList.clear();
        this.notificationList.addAll(list);
        this.notifyDataSetChanged();
    }

    private void showTeamIsBlockedDialog() {
        // The sheet has only an OK button (the other label is empty), and its callback does
        // nothing.
        YesNoBottomSheetDialog dialog = new YesNoBottomSheetDialog(
                context, context.getString(R.string.team_is_closed_title),
                context.getString(R.string.team_is_closed_desc), "", context.getString(R.string.okay), it -> {
            return null;
        });
        dialog.show();
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder {
        RvNotificationCenterRowBinding binding;

        NotificationViewHolder(RvNotificationCenterRowBinding notificationCenterRowBinding) {
            super(notificationCenterRowBinding.getRoot());
            binding = notificationCenterRowBinding;
        }

        public void bindView(Notification notification) {

            binding.notificationCardLayout.setTag(notification);
            // Read rows get a white card; unread rows get the light blue tint.
            if (notification.getIs_read()){
                // Display white background
                binding.notificationCardLayout.setCardBackgroundColor(notificationCenterFragment.getResources().getColor(R.color.white));
            } else {
                //Display faded background for new notification / unread
                binding.notificationCardLayout.setCardBackgroundColor(notificationCenterFragment.getResources().getColor(R.color.blue_100_E6F9FE));
            }

            // FROM_HTML_MODE_COMPACT needs API 24 (N); older devices fall back to the
            // single-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                binding.tvNotificationText.setText(Html.fromHtml(notification.getNotification_text(), Html.FROM_HTML_MODE_COMPACT));
            else
                binding.tvNotificationText.setText(Html.fromHtml(notification.getNotification_text()));

            ShareImageLoader.getInstance().loadImage(notification.getNotification_image(),
                    binding.ivNotification, ContextCompat.getDrawable(context, R.drawable.placeholder_profile));

            // The view model formats the time text and picks the category icon, which is drawn at
            // the start of the time label.
            binding.tvNotificationEpochTime.setText(notificationCenterViewModel.getTimeText(notification.getNotification_time()));
            binding.tvNotificationEpochTime.setCompoundDrawablesWithIntrinsicBounds(notificationCenterViewModel.getCategoryImage(notification.getNotification_category()),
                    0, 0, 0);
            binding.notificationMainLayout.setTag(notification);

            // The notification is stored as the view's tag, so the click handler reads the bound
            // item from the view instead of from a position that may be stale.
            binding.notificationMainLayout.setOnClickListener(this::onClickNotificationMainLayout);
        }

        public void onClickNotificationMainLayout(View view) {
            if (NetworkUtils.isNetworkConnected(context)) {
                Notification tappedNotification = (Notification) view.getTag();
                // The category is matched as "teams" ignoring case. The blocked dialog wins over
                // navigation and marking the row read.
                if (tappedNotification.getNotification_category().equalsIgnoreCase("teams")
                        && notificationCenterFragment.isUserInNonImpactLeague()) {
                    showTeamIsBlockedDialog();
                } else {
                    Fragment fragment = notificationCenterViewModel.getFragmentOfDeepLink(tappedNotification);
                    // The read update is posted before navigating, and only when the row is unread
                    // locally or not yet synced to the server.
                    if (!tappedNotification.getIs_read() || !tappedNotification.getIs_sync()) {
                        //Update in DB is read(sync in local)/mark as read in server(sync in server)
                        EventBus.getDefault().post(new UpdateEvent.UpdateNotificationIsRead(tappedNotification.getNotification_id()));
                    }
                    // A deep link with no screen here (getFragmentOfDeepLink gives null) only marks the row read.
                    if (fragment != null) {
                        notificationCenterFragment.mFragmentNavigation.pushFragment(fragment);
                    }
                }
            } else {
                MainApplication.showToast(context.getResources().getString(R.string.no_internet));
            }
        }

        /**
         * A fresh LayoutParams is built on every bind. The first row gets a 24 dp top margin and
         * the last row a 24 dp bottom margin. With 5 items, position 0 gets top 24, position 4
         * gets bottom 24, and positions 1 to 3 get none. A single-item list gets only the top
         * margin, because position 0 is checked first.
         */
        public void setMargin(int position) {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            int top = 0;
            int bottom = 0;

            int endMarginDp = 24;

            if (position == 0) {
                top = endMarginDp;
            } else if (position == notificationList.size() - 1) {
                bottom = endMarginDp;
            }
            params.setMargins(0, Utils.dpToPx(top), 0 , Utils.dpToPx(bottom));
            binding.notificationMainLayout.setLayoutParams(params);
        }

    }



}
