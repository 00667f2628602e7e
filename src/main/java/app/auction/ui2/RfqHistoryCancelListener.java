/*
 * Handles the text reply to a cancel request in RfqHistoryFragment2, split on ~@~ into a status
 * and a message. Status "0", ignoring case, shows a success toast, swaps the list for the running
 * shimmer, hides the empty layout and calls loadRfqHistory when isNetworkAvailable returns 1, or
 * warns about the connection. Any other status shows the message as an error toast.
 */
package app.auction.ui2;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import in.peldeto.miljulkar.R;

import es.dmoral.toasty.Toasty;

public final class RfqHistoryCancelListener implements Response.Listener{
   public  final RfqHistoryFragment2 fragment;

    public RfqHistoryCancelListener(RfqHistoryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object response) {
        String responseText = (String) response;
        String[] parts = responseText.split("~@~");
        if (parts[0].equalsIgnoreCase("0")) {
             Toasty.success(fragment.getContext(), parts[1], Toast.LENGTH_SHORT, true).show();

            fragment.recyclerView.setVisibility(View.GONE);
            fragment.shimmerContainer.startShimmer();
            fragment.shimmerContainer.setVisibility(View.VISIBLE);
            fragment.noCategoryLayout.setVisibility(View.GONE);
            if (fragment.isNetworkAvailable() == 1) {
                fragment.loadRfqHistory();
            } else {
               Toasty.warning(fragment.getContext(), fragment.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
            }
        } else {
             Toasty.error(fragment.getContext(), parts[1], Toast.LENGTH_SHORT, true).show();
        }

    }
}
