/*
 * Runs a location-reporting service that works out when the device should report its position,
 * queues and uploads those reports, and keeps the user informed through status-bar notifications.
 * Its lifecycle callbacks do almost nothing: onCreate calls stopSelf at once, and the working
 * state is set up by init(Context). The reporting schedule, interval and account preferences come
 * from the server when it can be reached, and otherwise from values saved on the device; both
 * paths end in setDeviceConfigurationREST. A static clock, mCurrentTime, is set from that
 * configuration and moved forward by the time elapsed since boot. scheduleWorkingTask turns the
 * schedule, pending-report count and user state into the delay for the next alarm, and
 * refreshNotificationInTop shows the result.
 */
package ec.com.inalambrik.localizador.services;

import VeldeTia.Android.DateFunctions;
import VeldeTia.Android.DeviceInformation;
import VeldeTia.Android.DeviceNetworkInfo;
import VeldeTia.Android.NumericFunctions;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.gson.Gson;

import ec.com.inalambrik.localizador.LocalizadorInalambrikApp;
import ec.com.inalambrik.localizador.PreferencesManager;
import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.domain.Constants;
import ec.com.inalambrik.localizador.domain.Report;
import ec.com.inalambrik.localizador.localizadorPanels.home.HomeActivity;
import ec.com.inalambrik.localizador.localizadorPanels.home.dtos.ServiceStatus;
import ec.com.inalambrik.localizador.localizadorPanels.home.helper.PermissionHelper;
import ec.com.inalambrik.localizador.localizadorPanels.markevents.NotificationActivity;
import ec.com.inalambrik.localizador.provider.ReportTable;
import ec.com.inalambrik.localizador.services.helpers.DeviceInfoHelper;
import ec.com.inalambrik.localizador.services.helpers.InalambrikNotificationUtils;
import ec.com.inalambrik.localizador.services.helpers.LocalizadorInalambrikSendToServerHelper;
import ec.com.inalambrik.localizador.services.helpers.LocalizadorInalambrikServiceAlarmHelper;
import ec.com.inalambrik.localizador.services.helpers.LocalizadorInalambrikServiceHelper;
import ec.com.inalambrik.localizador.services.helpers.LocationSaveHelper;
import ec.com.inalambrik.localizador.utils.DeviceUtils;
import ec.com.inalambrik.localizador.webservicesV2.ApiInterface;
import ec.com.inalambrik.localizador.webservicesV2.ServiceGenerator;
import ec.com.inalambrik.localizador.webservicesV2.model.ReportScheduleItem;
import ec.com.inalambrik.localizador.webservicesV2.model.SetDeviceConfigurationSDRequest;
import ec.com.inalambrik.localizador.webservicesV2.model.SetDeviceConfigurationSDResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The class is marked deprecated. Every field it keeps is seeded by init(Context), so init must
 * run before the methods that read mReportingSchedule or mDeviceInformation.
 */
@Deprecated
public class LocalizadorInalambrikService extends Service {
    public static final String TAG = LocalizadorInalambrikService.class.getSimpleName();
    /**
     * Value of SystemClock.elapsedRealtime() at the last time mCurrentTime was set or advanced.
     * adjustDeviceTime uses it to measure how much time has passed since then.
     */
    private static long mLastElapsedRealTimeSinceBoot;
    /**
     * Static millisecond timestamp that stands for "now" throughout this class. It is set from the
     * server's date in setDeviceConfigurationREST and then moved forward by adjustDeviceTime, not
     * read again from the wall clock. Other classes can read it directly, or through
     * getCurrentTime(), which advances it first.
     */
    public static long mCurrentTime;

    public static String mAccountLogo = "";
    public static String mDeviceAlias = "";
    /**
     * Human-readable times of the oldest and newest unsent reports. sendPendingReports fills them
     * and sets both to empty strings when nothing is pending.
     */
    public static String mFirstPendingReportText = "";
    public static String mLastPendingReportText = "";

    public static int mExpectedEventAccuracy;
    public static int mExpectedReportAccuracy;
    /**
     * Regular delay, in seconds, between reports while the device is inside its schedule. It
     * starts from a constant in init and is replaced by the configured report interval.
     */
    public static int mCurrentReportingIntervalSeconds;
    public static int mMaximumSurroundingSiteMeters;
    public static int mGpsLocationTimeout;
    public static int mUseHighAccuracyFusedLocation;
    public static int mUseLocationByFusedLocations;

    public static boolean mUsingDefaultCalendar;
    /**
     * When true, scheduleWorkingTask forces a 60-second alarm and searchForCurrentLocation passes
     * it on as the forced-location flag. requestNewConfiguration sets it.
     */
    public static boolean mNeedLocationFromNotificationFromServer;
    public static boolean checkMapLocation;

    private static final String LOCATION_SERVICE_CHANNEL_ID = "inalambrik_location_channel";
    private static final String LOCATION_SERVICE_OFF_CHANNEL_ID = "location__off_channel"; //Service Id for GPS/Location permissions not Granted
    /**
     * The same ID is passed to notify and to startForeground. Reusing it lets each status update
     * replace the foreground notification rather than add a new one.
     */
    private final int SERVICE_ID = 20102014;
    /**
     * Separate ID for the location-warning notification, so that showing or cancelling the warning
     * never touches the foreground notification.
     */
    private final int LOCATION_SERVICES_OFF_ID = 19860521;

    public int batteryLevel = 0;
    public boolean isFusedServiceRunning;

    private DeviceInformation mDeviceInformation;
    private List<ReportScheduleItem> mReportingSchedule;
    private ActivityRecognitionClient mActivityRecognitionClient;
    private NotificationManager mNotificationManager;
    private String mCurrentAppPassword;
    private String mStatus;
    /**
     * Set from the FORZAR_ENCENDIDO_GPS account preference in setDeviceConfigurationREST.
     */
    private boolean mShowLocationServicesOffActivity;
    /**
     * True once a schedule has been applied from either the server or the device preferences.
     * While it is false, calendarConfiguration retries the server and scheduleWorkingTask falls
     * back to a 2-minute alarm.
     */
    private boolean mIsScheduleConfigured;
    /**
     * Forces the next calendarConfiguration to ask the server even when a schedule is loaded. It
     * starts true, is set again for manual requests and before a next-day alarm, and is cleared
     * once a schedule is in place.
     */
    private boolean mIsScheduleFromServerRetrievalRequired;
    /**
     * Taken from the saved device-has-booted preference. It stays true until handleBootReportFlag
     * confirms the boot report reached the database, and while true scheduleWorkingTask uses a
     * 10-second alarm.
     */
    private boolean mIsBootDeviceReport;
    private boolean mIsServiceFirstReport;
    /**
     * Number of unsent reports found by the last sendPendingReports, capped at 100.
     * scheduleWorkingTask checks whether it is above zero to pick a 5-minute retry outside the
     * schedule.
     */
    private int mTotalPendingReports;
    private String nextReportingLabel = "Fecha/Hora para próximo reporte: Desconocido";
    /**
     * Time of the last alarm-driven report, shown in the notification as "Últ:". A value of 0 is
     * displayed as "N/A".
     */
    private long lastAlarmReportDate = 0;
    /**
     * Date of the last report handled by the upload loop in sendPendingReports, whether or not it
     * was sent.
     */
    private long lastReportDate = 0;

