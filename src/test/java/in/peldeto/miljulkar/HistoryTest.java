/*
 * Tests for the history screen, which the "listings" extra opens in two modes. With false it shows
 * the user's bookings in MoqHistoryFragment and RfqHistoryFragment; with true it shows the user's
 * own listings in the two "2" fragments. Tests count each tab's rows against the backend fixture
 * and tap rows to check which product screen and p_id open. They also cancel a row through its
 * confirm dialog and verify the store afterwards. Further cases cover empty lists, refused
 * requests that must not be re-sent, and recycled row holders. Setup signs in user "1", whose
 * fixture data fixes every expected count.
 */
package in.peldeto.miljulkar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.auction.model.HistoryItem;
import app.auction.model.ProductItem2;
import app.auction.ui.HistoryAdapter;
import app.auction.ui.HistoryAdapter2;
import app.auction.ui2.MoqHistoryFragment;
import app.auction.ui2.MoqHistoryFragment2;
import app.auction.ui2.RfqHistoryFragment;
import app.auction.ui2.RfqHistoryFragment2;
import in.peldeto.miljulkar.Activities.HistoryActivity;
import in.peldeto.miljulkar.Activities.MoqProductActivity;
import in.peldeto.miljulkar.Activities.RfqProductActivity;

public class HistoryTest extends AppTestBase {

    @Before
    public void asAsha() {
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putBoolean("loggedin", true).putString("user_id", "1").apply();
    }

    /**
     * The boolean picks which pair of fragments the activity hosts; callers then fetch
     * MoqHistoryFragment or MoqHistoryFragment2 to match.
     */
    private HistoryActivity open(boolean listings) {
        return Robolectric.buildActivity(HistoryActivity.class, new Intent().putExtra("listings", listings)).setup().get();
    }

