package com.dorrinex;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: opens the app's launcher under Robolectric against the stand-in server, as a person
 * would from the home screen, and prints what the screen shows. Run: mvn -B test -Dtest=AppStart
 */
public class AppStart extends StandInTest {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.dorrinex");
        // The launcher is resolved from the manifest rather than named, so the final assertion
        // catches any change of launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        // Startup messages are run before the screen is read.
        settle();
        StringBuilder shown = new StringBuilder();
        print(screen.getWindow().getDecorView(), shown);
        System.out.println("Stand-in server: " + App.WEB_URL + "\nScreen " + screen.getClass().getSimpleName() + ":" + shown);
        // The launcher activity itself must be ActLogin.
        assertEquals(ActLogin.class, screen.getClass());
    }

    static void print(View view, StringBuilder shown) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) shown.append("\n  [").append(((TextView) view).getText()).append("]");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), shown);
        }
    }
}
