/*
 * Checks the notification list screen and the notification dialog, with a provider logged in
 * through loggedIn. Each ride call moves a ride so that the server produces notification rows. The
 * list is read through its RecyclerView children, newest first. A tap on a row, or on the dialog's
 * show button, is checked by the activity it starts and by that intent's booking and customer
 * extras.
 */
package com.dorrinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.utils.Constants;

import org.junit.Test;


public class NotificationsTest extends StandInTest {

    /**
     * Kept so that the second ride call moves the same provider's ride.
     */
    String providerId;

    /**
     * Row indexes count drawn children, so this works only after the list has drawn the rows being
     * waited for.
     */
    static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void theProvidersNotificationsNewestFirstAndARowOpensItsBooking() throws Exception {
        providerId = loggedIn("vijay@example.com");
        // A single status-1 move gives the one "accepted" row checked below.
        ride("501", providerId, "1");
        ActNotification act = open(ActNotification.class, new Intent());
        waitUntil(() -> act.recyclerView.getVisibility() == View.VISIBLE && act.recyclerView.getChildCount() == 1);
        assertEquals("Notifications", act.tvTitle.getText().toString());
        assertEquals("Ride #501 accepted.", rowText(act.recyclerView, 0, R.id.tvMessage));
        assertEquals(App.STATUS_1, rowText(act.recyclerView, 0, R.id.tvStatus));
        assertEquals("501", rowText(act.recyclerView, 0, R.id.tvBookingId));
        assertTrue(rowText(act.recyclerView, 0, R.id.tvDateTime).contains(" at "));
        // A second move on the same ride adds a row; after the refresh it sits at index 0 and
        // pushes the older row to index 1, which the click below opens.
        ride("501", providerId, "3");
        // Fires the refresh listener that the screen registered, and the screen reloads its list
        // from the server.
        swipeToRefresh(act.swipeRefreshLayout);
        waitUntil(() -> act.recyclerView.getChildCount() == 2);
        assertEquals("Ride #501 started.", rowText(act.recyclerView, 0, R.id.tvMessage));
        act.recyclerView.getChildAt(1).performClick();
        Intent dashboard = shadowOf(act).getNextStartedActivity();
        assertEquals(ActDashboard.class.getName(), dashboard.getComponent().getClassName());
        assertEquals("501", dashboard.getStringExtra(Constants.strBookingId));
        // The booking's customer id reaches the dashboard as the temp user id.
        assertEquals("101", dashboard.getStringExtra(Constants.strTempUserId));
    }

    @Test
    public void noNotificationsShowTheEmptyState() {
        loggedIn("vijay@example.com");
        ActNotification act = open(ActNotification.class, new Intent());
        // With no rides, the screen shows its empty-state text in place of the list.
        waitUntil(() -> "No new Notifications are Available.".equals(act.tvTagNoData.getText().toString()));
        assertEquals(View.VISIBLE, act.llNoData.getVisibility());
    }

    /**
     * Builds the extras the dialog reads; only the booking id varies, and an empty one changes
     * where the show button leads.
     */
    Intent dialogIntent(String bookId) {
        return new Intent().putExtra(Constants.strNotificationMessage, "Ride #502 accepted.").putExtra(Constants.strNotiBookID, bookId)
                .putExtra(Constants.strNotiProviderHistoryId, "1001").putExtra(Constants.strNotiUserId, "102").putExtra(Constants.strNotiProviderId, "1000");
    }

    @Test
    public void notificationDialogShowsTheMessageAndOpensItsBooking() {
        ActDialogNotification act = open(ActDialogNotification.class, dialogIntent("502"));
        assertEquals("Ride #502 accepted.", act.tvMessage.getText().toString());
        act.tvShow.performClick();
        Intent dashboard = shadowOf(act).getNextStartedActivity();
        assertEquals(ActDashboard.class.getName(), dashboard.getComponent().getClassName());
        assertEquals("502", dashboard.getStringExtra(Constants.strBookingId));
        assertEquals("102", dashboard.getStringExtra(Constants.strTempUserId));
        assertTrue(act.isFinishing());
    }

    @Test
    public void notificationDialogWithoutBookingOpensTheListAndCancelCloses() {
        // With an empty booking id, the show button opens the full notification list instead of
        // the dashboard.
        ActDialogNotification act = open(ActDialogNotification.class, dialogIntent(""));
        act.tvShow.performClick();
        assertEquals(ActNotification.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // A fresh dialog is used so that Cancel is checked on a screen that has started nothing
        // yet; it must finish without opening anything.
        ActDialogNotification other = open(ActDialogNotification.class, dialogIntent("502"));
        settle();
        other.tvCancel.performClick();
        assertTrue(other.isFinishing());
        assertEquals(null, shadowOf(other).getNextStartedActivity());
    }
}
