/*
 * Drives the league, leaderboard and refer screens end to end: users are signed in on TestBackend,
 * their runs posted with run(), and MainActivity is opened at a deep-linked screen whose list rows
 * are read. run() authorises with the current session's token, so each run counts for whoever
 * signed in just before it, and the last signIn is the user the app opens as. figures() reads rows
 * through row(), which binds a fresh holder per position, so every item of a board is seen whether
 * or not it is laid out. At 4 rupees a km, k km shows as ₹4k.
 */
package com.brirovio.share.leagues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.WorkManager;

import com.brirovio.network.schema.LeagueRegistrationData;
import com.brirovio.network.schema.ReferralVerificationDetailsRequest;
import com.brirovio.share.AppLauncher;
import com.brirovio.share.R;
import com.brirovio.share.TestBackend;
import com.brirovio.share.core.MainActivity;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.leaderboard.global.GlobalLeaderBoardFragment;
import com.brirovio.share.leaderboard.impactleague.LeagueBoardFragment;
import com.brirovio.share.leaderboard.referprogram.ReferLeaderBoardFragment;
import com.brirovio.share.notification.model.DeepLinkNotificationData;
import com.brirovio.share.openLeague.OpenLeagueDetail;
import com.brirovio.share.openLeague.SecretCodeFragment;
import com.brirovio.share.openLeague.WelcomeToTeamDialog;
import com.brirovio.share.referProgram.ReferProgramFragment;
import com.brirovio.share.user.UserDetails;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Leagues, leaderboards and the refer programme from the app's start, signed in on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LeaguesTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.INSTANCE.start();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.INSTANCE.stop();
    }

    @Before
    public void freshInstall() {
        TestBackend.INSTANCE.freshInstall();
    }

    private static MainApplication app() {
        return MainApplication.getInstance();
    }

    private static UserDetails signIn(String who) {
        return TestBackend.INSTANCE.signIn(app(), who);
    }

    /** A donated run of the signed-in user on the stand-in (cause 1, Rs 4 a km), as the run upload sends it. */
    private static void run(double km) throws Exception {
        // The base URL comes from the api.base.url property and must end with a slash, since the
        // path is appended directly.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.base.url") + "api/v2/runs/").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Bearer " + app().getSession().getAccessToken());
        try (OutputStream out = c.getOutputStream()) {
            // The JSON body is built by hand: client_run_id from System.nanoTime() differs on each
            // call, steps are 1,300 a km truncated to int (8 km gives 10400), and every run lasts
            // 1800 seconds.
            out.write(("{\"client_run_id\":\"" + System.nanoTime() + "\",\"cause_id\":1,\"distance\":" + km
                    + ",\"no_of_steps\":" + (int) (km * 1300) + ",\"run_duration_epoch\":1800}").getBytes(StandardCharsets.UTF_8));
        }
        // Any status but 200 fails the test at once, before the app is launched.
        assertEquals(200, c.getResponseCode());
    }

    /** The app's start for the signed-in user, the main screen open at the screen the deep link names. */
    private static MainActivity openDeepLink(AppLauncher.Host host, String screen, DeepLinkNotificationData data) {
        MainActivity main = host.waitFor(MainActivity.class);
        // The first settle lets the start finish before navigating; the second lets the target
        // screen load.
        host.settle(500);
        // No extra bundle is passed; data carries ids such as the open league's and is null for
        // screens that need none.
        main.backToHomeAndDeepLink(screen, null, data);
        host.settle(1500);
        return main;
    }

    private static Fragment screen(MainActivity main) {
        return main.getFragNavigationController().getCurrentFrag();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View row(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is created and bound outside the list's layout and never attached to it, so
        // positions that were never laid out can still be read.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** The figures of a board's rows, in order. */
    private static String figures(Fragment board) {
        RecyclerView list = board.requireView().findViewById(R.id.recycler_view);
        StringBuilder s = new StringBuilder();
        // Texts are joined with single spaces and no leading space, as in "₹32 ₹12"; an empty
        // board gives an empty string.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            s.append(i == 0 ? "" : " ").append(((TextView) row(list, i).findViewById(R.id.tv_list_item_impact)).getText());
        }
        return s.toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int[] at(View view) {
        // Window coordinates, x then y, as used to aim the host's drags.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
    }

    @Test
    public void anOpenLeagueFromItsDeepLinkIsJoinedWithATeamAndWelcomes() throws Exception {
        signIn("walker-open");
        // The link names open league 1.
        DeepLinkNotificationData link = new DeepLinkNotificationData("impact_open_league_detail");
        link.setOpenLeagueId(1);
        AppLauncher.Host host = AppLauncher.Host.launch();
        MainActivity main = openDeepLink(host, "impact_open_league_detail", link);
        OpenLeagueDetail detail = (OpenLeagueDetail) screen(main);
        assertEquals("City Walkathon", text(detail.requireView(), R.id.open_league_title));
        RecyclerView teams = detail.requireView().findViewById(R.id.select_team_rv);
        assertEquals(2, teams.getAdapter().getItemCount());
        // the row as the list lays it out (the team's click reads its place in the list)
        teams.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.team_cv).performClick();
        host.settle(2000);

        // The welcome dialog is found in the activity's fragment manager under its class name as
        // tag.
        WelcomeToTeamDialog welcome = (WelcomeToTeamDialog) main.getSupportFragmentManager().findFragmentByTag("WelcomeToTeamDialog");
        assertEquals("North Striders", text(welcome.requireView(), R.id.team_name));
        assertTrue(text(welcome.requireView(), R.id.team_description).startsWith("Welcome to the City Walkathon!"));
        // Joining writes league 1 and team 1001 into the stored user details.
        assertEquals(1, MainApplication.getUserDetails().getLeagueId());
        assertEquals(1001, MainApplication.getUserDetails().getTeamId());
        assertTrue(screen(main) instanceof LeagueBoardFragment);
        host.screenshot(new File("target/leagues-welcome.png"));
    }

    @Test
    public void aClosedLeagueIsJoinedByItsSecretCodeAndItsBoardRanksTeamsByTheirMembersRuns() throws Exception {
        UserDetails other = signIn("cup-engineer");
        // 8 km for the engineer is ₹32; the engineer then joins by code CENG22 through the league
        // API, so that team's total is in the league before the finance user joins.
        run(8);
        app().getNetworkGateway().getLeagueApis().registerForLeague(new LeagueRegistrationData(other.getUserId(), "CENG22")).blockingGet();
        signIn("cup-finance");
        // 3 km for the finance user is ₹12, and this is the user the app opens as.
        run(3);

        AppLauncher.Host host = AppLauncher.Host.launch();
        MainActivity main = openDeepLink(host, "impact_league", null);
        SecretCodeFragment join = (SecretCodeFragment) screen(main);
        EditText code = join.requireView().findViewById(R.id.secret_code);
        RecyclerView openLeagues = join.requireView().findViewById(R.id.open_league_rv);
        assertEquals("City Walkathon", text(row(openLeagues, 0), R.id.tv_leagueName));
        // A code no team has, and a team of a league that has ended, are refused.
        code.setText("WRONG1");
        join.requireView().findViewById(R.id.submit_btn).performClick();
        host.settle(1500);
        // A refused code shows as the EditText's error.
        assertEquals("Invalid secret code", code.getError().toString());
        code.setText("SNOW31");
        join.requireView().findViewById(R.id.submit_btn).performClick();
        host.settle(1500);
        assertEquals(main.getString(R.string.league_ended), code.getError().toString());
        // A code entered in lower case joins the finance user to team 2001.
        code.setText("cfin21");
        join.requireView().findViewById(R.id.submit_btn).performClick();
        host.settle(1500);

        assertEquals(2001, MainApplication.getUserDetails().getTeamId());
        // Joining enqueues the unique work sync_league_leaderboard_data; a non-empty list of its
        // infos shows it was enqueued.
        assertFalse(WorkManager.getInstance(app()).getWorkInfosForUniqueWork("sync_league_leaderboard_data").get().isEmpty());
        // the league board sync (LeagueboardSyncService), which WorkManager runs as the phone is online
        host.waitUntil(() -> screen(main) instanceof LeagueBoardFragment && "\u20B932 \u20B912".equals(figures(screen(main))));
        Fragment board = screen(main);
        assertTrue(board instanceof LeagueBoardFragment);
        assertEquals("\u20B932 \u20B912", figures(board));
        host.screenshot(new File("target/leagues-board.png"));

        // A team's row opens its members' board.
        row(board.requireView().findViewById(R.id.recycler_view), 0).findViewById(R.id.user_layout).performClick();
        host.settle(1500);
        // The members' board is a new fragment; row 0 was the ₹32 team, whose only runner is the
        // engineer, so it shows just ₹32.
        assertTrue(screen(main) != board);
        assertEquals("\u20B932", figures(screen(main)));
    }

    @Test
    public void theGlobalBoardRanksUsersByWhatTheyRaised() throws Exception {
        // Three users run 10, 20 and 15 km, which is ₹40, ₹80 and ₹60; global-c signs in last and
        // is the user the app opens as.
        signIn("global-a");
        run(10);
        signIn("global-b");
        run(20);
        signIn("global-c");
        run(15);

        AppLauncher.Host host = AppLauncher.Host.launch();
        MainActivity main = openDeepLink(host, "leaderboard", null);
        Fragment board = screen(main);
        assertTrue(board instanceof GlobalLeaderBoardFragment);
        // startsWith leaves room for further rows below the top three.
        assertTrue(figures(board).startsWith("\u20B980 \u20B960 \u20B940"));
        // The user's own row is pinned under the list.
        RecyclerView list = board.requireView().findViewById(R.id.recycler_view);
        // The list sits in the SwipeRefreshLayout cast below; the pinned row is the view right
        // after that layout in their common parent.
        ViewGroup column = (ViewGroup) list.getParent().getParent();
        View mine = column.getChildAt(column.indexOfChild((View) list.getParent()) + 1);
        assertEquals(R.id.container_list_item, mine.getId());
        assertEquals(View.VISIBLE, mine.getVisibility());
        // ₹60 is global-c's 15 km.
        assertEquals("\u20B960", text(mine, R.id.tv_list_item_impact));
        host.screenshot(new File("target/leagues-global.png"));

        // After a run, a pull on the rows brings the board anew (the spinner's animation, which Robolectric does not
        // draw, is ended here).
        run(8);
        // A drag from 10 px below the list's top to 800 px below it pulls the rows down, which
        // starts the refresh.
        host.drag(at(list)[0] + list.getWidth() / 2f, at(list)[1] + 10, at(list)[1] + 800);
        SwipeRefreshLayout pulled = (SwipeRefreshLayout) list.getParent();
        assertTrue(pulled.isRefreshing());
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(pulled, "mCircleView"), "onAnimationEnd");
        // global-c's 15 + 8 = 23 km is ₹92, now the top row; the trailing space matches "₹92" only
        // as a whole figure.
        host.waitUntil(() -> figures(board).startsWith("\u20B992 "));
        assertTrue(figures(board).startsWith("\u20B992 \u20B980 \u20B940"));
    }

    /**
     * A 360×720 dp screen at xhdpi leaves space under the referral board's single row for the tap
     * at the end.
     */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void aFriendWhoJoinsWithTheCodeShowsInTheInviteesAndOnTheBoardAndTheInviteIsShared() throws Exception {
        UserDetails referrer = signIn("referrer");
        signIn("referred-friend");
        // The friend verifies the referrer's code through the referral API and then runs 5 km;
        // signing in as the referrer again makes the app open as the referrer.
        app().getNetworkGateway().getReferralApis()
                .verifyReferrerCode(new ReferralVerificationDetailsRequest(referrer.getMyReferCode(), 0)).blockingGet();
        run(5);
        signIn("referrer");

        AppLauncher.Host host = AppLauncher.Host.launch();
        MainActivity main = openDeepLink(host, "impact_smc_profile", null);
        ReferProgramFragment refer = (ReferProgramFragment) screen(main);
        RecyclerView invitees = refer.requireView().findViewById(R.id.rv_friends_you_invited);
        assertEquals(1, invitees.getAdapter().getItemCount());
        assertEquals("2", text(row(invitees, 0), R.id.tv_meal_share_count));

        refer.requireView().findViewById(R.id.btn_share_more_meals).performClick();
        // The share button starts a chooser for a result; the ACTION_SEND it wraps is in
        // EXTRA_INTENT, and its text must contain the referrer's code.
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains(referrer.getMyReferCode()));
        host.screenshot(new File("target/leagues-invitees.png"));

        refer.requireView().findViewById(R.id.smc_leaderboard).performClick();
        host.settle(1500);
        assertTrue(screen(main) instanceof ReferLeaderBoardFragment);
        assertEquals("2 meals", figures(screen(main)));
        // a tap on the board below its row (a phone's screen leaves room there)
        RecyclerView list = screen(main).requireView().findViewById(R.id.recycler_view);
        // The y is 10 px under the bottom of the first row, still inside the list; a drag with
        // equal start and end is a tap there, and the board must not change.
        int below = at(list)[1] + list.getChildAt(0).getBottom() + 10;
        host.drag(at(list)[0] + list.getWidth() / 2f, below, below);
        host.settle(500);
        assertEquals("2 meals", figures(screen(main)));
    }
}
