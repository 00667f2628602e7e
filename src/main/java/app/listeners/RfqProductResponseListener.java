/*
 * Fills the RFQ product screen from a JSON array reply. For each element it records the image base
 * URL and the share text. It then walks "product_details" to set prices, labels and which bidding
 * controls and countdown to show, and adds image slides to the slider. A parse error inside the
 * details or images block is only printed and the rest still runs.
 */
package app.listeners;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import in.peldeto.miljulkar.Activities.RfqProductActivity;
import in.peldeto.miljulkar.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import es.dmoral.toasty.Toasty;
import com.android.volley.Response;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;

public final class RfqProductResponseListener implements Response.Listener {
    public final RfqProductActivity activity;

    @Override
    public final void onResponse(Object reply) {
        String jsonData = (String) reply;
        BaseSliderView.ScaleType scaleType = BaseSliderView.ScaleType.Fit;
        // Dismissed before parsing, so the loader goes away even when the reply is invalid.
        activity.loader.dismiss();
        try {
            JSONArray jArray = new JSONArray(jsonData);
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObject = jArray.getJSONObject(i);
                // These activity fields are overwritten on each element, so the last element's
                // values win; slide URLs below are built from imageBaseUrl.
                activity.imageBaseUrl = jObject.getString("image_link_product");
                activity.shareText = jObject.getString("share_project");
                try {
                    // The details are read as a string and parsed again as an array; a failure
                    // here skips only the details block.
                    JSONArray detailsArray = new JSONArray(jObject.getString("product_details"));
                    for (int j = 0; j < detailsArray.length(); j++) {
                        JSONObject detailsObject = detailsArray.getJSONObject(j);
                        // The literal text "null" and an empty string both count as no user price,
                        // hiding the user name and quantity rows. Otherwise the price gets a rupee
                        // prefix.
                        if (detailsObject.getString("user_price").equalsIgnoreCase("null") || detailsObject.getString("user_price").equalsIgnoreCase("")) {
                            activity.userNameLayout.setVisibility(View.GONE);
                            activity.userQtyLayout.setVisibility(View.GONE);
                        } else {
                            activity.lastQtyText.setText("₹ " + detailsObject.getString("user_price"));
                            activity.usernameText.setText(detailsObject.getString("username"));
                        }
                        // Both button labels append the unit in parentheses: unit "kg" gives the
                        // participate string followed by " (kg)".
                        activity.finalButton.setText(activity.getResources().getString(R.string.participate) + " (" + detailsObject.getString("unit") + ")");
                        activity.finalButtonAfter.setText(activity.getResources().getString(R.string.bid_now) + " (" + detailsObject.getString("unit") + ")");
                        activity.totalQuantityBookedText.setText(detailsObject.getString("join_quantity") + " Qty Booked");
                        // The price-round times are kept on the activity because the stop_bidding
                        // 1 and 2 branches below pass them to startCountdown as the end time.
                        activity.priceRoundStart = detailsObject.getString("vender_bid_start_time");
                        activity.priceRoundEnd = detailsObject.getString("vender_bid_end_time");
                        // Stops a countdown left from an earlier reply before a new one may start;
                        // the catch covers the case where no timer exists yet.
                        try {
                            activity.countDownTimer.cancel();
                        } catch (NullPointerException nullPointerException) {
                        }
                        // The price row starts hidden; only the stop_bidding "2" branch shows it
                        // again.
                        activity.biddingPriceLayout.setVisibility(View.GONE);
                        // Any approve value other than "1" hides the countdown and the bid input
                        // and shows the closed text, whatever stop_bidding holds.
                        if (!detailsObject.getString("approve").equalsIgnoreCase("1")) {
                            activity.daysView.setVisibility(View.GONE);
                            activity.hoursView.setVisibility(View.GONE);
                            activity.minutesView.setVisibility(View.GONE);
                            activity.secondsView.setVisibility(View.GONE);
                            activity.biddingInputLayout.setVisibility(View.GONE);
                            activity.biddingClosedText.setVisibility(View.VISIBLE);
                        } else if (detailsObject.getString("stop_bidding").equalsIgnoreCase("0")) {
                            activity.biddingInputLayout.setVisibility(View.VISIBLE);
                            activity.startCountdown(detailsObject.getString("start_time"), detailsObject.getString("end_time"), detailsObject.getString("stop_bidding"));
                        } else if (detailsObject.getString("stop_bidding").equalsIgnoreCase("1")) {
                            activity.biddingPriceLayout.setVisibility(View.GONE);
                            activity.biddingInputLayout.setVisibility(View.GONE);
                            activity.nextBidStartText.setVisibility(View.VISIBLE);
                            activity.startCountdown(detailsObject.getString("start_time"), activity.priceRoundStart, detailsObject.getString("stop_bidding"));
                            Log.d("sss", "2");
                        } else if (detailsObject.getString("stop_bidding").equalsIgnoreCase("2")) {
                            activity.biddingPriceLayout.setVisibility(View.VISIBLE);
                            activity.biddingInputLayout.setVisibility(View.GONE);
                            activity.nextBidStartText.setVisibility(View.GONE);
                            activity.biddingClosedText.setVisibility(View.GONE);
                            activity.startCountdown(detailsObject.getString("start_time"), activity.priceRoundEnd, detailsObject.getString("stop_bidding"));
                        } else {
                            activity.daysView.setVisibility(View.GONE);
                            activity.hoursView.setVisibility(View.GONE);
                            activity.minutesView.setVisibility(View.GONE);
                            activity.secondsView.setVisibility(View.GONE);
                            activity.biddingInputLayout.setVisibility(View.GONE);
                            activity.biddingClosedText.setVisibility(View.VISIBLE);
                        }
                        // mainImage feeds the fallback slide used when product_images is empty.
                        activity.mainImage = detailsObject.getString("main_image");
                        // buyer_seller "1" hides the bid input after any branch above showed it,
                        // so this check must stay after the stop_bidding chain.
                        if (detailsObject.getString("buyer_seller").equalsIgnoreCase("1")) {
                            activity.biddingInputLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Adds one slide per product image, or the main image when there are none
                try {
                    JSONArray imageArray = new JSONArray(jObject.getString("product_images"));
                    for (int j = 0; j < imageArray.length(); j++) {
                        JSONObject imageObject = imageArray.getJSONObject(j);
                        BaseSliderView sliderView = new DefaultSliderView(activity);
                        sliderView.image(activity.imageBaseUrl + imageObject.getString("image"));
                        sliderView.setScaleType(scaleType);
                        activity.sliderLayout.addSlider(sliderView);
                        sliderView.setOnSliderClickListener(activity);
                        // A new Bundle is attached first, so getBundle returns the slide's own
                        // bundle and the full URL is stored on it under "extra".
                        sliderView.bundle(new Bundle());
                        Bundle bundle = sliderView.getBundle();
                        bundle.putString("extra", activity.imageBaseUrl + imageObject.getString("image"));
                    }
                    // With no product images, a single slide for mainImage is added, so this
                    // element still contributes a slide.
                    if (imageArray.length() == 0) {
                        BaseSliderView sliderView = new DefaultSliderView(activity);
                        sliderView.image(activity.imageBaseUrl + activity.mainImage);
                        sliderView.setScaleType(scaleType);
                        activity.sliderLayout.addSlider(sliderView);
                        sliderView.setOnSliderClickListener(activity);
                        sliderView.bundle(new Bundle());
                        Bundle bundle = sliderView.getBundle();
                        bundle.putString("extra", activity.imageBaseUrl + activity.mainImage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
            Toasty.error(activity, activity.getResources().getString(R.string.something_worng), Toast.LENGTH_SHORT, true).show();
        }
    }

    public RfqProductResponseListener(RfqProductActivity activity) {
        this.activity = activity;
    }
}
