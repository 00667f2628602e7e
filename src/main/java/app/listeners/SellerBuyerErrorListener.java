/*
 * On any request error, only dismisses the activity's loader; the error is neither shown nor
 * inspected, so the rest of the screen stays as it was.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.peldeto.miljulkar.Activities.SellerBuyerActivity;

public final class SellerBuyerErrorListener implements Response.ErrorListener {
    public final SellerBuyerActivity activity;

    public SellerBuyerErrorListener(SellerBuyerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.activity.loader.dismiss();
    }
}
