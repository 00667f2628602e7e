/*
 * Checks the category screen's MOQ and RFQ tabs and the view-all list against the backend's data.
 * It covers row counts, which product screen a tap opens, empty views, how often a refused request
 * is sent, listing again after recreation, pull-to-refresh, and RFQ countdowns under a device zone
 * other than India's. Each test starts signed in as user "1", and helpers build screens from
 * intent extras, pick a tab fragment by class and read the shown cards. Rows are tapped with real
 * touch events, so the list's item touch listener handles them.
 */
package in.peldeto.miljulkar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.TimeZone;

import app.auction.ui.ProductAdapter;
import app.auction.ui2.MoqCategoryFragment;
import app.auction.ui2.RfqCategoryFragment;
import in.peldeto.miljulkar.Activities.CategoryActivity;
import in.peldeto.miljulkar.Activities.MoqProductActivity;
import in.peldeto.miljulkar.Activities.RfqProductActivity;
import in.peldeto.miljulkar.Activities.ViewallActivity;

public class CategoryViewallTest extends AppTestBase {

    @Before
    public void signIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putBoolean("loggedin", true).putString("user_id", "1").apply();
    }

    private CategoryActivity category(String id, String name) {
        // The extras c_id and c_name are what the category screen reads for its request and its
        // title.
        return Robolectric.buildActivity(CategoryActivity.class, new Intent().putExtra("c_id", id).putExtra("c_name", name))
                .setup().get();
    }

    private static <T extends Fragment> T tab(CategoryActivity activity, Class<T> type) {
        // Takes the first attached fragment of that class; get() throws if no such tab is
        // attached.
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.auction_name)).getText().toString();
    }

    private ViewallActivity viewAll(String moqRfq) {
        // Kind "0" gets the title "MOQ", and any other kind gets "RFQ".
        return Robolectric.buildActivity(ViewallActivity.class,
                new Intent().putExtra("moq_rfq", moqRfq).putExtra("moq_rfq_name", moqRfq.equals("0") ? "MOQ" : "RFQ")).setup().get();
    }

    @Test
    public void categoryTabsListItsProductsAndOpenThem() {
        CategoryActivity building = category("3", "Building Materials");
        assertEquals("Building Materials", building.getTitle().toString());
        MoqCategoryFragment moq = tab(building, MoqCategoryFragment.class);
        RfqCategoryFragment rfq = tab(building, RfqCategoryFragment.class);
        // In the backend's data, category "3" holds one MOQ product and two RFQ products.
        assertEquals(1, awaitRows(moq.recyclerView));
        assertEquals(2, awaitRows(rfq.recyclerView));
        assertEquals(backend.store.product("7").title, moq.products.get(0).productName);

        // Each tab opens the screen for the tapped product's kind: MOQ row 0 is product "7", and
        // RFQ row 1 is product "4".
        tapRow(moq.recyclerView, 0);
        Intent opened = shadowOf(building).getNextStartedActivity();
        assertEquals(MoqProductActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7", opened.getStringExtra("p_id"));
        tapRow(rfq.recyclerView, 1);
        opened = shadowOf(building).getNextStartedActivity();
        assertEquals(RfqProductActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("4", opened.getStringExtra("p_id"));
    }

    @Test
    public void categoryWithoutProductsOfAKindShowsTheEmptyView() {
        CategoryActivity grains = category("1", "Grains and Pulses");
        RfqCategoryFragment rfq = tab(grains, RfqCategoryFragment.class);
        assertEquals(0, awaitRows(rfq.recyclerView));
        assertEquals(View.VISIBLE, rfq.noCategoryView.getVisibility());
        assertEquals(View.GONE, rfq.shimmerView.getVisibility());
        assertEquals(1, awaitRows(tab(grains, MoqCategoryFragment.class).recyclerView));
    }

    @Test
    public void refusedCategoryRequestsAreSentOnce() {
        // With this endpoint refused, each tab still sends its request once. timesSent then waits
        // a further half second, so a count of exactly 2 also shows that neither tab sent it
        // again.
        backend.refuse.put("category_data", 401);
        category("3", "Building Materials");
        await(() -> backend.served.getOrDefault("category_data", 0) >= 2);
        assertEquals(2, timesSent("category_data"));
    }

    @Test
    public void categoryTabsListAgainAfterARotation() {
        ActivityController<CategoryActivity> building = Robolectric.buildActivity(CategoryActivity.class,
                new Intent().putExtra("c_id", "3").putExtra("c_name", "Building Materials")).setup();
        // recreate() rebuilds the activity and its fragments, and the new tabs must request and
        // list their products again.
        building.recreate();
        assertEquals(1, awaitRows(tab(building.get(), MoqCategoryFragment.class).recyclerView));
        assertEquals(2, awaitRows(tab(building.get(), RfqCategoryFragment.class).recyclerView));
    }

    @Test
    public void viewAllListsEveryCurrentProductAndOpensThem() {
        ViewallActivity moq = viewAll("0");
        assertEquals(2, awaitRows(moq.recyclerView));
        assertEquals("MOQ", moq.getTitle().toString());
        // Two rows must be laid out before row 0's title is read. Row 1 is product "7", which
        // opens the MOQ screen.
        await(() -> moq.recyclerView.getChildCount() == 2);
        assertEquals(backend.store.product("1").title, title(moq.recyclerView.getChildAt(0)));
        tapRow(moq.recyclerView, 1);
        Intent opened = shadowOf(moq).getNextStartedActivity();
        assertEquals(MoqProductActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7", opened.getStringExtra("p_id"));

        ViewallActivity rfq = viewAll("1");
        assertEquals(3, awaitRows(rfq.recyclerView));
        tapRow(rfq.recyclerView, 0);
        assertEquals(RfqProductActivity.class.getName(), shadowOf(rfq).getNextStartedActivity().getComponent().getClassName());
    }

    /** An RFQ card in the given round as the server sends it, its times (minutes from now) in India's zone. */
    private static JSONObject rfqCard(String id, String round, long start, long end, long liveEnd, long finalEnd) throws Exception {
        // The server writes its times in India's zone, +05:30, as day.month.year, hour:minute, and
        // each argument is an offset in minutes from now.
        SimpleDateFormat india = new SimpleDateFormat("dd.MM.yyyy, HH:mm");
        india.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        long now = System.currentTimeMillis();
        // stop_bidding carries the given round, while the other fields are fixed, so the cards
        // differ only in round and times.
        return new JSONObject().put("p_id", id).put("prefix", "RFQ").put("counter", id).put("title", "Card " + id)
                .put("main_image", "rice_main.jpg").put("join_quantity", "0").put("base_price", "100").put("moq_rfq", "1")
                .put("stop_bidding", round).put("total_quentry", "10").put("start_time", india.format(now + start * 60000))
                .put("end_time", india.format(now + end * 60000)).put("vender_bid_start_time", india.format(now + liveEnd * 60000))
                .put("vender_bid_end_time", india.format(now + finalEnd * 60000));
    }

    /** The card the list shows at that position, once laid out. */
    private static ProductAdapter.ProductViewHolder shown(RecyclerView list, int position) {
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return (ProductAdapter.ProductViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static String countdown(ProductAdapter.ProductViewHolder card) {
        return card.daysText.getText() + "d " + card.hoursText.getText() + "h";
    }

    @Test
    public void cardsCountDownToTheirOwnEndOnADeviceElsewhere() throws Exception {
        long day = 1440;
        // Card 1 is in round "0" and ends in 2 days and 210 minutes, so it reads 2d 3h. Card 2 is
        // in round "1" and its live round is already over, so it counts to its final end, 5 days
        // and 210 minutes, and reads 5d 3h. Card 3 ended an hour ago.
        String cards = new JSONArray().put(rfqCard("1", "0", -2 * day, 2 * day + 210, 3 * day, 4 * day))
                .put(rfqCard("2", "1", -1, 3 * day, -1, 5 * day + 210)).put(rfqCard("3", "3", -3 * day, -2 * day, -day, -60)).toString();
        backend.store.handlers.put("view_all_product", r -> "[" + new JSONObject().put("image_link_product", "https://backend.example//Android/images/")
                .put("current_moq", cards) + "]");
        TimeZone device = TimeZone.getDefault();
        // The device zone is set to London, so a countdown that misread the server's zone would be
        // off by hours. The finally block puts the zone back.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
        try {
            ViewallActivity all = viewAll("1");
            assertEquals(3, awaitRows(all.recyclerView));
            ProductAdapter.ProductViewHolder first = shown(all.recyclerView, 0), second = shown(all.recyclerView, 1);
            // the opening round from now, and the price round that follows a live round already over
            await(() -> countdown(first).equals("2d 3h") && countdown(second).equals("5d 3h"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));   // half a tick on, as a scroll comes when it will
            // Binding the third product's data into the second holder must show it as closed.
            all.adapter.bindViewHolder(second, 2);
            assertEquals(View.VISIBLE, second.closedText.getVisibility());
            // scrolled on: each card now shows another product, and only that one's countdown
            all.adapter.bindViewHolder(second, 0);
            all.adapter.bindViewHolder(first, 1);
            assertEquals(View.GONE, second.closedText.getVisibility());
            assertEquals(View.VISIBLE, second.daysLayout.getVisibility());
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                assertEquals("2d 3h", countdown(second));
                assertEquals("5d 3h", countdown(first));
            }
        } finally {
            TimeZone.setDefault(device);
        }
    }

    @Test
    public void viewAllWithNothingShowsTheEmptyView() {
        // An empty array reply must hide the shimmer and show the empty view.
        backend.store.handlers.put("view_all_product", r -> "[]");
        ViewallActivity moq = viewAll("0");
        await(() -> moq.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, moq.shimmerLayout.getVisibility());
    }

    @Test
    public void pullToRefreshReloadsTheList() throws Exception {
        ViewallActivity rfq = viewAll("1");
        assertEquals(3, awaitRows(rfq.recyclerView));
        // Approving product "9" on the server adds a fourth RFQ product to the next load.
        backend.store.product("9").approve = "1";
        // The refresh listener is read from the layout's private mListener field and called
        // directly, standing in for a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(rfq.swipeRefreshLayout)).onRefresh();
        // productList grows to 4 only once the refreshed reply has been applied.
        await(() -> rfq.productList.size() == 4);
        assertEquals(4, awaitRows(rfq.recyclerView));
    }
}
