/*
 * Robolectric tests of the provider dashboard that move one ride through its statuses: going
 * online, accepting, arriving, calling, starting, navigating, finishing with an invoice, taking
 * payment and the rating ask. Other tests cover rejecting, cancelling, opening on a notification's
 * booking, a ride taken by another provider, and having no network. Each test logs a provider in,
 * sets up server state through call, ride or online, opens ActDashboard, and waits for the
 * expected text before asserting.
 */
package com.dorrinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.utils.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ActDashboardTest extends StandInTest {

    /**
     * The id returned by loggedIn. online and the ride calls use it as the provider.
     */
    String providerId;

    /**
     * Opens a fresh dashboard and waits until the status text matches and the ride card is
     * visible.
     */
    ActDashboard dashboard(String status) {
        ActDashboard act = open(ActDashboard.class, new Intent());
        waitUntil(() -> status.equals(act.tvStatus.getText().toString()) && act.cardView.getVisibility() == View.VISIBLE);
        return act;
    }

    /**
     * Puts the provider online directly on the server, without tapping the button.
     */
    void online() {
        call("online_offline", "user_id", providerId, "is_online", "1", "status_type", "1");
    }

    @Test
    public void goOnlineAndSeeARequest() {
        providerId = loggedIn("vijay@example.com");
        ActDashboard act = open(ActDashboard.class, new Intent());
        // A provider who has not gone online sees "Go Online", the offline panel and no ride card.
        waitUntil(() -> "Go Online".equals(act.tvGoOnlineOffline.getText().toString()));
        assertEquals(View.VISIBLE, act.rlOfflineUser.getVisibility());
        assertEquals(View.GONE, act.cardView.getVisibility());
        act.tvGoOnlineOffline.performClick();
        waitUntil(() -> act.cardView.getVisibility() == View.VISIBLE);
        assertEquals("Go Offline", act.tvGoOnlineOffline.getText().toString());
        assertEquals(View.GONE, act.rlOfflineUser.getVisibility());
        assertEquals("Asha Patel", act.tvUserName.getText().toString());
        assertEquals("Sample Hall, First Street, Northside", act.tvPickupLocation.getText().toString());
        assertEquals(View.VISIBLE, act.llAcceptReject.getVisibility());
        // Going online also stores "1" under strMenuSelectedId.
        assertEquals("1", App.sharePrefrences.getStringPref(Constants.strMenuSelectedId));
    }

    @Test
    public void acceptARequest() {
        providerId = loggedIn("vijay@example.com");
        online();
        ActDashboard act = dashboard(App.STATUS_0);
        // Makes sure the accept button was laid out with a real width before it is clicked.
        assertTrue(act.tvAccept.getWidth() > 0);
        act.tvAccept.performClick();
        waitUntil(() -> App.STATUS_1.equals(act.tvStatus.getText().toString()));
        assertEquals(View.VISIBLE, act.llCancelStartRide.getVisibility());
        assertEquals(View.GONE, act.llAcceptReject.getVisibility());
        waitForSnackbar(act, "Ride #501 accepted.");
    }

    @Test
    public void arriveCallAndStartTheRide() {
        providerId = loggedIn("vijay@example.com");
        // The last status argument passed to ride matches the STATUS_ value the dashboard is then
        // awaited at.
        ride("501", providerId, "1");
        ActDashboard act = dashboard(App.STATUS_1);
        act.tvArrive.performClick();
        waitForSnackbar(act, "The customer has been told you have arrived.");
        // settle runs between taps so each action can finish before the next one starts.
        settle();
        act.tvArriveCall.performClick();
        Intent dial = shadowOf(act).getNextStartedActivity();
        // The call button starts a dial intent whose tel: URI is the customer's phone number.
        assertEquals("tel:+91-9800000101", dial.getDataString());
        settle();
        act.tvStartRide.performClick();
        waitUntil(() -> App.STATUS_3.equals(act.tvStatus.getText().toString()));
        assertEquals(View.VISIBLE, act.llNavigateAndFinishRide.getVisibility());
        settle();
        act.tvNavigate.performClick();
        // Navigate opens a Google Maps directions URL with the ride's origin and destination
        // coordinates and travelmode=driving.
        assertEquals("https://www.google.com/maps/dir/?api=1&origin=22.2714289,70.7774863&destination=22.2965366,70.7938146&travelmode=driving",
                shadowOf(act).getNextStartedActivity().getDataString());
    }

    @Test
    public void finishTheRideAndSeeTheInvoice() {
        providerId = loggedIn("vijay@example.com");
        ride("501", providerId, "1", "3");
        ActDashboard act = dashboard(App.STATUS_3);
        act.tvFinishRide.performClick();
        waitUntil(() -> App.STATUS_4.equals(act.tvStatus.getText().toString()));
        assertEquals(View.VISIBLE, act.llInvoice.getVisibility());
        assertEquals(App._RS + "50", act.tvBaseFare.getText().toString());
        assertEquals(App._RS + "2", act.tvFarePerMin.getText().toString());
        assertEquals(App._RS + "20", act.tvFarePerKM.getText().toString());
        assertEquals(App._RS + "180", act.tvEstimateTotalFare.getText().toString());
        // The total fare is shown with two decimals, while the estimate is shown without any.
        assertEquals(App._RS + "190.00", act.tvTotalFare.getText().toString());
        assertEquals(View.VISIBLE, act.llPaymentReceived.getVisibility());
        // The close icon hides the invoice panel again.
        act.ivClose.performClick();
        assertEquals(View.GONE, act.llInvoice.getVisibility());
    }

    @Test
    public void paymentReceived() {
        providerId = loggedIn("vijay@example.com");
        ride("501", providerId, "1", "3", "4");
        ActDashboard act = dashboard(App.STATUS_4);
        act.tvPaymentReceived.performClick();
        waitUntil(() -> App.STATUS_5.equals(act.tvStatus.getText().toString()));
        assertEquals(View.VISIBLE, act.llAskForRatting.getVisibility());
        assertEquals(View.GONE, act.llPaymentReceived.getVisibility());
    }

    @Test
    public void aPaidRideIsRatedAfterTheAskAndTheNextLoadShowsARequest() {
        providerId = loggedIn("vijay@example.com");
        online();
        ride("501", providerId, "1", "3", "4", "5");
        ActDashboard act = dashboard(App.STATUS_5);
        assertEquals(View.VISIBLE, act.llAskForRatting.getVisibility());
        ActDashboard again = dashboard(App.STATUS_0);
        assertEquals("Ravi Mehta", again.tvUserName.getText().toString());
        ActTripsDetails details = open(ActTripsDetails.class, new Intent().putExtra(Constants.strBookingId, "501"));
        waitUntil(() -> App.STATUS_6.equals(details.tvStatus.getText().toString()));
    }

    @Test
    public void rejectAndCancelAskFirst() {
        providerId = loggedIn("vijay@example.com");
        online();
        ActDashboard act = dashboard(App.STATUS_0);
        act.tvReject.performClick();
        clickInDialog(R.id.tvCancel);
        assertEquals("Asha Patel", act.tvUserName.getText().toString());
        act.tvReject.performClick();
        clickInDialog(R.id.tvOk);
        waitUntil(() -> "Ravi Mehta".equals(act.tvUserName.getText().toString()));
        settle();
        act.tvAccept.performClick();
        waitUntil(() -> App.STATUS_1.equals(act.tvStatus.getText().toString()));
        settle();
        act.tvCancel.performClick();
        clickInDialog(R.id.tvOk);
        waitForSnackbar(act, "Ride #502 cancelled.");
        // After the accepted ride is cancelled, the snackbar names ride 502 and the ride card
        // hides.
        waitUntil(() -> act.cardView.getVisibility() == View.GONE);
    }

    @Test
    public void openedOnANotificationsBooking() {
        providerId = loggedIn("vijay@example.com");
        // The booking id and temporary user id extras make the dashboard show that booking rather
        // than the pending request.
        ActDashboard act = open(ActDashboard.class, new Intent().putExtra(Constants.strBookingId, "502").putExtra(Constants.strTempUserId, "102"));
        waitUntil(() -> "Ravi Mehta".equals(act.tvUserName.getText().toString()));
        assertEquals("Station Road, East Gate", act.tvPickupLocation.getText().toString());
    }

    @Test
    public void aRideTakenMeanwhileShowsTheServersAnswer() {
        providerId = loggedIn("vijay@example.com");
        online();
        ActDashboard act = dashboard(App.STATUS_0);
        String other = unverifiedProvider("other@example.com", "9800000009");
        // Another provider takes ride 501 after the dashboard has already shown it as pending.
        ride("501", other, "1");
        act.tvAccept.performClick();
        waitForSnackbar(act, "This ride is no longer available.");
        // The server's refusal is shown, and the dashboard moves on to the next request.
        waitUntil(() -> "Ravi Mehta".equals(act.tvUserName.getText().toString()));
    }

    @Test
    public void noNetworkIsSaid() {
        providerId = loggedIn("vijay@example.com");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network makes the go-online tap show strNetError.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActDashboard act = open(ActDashboard.class, new Intent());
        act.tvGoOnlineOffline.performClick();
        waitForSnackbar(act, act.getString(R.string.strNetError));
    }
}
