/*
 * Robolectric tests of the forgot-password screen. send opens a fresh screen, types an email and
 * taps the button. Each test waits for the snackbar, which shows either the server's answer for an
 * unknown or registered address or the local message for an empty or malformed one.
 */
package com.dorrinex;

import android.content.Intent;

import org.junit.Test;

public class ActForgotPasswordTest extends StandInTest {

    ActForgotPassword send(String email) {
        ActForgotPassword act = open(ActForgotPassword.class, new Intent());
        act.edtEmail.setText(email);
        act.tvForgotPassword.performClick();
        return act;
    }

    @Test
    public void unknownAndKnownEmailGetTheServersAnswer() {
        verifiedProvider("vijay@example.com");
        waitForSnackbar(send("nobody@example.com"), "Email is not registered.");
        waitForSnackbar(send("vijay@example.com"), "Your password has been sent to vijay@example.com.");
    }

    @Test
    public void emailIsCheckedBeforeAsking() {
        waitForSnackbar(send(""), "Please enter your email address.");
        waitForSnackbar(send("vijay.example.com"), "Please enter valid email address.");
    }
}
