package app.auction.ui2;

/**
 * Queue callback that calls a on the queue's e field for every request passed in, ignoring the
 * request itself.
 */
public final class ResponseTaskListener implements c.a.b.p.a_2 {
    public final c.a.b.p requestQueue;

    public ResponseTaskListener(c.a.b.p requestQueue) {
        this.requestQueue = requestQueue;
    }

    @Override
    public final void a(c.a.b.o request) {
        c.a.b.p requestQueue = this.requestQueue;
        ((c.a.b.x.d_2) requestQueue.e).a();
    }
}
