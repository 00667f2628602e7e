package app.auction.ui2;

/**
 * Runs once each queued request finishes and calls a() on the queue's e component.
 */
public final class RequestFinishedListener
implements c.a.b.p.a_2 {
    public final c.a.b.p queue;

    @Override
    public final void a(c.a.b.o request) {
        ((c.a.b.x.d_2) this.queue.e).a();
    }

    public RequestFinishedListener(c.a.b.p requestQueue) {
        this.queue = requestQueue;
    }
}
