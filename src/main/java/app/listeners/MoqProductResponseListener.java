/*
 * Turns the product details response into screen state. The body is a JSON array whose objects
 * carry an image base URL, share text, and two nested arrays stored as strings: detail records and
 * image names. Detail records fill the quantity labels, progress bar, join button and bidding
 * state, and image names then become slider pages. Details are read before images because the
 * fallback slide uses the main image that the detail loop stores. With several objects or records,
 * the labels end up with the last one's values, while slides keep adding up.
 */
package app.listeners;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;

import es.dmoral.toasty.Toasty;
import in.peldeto.miljulkar.Activities.MoqProductActivity;
import in.peldeto.miljulkar.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MoqProductResponseListener implements Response.Listener<String> {

    public final MoqProductActivity activity;

    public MoqProductResponseListener(MoqProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The loader closes before any parsing, so it goes away even when the body cannot be read.
        activity.loadingHelper.dismiss();
        Log.d("product_details", response);
        try {
            // A body that is not a JSON array, or an object without image_link_product or
            // share_project, ends all processing at the outer catch, which shows the generic error
            // toast.
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                activity.imageBaseUrl = object.getString("image_link_product");
                activity.shareText = object.getString("share_project");

                // A parse error stops the product details but the images are still loaded
                try {
                    // product_details is a string that itself holds a JSON array, so it is parsed
                    // a second time.
                    JSONArray productDetails = new JSONArray(object.getString("product_details"));
                    for (int j = 0; j < productDetails.length(); j++) {
                        JSONObject details = productDetails.getJSONObject(j);
                        try {
                            // Remaining quantity is actual minus joined, for example 100 - 30 =
                            // 70. A number that will not parse leaves both labels as they were.
                            int remainingQty = Integer.parseInt(details.getString("actual_qty")) - Integer.parseInt(details.getString("join_quantity"));
                            try {
                                activity.availableQtyText.setText(details.getString("actual_qty"));
                                activity.remainingQtyText.setText(String.valueOf(remainingQty));
                            } catch (NullPointerException | ClassCastException ignored) {
                                /*Exception which is not expected*/
                            }
                        } catch (NullPointerException | ClassCastException | NumberFormatException ignored) {
                            /*Exception which is not expected*/
                        }

                        // A JSON null comes back from getString as the text "null". Both that and
                        // an empty value hide the last bidder rows; any other value is shown with
                        // its username.
                        if (details.getString("quantity").equalsIgnoreCase("null") || details.getString("quantity").equalsIgnoreCase(""))
                        {
                            activity.userNameView.setVisibility(View.GONE);
                            activity.userQtyView.setVisibility(View.GONE);
                        }
                        else {
                            activity.lastQtyText.setText(details.getString("quantity"));
                            activity.usernameText.setText(details.getString("username"));
                        }
                        try {
                            // Any countdown already on the activity is cancelled before the
                            // bidding state is chosen; if none has been made yet, the field is
                            // null and the exception is ignored.
                            activity.countDownTimer.cancel();
                        }catch (NullPointerException ignored){}
                        activity.finalButton.setText(activity.getResources().getString(R.string.buy_join) + " (" + details.getString("unit") + ")");
                        // The countdown starts only when approve is "1" and stop_bidding is not
                        // "1"; every other combination hides the timer and input and shows the
                        // closed text.
                        if (details.getString("approve").equalsIgnoreCase("1")) {
                            if (!details.getString("stop_bidding").equalsIgnoreCase("1")) {
                                activity.startCountdown(details.getString("start_time"), details.getString("end_time"));
                            } else {
                                activity.daysView.setVisibility(View.GONE);
                                activity.hoursView.setVisibility(View.GONE);
                                activity.minutesView.setVisibility(View.GONE);
                                activity.secondsView.setVisibility(View.GONE);
                                activity.biddingInput.setVisibility(View.GONE);
                                activity.biddingClosedText.setVisibility(View.VISIBLE);
                            }
                        } else {
                            activity.daysView.setVisibility(View.GONE);
                            activity.hoursView.setVisibility(View.GONE);
                            activity.minutesView.setVisibility(View.GONE);
                            activity.secondsView.setVisibility(View.GONE);
                            activity.biddingInput.setVisibility(View.GONE);
                            activity.biddingClosedText.setVisibility(View.VISIBLE);
                        }

                        activity.maxBiddingText.setText(details.getString("actual_qty"));
                        // Text in actual_qty that does not parse throws NumberFormatException,
                        // which skips the rest of this record and all later records; mainImage is
                        // then not set from this record.
                        activity.progressBar.setMax(Integer.parseInt(details.getString("actual_qty")));
                        // When total_qty is null or empty, the progress is left as it was; with a
                        // maximum of 100 and a total of 30, the bar shows 30 of 100.
                        if (!details.getString("total_qty").equalsIgnoreCase("null") && !details.getString("total_qty").equalsIgnoreCase("")) {
                            activity.progressBar.setProgress(Integer.parseInt(details.getString("total_qty")));
                        }
                        activity.mainImage = details.getString("main_image");
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }

                try {
                    // Each slide loads the base URL joined directly to the image name, with no
                    // separator added.
                    JSONArray imageArray = new JSONArray(object.getString("product_images"));
                    for (int k = 0; k < imageArray.length(); k++) {
                        JSONObject imageObject = imageArray.getJSONObject(k);

                        BaseSliderView sliderView = new DefaultSliderView(activity);
                        sliderView.image(activity.imageBaseUrl + imageObject.getString("image"));
                        sliderView.setScaleType(BaseSliderView.ScaleType.Fit);
                        activity.imageSlider.addSlider(sliderView);
                        // The activity receives slide clicks, and the full image URL goes into the
                        // slide's bundle under the key "extra".
                        sliderView.setOnSliderClickListener(activity);
                        Bundle extra = new Bundle();
                        sliderView.bundle(extra);
                        extra.putString("extra", activity.imageBaseUrl + imageObject.getString("image"));
                    }
                    // With no image names, one slide is built from the stored main image instead.
                    if (imageArray.length() == 0) {
                        BaseSliderView sliderView = new DefaultSliderView(activity);
                        sliderView.image(activity.imageBaseUrl + activity.mainImage);
                        sliderView.setScaleType(BaseSliderView.ScaleType.Fit);
                        activity.imageSlider.addSlider(sliderView);
                        sliderView.setOnSliderClickListener(activity);
                        Bundle extra = new Bundle();
                        sliderView.bundle(extra);
                        extra.putString("extra", activity.imageBaseUrl + activity.mainImage);
                    }

                } catch (JSONException e) {
                    // A bad image list is logged, and the remaining objects are still processed.
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toasty.error(activity, activity.getResources().getString(R.string.something_worng), Toast.LENGTH_SHORT, true).show();
        }
    }
}
