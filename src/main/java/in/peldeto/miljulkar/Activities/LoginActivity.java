/*
 * Shows the mobile-number login screen. It binds the number field and layout, then passes the
 * activity itself to the login and terms click listeners; the URL, number, layout and loader are
 * public fields of this activity.
 */
package in.peldeto.miljulkar.Activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.auction.ui.LoadingDialog;
import app.listeners.LoginClickListener;
import app.listeners.TermsClickListener;

import in.peldeto.miljulkar.R;

/**
 * Asks for the mobile number, sends it for an OTP and opens the OTP screen.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Starts empty; nothing in this class assigns it.
     */
    public String savedNumber = "";
    public String loginUrl = "https://backend.example//Android/login";
    public EditText mobileNumber;
    public RelativeLayout loginLayout;
    /**
     * Built with the activity as its context when the object is constructed, before onCreate runs.
     */
    public LoadingDialog loader = new LoadingDialog(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mobileNumber = findViewById(R.id.mobile_number);
        loginLayout = findViewById(R.id.relative_login);
        ((Button) findViewById(R.id.login_click)).setOnClickListener(new LoginClickListener(this));
        ((TextView) findViewById(R.id.terms_text)).setOnClickListener(new TermsClickListener(this));
    }
}
