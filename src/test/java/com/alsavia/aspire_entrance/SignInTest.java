/*
 * Walks the sign-in flow under Robolectric. Splash routes by the stored session, and Login asks
 * for a token and an OTP. Otp verifies the code and writes user_id, institute_id and token to
 * preferences, while OtpVerified and Details lead on to Home. Tests take each screen's started
 * activity from its shadow, wait on the main looper with idleUntil for network callbacks, and
 * check the backend's recorded requests for what was sent. Preferences are read through
 * TestBackend.prefs, so later steps in one test see the writes of earlier ones.
 */
package com.alsavia.aspire_entrance;

import static com.alsavia.aspire_entrance.TestBackend.click;
import static com.alsavia.aspire_entrance.TestBackend.idleUntil;
import static com.alsavia.aspire_entrance.TestBackend.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.alsavia.aspire_entrance.Details.Details;
import com.alsavia.aspire_entrance.Home.Home;
import com.alsavia.aspire_entrance.Launcher.Splash;
import com.alsavia.aspire_entrance.Login.Login;
import com.alsavia.aspire_entrance.Otp.Otp;
import com.alsavia.aspire_entrance.OtpVerified.OtpVerified;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import backend.BackendServer;

/** Start, login, OTP and registration against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Used to read the requests each screen sent and the OTP the backend issued for a number.
     */
    private final BackendServer backend = TestBackend.get();

    /**
     * Returns the next started activity's class name, or null if there is none. The intent is
     * taken off the queue, so a second call sees the following one.
     */
    private static String started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void splashRoutesByTheStoredSession() {
        assertEquals(Login.class.getName(), started(Robolectric.buildActivity(Splash.class).setup().get()));

        // A stored user with institute_id -1 goes to Details with that user id; the check above
        // ran with no stored user and went to Login.
        prefs().edit().putInt("user_id", 7).putInt("institute_id", -1).commit();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent details = shadowOf(splash).getNextStartedActivity();
        assertEquals(Details.class.getName(), details.getComponent().getClassName());
        assertEquals(7, details.getIntExtra("id", 0));

        // Only institute_id changes, and user_id 7 from the step above stays, so Splash now opens
        // Home. The steps must run in this order.
        prefs().edit().putInt("institute_id", 42).commit();
        assertEquals(Home.class.getName(), started(Robolectric.buildActivity(Splash.class).setup().get()));
    }

    @Test
    public void splashStoresTheReferralCodeOfItsLink() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/join?institute=57"));
        // Only create is run, and the main looper is idled before the preference is read. The
        // link's institute value 57 ends up as referralCode.
        Robolectric.buildActivity(Splash.class, link).create();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(57, prefs().getInt("referralCode", 0));
    }

    @Test
    public void loginGetsATokenAndAnOtpThenOpensOtp() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile)).setText("9111111111");
        click(login, "Login");
        // the login's answer comes last: waiting for it leaves no callback to a later test
        idleUntil(() -> "Otp Sent".equals(ShadowToast.getTextOfLatestToast()));
        // The token passed to Otp must equal the one sent with put_otp for this number, which ties
        // the two requests together.
        Intent otp = shadowOf(login).getNextStartedActivity();
        assertEquals(Otp.class.getName(), otp.getComponent().getClassName());
        assertEquals("9111111111", otp.getStringExtra("phone"));
        assertTrue(backend.requests("Mobile_reg/put_otp").stream().anyMatch(r ->
                "9111111111".equals(r.get("mobile")) && r.get("token").equals(otp.getStringExtra("token"))));
    }

    @Test
    public void loginRefusesANumberThatIsNotTenDigits() {
        // The token request count before the attempt must not change, which shows the number is
        // refused before any request is made.
        int before = backend.requests("Mobile_reg/generate_token").size();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile)).setText("+919111111111");
        click(login, "Login");
        shadowOf(Looper.getMainLooper()).idle();
        // "+919111111111" has 13 characters, so it fails the ten-digit check with a toast and
        // starts no activity.
        assertEquals("Invalid Phone Number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(before, backend.requests("Mobile_reg/generate_token").size());
    }

    /**
     * Skips the Login screen by asking for a token and sending the login request directly. It then
     * opens Otp with the same phone and token extras Login passes.
     */
    private Otp openOtp(String phone) throws Exception {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        String token = api.generateToken(ApiClient.apiKey, phone).execute().body().getToken();
        api.login(ApiClient.apiKey, phone, token, 42).execute();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Otp.class)
                .putExtra("phone", phone).putExtra("token", token);
        return Robolectric.buildActivity(Otp.class, intent).setup().get();
    }

    /**
     * Puts one character into each of the four boxes; code needs at least four characters or
     * substring throws.
     */
    private static void type(Otp otp, String code) {
        int[] ids = {R.id.otp_1, R.id.otp_2, R.id.otp_3, R.id.otp_4};
        for (int i = 0; i < 4; i++) ((EditText) otp.findViewById(ids[i])).setText(code.substring(i, i + 1));
    }

    @Test
    public void otpOfANewNumberStoresTheUserUploadsTheFcmTokenAndOpensOtpVerified() throws Exception {
        // For an unregistered number, verification stores a positive user_id, institute_id -1 and
        // no token, and OtpVerified gets isLogin false.
        Otp otp = openOtp("9222222222");
        type(otp, backend.otpFor("9222222222"));
        click(otp, "Verify");
        idleUntil(() -> shadowOf(otp).peekNextStartedActivity() != null);
        Intent verified = shadowOf(otp).getNextStartedActivity();
        assertEquals(OtpVerified.class.getName(), verified.getComponent().getClassName());
        assertFalse(verified.getBooleanExtra("isLogin", true));
        int userId = prefs().getInt("user_id", 0);
        assertTrue(userId > 0);
        assertEquals(-1, prefs().getInt("institute_id", 0));
        assertNull(prefs().getString("token", null));
        // The FCM upload is asynchronous, so the test waits for a request that carries this user's
        // id.
        idleUntil(() -> backend.requests("Notification/fcm_update").stream()
                .anyMatch(r -> String.valueOf(userId).equals(r.get("user_id"))));
    }

    @Test
    public void otpOfAKnownNumberIsALoginThatStoresTheToken() throws Exception {
        // A known number is treated as a login: isLogin is true, and both institute_id 42 and a
        // token are stored.
        Otp otp = openOtp("9876543210");
        type(otp, backend.otpFor("9876543210"));
        click(otp, "Verify");
        idleUntil(() -> shadowOf(otp).peekNextStartedActivity() != null);
        assertTrue(shadowOf(otp).getNextStartedActivity().getBooleanExtra("isLogin", false));
        assertEquals(42, prefs().getInt("institute_id", 0));
        assertNotNull(prefs().getString("token", null));
    }

    @Test
    public void aWrongOtpIsRefused() throws Exception {
        Otp otp = openOtp("9333333333");
        String right = backend.otpFor("9333333333");
        // Types 0000, or 1111 when 0000 is the right code, so the typed code always differs from
        // the issued one.
        type(otp, right.equals("0000") ? "1111" : "0000");
        click(otp, "Verify");
        idleUntil(() -> "wrong OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(otp).getNextStartedActivity());
        // user_id stays at the default of 0, so a refused code writes no session.
        assertEquals(0, prefs().getInt("user_id", 0));
    }

    @Test
    public void resendAndTheCallRequestReachTheBackend() throws Exception {
        Otp otp = openOtp("9444444444");
        // Advances the main looper by 60 seconds, after which the resend link is visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        android.view.View resend = otp.findViewById(R.id.text_resend);
        assertEquals(android.view.View.VISIBLE, resend.getVisibility());
        int sms = backend.requests("Mobile_reg/put_otp").size();
        resend.performClick();
        idleUntil(() -> resend.getVisibility() == android.view.View.GONE);
        // Resend sends exactly one more put_otp request and hides the link again.
        assertEquals(sms + 1, backend.requests("Mobile_reg/put_otp").size());

        click(otp, "Get OTP by call");
        // The call request goes through a confirmation dialog; its confirm button sends call_otp
        // for this number.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
        idleUntil(() -> backend.requests("Mobile_reg/call_otp").stream()
                .anyMatch(r -> "9444444444".equals(r.get("mobile"))));
    }

    @Test
    public void otpVerifiedOpensHomeAfterALoginAndDetailsForANewUser() {
        Intent login = new Intent(RuntimeEnvironment.getApplication(), OtpVerified.class).putExtra("isLogin", true);
        OtpVerified a = Robolectric.buildActivity(OtpVerified.class, login).setup().get();
        // One second of looper time is advanced before checking, so OtpVerified's route is read
        // after its delay. With isLogin true it opens Home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Home.class.getName(), started(a));

        // Without isLogin, the id extra 5 is passed on to Details.
        Intent fresh = new Intent(RuntimeEnvironment.getApplication(), OtpVerified.class).putExtra("id", 5);
        OtpVerified b = Robolectric.buildActivity(OtpVerified.class, fresh).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent details = shadowOf(b).getNextStartedActivity();
        assertEquals(Details.class.getName(), details.getComponent().getClassName());
        assertEquals(5, details.getIntExtra("id", 0));
    }

    @Test
    public void detailsRegistersTheNameAndOpensHome() throws Exception {
        // signIn with a null name leaves a user who still needs Details, and that user's stored id
        // is passed as the id extra.
        TestBackend.signIn("9555555555", null);
        int userId = prefs().getInt("user_id", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Details.class).putExtra("id", userId);
        Details details = Robolectric.buildActivity(Details.class, intent).setup().get();
        ((EditText) details.findViewById(R.id.name)).setText("Ravi");
        click(details, "Continue");
        idleUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
        assertEquals(Home.class.getName(), started(details));
        assertEquals(42, prefs().getInt("institute_id", 0));
        // The last userReg request must carry the typed name.
        Map<String, String> sent = backend.requests("Mobile_reg/userReg").get(backend.requests("Mobile_reg/userReg").size() - 1);
        assertEquals("Ravi", sent.get("name"));
        assertNotNull(prefs().getString("token", null));
    }

    @Test
    public void homeOpensOnTheStoredSessionAndShowsItsGrid() throws Exception {
        // With a stored session for the known number, Home stays open, as the null next activity
        // below shows.
        TestBackend.signIn("9876543210", null);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.easyLearnRV);
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        // 8 tiles for everyone, plus JEE and NEET for this user's courses
        assertEquals(10, grid.getAdapter().getItemCount());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
