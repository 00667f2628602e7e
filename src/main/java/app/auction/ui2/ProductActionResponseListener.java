/*
 * Handles a text reply for RfqHistoryFragment shaped as a status, the separator ~@~ and a message.
 * Status "0", ignoring case, shows the message as a success toast, hides the list and the empty
 * layout, and restarts the shimmer. It then reloads the history when isOnline returns 1, or shows
 * a connection warning otherwise. Any other status shows the message as an error toast and leaves
 * the views unchanged.
 */
package app.auction.ui2;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import in.peldeto.miljulkar.R;

import es.dmoral.toasty.Toasty;

public final class ProductActionResponseListener implements Response.Listener{
   public final RfqHistoryFragment fragment;

    public ProductActionResponseListener(RfqHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object response) {
        String responseText = (String) response;
        String[] parts = responseText.split("~@~");
        if (parts[0].equalsIgnoreCase("0")) {
           Toasty.success(fragment.getContext(), parts[1], Toast.LENGTH_SHORT, true).show();

            fragment.recyclerView.setVisibility(View.GONE);
            fragment.shimmerLayout.startShimmer();
            fragment.shimmerLayout.setVisibility(View.VISIBLE);
            fragment.noCategoryLayout.setVisibility(View.GONE);
            if (fragment.isOnline() == 1) {
                fragment.loadHistory();
            } else {
                Toasty.warning(fragment.getContext(), fragment.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
            }
        } else {
             Toasty.error(fragment.getContext(), parts[1], Toast.LENGTH_SHORT, true).show();
        }

    }
}
