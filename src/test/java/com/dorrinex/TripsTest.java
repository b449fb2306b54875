/*
 * Robolectric tests of the provider's trip screens: the current and past tabs of ActMyTrips, which
 * the dashboard's side menu opens, and ActTripsDetails, opened directly with a booking id. Each
 * test logs a provider in, keeps its id in providerId, opens a screen and clicks row or screen
 * buttons. After each click it polls with waitUntil, because the lists and status texts change
 * only after the server answers. The row helpers find a booking by its id text inside a tab's
 * RecyclerView and look it up again on every poll instead of keeping it. The status steps
 * exercised are request to accepted, started, finished and paid, with reject and cancel as side
 * exits. These are the moves StubServer.move permits.
 */
package com.dorrinex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quarevex.FragmentCurrentTrips;
import com.quarevex.FragmentPastTrips;
import com.utils.Constants;

import org.junit.Test;


public class TripsTest extends StandInTest {

    /**
     * The id that loggedIn returns. Every test that calls ride passes it as the provider argument.
     */
    String providerId;
    /**
     * Set only by openTrips. list, row, shows, waitForStatus and click all read it, so they throw
     * NullPointerException unless openTrips has run first in that test.
     */
    ActMyTrips trips;

    /** The trips screen as the side menu opens it. */
    ActMyTrips openTrips() {
        ActDashboard dashboard = open(ActDashboard.class, new Intent());
        // Menu position 3 is the entry this test expects to start ActMyTrips. next then hands back
        // that started screen.
        dashboard.sideMenuClick(3);
        trips = next(dashboard, ActMyTrips.class);
        return trips;
    }

