package app.auction.ui2;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import es.dmoral.toasty.Toasty;

import in.peldeto.miljulkar.R;

/**
 * Handles the server reply to a history cancel request, which has the form "flag~@~message".
 */
public final class CancelResponseListener implements Response.Listener<String> {
    public final MoqHistoryFragment fragment;
    @Override
    public final void onResponse(String response) {
        //Getting the response from the server

        //Splitting response into flag and the message separated by a delimiter
        String[] values = response.split("~@~");

        // The reply must contain the delimiter; without it, values[1] does not exist and an
        // exception is thrown. For example, "0~@~Deleted" gives flag "0" and message "Deleted".
        if(values[0].equalsIgnoreCase("0")){
            //If Flag is 0 it means the item is deleted
            Toasty.success(fragment.getContext(), values[1], Toast.LENGTH_SHORT, true).show();
            // The list is hidden and the shimmer shown before reloading, so old rows are not
            // visible during the reload.
            fragment.recyclerView.setVisibility(View.GONE);
            //Again loading history
            fragment.shimmerLayout.startShimmer();
            fragment.shimmerLayout.setVisibility(View.VISIBLE);
            fragment.noCategoryLayout.setVisibility(View.GONE);
            if(fragment.isNetworkAvailable() == 1) {
                fragment.loadHistory();
            }
            else {
                // With no connection the shimmer keeps running, because no load is started to hide
                // it.
                Toasty.warning(fragment.getContext(), fragment.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
            }
        }
        else{
            //If deletion is failed
            Toasty.error(fragment.getContext(), values[1], Toast.LENGTH_SHORT, true).show();
        }
    }

    public CancelResponseListener(MoqHistoryFragment fragment){
        this.fragment = fragment;
    }
}
