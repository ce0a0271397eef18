package ec.com.inalambrik.localizador;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import standin.ServerStandIn;
import timber.log.Timber;

/**
 * Base of the tests that run the app under Robolectric: the server stand-in runs and the app's
 * server settings point at it before the app starts; each test starts from an empty server. The
 * app starts Koin in onCreate and every test gets a new Application, so Koin is stopped after
 * each test.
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

    @BeforeClass
    public static void startServer() throws IOException {
        Thread.setDefaultUncaughtExceptionHandler(HOST_HANDLER);
        server = ServerStandIn.start();
    }

    @After
    public void stopApp() {
        Thread.setDefaultUncaughtExceptionHandler(HOST_HANDLER);
        DefaultContextExtKt.stopKoin();
        Timber.uprootAll();
        server.reset();
    }
}
