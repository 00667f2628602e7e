/*
 * Handles the server's reply to a quantity submission. The reply is text split on "~@~", with a
 * status in the first field and a message in the second. A status of "0" shows the message as a
 * success and reloads the bidding history of the fragment behind the activity's data listener. It
 * also shows the countdown and bidding views again and refetches product info. Any other status
 * shows the message as an error. Both paths dismiss the loader and clear the quantity input.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import in.peldeto.miljulkar.Activities.MoqProductActivity;
import in.peldeto.miljulkar.R;

import java.util.ArrayList;

import app.auction.ui2.BiddingHistoryFragment;
import app.auction.ui2.MoqProductListenerImpl;
import com.android.volley.Response.Listener;
import es.dmoral.toasty.Toasty;

/*
 * This is used to parse the server json response and
 * if json response is in proper format, load that data into product page
 */

public final class MoqResponseListener implements Listener<String> {

  public final MoqProductActivity activity;

  public MoqResponseListener(MoqProductActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(String response) {
    activity.loadingHelper.dismiss();
    activity.quantityInput.setText("");
    // For example, "0~@~Saved" splits into {"0", "Saved"}. A reply without the separator yields
    // one field, so reading finalResult[1] throws ArrayIndexOutOfBoundsException.
    String[] finalResult = response.split("~@~");
    if (finalResult[0].equalsIgnoreCase("0")) {
      Toasty.success(activity.getApplicationContext(), finalResult[1], Toast.LENGTH_SHORT, true).show();
      MoqProductActivity.ProductListener dataListener = activity.dataListener;
      if (dataListener != null) {
        // Reload the bidding history list
        BiddingHistoryFragment fragment = ((MoqProductListenerImpl) dataListener).owner;
        // The list is emptied and the shimmer shown before loading, so old entries do not stay
        // visible while new ones load.
        fragment.biddings = new ArrayList<>();
        fragment.shimmerContainer.startShimmer();
        fragment.shimmerContainer.setVisibility(View.VISIBLE);
        fragment.noBiddingView.setVisibility(View.GONE);
        fragment.noBiddingView.setVisibility(View.GONE);
        // isNetworkAvailable returns an int. Only 1 triggers a reload; any other value shows a
        // warning and the no-bidding view.
        if (fragment.isNetworkAvailable() == 1) {
          fragment.loadBiddingHistory();
        } else {
          Toasty.warning(fragment.getContext(), fragment.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true)
                  .show();
          fragment.noBiddingView.setVisibility(View.VISIBLE);
        }
      }
      activity.daysView.setVisibility(View.VISIBLE);
      activity.hoursView.setVisibility(View.VISIBLE);
      activity.minutesView.setVisibility(View.VISIBLE);
      activity.secondsView.setVisibility(View.VISIBLE);
      activity.biddingInput.setVisibility(View.VISIBLE);
      activity.biddingClosedText.setVisibility(View.GONE);
      activity.userNameView.setVisibility(View.VISIBLE);
      activity.userQtyView.setVisibility(View.VISIBLE);
      activity.fetchProductInfo();
    } else {
      Toasty.error(activity.getApplicationContext(), finalResult[1], Toast.LENGTH_SHORT, true).show();
    }
  }
}