    /**
     * Returns the root view of the first fragment of that tab class that has a view. It returns
     * null until the pager has created that fragment's view, so callers inside waitUntil check for
     * null first, while shows and swipeToRefresh callers assume the tab exists.
     */
    View list(Class<? extends Fragment> tab) {
        for (Fragment fragment : trips.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment) && fragment.getView() != null) return fragment.getView();
        }
        return null;
    }

    /** The row of the list showing that booking id, once the server's answer is in. */
    View row(Class<? extends Fragment> tab, String bookId) {
        // A one-element array lets the lambda below store the view it found, since a lambda may
        // capture only effectively final locals.
        View[] row = new View[1];
        // The assignment inside the condition keeps the match from the poll that succeeded. The
        // null check on list(tab) comes first so findViewById is never called on null.
        waitUntil(() -> list(tab) != null && (row[0] = findText(list(tab).findViewById(R.id.recyclerView), bookId)) != null);
        while (!(row[0].getParent() instanceof RecyclerView)) row[0] = (View) row[0].getParent();
        return row[0];
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView, and
     * NullPointerException if the row has no such view.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * True only while the RecyclerView is visible and holds the booking id. It is therefore false
     * both after the row leaves and when the list is hidden for the empty state. Unlike row it
     * does not wait, and it needs the tab's view to exist already.
     */
    boolean shows(Class<? extends Fragment> tab, String bookId) {
        View list = list(tab).findViewById(R.id.recyclerView);
        return list.getVisibility() == View.VISIBLE && findText(list, bookId) != null;
    }

    /**
     * Each poll calls row again, so a row that was rebound or replaced after a reload is still the
     * one read.
     */
    void waitForStatus(String bookId, String status) {
        waitUntil(() -> status.equals(text(row(FragmentCurrentTrips.class, bookId), R.id.tvStatus)));
    }

    /**
     * Always acts on the current tab. settle runs before the next step so the click's work is done
     * before anything is checked.
     */
    void click(String bookId, int id) {
        row(FragmentCurrentTrips.class, bookId).findViewById(id).performClick();
        settle();
    }

    /**
     * Booking 501 is seeded at status 1 for this provider, while 502 is still a request. 502 must
     * show STATUS_NO_ACCESS with accept and reject hidden. This matches StubServer.busy, where a
     * ride at 1, 3 or 4 blocks accepting another.
     */
    @Test
    public void currentTripsListTheRideInHandAndTheRequestsItCantTake() {
        providerId = loggedIn("vijay@example.com");
        ride("501", providerId, "1");
        openTrips();
        View accepted = row(FragmentCurrentTrips.class, "501");
        assertEquals(App.STATUS_1, text(accepted, R.id.tvStatus));
        assertEquals(App._RS + "180", text(accepted, R.id.tvPrice));
        assertEquals("10 Dec 2026 at 09:30 AM", text(accepted, R.id.tvDateTime));
        assertEquals(View.VISIBLE, accepted.findViewById(R.id.llCancelStartRide).getVisibility());
        assertEquals(App.STATUS_NO_ACCESS, text(row(FragmentCurrentTrips.class, "502"), R.id.tvStatus));
        assertEquals(View.GONE, row(FragmentCurrentTrips.class, "502").findViewById(R.id.llAcceptReject).getVisibility());
    }

    /**
     * Moves 501 through 0, 1, 3, 4 and 5 in the only order StubServer.move allows; arrive is never
     * called. Once paid, 501 leaves the current tab, which StubServer.currentTrips fills from open
     * requests plus histories at 1, 3 or 4. It then shows in the past tab, which pastTrips fills
     * from histories at 2, 5 or 6.
     */
    @Test
    public void rowActionsTakeARideFromRequestToPayment() {
        providerId = loggedIn("vijay@example.com");
        openTrips();
        waitForStatus("501", App.STATUS_0);
        click("501", R.id.tvAccept);
        waitForStatus("501", App.STATUS_1);
        click("501", R.id.tvStartRide);
        waitForStatus("501", App.STATUS_3);
        // Navigate is checked while the ride is started. getNextStartedActivity removes the intent
        // from the shadow's queue, so each navigate click is checked only once.
        click("501", R.id.tvNavigate);
        assertEquals("https://www.google.com/maps/dir/?api=1&origin=22.2714289,70.7774863&destination=22.2965366,70.7938146&travelmode=driving",
                shadowOf(trips).getNextStartedActivity().getDataString());
        click("501", R.id.tvFinishRide);
        waitForStatus("501", App.STATUS_4);
        click("501", R.id.tvPaymentReceived);
        waitUntil(() -> !shows(FragmentCurrentTrips.class, "501"));
        // Page 1 of the pager is the past tab.
        trips.viewPager.setCurrentItem(1);
        assertEquals(App.STATUS_5, text(row(FragmentPastTrips.class, "501"), R.id.tvStatus));
    }

    /**
     * Rejecting 502 from status 0 only adds this provider to that booking's rejected_by, which
     * drops it from openBookings. Cancelling the accepted 501 sets the booking itself to 2. In
     * both cases the row stays until OK is clicked in the dialog, and both end in the past tab
     * with the same text.
     */
    @Test
    public void rejectAndCancelAskFirstAndTheRowsFollowTheServer() throws Exception {
        providerId = loggedIn("vijay@example.com");
        openTrips();
        waitForStatus("502", App.STATUS_0);
        click("502", R.id.tvReject);
        clickInDialog(R.id.tvOk);
        waitUntil(() -> !shows(FragmentCurrentTrips.class, "502"));
        click("501", R.id.tvAccept);
        waitForStatus("501", App.STATUS_1);
        click("501", R.id.tvCancel);
        clickInDialog(R.id.tvOk);
        waitUntil(() -> !shows(FragmentCurrentTrips.class, "501"));
        // The past tab is off screen at this point, so it is refreshed by swipe rather than by
        // changing page.
        swipeToRefresh(list(FragmentPastTrips.class));
        assertEquals(App.STATUS_2 + " you.", text(row(FragmentPastTrips.class, "501"), R.id.tvStatus));
        assertEquals(App.STATUS_2 + " you.", text(row(FragmentPastTrips.class, "502"), R.id.tvStatus));
    }

    /**
     * The past list must not pick up a server change while its tab is hidden, but must pick it up
     * once the tab is shown again.
     */
    @Test
    public void thePastTabReloadsWhenShownNotWhenHidden() {
        providerId = loggedIn("vijay@example.com");
        openTrips();
        trips.viewPager.setCurrentItem(1);
        waitUntil(() -> list(FragmentPastTrips.class) != null && "No Past Trips Available.".equals(text(list(FragmentPastTrips.class), R.id.tvTagNoData)));
        // Changes 501 on the server after both tabs have loaded, so a tab can show the change only
        // through a later reload.
        ride("501", providerId, "1", "2");
        trips.viewPager.setCurrentItem(0);
        waitUntil(() -> !shows(FragmentCurrentTrips.class, "501"));
        // One wall-clock second gives a reload time to land, so the false below means no reload
        // happened, not that one was still running.
        long aSecondLater = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > aSecondLater);
        assertEquals(false, shows(FragmentPastTrips.class, "501"));
        trips.viewPager.setCurrentItem(1);
        waitUntil(() -> shows(FragmentPastTrips.class, "501"));
    }

    /**
     * With no history, the past tab shows its no-data layout. After both requests are seeded at
     * status 2, a refresh of the current tab must hide its RecyclerView and show the current-trips
     * empty message.
     */
    @Test
    public void noTripsShowTheEmptyStates() throws Exception {
        providerId = loggedIn("vijay@example.com");
        openTrips();
        waitUntil(() -> list(FragmentPastTrips.class) != null && "No Past Trips Available.".equals(text(list(FragmentPastTrips.class), R.id.tvTagNoData)));
        assertEquals(View.VISIBLE, list(FragmentPastTrips.class).findViewById(R.id.llNoData).getVisibility());
        ride("501", providerId, "2");
        ride("502", providerId, "2");
        swipeToRefresh(list(FragmentCurrentTrips.class));
        waitUntil(() -> "No Current Trips Available.".equals(text(list(FragmentCurrentTrips.class), R.id.tvTagNoData)));
        assertEquals(View.GONE, list(FragmentCurrentTrips.class).findViewById(R.id.recyclerView).getVisibility());
    }

    /**
     * Drives the same steps through the details screen's own buttons. Each status wait and settle
     * comes before the next click so the button for the new status is in place. After payment the
     * status stays STATUS_5, because StubServer.ratedOnThisLook only sets rating_asked on the
     * first look at a paid ride and moves it to 6 on the second.
     */
    @Test
    public void detailsScreenShowsTheTripAndMovesIt() {
        providerId = loggedIn("vijay@example.com");
        ride("501", providerId, "1");
        ActTripsDetails act = open(ActTripsDetails.class, new Intent().putExtra(Constants.strBookingId, "501"));
        waitUntil(() -> App.STATUS_1.equals(act.tvStatus.getText().toString()));
        assertEquals("Asha Patel", act.tvFirstUserName.getText().toString());
        assertEquals(4.5f, act.rbFirstProviderRate.getRating(), 0.01);
        assertEquals("Sample Hall, First Street, Northside", act.tvPickup.getText().toString());
        assertEquals("Clock Tower Square, Second Avenue, Southside", act.tvDrop.getText().toString());
        assertEquals("Cash", act.tvPaymentType.getText().toString());
        assertEquals(View.VISIBLE, act.llCancelStartRide.getVisibility());
        act.tvStartRide.performClick();
        waitUntil(() -> App.STATUS_3.equals(act.tvStatus.getText().toString()));
        settle();
        act.tvNavigate.performClick();
        assertEquals("https://www.google.com/maps/dir/?api=1&origin=22.2714289,70.7774863&destination=22.2965366,70.7938146&travelmode=driving",
                shadowOf(act).getNextStartedActivity().getDataString());
        waitForSnackbar(act, "Ride #501 started.");
        settle();
        act.tvFinishRide.performClick();
        waitUntil(() -> App.STATUS_4.equals(act.tvStatus.getText().toString()));
        settle();
        act.tvPaymentReceived.performClick();
        waitUntil(() -> App.STATUS_5.equals(act.tvStatus.getText().toString()));
        assertEquals(View.VISIBLE, act.llAskForRatting.getVisibility());
    }

    /**
     * With 501 accepted, accepting 502 passes move's status check (0 to 1) but fails the busy
     * check. The refusal message shows and 502's status text stays STATUS_0.
     */
    @Test
    public void aProviderWithARideInHandCantAcceptAnotherFromTheDetailsScreen() {
        providerId = loggedIn("vijay@example.com");
        ride("501", providerId, "1");
        ActTripsDetails act = open(ActTripsDetails.class, new Intent().putExtra(Constants.strBookingId, "502"));
        waitUntil(() -> App.STATUS_0.equals(act.tvStatus.getText().toString()));
        act.tvAccept.performClick();
        waitForSnackbar(act, "You already have a ride in hand. Finish it before you accept another.");
        assertEquals(App.STATUS_0, act.tvStatus.getText().toString());
    }

    /**
     * 502 is seeded at status 1 for a second provider after the screen loaded it. This provider
     * then has no history for 502, and 502 is no longer in openBookings, so move finds no current
     * status and refuses both accept and reject as no longer available. Booking 999 is not in the
     * bookings map at all, so its details screen reports that the booking was not found.
     */
    @Test
    public void detailsScreenRejectsAfterAskingAndSaysWhatTheServerRefuses() {
        providerId = loggedIn("vijay@example.com");
        ActTripsDetails act = open(ActTripsDetails.class, new Intent().putExtra(Constants.strBookingId, "502"));
        waitUntil(() -> App.STATUS_0.equals(act.tvStatus.getText().toString()));
        ride("502", unverifiedProvider("other@example.com", "9800000009"), "1");
        act.tvAccept.performClick();
        waitForSnackbar(act, "This ride is no longer available.");
        settle();
        act.tvReject.performClick();
        clickInDialog(R.id.tvOk);
        waitForSnackbar(act, "This ride is no longer available.");
        settle();
        ActTripsDetails unknown = open(ActTripsDetails.class, new Intent().putExtra(Constants.strBookingId, "999"));
        waitForSnackbar(unknown, "Booking not found.");
    }
}
