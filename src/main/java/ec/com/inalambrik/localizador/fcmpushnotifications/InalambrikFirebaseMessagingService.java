/*
 * Receives Firebase data messages and turns each one into an FCMMessage by converting the data map
 * to JSON and back. It then dispatches on the message's action. Three actions start
 * LocalizadorInalambrikIntentService with a command string. A chat action stores the text in
 * PreferencesManager and posts a notification that opens HomeActivity. onNewToken separately
 * records refreshed registration tokens so they are sent to the server again.
 */
package ec.com.inalambrik.localizador.fcmpushnotifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import ec.com.inalambrik.localizador.BuildConfig;
import ec.com.inalambrik.localizador.LocalizadorInalambrikApp;
import ec.com.inalambrik.localizador.PreferencesManager;
import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.localizadorPanels.home.HomeActivity;
import ec.com.inalambrik.localizador.services.LocalizadorInalambrikIntentService;
import ec.com.inalambrik.localizador.services.helpers.InalambrikNotificationUtils;

import java.util.Date;

@Deprecated
public class InalambrikFirebaseMessagingService extends FirebaseMessagingService {

    private final String TAG = "InalambrikFirebaseMessagingService";

    public static final int VERSION_UPDATE_NOTIFICATION_ID = 20102020;

    /**
     * Used as the notify id for every chat message, so a newer message replaces the notification
     * of the previous one instead of stacking.
     */
    public static final int NEW_MESSAGE_NOTIFICATION_ID = 20102021;

    /**
     * These values are matched against FCMMessage.action() by a string switch, so the server must
     * send them with exactly this spelling and case.
     */
    private static final String LEER_CONFIGURACION = "LEER_CONFIGURACION";
    private static final String LEER_CONFIGURACION_AUTO = "LEER_CONFIGURACION_AUTO";
    private static final String ACTUALIZACION_DISPONIBLE = "ACTUALIZACION_DISPONIBLE";
    private static final String INALAMBRIK_MESSAGE = "INALAMBRIK_MESSAGE";
    private static final String SINCRONIZAR_SITIOS = "SINCRONIZAR_SITIOS";

    /**
     * The same id is set on the builder and used to create the channel; the two must stay equal or
     * the notification has no registered channel.
     */
    private static final String INALAMBRIK_MESSAGE_CHANNEL_ID = "inalambrik_message_channel";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // A null message is dropped before any logging or parsing.
        if (remoteMessage == null)
            return;

        //With Data
        Log.d(TAG, "FCM: RAW Notification data embebbed received=" + remoteMessage.getData().toString());

