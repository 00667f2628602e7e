/*
 * Submit button handler for the MOQ product screen. It hides the keyboard and copies the quantity
 * field into the activity. When that text is a positive whole number and the network check returns
 * 1, it shows the loading helper and posts a MoqRequest on a new Volley queue, with its own
 * response, error, retry and finish listeners. Otherwise it shows a warning or an error toast.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import in.peldeto.miljulkar.Activities.MoqProductActivity;
import in.peldeto.miljulkar.R;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.HurlStack;
import es.dmoral.toasty.Toasty;
import com.android.volley.RequestQueue;

public final class MoqProductSubmitClickListener implements View.OnClickListener {
    public final MoqProductActivity activity;

    @Override
    public final void onClick(View view) {
        // Holds whichever toast the failing branch picks; the success path returns before the
        // shared show call.
        Toast toast;
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.mainContent.getWindowToken(), 0);
        activity.quantity = activity.quantityInput.getText().toString();
        // Capping the text at nine digits keeps parseInt within int range. "0" or "000" passes the
        // regex but fails the > 0 test.
        if (activity.quantity.matches("[0-9]{1,9}") && Integer.parseInt(activity.quantity) > 0) {
            if (activity.isNetworkAvailable() != 1) {
                toast = Toasty.warning(activity, activity.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true);
            } else {
                activity.loadingHelper.show(Boolean.FALSE);
                MoqRequest moqRequest = new MoqRequest(activity, Request.Method.POST, activity.productSubmitUrl, new MoqResponseListener(activity), new MoqProductErrorListener(activity));
                // Each valid click builds a fresh queue rather than reusing one.
                RequestQueue requestQueue = Volley.newRequestQueue(activity, new HurlStack());
                requestQueue.add(moqRequest);
                moqRequest.setRetryPolicy(new MoqProductRetryPolicy(activity));
                requestQueue.addRequestFinishedListener(new MoqProductRequestListener(requestQueue));
                return;
            }
        } else {
            toast = Toasty.error(activity, activity.getResources().getString(R.string.enter_valid_qty), Toast.LENGTH_SHORT, true);
        }
        toast.show();
    }

    public MoqProductSubmitClickListener(MoqProductActivity activity) {
        this.activity = activity;
    }
}
