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

import java.util.List;

/**
 * Push messages (issue 14): the service the manifest declares for the messaging event gets the
 * message intent as firebase-messaging hands it over.
 */
public class PushMessagingServiceTest extends AppTestCase {

    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = context.getSystemService(NotificationManager.class);

    @Test
    public void inalambrikMessagePostsANotificationWithItsTextAndKeepsIt() throws Exception {
        receive("INALAMBRIK_MESSAGE", "Reunión a las 10:00 en la oficina");

        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Reunión a las 10:00 en la oficina",
                posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Reunión a las 10:00 en la oficina", PreferencesManager.getLastReceivedMessages(context));
    }

    @Test
    public void unknownActionPostsNothing() throws Exception {
        receive("ACCION_DESCONOCIDA", "Reunión a las 10:00 en la oficina");

        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    private void receive(String action, String text) throws Exception {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(event, 0);
        assertEquals(1, services.size());
        Class<? extends Service> serviceClass =
                Class.forName(services.get(0).serviceInfo.name).asSubclass(Service.class);
        FirebaseMessagingService service =
                (FirebaseMessagingService) Robolectric.buildService(serviceClass, event).create().get();

        RemoteMessage message = new RemoteMessage.Builder("123456@fcm.googleapis.com")
                .setMessageId("m-" + action)
                .addData("action", action)
                .addData("chat_message", text)
                .build();
        service.handleIntent(message.toIntent().setAction("com.google.android.c2dm.intent.RECEIVE"));
    }
}
