package in.peldeto.miljulkar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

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

    private HistoryActivity open(boolean listings) {
        return Robolectric.buildActivity(HistoryActivity.class, new Intent().putExtra("listings", listings)).setup().get();
    }

    private static <T extends Fragment> T tab(HistoryActivity activity, Class<T> type) {
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    private static View row(RecyclerView list, int position) {
        tapRow(list, position);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the row's cancel button and says yes. */
    private static void cancel(RecyclerView list, int position) {
        row(list, position).findViewById(R.id.cancel_his).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myBidsListOpenAndCancel() {
        HistoryActivity bids = open(false);
        MoqHistoryFragment moq = tab(bids, MoqHistoryFragment.class);
        RfqHistoryFragment rfq = tab(bids, RfqHistoryFragment.class);
        assertEquals(2, awaitRows(moq.recyclerView));
        assertEquals(3, awaitRows(rfq.recyclerView));
        View first = row(moq.recyclerView, 0);
        assertEquals(backend.store.product("7").title, text(first, R.id.item_his));
        first.findViewById(R.id.click_history).performClick();
        Intent product = shadowOf(bids).getNextStartedActivity();
        assertEquals(MoqProductActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("7", product.getStringExtra("p_id"));
        row(rfq.recyclerView, 0).findViewById(R.id.click_history).performClick();
        assertEquals(RfqProductActivity.class.getName(), shadowOf(bids).getNextStartedActivity().getComponent().getClassName());

        cancel(moq.recyclerView, 0);
        await(() -> moq.moqList.size() == 1 && moq.recyclerView.getAdapter().getItemCount() == 1);
        assertNull(backend.store.booking("9"));
        assertEquals(0, backend.store.bookings("7").size());
    }

    @Test
    public void closedBookingCannotBeCancelled() {
        HistoryActivity bids = open(false);
        MoqHistoryFragment moq = tab(bids, MoqHistoryFragment.class);
        assertEquals(2, awaitRows(moq.recyclerView));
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
        assertEquals(backend.store.product("6").title + "(MOQ103)", text(jute, R.id.item_his));
        assertEquals("Category :- Grains and Pulses", text(jute, R.id.qty_his));
        assertEquals("Quantity :- 300 (Pending)", text(jute, R.id.price_his));
        jute.findViewById(R.id.click_history).performClick();
        assertEquals("6", shadowOf(listings).getNextStartedActivity().getStringExtra("p_id"));

        cancel(moq.recyclerView, 0);
        await(() -> backend.store.product("6") == null);
        await(() -> moq.noCategoryLayout.getVisibility() == View.VISIBLE);
    }
}
