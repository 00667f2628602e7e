package app.listeners;

public final class TermsErrorListener implements c.a.b.q.a_2 {

    public static final TermsErrorListener INSTANCE = new TermsErrorListener();

    @Override
    public final void onErrorResponse(c.a.b.v error) {
        // errors are ignored
    }
}
