package app.listeners;

import in.peldeto.miljulkar.Activities.RegisterActivity;

/**
 * Uses a 5000 ms timeout and a retry count of 0 from c().
 */
public class RegisterRetryPolicy implements c.a.b.s {

    public RegisterRetryPolicy(RegisterActivity activity) {
    }

    @Override
    public int a() {
        return 5000;
    }

    @Override
    public void b(c.a.b.v volleyError) {
    }

    @Override
    public int c() {
        return 0;
    }
}
