package com.dorrinex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActLoginTest {

    @Test
    public void launcherAsksForTheEmail() {
        ActLogin act = Robolectric.buildActivity(ActLogin.class).setup().get();
        act.tvLogin.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView snack = act.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Please enter your email address.", snack.getText().toString());
    }
}
