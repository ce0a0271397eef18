/*
 * Sets up process-wide services when the application starts and keeps the running service
 * reachable from anywhere. onCreate stores the singleton, configures Crashlytics and starts Koin.
 * It then resolves the Koin-injected file logging tree for Timber and installs a crash handler
 * that logs through it, so Koin must start before either lazy field is read. Finally it compares
 * the stored installed version with BuildConfig.VERSION_NAME; on a mismatch it records the new
 * version and, if the stored database name changed, flags a site resync.
 */
package ec.com.inalambrik.localizador;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ec.com.inalambrik.localizador.kotlin.KoinModuleKt;
import ec.com.inalambrik.localizador.kotlin.services.FileLoggingTree;
import ec.com.inalambrik.localizador.kotlin.services.datastore.AppDataStoreManager;
import ec.com.inalambrik.localizador.services.LocalizadorInalambrikService;

import java.util.concurrent.ExecutionException;

import kotlin.Lazy;

import net.danlew.android.joda.JodaTimeAndroid;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class LocalizadorInalambrikApp extends Application {

    /**
     * Set at the start of onCreate, so getInstance returns null before that.
     */
    private static LocalizadorInalambrikApp instance;
    private static final String TAG = LocalizadorInalambrikApp.class.getSimpleName();
    /**
     * setService and getService guard this through the object's monitor, so a reference set on one
     * thread is seen by another.
     */
    private LocalizadorInalambrikService mService;

    public static LocalizadorInalambrikApp getInstance() {
        return LocalizadorInalambrikApp.instance;
    }

    /**
     * Resolved from Koin on the first getValue call, not at construction, because field
     * initializers run before onCreate starts Koin.
     */
    private final Lazy<FileLoggingTree> logFileTree = KoinJavaComponent.inject(FileLoggingTree.class);
    private final Lazy<AppDataStoreManager> appDataStoreManager = KoinJavaComponent.inject(AppDataStoreManager.class);

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        //Initialize Firebase Crashlytics
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(!BuildConfig.DEBUG);

        //Setup the Koin Dependency Injection
        KoinModuleKt.start(this);

        //Log to the app's log file
        Timber.plant(logFileTree.getValue());

        //Setup a Global Exception Handler that logs exceptions to Timber before passing them on
        setupGlobalExceptionHandler();

        //Initialize Joda-Time
        JodaTimeAndroid.init(this);

        Log.d(TAG, "FCM: Initializing FirebaseApp...");
        FirebaseApp.initializeApp(this);

        try {

            // get() blocks the main thread until the data store answers. A stored version that
            // differs from VERSION_NAME, as on a first launch or after an update, triggers the
            // updates below.
            if (!BuildConfig.VERSION_NAME.equalsIgnoreCase(appDataStoreManager.getValue().getCurrentInstalledVersionAsync().get()))
            {
                Log.i(TAG, "APP: First time launching the app. Current, Last version and SitesSyncNeeded of the app are saved to the data store");
                appDataStoreManager.getValue().updateCurrentInstalledVersionAsync(BuildConfig.VERSION_NAME);
                appDataStoreManager.getValue().updateLastVersionInPlayStoreAsync(BuildConfig.VERSION_NAME);

                // This database-name check runs only inside the version-change branch, so a
                // renamed database is noticed only when the version also changes.
                if (!appDataStoreManager.getValue().getLastDatabaseNameAsync().get().equalsIgnoreCase("inalambrik_gps_v2.dbs")) {

                    Log.i(TAG, "APP: Database changed, so sites are marked to be synced again...");

                    // Storing the new name makes later version changes skip the resync unless the
                    // name changes again.
                    appDataStoreManager.getValue().updateSiteSyncIsNeededAsync(true);
                    appDataStoreManager.getValue().updateLastDatabaseNameAsync("inalambrik_gps_v2.dbs");
                }
                else
                    Log.i(TAG, "APP: Database did not change, then DO NOT mark that the sites must be marked...");
            }
            else
                Log.i(TAG, "APP: App is not launched for the first time, then do nothing...");
        }
        catch (ExecutionException | InterruptedException e) {
            // A failed or interrupted read is recorded and logged, and startup carries on without
            // the version bookkeeping.
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, e.toString());
        }

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    //region Service Handler

    public synchronized void setService(LocalizadorInalambrikService mService) {
        Log.i(TAG, "Service-Se seteo el servicio" + mService);
        this.mService = mService;
    }

    public synchronized LocalizadorInalambrikService getService() {
        return mService;
    }

    //endregion

    //region MultiDex

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // attachBaseContext runs before onCreate, so classes in secondary dex files can be loaded
        // by the time onCreate runs.
        MultiDex.install(this);
    }

    //endregion

    private void setupGlobalExceptionHandler() {

        // Keep the previous default handler so crashes can be passed on to it; without one the process is killed.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        // Replaces the process default handler. Every uncaught exception is first written to
        // Timber, then either passed to the previous handler or ends the process.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            try {
                Timber.e(e);

                if(defaultHandler == null) {

                    Timber.d("Default Handler is null. Killing the process...");

                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(1);

                } else {

                    Timber.d("Default Handler is NOT null. Letting Android handle the crash...");

                    defaultHandler.uncaughtException(thread, e);
                }

            } catch (Exception ex) {
                // Failures while logging or delegating are sent to Crashlytics and Timber instead
                // of escaping the handler.
                FirebaseCrashlytics.getInstance().recordException(ex);
                Timber.e(ex);
            }
        });
    }


}
