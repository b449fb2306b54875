/*
 * Checks the side menu that screens share through BaseActivity, starting from a dashboard opened
 * for a logged-in provider. tapMenu opens the drawer and clicks the row whose menu_name matches,
 * and the activity it starts shows where each item leads. selected finds the highlighted row by
 * its text colour. The tests check that the highlight follows the open screen, that logout clears
 * the saved login, and which screens show the menu button and which the back button.
 */
package com.dorrinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.utils.Constants;

import org.junit.Test;

public class SideMenuTest extends StandInTest {

    ActDashboard dashboard;

    /**
     * loggedIn runs first so that the saved login is already in place when the dashboard reads it.
     */
    void openDashboard() {
        loggedIn("vijay@example.com");
        dashboard = open(ActDashboard.class, new Intent());
        settle();
    }

    /** Opens the drawer with the menu button and taps the item with that name. */
    void tapMenu(BaseActivity screen, String item) {
        // Opens the drawer first so that its list has drawn rows for performItemClick.
        screen.rlMenu.performClick();
        settle();
        ListView menu = screen.lvSideMenu;
        // Matches against the menu data rather than the row text; a name that is not in the menu
        // clicks nothing.
        for (int i = 0; i < menu.getCount(); i++) {
            if (item.equals(screen.arrayListSideMenu.get(i).menu_name)) {
                // Takes the child at the same index as the item, so the item must be among the
                // rows already drawn.
                menu.performItemClick(menu.getChildAt(i), i, i);
            }
        }
        settle();
    }

    /** The menu item drawn in the selected colour. */
    static String selected(BaseActivity screen) {
        // Only drawn rows are checked, and null means no row carries the primary colour.
        for (int i = 0; i < screen.lvSideMenu.getChildCount(); i++) {
            TextView name = screen.lvSideMenu.getChildAt(i).findViewById(R.id.tvMenuName);
            if (name.getCurrentTextColor() == screen.getResources().getColor(R.color.colorPrimary)) return name.getText().toString();
        }
        return null;
    }

    @Test
    public void headerShowsTheProviderAndEachItemOpensItsScreen() {
        openDashboard();
        assertEquals("Vijay Kumar", dashboard.tvSideMenuUserName.getText().toString());
        assertEquals(8, dashboard.lvSideMenu.getCount());
        assertEquals("Dashboard", selected(dashboard));
        String[][] items = {{"My Earnings", "ActMyEarnings"}, {"My Trips", "ActMyTrips"}, {"Help", "ActHelp"}, {"Edit Profile", "ActEditProfile"},
                {"Change Password", "ActChangePassword"}, {"Notifications", "ActNotification"}};
        for (String[] item : items) {
            tapMenu(dashboard, item[0]);
            // Each item must start its own screen from the dashboard, and the item name labels a
            // failing assert.
            assertEquals(item[0], "com.dorrinex." + item[1], shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }
        // Dashboard is the screen already open, so tapping it starts nothing.
        tapMenu(dashboard, "Dashboard");
        assertEquals(null, shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void theSelectedItemFollowsTheScreenAndTheDrawerLocksWhereAsked() {
        openDashboard();
        ActHelp help = open(ActHelp.class, new Intent());
        // Opening Help saves "4" as the selected menu id, highlights Help and keeps its drawer
        // locked shut; My Earnings leaves the drawer unlocked.
        assertEquals("4", App.sharePrefrences.getStringPref(Constants.strMenuSelectedId));
        assertEquals("Help", selected(help));
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, help.drawerLayout.getDrawerLockMode(GravityCompat.START));
        ActMyEarnings earnings = open(ActMyEarnings.class, new Intent());
        assertEquals("My Earnings", selected(earnings));
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, earnings.drawerLayout.getDrawerLockMode(GravityCompat.START));
    }

    @Test
    public void logoutForgetsTheProviderAndReturnsToLogin() {
        openDashboard();
        tapMenu(dashboard, "Logout");
        // Logout empties the login flag and the user id, finishes the dashboard and starts the
        // login screen.
        assertEquals("", App.sharePrefrences.getStringPref(Constants.isLogin));
        assertEquals("", App.sharePrefrences.getStringPref(Constants.strUserId));
        ActLogin login = next(dashboard, ActLogin.class);
        assertTrue(dashboard.isFinishing());
        assertEquals(false, login.isFinishing());
    }

    @Test
    public void backAsksBeforeLeavingTheApp() {
        openDashboard();
        // Back shows a confirm dialog; Cancel keeps the dashboard open, and OK finishes it.
        dashboard.onBackPressed();
        clickInDialog(R.id.tvCancel);
        assertEquals(false, dashboard.isFinishing());
        dashboard.onBackPressed();
        clickInDialog(R.id.tvOk);
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void theOtherScreensOpenWithTheirTitleAndButtons() {
        loggedIn("vijay@example.com");
        // Each row gives a screen, its expected title and the menu button's visibility; the back
        // button must show exactly when the menu button is gone.
        Object[][] screens = {{ActMyEarnings.class, "My Earnings", View.VISIBLE}, {ActHelp.class, "Help", View.VISIBLE},
                {ActPastTripDetail.class, "Past Trip", View.GONE}, {ActEditProfile.class, "Edit Profile", View.GONE}};
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            BaseActivity act = open((Class<BaseActivity>) screen[0], new Intent());
            assertEquals(screen[1], act.tvTitle.getText().toString());
            assertEquals(View.VISIBLE, act.appToolbar.getVisibility());
            assertEquals(screen[1] + " menu", screen[2], act.rlMenu.getVisibility());
            assertEquals(screen[1] + " back", (int) screen[2] == View.VISIBLE ? View.GONE : View.VISIBLE, act.rlBack.getVisibility());
        }
        // Change Password hides the shared toolbar and uses its own back arrow, which finishes the
        // screen.
        ActChangePassword change = open(ActChangePassword.class, new Intent());
        assertEquals(View.GONE, change.appToolbar.getVisibility());
        change.ivChangePwdBack.performClick();
        assertTrue(change.isFinishing());
    }
}
