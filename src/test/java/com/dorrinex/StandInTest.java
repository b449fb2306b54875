package com.dorrinex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.utils.Constants;
import com.utils.image_cropper.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stub.StubServer;

/** Base of the screen tests: the stand-in server in-process on a free port, App.WEB_URL pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

    /**
     * Each test gets its own server, started before and stopped after it.
     */
    StubServer server;

    @Before
    public void startServer() throws Exception {
        // Static state of the libraries outlives one test's main looper: ButterKnife's click debounce
        // and the Snackbar queue wait for messages that the looper reset dropped.
        setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        // SnackbarManager's singleton is cleared so a new one is made for this test's looper.
        setStatic("android.support.design.widget.SnackbarManager", "snackbarManager", null);
        // Android creates the manifest's content providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.dorrinex.com.squareup.picasso");
        // Port 0 lets the server take any free port, and url() reports the port it took.
        server = new StubServer(0);
        // App.WEB_URL is static, so it must be set before any screen opens.
        App.WEB_URL = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static void setStatic(String className, String field, Object value) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        // A null target is used because the field is static.
        f.set(null, value);
    }

    /** Calls an op of the stand-in as another client (the customer app, or a setup step) would. */
    Map<String, Object> call(String op, String... keyValues) {
        Map<String, String> params = new HashMap<>();
        // Arguments are key/value pairs. An odd count runs past the end of the array.
        for (int i = 0; i < keyValues.length; i += 2) params.put(keyValues[i], keyValues[i + 1]);
        return server.call(op, params, new HashMap<>());
    }

    /** A provider signed up (Transportation, Taxi) and verified by OTP; returns its id. */
    String verifiedProvider(String email) {
        // Every provider made here has the same phone, so only the email tells them apart.
        String id = unverifiedProvider(email, "9800000001");
        call("send_otp", "phone", "+91-9800000001");
        // The OTP is read from the server's own record of it.
        call("otp_verified", "id", id, "otp", server.otps.get(id));
        return id;
    }

    /** A verified provider, logged in on the device as ActLogin leaves it. */
    String loggedIn(String email) {
        String id = verifiedProvider(email);
        App.sharePrefrences.setPref(Constants.isLogin, App.TRUE);
        App.sharePrefrences.setPref(Constants.strUserId, id);
        App.sharePrefrences.setPref(Constants.strUserFullName, "Vijay Kumar");
        return id;
    }

    /** Moves a ride as the provider (or the customer, for a cancel) would from another screen. */
    void ride(String bookId, String providerId, String... statuses) {
        for (String status : statuses) {
            call("accept_reject_provider", "book_id", bookId, "provider_id", providerId, "is_status_ride", status, "final_fare", "0");
        }
    }

    @SuppressWarnings("unchecked")
    String unverifiedProvider(String email, String phone) {
        Map<String, Object> answer = call("singup_provider", "name", "Vijay Kumar", "email", email, "phone", "+91-" + phone,
                "password", "secret1", "cat_arr", "[{\"main_cat_id\":\"1\",\"category_id\":\"11\",\"sub_category_id\":\"0\"}]",
                "vehical_no", "GJ03AB1234", "license_no", "DL-42", "city", "Rajkot");
        // The new provider's id is read from the "Response" map of the sign-up answer.
        return (String) ((Map<String, Object>) answer.get("Response")).get("id");
    }

    /** Lets the main looper and the clock run until the condition holds (server answers come on other threads). */
    static void waitUntil(BooleanSupplier condition) {
        // The limit is 15 seconds of real time. Each round moves the main looper's clock 100 ms
        // and sleeps 5 ms so server threads can answer.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets a second of the screen's time pass, in small steps as a person would see it. */
    static void settle() {
        // Ten steps of 100 ms pass one second of looper time.
        for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the screen to start another one, and opens it as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent[] started = new Intent[1];
        // A one-element array carries the intent out of the lambda. Reading the intent also
        // removes it from the started queue.
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        // The failure message shows the whole intent, and a missing component is reported as null
        // instead of throwing.
        assertEquals(String.valueOf(started[0]), screen.getName(), String.valueOf(started[0].getComponent() == null ? null : started[0].getComponent().getClassName()));
        return open(screen, started[0]);
    }

    /** The text of the snackbar the screen shows last. */
    static String snackbar(Activity activity) {
        TextView[] found = new TextView[1];
        find(activity.getWindow().getDecorView(), android.support.design.R.id.snackbar_text, found);
        // find keeps the last match in tree order. The result is null when no snackbar is on
        // screen.
        return found[0] == null ? null : found[0].getText().toString();
    }

    static void waitForSnackbar(Activity activity, String text) {
        waitUntil(() -> text.equals(snackbar(activity)));
    }

    /** Taps the button, waits for the message, then lets it go so the next message is a new one. */
    static void tapForMessage(Activity activity, View button, String text) {
        button.performClick();
        waitForSnackbar(activity, text);
        // Three seconds of looper time pass before returning.
        for (int i = 0; i < 3; i++) settle();
    }

    static void find(View view, int id, TextView[] found) {
        if (view.getId() == id) found[0] = (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** Clicks the view showing that text (or its row, when the text itself takes no clicks) in the dialog shown last. */
    static void clickTextInDialog(String text) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        View view = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The person taps the photo, picks a 60x40 image in the system picker and the cropper hands it back to the screen. */
    static void pickAndCropPhoto(Activity screen, View photo) {
        photo.performClick();
        ShadowActivity.IntentForResult cropRequest = shadowOf(screen).getNextStartedActivityForResult();
        // A start for a result is also queued as a plain start. Popping it keeps later checks of
        // the next started screen from seeing the cropper.
        shadowOf(screen).getNextStartedActivity();
        CropImageActivity crop = open(CropImageActivity.class, cropRequest.intent);
        ShadowActivity.IntentForResult pick = shadowOf(crop).getNextStartedActivityForResult();
        // This pop is done for the same reason, here for the picker the cropper starts.
        shadowOf(crop).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picked = new File(screen.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(crop).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The cropper's own result code and intent go back to the screen, as the system would
        // deliver them.
        shadowOf(screen).receiveResult(cropRequest.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /** The list's pull-to-refresh, as the person's swipe ends in it. */
    static void swipeToRefresh(View list) throws Exception {
        // The private mListener field is read by reflection, so this depends on that field name in
        // the support library. Calling the listener directly bypasses the swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list)).onRefresh();
    }

    /** Clicks the view with that id in the dialog shown last. */
    static void clickInDialog(int id) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        settle();
    }
}
