/*
 * Tests for the Home activity's dashboard and surrounding navigation, run as user "1" with both
 * location permissions and a placed device. They check that the dashboard sections load on the
 * first location fix, that a pull-to-refresh reloads them, and that rows, tiles, banners and
 * view-all links open the right screens with the right extras. Other cases switch to fixture user
 * ids "3" and "4" to raise the profile prompt or force a sign-out, raise the store's latest
 * version to raise the update prompt, and refuse list requests to count sends. The rest cover the
 * home MOQ/RFQ list pages, the drawer entries and the floating create menu.
 */
package in.peldeto.miljulkar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import in.peldeto.miljulkar.Activities.AboutActivity;
import in.peldeto.miljulkar.Activities.CategoryActivity;
import in.peldeto.miljulkar.Activities.CreateMoqActivity;
import in.peldeto.miljulkar.Activities.CreateRfqActivity;
import in.peldeto.miljulkar.Activities.HistoryActivity;
import in.peldeto.miljulkar.Activities.Home;
import in.peldeto.miljulkar.Activities.LoginActivity;
import in.peldeto.miljulkar.Activities.MoqProductActivity;
import in.peldeto.miljulkar.Activities.NotificationActivity;
import in.peldeto.miljulkar.Activities.PolicyActivity;
import in.peldeto.miljulkar.Activities.ProfileActivity;
import in.peldeto.miljulkar.Activities.RfqProductActivity;
import in.peldeto.miljulkar.Activities.SellerBuyerActivity;
import in.peldeto.miljulkar.Activities.SettingActivity;
import in.peldeto.miljulkar.Activities.ViewallActivity;
import in.peldeto.miljulkar.Fragment.DashboardFragment;
import in.peldeto.miljulkar.Fragment.HomeMoqFragment;
import in.peldeto.miljulkar.Fragment.HomeRfqFragment;

public class HomeDashboardTest extends AppTestBase {

    /**
     * The same preferences file the app reads; tests rewrite user_id in it before building Home to
     * pick a different fixture account.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    @Before
    public void deviceWithALocation() {
        prefs().edit().putBoolean("loggedin", true).putString("user_id", "1").putString("user_name", "Asha Rao").apply();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        placeDevice();
    }

    private static <T extends Fragment> T page(Home home, Class<T> type) {
        return type.cast(home.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /**
     * The dashboard counts as loaded once its nested scroll view is visible; earlier, the section
     * lists may still be empty.
     */
    private DashboardFragment dashboard(Home home) {
        DashboardFragment dashboard = page(home, DashboardFragment.class);
        await(() -> dashboard.nestedScroll.getVisibility() == View.VISIBLE);
        return dashboard;
    }

