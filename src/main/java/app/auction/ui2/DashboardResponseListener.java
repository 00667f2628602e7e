/*
 * Handles the dashboard's server reply: it parses a JSON array of data objects, acts on
 * per-account flags, fills the fragment's five item lists and then binds them to the fragment's
 * recycler views. For each data object it stores the image base URLs on the fragment, may show a
 * profile-update dialog or an app-update dialog, may clear saved preferences and send the user to
 * login, and appends categories, slider entries and three product sections. After every object is
 * read, adapters are built over the lists, the loading shimmer gives way to the scroll content,
 * and each section's header is shown or hidden by whether its list has items. The listener reads
 * and writes the fragment's lists, adapters and views directly, so those views must exist when the
 * reply arrives.
 */
package app.auction.ui2;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auction.model.CategoryModel;
import app.auction.model.ProductItem;
import app.auction.model.SliderModel;
import app.auction.ui.CategoryAdapter;
import app.auction.ui.ProductAdapter;
import app.auction.ui.SliderAdapter;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.android.volley.Response;
import in.peldeto.miljulkar.Activities.LoginActivity;
import in.peldeto.miljulkar.Fragment.DashboardFragment;
import in.peldeto.miljulkar.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import es.dmoral.toasty.Toasty;

/**
 * Volley success listener for the dashboard request; it holds only the fragment and writes every
 * result into that fragment's public fields.
 */
public final class DashboardResponseListener implements Response.Listener {
    public final DashboardFragment fragment;

