package ec.com.inalambrik.localizador;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import ec.com.inalambrik.localizador.kotlin.android.services.AnchorService;
import ec.com.inalambrik.localizador.kotlin.services.StarterService;
import ec.com.inalambrik.localizador.kotlin.services.events.EventCollector;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ServerStandIn;
import timber.log.Timber;

/**
 * Base of the tests that run the app under Robolectric, which gives each test a new Application
 * in one process. The server stand-in runs and the app's server settings point at it before the
 * app starts; each test starts from an empty server. What a process has once (the started flags
 * of the services, the global EventBus, Koin, Timber's trees, the stand-ins' statics) is reset
 * around each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static ServerStandIn server;

    /**
     * The host's handler for uncaught exceptions, which the app's own handler passes them on to
     * (without one, the app ends the process).
     */
    private static final Thread.UncaughtExceptionHandler HOST_HANDLER =
            (thread, e) -> e.printStackTrace();

    protected final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws IOException {
        Thread.setDefaultUncaughtExceptionHandler(HOST_HANDLER);
        server = ServerStandIn.start();
    }

    /**
     * On a device androidx.startup's provider starts WorkManager as the process starts; Robolectric
     * creates providers only when first used, so WorkManager's test driver takes its place.
     */
    @Before
    public void startProcess() throws ReflectiveOperationException {
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        clearFlag(StarterService.class, "isInitialized");
        clearFlag(AnchorService.class, "isRunning");
    }

    @After
    public void stopProcess() throws ReflectiveOperationException, InterruptedException {
        // The test's event collector would go on collecting the global EventBus in later tests; the
        // event it is handling is let finish (for up to two seconds), so that it acts in this test.
        Field scope = EventCollector.class.getDeclaredField("scope");
        scope.setAccessible(true);
        CoroutineScope collector = (CoroutineScope) scope.get(KoinJavaComponent.get(EventCollector.class));
        CoroutineScopeKt.cancel(collector, null);
        for (long deadline = System.currentTimeMillis() + 2_000;
             !JobKt.getJob(collector.getCoroutineContext()).isCompleted() && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        DefaultContextExtKt.stopKoin();
        Timber.uprootAll();
        Thread.setDefaultUncaughtExceptionHandler(HOST_HANDLER);
        GoogleApiAvailability.setAvailability(ConnectionResult.SUCCESS);
        server.reset();
    }

    private static void clearFlag(Class<?> owner, String name) throws ReflectiveOperationException {
        Field flag = owner.getDeclaredField(name);
        flag.setAccessible(true);
        flag.setBoolean(null, false);
    }

    /** Whether the app asked to start the anchor service (the started services seen are consumed). */
    protected boolean anchorServiceStarted() {
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (AnchorService.class.getName().equals(started.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the main looper's due work, letting a frame pass each time, until the condition holds;
     * fails after 15 seconds.
     */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("Timed out waiting until " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
