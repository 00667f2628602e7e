package in.peldeto.miljulkar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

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
        return Robolectric.buildActivity(CategoryActivity.class, new Intent().putExtra("c_id", id).putExtra("c_name", name))
                .setup().get();
    }

    private static <T extends Fragment> T tab(CategoryActivity activity, Class<T> type) {
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.auction_name)).getText().toString();
    }

    private ViewallActivity viewAll(String moqRfq) {
        return Robolectric.buildActivity(ViewallActivity.class,
                new Intent().putExtra("moq_rfq", moqRfq).putExtra("moq_rfq_name", moqRfq.equals("0") ? "MOQ" : "RFQ")).setup().get();
    }

    @Test
    public void categoryTabsListItsProductsAndOpenThem() {
        CategoryActivity building = category("3", "Building Materials");
        assertEquals("Building Materials", building.getTitle().toString());
        MoqCategoryFragment moq = tab(building, MoqCategoryFragment.class);
        RfqCategoryFragment rfq = tab(building, RfqCategoryFragment.class);
        assertEquals(1, awaitRows(moq.recyclerView));
        assertEquals(2, awaitRows(rfq.recyclerView));
        assertEquals(backend.store.product("7").title, moq.products.get(0).productName);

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
    public void refusedCategoryRequestsAreSentOnce() throws Exception {
        backend.refuse.put("category_data", 401);
        category("3", "Building Materials");
        await(() -> backend.hits.getOrDefault("category_data", 0) >= 2);
        Thread.sleep(500);
        assertEquals(2, (int) backend.hits.get("category_data"));
    }

    @Test
    public void categoryTabsListAgainAfterARotation() {
        ActivityController<CategoryActivity> building = Robolectric.buildActivity(CategoryActivity.class,
                new Intent().putExtra("c_id", "3").putExtra("c_name", "Building Materials")).setup();
        building.recreate();
        assertEquals(1, awaitRows(tab(building.get(), MoqCategoryFragment.class).recyclerView));
        assertEquals(2, awaitRows(tab(building.get(), RfqCategoryFragment.class).recyclerView));
    }

    @Test
    public void viewAllListsEveryCurrentProductAndOpensThem() {
        ViewallActivity moq = viewAll("0");
        assertEquals(2, awaitRows(moq.recyclerView));
        assertEquals("MOQ", moq.getTitle().toString());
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

    @Test
    public void pullToRefreshReloadsTheList() throws Exception {
        ViewallActivity rfq = viewAll("1");
        assertEquals(3, awaitRows(rfq.recyclerView));
        backend.store.product("9").approve = "1";
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(rfq.swipeRefreshLayout)).onRefresh();
        await(() -> rfq.productList.size() == 4);
        assertEquals(4, awaitRows(rfq.recyclerView));
    }
}
