package app.listeners;

import in.peldeto.miljulkar.Activities.CreateMoqActivity;

public class CreateMoqRetryPolicy implements c.a.b.s {
    public CreateMoqRetryPolicy(CreateMoqActivity createMoqActivity) {
    }

    // timeout in milliseconds
    @Override
    public int a() {
        return 5000;
    }

    // no retries
    @Override
    public int c() {
        return 0;
    }

    @Override
    public void b(c.a.b.v volleyError) {
    }

}
