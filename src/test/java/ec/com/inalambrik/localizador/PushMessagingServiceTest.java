/*
 * Drives the app's push handling by building Firebase messaging intents and handing them straight
 * to whichever service the manifest registers for the messaging event, then checks the
 * notifications, the stored message and the token upload. messagingService looks that service up
 * through the package manager, so the test fails unless exactly one service answers, and each call
 * builds and creates a new instance. receive wraps an action and a text into a RemoteMessage
 * intent. The token test instead hands over a NEW_TOKEN intent and then opens HomeActivity from
 * the launcher, which is when the token is expected to reach the server.
 */
package ec.com.inalambrik.localizador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import ec.com.inalambrik.localizador.localizadorPanels.home.HomeActivity;

/**
 * Push messages and tokens: the service the manifest declares for the messaging event
 * gets the intents as firebase-messaging hands them over.
 */
public class PushMessagingServiceTest extends ActivatedDeviceTestCase {

    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = context.getSystemService(NotificationManager.class);

    @Test
    public void inalambrikMessagePostsANotificationWithItsTextAndKeepsIt() throws Exception {
        // An action the app handles should give one notification carrying the chat_message text,
        // with the same text saved as the last received message.
        receive("INALAMBRIK_MESSAGE", "Reunión a las 10:00 en la oficina");

        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Reunión a las 10:00 en la oficina",
                posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Reunión a las 10:00 en la oficina", PreferencesManager.getLastReceivedMessages(context));
    }

    @Test
    public void unknownActionPostsNothing() throws Exception {
        // Any other action should post nothing, even with a text in chat_message.
        receive("ACCION_DESCONOCIDA", "Reunión a las 10:00 en la oficina");

        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    /**
     * A new token from Firebase, then the app opened from the launcher; location services off and
     * on stop and start the tracking, and the app is opened again.
     */
    @Test
    public void aNewTokenReachesTheServerOnceWhenTheAppStarts() throws Exception {
        Intent newToken = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-1");
        // This only delivers the token; the send to the server is expected once the home screen
        // opens.
        messagingService().handleIntent(newToken);

        openFromLauncher();
        // Polls until the preference flag records a successful send; the server must then hold
        // exactly this one registration id for the device.
        waitUntil("the token is sent", () -> PreferencesManager.getFCMRegistrationSentToServer(context));
        assertEquals(List.of("fcm-token-1"), server.registrationIds(DEVICE_ID));

        // Turning location services off and on and reopening the app runs the push setup again;
        // the same token must not be registered a second time.
        setLocationServices(false);
        openFromLauncher();
        setLocationServices(true);
        openFromLauncher();
        // Two "already registered" lines from DeviceSetupHelper mean that both later openings ran
        // the setup and found the token already sent.
        waitUntil("the push setup ran again", () -> ShadowLog.getLogsForTag("DeviceSetupHelper").stream()
                .filter(log -> log.msg.equals("FCM: Device already registered...")).count() == 2);
        Thread.sleep(500); // a second send would start right after that log line
        assertEquals("fcm-token-1", PreferencesManager.getFCMRegistrationId(context));
        // Still a single id, because a duplicate upload would appear as a second entry in this
        // list.
        assertEquals(List.of("fcm-token-1"), server.registrationIds(DEVICE_ID));
    }

    private void openFromLauncher() {
        // setup runs create, start and resume with the launcher intent, and idle then lets the
        // work posted during startup run.
        Robolectric.buildActivity(HomeActivity.class, HomeActivity.launchIntent(context)).setup();
        idle();
    }

    private void receive(String action, String text) throws Exception {
        // The tests vary only the action and chat_message data entries; the sender and the message
        // id just complete the message.
        RemoteMessage message = new RemoteMessage.Builder("123456@fcm.googleapis.com")
                .setMessageId("m-" + action)
                .addData("action", action)
                .addData("chat_message", text)
                .build();
        // toIntent gives the message as an intent, and the RECEIVE action marks it as an incoming
        // message for handleIntent.
        messagingService().handleIntent(message.toIntent().setAction("com.google.android.c2dm.intent.RECEIVE"));
    }

    /** The service the manifest declares for the messaging event. */
    private FirebaseMessagingService messagingService() throws Exception {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        // The service is resolved by its intent filter rather than by a class name, so the test
        // follows whatever class the manifest declares.
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(event, 0);
        assertEquals(1, services.size());
        Class<? extends Service> serviceClass =
                Class.forName(services.get(0).serviceInfo.name).asSubclass(Service.class);
        // create() runs the service's onCreate before it gets any intent; the cast holds only if
        // that class extends FirebaseMessagingService.
        return (FirebaseMessagingService) Robolectric.buildService(serviceClass, event).create().get();
    }
}
