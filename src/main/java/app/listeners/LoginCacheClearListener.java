package app.listeners;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import in.peldeto.miljulkar.Activities.LoginActivity;

public final class LoginCacheClearListener implements RequestQueue.RequestFinishedListener {
    public final RequestQueue requestQueue;

    public LoginCacheClearListener(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    @Override
    public final void onRequestFinished(Request request) {
        int i = LoginActivity.defaultCode;
        this.requestQueue.getCache().clear();
    }
}
