package app.listeners;

/**
 * Registered as a finished-request listener on the settings request queue.
 */
public final class SettingRequestListener implements c.a.b.p.a_2 {
    public final c.a.b.p request;

    // Clears the queue's cache once a request has finished
    @Override
    public final void a(c.a.b.o finishedRequest) {
        // The queue's field e is cast to c.a.b.x.d_2; a different cache type would throw
        // ClassCastException.
        c.a.b.p requestQueue = this.request;
        ((c.a.b.x.d_2) requestQueue.e).a();
    }

    public SettingRequestListener(c.a.b.p requestQueue) {
        this.request = requestQueue;
    }
}
