/*
 * Verifies a login code sent to the user's phone. onCreate takes user_id and user_moblie_no from
 * the intent, shows the number with a +91 prefix, starts the two-minute resend timer, and hands
 * the verify button and resend text to listener objects. sendOtpRequest posts the ids and a flag,
 * plus the entered code when the flag is "1", and leaves the reply to OtpResponseListener, which
 * also receives the flag.
 */
package in.peldeto.miljulkar.Activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.listeners.OtpCacheClearListener;
import app.listeners.OtpErrorListener;
import app.listeners.OtpResendListener;
import app.listeners.OtpResponseListener;
import app.listeners.OtpVerifyListener;
import app.auction.ui.LoadingDialog;

import in.aabhasjindal.otptextview.OtpTextView;
import in.peldeto.miljulkar.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OtpActivity extends AppCompatActivity {

	public static final int defaultCode = 0;
	/**
	 * enteredOtp is public and nothing in this class assigns it; sendOtpRequest reads it only when
	 * flag is "1".
	 */
	public String userId = "", userMobile = "", enteredOtp = "";
	public TextView resendTimerText, resendCodeText, mobileText;
	public Button verifyButton;
	public LinearLayout resendLayout;
	public OtpTextView otpView;
	public SharedPreferences.Editor editor;
	public SharedPreferences userPrefs;
	public RelativeLayout rootLayout;
	public String otpUrl = "https://backend.example//Android/otp_to_login";
	public LoadingDialog loader = new LoadingDialog(this);

	/**
	 * Returns 1 when a connected, available network is active, else 0.
	 */
	public final int getConnectivityStatus() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable() ? 1 : 0;
	}

	/**
	 * Shows the loader, then posts once. The retry policy returns 5000 and 0 from its two methods
	 * and rethrows in retry, so a failure goes straight to OtpErrorListener.
	 */
	public final void sendOtpRequest(String flag) {
		loader.show(false);
		Request<String> request = new StringRequest(Request.Method.POST,
				otpUrl, new OtpResponseListener(this, flag), new OtpErrorListener(this)) {
			@Override
			public Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				params.put("user_id", userId);
				params.put("user_moblie_no", userMobile);
				params.put("flag", flag);
				// A verify sends the code the user entered, for the server to check; a resend sends none.
				params.put("otp_user", flag.equals("1") ? enteredOtp : "");
				params.put("token", "");
				return params;
			}
		};

		// Each call builds a new queue, which is handed to OtpCacheClearListener.
		RequestQueue queue = Volley.newRequestQueue(this, new HurlStack());
		request.setRetryPolicy(new RetryPolicy() {
			@Override
			public int getCurrentTimeout() {
				return 5000;
			}

			@Override
			public int getCurrentRetryCount() {
				return defaultCode;
			}

			@Override
			public void retry(VolleyError volleyError) throws VolleyError {
				throw volleyError;
			}
		});
		queue.add(request);
		queue.addRequestFinishedListener(new OtpCacheClearListener(queue));
	}

	/**
	 * Hides the resend link and shows an mm:ss countdown in its place; the link comes back when
	 * the timer ends.
	 */
	public final void startResendTimer() {
		resendLayout.setVisibility(View.GONE);
		resendTimerText.setVisibility(View.VISIBLE);
		// 120000 ms is two minutes, ticking each second; for example, 119000 ms left shows 01:59.
		new CountDownTimer(120000, 1000) {
			@Override
			@SuppressLint("SetTextI18n")
			public void onTick(long millisUntilFinished) {
				String time = String.format(Locale.getDefault(), "%02d:%02d",
						TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
						TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
				resendTimerText.setText(time);
			}

			@Override
			public void onFinish() {
				resendLayout.setVisibility(View.VISIBLE);
				resendTimerText.setVisibility(View.GONE);
			}
		}.start();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.anim_nothing, R.anim.slide_out_right);
	}

	@Override
	@SuppressLint({"SetTextI18n", "CommitPrefEdits"})
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_otp);
		verifyButton = findViewById(R.id.loginclick);
		otpView = findViewById(R.id.otp_view);
		mobileText = findViewById(R.id.show_moblie_no);
		resendCodeText = findViewById(R.id.resent_code_text);
		resendTimerText = findViewById(R.id.resend_timer);
		resendLayout = findViewById(R.id.resent_linear);
		rootLayout = findViewById(R.id.relative_otp);

		userPrefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		editor = userPrefs.edit();

		userId = getIntent().getStringExtra("user_id");
		userMobile = getIntent().getStringExtra("user_moblie_no");

		mobileText.setText("+91" + userMobile);

		// Started at creation, so the resend link stays hidden for the first two minutes.
		startResendTimer();

		verifyButton.setOnClickListener(new OtpVerifyListener(this));

		resendCodeText.setOnClickListener(new OtpResendListener(this));
	}

}
