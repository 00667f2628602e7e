/*
 * Robolectric tests drive the MOQ and RFQ listing forms end to end against the backend fake held
 * by the base class. Each successful case builds the activity, waits for its category data, fills
 * every field, and picks dates and times through the real picker dialogs. It then feeds in an
 * image result, submits, and reads the saved product back from the backend store. The failure
 * cases check that an empty form stores nothing and that a refused form-data request still takes
 * the loading dialog down. Setup signs in user "1" and grants fine location so the geocoded place
 * can reach the form.
 */
package in.peldeto.miljulkar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.net.Uri;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.libraries.places.widget.AutocompleteSupportFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import app.util.ListingForm;
import backend.Store;
import in.peldeto.miljulkar.Activities.CreateMoqActivity;
import in.peldeto.miljulkar.Activities.CreateRfqActivity;

public class CreateListingTest extends AppTestBase {

    /**
     * Address that the shadowed geocoder hands back when the place field is searched; its locality
     * and latitude are the values the MOQ test later finds in the form and in the stored listing.
     */
    private Address pune;

    @Before
    public void signedInWithALocation() {
        Context app = RuntimeEnvironment.getApplication();
        // The forms read the signed-in flag and user id from this preferences file; id "1" is what
        // the stored listing's ownerId must equal.
        app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putBoolean("loggedin", true).putString("user_id", "1").apply();
        // The permission is granted before placeDevice and before any activity is built, so the
        // location work those steps start is not refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        placeDevice();
        pune = new Address(Locale.getDefault());
        pune.setLocality("Pune");
        pune.setAdminArea("Maharashtra");
        pune.setCountryName("India");
        // The MOQ test waits until form.latitude equals "18.52", the string form of this value,
        // before it submits.
        pune.setLatitude(18.52);
        pune.setLongitude(73.85);
    }

    private static void choose(Spinner spinner, int position) {
        // Spinner adapters are filled from data that arrives after setup, so selecting too early
        // would point past the end; for example, position 2 needs an adapter count of at least 3.
        await(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > position);
        spinner.setSelection(position);
    }

