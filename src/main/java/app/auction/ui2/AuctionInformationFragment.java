/*
 * Shows a product's auction information screen: it inflates the layout, binds its text and web
 * views, turns on JavaScript and a UTF-8 default encoding for two web views, and, when the device
 * reports a connected network, posts one request to the information endpoint on a new Volley
 * queue. The product id and moq/rfq flag travel in the fragment arguments, which onCreate reads
 * back, so they are set whether the two-argument constructor built the fragment or the system
 * recreated it. Response, error and finish handling live in separate listener objects that are
 * handed this fragment or the queue. Without a connection a warning toast is shown and no request
 * is made.
 */
package app.auction.ui2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;


import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;


import in.peldeto.miljulkar.R;
import com.android.volley.toolbox.Volley;
import es.dmoral.toasty.Toasty;

public class AuctionInformationFragment extends Fragment {
    /**
     * Null until onViewCreated binds them from the inflated layout, so nothing may touch them
     * before that.
     */
    public TextView mrpFeesText, priceFeesText, shippingFeesText, warrantyText, brandNameText, returnPolicyText, actionText, addressText, categoryNameText;
    public SharedPreferences preferences;
    public WebView informationWebView, freebieWebView, deliveryWebView;
    public WebSettings informationSettings, deliverySettings;
    public String format = " %s ";
    /**
     * Filled from the "user_info" preferences in onViewCreated, and stays "" when no "user_id" is
     * stored.
     */
    public String userId = "";
    public String informationUrl = "https://auction.example//Android/moq_rfq_other_information";
    public String productId, moqRfq;

    /**
     * The values are kept in the arguments too, so the system can recreate the fragment from its
     * saved state through the no-argument constructor.
     */
    public AuctionInformationFragment(String productId, String moqRfq) {
        this.productId = productId;
        this.moqRfq = moqRfq;
        Bundle arguments = new Bundle();
        arguments.putString("p_id", productId);
        arguments.putString("moq_rfq", moqRfq);
        setArguments(arguments);
    }

    /**
     * The system uses this constructor when it recreates the fragment, so the fields stay null
     * until onCreate copies them from the restored arguments.
     */
    public AuctionInformationFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments: the two-argument constructor sets them, and they come back with a
        // recreated fragment; without them getArguments() is null and this line throws.
        productId = getArguments().getString("p_id");
        moqRfq = getArguments().getString("moq_rfq");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_auction_information, container, false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        informationWebView = view.findViewById(R.id.webView_information);
        deliveryWebView = view.findViewById(R.id.webView_delivery);
        actionText = view.findViewById(R.id.action_id);
        mrpFeesText = view.findViewById(R.id.mrp_fees);
        priceFeesText = view.findViewById(R.id.price_fees);
        warrantyText = view.findViewById(R.id.warranty);
        brandNameText = view.findViewById(R.id.brand_name);
        addressText = view.findViewById(R.id.address);
        categoryNameText = view.findViewById(R.id.cat_name);
        returnPolicyText = view.findViewById(R.id.return_p);
        freebieWebView = view.findViewById(R.id.freebie_information);
        shippingFeesText = view.findViewById(R.id.shipping_processing_fees);

        //webview
        informationSettings = informationWebView.getSettings();
        informationSettings.setJavaScriptEnabled(true);
        informationSettings.setDefaultTextEncodingName("utf-8");

        deliverySettings = deliveryWebView.getSettings();
        deliverySettings.setJavaScriptEnabled(true);
        deliverySettings.setDefaultTextEncodingName("utf-8");

        // Read before the request is built, so the user id is available to it; a missing key gives
        // "".
        preferences = getContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        userId = preferences.getString("user_id", "");
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo() returns null when there is no default network, so the null check
        // must come first; the info must then be both connected and available.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected()
                && activeNetworkInfo.isAvailable();

        if(isConnected) {

            Request request = new InformationRequest(this, Request.Method.POST, informationUrl, new ProductDetailResponseListener(this), new InformationErrorListener(this));
            // A separate queue is created for each view creation, and its finish listener is given
            // that same queue.
            RequestQueue queue = Volley.newRequestQueue(getContext(), new HurlStack());
            queue.add(request);

            // Set the retry policy for the request
            request.setRetryPolicy(new FixedRetryPolicy2(this));
            // The listener gets the queue itself so it can act on it once the request has
            // finished.
            queue.addRequestFinishedListener(new RequestFinishedListener(queue));

        } else {
            Toasty.warning(getContext(), getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
        }
    }
}