        try {

            // The data map is a String-to-String map, so the JSON round trip copies the keys
            // action, chat_message and new_app_version onto the same-named fields and ignores any
            // other keys. For example {"action":"INALAMBRIK_MESSAGE","chat_message":"Hola"} gives
            // action INALAMBRIK_MESSAGE, chat_message "Hola" and new_app_version "".
            String jsonInString = new Gson().toJson(remoteMessage.getData());
            Log.d(TAG, "FCM: Notification data embebbed received=" + jsonInString);
            FCMMessage message = new Gson().fromJson(jsonInString, FCMMessage.class);
            Log.d(TAG, "FCM: Received Message: " + message.action());

            // Any exception thrown while dispatching, not only while parsing, ends in the catch
            // below and is only logged.
            handleMessage(message);

        } catch (Exception e) {
            Log.d(TAG, "FCM: Couldnt parse the Message.");
            e.printStackTrace();
        }

    }

    private void handleMessage(FCMMessage message) {

        // Without the application instance there is no context to start the service or notify
        // with, so the message is dropped.
        LocalizadorInalambrikApp app = LocalizadorInalambrikApp.getInstance();
        if (app == null)
            return;

        // A payload without an action key leaves action as "", which falls through to the default
        // branch and is only logged.
        switch (message.action()) {

            case LEER_CONFIGURACION:
                // The command travels as the Intent action, so LocalizadorInalambrikIntentService
                // receives exactly this string.
                startActionInService(app, "get_configuration_from_server");
                break;

            case SINCRONIZAR_SITIOS:
                startActionInService(app, "sync_sites");
                break;

            case LEER_CONFIGURACION_AUTO:
                startActionInService(app, "get_configuration_from_server_by_automatic_process");
                break;

            case ACTUALIZACION_DISPONIBLE:
                handleNewAppVersion(app, message);
                break;

            case INALAMBRIK_MESSAGE:
                // A chat message with no text is neither stored nor shown.
                if (message.chat_message() == null || message.chat_message().isEmpty()) {
                    break;
                }
                showNotificationWithMessage(app, message.chat_message(), NEW_MESSAGE_NOTIFICATION_ID);
                break;

            default:
                Log.i(TAG, "FCM with Unknown action: " + message.action());
        }

    }

    private void handleNewAppVersion(Context context, FCMMessage message) {

    }

    /**
     * Builds an explicit Intent for the service class with the command as its action and starts it
     * through the given context.
     */
    private void startActionInService(Context context, String command) {

        Log.i(TAG, "FCM: SERVICE-INTENT=> " + command);
        Intent intent = new Intent(context, LocalizadorInalambrikIntentService.class);
        intent.setAction(command);
        context.startService(intent);

    }

    @Override
    public void onNewToken(String s) {

        Log.d(TAG, "FCM Refreshed New Token = " + s);

        // Only a non-empty token is stored. Marking it unsent means it will be registered with the
        // server again; the app version recorded with it tells setupFCM that it is current.
        if (!s.equalsIgnoreCase("")) {
            PreferencesManager.setFCMRegistrationId(this, s);
            PreferencesManager.setFCMRegistrationSentToServer(this, false);
            PreferencesManager.setFCMAppVersionCode(this, BuildConfig.VERSION_CODE);
        }

    }


    /**
     * Saves the text, the receive time in epoch milliseconds and an unread flag first, so they are
     * recorded even when no NotificationManager can be obtained.
     */
    private void showNotificationWithMessage(Context context, String message, int notification_id){


        PreferencesManager.setLastReceivedMessages(context, message);
        PreferencesManager.setLastReceivedMessagesDatetime(context, new Date().getTime());
        PreferencesManager.setLastReceivedMessagesAsRead(context, false);

        // MAIN with the LAUNCHER category makes the tap open HomeActivity the same way the
        // launcher icon does. The flags for the PendingIntent come from
        // InalambrikNotificationUtils.
        Intent mainIntent = new Intent(context, HomeActivity.class);
        mainIntent.setAction(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        PendingIntent mainPendingIntent = PendingIntent.getActivity(
                context,
                0, mainIntent,
                InalambrikNotificationUtils.getPendingIntentBasedOnAndroidVersion());


        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // setAutoCancel removes the notification when it is tapped. The sound is the device's
        // default notification tone.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_material_message_white)
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentText(message)
                .setAutoCancel(true)
                .setWhen(0)
                .setSound(soundUri)
                .setContentIntent(mainPendingIntent);

        notificationBuilder.setChannelId(INALAMBRIK_MESSAGE_CHANNEL_ID);

        Notification notification =  notificationBuilder.build();

        // Get an instance of the Notification manager
        NotificationManager notificationManager = createNotificationManager(context);
        if (notificationManager != null) {
            // Issue the notification
            notificationManager.notify(notification_id, notification);
        }
    }

    /**
     * Runs before every notification. Creating a channel whose id already exists does not create a
     * second channel, so repeated calls keep one channel per id.
     */
    private NotificationManager createNotificationManager(Context context) {

        Log.d(TAG, "Notification Manager is not created, then creating it...");
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Without the system service there is nowhere to register the channel, so null is returned
        // and the caller skips notify.
        if (notificationManager == null)
            return null;

        Log.d(TAG, "... Android O or later detected. Then creating notification channel...");
        CharSequence name = context.getString(R.string.app_name);
        NotificationChannel mChannel =
                new NotificationChannel(INALAMBRIK_MESSAGE_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
        // Register the notification channel.
        notificationManager.createNotificationChannel(mChannel);

        return notificationManager;
    }

}
