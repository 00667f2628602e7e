package app.listeners;

/**
 * Clears the cache of the RFQ request queue each time a request finishes.
 */
public final class CreateRfqRequestListener implements c.a.b.p.a_2 {
    public final c.a.b.p request;

    // Clears the queue's cache once a request has finished
    @Override
    public final void a(c.a.b.o finishedRequest) {
        ((c.a.b.x.d_2) this.request.e).a();
    }

    public CreateRfqRequestListener(c.a.b.p requestQueue) {
        this.request = requestQueue;
    }
}
