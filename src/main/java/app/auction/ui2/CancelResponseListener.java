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
        MoqHistoryFragment instance = this.fragment;

        //Splitting response into flag and the message separated by a delimiter
        String[] values = response.split("~@~");

        // The reply must contain the delimiter; without it, values[1] does not exist and an
        // exception is thrown. For example, "0~@~Deleted" gives flag "0" and message "Deleted".
        if(values[0].equalsIgnoreCase("0")){
            //If Flag is 0 it means the item is deleted
            Toasty.success(instance.getContext(), values[1], Toast.LENGTH_SHORT, true).show();
            // The list is hidden and the shimmer shown before reloading, so old rows are not
            // visible during the reload.
            instance.recyclerView.setVisibility(View.GONE);
            //Again loading history
            instance.shimmerLayout.startShimmer();
            instance.shimmerLayout.setVisibility(View.VISIBLE);
            instance.noCategoryLayout.setVisibility(View.GONE);
            if(instance.isNetworkAvailable() == 1) {
                instance.loadHistory();
            }
            else {
                // With no connection the shimmer keeps running, because no load is started to hide
                // it.
                Toasty.warning(instance.getContext(), instance.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
            }
        }
        else{
            //If deletion is failed
            Toasty.error(instance.getContext(), values[1], Toast.LENGTH_SHORT, true).show();
        }
    }

    public CancelResponseListener(MoqHistoryFragment fragment){
        this.fragment = fragment;
    }
}
