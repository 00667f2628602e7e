package app.listeners;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import in.peldeto.miljulkar.Activities.PolicyActivity;

public final class PolicyCacheClearListener implements RequestQueue.RequestFinishedListener {
    public final RequestQueue requestQueue;

    public PolicyCacheClearListener(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    @Override
    public final void onRequestFinished(Request request) {
        int i = PolicyActivity.defaultFlag;
        this.requestQueue.getCache().clear();
    }
}