    /**
     * Fragments are found by type among those attached; findFirst().get() throws
     * NoSuchElementException if none matches, which fails the test.
     */
    private static <T extends Fragment> T tab(HistoryActivity activity, Class<T> type) {
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /**
     * tapRow runs first so the row is laid out; findViewHolderForAdapterPosition returns null for
     * a position with no bound holder.
     */
    private static View row(RecyclerView list, int position) {
        tapRow(list, position);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the row's cancel button and says yes. */
    private static void cancel(RecyclerView list, int position) {
        // The cancel button only opens a confirm dialog, and the positive click sends the request.
        // Idling the looper delivers the response's posted work before the caller checks the
        // store.
        row(list, position).findViewById(R.id.cancel_his).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myBidsListOpenAndCancel() {
        HistoryActivity bids = open(false);
        MoqHistoryFragment moq = tab(bids, MoqHistoryFragment.class);
        RfqHistoryFragment rfq = tab(bids, RfqHistoryFragment.class);
        // With user "1" the fixture yields 2 MOQ booking rows and 3 RFQ rows.
        assertEquals(2, awaitRows(moq.recyclerView));
        assertEquals(3, awaitRows(rfq.recyclerView));
        View first = row(moq.recyclerView, 0);
        // The first MOQ row is the booking on product "7"; its click opens MoqProductActivity with
        // p_id "7", while an RFQ row opens RfqProductActivity.
        assertEquals(backend.store.product("7").title, text(first, R.id.item_his));
        first.findViewById(R.id.click_history).performClick();
        Intent product = shadowOf(bids).getNextStartedActivity();
        assertEquals(MoqProductActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("7", product.getStringExtra("p_id"));
        row(rfq.recyclerView, 0).findViewById(R.id.click_history).performClick();
        assertEquals(RfqProductActivity.class.getName(), shadowOf(bids).getNextStartedActivity().getComponent().getClassName());

        cancel(moq.recyclerView, 0);
        // Cancelling must shrink both the fragment's moqList and the adapter to 1, delete booking
        // "9" and leave product "7" with no bookings.
        await(() -> moq.moqList.size() == 1 && moq.recyclerView.getAdapter().getItemCount() == 1);
        assertNull(backend.store.booking("9"));
        assertEquals(0, backend.store.bookings("7").size());
    }

    @Test
    public void closedBookingCannotBeCancelled() {
        HistoryActivity bids = open(false);
        MoqHistoryFragment moq = tab(bids, MoqHistoryFragment.class);
        assertEquals(2, awaitRows(moq.recyclerView));
        // Row 1 is a booking on a closed product. The cancel is answered with a toast, and user
        // "1"'s booking on product "2" is still there (count 1).
        cancel(moq.recyclerView, 1);
        await(() -> "This product is closed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.store.bookings("2").stream().filter(b -> b.userId.equals("1")).count());
    }

    @Test
    public void myRequirementsListOpenAndWithdraw() {
        HistoryActivity listings = open(true);
        MoqHistoryFragment2 moq = tab(listings, MoqHistoryFragment2.class);
        RfqHistoryFragment2 rfq = tab(listings, RfqHistoryFragment2.class);
        assertEquals(1, awaitRows(moq.recyclerView));
        assertEquals(2, awaitRows(rfq.recyclerView));
        View jute = row(moq.recyclerView, 0);
        // A listing row shows the title followed by its code in parentheses. The category label
        // lands in qty_his and the quantity and status in price_his, so the asserts go by view id,
        // not by the id names.
        assertEquals(backend.store.product("6").title + "(MOQ103)", text(jute, R.id.item_his));
        assertEquals("Category :- Grains and Pulses", text(jute, R.id.qty_his));
        assertEquals("Quantity :- 300 (Pending)", text(jute, R.id.price_his));
        jute.findViewById(R.id.click_history).performClick();
        assertEquals("6", shadowOf(listings).getNextStartedActivity().getStringExtra("p_id"));

        cancel(moq.recyclerView, 0);
        // Withdrawing a listing removes product "6" from the store entirely; with the only row
        // gone, the empty view becomes visible.
        await(() -> backend.store.product("6") == null);
        await(() -> moq.noCategoryLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void emptyHistoriesShowTheEmptyView() {
        // Handlers replace both list responses with an empty JSON array, so all four tabs get zero
        // rows and must show the empty view with shimmer stopped.
        backend.store.handlers.put("moq_rfq_history", r -> "[]");
        backend.store.handlers.put("moq_rfq_create", r -> "[]");
        HistoryActivity bids = open(false), listings = open(true);
        MoqHistoryFragment moq = tab(bids, MoqHistoryFragment.class);
        RfqHistoryFragment rfq = tab(bids, RfqHistoryFragment.class);
        MoqHistoryFragment2 moq2 = tab(listings, MoqHistoryFragment2.class);
        RfqHistoryFragment2 rfq2 = tab(listings, RfqHistoryFragment2.class);
        await(() -> moq.noCategoryLayout.getVisibility() == View.VISIBLE && !moq.shimmerLayout.isShimmerStarted());
        await(() -> rfq.noCategoryLayout.getVisibility() == View.VISIBLE && !rfq.shimmerLayout.isShimmerStarted());
        await(() -> moq2.noCategoryLayout.getVisibility() == View.VISIBLE && !moq2.shimmerLayout.isShimmerStarted());
        // This fragment names its shimmer field shimmerContainer rather than shimmerLayout.
        await(() -> rfq2.noCategoryLayout.getVisibility() == View.VISIBLE && !rfq2.shimmerContainer.isShimmerStarted());
    }

    @Test
    public void reusedRowsShowTheirOwnItem() {
        HistoryActivity bids = open(false);
        // One holder is bound to rows of different kinds in turn, so each bind must reset what the
        // previous one changed. After binding row 1 the price view is visible, and rebinding it to
        // the same item as row 0 must make the quantity view visible again.
        HistoryItem booking = new HistoryItem("Dal", null, "20", "today", "0", "0", "null", "1", "1", "null");
        HistoryItem bid = new HistoryItem("Oil", null, "30", "today", "1", "2", "60", "2", "2", "null");
        HistoryAdapter adapter = new HistoryAdapter(java.util.Arrays.asList(booking, bid, booking), bids);
        HistoryAdapter.HistoryViewHolder holder = (HistoryAdapter.HistoryViewHolder) adapter.onCreateViewHolder(new FrameLayout(bids), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.priceText.getVisibility());
        adapter.onBindViewHolder(holder, 2);
        assertEquals(View.VISIBLE, holder.qtyText.getVisibility());

        ProductItem2 approved = new ProductItem2("Jute", null, "300", "today", "MOQ103", "Grains", "1", "0", "6");
        ProductItem2 pending = new ProductItem2("Wheat", null, "100", "today", "MOQ104", "Grains", "0", "0", "8");
        HistoryAdapter2 adapter2 = new HistoryAdapter2(java.util.Arrays.asList(approved, pending), bids);
        HistoryAdapter2.HistoryViewHolder holder2 = (HistoryAdapter2.HistoryViewHolder) adapter2.onCreateViewHolder(new FrameLayout(bids), 0);
        // The same holder first shows an approved item, then a pending one, and the cancel layout
        // must be visible after the pending bind.
        adapter2.onBindViewHolder(holder2, 0);
        adapter2.onBindViewHolder(holder2, 1);
        assertEquals(View.VISIBLE, holder2.cancelLayout.getVisibility());
    }

    @Test
    public void refusedListsAreNotRetried() {
        backend.refuse.put("moq_rfq_history", 401);
        backend.refuse.put("moq_rfq_create", 401);
        open(false);
        open(true);
        // Each mode hosts two tabs, so a count of exactly 2 per request name shows that no tab
        // re-sent its list request after the 401.
        await(() -> backend.served.getOrDefault("moq_rfq_history", 0) >= 2 && backend.served.getOrDefault("moq_rfq_create", 0) >= 2);
        assertEquals(2, timesSent("moq_rfq_history"));
        assertEquals(2, timesSent("moq_rfq_create"));
    }

    @Test
    public void refusedCancelsAreNotRetried() {
        HistoryActivity bids = open(false), listings = open(true);
        // Lists are fetched before the refusals are set, so their initial loads succeed and each
        // has a row 0 to cancel.
        RecyclerView[] lists = {tab(bids, MoqHistoryFragment.class).recyclerView, tab(bids, RfqHistoryFragment.class).recyclerView,
                tab(listings, MoqHistoryFragment2.class).recyclerView, tab(listings, RfqHistoryFragment2.class).recyclerView};
        backend.refuse.put("cancel_moq_rfq", 401);
        backend.refuse.put("cancel_moq_rfq_create", 401);
        for (RecyclerView list : lists) {
            awaitRows(list);
            cancel(list, 0);
        }
        // Bookings send cancel_moq_rfq and listings send cancel_moq_rfq_create, one cancel from
        // each of the four lists. A total of exactly 2 per name shows that no refused cancel was
        // retried.
        await(() -> backend.served.getOrDefault("cancel_moq_rfq", 0) >= 2 && backend.served.getOrDefault("cancel_moq_rfq_create", 0) >= 2);
        assertEquals(2, timesSent("cancel_moq_rfq"));
        assertEquals(2, timesSent("cancel_moq_rfq_create"));
    }
}
