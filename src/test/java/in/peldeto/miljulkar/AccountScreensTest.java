/*
 * Drives the profile, seller/buyer details, settings, about and policy screens through
 * Robolectric, against the backend that AppTestBase starts for each test. Before every test the
 * preferences hold a signed-in user "1" with notifications stored as "1", and some tests switch to
 * user "3" first. Each test builds its activity and waits with await until the server's answer has
 * filled the screen. It then acts on views and checks both the UI and the records in
 * backend.store.
 */
package in.peldeto.miljulkar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import in.peldeto.miljulkar.Activities.AboutActivity;
import in.peldeto.miljulkar.Activities.Home;
import in.peldeto.miljulkar.Activities.LoginActivity;
import in.peldeto.miljulkar.Activities.PolicyActivity;
import in.peldeto.miljulkar.Activities.ProfileActivity;
import in.peldeto.miljulkar.Activities.SellerBuyerActivity;
import in.peldeto.miljulkar.Activities.SettingActivity;

public class AccountScreensTest extends AppTestBase {

    /**
     * This is the same "user_info" file the activities read, so what is written here is what they
     * see on creation.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    /**
     * Written with apply() before any activity is built. The notification flag "1" makes the
     * settings switch start off.
     */
    private void signIn(String userId) {
        prefs().edit().putBoolean("loggedin", true).putString("user_id", userId).putString("user_name", "x")
                .putString("user_notification", "1").apply();
    }

    @Before
    public void asAsha() {
        signIn("1");
    }

    /** A picture the user picks from the gallery, as the picker hands it back. */
    private static Intent picked(String name) throws Exception {
        // Writes a real 8 by 8 PNG into the cache directory so the screen's upload code gets
        // readable bytes, and returns the file's URI as the result data.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().setData(Uri.fromFile(file));
    }

