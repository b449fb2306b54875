/*
 * Robolectric tests of OTP verification. openWithOtpSent registers an unverified provider, stores
 * its id and phone in preferences, sends a code that only the server keeps, and opens ActOTP from
 * ActLogin. The tests enter a wrong, missing, resent or correct code and check the server's
 * is_varified flag and the login preference.
 */
package com.dorrinex;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.utils.Constants;

import org.junit.Test;

import java.util.Map;

public class ActOTPTest extends StandInTest {

    ActOTP act;
    String providerId;

    /** The code goes to the phone (the stand-in keeps it), not to the app. */
    ActOTP openWithOtpSent() {
        providerId = unverifiedProvider("vijay@example.com", "9800000001");
        App.sharePrefrences.setPref(Constants.strUserId, providerId);
        App.sharePrefrences.setPref(Constants.strUserPhoneNo, "+91-9800000001");
        assertEquals("{}", String.valueOf(call("send_otp", "phone", "+91-9800000001").get("Response")));
        act = open(ActOTP.class, new Intent().putExtra(Constants.ITAG_FROM, "ActLogin"));
        assertEquals("", act.pinView.getValue());
        return act;
    }

    /**
     * Returns a code different from code: "4321" when code is "1234", otherwise "1234".
     */
    String otherCode(String code) {
        return code.equals("1234") ? "4321" : "1234";
    }

    /**
     * Reads the server's is_varified flag, which is "0" before a correct code and "1" after.
     */
    Object verified() {
        return ((Map<?, ?>) call("edit_provider_api", "id", providerId).get("Response")).get("is_varified");
    }

    @Test
    public void theServerRefusesAWrongOrMissingCodeAndTheRightOneVerifies() {
        openWithOtpSent();
        String code = server.otps.get(providerId);
        // otp_verified with no otp parameter gets status "2" straight from the server.
        assertEquals("2", call("otp_verified", "id", providerId).get("status"));
        act.pinView.setValue(otherCode(code));
        act.tvVerify.performClick();
        waitForSnackbar(act, "Wrong OTP code detect. Please try again with correct one.");
        // A wrong code leaves the provider unverified.
        assertEquals("0", verified());
        settle();
        act.pinView.setValue(code);
        act.tvVerify.performClick();
        next(act, ActDashboard.class);
        assertEquals(App.TRUE, App.sharePrefrences.getStringPref(Constants.isLogin));
        assertEquals("", App.sharePrefrences.getStringPref(Constants.strUserPassword));
        assertEquals("1", verified());
    }

    @Test
    public void resendAsksTheServerForANewCode() {
        openWithOtpSent();
        act.tvResendOTP.performClick();
        // Resend asks for confirmation, and Ok sends the request.
        clickInDialog(R.id.tvOk);
        waitForSnackbar(act, "OTP sent to your phone.");
        settle();
        // The code is read after the resend, so it is the one the server now holds.
        act.pinView.setValue(server.otps.get(providerId));
        act.tvVerify.performClick();
        next(act, ActDashboard.class);
    }

    @Test
    public void emptyCodeIsAskedFor() {
        openWithOtpSent();
        act.tvVerify.performClick();
        // An empty pin is refused on the screen with its own message.
        waitForSnackbar(act, "Please enter OTP for verify.");
    }
}
