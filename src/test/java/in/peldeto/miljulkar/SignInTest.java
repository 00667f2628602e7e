/*
 * Robolectric tests for sign-in, from the splash screen through login, the one-time code,
 * registration and terms to logout. Helpers chain the screens: loginScreen types a number and taps
 * login, otpScreen builds OtpActivity from the intent login starts, and verify types a code and
 * taps the check button. Results are read from the "user_info" preferences, the fake backend's
 * store, FirebaseMessaging topics and the intents each screen starts.
 */
package in.peldeto.miljulkar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import in.aabhasjindal.otptextview.OtpTextView;
import in.peldeto.miljulkar.Activities.Home;
import in.peldeto.miljulkar.Activities.LoginActivity;
import in.peldeto.miljulkar.Activities.OtpActivity;
import in.peldeto.miljulkar.Activities.RegisterActivity;
import in.peldeto.miljulkar.Activities.TermsAndConditionsActivity;

public class SignInTest extends AppTestBase {

    /**
     * The store knows this number as Asha Rao with counter "1001", while 9123456789 is unknown and
     * leads to registration.
     */
    private static final String KNOWN = "9876543210";

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    /**
     * A new splash is built on each call, and the looper advances by exactly SPLASH_TIME so its
     * delayed start fires.
     */
    private Intent startFromLauncher() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashScreen.SPLASH_TIME));
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * The screen is returned after the click, so callers can read the field error or wait for the
     * intent it starts.
     */
    private LoginActivity loginScreen(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mobileNumber.setText(mobile);
        login.findViewById(R.id.login_click).performClick();
        return login;
    }

    private OtpActivity otpScreen(String mobile) {
        return Robolectric.buildActivity(OtpActivity.class, awaitNextActivity(loginScreen(mobile))).setup().get();
    }

    private void verify(OtpActivity otp, String code) {
        ((EditText) ((OtpTextView) otp.findViewById(R.id.otp_view)).getChildAt(1)).setText(code);
        otp.findViewById(R.id.loginclick).performClick();
    }

    @Test
    public void startOpensLoginWithoutSessionAndHomeWithOne() {
        assertEquals(LoginActivity.class.getName(), startFromLauncher().getComponent().getClassName());
        // Without loggedin the splash opens LoginActivity; once loggedin is true, a fresh splash
        // opens Home.
        prefs().edit().putBoolean("loggedin", true).apply();
        assertEquals(Home.class.getName(), startFromLauncher().getComponent().getClassName());
    }

    @Test
    public void loginWithTenDigitsOpensOtpScreenShowingTheNumber() {
        Intent toOtp = awaitNextActivity(loginScreen(KNOWN));
        assertFalse("the code goes to the phone, not to the app", toOtp.hasExtra("otp_user"));
        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class, toOtp).setup().get();
        // The number is shown with a +91 prefix, and the store records the device's Firebase token
        // under it.
        assertEquals("+91" + KNOWN, ((TextView) otp.findViewById(R.id.show_moblie_no)).getText().toString());
        assertEquals(com.google.firebase.iid.FirebaseInstanceId.getInstance().getToken(), backend.store.tokenFor(KNOWN));
    }

    @Test
    public void loginRefusesShortAndBlockedNumbers() {
        // 98765 has five digits and gets a field error before any request. 9000000000 passes the
        // length check but is answered as blocked in a snackbar.
        LoginActivity login = loginScreen("98765");
        assertEquals(login.getString(R.string.invaild_mobile_no), login.mobileNumber.getError().toString());
        assertEquals("This number is blocked. Contact support.", awaitSnackbar(loginScreen("9000000000")));
    }

    @Test
    public void refusedLoginClosesTheLoadingDialog() {
        backend.refuse.put("login", 401);
        LoginActivity login = loginScreen(KNOWN);
        await(() -> !login.loader.dialog.isShowing());
    }

    @Test
    public void refusedVerifyAndRegisterCloseTheLoadingDialog() {
        OtpActivity otp = otpScreen(KNOWN);
        // The refusal is set after the OTP screen opens, so only the verify request fails.
        backend.refuse.put("otp_to_login", 401);
        verify(otp, backend.store.otpFor(KNOWN));
        await(() -> !otp.loader.dialog.isShowing());
        backend.refuse.put("Register_update_profile", 401);
        // The extras are given directly, so registration is tested without going through the OTP
        // screen.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("user_id", "1").putExtra("user_moblie_no", KNOWN)).setup().get();
        register.firstNameField.setText("Ravi");
        register.lastNameField.setText("Kumar");
        register.registerButton.performClick();
        await(() -> !register.loader.dialog.isShowing());
    }

    @Test
    public void termsOpenFromLoginAndShowThePage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.terms_text).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(TermsAndConditionsActivity.class.getName(), intent.getComponent().getClassName());
        WebView web = Robolectric.buildActivity(TermsAndConditionsActivity.class, intent).setup().get().webView;
        // The page arrives through loadDataWithBaseURL after a wait, and the test waits until any
        // such load has happened.
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h2>Terms and Conditions</h2>"));
    }

    @Test
    public void rightCodeSignsInKnownUser() {
        OtpActivity otp = otpScreen(KNOWN);
        verify(otp, backend.store.otpFor(KNOWN));
        // The right code for a known number opens Home, stores the session with the store's name
        // and counter, and subscribes to topic "global".
        assertEquals(Home.class.getName(), awaitNextActivity(otp).getComponent().getClassName());
        assertTrue(prefs().getBoolean("loggedin", false));
        assertEquals("Asha Rao", prefs().getString("user_name", ""));
        assertEquals("1001", prefs().getString("user_counter", ""));
        assertTrue(FirebaseMessaging.getInstance().topics.contains("global"));
    }

    @Test
    public void rightCodeSendsNewUserToRegister() {
        // For an unknown number the right code opens RegisterActivity with the number as an extra,
        // and no session is stored yet.
        OtpActivity otp = otpScreen("9123456789");
        verify(otp, backend.store.otpFor("9123456789"));
        Intent intent = awaitNextActivity(otp);
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("9123456789", intent.getStringExtra("user_moblie_no"));
        assertFalse(prefs().getBoolean("loggedin", false));
    }

    @Test
    public void emptyOrWrongCodeShowsItsMessage() {
        OtpActivity otp = otpScreen(KNOWN);
        verify(otp, "");
        assertEquals(otp.getString(R.string.empty_otp), awaitSnackbar(otp));
        OtpActivity again = otpScreen(KNOWN);
        // The wrong code is chosen to differ from the stored one: 4321 if the stored code is 1234,
        // otherwise 1234.
        verify(again, backend.store.otpFor(KNOWN).equals("1234") ? "4321" : "1234");
        assertEquals(again.getString(R.string.invaild_otp), awaitSnackbar(again));
        assertNotNull("the server checks the code", again.loader.dialog);
    }

    @Test
    public void resendAfterTheTimerGivesANewCodeThatVerifies() {
        OtpActivity otp = otpScreen(KNOWN);
        String first = backend.store.otpFor(KNOWN);
        // Two minutes of looper time run out the resend timer so the resend row appears. Resending
        // hides it again and gives a new code that differs from the first and verifies.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(android.view.View.VISIBLE, otp.resendLayout.getVisibility());
        otp.resendCodeText.performClick();
        await(() -> otp.resendLayout.getVisibility() == android.view.View.GONE);
        assertFalse(first.equals(backend.store.otpFor(KNOWN)));
        verify(otp, backend.store.otpFor(KNOWN));
        assertEquals(Home.class.getName(), awaitNextActivity(otp).getComponent().getClassName());
    }

    @Test
    public void registerStoresTheSessionAndOpensHome() {
        OtpActivity otp = otpScreen("9123456789");
        verify(otp, backend.store.otpFor("9123456789"));
        // The register screen is built from the intent the OTP screen started, so the
        // user_moblie_no it stores comes from that flow.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, awaitNextActivity(otp)).setup().get();
        register.firstNameField.setText("Ravi");
        register.lastNameField.setText("Kumar");
        register.registerButton.performClick();
        assertEquals(Home.class.getName(), awaitNextActivity(register).getComponent().getClassName());
        assertEquals("Ravi Kumar", prefs().getString("user_name", ""));
        assertEquals("9123456789", prefs().getString("user_moblie", ""));
        assertEquals("Ravi", backend.store.user("9123456789").firstName);
    }

    @Test
    public void registerRefusesAShortName() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("user_id", "1").putExtra("user_moblie_no", KNOWN)).setup().get();
        // "Ra" is too short, so the first name gets a field error and no screen starts.
        register.firstNameField.setText("Ra");
        register.lastNameField.setText("Kumar");
        register.registerButton.performClick();
        assertEquals(register.getString(R.string.invaild_first_name), register.firstNameField.getError().toString());
        assertEquals(null, shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        // The session and the "global" subscription are set before Home opens, so logout has both
        // to clear.
        prefs().edit().putBoolean("loggedin", true).putString("user_name", "Asha Rao").apply();
        FirebaseMessaging.getInstance().subscribeToTopic("global");
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.drawer_icon).performClick();
        home.findViewById(R.id.logout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets work posted by the positive button run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prefs().getBoolean("loggedin", false));
        assertFalse(FirebaseMessaging.getInstance().topics.contains("global"));
    }
}