    public DashboardResponseListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object response) {
        // The raw response is cast to String, so the request must deliver its body as a String;
        // any other type fails this cast.
        String responseText = (String) response;
        // All five lists are replaced before parsing, so a repeated load shows only the newest
        // data instead of adding to the last one, and the adapters built below wrap these new
        // lists.
        fragment.categoryItems = new ArrayList<>();
        fragment.sliderItems = new ArrayList<>();
        fragment.moqItems = new ArrayList<>();
        fragment.rfqProductItems = new ArrayList<>();
        fragment.liveAuctionItems = new ArrayList<>();

        try {
            // The whole body must be a JSON array. If it is not, or if any top-level key read
            // below is missing, control jumps to the outer catch and an error toast is shown. None
            // of the views are updated in that case, so the shimmer keeps running.
            JSONArray dataArray = new JSONArray(responseText);

            // Each data object is processed in turn. The base URLs are overwritten per object, so
            // the last object's values remain on the fragment, while list entries from every
            // object accumulate.
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject data = dataArray.getJSONObject(i);
                // The base URLs are stored before the sections are parsed because the category and
                // slider models read them from the fragment, and product image URLs are built by
                // prefixing them.
                fragment.categoryBaseUrl = data.getString("image_link_cate");
                fragment.sliderBaseUrl = data.getString("image_link_slider");
                fragment.productBaseUrl = data.getString("image_link_product");

                // A verify_profile of "0", compared ignoring case, shows a cancelable warning
                // whose Update button is handled by UpdateProfileListener with this fragment; any
                // other value shows nothing.
                if (data.getString("verify_profile").equalsIgnoreCase("0")) {
                    new AwesomeInfoDialog(fragment.getContext())
                            .setTitle(R.string.update_profile)
                            .setMessage(R.string.update_profile_first)
                            .setColoredCircle(R.color.dialogInfoBackgroundColor)
                            .setDialogIconAndColor(R.drawable.ic_dialog_warning, R.color.white)
                            .setCancelable(true)
                            .setPositiveButtonText(fragment.getString(R.string.update))
                            .setPositiveButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                            .setPositiveButtonTextColor(R.color.white)
                            .setPositiveButtonClick(new UpdateProfileListener(fragment))
                            .show();
                }

                // A current_version of "0" shows an update dialog that back and outside touches
                // cannot dismiss. Update now goes to OpenAppLinkListener with this data object and
                // Cancel to DashboardDismissListener; the message is msg_one, app_name and msg_two
                // joined by single spaces.
                if (data.getString("current_version").equalsIgnoreCase("0")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
                    builder.setTitle(fragment.getResources().getString(R.string.new_update_found));
                    StringBuilder messageBuilder = new StringBuilder();
                    builder.setMessage(messageBuilder.append(fragment.getResources().getString(R.string.msg_one)).append(" ").append(fragment.getResources().getString(R.string.app_name)).append(" ").append(fragment.getResources().getString(R.string.msg_two)).toString()).setIcon(R.drawable.logo).setCancelable(false).setPositiveButton(fragment.getResources().getString(R.string.update_now), new OpenAppLinkListener(fragment, data));
                    builder.setNegativeButton(fragment.getResources().getString(R.string.cancel), DashboardDismissListener.INSTANCE);
                    AlertDialog updateDialog = builder.create();
                    updateDialog.show();
                }

                // An active_profile of "d", ignoring case, clears every saved preference through
                // the fragment's editor and starts LoginActivity. The clear-task and new-task
                // flags drop the existing back stack, and finishing the host activity removes the
                // dashboard as well.
                if (data.getString("active_profile").equalsIgnoreCase("d")) {
                    fragment.prefsEditor.clear().apply();
                    Intent loginIntent = (new Intent(fragment.getContext(), LoginActivity.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    fragment.startActivity(loginIntent);
                    fragment.getActivity().finish();
                    // Called right after finish() so that these animations replace the default
                    // exit transition.
                    fragment.getActivity().overridePendingTransition(R.anim.anim_nothing, R.anim.slide_out_right);
                }

                // Each section has its own try block, so a missing or malformed section loses only
                // its remaining entries. Entries added before the failure stay, and the other
                // sections are still read.
                try {
                    // The field's text is parsed again as a JSON array. A category entry lacking
                    // c_id, cat_name or image ends this section at that entry.
                    JSONArray categoryArray = new JSONArray(data.getString("category"));

                    for (int j = 0; j < categoryArray.length(); ++j) {
                        JSONObject category = categoryArray.getJSONObject(j);
                        List<CategoryModel> categoryItems = fragment.categoryItems;
                        String categoryId = category.getString("c_id");
                        String categoryName = category.getString("cat_name");
                        String baseUrl = fragment.categoryBaseUrl;
                        String image = category.getString("image");
                        // Categories keep the base URL and the image name apart, unlike products,
                        // whose image is stored already joined to the base URL.
                        categoryItems.add(new CategoryModel(categoryId, categoryName, baseUrl, image));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    JSONArray sliderArray = new JSONArray(data.getString("slider"));

                    for (int j = 0; j < sliderArray.length(); ++j) {
                        JSONObject slider = sliderArray.getJSONObject(j);
                        List<SliderModel> sliderItems = fragment.sliderItems;
                        String image = slider.getString("image");
                        String baseUrl = fragment.sliderBaseUrl;
                        String categoryId = slider.getString("c_id");
                        String categoryName = slider.getString("cat_name");
                        // Like categories, slider entries keep the base URL and the image name
                        // apart, and each also carries a c_id and a cat_name.
                        sliderItems.add(new SliderModel(image, baseUrl, categoryId, categoryName));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    // current_moq, current_rfq and current_rfq_live are mapped into ProductItem
                    // with the same thirteen fields; the three differ only in the list they fill.
                    JSONArray moqArray = new JSONArray(data.getString("current_moq"));

                    for (int j = 0; j < moqArray.length(); ++j) {
                        JSONObject product = moqArray.getJSONObject(j);
                        List<ProductItem> moqItems = fragment.moqItems;
                        String productId = product.getString("p_id");
                        // The code joins prefix and counter with nothing between them, so "P" and
                        // "104" give "P104".
                        String code = product.getString("prefix") + product.getString("counter");
                        String title = product.getString("title");
                        // The image becomes a full address here, with no separator added: a base B
                        // and a main_image of "a.jpg" give B followed directly by "a.jpg", so the
                        // base must already end with any needed slash.
                        String image = fragment.productBaseUrl + product.getString("main_image");
                        String joinQuantity = product.getString("join_quantity");
                        String basePrice = product.getString("base_price");
                        String startTime = product.getString("start_time");
                        String endTime = product.getString("end_time");
                        String moqRfq = product.getString("moq_rfq");
                        String stopBidding = product.getString("stop_bidding");
                        // These key names must match the response exactly, including their
                        // spelling; a missing key ends the section at that entry.
                        String totalQuantity = product.getString("total_quentry");
                        String vendorBidStartTime = product.getString("vender_bid_start_time");
                        String vendorBidEndTime = product.getString("vender_bid_end_time");
                        moqItems.add(new ProductItem(productId, code, title, image, joinQuantity, basePrice, startTime, endTime, moqRfq, stopBidding, totalQuantity, vendorBidStartTime, vendorBidEndTime));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    JSONArray rfqArray = new JSONArray(data.getString("current_rfq"));

                    for (int j = 0; j < rfqArray.length(); ++j) {
                        JSONObject product = rfqArray.getJSONObject(j);
                        List<ProductItem> rfqProductItems = fragment.rfqProductItems;
                        String productId = product.getString("p_id");
                        String code = product.getString("prefix") + product.getString("counter");
                        String title = product.getString("title");
                        String image = fragment.productBaseUrl + product.getString("main_image");
                        String joinQuantity = product.getString("join_quantity");
                        String basePrice = product.getString("base_price");
                        String startTime = product.getString("start_time");
                        String endTime = product.getString("end_time");
                        String moqRfq = product.getString("moq_rfq");
                        String stopBidding = product.getString("stop_bidding");
                        String totalQuantity = product.getString("total_quentry");
                        String vendorBidStartTime = product.getString("vender_bid_start_time");
                        String vendorBidEndTime = product.getString("vender_bid_end_time");
                        rfqProductItems.add(new ProductItem(productId, code, title, image, joinQuantity, basePrice, startTime, endTime, moqRfq, stopBidding, totalQuantity, vendorBidStartTime, vendorBidEndTime));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    JSONArray liveArray = new JSONArray(data.getString("current_rfq_live"));
                    Log.d("live_list", data.getString("current_rfq_live"));

                    for (int j = 0; j < liveArray.length(); ++j) {
                        JSONObject product = liveArray.getJSONObject(j);
                        List<ProductItem> liveAuctionItems = fragment.liveAuctionItems;
                        String productId = product.getString("p_id");
                        String code = product.getString("prefix") + product.getString("counter");
                        String title = product.getString("title");
                        String image = fragment.productBaseUrl + product.getString("main_image");
                        String joinQuantity = product.getString("join_quantity");
                        String basePrice = product.getString("base_price");
                        String startTime = product.getString("start_time");
                        String endTime = product.getString("end_time");
                        String moqRfq = product.getString("moq_rfq");
                        String stopBidding = product.getString("stop_bidding");
                        String totalQuantity = product.getString("total_quentry");
                        String vendorBidStartTime = product.getString("vender_bid_start_time");
                        String vendorBidEndTime = product.getString("vender_bid_end_time");
                        liveAuctionItems.add(new ProductItem(productId, code, title, image, joinQuantity, basePrice, startTime, endTime, moqRfq, stopBidding, totalQuantity, vendorBidStartTime, vendorBidEndTime));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Adapters are rebuilt over the new lists on every response rather than updated in
            // place.
            fragment.categoryAdapter = new CategoryAdapter(fragment.categoryItems, fragment.getContext());
            // one indicator page per nine categories
            fragment.pageIndicator.setItemCount((fragment.categoryItems.size() + 8) / 9);
            // With 10 categories the count is (10+8)/9 = 2, with 9 it is 1 and with none it is 0.
            // The indicator then starts on the first page.
            fragment.pageIndicator.setCurrentPosition(0);
            // The category recycler uses the layout manager held by the fragment rather than a new
            // one, unlike the other recyclers.
            fragment.categoryRecycler.setLayoutManager(fragment.categoryLayoutManager);
            fragment.categoryRecycler.setAdapter(fragment.categoryAdapter);
            // The listener of an earlier response is removed first, so repeated loads keep only
            // one.
            fragment.categoryRecycler.clearOnScrollListeners();
            fragment.categoryRecycler.addOnScrollListener(new CategoryScrollListener(fragment));
            fragment.moqAdapter = new ProductAdapter(fragment.moqItems, fragment.getContext());
            // The product sections use two columns. setHasFixedSize tells each recycler that its
            // own size does not change with the adapter's contents.
            fragment.moqRecycler.setHasFixedSize(true);
            fragment.moqRecycler.setLayoutManager(new GridLayoutManager(fragment.getContext(), 2));
            fragment.moqRecycler.setAdapter(fragment.moqAdapter);
            fragment.rfqAdapter = new ProductAdapter(fragment.rfqProductItems, fragment.getContext());
            fragment.rfqRecycler.setHasFixedSize(true);
            fragment.rfqRecycler.setLayoutManager(new GridLayoutManager(fragment.getContext(), 2));
            fragment.rfqRecycler.setAdapter(fragment.rfqAdapter);
            fragment.liveAuctionAdapter = new ProductAdapter(fragment.liveAuctionItems, fragment.getContext());
            fragment.liveAuctionRecycler.setHasFixedSize(true);
            fragment.liveAuctionRecycler.setLayoutManager(new GridLayoutManager(fragment.getContext(), 2));
            fragment.liveAuctionRecycler.setAdapter(fragment.liveAuctionAdapter);
            fragment.sliderAdapter = new SliderAdapter(fragment.sliderItems, fragment.getContext());
            fragment.sliderRecycler.setHasFixedSize(true);
            // The slider scrolls horizontally in normal, not reversed, order.
            fragment.sliderRecycler.setLayoutManager(new LinearLayoutManager(fragment.getContext(), RecyclerView.HORIZONTAL, false));
            fragment.sliderRecycler.setAdapter(fragment.sliderAdapter);
            // The loading placeholder is stopped and hidden only after a parsed response, and the
            // scroll view holding the sections is shown in its place.
            fragment.shimmerView.stopShimmer();
            fragment.shimmerView.setVisibility(View.GONE);
            fragment.nestedScroll.setVisibility(View.VISIBLE);
            // Each product section's title and View all link are hidden when its list is empty and
            // shown otherwise; categories have only a title.
            if (fragment.rfqProductItems.size() == 0) {
                fragment.rfqTitle.setVisibility(View.GONE);
                fragment.rfqViewAll.setVisibility(View.GONE);
            } else {
                fragment.rfqTitle.setVisibility(View.VISIBLE);
                fragment.rfqViewAll.setVisibility(View.VISIBLE);
            }

            if (fragment.liveAuctionItems.size() == 0) {
                fragment.liveTitle.setVisibility(View.GONE);
                fragment.liveViewAll.setVisibility(View.GONE);
            } else {
                fragment.liveTitle.setVisibility(View.VISIBLE);
                fragment.liveViewAll.setVisibility(View.VISIBLE);
            }

            if (fragment.moqItems.size() == 0) {
                fragment.moqTitle.setVisibility(View.GONE);
                fragment.moqViewAll.setVisibility(View.GONE);
            } else {
                fragment.moqTitle.setVisibility(View.VISIBLE);
                fragment.moqViewAll.setVisibility(View.VISIBLE);
            }

            if (fragment.categoryItems.size() == 0) {
                fragment.categoriesTitle.setVisibility(View.GONE);
            } else {
                fragment.categoriesTitle.setVisibility(View.VISIBLE);
            }

            // Live auction items are part of this check too, so a dashboard holding only live
            // items shows them under the header.
            if (fragment.rfqProductItems.size() == 0 && fragment.moqItems.size() == 0 && fragment.categoryItems.size() == 0 && fragment.sliderItems.size() == 0 && fragment.liveAuctionItems.size() == 0) {
                // When all five lists are empty, the empty-state layout replaces the header; one
                // non-empty list is enough to show the header instead.
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                fragment.dashboardHeader.setVisibility(View.GONE);
            } else {
                fragment.emptyLayout.setVisibility(View.GONE);
                fragment.dashboardHeader.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            // This is reached only for errors outside the per-section try blocks, such as a body
            // that is not a JSON array or a missing base URL or flag key. The user sees a generic
            // error toast.
            e.printStackTrace();
            Toasty.error(fragment.getContext(), fragment.getResources().getString(R.string.something_worng), Toast.LENGTH_SHORT, true).show();
        }
    }
}
