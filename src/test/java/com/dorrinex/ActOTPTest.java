package com.dorrinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.utils.Constants;

import org.junit.Test;

import java.util.Map;

public class ActOTPTest extends StandInTest {

    ActOTP act;
    String providerId;

    @SuppressWarnings("unchecked")
    ActOTP openWithOtpSent() {
        providerId = unverifiedProvider("vijay@example.com", "9800000001");
        App.sharePrefrences.setPref(Constants.strUserId, providerId);
        App.sharePrefrences.setPref(Constants.strUserPhoneNo, "+91-9800000001");
        String otp = (String) ((Map<String, Object>) call("send_otp", "phone", "+91-9800000001").get("Response")).get("otp");
        act = open(ActOTP.class, new Intent().putExtra(Constants.ITAG_FROM, "ActLogin").putExtra(Constants.strOTP, otp));
        assertEquals(otp, act.pinView.getValue());
        return act;
    }

    String otherCode(String code) {
        return code.equals("1234") ? "4321" : "1234";
    }

    @Test
    public void wrongCodeIsRefusedAndTheRightOneVerifies() {
        openWithOtpSent();
        String code = act.pinView.getValue();
        act.pinView.setValue(otherCode(code));
        act.tvVerify.performClick();
        waitForSnackbar(act, "Wrong OTP code detect. Please try again with correct one.");
        settle();
        act.pinView.setValue(code);
        act.tvVerify.performClick();
        next(act, ActDashboard.class);
        assertEquals(App.TRUE, App.sharePrefrences.getStringPref(Constants.isLogin));
        assertEquals("1", ((Map<?, ?>) call("edit_provider_api", "id", providerId).get("Response")).get("is_varified"));
    }

    @Test
    public void resendAsksTheServerForANewCode() {
        openWithOtpSent();
        act.strReceivedOTP = "";
        act.tvResendOTP.performClick();
        clickInDialog(R.id.tvOk);
        waitForSnackbar(act, "OTP sent to your phone.");
        assertTrue(act.strReceivedOTP.matches("[0-9]{4}"));
        settle();
        act.pinView.setValue(act.strReceivedOTP);
        act.tvVerify.performClick();
        next(act, ActDashboard.class);
    }

    @Test
    public void emptyCodeIsAskedFor() {
        openWithOtpSent();
        act.pinView.setValue("");
        act.tvVerify.performClick();
        waitForSnackbar(act, "Please enter OTP for verify.");
    }
}
