/*
 * Handles the server's reply to a cancel on the MOQ history screen, which is a status and a
 * message joined by ~@~. Status 0 reloads the history behind the shimmer; any other status shows
 * the message as an error.
 */
package app.auction.ui2;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import es.dmoral.toasty.Toasty;
import in.peldeto.miljulkar.R;

public final class ProductHistoryCancelListener implements Response.Listener<String> {
    public final MoqHistoryFragment2 fragment;

    public ProductHistoryCancelListener(MoqHistoryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(String response) {
        String[] parts = response.split("~@~");
        Toast toast;
        // For example, "0~@~Cancelled" gives a success toast reading "Cancelled", while "1~@~Not
        // allowed" gives an error toast reading "Not allowed".
        if (parts[0].equalsIgnoreCase("0")) {
            Toasty.success(fragment.getContext(), parts[1], Toast.LENGTH_SHORT, true).show();
            fragment.recyclerView.setVisibility(View.GONE);
            fragment.shimmerLayout.startShimmer();
            fragment.shimmerLayout.setVisibility(View.VISIBLE);
            fragment.noCategoryLayout.setVisibility(View.GONE);
            if (fragment.isNetworkAvailable() == 1) {
                fragment.loadMoqHistory();
                // Returning here skips the shared show call at the end, which is reached only with
                // the offline warning or the error toast.
                return;
            }
            toast = Toasty.warning(fragment.getContext(), fragment.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true);
        } else {
            toast = Toasty.error(fragment.getContext(), parts[1], Toast.LENGTH_SHORT, true);
        }
        toast.show();
    }
}
