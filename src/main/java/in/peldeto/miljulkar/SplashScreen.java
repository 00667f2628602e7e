package in.peldeto.miljulkar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import in.peldeto.miljulkar.Activities.Home;
import in.peldeto.miljulkar.Activities.LoginActivity;

/**
 * The launcher: shows the logo, then opens Home for a stored session or the login screen. A
 * notification opens it with the extra "message", which is handed on to the next screen.
 */
public class SplashScreen extends AppCompatActivity {

    /**
     * Milliseconds: the logo stays for 1.5 s.
     */
    public static final int SPLASH_TIME = 1500;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean loggedIn = getSharedPreferences("user_info", MODE_PRIVATE).getBoolean("loggedin", false);
                Intent intent = new Intent(SplashScreen.this, loggedIn ? Home.class : LoginActivity.class);
                // All extras are forwarded as they are, including a notification's "message".
                if (getIntent().getExtras() != null) {
                    intent.putExtras(getIntent().getExtras());
                }
                startActivity(intent);
                // Finishing means back from the next screen does not return to the splash.
                finish();
            }
        }, SPLASH_TIME);
    }
}