    /**
     * SwipeRefreshLayout offers no public way to fire its listener, so reflection reads the
     * private mListener field and calls onRefresh as a pull gesture would. A renamed field throws
     * NoSuchFieldException.
     */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Draws the screen once, as the display does each frame; the drawer slides as it is drawn. */
    private static boolean drawn(Home home) {
        // A 1 by 1 bitmap is enough to run a full draw pass over the window. The constant true
        // lets the call sit inside an await condition with &&, so a frame is drawn on each check.
        home.getWindow().getDecorView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888)));
        return true;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call reads the next screen
     * opened and consecutive asserts do not see the same intent twice.
     */
    private static String opened(Home home) {
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void dashboardLoadsOnTheFirstFixAndRefreshes() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        DashboardFragment dashboard = dashboard(home);
        // LocationData.latitude is static and holds the device fix as a string; "18.52" shows the
        // dashboard loaded from the placed location.
        assertEquals("18.52", app.auction.data.LocationData.latitude);
        assertEquals(2, dashboard.sliderItems.size());
        assertEquals(3, dashboard.categoryItems.size());
        assertEquals(2, dashboard.moqItems.size());
        assertEquals(1, dashboard.rfqProductItems.size());
        assertEquals(2, dashboard.liveAuctionItems.size());
        assertEquals(View.VISIBLE, dashboard.rfqTitle.getVisibility());
        assertEquals(View.GONE, dashboard.shimmerView.getVisibility());

        // Product "3" is the only RFQ item shown. Unapproving it and refreshing empties the RFQ
        // section, so its title and view-all link become GONE.
        backend.store.product("3").approve = "0";
        pull(dashboard.swipeRefresh);
        await(() -> dashboard.rfqTitle.getVisibility() == View.GONE);
        assertEquals(0, dashboard.rfqProductItems.size());
        assertEquals(View.GONE, dashboard.rfqViewAll.getVisibility());
    }

    @Test
    public void dashboardTapsOpenTheirScreens() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        DashboardFragment dashboard = dashboard(home);
        tapRow(dashboard.moqRecycler, 1);
        Intent moq = shadowOf(home).getNextStartedActivity();
        assertEquals(MoqProductActivity.class.getName(), moq.getComponent().getClassName());
        assertEquals("7", moq.getStringExtra("p_id"));
        tapRow(dashboard.rfqRecycler, 0);
        assertEquals(RfqProductActivity.class.getName(), opened(home));
        tapRow(dashboard.liveAuctionRecycler, 0);
        assertEquals(RfqProductActivity.class.getName(), opened(home));

        // tapTile is used for categories and banners, and category tile 2 opens CategoryActivity
        // with c_id "3". Banner 0 opens c_id "1".
        tapTile(dashboard.categoryRecycler, 2);
        Intent category = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("3", category.getStringExtra("c_id"));
        tapTile(dashboard.sliderRecycler, 0);
        assertEquals("1", shadowOf(home).getNextStartedActivity().getStringExtra("c_id"));

        // The MOQ view-all link passes moq_rfq "0" and the live auction link passes "1" to
        // ViewallActivity.
        dashboard.moqViewAll.performClick();
        assertEquals("0", shadowOf(home).getNextStartedActivity().getStringExtra("moq_rfq"));
        dashboard.liveViewAll.performClick();
        Intent all = shadowOf(home).getNextStartedActivity();
        assertEquals(ViewallActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("1", all.getStringExtra("moq_rfq"));
    }

    /** A tile or banner opens on the click after a tap, as the dashboard sets its click listener on the tap. */
    private static void tapTile(RecyclerView list, int position) {
        tapRow(list, position);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void rowsTappedWhileTheDashboardReloadsOpenWhatTheyShow() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        DashboardFragment dashboard = dashboard(home);
        // The taps come right after the pull, while the reload is still in flight, and each must
        // still open the item the row shows, e.g. MOQ row 1 still gives p_id "7".
        pull(dashboard.swipeRefresh);
        tapRow(dashboard.moqRecycler, 1);
        assertEquals("7", shadowOf(home).getNextStartedActivity().getStringExtra("p_id"));
        tapRow(dashboard.rfqRecycler, 0);
        assertEquals(RfqProductActivity.class.getName(), opened(home));
        tapRow(dashboard.liveAuctionRecycler, 0);
        assertEquals(RfqProductActivity.class.getName(), opened(home));
        tapTile(dashboard.categoryRecycler, 2);
        assertEquals("3", shadowOf(home).getNextStartedActivity().getStringExtra("c_id"));
        tapTile(dashboard.sliderRecycler, 0);
        assertEquals("1", shadowOf(home).getNextStartedActivity().getStringExtra("c_id"));
    }

    @Test
    public void refusedListsAreSentOnce() {
        backend.refuse.put("dashboard_data", 401);
        backend.refuse.put("moq_rfq_data", 401);
        Robolectric.buildActivity(Home.class).setup();
        // dashboard_data is checked right after setup with no wait, so its one refused send
        // happens during setup. moq_rfq_data is awaited until it reaches 2 and must stay exactly
        // 2, so no refused load was retried.
        assertEquals(1, timesSent("dashboard_data"));
        await(() -> backend.served.getOrDefault("moq_rfq_data", 0) >= 2);
        assertEquals(2, timesSent("moq_rfq_data"));
    }

    @Test
    public void incompleteProfilePromptOpensProfile() {
        // Fixture user "3" has an incomplete profile; the prompt's positive button must open
        // ProfileActivity.
        prefs().edit().putString("user_id", "3").apply();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        dashboard(home);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ProfileActivity.class.getName(), opened(home));
    }

    @Test
    public void oldVersionPromptOpensTheAppLink() {
        // The store's latest version is set above the installed one, so Home raises the update
        // prompt. Its positive button starts an intent whose data is the store's app link.
        backend.store.latestVersion = 99;
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        dashboard(home);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.new_update_found), shadowOf(prompt).getTitle().toString());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://marketplace.example/app/miljulkar", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void deactivatedAccountIsSignedOut() {
        prefs().edit().putString("user_id", "4").apply();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // Fixture user "4" is deactivated; Home must clear the loggedin flag and open
        // LoginActivity.
        await(() -> !prefs().getBoolean("loggedin", false));
        assertEquals(LoginActivity.class.getName(), opened(home));
    }

    @Test
    public void homeListsOfEachKindOpenTheirProducts() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        HomeMoqFragment moq = page(home, HomeMoqFragment.class);
        HomeRfqFragment rfq = page(home, HomeRfqFragment.class);
        // The home list pages show 2 MOQ and 3 RFQ rows for the fixture, and RFQ row 2 opens
        // product "8".
        assertEquals(2, awaitRows(moq.recyclerView));
        assertEquals(3, awaitRows(rfq.recyclerView));
        home.pager.setCurrentItem(2);
        tapRow(rfq.recyclerView, 2);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(RfqProductActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("8", intent.getStringExtra("p_id"));
    }

    @Test
    public void homeListWithNothingShowsTheEmptyView() {
        // Products "1" and "7" are the two MOQ items; unapproving both leaves the MOQ page empty,
        // so it shows the empty view and hides the shimmer.
        backend.store.product("1").approve = "0";
        backend.store.product("7").approve = "0";
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        HomeMoqFragment moq = page(home, HomeMoqFragment.class);
        await(() -> moq.noCategoryLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, moq.shimmerView.getVisibility());
    }

    @Test
    public void drawerAndFloatingMenu() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.drawer_icon).performClick();
        // The drawer only slides while frames are drawn, so each check draws one frame before
        // asking. The closing check uses isDrawerVisible, which stays true until the drawer has
        // fully slid shut.
        await(() -> drawn(home) && home.drawerLayout.isDrawerOpen(8388611));
        home.findViewById(R.id.drawer_icon).performClick();
        await(() -> drawn(home) && !home.drawerLayout.isDrawerVisible(8388611));
        // entries and screens are parallel arrays paired by index; my bids and my requirements
        // both open HistoryActivity.
        int[] entries = {R.id.drawer_notifications, R.id.drawer_my_bids, R.id.drawer_my_requirements, R.id.drawer_settings, R.id.drawer_seller_buyer, R.id.drawer_about, R.id.drawer_policy};
        Class<?>[] screens = {NotificationActivity.class, HistoryActivity.class, HistoryActivity.class, SettingActivity.class, SellerBuyerActivity.class, AboutActivity.class, PolicyActivity.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), opened(home));
        }
        home.findViewById(R.id.fab_toggle).performClick();
        assertEquals(View.VISIBLE, home.fabMenuLayout.getVisibility());
        home.findViewById(R.id.fab_create_moq).performClick();
        assertEquals(CreateMoqActivity.class.getName(), opened(home));
        home.findViewById(R.id.fab_create_rfq).performClick();
        assertEquals(CreateRfqActivity.class.getName(), opened(home));
        // Tapping the overlay behind the floating menu must hide the menu layout and clear
        // isFabMenuOpen.
        home.fabMenuOverlay.performClick();
        assertEquals(View.GONE, home.fabMenuLayout.getVisibility());
        assertFalse(home.isFabMenuOpen);
    }
}
