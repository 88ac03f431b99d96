/*
 * Drives the Teams features end to end under Robolectric, with the app talking to a local test
 * backend that starts once for the class and is reset to a fresh install before each test. Each
 * test first seeds server state through the app's own network APIs or raw HTTP while a user is
 * signed in, then launches the app through AppLauncher.Host and drives screens by clicking views,
 * posting EventBus events or opening deep links. Static helpers find the current fragment, bind
 * list rows without layout and search view trees by text. Assertions then read the result back
 * from the server, the local database or the visible views.
 */
package com.brirovio.share.teams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovio.network.schema.TeamCreateRequest;
import com.brirovio.network.schema.TeamSchema;
import com.brirovio.share.AppLauncher;
import com.brirovio.share.R;
import com.brirovio.share.TestBackend;
import com.brirovio.share.core.MainActivity;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.leaderboard.teams.MyTeamsLeaderBoardFragment;
import com.brirovio.share.teams.model.TeamMember;

import com.brirovio.network.remotes.teams.MemberStatusAction;
import com.brirovio.network.remotes.teams.TeamsRemote;
import com.brirovio.network.remotes.teams.posts.PostPivotType;
import com.brirovio.network.schema.PostSchema;
import com.brirovio.network.schema.TeamMemberSchema;
import com.brirovio.share.notification.model.DeepLinkNotificationData;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.robolectric.Shadows.shadowOf;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The Teams tab from the app's start, signed in on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class TeamsTest {

    /**
     * Runs once before any test, so every test in the class shares one backend process.
     */
    @BeforeClass
    public static void startBackend() {
        TestBackend.INSTANCE.start();
    }

    /**
     * Runs once after all tests have finished.
     */
    @AfterClass
    public static void stopBackend() {
        TestBackend.INSTANCE.stop();
    }

    /**
     * Runs before every test, so users, teams, runs and posts made by one test never appear in
     * another.
     */
    @Before
    public void freshInstall() {
        TestBackend.INSTANCE.freshInstall();
    }

    /**
     * Each helper below reaches the network gateway through this singleton, so they act as
     * whichever user the last signIn call left in the session.
     */
    private static MainApplication app() {
        return MainApplication.getInstance();
    }

    /**
     * The teams API from the app's gateway, carrying the current session's credentials.
     */
    private static TeamsRemote teams() {
        return app().getNetworkGateway().getTeamsApi();
    }

    /** Signs the user in and gives the user's id. */
    private static long signIn(String who) {
        // Switches the app's session to this user, creating the user on the backend when needed,
        // so later API calls and runs belong to them.
        return TestBackend.INSTANCE.signIn(app(), who).getUserId();
    }

    /**
     * Only the team name varies; the captain's contact details and the other fields are fixed, and
     * blockingGet waits for the server's reply.
     */
    private static TeamSchema createTeam(String name) {
        return teams().createTeam(new TeamCreateRequest("Captain", "captain@example.com", "9800000000", "A team", "", name, "Friends"))
                .blockingGet();
    }

    /** A donated run of the signed-in user on the stand-in (cause 1, Rs 4 a km), as the run upload sends it. */
    private static void run(double km) throws Exception {
        // Posts straight to the runs endpoint with HttpURLConnection rather than through the app,
        // so a test can give the signed-in user donated distance before any screen exists.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.base.url") + "api/v2/runs/").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The bearer token ties the run to whoever signed in last, which is how the board test
        // gives each member a different total.
        c.setRequestProperty("Authorization", "Bearer " + app().getSession().getAccessToken());
        try (OutputStream out = c.getOutputStream()) {
            // System.nanoTime makes each client_run_id differ, so repeated calls are never taken
            // as the same run; steps are km times 1300, e.g. 5 km sends 6500.
            out.write(("{\"client_run_id\":\"" + System.nanoTime() + "\",\"cause_id\":1,\"distance\":" + km
                    + ",\"no_of_steps\":" + (int) (km * 1300) + ",\"run_duration_epoch\":1800}").getBytes(StandardCharsets.UTF_8));
        }
        // Any refused run fails the test at once, before it could show up later as a missing post
        // or amount.
        assertEquals(200, c.getResponseCode());
    }

    /** The app's start for a user, the main screen open at the screen the deep link names. */
    private static MainActivity openDeepLink(AppLauncher.Host host, String screen, DeepLinkNotificationData data) {
        // Deep links are opened only after the main screen exists and has settled, since
        // backToHomeAndDeepLink is called on that activity.
        MainActivity main = host.waitFor(MainActivity.class);
        host.settle(500);
        main.backToHomeAndDeepLink(screen, null, data);
        // The longer settle lets the target screen load its data from the backend before the
        // caller asserts on it.
        host.settle(1500);
        return main;
    }

    /** Row i of a list, bound by its adapter as the list would bind it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    /** Opens team search and types the query; the typing pause's timer is cancelled and its search posted here. */
    private static TeamSearchFragment searchFor(AppLauncher.Host host, MainActivity main, String query) {
        // Settles first so the main screen's start-up work is done before the search screen is
        // pushed on top.
        host.settle(500);
        main.pushFragment(TeamSearchFragment.getInstance());
        host.settle(500);
        // The pushed fragment is read back from the navigation controller, so the cast also checks
        // that the push took effect.
        TeamSearchFragment search = (TeamSearchFragment) screen(main);
        type(search, query);
        return search;
    }

    /** Types the query in the search box; the typing pause's timer is cancelled and its search posted here. */
    private static void type(TeamSearchFragment search, String query) {
        ((EditText) search.requireView().findViewById(R.id.search_view)).setText(query);
        // Clearing the fragment's handler drops the delayed search the typing pause had scheduled,
        // so only the search posted below runs and the test needn't wait for the delay.
        ReflectionHelpers.<Handler>getField(search, "handler").removeCallbacksAndMessages(null);
        // Asks for page 0 of the results for the text now in the box; page 2 in the paging test
        // comes from binding rows instead.
        EventBus.getDefault().post(new UpdateEvent.SearchTeams(0));
    }

    /**
     * Builds and binds a holder outside the RecyclerView's layout, so a test can read or click any
     * row even if it isn't on screen; binding runs the adapter's side effects, such as asking for
     * the next page.
     */
    private static View row(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Uses the row's own view type so header, post and card rows get their matching layout.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /**
     * The screen on top of the main activity's fragment stack; tests use it to see where a click
     * or deep link navigated.
     */
    private static Fragment screen(MainActivity main) {
        return main.getFragNavigationController().getCurrentFrag();
    }

    /** The form's picture from the camera, first asked for its permissions, then cropped; back on the form. */
    private static void addCameraPicture(AppLauncher.Host host, MainActivity main, Fragment form) throws Exception {
        // Opens the picture choice dialog, and the camera option is found and clicked by its
        // visible text.
        form.requireView().findViewById(R.id.add_image).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.edit_profile_camera));
        com.brirovio.share.TestCamera.allow(main, 105);
        // The picture is 400 by 300, so a square upload later shows that the crop step ran.
        com.brirovio.share.TestCamera.takePicture(main, 400, 300);
        host.settle(1500);
        // After the picture the crop screen must be on top; its done button sends the image back
        // to the form.
        assertTrue(screen(main) instanceof com.brirovio.share.profile.CropImageFragment);
        screen(main).requireView().findViewById(R.id.done).performClick();
        host.settle(1500);
        // The same form instance must return with its view alive, so text typed before the picture
        // is still there.
        assertTrue(screen(main) == form && form.getView() != null);
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given string
     * exactly; a partial match does not count.
     */
    private static boolean shows(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * The member's 5 km run happens before joining, yet after approval it appears on the team feed
     * worth 20, at 4 a km.
     */
    @Test
    public void aMemberFindsTheTeamAsksToJoinAndTheCaptainApprovesSoTheMembersRunsReachTheFeed() throws Exception {
        signIn("captain-join");
        TeamSchema team = createTeam("Evening Walkers");
        long member = signIn("member-join");
        run(5);

        AppLauncher.Host host = AppLauncher.Host.launch();
        MainActivity main = host.waitFor(MainActivity.class);
        TeamSearchFragment search = searchFor(host, main, "evening");
        host.settle(3000);
        RecyclerView found = search.requireView().findViewById(R.id.search_recycler_view);
        // The search for "evening" must find just the one team made above.
        assertEquals(1, found.getAdapter().getItemCount());
        row(found, 0).performClick();
        host.settle(1500);
        // The join sheet is looked up by its fragment tag, the same way the recreate test finds it
        // again.
        RequestToJoinTeamDialog dialog = (RequestToJoinTeamDialog) main.getSupportFragmentManager().findFragmentByTag("RequestToJoinTeamDialog");
        dialog.requireView().findViewById(R.id.request_to_join).performClick();
        host.settle(1500);
        // The toast's text is also the assertion message, so a failure shows what the app said
        // instead.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("has been sent to the captain"));

        // Asked again, the request says it waits.
        row(found, 0).performClick();
        // A second tap on the same row must open the sheet in its pending state, not send another
        // request.
        host.settle(1500);
        dialog = (RequestToJoinTeamDialog) main.getSupportFragmentManager().findFragmentByTag("RequestToJoinTeamDialog");
        assertEquals(main.getString(R.string.approval_pending), ((TextView) dialog.requireView().findViewById(R.id.request_to_join)).getText().toString());
        dialog.requireView().findViewById(R.id.request_to_join).performClick();
        // Tapping the pending button only shows a toast; no fragment transaction is involved, so
        // no settle is needed before reading it.
        assertEquals(main.getString(R.string.approval_pending_toast), ShadowToast.getTextOfLatestToast());

        // The captain approves on the manage screen, which a join request's notification opens.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // From here on every API call and the second host act as the captain.
        signIn("captain-join");
        // The captain's phone holds the captain's teams (the team list keeps them).
        new com.brirovio.share.teams.repository.TeamRepository(teams(), app().getNetworkGateway().getTeamsActionApi(),
                app().getNetworkGateway().getPostsApi(), app().getDbWrapper().getTeamDao()).getTeamList().blockingFirst();
        // A second host stands for the captain's phone; the member's host is left as it was.
        AppLauncher.Host captainHost = AppLauncher.Host.launch();
        // The team id goes into the notification data as an int, which is what
        // DeepLinkNotificationData takes.
        MainActivity captainMain = openDeepLink(captainHost, "impact_team_manage", new DeepLinkNotificationData((int) team.getId(), "impact_team_manage"));
        assertTrue(screen(captainMain) instanceof ManageTeamFragment);
        RecyclerView members = screen(captainMain).requireView().findViewById(R.id.manage_team_recyclerview);
        View waiting = null;
        // The captain's own row is marked "(You)"; the accept button taken is that of the last row
        // without it, here the single waiting member.
        for (int i = 0; i < members.getAdapter().getItemCount(); i++) {
            View item = row(members, i);
            TextView name = item.findViewById(R.id.tv_profile_name);
            if (name != null && !name.getText().toString().contains("(You)")) waiting = item.findViewById(R.id.accept);
        }
        waiting.performClick();
        captainHost.settle(1500);
        // After the accept, every member the server lists, the captain included, must be approved.
        for (TeamMemberSchema m : teams().getTeamMembers(team.getId()).blockingGet()) {
            assertEquals("approved", m.getApproval());
        }

        // Posts are read from the server oldest first starting at 0; each must be the member's,
        // and the workout one carries the run's amount.
        List<PostSchema> posts = app().getNetworkGateway().getPostsApi().getPostList(team.getId(), 0, PostPivotType.OLD).blockingGet().getPosts();
        PostSchema workout = null;
        for (PostSchema p : posts) {
            assertEquals(member, p.getUserId());
            if ("general_workout".equals(p.getPostType())) workout = p;
        }
        // 5 km at 4 a km gives 20.0; the delta allows for floating point.
        assertEquals(20.0, workout.getCustomData().getAmount(), 0.001);
    }

    /**
     * Recreating the activity must restore the join sheet with the team it was opened for, not an
     * empty one.
     */
    @Test
    public void theJoinSheetShowsTheTeamAgainAfterTheScreenIsRecreated() throws Exception {
        signIn("captain-turn");
        createTeam("Morning Striders");
        signIn("member-turn");

        AppLauncher.Host host = AppLauncher.Host.launch();
        MainActivity main = host.waitFor(MainActivity.class);
        TeamSearchFragment search = searchFor(host, main, "morning");
        host.settle(3000);
        RecyclerView found = search.requireView().findViewById(R.id.search_recycler_view);
        row(found, 0).performClick();
        host.settle(1500);

        // recreate hands back the new activity instance; the old one must not be used after this.
        MainActivity again = (MainActivity) host.recreate();
        host.settle(1500);
        RequestToJoinTeamDialog dialog = (RequestToJoinTeamDialog) again.getSupportFragmentManager().findFragmentByTag("RequestToJoinTeamDialog");
        assertEquals("Morning Striders", ((TextView) dialog.requireView().findViewById(R.id.team_name_tv)).getText().toString());
    }

    /**
     * The captain's 3 km run gives the new team's feed a first post, which the deep link below
     * opens by id and post type.
     */
    @Test
    public void aPostGetsACommentAndClapsWhichReachTheStandInAndWhoClappedLists() throws Exception {
        signIn("captain-post");
        run(3);
        TeamSchema team = createTeam("Clap Club");
        // Index 0 is the only post, since nobody else in this fresh install ran or posted.
        PostSchema post = app().getNetworkGateway().getPostsApi().getPostList(team.getId(), 0, PostPivotType.OLD).blockingGet().getPosts().get(0);
        DeepLinkNotificationData link = new DeepLinkNotificationData((int) team.getId(), post.getPostId(), "impact_team_post");
        // The post type travels with the link so the post screen can open the right kind of post.
        link.setAppPostType(post.getPostType());

        AppLauncher.Host host = AppLauncher.Host.launch();
        MainActivity main = openDeepLink(host, "impact_team_post", link);
        PostFragment screen = (PostFragment) screen(main);
        ((EditText) screen.requireView().findViewById(R.id.comment_et)).setText("Great run!");
        // The long settle covers the local save and the work request being queued.
        screen.requireView().findViewById(R.id.post_comment_btn).performClick();
        host.settle(3000);
        // Saved first; the upload is CommentsUploadService's job, which WorkManager runs once online.
        assertEquals(1, app().getDbWrapper().getCommentDao().loadAll().size());
        // Polls the server until the uploaded comment is counted, since the upload runs in the
        // background.
        host.waitUntil(() -> app().getNetworkGateway().getPostsApi().getPostDetails(team.getId(), post.getPostId()).blockingGet().getCommentCount() == 1);
        // A user claps at most ten times.
        for (int i = 0; i < 11; i++) screen.requireView().findViewById(R.id.claps).performClick();
        // Eleven taps go over the limit of ten, so the latest toast must be the ten-claps message.
        assertEquals(main.getString(R.string.only_10_claps), ShadowToast.getTextOfLatestToast());
        // The long settle lets the claps reach the server before its counts are read.
        host.settle(5000);

        PostSchema stored = app().getNetworkGateway().getPostsApi().getPostDetails(team.getId(), post.getPostId()).blockingGet();
        assertEquals(1, stored.getCommentCount());
        assertEquals("Great run!", stored.getComments().get(0).getCommentText());
        // Only ten of the eleven taps are counted on the server.
        assertEquals(10, stored.getReactionCount());
        assertTrue(shows(screen.requireView(), "Great run!"));

        // Tapping the clap count opens the list of who clapped, where the total of 10 is shown.
        screen.requireView().findViewById(R.id.post_clap_count).performClick();
        host.settle(2000);
        assertTrue(screen(main) instanceof ClapDetailFragment);
        assertTrue(shows(screen(main).requireView(), "10"));
        // Screenshots go under target so they sit with the build output for a look after the run.
        host.screenshot(new File("target/teams-claps.png"));
    }

    /**
     * Twelve matching teams need two pages: binding the tenth row, index 9, loads the two
     * remaining teams under the first ten.
     */
    @Test
    public void aSearchsSecondPageIsAppendedBelowTheFirst() throws Exception {
        signIn("lakeside-captain");
        for (int i = 1; i <= 12; i++) createTeam("Lakeside " + i);
        AppLauncher.Host host = AppLauncher.Host.launch();
        MainActivity main = host.waitFor(MainActivity.class);
        TeamSearchFragment search = searchFor(host, main, "lakeside");
        RecyclerView found = search.requireView().findViewById(R.id.search_recycler_view);
        // The adapter is set only when the first results arrive, so the test waits for it before
        // binding rows.
        host.waitUntil(() -> found.getAdapter() != null);
        // binding page 1's last row asks for page 2
        row(found, 9);
        // Settling lets the page-2 request complete and its rows be appended.
        host.settle(2000);
        assertEquals(12, found.getAdapter().getItemCount());
        // the box stays above the rows that fill the screen, for a second search
        EditText box = search.requireView().findViewById(R.id.search_view);
        // The search box must have height and end above the list, so a second query can still be
        // typed after more rows load.
        assertTrue(box.getHeight() > 0 && box.getBottom() <= found.getTop());
        type(search, "Lakeside 1");
        // "Lakeside 1" matches Lakeside 1, 10, 11 and 12, so the new search replaces the twelve
        // rows with four.
        host.waitUntil(() -> found.getAdapter().getItemCount() == 4);
        assertEquals(4, found.getAdapter().getItemCount());
    }

    /**
     * Sends the join request as the signed-in user; an error completes quietly rather than failing
     * the test at this step.
     */
    private static void askToJoin(long teamId) {
        app().getNetworkGateway().getTeamsActionApi().requestToJoin(teamId).onErrorComplete().blockingAwait();
    }

    /**
     * Describes a member as the server holds them: their approval, plus "+vice" when vice captain,
     * or "gone" when the user is no longer listed.
     */
    private static String approval(long teamId, long userId) {
        for (TeamMemberSchema m : teams().getTeamMembers(teamId).blockingGet()) {
            if (m.getUserId() == userId) return m.getApproval() + (m.isViceCaptain() ? "+vice" : "");
        }
        return "gone";
    }

    /**
     * Builds the member object the manage-screen events carry, so tests can post PROMOTE, DEMOTE
     * or KICK without finding a row's button.
     */
    private static TeamMember member(long teamId, long userId) {
        TeamMember m = new TeamMember();
        m.setTeamId(teamId);
        m.setUserId(userId);
        // as the manage screen's row holds it
        m.setCaptain(false);
        m.setViceCaptain(false);
        m.setApproval("approved");
        return m;
    }

    /**
     * Runs of 2, 6 and 4 km at 4 a km give 8, 24 and 16, so the board must list 24, 16, 8 from the
     * top.
     */
    @Test
    public void theBoardRanksMembersByTheirRunsTheCaptainPromotesAndRemovesAndAMemberLeaves() throws Exception {
        long a = signIn("member-a");
        run(2);
        long b = signIn("member-b");
        run(6);
        signIn("captain-board");
        run(4);
        TeamSchema team = createTeam("Board Team");
        signIn("member-a");
        // Each member asks to join while signed in as themselves, then the captain approves both
        // through the API.
        askToJoin(team.getId());
        signIn("member-b");
        askToJoin(team.getId());
        signIn("captain-board");
        for (long user : new long[]{a, b}) {
            app().getNetworkGateway().getTeamsActionApi().changeUserStatus(team.getId(), user, MemberStatusAction.APPROVE).blockingGet();
        }

        AppLauncher.Host host = AppLauncher.Host.launch();
        MainActivity main = host.waitFor(MainActivity.class);
        host.settle(500);
        // The board is pushed straight onto the stack for this team's id.
        main.pushFragment(MyTeamsLeaderBoardFragment.getInstance(true, team.getId()));
        host.settle(2000);
        RecyclerView board = screen(main).requireView().findViewById(R.id.recycler_view);
        // Three rows: the captain and both approved members.
        assertEquals(3, board.getAdapter().getItemCount());
        String[] amounts = new String[3];
        for (int i = 0; i < 3; i++) amounts[i] = ((TextView) row(board, i).findViewById(R.id.tv_list_item_impact)).getText().toString();
        // Amounts are shown with the rupee sign and no decimals, joined here with spaces to
        // compare in one check.
        assertEquals("\u20B924 \u20B916 \u20B98", String.join(" ", amounts));
        // free users: no PRO label; the row's card holds the row
        assertEquals(View.GONE, row(board, 0).findViewById(R.id.in_subStatus).getVisibility());
        // getChildAt reads a laid-out child, unlike row, so this checks the real card height on
        // screen.
        assertTrue(board.getChildAt(0).findViewById(R.id.user_layout).getHeight() > 0);
        host.screenshot(new File("target/teams-board.png"));

        // The deep link is sent to the already open activity, taking the app home and on to the
        // manage screen.
        main.backToHomeAndDeepLink("impact_team_manage", null, new DeepLinkNotificationData((int) team.getId(), "impact_team_manage"));
        host.settle(1500);
        assertTrue(screen(main) instanceof ManageTeamFragment);
        // a pull on the members refreshes them
        assertSame(screen(main).requireView().findViewById(R.id.swipe_refresh_layout),
                screen(main).requireView().findViewById(R.id.manage_team_recyclerview).getParent());
        // Promote then demote the same member, checking the server after each step; kick then
        // removes the other member.
        EventBus.getDefault().post(new UpdateEvent.AcceptMemberRequest(member(team.getId(), a), MemberStatusAction.PROMOTE));
        host.settle(1500);
        assertEquals("approved+vice", approval(team.getId(), a));
        EventBus.getDefault().post(new UpdateEvent.AcceptMemberRequest(member(team.getId(), a), MemberStatusAction.DEMOTE));
        host.settle(1500);
        assertEquals("approved", approval(team.getId(), a));
        EventBus.getDefault().post(new UpdateEvent.AcceptMemberRequest(member(team.getId(), b), MemberStatusAction.KICK));
        host.settle(1500);
        assertEquals("gone", approval(team.getId(), b));

        // The captain leaves: the other member becomes captain and the team leaves the captain's list.
        EventBus.getDefault().post(new UpdateEvent.ExitTeam(new com.brirovio.share.teams.model.TeamMapper().mapFromEntity(team)));
        host.settle(2000);
        // Leaving must return the user to the teams tab.
        assertEquals(MainActivity.TAB_TEAMS, main.getTabSelection());
        // The captain is in no team anymore, while member-a, the only member left after the kick,
        // has become its captain.
        assertTrue(teams().getTeamList().blockingGet().isEmpty());
        signIn("member-a");
        assertEquals(a, teams().getTeamList().blockingGet().get(0).getTeamCaptainId());
    }

    /** Tab 1 of the main screen. */
    private static void openTeamsTab(AppLauncher.Host host, MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.bottom_tabs)).getChildAt(0).performClick();
        // The settle lets the team list load from the server before tests read it.
        host.settle(2000);
    }

    /** Taps the option with that text in the sheet on top (OptionsBottomMenuDialog). */
    private static void choose(AppLauncher.Host host, String option) {
        // The sheet on top is the latest dialog the shadow recorded, so this must be called right
        // after the sheet opens.
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The option text doubles as the failure message, naming the option that could not be
        // clicked.
        assertTrue(option, click(sheet.getWindow().getDecorView(), option));
        host.settle(1500);
    }

    /**
     * Like shows, but clicks the first matching TextView whose performClick reports a click
     * listener; a match without one lets the search go on.
     */
    private static boolean click(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root.performClick();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Only the signed-in user's two teams are listed, not the other user's team, and a team card
     * opens that team's feed with the user's run.
     */
    @Test
    public void tabOneListsTheUsersTeamsAndATeamOpensOnItsFeedWithTheMembersRuns() throws Exception {
        signIn("someone-else");
        createTeam("Not Mine");
        signIn("lister");
        run(5);
        createTeam("Lake Runners");
        createTeam("Hill Walkers");

        AppLauncher.Host host = AppLauncher.Host.launch();
        MainActivity main = host.waitFor(MainActivity.class);
        host.settle(500);
        openTeamsTab(host, main);
        // The teams tab shows the team list screen.
        assertTrue(screen(main) instanceof TeamListFragment);
        RecyclerView list = screen(main).requireView().findViewById(R.id.team_recyclerview);
        // the user's two teams, then the create/join card
        assertEquals(3, list.getAdapter().getItemCount());
        StringBuilder names = new StringBuilder();
        // Reads the first two rows' names; the order is not assumed, so each is checked with
        // contains.
        for (int i = 0; i < 2; i++) names.append(((TextView) row(list, i).findViewById(R.id.team_name_tv)).getText()).append(';');
        assertTrue(names.toString(), names.toString().contains("Lake Runners;") && names.toString().contains("Hill Walkers;"));
        // With teams listed, the separate create-team button is hidden and the card at the end
        // offers create and join.
        assertTrue(!screen(main).requireView().findViewById(R.id.create_team_button_layout).isShown());
        host.screenshot(new File("target/teams-list.png"));

        // Picks the Lake Runners row whichever position it has.
        View lake = row(list, names.toString().startsWith("Lake") ? 0 : 1);
        lake.findViewById(R.id.card_layout).performClick();
        host.settle(3000);
        TeamHomeFragment feed = (TeamHomeFragment) screen(main);
        RecyclerView posts = feed.requireView().findViewById(R.id.posts_recycler_view);
        // The feed sits in a swipe refresh layout, so a pull reloads it.
        assertSame(feed.requireView().findViewById(R.id.team_home_swipe_to_refresh), posts.getParent());
        // the team's header, then the run as a workout post
        assertTrue(posts.getAdapter().getItemCount() >= 2);
        // Row 0 is the team's header, which shows its name; the run follows as a post.
        assertTrue(shows(row(posts, 0), "Lake Runners"));
        assertEquals("Lake Runners", ((TextView) main.findViewById(R.id.toolbar_main_title)).getText().toString());
        host.screenshot(new File("target/teams-feed.png"));

        // Scrolling brings row 1 into the layout, so its real view can be measured and clicked.
        posts.scrollToPosition(1);
        host.settle(500);
        View card = posts.getLayoutManager().findViewByPosition(1).findViewById(R.id.main_card);
        assertTrue(card.getHeight() > 0);
        card.performClick();
        host.settle(2000);
        assertTrue(screen(main) instanceof PostFragment);
        // The post screen's comment box must be visible.
        assertTrue(screen(main).requireView().findViewById(R.id.comment_et).getHeight() > 0);
    }

    @Test
    public void theCaptainRenamesTheTeamFromTheFeedsMenu() throws Exception {
        signIn("renamer");
        TeamSchema team = createTeam("Old Name");
        AppLauncher.Host host = AppLauncher.Host.launch();
        MainActivity main = openDeepLink(host, "impact_team", new DeepLinkNotificationData((int) team.getId(), "impact_team"));
        assertTrue(screen(main) instanceof TeamHomeFragment);
        // The menu item click goes through the Robolectric shadow of the activity.
        shadowOf(main).clickMenuItem(R.id.team_home_menu);
        choose(host, main.getString(R.string.edit_team));
        TeamEditFormFragment form = (TeamEditFormFragment) screen(main);
        assertEquals("Old Name", ((EditText) form.requireView().findViewById(R.id.team_name)).getText().toString());

        ((EditText) form.requireView().findViewById(R.id.team_name)).setText("New Name");
        form.requireView().findViewById(R.id.submit).performClick();
        host.settle(3000);
        // Index 0 is the renamer's only team.
        assertEquals("New Name", teams().getTeamList().blockingGet().get(0).getTeamName());
        assertTrue(screen(main) instanceof TeamHomeFragment);
    }

    /**
     * The percent sign must survive into the name and into the logo's storage key.
     */
    @Test
    public void theCaptainSavesANameWithAPercentSignAndANewCameraPicture() throws Exception {
        long user = signIn("percent-captain");
        TeamSchema team = createTeam("Old Name");
        AppLauncher.Host host = AppLauncher.Host.launch();
        MainActivity main = openDeepLink(host, "impact_team", new DeepLinkNotificationData((int) team.getId(), "impact_team"));
        // The test camera must be installed before the form asks for a picture.
        com.brirovio.share.TestCamera.install(main);
        shadowOf(main).clickMenuItem(R.id.team_home_menu);
        choose(host, main.getString(R.string.edit_team));
        TeamEditFormFragment form = (TeamEditFormFragment) screen(main);
        ((EditText) form.requireView().findViewById(R.id.team_name)).setText("50% off");

        addCameraPicture(host, main, form);

        form.requireView().findViewById(R.id.submit).performClick();
        host.settle(3000);
        // The exact class is checked, so the save must return to the feed itself.
        assertEquals(TeamHomeFragment.class, screen(main).getClass());
        TeamSchema saved = teams().getTeamList().blockingGet().get(0);
        assertEquals("50% off", saved.getTeamName());
        // The key is the logo URL with the bucket prefix and any query string after "?" removed.
        String key = saved.getTeamLogo().substring(com.brirovio.share.core.config.Urls.getImpactProfileS3BucketUrl().length()).split("\\?")[0];
        // "50% off" becomes "50%25_off_" in the key: the percent sign is URL-encoded as %25 and
        // the space turned into an underscore, followed by the user id.
        assertTrue(key, key.startsWith("uploads/teams/50%25_off_" + user + "_"));
        // the logo names the picture that reached the bucket
        assertTrue(new File(new File(app().getFilesDir(), "s3"), java.net.URLDecoder.decode(key, "utf-8")).isFile());
    }

    /**
     * The create form refuses a too-short name and shows an error, and a valid name and cropped
     * picture create a team that opens on its feed and heads the list.
     */
    @Test
    public void aTeamCreatedWithACameraPictureOpensItsFeedAndJoinsTheList() throws Exception {
        long user = signIn("creator");
        AppLauncher.Host host = AppLauncher.Host.launch();
        MainActivity main = host.waitFor(MainActivity.class);
        host.settle(500);
        com.brirovio.share.TestCamera.install(main);
        openTeamsTab(host, main);
        // The create card on the teams tab opens the form.
        screen(main).requireView().findViewById(R.id.cv_create_team).performClick();
        host.settle(1500);
        TeamCreateFormFragment form = (TeamCreateFormFragment) screen(main);
        // the name's error only for a name refused
        View nameError = form.requireView().findViewById(R.id.error_name);
        // The error is hidden until a refused name is submitted.
        assertFalse(nameError.isShown());
        ((EditText) form.requireView().findViewById(R.id.team_name)).setText("Sk");
        form.requireView().findViewById(R.id.submit).performClick();
        // Submitting "Sk", two characters, must reveal the name error.
        assertTrue(nameError.isShown());
        ((EditText) form.requireView().findViewById(R.id.team_name)).setText("Sky Walkers");

        addCameraPicture(host, main, form);
        // The name typed before the picture must still be in the form afterwards.
        assertEquals("Sky Walkers", ((EditText) form.requireView().findViewById(R.id.team_name)).getText().toString());

        form.requireView().findViewById(R.id.submit).performClick();
        host.settle(3000);
        assertTrue(screen(main) instanceof TeamHomeFragment);
        TeamSchema created = teams().getTeamList().blockingGet().get(0);
        assertEquals("Sky Walkers", created.getTeamName());
        // No query string is stripped here, so the key is everything after the bucket URL.
        String key = created.getTeamLogo().substring(com.brirovio.share.core.config.Urls.getImpactProfileS3BucketUrl().length());
        assertTrue(key, key.startsWith("uploads/teams/Sky_Walkers_" + user + "_"));
        // the cropped picture reached the bucket: square
        android.graphics.Bitmap uploaded = android.graphics.BitmapFactory.decodeFile(new File(new File(app().getFilesDir(), "s3"), key).getPath());
        // The 400 by 300 source was cropped to a square before the upload.
        assertEquals(uploaded.getWidth(), uploaded.getHeight());

        // Back from the new team's feed returns to the team list, where the new team must be row
        // 0.
        main.onBackPressed();
        host.settle(2000);
        RecyclerView list = screen(main).requireView().findViewById(R.id.team_recyclerview);
        assertTrue(shows(row(list, 0), "Sky Walkers"));
        host.screenshot(new File("target/teams-created.png"));
    }
}
