/*
 * Fills the auction information screen from the product detail response. The response is a JSON
 * array whose entries each hold an other_information field, which is itself a JSON array encoded
 * as a string. Every object in those inner arrays writes the same text views and web views, so
 * when there are several, the last one parsed is what stays on screen. A malformed top-level
 * response shows a generic error toast; a bad inner entry is only logged and the loop moves on to
 * the next entry.
 */
package app.auction.ui2;

import android.widget.Toast;

import com.android.volley.Response;

import es.dmoral.toasty.Toasty;
import in.peldeto.miljulkar.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductDetailResponseListener implements Response.Listener<String> {
    public final AuctionInformationFragment fragment;

    public ProductDetailResponseListener(AuctionInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                try {
                    // Because other_information is a string, it is parsed a second time. If it is
                    // missing or is not valid JSON, only this entry is skipped.
                    JSONArray infoArray = new JSONArray(jsonObject.getString("other_information"));
                    for (int j = 0; j < infoArray.length(); j++) {
                        JSONObject info = infoArray.getJSONObject(j);
                        // The code is prefix and counter joined with nothing between them; for
                        // example, prefix AB and counter 17 give AB17. A missing key throws part
                        // way through, leaving the views set so far as they are.
                        fragment.actionText.setText(info.getString("prefix") + info.getString("counter"));
                        // Prices get a rupee sign and a space in front, so a base_price of 450
                        // shows as "₹ 450".
                        fragment.priceFeesText.setText("\u20b9 " + info.getString("base_price"));
                        fragment.shippingFeesText.setText(info.getString("shipping_fees"));
                        fragment.warrantyText.setText(info.getString("warranty"));
                        fragment.brandNameText.setText(info.getString("brand_name"));
                        fragment.returnPolicyText.setText(info.getString("return_p"));
                        fragment.addressText.setText(info.getString("address"));
                        fragment.categoryNameText.setText(info.getString("cat_name"));
                        fragment.mrpFeesText.setText("\u20b9 " + info.getString("mrp"));
                        // format is used as a String.format pattern, so the description is
                        // inserted in place of its format specifier before loading.
                        fragment.informationWebView.loadData(String.format(fragment.format, info.getString("description")),
                                "text/html; charset=UTF-8", "utf-8");
                        fragment.freebieWebView.loadData(String.format(fragment.format, info.getString("freebie")),
                                "text/html; charset=UTF-8", "utf-8");
                        fragment.deliveryWebView.loadData(String.format(fragment.format, info.getString("delivery_information")),
                                "text/html; charset=UTF-8", "utf-8");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toasty.error(fragment.getContext(), fragment.getResources().getString(R.string.something_worng), Toast.LENGTH_SHORT, true).show();
        }
    }
}