    public LocalizadorInalambrikService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, with a null
        // intent.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The service stops itself as soon as it is created. Its work is carried out through init
        // and the public methods rather than through onStartCommand.
        stopSelf();
    }


    /**
     * Resets every piece of reporting state to defaults. It uses the default calendar and the
     * "CHANGE_ME" password until a real configuration is applied, and requires a server fetch on
     * the first calendarConfiguration. Both clocks are captured together so that the first
     * adjustDeviceTime adds only the time elapsed after this call.
     */
    public void init(Context context) {
        mCurrentTime = System.currentTimeMillis();
        mLastElapsedRealTimeSinceBoot = SystemClock.elapsedRealtime();
        mCurrentReportingIntervalSeconds = Constants.CONFIG_DEFAULT_REPORTING_INTERVAL_SECONDS;
        mExpectedReportAccuracy = Constants.CONFIG_DEFAULT_EXPECTED_ACCURACY;

        mReportingSchedule = LocalizadorInalambrikServiceHelper.getDefaultScheduledCalendarREST();
        mUsingDefaultCalendar = true;
        mCurrentAppPassword = "CHANGE_ME";
        mShowLocationServicesOffActivity = false;
        mUseLocationByFusedLocations = 0;
        mGpsLocationTimeout = Constants.LOCATION_GPS_TIMEOUT;
        mIsScheduleConfigured = false;
        mIsScheduleFromServerRetrievalRequired = true;
        // The boot flag comes from preferences rather than being set to true. A boot that was
        // recorded but not yet confirmed in the database therefore still counts as a boot report.
        mIsBootDeviceReport = PreferencesManager.getDeviceHasBooted(context);
        mIsServiceFirstReport = true;
        mStatus = "Iniciando...";
        lastAlarmReportDate = 0;
        lastReportDate = 0;
        mActivityRecognitionClient = null;

        mDeviceInformation = new DeviceInformation(context);
        mDeviceAlias = DeviceInformation.getDeviceAlias(context);
        mAccountLogo = DeviceInformation.getAccountLogo(context);
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "Metodo Service destroying. Reporting to App.");
        ((LocalizadorInalambrikApp) this.getApplication()).setService(null);
        // Removing the foreground notification here keeps the ongoing status entry from outliving
        // the service.
        clearOutgoingNotification();
        super.onDestroy();
    }

    public void doWork() {

    }

    /**
     * Always restarts the fused-location service from a stopped state. If preferences or the
     * helper report it as running, it is stopped and the flag is saved as false, so the second
     * block always runs. Without permission, no service is started: an empty coordinate is saved
     * with the missing-permission event code, so the reporting cycle still leaves a record.
     */
    public void getCurrentLocation(boolean hasLocationPermission, boolean isForced) {
        isFusedServiceRunning = PreferencesManager.getIsFusedServiceRunning(getApplicationContext()) ||
                LocalizadorInalambrikServiceHelper.fusedLocationIsRunningInForeground(this, DeviceFusedLocationService.class.getName());
        Log.i(TAG, "SERVICE-LOCATION CHECK ACTIVATE FUSEDLOCATIONENGINE");
        if (isFusedServiceRunning) {
            Log.i(TAG, "SERVICE-LOCATION CHECK FUSED TO STOP");
            stopService(new Intent(this, DeviceFusedLocationService.class));
            isFusedServiceRunning = false;
            PreferencesManager.setIsFusedServiceRunning(getApplicationContext(), isFusedServiceRunning);
        }

        if (!isFusedServiceRunning) {
            // The clock is advanced before mCurrentTime is copied into the intent, so the location
            // service receives the current corrected time rather than the time of the last
            // adjustment.
            adjustDeviceTime();
            if (hasLocationPermission) {
                Log.i(TAG, "SERVICE-LOCATION: Starting DeviceFusedLocationService from LocationInalambrikService...");

                Intent service = new Intent(this, DeviceFusedLocationService.class);
                service.putExtra("CURRENT_TIME", mCurrentTime);
                service.putExtra("IS_BOOT_DEVICE_REPORT", mIsBootDeviceReport);
                // The internet flag is passed as true no matter what the actual network state is.
                service.putExtra("HAS_INTERNET_CONNECTION", true);
                service.putExtra("IS_FORCED_LOCATION", isForced);

                // Started as a foreground service. That service has to call startForeground itself
                // soon after it starts.
                startForegroundService(service);
            } else {
                Log.i(TAG, "SERVICE-LOCATION: Avoiding start DeviceFusedLocationService from LocationInalambrikService. The permission is disabled. Saving an empty coordinate with the respective event code...");
                LocationSaveHelper.saveEmptyLocation_With_MissingLocationPermissionEventCode(this, mCurrentTime, isForced, mIsBootDeviceReport);
            }
        }

    }

    @Deprecated
    public void fcmRegister(Intent intent) {
        Log.d(TAG, "FCM: FcmRegister is called()...");
        intent.getIntExtra("current_app_version_code", 0);
    }

    /**
     * Decides where the reporting schedule comes from. The server is asked when no schedule is
     * loaded, when a fetch was requested, or when the last server configuration is too old, and
     * only if the device has internet. The device preferences are used when the server did not
     * provide a schedule. A successful server fetch stamps the time in preferences, which feeds
     * the "long ago" check on later runs.
     */
    private void calendarConfiguration(boolean hasInternet) {
        Log.i(TAG, "SERVICE-DOWORK: =========== Step: CALENDAR SETUP (if its needed) ===========");
        // Checamos si es necesario configurar la reportaccion de los dispositivos
        if (!mIsScheduleConfigured || mIsScheduleFromServerRetrievalRequired || PreferencesManager.configurationFromServerWasSentALongTimeAgo(this, new Date())) {
            Log.i(TAG, "SERVICE-DOWORK: Getting calendar from SERVER because of mIsScheduleConfigured=" + !mIsScheduleConfigured + " OR mIsScheduleFromServerRetrievalRequired=" + mIsScheduleFromServerRetrievalRequired + " OR configurationFromServerWasSentALongTimeAgo=TrueIfOthersAreFalse");

            // Como no hay un calendario cargado entonces hay que obtenerlo del servidor...
            Log.i(TAG, "JOB-SERVICE: Finally getting calendar from server...");
            mStatus = "Obteniendo Calendario de Servidor...";

            if (hasInternet) {
                Log.i(TAG, "SERVICE-DOWORK: Calendar is trying to be fetched from server, SERVER because device has internet...");

                // Blocks until the HTTP call finishes or fails, because
                // setDeviceConfigurationFromServerREST runs the Retrofit call synchronously.
                mIsScheduleConfigured = setDeviceConfigurationFromServerREST();
            } else {
                Log.i(TAG, "SERVICE-DOWORK: Calendar is NOT fetched from server, SERVER because device has NO internet...");
                mIsScheduleConfigured = false;
            }

            if (mIsScheduleConfigured) {
                mUsingDefaultCalendar = false;
                // Only a successful server fetch updates this timestamp. A schedule loaded from
                // device preferences leaves it unchanged, so the "long ago" condition keeps asking
                // the server.
                PreferencesManager.setLastTimeConfigurationFromServerExecuted(this, new Date().getTime());
            }

            Log.i(TAG, "SERVICE-DOWORK: Calendar could be configured from server? " + mIsScheduleConfigured);
        } else {
            Log.i(TAG, "SERVICE-DOWORK: No need to configured from Server...");
        }
        // Trae lo datos de la configuracion del dispositivo en caso de que no se haga posible con el servidor
        if (!mIsScheduleConfigured) {
            Log.i(TAG, "SERVICE-DOWORK: Getting calendar from DEVICE because schedule is NOT configured...");
            mStatus = "Obteniendo Calendario de Dispositivo...";

            // Falls back to the interval and schedule saved by an earlier configuration. If no
            // interval was ever saved, this returns false and the default calendar from init stays
            // in use.
            mIsScheduleConfigured = setDeviceConfigurationFromDeviceREST();

            if (mIsScheduleConfigured) {
                mUsingDefaultCalendar = false;
            }

            Log.i(TAG, "SERVICE-DOWORK: Calendar was configured from Device? " + mIsScheduleConfigured);
        }
        // Usa el calendario que ya tenía previamente configurado
        else {
            Log.i(TAG, "SERVICE-DOWORK: No need to configured from Device...");
            // This else runs whenever a schedule is in place after the server step, including
            // right after a successful fetch. It clears the retrieval request so the next run does
            // not ask the server again.
            mIsScheduleFromServerRetrievalRequired = false;
        }
        mStatus = "Calendario configurado...";
    }

    /**
     * Shows the location warning when location is off or the permissions, including background
     * location, are missing, and closes it otherwise. It then requests a location either way, so a
     * missing permission still leads to the empty-location record in getCurrentLocation.
     */
    private void searchForCurrentLocation() {
        Log.i(TAG, "SERVICE-DOWORK: Device IS in Calendar. STARTING LOCATION UPDATES (depending)");
        boolean locationEnabled = DeviceUtils.Companion.isLocationEnabled(LocalizadorInalambrikApp.getInstance());
        boolean permissionAreGranted = PermissionHelper.permissionAreGrantedForLocationWithBackgroundPermission();

        if (!locationEnabled || !permissionAreGranted) {
            showLocationNotGrantedOrConfiguredCorrectlyWarningNotification();
        } else {
            closePreviousLocationNotGrantedOrConfiguredCorrectlyWarningNotification();
        }

        // The server-notification flag is passed as isForced, so a location requested by a server
        // notification is marked as forced.
        getCurrentLocation(permissionAreGranted, mNeedLocationFromNotificationFromServer);
    }

    /**
     * Rebuilds the foreground notification text from the delay that was just scheduled. A
     * deactivated user instead gets a fixed message and no action buttons, because showForAll is
     * false.
     */
    private void refreshNotificationInTop(int nextReportingIntervalSeconds) {
        if (!PreferencesManager.userWasDeactivatedInServer(this)) {
            Log.i(TAG, "SERVICE-DOWORK: nextReportingIntervalSeconds(13)=" + nextReportingIntervalSeconds);

            // The next report time is mCurrentTime plus the delay in milliseconds. For example,
            // 900 seconds after 10:00:00 is shown as 10:15:00 (aprox.). mStatus keeps the same
            // label for getServiceStatus.
            nextReportingLabel = "Fecha/Hora para próximo reporte GPS: \n" + DateFunctions.getYYYYMMDDHHMMSSString(new Date(mCurrentTime + nextReportingIntervalSeconds * 1000)) + " (aprox.)";
            mStatus = nextReportingLabel;
            mStatus += mUsingDefaultCalendar ? " (Calendario por defecto - Se recomienda conectarse a la red)" : "";

            // Minutes use integer division: 900 seconds shows "Próx. en 15 min.", and 90 seconds
            // shows "Próx. en 1 min.".
            String outMessage = "Últ: " + (lastAlarmReportDate > 0 ? DateFunctions.getYYYYMMDDHHMMSSString(new Date(lastAlarmReportDate)) : "N/A") + ". Próx. en " + nextReportingIntervalSeconds / 60 + " min.";

            setOutgoingNotification(outMessage, true);
        } else {
            Log.i(TAG, "SERVICE-DOWORK: Showing on notification bar that the user was deactivated. No reports location are being generated.");
            setOutgoingNotification("Usuario fue inactivado y ha dejado de reportar su ubicación.", false);
        }
    }

    /**
     * Displays status message in a new outgoing notification
     */
    private void setOutgoingNotification(String message, boolean showForAll) {
        // Tapping the notification opens HomeActivity as a launcher entry, using the same main and
        // launcher action and category as the app icon.
        Intent showMainAppIntent = new Intent(this, HomeActivity.class);
        showMainAppIntent.setAction(Intent.ACTION_MAIN);
        showMainAppIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, showMainAppIntent, InalambrikNotificationUtils.getPendingIntentBasedOnAndroidVersion());

        NotificationCompat.Builder outgoingNotificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setPriority(Notification.PRIORITY_MAX)
                .setContentText(message)
                .setWhen(0)
                .setContentIntent(pendingIntent);
        // The two action buttons are added only for non-lite accounts and only when the caller
        // passes showForAll.
        if (!PreferencesManager.getIsLiteVersion(LocalizadorInalambrikService.this) && showForAll) {
            Intent notificationIntentReportsActivity = NotificationActivity.launchIntent(this, "");
            notificationIntentReportsActivity.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            // Request codes 10 and 90, along with 0 for the content intent, keep the three
            // PendingIntents separate, so one cannot overwrite another's extras.
            PendingIntent notificationPendingIntentSiteActivity = PendingIntent.getActivity(this, 10, notificationIntentReportsActivity, InalambrikNotificationUtils.getPendingIntentBasedOnAndroidVersion());

            Intent notificationIntentSiteActivity = NotificationActivity.launchIntent(this, "customer_notification");
            notificationIntentSiteActivity.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            PendingIntent notificationPendingIntentSite = PendingIntent.getActivity(this, 90, notificationIntentSiteActivity, InalambrikNotificationUtils.getPendingIntentBasedOnAndroidVersion());

            outgoingNotificationBuilder.addAction(new NotificationCompat.Action(R.drawable.ic_event_register_24dp,
                    "Registrar Evento", notificationPendingIntentSiteActivity));
            outgoingNotificationBuilder.addAction(new NotificationCompat.Action(R.drawable.ic_person_24dp,
                    "Visita a Cliente", notificationPendingIntentSite));
        }
        // The channel is set on the builder because the builder was created without a channel ID.
        // The channel itself is registered in createNotificationManager.
        outgoingNotificationBuilder.setChannelId(LOCATION_SERVICE_CHANNEL_ID);
        Notification notification = outgoingNotificationBuilder.build();

        // Creating the manager lazily also registers the notification channels before the first
        // notify call.
        if (mNotificationManager == null)
            createNotificationManager();

        // check if notification service is available
        if (mNotificationManager != null) {
            Log.i(TAG, "Starting foreground notification for main service...");

            // If getSystemService returns no manager, neither notify nor startForeground runs, and
            // the service is not promoted to the foreground.
            mNotificationManager.notify(SERVICE_ID, notification); // also display the notification immediately

            // On Android 10 and newer, startForeground is given the data-sync foreground service
            // type. Older versions use the overload without a type.
            if (DeviceUtils.Companion.isAndroid10orAbove()){
                startForeground(SERVICE_ID,notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            }
            else {
                startForeground(SERVICE_ID, notification);
            }
        }

    }

    /**
     * Gets the NotificationManager and registers two channels: the main status channel and the
     * location-off warning channel. Both have default importance, no sound and a single
     * zero-length vibration step. Registering a channel ID that already exists does not create a
     * duplicate, so calling this more than once is harmless.
     */
    private void createNotificationManager() {
        Log.d(TAG, "Notification Manager is not created, then creating it...");
        mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // mNotificationManager stays null here, and callers check for null before using it.
        if (mNotificationManager == null) {
            return;
        }
        Log.d(TAG, "... Android O or later detected. Then creating notification channel...");
        String notificationChannelId = LOCATION_SERVICE_CHANNEL_ID;

        String notificationChannelName = getString(R.string.notification_name_for_main_service);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;

        String notificationChannelDescription = getString(R.string.notification_description_for_main_service);
        NotificationChannel channel = new NotificationChannel(notificationChannelId, notificationChannelName, importance);
        channel.setDescription(notificationChannelDescription);
        // Passing null for both the sound and the audio attributes makes notifications on this
        // channel silent.
        channel.setSound(null, null);//Disable sound!
        // Vibration is enabled with a pattern of one 0 ms step, so the device vibrates for zero
        // milliseconds.
        channel.setVibrationPattern(new long[]{0});
        channel.enableVibration(true);
        mNotificationManager.createNotificationChannel(channel);

        ///--------for location service off notification --------///

        String notificationLocationServiceOffChannelId = LOCATION_SERVICE_OFF_CHANNEL_ID;

        String notificationLocationServiceOffChannelName = getString(R.string.notification_name_for_location_disabled);
        String notificationLocationServiceOffChannelDescription = getString(R.string.notification_description_for_location_disabled);
        // Warning channel settings mirror the main channel, so the location warning is also
        // silent.
        NotificationChannel channelOfLocationServiceOff = new NotificationChannel(notificationLocationServiceOffChannelId, notificationLocationServiceOffChannelName, importance);
        channelOfLocationServiceOff.setDescription(notificationLocationServiceOffChannelDescription);
        channelOfLocationServiceOff.setSound(null, null);//Disable sound!
        channelOfLocationServiceOff.setVibrationPattern(new long[]{0});
        channelOfLocationServiceOff.enableVibration(true);
        mNotificationManager.createNotificationChannel(channelOfLocationServiceOff);


    }

    /**
     * Clears outgoing notification
     */
    private void clearOutgoingNotification() {
        // A new manager is looked up here rather than reusing mNotificationManager, so the
        // notification can be cleared even when the field was never set.
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        notificationManager.cancel(SERVICE_ID);
        // Passing true also removes the notification that was attached to the foreground state.
        stopForeground(true);

    }

    /**
     * Picks the delay in seconds until the next alarm, schedules it and returns it. The base value
     * is chosen in order: 10 for a boot or first report; 120 while no schedule is configured; 300
     * outside the schedule with pending reports; the time until the next scheduled start outside
     * the schedule with nothing pending; otherwise the regular interval. After that, a server
     * request forces 60, a zero or negative value becomes 120, and a deactivated user always gets
     * 900.
     */
    private int scheduleWorkingTask(boolean currentTimeIsOnCalendar) {
        int alarmSeconds = mCurrentReportingIntervalSeconds;

        // Boot and first reports get 10 seconds so the first location goes out quickly. This case
        // wins over the schedule, although a server request can still change it to 60 below.
        if (mIsBootDeviceReport || mIsServiceFirstReport) {
            alarmSeconds = 10;
        } else if (!mIsScheduleConfigured) {
            // Si el calendario no esta configurado desde el servidor entonces esperar 2 minutos...
            Log.i(TAG, "SERVICE-DOWORK: Schedule is NOT configured, then set alarm time to 2 minutes...");
            alarmSeconds = 120;
        } else {
            // Si estamos fuera del rango del calendario y tenemos reportes pendientes entonces esperar 5 min...
            if (!currentTimeIsOnCalendar) {
                Log.i(TAG, "SERVICE-DOWORK: Device is NOT in schedule...");
                // Pending reports outside the schedule get a 5-minute retry, so the queue is
                // drained even when no new locations are due.
                if (mTotalPendingReports > 0) {
                    Log.i(TAG, "SERVICE-DOWORK: ... but some reports were missing to send. So Setting interval time to 5 minutes...");
                    alarmSeconds = 300;
                } else {
                    Log.i(TAG, "SERVICE-DOWORK: ... and no reports are pending to send. So Setting interval time to tomorrow...");
                    // The helper returns the start of the next reporting window. The difference is
                    // converted from milliseconds to seconds. For example, if now is 18:00 and the
                    // next start is 08:00 tomorrow, 50,400,000 ms becomes 50,400 seconds.
                    Date d = LocalizadorInalambrikServiceHelper.getNextDayDateTimeToStartReportingREST(mCurrentTime, mReportingSchedule);
                    // The server fetch flag is set after this line so the schedule is refreshed
                    // before reporting resumes.
                    alarmSeconds = (int) ((d.getTime() - mCurrentTime) / 1000L);
                    //Forzar la obtencion del calendario de la tarea programa para mañana
                    mIsScheduleFromServerRetrievalRequired = true;
                }
            }

            // Si estamos dentro del rango, programe una alarma con el intervalo regular.
            if (currentTimeIsOnCalendar) {
                Log.i(TAG, "SERVICE-DOWORK: Device is in schedule and setting alarm time to " + mCurrentReportingIntervalSeconds);
                // Inside the schedule the regular interval is always used, replacing whatever was
                // set above.
                alarmSeconds = mCurrentReportingIntervalSeconds;
            }
        }

        // A location requested through a server notification wins over every schedule-based delay,
        // but not over the deactivated-user delay that follows.
        if (mNeedLocationFromNotificationFromServer) {
            alarmSeconds = 60;
        }

        // Catches a next-day start that is not in the future, and an interval configured as zero
        // or less.
        if (alarmSeconds <= 0) {
            alarmSeconds = 120;
        }

        // Checked last so that a deactivated user always gets 900 seconds, whatever was chosen
        // above.
        boolean userWasDeactivated = PreferencesManager.userWasDeactivatedInServer(this);
        if (userWasDeactivated) {
            // Cuando un usuario es desactivado configurar el alarm para 15 minutos...
            alarmSeconds = 900;
        }

        // Delays under 30 minutes, for users who are still active, keep activity recognition in
        // play. A pending restart request is consumed here by clearing the flag. Longer delays, or
        // a deactivated user, also clear it.
        if (alarmSeconds < 1800 && !userWasDeactivated) {
            Log.i(TAG, "SERVICE-DOWORK: Like Alarm is less than 30 minutes, then try to start ActivityRecognition updates....");

            if (PreferencesManager.getActivityRecognitionClientMustBeRestarted(this)) {
                Log.i(TAG, "SERVICE-DOWORK: Like ActivityRecognition must be restarted, we first try to turn it off...");
                PreferencesManager.setActivityRecognitionClientMustBeRestarted(this, false);
            }
        } else {
            Log.i(TAG, "SERVICE-DOWORK: Alarm is more than 30 minutes or user is deactivated in server, then stop ActivityRecognition updates (if it is updating)....");
            PreferencesManager.setActivityRecognitionClientMustBeRestarted(this, false);
        }

        Log.i(TAG, "SERVICE-DOWORK: Setting REAL alarm to " + alarmSeconds + " seconds...");
        // The seconds finally scheduled here are also returned, so the caller can show the same
        // value in the notification.
        LocalizadorInalambrikServiceAlarmHelper.scheduleNewAlarm(this, alarmSeconds);

        return alarmSeconds;
    }

    /**
     * Moves mCurrentTime forward by the real time elapsed since the last call, measured with
     * elapsedRealtime. Because that clock counts time since boot, changes to the wall clock do not
     * affect the result. For example, with mCurrentTime at 1,000,000, a stored elapsed value of
     * 50,000 and a current value of 110,000, it adds 60,000 and stores 110,000. The method is
     * static and synchronized on the class, so concurrent callers cannot add the same interval
     * twice.
     */
    public synchronized static void adjustDeviceTime() {  // avanza mCurrentTime según el tiempo transcurrido desde el último ajuste
        long currentClockRealTime = SystemClock.elapsedRealtime();
        long elapsedRealTimeSinceBoot = currentClockRealTime - mLastElapsedRealTimeSinceBoot;
        mCurrentTime += elapsedRealTimeSinceBoot;
        mLastElapsedRealTimeSinceBoot = currentClockRealTime;
        Log.d(TAG, "Time: " + DateFunctions.getYYYYMMDDHHMMSSString(new Date(mCurrentTime)));
    }

    /**
     * Advances the clock before returning it, so callers get the corrected time at the moment of
     * the call.
     */
    public static long getCurrentTime() {
        adjustDeviceTime();
        return mCurrentTime;
    }

    /**
     * Saves report location
     **/
    public void queueReportLocation(Intent i) {
        // The clock is advanced first so the calendar check and the report date both use the
        // current corrected time.
        adjustDeviceTime();
        //Hay que validar que se encuentre dentro del calendario para guardar el reporte

        boolean isInCalendar = LocalizadorInalambrikServiceHelper.checkIfLocationReportIsOnCalendar(mCurrentTime, mReportingSchedule);

        // Reports outside the configured schedule are dropped without being saved.
        if (!isInCalendar) {
            Log.i(TAG, "SERVICE the Report is outside of calendar " + new Date(mCurrentTime).toString());
            return;
        }

        // Network details are read once here and copied into the report's network type, MCC, MNC,
        // LAC and cell fields.
        DeviceNetworkInfo networkData = new DeviceNetworkInfo(this);

        // Missing extras default to 0 for numbers and false for the mocked flag. A report is still
        // built and saved without real coordinates.
        double latitude = i.getDoubleExtra("REPORT_latitude", 0);
        double longitude = i.getDoubleExtra("notification_longitude", 0);
        float accuracy = i.getFloatExtra("notification_accuracy", 0);
        double altitude = i.getDoubleExtra("notification_altitude", 0);
        float speed = i.getFloatExtra("notification_speed", 0);
        float bearing = i.getFloatExtra("notification_bearing", 0);
        short satellites = i.getShortExtra("notification_satellite", (short) 0);
        String status = i.getStringExtra("notification_status");
        boolean isMockLocation = i.getBooleanExtra("notification_is_mocked", false);
        Log.i(TAG, "Received intent for new Report Event");
        Log.i(TAG, "Notification time " + new Date(mCurrentTime).getTime());

        Report currentEvent = new Report();
        currentEvent.date = mCurrentTime;
        currentEvent.latitude = latitude;
        currentEvent.longitude = longitude;
        currentEvent.accuracy = accuracy;
        currentEvent.altitude = altitude;
        currentEvent.speed = speed;
        currentEvent.bearing = bearing;
        currentEvent.satellites = satellites;
        currentEvent.status = status;
        // Location reports leave the site fields empty. Site data is only read by the event code
        // 5000 path in sendPendingReports.
        currentEvent.siteCode = "";
        currentEvent.siteName = "";
        currentEvent.siteCategoryCode = "";
        currentEvent.siteAddress = "";

        // A new DeviceInformation is built here to read the battery level at the moment of the
        // report, rather than using mDeviceInformation created in init.
        DeviceInformation deviceInfo = new DeviceInformation(LocalizadorInalambrikService.this);
        currentEvent.batteryLevel = deviceInfo.deviceBatteryLevel;
        currentEvent.networkType = networkData.networkType;
        currentEvent.mcc = networkData.mcc;
        currentEvent.mnc = networkData.mnc;
        currentEvent.lac = networkData.lac;
        currentEvent.cellId = networkData.cellId;
        // Saved as unsent (0), so getPendingReportsList returns it until markAsSent succeeds.
        currentEvent.sent = 0;

        // The event code comes from the helper using the report, the two flags and whether the
        // location was mocked.
        int eventCodeByStatus = LocalizadorInalambrikServiceHelper.getNextEventCode(this, currentEvent, false, true, isMockLocation);
        currentEvent.eventCode = eventCodeByStatus;

        Log.i(TAG, "REPORT COORDINATES: " + currentEvent.latitude + " ," + currentEvent.longitude + " ," + currentEvent.accuracy + " ," + currentEvent.altitude + " ," + currentEvent.speed);
        Log.i(TAG, "REPORT COORDINATES: " + currentEvent.bearing + " ," + currentEvent.satellites + " ," + currentEvent.date + " ," + currentEvent.status + " ," + currentEvent.eventCode);

        // Saving only queues the report. Upload happens later in sendPendingReports.
        ReportTable.Operations.saveReport(this, currentEvent);
    }

    /**
     * Uploads queued reports in the order the helper returns them, then refreshes the pending
     * count and the first and last pending times. Nothing is sent without internet or when the
     * list is empty, but the counters are still recalculated.
     */
    public void sendPendingReports(Context context, boolean hasInternet) {
        Log.i(TAG, "SERVICE-DOWORK =========== STEP: SENDING PENDING REPORTS ===========");
        // Used only as a flag: it becomes 1 when at least one report is marked sent, which
        // triggers a fresh query of the pending list.
        int lastReportId = 0;
        mStatus = "Recopilando reportes pendientes...";

        // Reports are selected relative to the corrected clock mCurrentTime rather than the wall
        // clock.
        Vector<Report> locations = LocalizadorInalambrikServiceHelper.getPendingReportsList(context, mCurrentTime);
        Log.i(TAG, "SERVICE-DOWORK: Pending Reports count BEFORE send to server: " + locations.size());

        if (locations.size() > 0 && hasInternet) {
            try {
                boolean transactionSuccessful = true;
                for (Report location : locations) {
                    // Event code 5000 takes the site path. Every other code is sent as a location
                    // report.
                    if (location.eventCode != 5000) {
                        // After the first failed location report, the rest of the location reports
                        // in this pass are skipped, but site reports are still tried. The failed
                        // report and those after it stay pending for the next pass.
                        if (transactionSuccessful) {
                            Log.i(TAG, "SERVICE-DOWORK: Sending LOCATION report with id " + location.id.trim() + " to server...");
                            String errorMessage = LocalizadorInalambrikSendToServerHelper.sendLocationReportViaRest(mDeviceInformation, location);

                            // A blank error string is the helper's success signal. Any text counts
                            // as a failure.
                            transactionSuccessful = errorMessage.trim().isEmpty();

                            // Now marked as SENT the ones that were successfully sent
                            if (transactionSuccessful) {
                                Log.i(TAG, "SERVICE-DOWORK: ... marking it as SENT.");
                                ReportTable.Operations.markAsSent(context, location.id);
                                lastReportId = 1;
                            } else {
                                // Connection errors are only logged. Other errors are reported to
                                // the server as device errors.
                                if (!errorMessage.trim().contains(LocalizadorInalambrikSendToServerHelper.ERROR_CONTACTING_SERVER_TAG)) {
                                    LocalizadorInalambrikSendToServerHelper.sendDeviceErrorToServer(context, mDeviceInformation.deviceId, new Date().toString(), errorMessage);
                                } else {
                                    Log.i(TAG, "SERVICE-DOWORK: Error sending to server (not sending error to server due internet connection related). ErrorMessage: " + errorMessage);
                                }
                            }
                        } else {
                            Log.i(TAG, "SERVICE-DOWORK: Like a previous LOCATION report failed o be sent, then abort to send the current this one...");
                        }
                    }
                    // Este bloque de codigo aplica y se usa especificamente para cuando se trata de reportes de tipo SITE
                    else {
                        // A site that fails to send is left unsent without stopping the loop.
                        Log.i(TAG, "SERVICE-DOWORK: Sending SITE (" + location.siteCode.trim() + "," + location.siteName.trim() + ") to server...");
                        if (LocalizadorInalambrikSendToServerHelper.sendSiteToITrackNow(mDeviceInformation, location)) {
                            Log.i(TAG, "SERVICE-DOWORK: ... marking it as SENT.");
                            ReportTable.Operations.markAsSent(context, location.id);
                            lastReportId = 1;
                        }
                    }
                    // Updated for every report reached in the loop, including skipped and failed
                    // ones.
                    lastReportDate = location.date;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // An exception stops the loop for the rest of this pass. Reports already marked
                // sent stay sent.
                LocalizadorInalambrikServiceHelper.setLogBugSense(TAG, "sendPendingReports", e);
            }
        }

        // Fetch the pending reports again. If any were sent succesfully it won't be any longer here
        if (lastReportId > 0) {
            // Querying again drops reports that were just marked sent. Without any success, the
            // original list is reused as it is.
            locations = LocalizadorInalambrikServiceHelper.getPendingReportsList(context, mCurrentTime);
        }

        // The count is capped at 100. Callers only compare it with zero, and getServiceStatus
        // shows it.
        if (locations.size() >= 100) {
            Log.i(TAG, "SERVICE-DOWORK: Like there were more than 100 pending reports, we are setting a constant value of mTotalPendingReports > 0... ");
            mTotalPendingReports = 100;
        } else {
            mTotalPendingReports = locations.size();
        }

        if (locations.size() > 0) {
            // The first and last elements follow the helper's list order, which is taken as oldest
            // and newest.
            mFirstPendingReportText = locations.get(0).humanReadableTime();
            mLastPendingReportText = locations.get(locations.size() - 1).humanReadableTime();
        } else {
            mFirstPendingReportText = "";
            mLastPendingReportText = "";
        }

        Log.i(TAG, "SERVICE-DOWORK: Pending Reports count AFTER send to server: " + locations.size());
        Log.d(TAG, "SERVICE-DOWORK: First Pending Report: " + mFirstPendingReportText);
        Log.d(TAG, "SERVICE-DOWORK: Last Pending Report: " + mLastPendingReportText);
    }

    // Carga la configuracion guardada en el dispositivo
    private boolean setDeviceConfigurationFromDeviceREST() {
        // Rebuilds a configuration response from values saved in preferences, then applies it
        // through setDeviceConfigurationREST, the same path the server uses. A stored interval of
        // 0 means nothing was ever saved, so it returns false at once.
        Log.i(TAG, "SERVICE-  Se esta activando el setDeviceConfigurationFromDevice");

        int reportingInterval;
        String preferences;
        int maxSpeed;
        int minBatteryLevel;
        String reportSchedule;
        String ctaPassword;

        // Extraer la configureacion del dispositivo actual...
        reportingInterval = PreferencesManager.getReportingIntervalSeconds(this);

        if (reportingInterval == 0) {
            Log.e(TAG, "No Configuration found in device.");
            return false;
        }

        ctaPassword = PreferencesManager.getAppPassword(this);

        // A missing saved password falls back to the same placeholder init uses.
        if (ctaPassword == null) {
            ctaPassword = "CHANGE_ME";
        }

        maxSpeed = PreferencesManager.getMaxSpeed(this);
        minBatteryLevel = PreferencesManager.getMinBatteryLevel(this);
        reportSchedule = PreferencesManager.getReportingSchedule(this);
        preferences = PreferencesManager.getAccountPreferences(this);

        SetDeviceConfigurationSDResponse mResponse = new SetDeviceConfigurationSDResponse();
        mResponse.setCtaPassword(ctaPassword);
        mResponse.setMaxSpeed(maxSpeed);
        mResponse.setMinBatteryLevel(minBatteryLevel);
        mResponse.setReportInterval(reportingInterval);
        mResponse.setPreference(preferences);


        // Each stored schedule entry is read with the keys day_of_week, start_hour, start_minute,
        // end_hour and end_minute, and each value is cast to a byte.
        List<ReportScheduleItem> mResponseScheduleConfiguration = new ArrayList<>();
        try {
            // Agregar la reportacion de los dispositivos
            JSONArray mScheduleString = new JSONArray(reportSchedule);
            for (int i = 0; i < mScheduleString.length(); i++) {
                JSONObject mObject = mScheduleString.getJSONObject(i);
                ReportScheduleItem mSchedule = new ReportScheduleItem();
                mSchedule.setDayOfWeek((byte) (mObject.getInt("day_of_week")));
                mSchedule.setStartHour((byte) (mObject.getInt("start_hour")));
                mSchedule.setStartMinute((byte) (mObject.getInt("start_minute")));
                mSchedule.setEndHour((byte) (mObject.getInt("end_hour")));
                mSchedule.setEndMinute((byte) (mObject.getInt("end_minute")));
                mResponseScheduleConfiguration.add(mSchedule);
            }
            // The list is turned back into a JSON string because setDeviceConfigurationREST reads
            // the schedule through getReportScheduleList applied to this string.
            mResponse.setReportScheduleString(new Gson().toJson(mResponseScheduleConfiguration));

            // Any parse failure, including a missing key or an unreadable stored schedule, is
            // caught below and returns false without applying anything.
            Log.i(TAG, "Configuration retrieved and set from Device.");

            // Ahora configurar el dispositivo rapidamente
            setDeviceConfigurationREST(mResponse);
            return true;
        } catch (JSONException e) {
            Log.e(TAG, "Error loading Configuration from device (JSONException): " + e);
            return false;
        } catch (Exception e) {
            Log.e(TAG, "Error loading Configuration from device (Exception): " + e);
            return false;
        }
    }

    /**
     * Sends the device's identity and diagnostics to the server and applies the configuration the
     * server returns. The call runs synchronously, so it blocks the calling thread. It returns
     * true only when a body arrives with a blank error message. Failures, including any exception
     * from the call, return false and leave the current configuration as it is.
     */
    private boolean setDeviceConfigurationFromServerREST() {

        Log.i(TAG, "SERVICE-  Se esta obteniendo la configuración del servidor");
        DeviceInformation mDevice = new DeviceInformation(this);
        SetDeviceConfigurationSDRequest mRequest = new SetDeviceConfigurationSDRequest();
        mRequest.setDeviceIMEI(mDevice.deviceImei);
        mRequest.setDeviceBrand(mDevice.deviceBrand);
        mRequest.setDeviceModel(mDevice.deviceModel);
        mRequest.setDeviceOS("ANDROID");
        mRequest.setDeviceOsVersion(mDevice.deviceOsVersion);
        mRequest.setAppVersion(10.04);
        mRequest.setEmail("");
        mRequest.setDevicePhoneNumber(mDevice.devicePhoneNumber);
        mRequest.setDeviceDiagnostics(DeviceInfoHelper.getSystemDiagnostics(this));
        mRequest.setDeviceFCMRegistrationId("");
        mRequest.setDeviceActivationCode("");

        // The request is converted to JSON for the log after the Call is built. The call itself is
        // only carried out by execute() below.
        try {
            ApiInterface mService = ServiceGenerator.createService(ApiInterface.class);
            Call<SetDeviceConfigurationSDResponse> mServiceCall = mService.sendDeviceConfigurationToServer(mRequest);

            Gson gsonRequest = new Gson();
            String request = gsonRequest.toJson(mRequest);
            Log.d("WS", "Request Set Device Configuration => " + request);

            // The response type is raw, so body() is cast. A non-success HTTP status gives a null
            // body, which is treated as failure.
            Response resp = mServiceCall.execute();
            SetDeviceConfigurationSDResponse mResponse = (SetDeviceConfigurationSDResponse) resp.body();

            Gson gsonResponse = new Gson();
            String response = gsonResponse.toJson(mResponse);
            Log.d("WS", "Response Set Device Configuration => " + response);

            // If getErrorMessage() returned null, the NullPointerException would be caught below
            // and the method would return false.
            if (mResponse != null && mResponse.getErrorMessage().trim().length() <= 0) {
                Log.i(TAG, "Configuration retrieved and set from Server.");
                setDeviceConfigurationREST(mResponse);

                // The configuration-sent time is recorded here.
                // requestNewConfigurationFromDeviceStatusCheckProcess uses it to skip another
                // request within 900 seconds.
                PreferencesManager.setLastTimeDeviceConfigurationWasSentToServer(this, new Date().getTime());

                return true;
            }

            return false;
        } catch (Exception ex) {
            Log.e(TAG, "Error during Ws Call:" + ex);
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Applies a configuration from either the server or the device: schedule, password, interval,
     * and the lite, timezone, battery and speed preferences. It also resets the corrected clock
     * and parses the account preferences, then saves the whole response through the helper. Later
     * decisions in this class read the fields it sets.
     */
    private void setDeviceConfigurationREST(SetDeviceConfigurationSDResponse mResponse) {
        Log.i(TAG, "Metodo ENTRO A SOLICITAR LA CONFIGURACION DEL DISPOSITIVO");

        mReportingSchedule = mResponse.getReportScheduleList(mResponse.getReportScheduleString());

        mCurrentAppPassword = mResponse.getCtaPassword();
        mCurrentReportingIntervalSeconds = mResponse.getReportInterval();
        PreferencesManager.setIsLiteVersion(this, mResponse.getIsLiteVersion() == 1);
        PreferencesManager.setAccountTimezoneDifferenceInHours(this, mResponse.getTimezoneHourDifference());
        PreferencesManager.setMinBatteryPercentageForAlerts(this, mResponse.getMinBatteryLevel());
        PreferencesManager.setMaxSpeedForAlerts(this, mResponse.getMaxSpeed());

        // These values default to the device's current date and time. A non-zero year in the
        // response replaces all six fields with the server's time.
        int year = DateFunctions.getYear(DateFunctions.now());
        int month = DateFunctions.getMonth(DateFunctions.now());
        int day = DateFunctions.getDay(DateFunctions.now());
        int hour = DateFunctions.getHour(DateFunctions.now());
        int minute = DateFunctions.getMinute(DateFunctions.now());
        int second = DateFunctions.getSecond(DateFunctions.now());

        if (mResponse.getYear() != 0) {
            year = mResponse.getYear();
            month = mResponse.getMonth();
            day = mResponse.getDay();
            hour = mResponse.getHour();
            minute = mResponse.getMinute();
            second = mResponse.getSecond();
        }

        // After this line mCurrentTime follows the server's clock, or the device's. The
        // elapsed-time base is reset together with it, so adjustDeviceTime counts only from this
        // moment.
        mCurrentTime = DateFunctions.setDateTime(year, month, day, hour, minute, second).getTime();
        mLastElapsedRealTimeSinceBoot = SystemClock.elapsedRealtime();

        // Interpretar las preferencias de la cuenta
        try {
            // Preferences arrive as comma-separated KEY=VALUE pairs, and key names are compared
            // without regard to case. For example,
            // "PRECISION_ESPERADA_EN_METROS=50,ESPERAR_CUANTOS_SEGUNDOS=0" sets the accuracy to 50
            // and leaves the timeout unchanged, because only values above zero are used for those
            // two keys.
            String[] prefs = mResponse.getPreferences().split(",");

            for (String preference : prefs) {
                // An entry without "=" has no index 1, and the resulting exception stops parsing
                // of the remaining entries. Entries already read keep their values, and the
                // configuration is still saved after the catch.
                String[] preferenceKeyValue = preference.split("=");

                if (preferenceKeyValue[0].equalsIgnoreCase("FORZAR_ENCENDIDO_GPS")) {
                    mShowLocationServicesOffActivity = (NumericFunctions.toInteger(preferenceKeyValue[1]) == 1);
                    Log.i(TAG, "Show Location Services Off Activity: " + mShowLocationServicesOffActivity);
                }

                if (preferenceKeyValue[0].equalsIgnoreCase("PRECISION_ESPERADA_EN_METROS")) {
                    int value = NumericFunctions.toInteger(preferenceKeyValue[1]);
                    // Zero or negative values keep the previous accuracy, which starts at the init
                    // default.
                    if (value > 0) {
                        mExpectedReportAccuracy = value;
                    }
                    Log.i(TAG, "Expected accuracy: " + mExpectedReportAccuracy);
                }

                if (preferenceKeyValue[0].equalsIgnoreCase("ESPERAR_CUANTOS_SEGUNDOS")) {
                    int value = NumericFunctions.toInteger(preferenceKeyValue[1]);
                    if (value > 0) {
                        mGpsLocationTimeout = value;
                    }
                    Log.i(TAG, "Gps Location Timeout: " + mGpsLocationTimeout);
                }

                if (preferenceKeyValue[0].equalsIgnoreCase("UTILIZAR_FUSED_LOCATION")) {
                    mUseLocationByFusedLocations = NumericFunctions.toInteger(preferenceKeyValue[1]);
                    Log.i(TAG, "Metodo Gps Use of Fused Locations: " + mUseLocationByFusedLocations);
                }

                if (preferenceKeyValue[0].equalsIgnoreCase("UTILIZAR_ALTA_PRECISION_FUSED_LOCATION")) {
                    mUseHighAccuracyFusedLocation = NumericFunctions.toInteger(preferenceKeyValue[1]);
                }

                if (preferenceKeyValue[0].equalsIgnoreCase("METROS_PRECISION_EVENTOS")) {
                    mExpectedEventAccuracy = NumericFunctions.toInteger(preferenceKeyValue[1]);
                    // Event accuracy and site-radius values are also stored in preferences, so
                    // they can be read without this instance.
                    PreferencesManager.setEventAccurcayMeters(getApplicationContext(), mExpectedEventAccuracy);
                    Log.i(TAG, "Expected Event Accuracy: " + mExpectedEventAccuracy);
                }
                if (preferenceKeyValue[0].equalsIgnoreCase("METROS_VALIDACION_SITIO_EVENTO")) {
                    mMaximumSurroundingSiteMeters = NumericFunctions.toInteger(preferenceKeyValue[1]);
                    PreferencesManager.setSiteSurroundingMeters(getApplicationContext(), mMaximumSurroundingSiteMeters);
                    Log.i(TAG, "Maximum Surrounding Site Meters: " + mMaximumSurroundingSiteMeters);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.d(TAG, "Error parsing Account Preferences: " + ex);
        }
        // Saving happens after the try block, so a preference parsing error does not stop the
        // configuration from being stored.
        LocalizadorInalambrikServiceHelper.saveDeviceConfigurationREST(this, mResponse);
    }

    /**
     * A manual request, when isAutomaticScheduleRetrieval is false, forces a server fetch of the
     * schedule. Both kinds set the server-notification flag and call doWork, but only if doWork
     * last ran at least 30 seconds ago.
     */
    public void requestNewConfiguration(boolean isAutomaticScheduleRetrieval) {
        if (!isAutomaticScheduleRetrieval) {
            Log.i(TAG, "SERVICE-NOTIFICATION or WORKER: Manual Notification was detected. So mIsScheduleFromServerRetrievalRequired comes TRUE... ");
            mIsScheduleFromServerRetrievalRequired = true;
        }

        // Solamenta ejecutar el doWork() si este no ha sido ejecutado recientemente...
        long dateDiff = LocalizadorInalambrikServiceHelper.getSecondsSinceDoWorkWasExecuted(getApplicationContext(), new Date());

        // The absolute difference is used, so a last-run time in the future also counts once it is
        // 30 seconds or more away.
        if (Math.abs(dateDiff) >= 30L) {
            Log.i(TAG, "SERVICE-NOTIFICATION or WORKER: Executing doWork() and Location search... ");
            // The flag is set before doWork so that scheduleWorkingTask and
            // searchForCurrentLocation can see it during that run.
            mNeedLocationFromNotificationFromServer = true;
            doWork();
        } else {
            Log.i(TAG, "SERVICE-NOTIFICATION or WORKER: NOT executing doWork(), because it was executed recently (less than 30 seconds ago)... ");
        }
    }

    /**
     * Throttles configuration requests coming from the device status check. It goes ahead, as an
     * automatic request that does not force a server fetch, only when the last successful server
     * configuration was at least 900 seconds ago.
     */
    public void requestNewConfigurationFromDeviceStatusCheckProcess() {
        Log.i(TAG, "WORKER: PETITION STARTS... The petition to send device configuration was received...");
        /**
         * Evita enviar la configuracion al servidor si este dispositivo ya la envio recientemente
         */
        Log.i(TAG, "WORKER: PETITION: Checking AGAIN if the device has recently sent the device configuration...");
        long dateDiff = LocalizadorInalambrikServiceHelper.getSecondsSinceLastDeviceConfigurationWasSentToServer(getApplicationContext(), new Date());

        if (dateDiff >= 900L) {
            Log.i(TAG, "WORKER: PETITION: NO. It has NOT sent the dev, conf, recently (more than 900 seconds). So we execute it NOW...");
            requestNewConfiguration(true);
        } else {
            Log.i(TAG, "WORKER: PETITION: YES. It has sent the dev. conf. recently (less than 900 seconds). Aborting petition... ");
        }
    }

    /**
     * Copies the current status fields into a new ServiceStatus. If the copy throws, the exception
     * is logged and a partly filled object is returned rather than propagating the error.
     */
    public ServiceStatus getServiceStatus() {
        ServiceStatus ss = new ServiceStatus();
        try {
            ss.currentDateTime = mCurrentTime;
            ss.lastActivity = mStatus;
            ss.pendingReports = mTotalPendingReports;
            ss.reportingInterval = mCurrentReportingIntervalSeconds;
            ss.firstReportDateText = mFirstPendingReportText;
            ss.lastReportDateText = mLastPendingReportText;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ss;
    }

    /**
     * Clears the boot flag, both in memory and in preferences, only once the boot report is
     * confirmed as saved in the database. Until then, the next run still treats itself as a boot
     * report and keeps the 10-second alarm.
     */
    private void handleBootReportFlag() {
        Log.d(TAG, "DOWORK:BOOT: BootReport. Checking is it was saved correctly in database.");
        if (PreferencesManager.getBootReportIsSavedInDatabase(this)) {
            Log.d(TAG, "DOWORK:BOOT: BootReport... YES it was saved correctly. So we turn the BootReport flag variable...");
            mIsBootDeviceReport = false;
            PreferencesManager.setDeviceHasBooted(this, false);
        } else {
            Log.d(TAG, "DOWORK:BOOT: BootReport... NO it was NOT saved correctly. So we keep the flag turned ON...");
        }
    }

    /**
     * Posts a warning on the location-off channel, with a status text from PermissionHelper and a
     * tap that opens HomeActivity. The warning has its own ID, so it sits beside the foreground
     * notification and disappears when tapped.
     */
    private void showLocationNotGrantedOrConfiguredCorrectlyWarningNotification() {
        String statusText = PermissionHelper.permissionAreEnabledOrGrantedForLocationStatusDescriptionForNotification(this);

        Intent showMainAppIntent = new Intent(this, HomeActivity.class);
        showMainAppIntent.setAction(Intent.ACTION_MAIN);
        showMainAppIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, showMainAppIntent, InalambrikNotificationUtils.getPendingIntentBasedOnAndroidVersion());

        NotificationCompat.Builder outgoingNotificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(android.R.drawable.stat_sys_warning)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(statusText)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        outgoingNotificationBuilder.setChannelId(LOCATION_SERVICE_OFF_CHANNEL_ID);
        Notification notification = outgoingNotificationBuilder.build();

        if (mNotificationManager == null)
            createNotificationManager();

        // check if notification service is available
        if (mNotificationManager != null) {
            // With no NotificationManager available, the warning is not shown and nothing is
            // reported.
            mNotificationManager.notify(LOCATION_SERVICES_OFF_ID, notification); // also display the notification immediately
        }
    }

    /**
     * Cancels the location warning only if it is currently showing. Other active notifications,
     * including the foreground one, are left alone.
     */
    private void closePreviousLocationNotGrantedOrConfiguredCorrectlyWarningNotification() {
        if (mNotificationManager == null)
            createNotificationManager();

        if (mNotificationManager != null) {
            // getActiveNotifications lists only this app's notifications that are currently
            // showing.
            StatusBarNotification[] notifications = mNotificationManager.getActiveNotifications();

            for (StatusBarNotification notification : notifications) {
                if (notification.getId() == LOCATION_SERVICES_OFF_ID) {
                    mNotificationManager.cancel(LOCATION_SERVICES_OFF_ID);
                }
            }
        }
    }

}
