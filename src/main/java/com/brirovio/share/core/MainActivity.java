package com.brirovio.share.core;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brirovio.share.R;
import com.brirovio.share.advertisement.AdAgency;
import com.brirovio.share.advertisement.factory.AgencyFactory;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.base.BaseActivity;
import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.core.base.PermissionCallback;
import com.brirovio.share.core.main_activity.AdAgencyProvider;
import com.brirovio.share.core.schedulers.DefaultScheduler;
import com.brirovio.share.databinding.TabItemBottomBinding;
import com.brirovio.share.databinding.ToolbarMainBinding;
import com.brirovio.share.paymentgateways.IPGService;
import com.brirovio.share.paymentgateways.PGFactory;
import com.brirovio.share.paymentgateways.PGListener;
import com.brirovio.share.paymentgateways.PGProvider;
import com.brirovio.share.utils.UtilsKt;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.inmobi.sdk.InMobiSdk;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

/**
 * The main screen: a toolbar, the frame where screens are pushed, and the bottom tabs, numbered as the
 * screens switch to them (1 teams, 2 home, 4 more). It opens on home.
 */
public class MainActivity extends BaseActivity implements BaseFragment.FragmentNavigation,
        AdAgencyProvider, PaymentResultWithDataListener {

    public static final int TAB_TEAMS = 1;
    public static final int TAB_HOME = 2;
    public static final int TAB_MORE = 4;

    private final SparseArray<TabItemBottomBinding> tabs = new SparseArray<>();
    private final SparseArray<PermissionCallback> permissionCallbacks = new SparseArray<>();
    private ToolbarMainBinding toolbarBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbarBinding = ToolbarMainBinding.bind(findViewById(R.id.toolbar_main));
        ViewGroup tabBar = findViewById(R.id.bottom_tabs);
        addTab(tabBar, TAB_TEAMS, R.string.nav_teams, R.drawable.ic_tab_teams);
        addTab(tabBar, TAB_HOME, R.string.nav_home, R.drawable.ic_tab_home);
        addTab(tabBar, TAB_MORE, R.string.nav_more, R.drawable.ic_tab_more);
        updateTabSelection(TAB_HOME);
    }

    private void addTab(ViewGroup tabBar, int index, int label, int icon) {
        TabItemBottomBinding tab = TabItemBottomBinding.inflate(getLayoutInflater(), tabBar, true);
        tab.tabText.setText(label);
        tab.tabIcon.setImageResource(icon);
        tab.getRoot().setOnClickListener(v -> updateTabSelection(index));
        tabs.put(index, tab);
    }

    /**
     * Shows the tab: marks it selected, drops the screens pushed on top and names the tab in the toolbar.
     */
    public void updateTabSelection(int index) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.valueAt(i).getRoot().setSelected(tabs.keyAt(i) == index);
        }
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        updateToolBar(tabs.get(index).tabText.getText().toString(), false, Gravity.START, ToolbarStyle.WHITE_BG);
    }

    @Override
    public void pushFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(getFrameLayoutId(), fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public String getName() {
        return "MainActivity";
    }

    @Override
    public void requestPermission(int requestCode, PermissionCallback permissionsCallback) {
        permissionCallbacks.put(requestCode, permissionsCallback);
    }

    @Override
    public void unregisterForPermissionRequest(int requestCode) {
        permissionCallbacks.remove(requestCode);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void updateToolBar(String title, boolean showAsUpEnable, int titleGravity, ToolbarStyle toolbarStyle) {
        toolbarBinding.toolbarMainTitle.setText(title);
        toolbarBinding.toolbarMainTitle.setGravity(titleGravity);
        toolbarBinding.toolbarMainTitle.setTextColor(ContextCompat.getColor(this, toolbarStyle.getTextColor()));
        toolbarBinding.toolbarMain.setBackgroundColor(ContextCompat.getColor(this, toolbarStyle.getBgColor()));
        if (showAsUpEnable) {
            toolbarBinding.toolbarMain.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            toolbarBinding.toolbarMain.getNavigationIcon().setTint(ContextCompat.getColor(this, toolbarStyle.getBackColor()));
            toolbarBinding.toolbarMain.setNavigationOnClickListener(v -> onBackPressed());
        } else {
            toolbarBinding.toolbarMain.setNavigationIcon(null);
        }
    }

    @Override
    public void showToolbar() {
        toolbarBinding.toolbarMain.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideToolbar() {
        toolbarBinding.toolbarMain.setVisibility(View.GONE);
    }

    @Override
    public int getFrameLayoutId() {
        return R.id.main_container;
    }

    // ---- ads: the ad agency of the screens' ads, and payments from the web pages (Razorpay) ----

    private AdAgency adAgency;
    private IPGService pgService;

    /** Built on first use from the remote config's cards and the ad screens, for the user's league. */
    @Override
    public AdAgency getAdAgency() {
        if (adAgency == null) {
            refreshAdAgency();
        }
        return adAgency;
    }

    @Override
    public boolean isInMobiInitialised() {
        return InMobiSdk.isSDKInitialized();
    }

    @Override
    public void refreshAdAgency() {
        if (adAgency != null) {
            adAgency.shutdown();
        }
        adAgency = AgencyFactory.INSTANCE.getAdAgency(FirebaseRemoteConfig.getInstance(),
                MainApplication.getUserDetails().getLeagueId(), new DefaultScheduler(), GoogleAnalyticsEvent.getInstance(),
                AgencyFactory.INSTANCE.getALL_SCREENS(), UtilsKt.isAdsAllowed());
    }

    /** Opens the gateway's checkout with the page's key and options; its result goes to pgListener. */
    public void initPGAndStartPayment(String apiKey, String configJson, PGListener pgListener) {
        pgService = new PGFactory().create(PGProvider.RAZORPAY);
        pgService.initPG(this);
        pgService.paymentListener(pgListener);
        pgService.startPayment(this, apiKey, configJson);
    }

    /** Forgets what the gateway keeps of the user (saved cards, contact). */
    public void clearPgData() {
        new PGFactory().create(PGProvider.RAZORPAY).clearPGUserData(this);
    }

    @Override
    public void onPaymentSuccess(String paymentId, PaymentData paymentData) {
        if (pgService != null && pgService.getPgListener() != null) {
            pgService.getPgListener().onSuccess(paymentId, String.valueOf(paymentData.getData()));
        }
    }

    @Override
    public void onPaymentError(int errorCode, String error, PaymentData paymentData) {
        if (pgService != null && pgService.getPgListener() != null) {
            pgService.getPgListener().onError(errorCode, error, String.valueOf(paymentData.getData()));
        }
    }
}
