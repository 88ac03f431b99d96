package com.brirovio.share;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brirovio.share.core.MainActivity;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.splashscreen.SplashScreenActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import server.BackendServer;

/**
 * Starts the app as a phone would (README, Run): the backend stand-in, then SplashScreenActivity in
 * Robolectric. It does the host's part only: it starts the activities that the app starts, hands results
 * back to the ones that asked for them, and, once nothing moves, prints the screen reached and saves it
 * as target/screen.png. It clicks nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws IOException {
        server = BackendServer.start(Integer.getInteger("server.port", 0));
        System.setProperty("api.base.url", server.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("api.base.url");
        server.stop();
    }

    @Test
    public void launch() throws IOException {
        // -Dlauncher.user=<name>: the app starts for a user of the stand-in who signed in before
        String user = System.getProperty("launcher.user");
        if (user != null) {
            TestBackend.INSTANCE.signIn((MainApplication) RuntimeEnvironment.getApplication(), user);
        }
        Host host = Host.launch();
        host.settle(3000);
        Activity screen = host.screen();
        Dialog dialog = ShadowDialog.getLatestDialog();
        File png = host.screenshot(new File("target/screen.png"));
        System.out.println("Screen reached: " + screen.getClass().getName()
                + (dialog != null && dialog.isShowing() ? ", with a dialog" : "") + "; screenshot: " + png);
        if (screen instanceof MainActivity) {
            // each tab's screen, as the user opens it from the tab bar
            ViewGroup tabs = screen.findViewById(R.id.bottom_tabs);
            for (int i = 0; i < tabs.getChildCount(); i++) {
                tabs.getChildAt(i).performClick();
                host.settle(1500);
                File tab = host.screenshot(new File("target/tab-" + (i + 1) + ".png"));
                System.out.println("Tab " + (i + 1) + ": " + ((MainActivity) screen).getFragNavigationController()
                        .getCurrentFrag().getClass().getName() + "; screenshot: " + tab);
            }
        }
    }

    /**
     * The activities the app has started, oldest first, and what each one needs to hand its result back.
     */
    public static final class Host {
        private static final long MAX_MILLIS = 30_000;

        private final List<Frame> frames = new ArrayList<>();
        /** The app's services that are up, by class, as Android keeps one instance of each. */
        private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();

        private record Frame(ActivityController<? extends Activity> controller, IntentForResult started, Frame caller) {
        }

        public static Host launch() {
            // Frames come as time passes, every 16 ms as on a display, so a splash that holds back its first frame
            // waits for the next one instead of asking again at once.
            ShadowChoreographer.setPaused(true);
            ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
            installProviders();
            // A phone has an id (ANDROID_ID), which Robolectric leaves empty.
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                    "4e1f0c2a9b7d3e65");
            // A phone online: its network is validated (WorkManager's network constraint asks for it), Robolectric's not.
            ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
            shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
            Host host = new Host();
            host.frames.add(new Frame(Robolectric.buildActivity(SplashScreenActivity.class).setup(), null, null));
            return host;
        }

        /** The activity on top, the one the user sees. */
        public Activity screen() {
            return frames.get(frames.size() - 1).controller.get();
        }

        /** The top screen's controller, to take it through what Android does to it: leaving and returning. */
        public ActivityController<? extends Activity> controller() {
            return frames.get(frames.size() - 1).controller;
        }

        /** The activity on top is made again with its saved state, as on a rotation; returns the new one. */
        public Activity recreate() {
            ActivityController<? extends Activity> top = frames.get(frames.size() - 1).controller;
            try {
                top.recreate();
            } catch (NullPointerException noWindowYet) {
                if (!"windowFocusChanged".equals(noWindowYet.getStackTrace()[1].getMethodName())) {
                    throw noWindowYet;
                }
                // Robolectric gives the new window the focus without waiting for the frame that attaches it when
                // a frame was already scheduled (an animation runs): the frame comes, then the focus
                shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
                top.windowFocusChanged(true).topActivityResumed(true);
            }
            return top.get();
        }

        /** What Android does when it starts the app's process and Robolectric leaves out: the manifest's providers. */
        private static void installProviders() {
            try {
                PackageInfo app = RuntimeEnvironment.getApplication().getPackageManager()
                        .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
                for (ProviderInfo provider : app.providers) {
                    Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
                }
            } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        /** Runs the app until quietMillis pass with no activity started or finished. */
        public void settle(long quietMillis) {
            long quietSince = System.currentTimeMillis();
            long end = quietSince + MAX_MILLIS;
            while (System.currentTimeMillis() - quietSince < quietMillis && System.currentTimeMillis() < end) {
                if (step()) {
                    quietSince = System.currentTimeMillis();
                }
            }
        }

        /** Runs the app until the condition holds, as a user waits for what they expect to see. */
        public void waitUntil(java.util.function.BooleanSupplier condition) {
            long end = System.currentTimeMillis() + MAX_MILLIS;
            while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
                step();
            }
        }

        /**
         * A finger put on the top screen at (x, fromY) in its window, moved down to toY and lifted: a tap where the
         * two are one.
         */
        public void drag(float x, float fromY, float toY) {
            long now = SystemClock.uptimeMillis();
            View window = screen().getWindow().getDecorView();
            window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, fromY, 0));
            for (int i = 1; i <= 10; i++) {
                window.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * i, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10f, 0));
            }
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, x, toY, 0));
        }

        /** Runs the app until an activity of that class is on top; then returns it. */
        @SuppressWarnings("unchecked")
        public <T extends Activity> T waitFor(Class<T> screen) {
            long end = System.currentTimeMillis() + MAX_MILLIS;
            while (!screen.isInstance(screen()) && System.currentTimeMillis() < end) {
                step();
            }
            if (!screen.isInstance(screen())) {
                throw new AssertionError("Expected " + screen.getSimpleName() + ", still on " + screen().getClass().getSimpleName());
            }
            return (T) screen();
        }

        /** One turn: the main thread's due work, then the activities started or finished by it. */
        private boolean step() {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            boolean moved = runServices();
            IntentForResult started;
            while ((started = shadowOf(screen()).getNextStartedActivityForResult()) != null) {
                frames.add(new Frame(Robolectric.buildActivity(activityClass(started.intent), new Intent(started.intent)).setup(),
                        started, frames.get(frames.size() - 1)));
                moved = true;
            }
            for (int i = frames.size() - 1; i >= 0 && frames.size() > 1; i--) {
                Frame frame = frames.get(i);
                if (frame.controller.get().isFinishing()) {
                    frames.remove(i);
                    Activity caller = frame.caller == null ? null : frame.caller.controller.get();
                    if (frame.started != null && frame.started.requestCode >= 0 && caller != null && !caller.isFinishing()) {
                        int resultCode = shadowOf(frame.controller.get()).getResultCode();
                        Intent result = shadowOf(frame.controller.get()).getResultIntent();
                        try {
                            shadowOf(caller).receiveResult(frame.started.intent, resultCode, result);
                        } catch (NullPointerException notRecorded) {
                            // the caller's record of the start was already taken: hand the result on by its code
                            shadowOf(caller).callOnActivityResult(frame.started.requestCode, resultCode, result);
                        }
                    }
                    frame.controller.pause().stop().destroy();
                    moved = true;
                }
            }
            return moved;
        }

        /**
         * The services the app started: the first start creates one, every start hands it its intent, and
         * connections already bound to it are connected after its first start command, as Android orders
         * them. Binding alone creates none (flags 0).
         * A service that stopped itself is destroyed.
         */
        private boolean runServices() {
            ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
            boolean moved = false;
            Intent intent;
            while ((intent = app.getNextStartedService()) != null) {
                if (intent.getComponent() == null) {
                    continue; // a library's implicit service intent: the host runs only the app's own services
                }
                Class<? extends Service> type = serviceClass(intent);
                ServiceController<? extends Service> controller = services.get(type);
                if (controller == null && intent.getAction() == null) {
                    continue;
                }
                boolean created = controller == null;
                if (created) {
                    controller = Robolectric.buildService(type, intent).create();
                    services.put(type, controller);
                }
                if (intent.getAction() != null) {
                    controller.withIntent(intent).startCommand(0, 1);
                }
                if (created) {
                    IBinder binder = controller.get().onBind(intent);
                    app.setComponentNameAndServiceForBindService(intent.getComponent(), binder);
                    for (ServiceConnection connection : app.getBoundServiceConnections()) {
                        connection.onServiceConnected(intent.getComponent(), binder);
                    }
                }
                moved = true;
            }
            for (Iterator<ServiceController<? extends Service>> it = services.values().iterator(); it.hasNext(); ) {
                ServiceController<? extends Service> controller = it.next();
                if (shadowOf(controller.get()).isStoppedBySelf()) {
                    controller.destroy();
                    app.setComponentNameAndServiceForBindService(null, null);
                    it.remove();
                    moved = true;
                }
            }
            return moved;
        }

        private static Class<? extends Service> serviceClass(Intent intent) {
            try {
                return Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        private static Class<? extends Activity> activityClass(Intent intent) {
            String name;
            if (intent.getComponent() != null) {
                name = intent.getComponent().getClassName();
            } else {
                ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
                name = info.activityInfo.name;
            }
            try {
                return Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        /** Draws the screen's window into a PNG. */
        public File screenshot(File file) throws IOException {
            View window = screen().getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            file.getAbsoluteFile().getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getAbsoluteFile();
        }
    }
}
