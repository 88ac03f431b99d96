/*
 * Drives a team-management list in which each row shows a member's picture, name and an optional
 * section header, plus actions that depend on whether the viewer is captain or vice captain.
 * Binding runs in a fixed order: action visibility, name, images, position tags, header, then
 * click listeners. Rows never change data directly. Accept and reject post an AcceptMemberRequest
 * on the default EventBus at once, while promote, demote and kick are chosen from an options sheet
 * and posted only after a yes in a confirmation sheet.
 */
package com.brirovio.share.teams.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovio.network.remotes.teams.MemberStatusAction;
import com.brirovio.share.R;
import com.brirovio.share.core.ShareImageLoader;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.databinding.ManageTeamListItemBinding;
import com.brirovio.share.genericPopups.OptionsBottomMenuDialog;
import com.brirovio.share.genericPopups.YesNoBottomSheetDialog;
import com.brirovio.share.teams.model.TeamMember;
import com.brirovio.share.teams.viewmodel.ManageTeamHeader;
import com.brirovio.share.utils.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ManageTeamListAdapter extends RecyclerView.Adapter<ManageTeamListAdapter.ManageTeamViewHolder> {


    private final ArrayList<TeamMember> teamMembers;
    private final Context context;
    private final BaseFragment.FragmentNavigation fragmentNavigation;
    /**
     * Boxed flags that every visibility check unboxes, so both must be non-null; when both are
     * false, no row shows any action.
     */
    private final Boolean isCaptainViewing, isViceCaptainViewing;

    public ManageTeamListAdapter(ArrayList<TeamMember> teamMembers, Context context, BaseFragment.FragmentNavigation fragmentNavigation, Boolean isCaptainViewing, Boolean isViceCaptainViewing) {
        this.teamMembers = teamMembers;
        this.context = context;
        this.fragmentNavigation = fragmentNavigation;
        this.isCaptainViewing = isCaptainViewing;
        this.isViceCaptainViewing = isViceCaptainViewing;
    }

    @Override
    public ManageTeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ManageTeamViewHolder(ManageTeamListItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent, false));
    }


    @Override
    public void onBindViewHolder(ManageTeamViewHolder holder, int position) {
        holder.bindView(position);
    }

    @Override
    public int getItemCount() {
        return teamMembers.size();
    }


    class ManageTeamViewHolder extends RecyclerView.ViewHolder {
        ManageTeamListItemBinding binding;
        /**
         * position is the adapter index from the last bind. height and width are the profile
         * image's measured size, filled in by a layout listener, and stay 0 until the first layout
         * pass.
         */
        int position, height, width;
        OptionsBottomMenuDialog<String> optionsBottomMenuDialog;

        ManageTeamViewHolder(ManageTeamListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindView(int position) {
            TeamMember teamMember = teamMembers.get(position);
            this.position = position;
            setMoreOptionsVisibility(teamMember);
            setUserName(teamMember);
            setUserImage(teamMember);
            // Accept, reject and more find their member at click time by reading this Integer tag
            // back, not through the holder's position field.
            setTags(position);
            setHeader(position);
            setOnClickListeners();
        }

        private void setTags(int position) {

            binding.accept.setTag(position);
            binding.reject.setTag(position);
            binding.more.setTag(position);
        }

        private void setUserImage(TeamMember teamMember) {
            // User Thumbnail
            ShareImageLoader.getInstance().loadImage(teamMember.getProfilePicture(),
                    binding.imgProfile,
                    ContextCompat.getDrawable(context, R.drawable.placeholder_profile));

            ShareImageLoader.getInstance().loadImage(teamMember.getProfilePicture(),
                    binding.imgProfileDuplicate,
                    ContextCompat.getDrawable(context, R.drawable.placeholder_profile));

            // Runs on each global layout of the tree and keeps height and width at the thumbnail's
            // current size, which openProfilePic receives on tap.
            binding.imgProfile.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                height = binding.imgProfile.getHeight();
                width = binding.imgProfile.getWidth();
            });

        }

        private void setUserName(TeamMember teamMember) {

            // Marks the signed-in user's own row, e.g. "Ana Lee (You)".
            if (teamMember.getUserId() == MainApplication.getInstance().getUserID())
                binding.tvProfileName.setText(String.format("%1s %2s (You)", teamMember.getFirstName(), teamMember.getLastName()));
            else
                binding.tvProfileName.setText(String.format("%1s %2s", teamMember.getFirstName(), teamMember.getLastName()));
        }

        private void setMoreOptionsVisibility(TeamMember teamMember) {
            // A viewer with neither role gets no actions: more and accept/reject are both hidden
            // and the later steps are skipped.
            if (!isCaptainViewing && !isViceCaptainViewing) {
                binding.more.setVisibility(View.GONE);
                binding.acceptRejectLayout.setVisibility(View.GONE);
                return;
            }

            // Order matters because each step may overwrite the visibility set before it, so the
            // last matching step wins. Trace for a captain viewing a vice captain: the captain
            // step does nothing, the vice-captain step shows more and hides accept/reject, and the
            // approved step skips vice captains. If the approval is "waiting", the last step then
            // hides more and shows accept/reject instead.
            setMoreVisibilityForCaptainRow(teamMember);
            setMoreVisibilityForViceCaptainRow(teamMember);
            setMoreVisibilityForApprovedMembersRow(teamMember);
            setMoreVisibilityUnapprovedMembersRow(teamMember);
        }

        private void setMoreVisibilityForCaptainRow(TeamMember teamMember) {
            // The captain's row hides both action areas, and the approved-member step excludes
            // captains, so that step does not undo this.
            if (teamMember.getCaptain()) {
                binding.more.setVisibility(View.GONE);
                binding.acceptRejectLayout.setVisibility(View.GONE);
            }
        }

        private void setHeader(int position) {
            // At position 0 there is no previous member and at the last index no next one, so
            // those neighbours are null. The header id is computed from the current member, its
            // position and both neighbours.
            TeamMember previousMember = (position == 0) ? null : teamMembers.get(position - 1);
            TeamMember mCurrentMember = teamMembers.get(position);
            TeamMember nextMember = (position < teamMembers.size() - 1) ? teamMembers.get(position + 1) : null;

            ManageTeamHeader manageTeamHeader = new ManageTeamHeader();
            int headerId = manageTeamHeader.setHeader(mCurrentMember, position, previousMember, nextMember);

            // -1 means this row has no header; any other value is used as a string resource id.
            if (headerId == -1)
                binding.manageTeamHeader.setVisibility(View.GONE);
            else {
                binding.manageTeamHeader.setVisibility(View.VISIBLE);
                binding.manageTeamHeader.setText(context.getString(headerId));
            }

        }

        private void setOnClickListeners() {
            // This listener and the picture listener read the holder's position field from the
            // last bindView rather than a view tag.
            binding.userView.setOnClickListener(view -> Utils.showProfile(teamMembers.get(position).getUserId(), fragmentNavigation, context));
            // Accept and reject post at once with no confirmation step.
            binding.accept.setOnClickListener(view -> EventBus.getDefault().post(new UpdateEvent.AcceptMemberRequest(teamMembers.get((Integer) view.getTag()),
                    MemberStatusAction.APPROVE)));
            binding.reject.setOnClickListener(view -> EventBus.getDefault().post(new UpdateEvent.AcceptMemberRequest(teamMembers.get((Integer) view.getTag()),
                    MemberStatusAction.DENY)));
            binding.more.setOnClickListener(this::showPopup);
            // The cast requires the adapter to be built with an Activity context for this tap to
            // work.
            binding.imgProfile.setOnClickListener(view -> Utils.openProfilePic((Activity) context, teamMembers.get(position).getProfilePicture(), width, height,
                    binding.imgProfile, false, teamMembers.get(position).getUserId(), teamMembers.get(position).getFirstName()));
        }

        private void showPopup(View view) {
            TeamMember teamMember = teamMembers.get((Integer) view.getTag());

            final ArrayList<String> mostSuitedOptions = new ArrayList<>();
            // The first option depends on the member's role: promote for a member who is not vice
            // captain, demote for one who is. Kick is always the second option.
            if (!teamMember.getViceCaptain()) {
                mostSuitedOptions.add(context.getString(R.string.promote_as_vice_captain));
            } else {
                mostSuitedOptions.add(context.getString(R.string.demote_to_member));
            }
            mostSuitedOptions.add(context.getString(R.string.kick_of_the_team));

            optionsBottomMenuDialog = new OptionsBottomMenuDialog<>(context, "", mostSuitedOptions, option -> {
                Object challengeStateChangeEvent = null;
                String title = "";
                String subtitle = "";
                // The chosen label is matched, ignoring case, against the same string resources to
                // pick title, subtitle and action. For example, choosing the kick label gives a
                // KICK request with the remove-member texts. A label that matches none leaves the
                // event null and opens no dialog.
                if (option.equalsIgnoreCase(context.getString(R.string.promote_as_vice_captain))) {
                    title = context.getString(R.string.promote_member);
                    subtitle = context.getString(R.string.promote_member_in_team_desc);
                    challengeStateChangeEvent = new UpdateEvent.AcceptMemberRequest(teamMember, MemberStatusAction.PROMOTE);
                } else if (option.equalsIgnoreCase(context.getString(R.string.demote_to_member))) {
                    title = context.getString(R.string.demote_member);
                    subtitle =context.getString(R.string.demote_member_in_team_desc);
                    challengeStateChangeEvent = new UpdateEvent.AcceptMemberRequest(teamMember, MemberStatusAction.DEMOTE);
                } else if (option.equalsIgnoreCase(context.getString(R.string.kick_of_the_team))) {
                    title = context.getString(R.string.remove_member);
                    subtitle =context.getString(R.string.kick_member_from_team_desc);
                    challengeStateChangeEvent = new UpdateEvent.AcceptMemberRequest(teamMember, MemberStatusAction.KICK);
                }


                if (challengeStateChangeEvent != null) {
                    confirmDialog(title, subtitle, challengeStateChangeEvent);
                }

                return null;
            });

            optionsBottomMenuDialog.valueToBeRed(context.getString(R.string.kick_of_the_team));
            optionsBottomMenuDialog.setStyleWithoutTickIcon();
            optionsBottomMenuDialog.setCancelable(true);
            optionsBottomMenuDialog.show();
        }

        private void setMoreVisibilityForViceCaptainRow(TeamMember teamMember) {
            // A captain sees more on vice-captain rows, but a vice captain does not see it on any
            // vice-captain row, their own included.
            if (isCaptainViewing) {
                if (teamMember.getViceCaptain())
                    binding.more.setVisibility(View.VISIBLE);
            } else if (isViceCaptainViewing) {
                if (teamMember.getViceCaptain())
                    binding.more.setVisibility(View.GONE);
            }

            // Accept/reject is hidden on every row at this step, so only the waiting-member step
            // can show it again.
            binding.acceptRejectLayout.setVisibility(View.GONE);
        }

        private void setMoreVisibilityForApprovedMembersRow(TeamMember teamMember) {
            if (isCaptainViewing){
                // For a captain, only approved members who are neither captain nor vice captain
                // get more. The approval string is compared ignoring case and must be non-null.
                if (teamMember.getApproval().equalsIgnoreCase("approved") && !teamMember.getCaptain() && !teamMember.getViceCaptain()) {
                    binding.more.setVisibility(View.VISIBLE);
                    binding.acceptRejectLayout.setVisibility(View.GONE);
                }
            } else if (isViceCaptainViewing) {
                // A vice captain sees no actions on any row here; waiting rows get accept/reject
                // back in setMoreVisibilityUnapprovedMembersRow.
                binding.more.setVisibility(View.GONE);
                binding.acceptRejectLayout.setVisibility(View.GONE);
            }


        }

        private void setMoreVisibilityUnapprovedMembersRow(TeamMember teamMember) {
            // A waiting member gets accept and reject in place of more for either viewer role,
            // overriding every earlier step.
            if (teamMember.getApproval().equalsIgnoreCase("waiting")) {
                binding.more.setVisibility(View.GONE);
                binding.acceptRejectLayout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * message becomes the sheet's title. The event is posted on the default EventBus only when
         * the answer is yes; a no posts nothing.
         */
        private void confirmDialog(String message, String subtitle, Object challengeStateChangeEvent) {

            YesNoBottomSheetDialog yesNoBottomSheetDialog = new YesNoBottomSheetDialog(context, message, subtitle, context.getString(R.string.dialog_no), context.getString(R.string.dialog_yes), isYes -> {
                if (isYes) {
                    EventBus.getDefault().post(challengeStateChangeEvent);
                }
                return null;
            });
            yesNoBottomSheetDialog.setCancelable(true);
            yesNoBottomSheetDialog.show();
        }

    }


}
