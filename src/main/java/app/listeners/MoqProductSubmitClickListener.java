package app.listeners;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import in.peldeto.miljulkar.Activities.MoqProductActivity;
import in.peldeto.miljulkar.R;

/**
 * Checks the quantity field, then posts the MOQ product request.
 */
public final class MoqProductSubmitClickListener implements View.OnClickListener {
    public final MoqProductActivity activity;

    @Override
    public final void onClick(View view) {
        Toast toast;
        MoqProductActivity activity = this.activity;
        // Hides the keyboard before any toast appears.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
        inputMethodManager.hideSoftInputFromWindow(activity.mainContent.getWindowToken(), 0);
        activity.userEmail = c.a.a.a.a_2.A(activity.quantityInput);
        // Integer.parseInt throws NumberFormatException on non-digits or values beyond int range;
        // zero and negatives fail the check.
        if (!activity.userEmail.isEmpty() && Integer.parseInt(activity.userEmail) > 0) {
            if (activity.isNetworkAvailable() != 1) {
                toast = e.a.a.a_2.c(activity, activity.getResources().getString(R.string.internet_check_msg), 0, true);
            } else {
                // Shows the loader only on the path that sends the request; the response and error
                // listeners handle dismissing it.
                activity.loadingHelper.b(Boolean.FALSE);
                MoqRequest moqRequest = new MoqRequest(activity, 1, activity.productSubmitUrl, new MoqResponseListener(activity), new MoqProductErrorListener(activity));
                c.a.b.p requestQueue = b.t.v.c_2.n(activity, new c.a.b.x.f_2());
                requestQueue.a(moqRequest);
                // The retry policy is set after the request is queued.
                moqRequest.setRetryPolicy(new MoqProductRetryPolicy(activity));
                // Adds a finished-request listener on the new queue.
                requestQueue.b(new MoqProductRequestListener(requestQueue));
                return;
            }
        } else {
            toast = e.a.a.a_2.b(activity, activity.getResources().getString(R.string.enter_valid_qty), 0, true);
        }
        toast.show();
    }

    public MoqProductSubmitClickListener(MoqProductActivity activity) {
        this.activity = activity;
    }
}
