/*
 * Feeds data messages to the messaging service and checks what it does for a logged-in provider. A
 * ride update posts a notification whose tap opens the dashboard on that booking, and a new
 * request starts the alarm dialog, which plays the app's raw sound. push builds the service with a
 * message intent of key-value extras and runs one start command. The alarm-dialog tests then drive
 * that screen through an ActivityController, advancing the main looper's clock to run its
 * countdown.
 */
package com.dorrinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evvedor.MyFirebaseInstanceIDService;
import com.evvedor.MyFirebaseMessagingService;
import com.google.firebase.iid.FirebaseInstanceId;
import com.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class PushTest extends StandInTest {

    /** A data message arriving as the push service delivers it. */
    void push(String... keyValues) {
        // keyValues alternate key and value, and an odd count throws on the missing value.
        Intent message = new Intent();
        for (int i = 0; i < keyValues.length; i += 2) message.putExtra(keyValues[i], keyValues[i + 1]);
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    /**
     * The application's notification manager, whose shadow lists everything the service has
     * posted.
     */
    NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Activities the service starts go through the application context, so they are read from its
     * shadow and not from an activity's.
     */
    Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void messagesAreIgnoredWhenNobodyIsLoggedIn() {
        // There is no loggedIn call, so no provider is saved on the device; the service must post
        // nothing and start nothing.
        push("book_id", "501", "user_id", "101", "msg", "New ride request");
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
        assertEquals(null, nextStarted());
    }

    @Test
    public void aRideUpdatePostsTheNotificationThatOpensTheDashboardOnItsBooking() {
        String id = loggedIn("vijay@example.com");
        push("book_id", "501", "user_id", "101", "provider_id", id, "provider_history_id", "1001", "msg", "Ride #501 cancelled by Asha Patel.");
        // The test looks the notification up under id 123.
        Notification notification = shadowOf(notifications()).getNotification(123);
        assertEquals("Ride #501 cancelled by Asha Patel.", shadowOf(notification).getContentText());
        // The pending intent can hold several saved intents, and the last one is the activity that
        // a tap opens.
        Intent open = shadowOf(notification.contentIntent).getSavedIntents()[shadowOf(notification.contentIntent).getSavedIntents().length - 1];
        assertEquals(ActDashboard.class.getName(), open.getComponent().getClassName());
        assertEquals("501", open.getStringExtra(Constants.strBookingId));
        assertEquals("101", open.getStringExtra(Constants.strTempUserId));
    }

    @Test
    public void aNewRequestOpensTheAlarmDialogWithItsSound() {
        String id = loggedIn("vijay@example.com");
        push("book_id", "502", "user_id", "102", "provider_id", id, "msg", "New ride request");
        Intent dialog = nextStarted();
        assertEquals(ActDialogNotificationAlarmForNewReq.class.getName(), dialog.getComponent().getClassName());
        assertEquals("502", dialog.getStringExtra(Constants.strNotiBookID));
        Notification notification = shadowOf(notifications()).getNotification(123);
        // The expected sound is the raw resource, addressed by package name and resource id.
        assertEquals(Uri.parse("android.resource://com.dorrinex/" + R.raw.notification_sound), notification.sound);
    }

    @Test
    public void aRefreshedTokenIsStored() {
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        // The service must store the current token under the device-id preference.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), App.sharePrefrences.getStringPref(Constants.strDeviceId));
    }

    /**
     * Kept so that a test can step the alarm screen through pause, stop and destroy after closing
     * it.
     */
    ActivityController<ActDialogNotificationAlarmForNewReq> alarmScreen;

    ActDialogNotificationAlarmForNewReq openAlarm(String id) {
        // The extras carry booking 502 for customer 102 and the given provider; setup brings the
        // screen to resumed.
        alarmScreen = Robolectric.buildActivity(ActDialogNotificationAlarmForNewReq.class, new Intent().putExtra(Constants.strNotiBookID, "502")
                .putExtra(Constants.strNotiUserId, "102").putExtra(Constants.strNotiProviderId, id).putExtra(Constants.strNotificationMessage, "New ride request")).setup();
        return alarmScreen.get();
    }

    ActDialogNotificationAlarmForNewReq alarm(String id) {
        ActDialogNotificationAlarmForNewReq act = openAlarm(id);
        // The pickup address appears once the server has answered for the booking; waiting for it
        // means the countdown checks start from a loaded screen.
        waitUntil(() -> "Station Road, East Gate".equals(act.tvPickupAddress.getText().toString()));
        return act;
    }

    @Test
    public void newRequestDialogClosedWithBackStopsItsCountdown() {
        ActDialogNotificationAlarmForNewReq act = alarm(loggedIn("vijay@example.com"));
        settle();
        act.onBackPressed();
        alarmScreen.pause().stop().destroy();
        // After back and a full teardown, 40 seconds of looper time run past the countdown, and
        // neither a dashboard start nor a toast may follow, so the timer must end with the screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertEquals(null, shadowOf(act).getNextStartedActivity());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newRequestDialogSaysWhenTheRequestCantBeLoaded() {
        // With the server stopped, the booking load fails; the screen must show the generic error
        // snackbar and hide its loading dialog.
        server.stop();
        ActDialogNotificationAlarmForNewReq act = openAlarm(loggedIn("vijay@example.com"));
        waitForSnackbar(act, act.getString(R.string.strSomethingWentwrong));
        assertFalse(act.customRotateLoadingDialog.isShowing());
    }

    @Test
    public void newRequestDialogCountsDownAndOpensTheDashboardWhenTimeIsUp() {
        ActDialogNotificationAlarmForNewReq act = alarm(loggedIn("vijay@example.com"));
        settle();
        // The circle's maximum is 32, and the clock checks match it: at 31 seconds nothing has
        // started, and after 2 more seconds the dashboard has opened.
        assertEquals(32, act.progressBarCircle.getMax());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(null, shadowOf(act).getNextStartedActivity());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ActDashboard.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newRequestDialogAcceptsTheRideOrCloses() {
        String id = loggedIn("vijay@example.com");
        ActDialogNotificationAlarmForNewReq act = alarm(id);
        // Accept opens the dashboard on booking 502, which then shows the accepted status once the
        // server has recorded it.
        act.tvAccept.performClick();
        ActDashboard dashboard = next(act, ActDashboard.class);
        assertEquals("502", dashboard.strBookingId);
        waitUntil(() -> App.STATUS_1.equals(dashboard.tvStatus.getText().toString()));
        // A second dialog on the same booking checks Cancel, and the two settles give its close
        // two seconds to finish.
        ActDialogNotificationAlarmForNewReq other = alarm(id);
        other.tvCancel.performClick();
        settle();
        settle();
        assertTrue(other.isFinishing());
    }
}
