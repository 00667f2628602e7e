/*
 * Makes a Volley request wait up to 5000 ms on a single attempt and never retry.
 */
package app.listeners;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import in.peldeto.miljulkar.Activities.SellerBuyerActivity;

public class SellerBuyerRetryPolicy implements RetryPolicy {
    public SellerBuyerRetryPolicy(SellerBuyerActivity sellerBuyerActivity) {
    }
    
    @Override
    public int getCurrentTimeout() {
        return 5000;
    }
    
    @Override
    public void retry(VolleyError volleyError) throws VolleyError {
        // Rethrowing the error straight away tells Volley to stop and deliver it to the request's
        // error listener.
        throw volleyError;
    }
    
    @Override
    public int getCurrentRetryCount() {
        return 0;
    }
}
