package com.bm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.app.service.CommunicationService;
import com.app.service.UpdateService;
import com.bm.data.LocalDataManager;
import com.bm.data.providers.BaseTableProvider;
import com.bm.net.RemoteDataManager;
import com.bm.ui.util.player.PlayerSelector;
import com.bm.ui.util.player.impl.DefaultAudioPlayer;
import com.bm.ui.util.player.impl.SpeexAudioPlayer;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * The host's part that a device does on its own: the stand-in server, service binding, waiting for
 * background work, and following the screen an activity starts.
 */
public final class AppHost {

    private AppHost() {
    }

    /** Mounts the SD card, starts the server stand-in at its seed data, lets bindService reach the services. */
    public static StubServer start() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Android 15 checks each started activity for an SDK sandbox through a system context that
        // Robolectric leaves null (tab pages of an ActivityGroup crash): a device without that check.
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
        StubServer server = StubServer.start();
        server.reset();
        Application app = RuntimeEnvironment.getApplication();
        bind(app, CommunicationService.class);
        bind(app, UpdateService.class);
        return server;
    }

    /**
     * Forgets what the app keeps statically from the first Application of the process (context,
     * preferences, database helper, the players' scan and audio manager), so that the next
     * Application (Robolectric makes one per test) starts as on a fresh device, with a clean local
     * store. AppTestRunner calls it before each test's Application is made.
     */
    public static void resetAppStatics() throws ReflectiveOperationException {
        clear(LocalDataManager.class, "context", "shared");
        clear(RemoteDataManager.class, "context", "preferences");
        clear(BaseTableProvider.class, "dbHelper");
        clear(PlayerSelector.class, "inited", "players");
        clear(DefaultAudioPlayer.class, "inited", "audioManager");
        clear(SpeexAudioPlayer.class, "audioManager");
        // Screens of earlier tests stay subscribed to the default bus: each test gets a new one.
        clear(de.greenrobot.event.EventBus.class, "defaultInstance");
        // Offline tasks keep the first test's helpers, and a run a test left keeps the next from starting.
        Class<?> manager = Class.forName("com.bm.offline.OfflineTaskManager");
        clear(manager, "pendingTasks");
        clear(com.bm.offline.OfflineTaskService.class, "tasks");
        Field instance = manager.getDeclaredField("instance");
        instance.setAccessible(true);
        Field running = manager.getDeclaredField("running");
        running.setAccessible(true);
        running.setBoolean(instance.get(null), false);
    }

    private static void clear(Class<?> owner, String... fields) throws ReflectiveOperationException {
        for (String name : fields) {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            if (field.getType() == boolean.class) {
                field.setBoolean(null, false);
            } else if (Collection.class.isAssignableFrom(field.getType())) {
                ((Collection<?>) field.get(null)).clear();
            } else if (field.getType() == Map.class) {
                ((Map<?, ?>) field.get(null)).clear();
            } else {
                field.set(null, null);
            }
        }
    }

    private static void bind(Application app, Class<? extends android.app.Service> service) {
        Intent intent = new Intent(app, service);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, service),
                Robolectric.buildService(service, intent).create().get().onBind(intent));
    }

    /** Runs the main looper, letting background threads work, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the next screen the app starts and checks its class. */
    public static Intent next(Class<?> expected) {
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the next screen and opens it as the system would. */
    public static <T extends Activity> T open(Class<T> expected) {
        return Robolectric.buildActivity(expected, next(expected)).setup().get();
    }

    public static void type(Activity activity, int fieldId, String text) {
        type(activity.getWindow().getDecorView(), fieldId, text);
    }

    public static void type(View parent, int fieldId, String text) {
        View field = parent.findViewById(fieldId);
        EditText edit = field instanceof EditText ? (EditText) field : (EditText) field.findViewById(R.id.bm__editText);
        edit.setText(text);
    }

    public static void click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        ShadowLooper.idleMainLooper();
    }
}