    @Test
    public void profileLoadsSavesAndRefusesABadEmail() {
        // Home is set up and then paused, so that when it is resumed at the end it has to show the
        // name saved by the profile screen.
        ActivityController<Home> home = Robolectric.buildActivity(Home.class).setup().pause();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The profile fields fill only once the server's answer is delivered on the main looper,
        // so the test waits rather than asserting at once.
        await(() -> profile.firstNameField.getText().length() > 0);
        assertEquals("Asha", profile.firstNameField.getText().toString());
        assertEquals("9876543210", profile.mobileField.getText().toString());
        assertEquals("asha.rao@mail.example", profile.emailField.getText().toString());

        // Each invalid value is checked on its own. First a malformed email stops the update with
        // an error on that field, then a two-letter first name does.
        profile.emailField.setText("asha@");
        profile.updateButton.performClick();
        assertEquals(profile.getString(R.string.empty_email), profile.emailField.getError().toString());

        profile.firstNameField.setText("Al");
        profile.updateButton.performClick();
        assertEquals(profile.getString(R.string.invaild_first_name), profile.firstNameField.getError().toString());

        profile.firstNameField.setText("Asha");
        profile.middleNameField.setText("Devi");
        profile.emailField.setText("asha@shop.example");
        profile.updateButton.performClick();
        assertEquals("Your profile is updated", awaitSnackbar(profile));
        // After a valid update, the stored user_name is the first, middle and last names joined by
        // single spaces.
        assertEquals("Asha Devi Rao", prefs().getString("user_name", ""));
        assertEquals("asha@shop.example", backend.store.userById("1").email);
        assertEquals("Asha Devi Rao", ((TextView) home.resume().get().findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void refusedProfileLoadClosesTheLoadingDialog() {
        // This endpoint is answered with HTTP 401, so the load fails, and the loading dialog must
        // still close.
        backend.refuse.put("update_profile_url", 401);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        await(() -> !profile.loader.dialog.isShowing());
    }

    @Test
    public void profilePhotoIsUploadedAndShown() throws Exception {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        await(() -> profile.firstNameField.getText().length() > 0);
        profile.imageEditLayout.performClick();
        // Tapping the photo area must start the picker for a result with request code 2. The test
        // then hands that same code back as if a picture had been chosen.
        assertEquals(2, shadowOf(profile).getNextStartedActivityForResult().requestCode);
        profile.onActivityResult(2, Activity.RESULT_OK, picked("me.png"));
        await(() -> "Your profile picture is updated".equals(ShadowToast.getTextOfLatestToast()));
        // The user's record names the stored file, and the backend must hold an upload under that
        // name.
        String stored = backend.store.userById("1").profileImage;
        assertNotNull(backend.store.upload(stored));
    }

    @Test
    public void sellerDetailsLoadSwitchRoleAndSave() throws Exception {
        // User "3" has seller details stored, so the fields load already filled and the GST
        // picture area is shown.
        signIn("3");
        SellerBuyerActivity seller = Robolectric.buildActivity(SellerBuyerActivity.class).setup().get();
        await(() -> seller.aadharCardNoField.getText().length() > 0);
        assertEquals("ABCDE1234F", seller.pancardNoField.getText().toString());
        assertEquals("Pune,Maharashtra,India", seller.cityNameField.getText().toString());
        assertEquals(View.VISIBLE, seller.gstImageLayout.getVisibility());
        // Choosing buyer hides the GST number and sets sellerBuyerType to "0", and choosing seller
        // again brings back the PAN field.
        seller.buyerRadio.performClick();
        assertEquals(View.GONE, seller.gstNoField.getVisibility());
        assertEquals("0", seller.sellerBuyerType);
        seller.sellerRadio.performClick();
        assertEquals(View.VISIBLE, seller.pancardNoField.getVisibility());

        // Request codes 2 and 3 hand back the address and GST pictures, and both are given before
        // saving.
        seller.onActivityResult(2, Activity.RESULT_OK, picked("address.png"));
        seller.onActivityResult(3, Activity.RESULT_OK, picked("gst.png"));
        seller.aboutMeField.setText("Wholesale supplier of grains and cement.");
        seller.updateButton.performClick();
        await(() -> "Your seller details are saved and sent for verification".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Wholesale supplier of grains and cement.", backend.store.seller("3").aboutMe);
        assertNotNull(backend.store.upload(backend.store.seller("3").gstImage));
    }

    @Test
    public void buyerSavesWithTheAddressPictureOnly() throws Exception {
        // Location permission plus a GPS fix at 18.52, 73.85 let the screen send a position, and
        // the saved latitude "18.52" shows that it was sent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        placeDevice();
        SellerBuyerActivity buyer = Robolectric.buildActivity(SellerBuyerActivity.class).setup().get();
        await(() -> buyer.aadharCardNoField.getText().length() > 0);
        // User "1" is saved as a buyer here, so the GST picture area stays hidden and only the
        // address picture is supplied.
        assertEquals(View.GONE, buyer.gstImageLayout.getVisibility());
        buyer.onActivityResult(2, Activity.RESULT_OK, picked("address.png"));
        buyer.aboutMeField.setText("Buyer for a handicraft shop.");
        buyer.updateButton.performClick();
        await(() -> "Your buyer details are saved and sent for verification".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", backend.store.seller("1").buySell);
        assertEquals("Buyer for a handicraft shop.", backend.store.seller("1").aboutMe);
        assertEquals("18.52", backend.store.seller("1").latitude);
    }

    @Test
    public void refusedSellerDetailsCloseTheLoadingDialog() {
        // A refused details load must close the loading dialog as well.
        backend.refuse.put("seller_buyer_details", 401);
        SellerBuyerActivity seller = Robolectric.buildActivity(SellerBuyerActivity.class).setup().get();
        await(() -> !seller.loader.dialog.isShowing());
    }

    @Test
    public void sellerDetailsPlainReplyIsShown() {
        // The handler answers with plain text instead of the usual reply, and the screen has to
        // show that text in a snackbar.
        backend.store.handlers.put("seller_buyer_details", r -> "Service unavailable");
        SellerBuyerActivity seller = Robolectric.buildActivity(SellerBuyerActivity.class).setup().get();
        assertEquals("Service unavailable", awaitSnackbar(seller));
    }

    @Test
    public void sellerDetailsRefuseAMissingField() {
        signIn("3");
        SellerBuyerActivity seller = Robolectric.buildActivity(SellerBuyerActivity.class).setup().get();
        await(() -> seller.aadharCardNoField.getText().length() > 0);
        // A four-digit Aadhaar number is rejected on the field, and the stored number stays the
        // old twelve-digit one, which shows nothing was saved.
        seller.aadharCardNoField.setText("1234");
        seller.updateButton.performClick();
        assertEquals(seller.getString(R.string.invaild_aadhar_card), seller.aadharCardNoField.getError().toString());
        assertEquals("234567890123", backend.store.seller("3").aadhaar);
    }

    @Test
    public void settingsSwitchProfileAndLogout() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The stored flag "1" leaves the switch off. One click turns it on, the server receives
        // "0", and a snackbar confirms it.
        assertFalse(settings.notificationSwitch.isChecked());
        settings.notificationSwitch.performClick();
        assertEquals("Notifications are turned on", awaitSnackbar(settings));
        assertEquals("0", backend.store.userById("1").userNotification);

        settings.findViewById(R.id.profile_click).performClick();
        assertEquals(ProfileActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.findViewById(R.id.logout_click).performClick();
        // Logout asks for confirmation first. Only after the positive button is pressed and the
        // main looper runs does the login screen start with loggedin cleared.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prefs().getBoolean("loggedin", false));
    }

    @Test
    public void aboutShowsTheTextAndOpensItsLinks() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        await(() -> about.aboutText.getText().length() > 0);
        // The about reply carries the text and its links. Each tap must start an intent for its
        // own link: the website and support as views, and email as a mailto send.
        assertTrue(about.aboutText.getText().toString().startsWith("Miljulkar brings buyers and sellers together"));
        about.findViewById(R.id.website_click).performClick();
        Intent website = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals("https://marketplace.example", website.getDataString());
        about.findViewById(R.id.support_click).performClick();
        assertEquals("https://marketplace.example/support", shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.email_click).performClick();
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@marketplace.example", mail.getDataString());
    }

    @Test
    public void aboutReplyWithoutItsLinksShowsTheText() {
        // A reply holding a single element still shows that element as the text, with no link
        // entries.
        backend.store.about = new String[]{"Service unavailable"};
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        await(() -> about.aboutText.getText().length() > 0);
        assertEquals("Service unavailable", about.aboutText.getText().toString());
    }

    @Test
    public void policyShowsThePage() {
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        await(() -> shadowOf(policy.webView).getLastLoadDataWithBaseURL() != null);
        // Only the first 20 characters of the stored policy are compared, so any markup wrapped
        // around the page does not affect the check.
        assertTrue(shadowOf(policy.webView).getLastLoadDataWithBaseURL().data.contains(backend.store.policy.substring(0, 20)));
    }
}
