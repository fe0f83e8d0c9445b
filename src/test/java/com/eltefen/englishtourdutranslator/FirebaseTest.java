/*
 * Checks, through Robolectric's captured log, what the messaging service and the home screen log.
 * The service test calls the service's callbacks directly with two messages and a token, then
 * compares the whole list logged under its tag, so the message built from null must log nothing.
 * The home screen test builds MainActivity and drains the main looper so posted work runs, then
 * expects exactly one token line.
 */
package com.eltefen.englishtourdutranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eltefen.englishtourdutranslator.firebase.MyFirebaseMessagingService;
import com.eltefen.englishtourdutranslator.ui.MainActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** Push messages and the instance token, as the log shows them. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseTest {

    /**
     * Keeps only the message text of each entry, in logging order, so assertEquals compares whole
     * sequences.
     */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void theServiceLogsNotificationBodiesAndNewTokensOnly() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage("Word of the day: patience"));
        service.onMessageReceived(new RemoteMessage(null));
        service.onNewToken("token-1");
        assertEquals(List.of("Message Notification Body: Word of the day: patience", "Refreshed token: token-1"),
                logs("MyFirebaseMsgService"));
    }

    @Test
    public void theHomeScreenLogsTheInstanceToken() {
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> logs = logs("DualMainAct");
        assertEquals(1, logs.size());
        // The pattern needs 36 characters of lowercase hex digits and hyphens; the message itself
        // is passed as the failure text.
        assertTrue(logs.get(0), logs.get(0).matches("InstanceID Token: [0-9a-f-]{36}"));
    }
}
