/*
 * Robolectric tests for the MOQ and RFQ product screens and their information and bookings tabs.
 * Before each test a signed-in session for user "1" is written. start and open build a screen from
 * a product id whose title comes from the fake backend's store. moq and rfq then wait until a
 * loaded field has text, so later assertions see the product details. Tests change the store, its
 * handlers or its refuse map before or after opening a screen, then check texts, visibility,
 * toasts, dialogs and the store.
 */
package in.peldeto.miljulkar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.auction.ui2.AuctionInformationFragment;
import app.auction.ui2.BiddingHistoryFragment;
import backend.Store;
import in.peldeto.miljulkar.Activities.MoqProductActivity;
import in.peldeto.miljulkar.Activities.RfqProductActivity;

public class ProductScreensTest extends AppTestBase {

    /**
     * The counter "1001" is stored with user id "1" so every screen opens as the same signed-in
     * user.
     */
    @Before
    public void signIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putBoolean("loggedin", true).putString("user_id", "1").putString("user_counter", "1001").apply();
    }

    /**
     * The controller is returned so a test can drive later lifecycle steps such as pause, stop and
     * destroy. p_name is taken from the store so the extras match the stored product.
     */
    private <T extends Activity> ActivityController<T> start(Class<T> screen, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("p_id", id).putExtra("p_name", backend.store.product(id).title);
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private <T extends Activity> T open(Class<T> screen, String id) {
        return start(screen, id).get();
    }

    private MoqProductActivity moq(String id) {
        MoqProductActivity moq = open(MoqProductActivity.class, id);
        // An empty available-quantity text means the product response has not been applied yet, so
        // a non-empty value marks the end of the load.
        await(() -> moq.availableQtyText.getText().length() > 0);
        return moq;
    }

    private RfqProductActivity rfq(String id) {
        RfqProductActivity rfq = open(RfqProductActivity.class, id);
        await(() -> rfq.totalQuantityBookedText.getText().length() > 0);
        return rfq;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * The first BiddingHistoryFragment among the activity's support fragments is returned; get()
     * throws if none is attached.
     */
    private static BiddingHistoryFragment bookingsTab(Activity activity) {
        return (BiddingHistoryFragment) ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof BiddingHistoryFragment).findFirst().get();
    }

    /**
     * The null check covers the time before the fragment sets its adapter. The wait needs an exact
     * count, so an extra row keeps it waiting. rows is returned unchanged.
     */
    private static int awaitRows(Activity activity, int rows) {
        RecyclerView list = bookingsTab(activity).biddingList;
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return rows;
    }

    @Test
    public void moqProductShowsQuantitiesLastBookingCountdownAndSlides() {
        // Product "1" has 100 available and 80 remaining, so 20 are booked and the progress bar
        // reads 20 (20 of 100). The last booking is Vikram Singh's 20 bags.
        MoqProductActivity moq = moq("1");
        assertEquals("Basmati Rice, 25 kg bag", text(moq.titleText));
        assertEquals("100", text(moq.availableQtyText));
        assertEquals("80", text(moq.remainingQtyText));
        assertEquals(20, moq.progressBar.getProgress());
        assertEquals("Vikram Singh", text(moq.usernameText));
        assertEquals("20", text(moq.lastQtyText));
        assertEquals("Buy/Join (Bag)", text(moq.finalButton));
        assertEquals("1", text(moq.daysTimeText));
        assertEquals(View.GONE, moq.biddingClosedText.getVisibility());
        assertTrue(moq.imageSlider.getChildCount() > 0);

        // Product "2" is closed, so the closed text shows and the booking input is hidden.
        MoqProductActivity closed = moq("2");
        assertEquals(View.VISIBLE, closed.biddingClosedText.getVisibility());
        assertEquals(View.GONE, closed.biddingInput.getVisibility());
    }

    @Test
    public void moqBookingUpdatesTheBookingsAndTheRemainingQuantity() {
        // Booking 5 of the 80 remaining leaves 75 and grows the bookings tab from one row to two.
        // The new booking is first in the store's list.
        MoqProductActivity moq = moq("1");
        awaitRows(moq, 1);
        moq.quantityInput.setText("5");
        moq.finalButton.performClick();
        await(() -> text(moq.remainingQtyText).equals("75"));
        assertEquals("Your booking of 5 Bag is placed", ShadowToast.getTextOfLatestToast());
        awaitRows(moq, 2);
        assertEquals("1", backend.store.bookings("1").get(0).userId);
    }

    @Test
    public void moqBookingRefusesEmptyZeroAndTooMuch() {
        MoqProductActivity moq = moq("1");
        // Empty, zero and an eleven-digit value all get the same toast. 99999999999 is above the
        // int maximum of 2147483647.
        moq.finalButton.performClick();
        assertEquals(moq.getString(R.string.enter_valid_qty), ShadowToast.getTextOfLatestToast());
        moq.quantityInput.setText("0");
        moq.finalButton.performClick();
        assertEquals(moq.getString(R.string.enter_valid_qty), ShadowToast.getTextOfLatestToast());
        moq.quantityInput.setText("99999999999");
        moq.finalButton.performClick();
        assertEquals(moq.getString(R.string.enter_valid_qty), ShadowToast.getTextOfLatestToast());
        // 81 is one more than the 80 left. This refusal arrives only after a wait, and the store
        // still holds 80 afterwards.
        moq.quantityInput.setText("81");
        moq.finalButton.performClick();
        await(() -> "Only 80 Bag left".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(80, backend.store.remaining("1"));
    }

    @Test
    public void refusedMoqBookingClosesTheLoadingDialog() {
        backend.refuse.put("moq_rfq_product_submit", 401);
        MoqProductActivity moq = moq("1");
        moq.quantityInput.setText("5");
        moq.finalButton.performClick();
        await(() -> !moq.loadingHelper.dialog.isShowing());
    }

    @Test
    public void moqProductWithoutAJoinedQuantityStillShowsItsDetails() {
        // The stored information handler is wrapped so its reply has an empty join_quantity in
        // place of "20". The backslash-quote pairs match quotes escaped inside the handler's
        // output.
        Store.Handler information = backend.store.handlers.get("moq_rfq_product_information");
        backend.store.handlers.put("moq_rfq_product_information",
                r -> information.handle(r).replace("join_quantity\\\":\\\"20", "join_quantity\\\":\\\""));
        MoqProductActivity moq = open(MoqProductActivity.class, "1");
        // The button label marks the load here. The progress stays at 20, so an empty join
        // quantity does not stop the other details from showing.
        await(() -> text(moq.finalButton).equals("Buy/Join (Bag)"));
        assertEquals(20, moq.progressBar.getProgress());
    }

    @Test
    public void rfqProductShowsItsRound() {
        // Product "3" is in its quantity round: the quantity input shows and nothing is booked
        // yet.
        RfqProductActivity open = rfq("3");
        assertEquals(View.VISIBLE, open.biddingInputLayout.getVisibility());
        assertEquals(View.GONE, open.biddingPriceLayout.getVisibility());
        assertEquals("0 Qty Booked", text(open.totalQuantityBookedText));

        // Product "4" is in the price round, with 25 booked and a last price of ₹ 51500.
        RfqProductActivity priceRound = rfq("4");
        assertEquals(View.VISIBLE, priceRound.biddingPriceLayout.getVisibility());
        assertEquals(View.GONE, priceRound.biddingInputLayout.getVisibility());
        assertEquals("25 Qty Booked", text(priceRound.totalQuantityBookedText));
        assertEquals("₹ 51500", text(priceRound.lastQtyText));
        assertEquals("Vikram Singh", text(priceRound.usernameText));

        // Product "5" is closed and also hides the countdown.
        RfqProductActivity closed = rfq("5");
        assertEquals(View.VISIBLE, closed.biddingClosedText.getVisibility());
        assertEquals(View.GONE, closed.daysView.getVisibility());
    }

    @Test
    public void rfqWaitingRoundCountsDownToThePriceRound() {
        // The stored product object is changed before the screen opens, so the round value "1"
        // shows the next-start text instead of the quantity input.
        Store.Product product = backend.store.product("3");
        product.round = "1";
        RfqProductActivity waiting = rfq("3");
        assertEquals(View.VISIBLE, waiting.nextBidStartText.getVisibility());
        assertEquals(View.GONE, waiting.biddingInputLayout.getVisibility());
    }

    @Test
    public void rfqParticipationAndPriceBid() {
        RfqProductActivity open = rfq("3");
        // A fractional quantity is refused locally, while 100 is accepted and becomes the booked
        // total.
        open.quantityPriceInput.setText("1.5");
        open.finalButton.performClick();
        assertEquals(open.getString(R.string.enter_valid_qty), ShadowToast.getTextOfLatestToast());
        open.quantityPriceInput.setText("100");
        open.finalButton.performClick();
        await(() -> text(open.totalQuantityBookedText).equals("100 Qty Booked"));
        assertEquals("You have joined with 100 Bag", ShadowToast.getTextOfLatestToast());

        RfqProductActivity priceRound = rfq("4");
        // In the price round an empty price and 51000.50 are both refused. 51000, below the last
        // 51500, is placed and shown under Asha Rao.
        priceRound.finalButtonAfter.performClick();
        assertEquals(priceRound.getString(R.string.enter_valid_price), ShadowToast.getTextOfLatestToast());
        priceRound.quantityPriceAfterInput.setText("51000.50");
        priceRound.finalButtonAfter.performClick();
        assertEquals(priceRound.getString(R.string.enter_valid_price), ShadowToast.getTextOfLatestToast());
        priceRound.quantityPriceAfterInput.setText("51000");
        priceRound.finalButtonAfter.performClick();
        await(() -> text(priceRound.lastQtyText).equals("₹ 51000"));
        assertEquals("Asha Rao", text(priceRound.usernameText));
        assertEquals("Your price of ₹ 51000 is placed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedLoadsAndBidsCloseTheLoadingDialog() {
        RfqProductActivity open = rfq("3");
        // The refusal is set after the screen has loaded, so only the submit fails, and the loader
        // dialog must still close.
        backend.refuse.put("moq_rfq_product_submit", 401);
        open.quantityPriceInput.setText("100");
        open.finalButton.performClick();
        await(() -> !open.loader.dialog.isShowing());

        // With the information request refused, no loaded text ever appears. So these screens are
        // built with open rather than moq or rfq, whose waits would not be met.
        backend.refuse.put("moq_rfq_product_information", 401);
        MoqProductActivity moq = open(MoqProductActivity.class, "1");
        RfqProductActivity rfq = open(RfqProductActivity.class, "3");
        await(() -> !moq.loadingHelper.dialog.isShowing() && !rfq.loader.dialog.isShowing());
    }

    @Test
    public void leavingAProductStopsItsCountdown() {
        ActivityController<MoqProductActivity> moq = start(MoqProductActivity.class, "1");
        ActivityController<RfqProductActivity> rfq = start(RfqProductActivity.class, "3");
        // Both countdowns must have shown a value before the activities are destroyed.
        await(() -> text(moq.get().secondsTimeText).length() > 0 && text(rfq.get().secondsText).length() > 0);
        moq.pause().stop().destroy();
        rfq.pause().stop().destroy();
        String moqSeconds = text(moq.get().secondsTimeText), rfqSeconds = text(rfq.get().secondsText);
        // Three seconds of main-looper time pass after destroy; unchanged seconds text shows that
        // no countdown tick ran after the screen was left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(moqSeconds, text(moq.get().secondsTimeText));
        assertEquals(rfqSeconds, text(rfq.get().secondsText));
    }

    @Test
    public void informationAndBookingsTabs() {
        MoqProductActivity moq = moq("1");
        AuctionInformationFragment info = (AuctionInformationFragment) moq.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof AuctionInformationFragment).findFirst().get();
        // Product "1"'s tab shows code MOQ101, MRP ₹ 1800, brand and category, and loads a
        // description containing "basmati" into its WebView.
        await(() -> text(info.actionText).length() > 0);
        assertEquals("MOQ101", text(info.actionText));
        assertEquals("₹ 1800", text(info.mrpFeesText));
        assertEquals("Shahi", text(info.brandNameText));
        assertEquals("Grains and Pulses", text(info.categoryNameText));
        assertTrue(shadowOf(info.informationWebView).getLastLoadData().data.contains("basmati"));

        RfqProductActivity rfq = rfq("4");
        awaitRows(rfq, 3);
        RecyclerView list = bookingsTab(rfq).biddingList;
        // A manual measure and a layout of 1000 by 2000 let the RecyclerView create child views,
        // so getChildAt(0) returns the first row: Vikram Singh's ₹ 51500.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View first = list.getChildAt(0);
        assertEquals("Vikram Singh", text(first.findViewById(R.id.user_bidding)));
        assertEquals("₹ 51500", text(first.findViewById(R.id.bidding_qty_price)));
    }

    @Test
    public void refusedTabRequestsAreSentOnce() {
        // One send of each request shows that neither tab retries after a 401.
        backend.refuse.put("moq_rfq_other_information", 401);
        backend.refuse.put("moq_rfq_bidding_information", 401);
        open(RfqProductActivity.class, "4");
        assertEquals(1, timesSent("moq_rfq_other_information"));
        assertEquals(1, timesSent("moq_rfq_bidding_information"));
    }

    @Test
    public void productTabsLoadAgainAfterARotation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RfqProductActivity.class)
                .putExtra("p_id", "4").putExtra("p_name", backend.store.product("4").title);
        ActivityController<RfqProductActivity> rfq = Robolectric.buildActivity(RfqProductActivity.class, intent).setup();
        // recreate destroys and rebuilds the activity as a configuration change does. The new
        // instance's tabs must fetch again to reach three booking rows and the code RFQ202.
        rfq.recreate();
        awaitRows(rfq.get(), 3);
        AuctionInformationFragment info = (AuctionInformationFragment) rfq.get().getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof AuctionInformationFragment).findFirst().get();
        await(() -> text(info.actionText).equals("RFQ202"));
    }

    @Test
    public void slideOpensItsImageAndShareSendsTheLink() {
        MoqProductActivity moq = moq("1");
        // A slide is built by hand with the image URL in its bundle under "extra", and
        // onSliderClick is called directly.
        com.daimajia.slider.library.SliderTypes.BaseSliderView slide =
                new com.daimajia.slider.library.SliderTypes.DefaultSliderView(moq);
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("extra", moq.imageBaseUrl + "rice_1.jpg");
        slide.bundle(bundle);
        moq.onSliderClick(slide);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView image = dialog.findViewById(R.id.imageDialog);
        Object before = image.getDrawable();
        // The image counts as loaded once its drawable differs from the one present when the
        // dialog opened.
        await(() -> image.getDrawable() != before);

        // The share button starts a chooser, and its wrapped ACTION_SEND intent carries the link
        // for product "1".
        moq.clickFab.performClick();
        Intent chooser = shadowOf(moq).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://marketplace.example/product/1", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void locationGrantedAtThePromptIsSentWithTheBooking() {
        MoqProductActivity moq = moq("1");
        RfqProductActivity rfq = rfq("3");
        // Opening a product screen requests a permission. The grant is delivered by calling
        // onRequestPermissionsResult directly with request code 0, after a device position is set
        // and both location permissions are granted app-wide.
        assertNotNull(shadowOf(moq).getLastRequestedPermission());
        placeDevice();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        moq.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        rfq.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Both screens must read latitude 18.52 before booking. A booking of 2 then leaves 78 of
        // 80, and the stored booking carries that latitude.
        await(() -> moq.latitude.equals("18.52") && rfq.latitude.equals("18.52"));
        moq.quantityInput.setText("2");
        moq.finalButton.performClick();
        await(() -> backend.store.remaining("1") == 78);
        assertEquals("18.52", backend.store.bookings("1").get(0).latitude);
    }
}
