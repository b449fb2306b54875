/*
 * Robolectric tests of the login screen covering email and password validation, server refusal, a
 * verified provider reaching the dashboard with preferences stored, and an unverified provider
 * being sent an OTP. Google sign-in is simulated by feeding a built GoogleSignInAccount back as
 * the activity result, which leads to registration for a new Google id or login for a known one. A
 * stored login skips the form entirely.
 */
package com.dorrinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.utils.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

public class ActLoginTest extends StandInTest {

    /**
     * Each call opens a fresh screen. settle lets the validation snackbar appear so snackbar(act)
     * can read it at once.
     */
    ActLogin login(String email, String password) {
        ActLogin act = open(ActLogin.class, new Intent());
        act.edtEmail.setText(email);
        act.edtPassword.setText(password);
        act.tvLogin.performClick();
        settle();
        return act;
    }

    @Test
    public void validationMessagesInOrder() {
        ActLogin act = login("", "");
        // Makes sure the register link was laid out with a real width.
        assertTrue(act.tvRegister.getWidth() > 0);
        assertEquals("Please enter your email address.", snackbar(act));
        assertEquals("Please enter valid email address.", snackbar(login("vijay@", "")));
        // An empty password is checked before length, and "abc" has only 3 of the 6 characters
        // required.
        assertEquals("Please enter enter a password.", snackbar(login("vijay@example.com", "")));
        assertEquals("Password should have minimum 6 characters.", snackbar(login("vijay@example.com", "abc")));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        verifiedProvider("vijay@example.com");
        ActLogin act = login("vijay@example.com", "wrong-password");
        waitForSnackbar(act, "Invalid email or password.");
    }

    @Test
    public void verifiedProviderLandsOnDashboardWithPreferencesStored() {
        String id = verifiedProvider("vijay@example.com");
        ActLogin act = login("vijay@example.com", "secret1");
        next(act, ActDashboard.class);
        assertEquals(App.TRUE, App.sharePrefrences.getStringPref(Constants.isLogin));
        assertEquals(id, App.sharePrefrences.getStringPref(Constants.strUserId));
        assertEquals("Vijay Kumar", App.sharePrefrences.getStringPref(Constants.strUserFullName));
        assertEquals("+91-9800000001", App.sharePrefrences.getStringPref(Constants.strUserPhoneNo));
        // The password is not kept in preferences after login.
        assertEquals("", App.sharePrefrences.getStringPref(Constants.strUserPassword));
    }

    @Test
    public void unverifiedProviderIsSentAnOtpAndOpensActOTP() {
        String id = unverifiedProvider("vijay@example.com", "9800000001");
        ActLogin act = login("vijay@example.com", "secret1");
        // An unverified provider must confirm a dialog before ActOTP opens.
        clickInDialog(R.id.tvOk);
        ActOTP otp = next(act, ActOTP.class);
        assertEquals("", otp.pinView.getValue());
        // The server keeps a four-digit code per provider id, and the pin field starts empty.
        assertTrue(server.otps.get(id).matches("[0-9]{4}"));
        assertEquals(id, App.sharePrefrences.getStringPref(Constants.strUserId));
        // isLogin reads "" until the code is verified.
        assertEquals("", App.sharePrefrences.getStringPref(Constants.isLogin));
    }

    /**
     * Builds the account with GoogleSignInAccount.zaa from JSON and packs it with a success status
     * into the result intent.
     */
    Intent googleSignIn(String googleId, String email, String name) throws Exception {
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"" + googleId + "\",\"email\":\"" + email + "\",\"displayName\":\"" + name
                + "\",\"expirationTime\":4102444800,\"obfuscatedIdentifier\":\"" + googleId + "\",\"grantedScopes\":[]}");
        return new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }

    void signInWithGoogle(ActLogin act, Intent result) {
        act.ivGoogle.performClick();
        ShadowActivity.IntentForResult request = shadowOf(act).getNextStartedActivityForResult();
        // startActivityForResult also records the launch in the started-activity queue. Popping it
        // here means the next activity read is the one opened after the result.
        shadowOf(act).getNextStartedActivity();
        // Returns RESULT_OK with the built account as if sign-in had finished.
        shadowOf(act).receiveResult(request.intent, Activity.RESULT_OK, result);
    }

    @Test
    public void newGoogleIdGoesToRegisterWithTheSocialFieldsFilled() throws Exception {
        ActLogin act = open(ActLogin.class, new Intent());
        signInWithGoogle(act, googleSignIn("g-123", "meera@example.com", "Meera Shah"));
        ActRegister register = next(act, ActRegister.class);
        assertEquals("Meera Shah", register.edtUserName.getText().toString());
        assertEquals("meera@example.com", register.edtEmail.getText().toString());
        assertEquals("g-123", register.strGId);
        assertEquals(App.GOOGLE_USERTYPE, register.strUserSocialType);
    }

    @Test
    public void knownGoogleIdLogsIn() throws Exception {
        // Registers a provider with this Google id through the server, then sends and verifies its
        // OTP so the account is already verified.
        String id = (String) ((Map<?, ?>) call("singup_provider", "name", "Meera Shah", "email", "meera@example.com", "phone", "+91-9800000002",
                "googleid", "g-123", "socialtype", App.GOOGLE_USERTYPE, "cat_arr", "[]").get("Response")).get("id");
        call("send_otp", "phone", "+91-9800000002");
        call("otp_verified", "id", id, "otp", server.otps.get(id));
        ActLogin act = open(ActLogin.class, new Intent());
        signInWithGoogle(act, googleSignIn("g-123", "meera@example.com", "Meera Shah"));
        next(act, ActDashboard.class);
        assertEquals(id, App.sharePrefrences.getStringPref(Constants.strUserId));
    }

    @Test
    public void providerAlreadyLoggedInStartsOnTheDashboard() {
        // With isLogin set to App.TRUE, the screen starts the dashboard and finishes itself at
        // once.
        App.sharePrefrences.setPref(Constants.isLogin, App.TRUE);
        ActLogin act = open(ActLogin.class, new Intent());
        assertEquals(ActDashboard.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
    }
}