    private static void pickDate(EditText field, int daysAhead) {
        // The click opens the date dialog, so it must come before getLatestDialog, which returns
        // the most recently shown dialog.
        field.performClick();
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so 5 days ahead from the 29th of a month
        // lands early in the next month.
        day.add(Calendar.DATE, daysAhead);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, and DatePickerDialog.updateDate takes the same zero-based
        // month, so no adjustment is needed.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the dialog's positive button posted, so the field
        // holds the chosen date before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickTime(EditText field, int hour) {
        field.performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The minute is always 30, so hour 9 gives the text "9:30" and hour 18 gives "18:30", as
        // the MOQ test asserts; the hour is not zero-padded.
        dialog.updateTime(hour, 30);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent picture() throws Exception {
        // An 8 by 8 PNG in the app cache dir is enough to be a decodable image for the form's
        // picker handling.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "goods.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // An Intent that carries only a data URI mimics what an image picker returns; the tests
        // pass it to onActivityResult with ListingForm.PICK_IMAGES.
        return new Intent().setData(Uri.fromFile(file));
    }

    /** The city the user types into the place field, confirmed from the keyboard; the device finds it. */
    private void typeCity(AutocompleteSupportFragment place) {
        // The fragment's own geocoder field is shadowed, so any lookup it makes returns the single
        // test address.
        shadowOf(place.geocoder).setFromLocation(Collections.singletonList(pune));
        EditText input = (EditText) place.getView();
        input.setText("Pune");
        // IME_ACTION_SEARCH fires the lookup the way the keyboard's search key would, and idling
        // the looper lets the posted result reach the form.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void createMoqSendsTheFormAndResets() throws Exception {
        CreateMoqActivity form = Robolectric.buildActivity(CreateMoqActivity.class).setup().get();
        // categoriesJson turns non-null once the form data has loaded, and the spinners are filled
        // from it; the counts below come from the backend fixture.
        await(() -> form.categoriesJson != null);
        assertEquals(3, form.categorySpinner.getAdapter().getCount());
        assertEquals(6, form.unitSpinner.getAdapter().getCount());
        choose(form.categorySpinner, 0);
        choose(form.subCategorySpinner, 0);
        choose(form.brandSpinner, 2);
        // Selecting brand position 2 sets brandId to "0", and only after that is the brand name
        // typed in by hand.
        await(() -> "0".equals(form.brandId));
        form.brandNameEditText.setText("Golden Grain");
        form.titleEditText.setText("Wheat Atta 10 kg");
        form.quantityEditText.setText("200");
        form.priceMrpEditText.setText("450");
        form.dealerPricePerUnitEditText.setText("400");
        form.warrantyEditText.setText("0");
        form.returnDaysEditText.setText("7");
        form.richDescriptionEditor.setText("Stone ground whole wheat flour.");
        typeCity(form.placesFragment);
        pickDate(form.startDateEditText, 1);
        pickDate(form.endDateEditText, 5);
        pickTime(form.startTimeEditText, 9);
        pickTime(form.endTimeEditText, 18);
        assertEquals("9:30", form.startTimeEditText.getText().toString());
        assertEquals("18:30", form.endTimeEditText.getText().toString());
        form.onActivityResult(ListingForm.PICK_IMAGES, Activity.RESULT_OK, picture());
        // The submit waits until the geocoded latitude has reached the form, so the listing goes
        // out with a location (locality "Pune" is asserted below).
        await(() -> form.latitude.equals("18.52"));
        form.findViewById(R.id.submit).performClick();
        // isFinishing turns true once the form closes after a successful send; the next started
        // activity is a fresh CreateMoqActivity, which is the reset.
        await(() -> form.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Your MOQ listing"));
        assertEquals(CreateMoqActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        Store.Product listing = backend.store.productByTitle("Wheat Atta 10 kg");
        assertNotNull(listing);
        // A new listing is stored with approve "0" and the signed-in user as owner; the identity
        // filter checks that this exact object appears once among user "1"'s listings with status
        // "0".
        assertEquals("0", listing.approve);
        assertEquals("1", listing.ownerId);
        assertEquals(200, listing.totalQty);
        assertEquals("Pune", listing.locality);
        assertEquals(1, listing.images.size());
        assertEquals(1, backend.store.listingsOf("1", "0").stream().filter(p -> p == listing).count());
    }

    @Test
    public void refusedFormLoadClosesTheLoadingDialog() {
        // refuse maps a request name to an HTTP status that the fake backend answers with, here
        // 401 for the form data load.
        backend.refuse.put("moq_rfq_form_data", 401);
        CreateMoqActivity form = Robolectric.buildActivity(CreateMoqActivity.class).setup().get();
        // Even when loading is refused, the progress dialog must end up dismissed rather than left
        // showing.
        await(() -> !form.progressHelper.dialog.isShowing());
    }

    @Test
    public void createMoqRefusesAMissingField() {
        CreateMoqActivity form = Robolectric.buildActivity(CreateMoqActivity.class).setup().get();
        await(() -> form.categoriesJson != null);
        form.findViewById(R.id.submit).performClick();
        // With nothing filled in, the form shows a generic toast and a title error. The product
        // count stays at the fixture's 9, so nothing was stored.
        assertEquals(form.getString(R.string.something_worng), ShadowToast.getTextOfLatestToast());
        assertEquals(form.getString(R.string.empty_product_name), form.titleEditText.getError().toString());
        assertEquals(9, backend.store.products.size());
    }

    @Test
    public void createRfqSendsTheFormAndResets() throws Exception {
        CreateRfqActivity form = Robolectric.buildActivity(CreateRfqActivity.class).setup().get();
        await(() -> form.categoriesJson != null);
        // Category position 2 maps to categoryId "3" once the selection is handled, which the
        // stored listing's categoryId confirms.
        choose(form.categorySpinner, 2);
        await(() -> "3".equals(form.categoryId));
        choose(form.subCategorySpinner, 0);
        choose(form.brandSpinner, 0);
        form.titleEditText.setText("River Sand 20 Tonne");
        form.quantityEditText.setText("20");
        form.priceEditText.setText("1500");
        form.warrantyDaysEditText.setText("00");
        form.returnDaysEditText.setText("00");
        form.richEditor.setText("Washed river sand for plastering.");
        typeCity(form.placesFragment);
        pickDate(form.startDateEditText, 1);
        pickDate(form.endDateEditText, 3);
        pickTime(form.startTimeEditText, 10);
        pickTime(form.endTimeEditText, 17);
        form.onActivityResult(ListingForm.PICK_IMAGES, Activity.RESULT_OK, picture());
        form.findViewById(R.id.submit).performClick();
        await(() -> form.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Your RFQ listing"));
        Store.Product listing = backend.store.productByTitle("River Sand 20 Tonne");
        // moqRfq "1" marks the stored product as an RFQ, and the price typed into priceEditText is
        // stored as mrp.
        assertEquals("1", listing.moqRfq);
        assertEquals("3", listing.categoryId);
        assertEquals("1500", listing.mrp);
    }
}
